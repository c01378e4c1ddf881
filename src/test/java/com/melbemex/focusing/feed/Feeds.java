package com.melbemex.focusing.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melbemex.focusing.Ui;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Helpers of the feed tests: signing in as a seed user, finding lists, calling the server as another client. */
final class Feeds {
    private Feeds() {
    }

    /** Signs in as a seed user (uid "1".."3", mobile 1380000000uid), as LoginActivity stores the user. */
    static void signIn(String uid) {
        SPUserUtils user = SPUserUtils.sharedInstance();
        user.setUid(uid);
        user.setMobile("1380000000" + uid);
        user.savePreferences();
    }

    /** Taps the row showing the text: its nearest ancestor (or itself) that listens to taps, as a finger on it would. */
    static void tapRow(android.app.Activity activity, String text) {
        View view = Ui.withText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\" in " + Ui.texts(activity));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Runs the work the click posted to the main looper before returning.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The shown RecyclerViews under the view, in order. */
    static List<RecyclerView> lists(View root) {
        List<RecyclerView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<RecyclerView> out) {
        // A hidden view hides its whole subtree, so lists in gone or invisible pages are never
        // returned.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) out.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Waits until the first shown list under the view has items and returns it. */
    static RecyclerView filledList(View root) {
        // The adapter must be a BaseQuickAdapter, or the cast throws.
        Ui.waitUntil(() -> !lists(root).isEmpty() && lists(root).get(0).getAdapter() != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter) lists(root).get(0).getAdapter()).getData().size() > 0);
        return lists(root).get(0);
    }

    /** Calls an action of the server directly (as another device would), returns the answer's text. */
    static String call(String action, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        // Params are name, value pairs. An odd count throws on the last name.
        for (int i = 0; i < params.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        // The base address comes from the focusing.api system property, with the action appended.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("focusing.api") + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // "\\A" makes the whole body one token. An empty body throws NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }
}
