package com.melbemex.focusing.utils.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.melbemex.focusing.MyApplication;

import java.util.Map;

/**
 * A preferences file of the app: getInstance() is the default file "sp", getInstance(name) the
 * file of that name. Every put is written at once.
 */
public class SPUtils {
    private static final String DEFAULT_NAME = "sp";
    private final String name;

    private SPUtils(String name) {
        this.name = name;
    }

    /**
     * A new object on every call. It holds only the file name, so instances with the same name
     * read and write one file.
     */
    public static SPUtils getInstance() {
        return new SPUtils(DEFAULT_NAME);
    }

    /**
     * An empty or null name gives the default file.
     */
    public static SPUtils getInstance(String name) {
        if (name == null || name.length() == 0) {
            name = DEFAULT_NAME;
        }
        return new SPUtils(name);
    }

    // the preferences of the current application; not cached, so a new application (a new test)
    // gets its own files
    private SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, boolean value) {
        // apply() changes the in-memory values at once, so a following get sees them. The disk
        // write happens in the background.
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public Map<String, ?> getAll() {
        return sp().getAll();
    }

    public boolean contains(String key) {
        return sp().contains(key);
    }

    public void clear() {
        // Removes every key of this file only. Other named files keep theirs.
        sp().edit().clear().apply();
    }
}
