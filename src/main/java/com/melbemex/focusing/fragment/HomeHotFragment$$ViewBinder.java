/*
 * Connects HomeHotFragment to its layout. It looks up each required view in the source, casts it
 * and stores it in the matching target field. Clicks on rab_top, tv_location and iv_scan are
 * routed to target.onViewClicked with the clicked view. unbind clears the stored fields, but it
 * leaves the click listeners on the views.
 */
package com.melbemex.focusing.fragment;

import android.view.View;

import com.melbemex.focusing.R;

public class HomeHotFragment$$ViewBinder<T extends com.melbemex.focusing.fragment.HomeHotFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field or method in that error. Every view listed here must therefore exist in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.ketrg_title, "field 'ketrg_title'");
    target.ketrg_title = finder.castView(view, R.id.ketrg_title, "field 'ketrg_title'");
    view = finder.findRequiredView(source, R.id.rab_consult, "field 'rabConsult'");
    target.rabConsult = finder.castView(view, R.id.rab_consult, "field 'rabConsult'");
    view = finder.findRequiredView(source, R.id.rab_reward, "field 'rabReward'");
    target.rabReward = finder.castView(view, R.id.rab_reward, "field 'rabReward'");
    view = finder.findRequiredView(source, R.id.rab_top, "field 'rabTop' and method 'onViewClicked'");
    target.rabTop = finder.castView(view, R.id.rab_top, "field 'rabTop'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before it forwards a click
    // to doClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onViewClicked'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // iv_scan is bound only for its click and has no target field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here. The listeners set in bind stay attached to the views and
   * still hold target.
   */
  @Override public void unbind(T target) {
    target.ketrg_title = null;
    target.rabConsult = null;
    target.rabReward = null;
    target.rabTop = null;
    target.tv_location = null;
  }
}
