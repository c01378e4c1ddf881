/*
 * Fills LocationListActivity's two list fields from its layout when bind runs and sets them to
 * null in unbind. findRequiredView throws if either id is absent, and castView checks the view
 * against the field's type, so a layout mismatch shows up at bind time rather than later as a null
 * field.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

/**
 * Binds LocationListActivity's views.
 */
public class LocationListActivity$$ViewBinder<T extends com.melbemex.focusing.activity.LocationListActivity>
    implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder,
      final T target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_location_province, "field 'lvProvince'");
    target.lvProvince = finder.castView(view, R.id.lv_location_province, "field 'lvProvince'");
    view = finder.findRequiredView(source, R.id.lv_location_city, "field 'lvCity'");
    target.lvCity = finder.castView(view, R.id.lv_location_city, "field 'lvCity'");
  }

  public void unbind(T target) {
    target.lvProvince = null;
    target.lvCity = null;
  }
}
