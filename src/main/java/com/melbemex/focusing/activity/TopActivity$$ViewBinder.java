/*
 * ButterKnife binder for TopActivity. bind finds the banner, tab strip and pager by id and assigns
 * the @Bind fields; findRequiredView fails if a view is absent. It also sends clicks on
 * ll_more_add to onViewClicked. unbind sets the three view fields back to null.
 */
package com.melbemex.focusing.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.melbemex.focusing.R;
import com.youth.banner.Banner;

public class TopActivity$$ViewBinder<T extends TopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_banner, "field 'headBanner'");
    target.headBanner = finder.castView(view, R.id.head_banner, "field 'headBanner'");
    view = finder.findRequiredView(source, R.id.slitab_1, "field 'slitab_1'");
    target.slitab_1 = finder.castView(view, R.id.slitab_1, "field 'slitab_1'");
    view = finder.findRequiredView(source, R.id.vp_type, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp_type, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ll_more_add, "method 'onViewClicked'");
    // A DebouncingOnClickListener ignores extra clicks that arrive before the first one is
    // handled, so one tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are released; the click listener stays on the view.
    target.headBanner = null;
    target.slitab_1 = null;
    target.vp = null;
  }
}
