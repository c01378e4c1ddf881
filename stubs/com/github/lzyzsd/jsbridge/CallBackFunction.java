/* Stand-in for the JS bridge library (not served by a registry): only the members this app calls, written from its callers. */
package com.github.lzyzsd.jsbridge;

/** Receives the answer of the other side (the page's answer to Java, or Java's answer to the page). */
public interface CallBackFunction {
    void onCallBack(String data);
}
