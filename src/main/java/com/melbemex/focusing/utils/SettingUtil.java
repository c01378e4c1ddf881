package com.melbemex.focusing.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melbemex.focusing.MyApplication;

/**
 * The app's reading settings, kept in the "setting" preferences file.
 */
public class SettingUtil {
    private static final String FILE = "setting";
    private static final String NO_PHOTO_MODE = "no_photo_mode";
    /**
     * Created when the class loads. The value is read from the file on every call, not cached
     * here.
     */
    private static final SettingUtil instance = new SettingUtil();

    public static SettingUtil getInstance() {
        return instance;
    }

    /**
     * Whether pictures in web pages are left out (off unless stored on).
     */
    public boolean getIsNoPhotoMode() {
        return prefs().getBoolean(NO_PHOTO_MODE, false);
    }

    private SharedPreferences prefs() {
        // Goes through the application context, so it works without a screen.
        return MyApplication.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
