/* Stand-in for the image-picker library's settings (not served by a registry): only the members this app calls, written from its callers. */
package com.lzy.imagepicker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

/**
 * The picker's settings, one set for the whole app. ImageGridActivity reads the selection limit
 * and whether to offer the camera. The crop settings are kept, but this picker returns the files
 * as they are, uncropped.
 *
 * Results: ImageGridActivity answers with result code {@link #RESULT_CODE_ITEMS} and the chosen
 * images as an ArrayList of ImageItem in the extra {@link #EXTRA_RESULT_ITEMS}.
 */
public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean crop;
    private boolean saveRectangle;
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth;
    private int focusHeight;
    private int outPutX;
    private int outPutY;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    /** The loader set, or until one is set a plain one that decodes the file itself. */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new FileLoader();
        }
        return imageLoader;
    }

    /** Whether the image list offers taking a photo first. */
    public void setShowCamera(boolean show) {
        showCamera = show;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    /** How many images one pick may return; 1 returns on the first tap. */
    public void setSelectLimit(int limit) {
        selectLimit = limit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setFocusWidth(int px) {
        focusWidth = px;
    }

    public void setFocusHeight(int px) {
        focusHeight = px;
    }

    public void setOutPutX(int px) {
        outPutX = px;
    }

    public void setOutPutY(int px) {
        outPutY = px;
    }

    /** Decodes the file, scaled down near the wanted size (or 400 px when none is given). */
    private static class FileLoader implements ImageLoader {

        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            int want = Math.max(Math.max(width, height), 400);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (bounds.outWidth / (options.inSampleSize * 2) >= want
                    && bounds.outHeight / (options.inSampleSize * 2) >= want) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }

        @Override
        public void clearMemoryCache() {
        }
    }
}
