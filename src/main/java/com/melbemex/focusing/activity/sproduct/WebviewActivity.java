/*
 * Shows an external link in a BridgeWebView. initView reads the "url" extra from the launching
 * intent, and initWebClient loads it without cache, replacing the title bar with each page's
 * title. Both the title-bar back action and the hardware back key step back through the page
 * history first, and leave the screen only when there is no history. The lifecycle methods pause
 * and resume the web view along with the activity, and destroy it when the activity ends.
 */
package com.melbemex.focusing.activity.sproduct;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.base.BaseActivity;

/**
 * 外部链接
 */
public class WebviewActivity extends BaseActivity {
    @Bind(R.id.webview_content)
    BridgeWebView webviewContent;
    Bundle bundle;
    String url;//链接

    @Override
    public int setContentViewID() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        setTitleBar("详情");
        bundle = getIntent().getExtras();
        // Expects the intent's extras to hold a "url" string.
        url = bundle.getString("url");
        initWebClient(url);
    }

    private void initWebClient(String url) {
        webviewContent.setWebViewClient(new MyWebViewClient(webviewContent));
        webviewContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviewContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty or null page title falls back to the default bar title.
                setTitleBar(TextUtils.isEmpty(title) ? "详情" : title);
            }
        });
        Logger.e("商品:" + url);
        webviewContent.loadUrl(url);
    }

    @Override
    public void leftAction() {
        if (webviewContent.canGoBack()) {
            webviewContent.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webviewContent.canGoBack()) {
            webviewContent.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        webviewContent.onPause();
        // pauseTimers affects every WebView in the process, not just this one, so onResume must
        // call resumeTimers.
        webviewContent.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webviewContent.resumeTimers();
        webviewContent.onResume();
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed before super.onDestroy and the field is then cleared, so the
        // activity no longer holds it.
        webviewContent.destroy();
        webviewContent = null;
        super.onDestroy();
    }


    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }
    }
}
