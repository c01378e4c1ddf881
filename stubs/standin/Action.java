/* Stand-in for the app's server (not in this repository): one action under admin.php/api/<name>. */
package standin;

/**
 * One server action. The result is sent as JSON (serialised with Gson); a CharSequence result is
 * sent as it is. StandInServer calls handle while holding the lock of Store.class, so actions may
 * read and change the shared data freely.
 */
public interface Action {
    Object handle(Req req) throws Exception;
}
