/*
 * Binds the views of SuperiorProductActivity through ButterKnife: the views with ids slitab_1 and
 * vp_type are looked up, cast and stored in the activity's slitab_1 and vp fields, and clicks on
 * ll_more_add are sent to onViewClicked. unbind clears the two fields, while the click listener
 * stays on its view.
 */
package com.melbemex.focusing.activity.sproduct;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.melbemex.focusing.R;

public class SuperiorProductActivity$$ViewBinder<T extends SuperiorProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description if the id is missing.
    View view = (View) finder.findRequiredView(source, R.id.slitab_1, "field 'slitab_1'");
    target.slitab_1 = (SlidingTabLayout) finder.castView(view, R.id.slitab_1, "field 'slitab_1'");
    View view1 = (View) finder.findRequiredView(source, R.id.vp_type, "field 'vp'");
    target.vp = (ViewPager) finder.castView(view1, R.id.vp_type, "field 'vp'");
    View view2 = (View) finder.findRequiredView(source, R.id.ll_more_add, "method 'onViewClicked'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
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
