/* Stand-in for the image-picker library's crop view (not served by a registry): only the members this app calls, written from its callers. */
package com.lzy.imagepicker.view;

/** Holds the crop frame shapes the picker settings name; this stand-in picker does not crop. */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
