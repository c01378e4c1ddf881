package com.melbemex.focusing.utils;

import android.util.Log;

import com.google.gson.Gson;

/**
 * Parses the server's JSON answers into beans.
 */
public class GsonUtil {
    /**
     * One Gson instance is shared by every call. Gson can be used from several threads at once.
     */
    private static final Gson gson = new Gson();

    /**
     * The parsed bean, or null when json is null, empty or does not parse into clazz.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            Log.e("GsonUtil", "could not parse " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }
}
