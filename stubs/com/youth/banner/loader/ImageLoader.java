/* Stand-in for the banner library's image loader base (not served by a registry): only the members this app uses, written from its callers. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** The app subclasses this to put one banner image (a URL or path) into its ImageView. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view one banner image is shown in. */
    public ImageView createImageView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }
}
