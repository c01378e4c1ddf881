/* Stand-in for the push SDK (not served by a registry): only the members this app calls, written from its callers. Plain stand-in: no push notifications arrive. */
package com.tencent.android.tpush;

import android.app.Activity;

/** Push notification entry points. */
public class XGPushManager {

    private XGPushManager() {
    }

    /**
     * The notification the activity was opened from, or null when it was not opened from one;
     * no notification ever arrives here, so always null.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
