/*
 * Binds SearchListFragment's refresh layout and recycler list by ID into its refresh and
 * mRecyclerView fields, and unbind nulls both so the fragment holds no views after unbinding.
 */
package com.melbemex.focusing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class SearchListFragment$$ViewBinder<T extends SearchListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.refresh = null;
    target.mRecyclerView = null;
  }
}
