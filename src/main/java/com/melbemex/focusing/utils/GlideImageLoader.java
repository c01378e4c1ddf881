/*
 * Adapts the banner library's loader to GlideUtils, so banner pictures get the same activity and
 * view checks.
 */
package com.melbemex.focusing.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Loads the banner's pictures (their addresses) with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any path object is loaded by its toString; null is passed on as null.
        GlideUtils.load(context, path == null ? null : path.toString(), imageView);
    }
}
