/* Stand-in for the push SDK's notification-click record (not served by a registry): only the members this app calls, written from its callers. */
package com.tencent.android.tpush;

/** What a tapped push notification carried; the app reads its custom content (JSON text). */
public class XGPushClickedResult {

    private final String customContent;

    XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
