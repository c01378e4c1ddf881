/*
 * Finds the tab strip and the pager in the source, casts each to its field type and stores them in
 * the record screen, and unbind clears both fields. A missing id or a widget of the wrong type
 * throws during bind.
 */
package com.melbemex.focusing.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.melbemex.focusing.R;

public class PresentRecordActivity$$ViewBinder<T extends PresentRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slitab_1, "field 'slitab_1'");
    target.slitab_1 = finder.castView(view, R.id.slitab_1, "field 'slitab_1'");
    view = finder.findRequiredView(source, R.id.vp_type, "field 'vpType'");
    target.vpType = finder.castView(view, R.id.vp_type, "field 'vpType'");
  }

  @Override
  public void unbind(T target) {
    target.slitab_1 = null;
    target.vpType = null;
  }
}
