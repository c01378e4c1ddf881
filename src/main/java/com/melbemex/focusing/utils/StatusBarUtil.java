package com.melbemex.focusing.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * The colour of the screen's status bar.
 */
public class StatusBarUtil {

    /**
     * The status bar takes color as it is.
     */
    public static void setColor(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    /**
     * The status bar takes color darkened by alpha (0 keeps the colour, 255 makes it black).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared and the window is set to draw bar backgrounds; otherwise
        // the colour set below does not appear.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, alpha));
    }

    private static int darken(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // keep is the share of each channel that stays. E.g. alpha 51 keeps 0.8, so red 200
        // becomes 160. Alpha above 255 counts as 255.
        float keep = 1 - Math.min(alpha, 255) / 255f;
        // The colour's own alpha is kept. Adding 0.5 before the cast rounds to nearest.
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f),
                (int) (Color.blue(color) * keep + 0.5f));
    }
}
