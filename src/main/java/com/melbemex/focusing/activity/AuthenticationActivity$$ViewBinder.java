/*
 * Binds the sliding tab strip and the pager of an AuthenticationActivity by resource id, failing
 * if either id is missing or of the wrong type. `unbind` nulls both fields again.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class AuthenticationActivity$$ViewBinder<T extends com.melbemex.focusing.activity.AuthenticationActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slitab_1, "field 'slitab1'");
    target.slitab1 = finder.castView(view, R.id.slitab_1, "field 'slitab1'");
    view = finder.findRequiredView(source, R.id.vp_type, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp_type, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.slitab1 = null;
    target.vp = null;
  }
}
