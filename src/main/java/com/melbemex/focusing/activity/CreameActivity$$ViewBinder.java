/*
 * Connects CreameActivity's layout to its field and its click handler. bind looks up each view by
 * id, and findRequiredView fails at once if an id is absent. unbind clears the field so the
 * activity stops holding the view.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

/**
 * Binds CreameActivity's views.
 */
public class CreameActivity$$ViewBinder<T extends com.melbemex.focusing.activity.CreameActivity>
    implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder,
      final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_creame_tip, "field 'tvCreameTip'");
    target.tvCreameTip = finder.castView(view, R.id.tv_creame_tip, "field 'tvCreameTip'");
    view = finder.findRequiredView(source, R.id.btn_creame_record, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a repeated click that arrives before the current one has
    // been handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  public void unbind(T target) {
    target.tvCreameTip = null;
  }
}
