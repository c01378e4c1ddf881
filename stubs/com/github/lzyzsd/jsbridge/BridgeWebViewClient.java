/* Stand-in for the JS bridge library (not served by a registry): only the members this app calls, written from its callers. */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The client a BridgeWebView needs: when a page has finished loading it installs the page-side
 * bridge object and sends the Java calls that were waiting for the page. Subclasses that override
 * onPageFinished must call super.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    /**
     * Unlike the library, bridge-call URLs are not intercepted here.
     */
    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onBridgePageFinished();
    }
}
