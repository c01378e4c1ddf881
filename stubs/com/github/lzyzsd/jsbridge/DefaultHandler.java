/* Stand-in for the JS bridge library (not served by a registry): only the members this app uses, written from its callers. */
package com.github.lzyzsd.jsbridge;

/**
 * Takes the page's calls that name no registered handler: it answers with an empty text so the
 * page's callback is not left waiting. The app subclasses it.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            // The library answers "DefaultHandler response data" instead.
            function.onCallBack("");
        }
    }
}
