/*
 * Finds the expandable list by id in the given source and stores it in the activity's listView
 * field. Unbind clears the field so the activity no longer refers to the view.
 */
package com.melbemex.focusing.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class IndicatorExpandActivity$$ViewBinder<T extends IndicatorExpandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandable_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.expandable_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
