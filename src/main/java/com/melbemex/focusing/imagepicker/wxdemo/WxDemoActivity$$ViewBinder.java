/*
 * Connects WxDemoActivity's annotated fields and its click handler to the views of its layout.
 * bind looks up each required view by id, casts it and stores it in the target, and unbind clears
 * those fields again.
 */
package com.melbemex.focusing.imagepicker.wxdemo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

/**
 * Binds WxDemoActivity's views.
 */
public class WxDemoActivity$$ViewBinder<T extends com.melbemex.focusing.imagepicker.wxdemo.WxDemoActivity>
    implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder,
      final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_wx_content, "field 'etWxContent'");
    target.etWxContent = finder.castView(view, R.id.et_wx_content, "field 'etWxContent'");
    view = finder.findRequiredView(source, R.id.ll_wx_images, "field 'llWxImages'");
    target.llWxImages = finder.castView(view, R.id.ll_wx_images, "field 'llWxImages'");
    view = finder.findRequiredView(source, R.id.tv_wx_video, "field 'tvWxVideo'");
    target.tvWxVideo = finder.castView(view, R.id.tv_wx_video, "field 'tvWxVideo'");
    view = finder.findRequiredView(source, R.id.et_wx_fee, "field 'etWxFee'");
    target.etWxFee = finder.castView(view, R.id.et_wx_fee, "field 'etWxFee'");
    // tv_wx_add is not stored in a field; it only gets a debouncing click listener that calls
    // onViewClicked, so rapid repeat taps are dropped.
    view = finder.findRequiredView(source, R.id.tv_wx_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  public void unbind(T target) {
    // Only the four fields are cleared; the click listener stays on its view.
    target.etWxContent = null;
    target.llWxImages = null;
    target.tvWxVideo = null;
    target.etWxFee = null;
  }
}
