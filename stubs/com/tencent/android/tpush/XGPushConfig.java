/* Stand-in for the push SDK's settings (not served by a registry): only the members this app calls, written from its callers. Plain stand-in: push registration only. */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The device's push token. */
public class XGPushConfig {

    private static final String PREFS = "push_stand_in";
    private static final String KEY = "token";

    private XGPushConfig() {
    }

    /** The token this install is registered with: made on first use and kept in this app's preferences. */
    public static synchronized String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, token).apply();
        }
        return token;
    }
}
