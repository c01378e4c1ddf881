/* Stand-in for the JS bridge library's WebView (not served by a registry): only the members this app calls, written from its callers. */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView whose page and Java code call each other's handlers by name.
 *
 * The page side: the view adds a JavaScript interface named {@link #NATIVE_NAME}
 * ("WebViewJavascriptBridgeNative"); once a page has finished loading (through
 * {@link BridgeWebViewClient}) a script defines {@code window.WebViewJavascriptBridge} with
 * {@code registerHandler(name, function(data, responseCallback))} and
 * {@code callHandler(name, data, function(responseData))}, and fires the document event
 * "WebViewJavascriptBridgeReady".
 *
 * The Java side: {@link #registerHandler} stores a handler for the page's calls, which arrive on
 * {@link JsBridge#callHandler(String, String, String)} and run on the main thread; the handler's
 * answer goes back to the page with evaluateJavascript. {@link #callHandler} calls a handler the
 * page registered (waiting for the page if it has not finished loading); the page answers through
 * {@link JsBridge#answer(String, String)}, and the callback runs on the main thread. Java's calls
 * carry the callback ids "java_1", "java_2", ... in call order, per view.
 *
 * A test without JavaScript plays the page by calling the interface object directly, e.g.
 * {@code view.getJsBridge().callHandler("see", json, "")} (or through the shadow's
 * getJavascriptInterface(NATIVE_NAME)) and then idling the main looper.
 */
public class BridgeWebView extends WebView {

    public static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";

    private static final String TAG = "BridgeWebView";

    /**
     * Unlike the library's script, this one defines no init(), so a page calling
     * WebViewJavascriptBridge.init fails.
     */
    private static final String PAGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var n=window." + NATIVE_NAME + ",handlers={},callbacks={},seq=0;"
            + "function str(d){return d==null?null:(typeof d==='string'?d:JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_'+(++seq);callbacks[id]=cb;}"
            + "n.callHandler(name,str(data),id);},"
            + "_answer:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}},"
            + "_call:function(name,data,id){var h=handlers[name];"
            + "if(h){h(data,function(r){if(id){n.answer(id,str(r));}});}else if(id){n.answer(id,'');}}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final List<String> waiting = new ArrayList<>();
    private final BridgeHandler defaultHandler = new DefaultHandler();
    private final JsBridge jsBridge = new JsBridge();
    private boolean pageReady;
    private int callbackSeq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(jsBridge, NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Stores the handler the page's calls to name reach. */
    public void registerHandler(String name, BridgeHandler handler) {
        // A null handler removes the name here; the library ignores a null handler and keeps the
        // old one.
        if (handler == null) {
            handlers.remove(name);
        } else {
            handlers.put(name, handler);
        }
    }

    /** Calls the page's handler name with data; the page's answer goes to callback. */
    public void callHandler(String name, String data, CallBackFunction callback) {
        String id = "";
        if (callback != null) {
            // The library's ids are JAVA_CB_ with a counter and a time; java_1, java_2 are this
            // stub's own.
            id = "java_" + (++callbackSeq);
            callbacks.put(id, callback);
        }
        String script = "WebViewJavascriptBridge._call(" + JSONObject.quote(name) + ","
                + (data == null ? "null" : JSONObject.quote(data)) + "," + JSONObject.quote(id) + ");";
        if (pageReady) {
            evaluateJavascript(script, null);
        } else {
            waiting.add(script);
        }
    }

    /** The object the page (or a test playing the page) calls. */
    public JsBridge getJsBridge() {
        return jsBridge;
    }

    /** Called by BridgeWebViewClient when a page has finished loading. */
    void onBridgePageFinished() {
        evaluateJavascript(PAGE_SCRIPT, null);
        pageReady = true;
        List<String> scripts = new ArrayList<>(waiting);
        waiting.clear();
        for (String script : scripts) {
            evaluateJavascript(script, null);
        }
    }

    private void answerPage(String callbackId, String data) {
        if (callbackId == null || callbackId.length() == 0) {
            return;
        }
        evaluateJavascript("WebViewJavascriptBridge._answer(" + JSONObject.quote(callbackId) + ","
                + (data == null ? "null" : JSONObject.quote(data)) + ");", null);
    }

    /** The JavaScript interface: its methods may be called on any thread and hand the work to the main thread. */
    public class JsBridge {

        /** The page calls Java's handler name; callbackId ("" for none) names the page's callback for the answer. */
        @JavascriptInterface
        public void callHandler(final String name, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(name);
                    if (handler == null) {
                        Log.w(TAG, "no handler registered for " + name);
                        handler = defaultHandler;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            answerPage(callbackId, answer);
                        }
                    });
                }
            });
        }

        /** The page answers a call made by {@link BridgeWebView#callHandler}; callbackId is the id that call carried. */
        @JavascriptInterface
        public void answer(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callback = callbacks.remove(callbackId);
                    if (callback != null) {
                        callback.onCallBack(data);
                    }
                }
            });
        }
    }
}
