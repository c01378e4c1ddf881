/*
 * Binds each view of the about screen to its field in an AboutUsActivity: `bind` looks each view
 * up by resource id in the source and casts it to the field's type, and `unbind` clears those
 * fields again. `bind` has to run before the activity reads any of these fields. `unbind` sets the
 * same fourteen fields back to null, so the activity no longer holds references to its views.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class AboutUsActivity$$ViewBinder<T extends com.melbemex.focusing.activity.AboutUsActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * `findRequiredView` throws if an id is not in the source, and the quoted field description goes
   * into that error. So a layout that lacks any of these ids fails here, at bind time, not later
   * as a null field. `castView` likewise fails if the view is not of the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only holds each found view until it is cast and
    // stored in the target.
    View view;
    view = finder.findRequiredView(source, R.id.tv_status_bar, "field 'tvStatusBar'");
    target.tvStatusBar = finder.castView(view, R.id.tv_status_bar, "field 'tvStatusBar'");
    view = finder.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv'");
    target.toolbarLeftIv = finder.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'");
    view = finder.findRequiredView(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'");
    target.toolbarLeftTv = finder.castView(view, R.id.toolbar_left_tv, "field 'toolbarLeftTv'");
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.leftView = finder.castView(view, R.id.left_view, "field 'leftView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = finder.castView(view, R.id.right_view, "field 'rightView'");
    view = finder.findRequiredView(source, R.id.toobar_view, "field 'toobarView'");
    target.toobarView = finder.castView(view, R.id.toobar_view, "field 'toobarView'");
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'tvAppName'");
    target.tvAppName = finder.castView(view, R.id.tv_app_name, "field 'tvAppName'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.about_content, "field 'aboutContent'");
    target.aboutContent = finder.castView(view, R.id.about_content, "field 'aboutContent'");
    view = finder.findRequiredView(source, R.id.tv_copyright, "field 'tvCopyright'");
    target.tvCopyright = finder.castView(view, R.id.tv_copyright, "field 'tvCopyright'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  /**
   * Resets every field that `bind` assigned, in the same order, so nothing bound is left pointing
   * at the old views.
   */
  @Override public void unbind(T target) {
    target.tvStatusBar = null;
    target.toolbarLeftIv = null;
    target.toolbarLeftTv = null;
    target.leftView = null;
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbarRightTv = null;
    target.rightView = null;
    target.toobarView = null;
    target.tvAppName = null;
    target.tvVersion = null;
    target.aboutContent = null;
    target.tvCopyright = null;
    target.webview = null;
  }
}
