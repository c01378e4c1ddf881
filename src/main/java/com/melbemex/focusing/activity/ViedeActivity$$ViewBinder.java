/*
 * Looks up ViedeActivity's video list and its empty-state label by id and stores them in the
 * activity's fields. The fields stay null until bind runs, and unbind sets both back to null so
 * the activity stops holding the views.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

/**
 * Binds ViedeActivity's views.
 */
public class ViedeActivity$$ViewBinder<T extends com.melbemex.focusing.activity.ViedeActivity>
    implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder,
      final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_viede, "field 'lvViede'");
    target.lvViede = finder.castView(view, R.id.lv_viede, "field 'lvViede'");
    view = finder.findRequiredView(source, R.id.tv_viede_empty, "field 'tvViedeEmpty'");
    target.tvViedeEmpty = finder.castView(view, R.id.tv_viede_empty, "field 'tvViedeEmpty'");
  }

  public void unbind(T target) {
    target.lvViede = null;
    target.tvViedeEmpty = null;
  }
}
