/*
 * Finds the refresh layout and the list view in the given source by their ids and stores them in
 * FocusAndFensActivity's fields; findRequiredView fails if either is absent, and unbind clears
 * both fields so the activity stops holding the views.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class FocusAndFensActivity$$ViewBinder<T extends com.melbemex.focusing.activity.FocusAndFensActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
