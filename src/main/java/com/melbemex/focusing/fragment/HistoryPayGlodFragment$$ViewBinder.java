/*
 * Binds the five views of the record layout into the fragment's fields, looking each one up as
 * required and casting it to the field's type, and sets them back to null on unbind.
 */
package com.melbemex.focusing.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.focusing.R;

public class HistoryPayGlodFragment$$ViewBinder<T extends HistoryPayGlodFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted field description in its message when the id is
    // absent from the inflated layout, so a renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // These three TextViews are the column headers whose texts initView sets.
    view = finder.findRequiredView(source, R.id.item_record_left, "field 'itemRecordLeft'");
    target.itemRecordLeft = finder.castView(view, R.id.item_record_left, "field 'itemRecordLeft'");
    view = finder.findRequiredView(source, R.id.item_record_center, "field 'itemRecordCenter'");
    target.itemRecordCenter = finder.castView(view, R.id.item_record_center, "field 'itemRecordCenter'");
    view = finder.findRequiredView(source, R.id.item_record_right, "field 'itemRecordRight'");
    target.itemRecordRight = finder.castView(view, R.id.item_record_right, "field 'itemRecordRight'");
  }

  /**
   * Clears the view fields when the view is torn down, which is why async callbacks in the
   * fragment check refresh for null.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.refresh = null;
    target.itemRecordLeft = null;
    target.itemRecordCenter = null;
    target.itemRecordRight = null;
  }
}
