/*
 * Binds four views from a HistoryPayFinancialFragment's layout to its fields by resource id, and
 * clears those fields again on unbind.
 */
package com.melbemex.focusing.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.focusing.R;

public class HistoryPayFinancialFragment$$ViewBinder<T extends com.melbemex.focusing.fragment.HistoryPayFinancialFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout that lacks any of these ids fails to bind. castView
    // converts the found view to the field's declared type, and the quoted field name is used in
    // error messages.
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.item_record_center, "field 'itemRecordCenter'");
    target.itemRecordCenter = finder.castView(view, R.id.item_record_center, "field 'itemRecordCenter'");
    view = finder.findRequiredView(source, R.id.item_record_right, "field 'itemRecordRight'");
    target.itemRecordRight = finder.castView(view, R.id.item_record_right, "field 'itemRecordRight'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the fragment no longer holds these views; code that reads them
    // later, like finishRefresh, must check for null.
    target.mRecyclerView = null;
    target.refresh = null;
    target.itemRecordCenter = null;
    target.itemRecordRight = null;
  }
}
