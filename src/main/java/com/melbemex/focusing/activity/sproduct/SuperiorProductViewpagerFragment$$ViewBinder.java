/*
 * Binds the fragment's views for ButterKnife. bind finds the refresh layout and the list by id and
 * casts them into the target's fields, then wires the ll_head view to headClick. unbind clears
 * both view fields but leaves the click listener on ll_head.
 */
package com.melbemex.focusing.activity.sproduct;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.focusing.R;

public class SuperiorProductViewpagerFragment$$ViewBinder<T extends SuperiorProductViewpagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_head, "method 'headClick'");
    // ButterKnife's debouncing listener ignores rapid repeat taps, so one quick double tap runs
    // headClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.refresh = null;
    target.mRecyclerView = null;
  }
}
