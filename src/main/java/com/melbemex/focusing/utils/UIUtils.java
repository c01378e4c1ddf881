package com.melbemex.focusing.utils;

import com.melbemex.focusing.MyApplication;

/**
 * Resources reached without a screen at hand.
 */
public class UIUtils {

    public static String getString(int resId) {
        // Uses the application context, so it works before any screen exists.
        return MyApplication.getContext().getString(resId);
    }
}
