/* Stand-in for the JS bridge library (not served by a registry): only the members this app calls, written from its callers. */
package com.github.lzyzsd.jsbridge;

/** A Java handler the page can call by name; it answers through function. Runs on the main thread. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
