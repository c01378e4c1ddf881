/* Stand-in for the Hyphenate IM SDK 3.x (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate;

/** Result of an asynchronous call; this stand-in calls it on the caller's thread before the call returns. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
