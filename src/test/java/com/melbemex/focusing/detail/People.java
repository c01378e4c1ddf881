package com.melbemex.focusing.detail;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.chatui.DemoHelper;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import org.robolectric.Shadows;

import standin.DetailArea;
import standin.Store;

/** Helpers of the detail tests: taps, stored comments, list rows, and signing a seed user in (app and IM) or making two users friends. */
final class People {
    private People() {
    }

    /** Taps a view and runs what the tap posted (ButterKnife lets the next click through only then). */
    static void click(View view) {
        view.performClick();
        // Runs what the click posted to the main looper before returning.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a comment of uid on the post (a reply when pid is set), as the server stores a posted one. */
    static DetailArea.Comment comment(String vid, String pid, String uid, String content) {
        // Held so the comment is added whole while the server may be reading the list.
        synchronized (Store.class) {
            DetailArea.Comment c = new DetailArea.Comment();
            // Each comment gets a fresh ID from the store, so replies can point to it through pid.
            c.cid = Store.nextId("comment");
            c.vid = vid;
            c.pid = pid;
            c.uid = uid;
            c.content = content;
            c.address = "";
            c.atime = Store.now();
            DetailArea.comments.add(c);
            return c;
        }
    }

    /** The row of a list that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Ui.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Signs a seed user in as the login screen leaves it: the stored user and the IM account. */
    static void signIn(String uid) {
        SPUserUtils user = SPUserUtils.sharedInstance();
        user.setUid(uid);
        user.savePreferences();
        // createAccount throws when the account already exists, and that is expected.
        try {
            EMClient.getInstance().createAccount(uid, MyConstants.IM_PASSWORD);
        } catch (Exception alreadyThere) {
            // the account stays from an earlier test
        }
        // The previous user is logged out first, so login can switch to another uid.
        DemoHelper.getInstance().logout(true, null);
        EMClient.getInstance().login(uid, MyConstants.IM_PASSWORD, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                // A failed login fails the test instead of leaving the wrong user signed in.
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** Makes sure b is not a contact of the signed-in user a. */
    static void unfriend(String a, String b) {
        signIn(a);
        try {
            EMClient.getInstance().contactManager().deleteContact(b);
        } catch (Exception notAContact) {
            // nothing to undo
        }
        signIn(a);
    }

    /** Makes a and b contacts in the IM (a asks, b accepts) and leaves a signed in. */
    static void befriend(String a, String b) throws Exception {
        // Signing in as b first makes sure b's IM account exists before a invites b.
        signIn(b);
        signIn(a);
        EMClient.getInstance().contactManager().addContact(b, "");
        signIn(b);
        // b accepts, so both sides list each other as contacts.
        EMClient.getInstance().contactManager().acceptInvitation(a);
        signIn(a);
    }
}
