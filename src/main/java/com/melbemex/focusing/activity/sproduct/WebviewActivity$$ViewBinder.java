/*
 * Binds WebviewActivity's web view. bind finds the required webview_content view and casts it into
 * webviewContent, and unbind sets that field back to null.
 */
package com.melbemex.focusing.activity.sproduct;

import android.view.View;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.melbemex.focusing.R;

public class WebviewActivity$$ViewBinder<T extends WebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_content, "field 'webviewContent'");
    target.webviewContent = finder.castView(view, R.id.webview_content, "field 'webviewContent'");
  }

  @Override
  public void unbind(T target) {
    target.webviewContent = null;
  }
}
