/*
 * Connects the fragment's two view fields to views in its layout: bind looks up each required view
 * by id and casts it into its field, and unbind sets both fields back to null.
 */
package com.melbemex.focusing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class HistoryPayFragment$$ViewBinder<T extends com.melbemex.focusing.fragment.HistoryPayFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
