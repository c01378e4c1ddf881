/*
 * Writes debug lines under a fixed tag or a caller's tag; String.valueOf makes a null message
 * print as "null".
 */
package com.melbemex.focusing.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class MyLog {
    private static final String TAG = "MyLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
