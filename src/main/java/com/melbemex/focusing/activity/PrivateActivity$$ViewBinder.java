/*
 * Connects PrivateActivity's three view fields to the inflated layout by id and clears them again,
 * so bind must run after the layout exists and unbind before the views are dropped.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class PrivateActivity$$ViewBinder<T extends com.melbemex.focusing.activity.PrivateActivity>
    implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder,
      final T target,
      Object source) {
    View view;
    // Each lookup fails with the quoted description if the layout lacks that id; the cast then
    // assigns the view to the matching field.
    view = finder.findRequiredView(source, R.id.head_banner, "field 'headBanner'");
    target.headBanner = finder.castView(view, R.id.head_banner, "field 'headBanner'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  public void unbind(T target) {
    target.headBanner = null;
    target.mRecyclerView = null;
    target.refresh = null;
  }
}
