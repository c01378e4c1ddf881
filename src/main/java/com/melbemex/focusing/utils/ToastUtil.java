package com.melbemex.focusing.utils;

import android.content.Context;
import android.widget.Toast;

import com.melbemex.focusing.MyApplication;

/**
 * Short toasts, from a given context or from the application's.
 */
public class ToastUtil {

    public static void shortToast(Context context, String msg) {
        // Like any toast, this must be called on a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown with the application context.
     */
    public static void shortToast(String msg) {
        shortToast(MyApplication.getContext(), msg);
    }

    /**
     * Shown with the application context.
     */
    public static void toast(String msg) {
        // Same as shortToast(String).
        shortToast(MyApplication.getContext(), msg);
    }
}
