/* Stand-in for the video player library (not served by a registry): only the members this app calls, written from its callers. No video is decoded. */
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * The player's frame: it keeps the video URL and title it was set up with and plays nothing.
 * startFullscreen puts a player over the whole activity; backPress takes it away again.
 */
public class JCVideoPlayer extends FrameLayout {

    public static final int SCREEN_LAYOUT_LIST = 1;
    static final int SCREEN_WINDOW_FULLSCREEN = 2;

    private static final String TAG = "JCVideoPlayer";
    private static WeakReference<JCVideoPlayer> fullscreen;

    /** The video URL set up. */
    public String url = "";
    public int currentScreen;
    public Object[] objects;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the URL, the screen type and the extras (the first one is the title). */
    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url == null ? "" : url;
        this.currentScreen = screen;
        this.objects = objects;
        return true;
    }

    /** Shows a player of the given class over the whole activity, set up with url and extras. */
    public static void startFullscreen(Context context, Class<?> playerClass, String url, Object... objects) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        JCVideoPlayer player;
        try {
            player = (JCVideoPlayer) playerClass.getConstructor(Context.class).newInstance(activity);
        } catch (Exception e) {
            Log.e(TAG, "cannot make player " + playerClass, e);
            return;
        }
        removeFullscreen();
        player.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreen = new WeakReference<>(player);
    }

    /** Takes away the fullscreen player if one is shown; true when it did (the back press is used). */
    public static boolean backPress() {
        return removeFullscreen();
    }

    private static boolean removeFullscreen() {
        JCVideoPlayer player = fullscreen == null ? null : fullscreen.get();
        fullscreen = null;
        if (player == null || ((Activity) player.getContext()).isDestroyed()) {
            return false;
        }
        ViewParent parent = player.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(player);
            return true;
        }
        return false;
    }
}
