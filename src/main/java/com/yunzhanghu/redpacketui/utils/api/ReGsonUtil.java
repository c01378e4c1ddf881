package com.yunzhanghu.redpacketui.utils.api;

import com.google.gson.Gson;

/**
 * Parses the server's JSON answers into beans for the red-packet module.
 */
public class ReGsonUtil {
    private static final Gson gson = new Gson();

    /**
     * The parsed bean, or null when json is empty or does not parse into clazz.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
