package com.melbemex.focusing;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Test helpers: the stand-in server, waiting on the main looper, and reading or tapping what a screen shows. */
public final class Ui {
    private Ui() {
    }

    /**
     * Robolectric gives each test a fresh application, so a different application object marks the
     * first call made by a new test.
     */
    private static Object lastTestApplication;

    /**
     * Starts the stand-in server once per JVM and points the app's API setting at it. At a test's first call it
     * cancels the requests that earlier tests' screens still have in flight: their answers would reach this test's
     * looper (a late user answer rewrites the signed-in uid).
     */
    public static void server() {
        StandInServer.start();
        if (lastTestApplication != RuntimeEnvironment.getApplication()) {
            lastTestApplication = RuntimeEnvironment.getApplication();
            // Any comparison made with this tag's equals answers true, so it matches the tag of
            // any request still in flight.
            OkGo.getInstance().cancelTag(new Object() {
                @Override
                public boolean equals(Object tag) {
                    return true;
                }

                // A constant hash keeps hashCode consistent with an equals that treats every
                // object as equal.
                @Override
                public int hashCode() {
                    return 0;
                }
            });
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads); fails after 30 s (a loaded machine is slow). */
    public static void waitUntil(BooleanSupplier condition) {
        // The limit is 30000 ms, that is 30 s of wall-clock time.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Posted tasks run before the check, so a condition already met returns without any
            // sleep.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition met on the last pass
            // still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 30 s");
            }
            try {
                // A 20 ms pause lets network threads post their answers; that gives about 1500
                // passes before the 30 s limit.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of every shown TextView under the view, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped along with all its children, even visible ones, so
        // texts on hidden tabs never count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so hints and unfilled labels add no entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Whether a pull-to-refresh layout still shows its header or footer (any child after its content). */
    public static boolean spinning(ViewGroup refresh) {
        // Index 0 is the content and is skipped; any visible child after it counts as a header or
        // footer.
        for (int i = 1; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** The first shown view whose text is the given text. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against the CharSequence without calling toString, so styled text
        // matches too; it is an exact match, not a substring match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under the view (the view itself included, depth first), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Unlike withText, find ignores visibility and also returns hidden views.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with the given text and runs what the tap posted. */
    public static void tap(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            // The message lists what the screen does show, which makes a renamed label easy to
            // find.
            throw new AssertionError("no view shows \"" + text + "\" in " + texts(activity));
        }
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
