/*
 * Wires the search screen's layout views into the fields of a SearchActivity and later undoes that
 * wiring. bind looks up each view by resource id in the given source, casts it to the field's type
 * and stores it. It also routes clicks on the cancel and clear views to the activity's mClick.
 * unbind nulls the same eight fields, so the activity no longer holds the views.
 */
package com.melbemex.focusing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.flexbox.FlexboxLayout;
import com.melbemex.focusing.R;

public class SearchActivity$$ViewBinder<T extends com.melbemex.focusing.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when an id is absent, so every field below
    // is set once bind returns. The quoted text only names the field or method in that failure
    // message.
    view = finder.findRequiredView(source, R.id.tv_status_bar, "field 'tvStatusBar'");
    target.tvStatusBar = finder.castView(view, R.id.tv_status_bar, "field 'tvStatusBar'");
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = finder.castView(view, R.id.query, "field 'query'");
    view = finder.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'mClick'");
    target.searchCancel = finder.castView(view, R.id.search_cancel, "field 'searchCancel'");
    // Both click listeners call the same mClick, which tells the two views apart by their id. The
    // debouncing base class drops rapid repeat clicks, so a double tap reaches mClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toobar_view, "field 'toobarView'");
    target.toobarView = finder.castView(view, R.id.toobar_view, "field 'toobarView'");
    view = finder.findRequiredView(source, R.id.flexbox_layout, "field 'flexboxLayout'");
    target.flexboxLayout = finder.castView(view, R.id.flexbox_layout, "field 'flexboxLayout'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'mClick'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.history_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.hotword_layout, "field 'hotwordLayout'");
    target.hotwordLayout = finder.castView(view, R.id.hotword_layout, "field 'hotwordLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, including the two views that carry click listeners; those
    // listeners are not removed from the views here.
    target.tvStatusBar = null;
    target.query = null;
    target.searchCancel = null;
    target.toobarView = null;
    target.flexboxLayout = null;
    target.tvClear = null;
    target.mRecyclerView = null;
    target.hotwordLayout = null;
  }
}
