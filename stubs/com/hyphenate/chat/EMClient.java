/* Stand-in for the Hyphenate IM SDK 3.x (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The device's IM client. The server behind it is in memory (one per JVM) and holds several accounts; this client
 * has one logged-in user at a time (getCurrentUser). What an account does to another one (a message, a contact
 * request, a group application or invitation) is kept for that account and told to the listeners registered here
 * as soon as that account is the current user and a listener of the right kind is registered: at once when it
 * already is, otherwise at its next login or when such a listener is added. To act as another account, log out,
 * log in as it, act, log out and log back in.
 *
 * The real SDK answers on its own threads; this one calls every callback and listener synchronously on the
 * caller's thread, before the call returns (never while holding its lock, so listeners may call back in).
 */
public class EMClient {
    private static final EMClient instance = new EMClient();

    String currentUser;
    EMOptions options = new EMOptions();
    private final List<EMMessageListener> messageListeners = new ArrayList<>();
    private EMContactListener contactListener;
    private final List<EMGroupChangeListener> groupListeners = new ArrayList<>();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Stands for the start of the app's process: the device's listeners are dropped, and the logged-in user is kept
     * only if options.getAutoLogin(). Register listeners after this call.
     */
    public void init(Context context, EMOptions options) {
        // The context is ignored here, though the SDK requires the application context.
        synchronized (ImService.LOCK) {
            this.options = options != null ? options : new EMOptions();
            messageListeners.clear();
            contactListener = null;
            groupListeners.clear();
            if (!this.options.getAutoLogin()) {
                currentUser = null;
            }
        }
    }

    /** Registers an account on the server. */
    public void createAccount(String username, String password) throws HyphenateException {
        synchronized (ImService.LOCK) {
            if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
                throw ImService.error(EMError.USER_ILLEGAL_ARGUMENT, "Username or password is empty");
            }
            if (ImService.accounts.containsKey(username)) {
                throw ImService.error(EMError.USER_ALREADY_EXIST, "User " + username + " already exists");
            }
            ImService.accounts.put(username, new ImService.Account(username, password));
        }
    }

    /** Logs in; fails with USER_ALREADY_LOGIN while someone is logged in (log out first). */
    public void login(String username, String password, EMCallBack callback) {
        int code = EMError.EM_NO_ERROR;
        String desc = null;
        synchronized (ImService.LOCK) {
            ImService.Account a = username == null ? null : ImService.accounts.get(username);
            if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
                code = EMError.USER_ILLEGAL_ARGUMENT;
                desc = "Username or password is empty";
            } else if (currentUser != null) {
                code = EMError.USER_ALREADY_LOGIN;
                desc = "User " + currentUser + " is already logged in";
            } else if (a == null) {
                code = EMError.USER_NOT_FOUND;
                desc = "User " + username + " not found";
            } else if (!a.password.equals(password)) {
                code = EMError.USER_AUTHENTICATION_FAILED;
                desc = "Invalid username or password";
            } else {
                currentUser = username;
            }
        }
        if (code != EMError.EM_NO_ERROR) {
            if (callback != null) {
                callback.onError(code, desc);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        deliver();
    }

    public int logout(boolean unbindToken) {
        // unbindToken is ignored; the SDK uses it to unbind the device's push token.
        synchronized (ImService.LOCK) {
            currentUser = null;
        }
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** True while a user is logged in on this device. */
    public boolean isLoggedInBefore() {
        synchronized (ImService.LOCK) {
            return currentUser != null;
        }
    }

    /** The logged-in user's name, or null when nobody is logged in. */
    public String getCurrentUser() {
        synchronized (ImService.LOCK) {
            return currentUser;
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    void addMessageListener(EMMessageListener listener) {
        synchronized (ImService.LOCK) {
            if (listener != null && !messageListeners.contains(listener)) {
                messageListeners.add(listener);
            }
        }
        deliver();
    }

    void removeMessageListener(EMMessageListener listener) {
        synchronized (ImService.LOCK) {
            messageListeners.remove(listener);
        }
    }

    void setContactListener(EMContactListener listener) {
        synchronized (ImService.LOCK) {
            contactListener = listener;
        }
        deliver();
    }

    void addGroupChangeListener(EMGroupChangeListener listener) {
        synchronized (ImService.LOCK) {
            if (listener != null && !groupListeners.contains(listener)) {
                groupListeners.add(listener);
            }
        }
        deliver();
    }

    void removeGroupChangeListener(EMGroupChangeListener listener) {
        synchronized (ImService.LOCK) {
            groupListeners.remove(listener);
        }
    }

    /** Tells the current user's listeners what waits for that user, for each kind that has a listener. */
    void deliver() {
        List<ImService.Event> events = new ArrayList<>();
        List<EMMessageListener> ml;
        EMContactListener cl;
        List<EMGroupChangeListener> gl;
        synchronized (ImService.LOCK) {
            if (currentUser == null) {
                return;
            }
            ml = new ArrayList<>(messageListeners);
            cl = contactListener;
            gl = new ArrayList<>(groupListeners);
            Iterator<ImService.Event> it = ImService.accounts.get(currentUser).pending.iterator();
            while (it.hasNext()) {
                ImService.Event e = it.next();
                boolean heard = e.isMessage() ? !ml.isEmpty() : e.isContact() ? cl != null : !gl.isEmpty();
                if (heard) {
                    events.add(e);
                    it.remove();
                }
            }
        }
        List<EMMessage> texts = new ArrayList<>();
        List<EMMessage> cmds = new ArrayList<>();
        for (ImService.Event e : events) {
            if (e.what == ImService.Event.MESSAGE) {
                texts.add(e.message);
            } else if (e.what == ImService.Event.CMD) {
                cmds.add(e.message);
            } else if (e.isContact()) {
                e.tell(cl);
            } else {
                for (EMGroupChangeListener l : gl) {
                    e.tell(l);
                }
            }
        }
        for (EMMessageListener l : ml) {
            if (!texts.isEmpty()) {
                l.onMessageReceived(new ArrayList<>(texts));
            }
            if (!cmds.isEmpty()) {
                l.onCmdMessageReceived(new ArrayList<>(cmds));
            }
        }
    }
}
