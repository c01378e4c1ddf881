package com.melbemex.focusing.chat;

import android.app.Activity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;
import standin.Store;

/** Chat test helpers: users of the stand-in server, signing in as one (app and IM), server calls. */
final class Chat {
    /**
     * Controllers of the screens opened by start(); leave() tears each one down and empties the
     * list, so a test's screens never outlive its tearDown.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private Chat() {
    }

    /** A new user of the server with this nickname and its IM account (as its first login makes); returns its uid. */
    static String newUser(String nickname) {
        Ui.server();
        String uid;
        // The store is changed under the Store.class lock. GroupJoinTest takes the same lock to
        // hold the server back.
        synchronized (Store.class) {
            Store.User u = Store.newUser("");
            u.nickname = nickname;
            uid = u.uid;
        }
        try {
            // The account uses the same fixed password that as() logs in with. An IM failure fails
            // the test instead of leaving a user who cannot sign in.
            EMClient.getInstance().createAccount(uid, MyConstants.IM_PASSWORD);
        } catch (HyphenateException e) {
            throw new AssertionError(e);
        }
        return uid;
    }

    /** Signs in as uid, in the app (SPUserUtils) and in the IM. */
    static void as(String uid) {
        // Logging out first makes the IM session belong to uid even if another user is signed in.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(uid, MyConstants.IM_PASSWORD, null);
        // The app's screens read the signed-in uid from SPUserUtils, so it is set and saved next
        // to the IM login.
        SPUserUtils.sharedInstance().setUid(uid);
        SPUserUtils.sharedInstance().savePreferences();
    }

    /** Calls an action of the server as the app does (POST form); returns the answer's text. */
    static String api(String action, String... keysAndValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments come in key/value pairs: ("uid", u, "qid", q) posts uid=u&qid=q. An odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) form.add(keysAndValues[i], keysAndValues[i + 1]);
        Request r = new Request.Builder().url(StandInServer.base() + "admin.php/api/" + action).post(form.build()).build();
        // The whole body is read as text; the HTTP status is not looked at.
        return new OkHttpClient().newCall(r).execute().body().string();
    }

    /** api() for use in conditions: an unreachable server reads as "". */
    static String ask(String action, String... keysAndValues) {
        try {
            return api(action, keysAndValues);
        } catch (Exception e) {
            // Any failure reads as "", so a contains() check is just false and Ui.waitUntil tries
            // again.
            return "";
        }
    }

    /** Taps the row of a list view that shows the text, as a finger on the row does. */
    static void tapRow(android.widget.AbsListView list, String text) {
        android.view.View view = Ui.withText(list, text);
        if (view == null) throw new AssertionError("no row shows \"" + text + "\" in " + Ui.texts(list));
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        // Running the main looper's pending work makes the click's effects visible when tapRow
        // returns.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Answers the image picker that the caller just started: a new picture is put in the device's
     * Pictures folder and picked in the picker, whose result goes back to the caller.
     */
    static void pickImage(Activity caller) throws Exception {
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The nanoTime suffix gives each call its own file name, so the picture is always a new
        // one.
        java.io.File file = new java.io.File(dir, "cover" + System.nanoTime() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's request must be the caller's next started activity, so call this right
        // after the caller opens the picker.
        android.content.Intent request = org.robolectric.Shadows.shadowOf(caller).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(com.lzy.imagepicker.ui.ImageGridActivity.class, request).setup().get();
        // When the picker shows a camera tile it takes position 0, and the first picture moves to
        // 1.
        int first = com.lzy.imagepicker.ImagePicker.getInstance().isShowCamera() ? 1 : 0;
        android.widget.ListView list = Ui.find(picker.getWindow().getDecorView(), android.widget.ListView.class);
        list.performItemClick(null, first, first);
        org.robolectric.shadows.ShadowActivity sp = org.robolectric.Shadows.shadowOf(picker);
        // The result goes back with the same request intent, so the caller matches it to its own
        // request.
        org.robolectric.Shadows.shadowOf(caller).receiveResult(request, sp.getResultCode(), sp.getResultIntent());
    }

    /** A circle of the owner, as NewGroupActivity makes it (IM group, then addquan); returns its qid. */
    static String circle(String owner, String title, com.hyphenate.chat.EMGroupManager.EMGroupStyle style) throws Exception {
        as(owner);
        com.hyphenate.chat.EMGroupOptions options = new com.hyphenate.chat.EMGroupOptions();
        options.maxUsers = 200;
        options.style = style;
        // The IM group is made first because its group id becomes the circle's qid sent with
        // addquan.
        String qid = EMClient.getInstance().groupManager().createGroup(title, "", new String[0], "", options).getGroupId();
        // Tests look for this summary, e.g. "读书会简介" for the title 读书会.
        api("addquan", "uid", owner, "id", qid, "title", title, "summary", title + "简介");
        return qid;
    }

    /** Starts a screen as its caller does; leave() closes it. */
    static <T extends Activity> T start(Class<T> cls, android.content.Intent intent) {
        // setup() takes the screen through create, start and resume before it is returned.
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        started.add(screen);
        return screen.get();
    }

    /** Leaves the screens started by this test, as the back key does: each is paused, stopped and destroyed. */
    static void leave() {
        for (ActivityController<?> screen : started) screen.pause().stop().destroy();
        // Cleared so a second leave() in the same test does not destroy the same screens again.
        started.clear();
    }
}
