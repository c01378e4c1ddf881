package com.melbemex.focusing.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from a url into an image view.
 */
public class GlideUtils {

    /**
     * Nothing is loaded when the context is an activity that is finishing or destroyed (Glide
     * refuses those) or when the view is missing.
     */
    public static void load(Context context, String url, ImageView view) {
        // Only context and view are checked. A null url still goes to Glide.
        if (context == null || view == null) {
            return;
        }
        // The application context is not an activity, so it always passes this check.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // no fade: round image views (CircleImageView) do not draw the cross-fade drawable
        Glide.with(context).load(url).dontAnimate().into(view);
    }
}
