/*
 * Plugs Glide into the image picker: picked items arrive as file paths and are loaded from disk
 * without animation; the requested width and height are not used.
 */
package com.melbemex.focusing.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image picker's loader: shows a picked image file with Glide.
 */
public class GlideImageLoaderWx implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Glide is not called for an activity that is finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Glide.with(activity).load(new File(path)).dontAnimate().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
