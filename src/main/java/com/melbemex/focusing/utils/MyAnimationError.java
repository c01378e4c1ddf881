package com.melbemex.focusing.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Points the user at a field that is wrong or missing.
 */
public class MyAnimationError {

    /**
     * Shakes the view sideways a few times and gives it the focus.
     */
    public static void ErrorAnimation(Context context, View view) {
        if (view == null) {
            return;
        }
        // The shake is 8 dp in pixels, e.g. density 3 gives 24 px. Without a context it is 8 px.
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        TranslateAnimation shake = new TranslateAnimation(0, 8 * density, 0, 0);
        // Four back-and-forth swings within the 500 ms.
        shake.setInterpolator(new CycleInterpolator(4));
        shake.setDuration(500);
        view.startAnimation(shake);
        view.requestFocus();
    }
}
