/*
 * Connects HomeHotSortFragment to its layout by looking up and casting six required views into its
 * fields. Only ll_more_add also gets a click listener. That listener calls the no-argument
 * onViewClicked, so the clicked view is not passed on. A missing id makes findRequiredView fail,
 * with the quoted field named in the error.
 */
package com.melbemex.focusing.fragment;

import android.view.View;

import com.melbemex.focusing.R;

public class HomeHotSortFragment$$ViewBinder<T extends com.melbemex.focusing.fragment.HomeHotSortFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sort_title, "field 'tvSortTitle'");
    target.tvSortTitle = finder.castView(view, R.id.tv_sort_title, "field 'tvSortTitle'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'");
    target.tabTitle = finder.castView(view, R.id.tab_title, "field 'tabTitle'");
    view = finder.findRequiredView(source, R.id.slitab_1, "field 'slitab_1'");
    target.slitab_1 = finder.castView(view, R.id.slitab_1, "field 'slitab_1'");
    // The single lookup both stores llMoreAdd and provides the view that receives the listener
    // below.
    view = finder.findRequiredView(source, R.id.ll_more_add, "field 'llMoreAdd' and method 'onViewClicked'");
    target.llMoreAdd = finder.castView(view, R.id.ll_more_add, "field 'llMoreAdd'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The target method takes no parameter, so p0 is dropped here.
        target.onViewClicked();
      }
    });
    // vpType is bound last. Callers of the fragment's tab code rely on it and slitab_1 both being
    // set after bind returns.
    view = finder.findRequiredView(source, R.id.vp_type, "field 'vpType'");
    target.vpType = finder.castView(view, R.id.vp_type, "field 'vpType'");
  }

  /**
   * Fields become null after unbind; a late network callback reaching slitab_1 or vpType would
   * find them cleared.
   */
  @Override public void unbind(T target) {
    target.tvSortTitle = null;
    target.layout_top = null;
    target.tabTitle = null;
    target.slitab_1 = null;
    target.llMoreAdd = null;
    target.vpType = null;
  }
}
