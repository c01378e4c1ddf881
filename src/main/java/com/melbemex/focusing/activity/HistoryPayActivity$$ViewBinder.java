/*
 * Looks up the tab strip and the pager by id in the given source and stores them in the activity's
 * fields. Unbind sets both fields back to null so the activity no longer holds the views.
 */
package com.melbemex.focusing.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.melbemex.focusing.R;

public class HistoryPayActivity$$ViewBinder<T extends HistoryPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.slitab_1, "field 'slitab_1'");
    target.slitab_1 = finder.castView(view, R.id.slitab_1, "field 'slitab_1'");
    view = finder.findRequiredView(source, R.id.vp_type, "field 'vpType'");
    target.vpType = finder.castView(view, R.id.vp_type, "field 'vpType'");
  }

  @Override public void unbind(T target) {
    target.slitab_1 = null;
    target.vpType = null;
  }
}
