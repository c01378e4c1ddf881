/*
 * Displays the URL passed by the caller in a WebView with JavaScript on, keeps navigation inside
 * the view and copies each page's title into the title bar. The title bar's back action walks back
 * through the WebView's history before it closes the screen.
 */
package com.melbemex.focusing.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melbemex.focusing.R;
import com.melbemex.focusing.base.BaseActivity;

/**
 * Shows the page of a banner's link (extra url); the title bar takes the page's title.
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    public int setContentViewID() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        setTitleBar("详情");
        webView = (WebView) findViewById(R.id.webview_content);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks loading in this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title puts the default 详情 back.
                setTitleBar(TextUtils.isEmpty(title) ? "详情" : title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void leftAction() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
