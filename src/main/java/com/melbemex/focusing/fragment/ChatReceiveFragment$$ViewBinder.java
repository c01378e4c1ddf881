/*
 * Binds the receive fragment's refresh layout and recycler view by resource id into its fields,
 * each view being required. unbind clears both fields so the fragment drops its references to
 * them.
 */
package com.melbemex.focusing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class ChatReceiveFragment$$ViewBinder<T extends ChatReceiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.refresh = null;
    target.mRecyclerView = null;
  }
}
