/*
 * Binds the tab strip and the view pager into the fragment, and attaches a debounced click
 * listener to ll_more_add that calls onViewClicked.
 */
package com.melbemex.focusing.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.melbemex.focusing.R;

public class HomeBaiKeFragment$$ViewBinder<T extends HomeBaiKeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slitab_1, "field 'slitab_1'");
    target.slitab_1 = finder.castView(view, R.id.slitab_1, "field 'slitab_1'");
    view = finder.findRequiredView(source, R.id.vp_type, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp_type, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ll_more_add, "method 'onViewClicked'");
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap opens the selection screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.slitab_1 = null;
    target.vp = null;
  }
}
