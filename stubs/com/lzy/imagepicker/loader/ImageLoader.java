/* Stand-in for the image-picker library's loader interface (not served by a registry): only the members this app uses, written from its callers. */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** Puts a picked image file into an ImageView; the app gives one to ImagePicker.setImageLoader. */
public interface ImageLoader {

    /** width and height are the wanted size in pixels, 0 when the view's size will do. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
