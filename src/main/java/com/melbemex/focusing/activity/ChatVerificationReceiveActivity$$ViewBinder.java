/*
 * Generated binding glue that stores the tab strip and the view pager from the layout in the
 * target's fields, and clears both fields in unbind.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class ChatVerificationReceiveActivity$$ViewBinder<T extends ChatVerificationReceiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing slitab_1 or vp_type id makes bind fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.slitab_1, "field 'slitab1'");
    target.slitab1 = finder.castView(view, R.id.slitab_1, "field 'slitab1'");
    view = finder.findRequiredView(source, R.id.vp_type, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp_type, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.slitab1 = null;
    target.vp = null;
  }
}
