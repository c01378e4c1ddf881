/* Stand-in for AutoLayout (com.zhy.autolayout, not served by a registry): only the members this app calls, written from its callers. */
package com.zhy.autolayout.utils;

import android.view.View;

/**
 * Size helpers. The library rescales a view's sizes from the design screen to the device; here
 * sizes are kept as written, so there is nothing to change.
 */
public class AutoUtils {
    private AutoUtils() {
    }

    /** Keeps the view's sizes as they are. */
    public static void autoSize(View view) {
    }
}
