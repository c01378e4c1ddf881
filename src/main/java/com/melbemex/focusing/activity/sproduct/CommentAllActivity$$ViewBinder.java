/*
 * Binds the views of CommentAllActivity through ButterKnife: the views with ids refresh and list
 * are looked up, cast and stored in the activity's refresh and mRecyclerView fields, and clicks on
 * td_replay_fb_tv are sent to the activity's onClick. unbind clears both fields but leaves the
 * click listener on its view.
 */
package com.melbemex.focusing.activity.sproduct;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.focusing.R;

public class CommentAllActivity$$ViewBinder<T extends CommentAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // each of these ids must exist there.
    View view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (TwinklingRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    View view1 = (View) finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view1, R.id.list, "field 'mRecyclerView'");
    View view2 = (View) finder.findRequiredView(source, R.id.td_replay_fb_tv, "method 'onClick'");
    // The debouncing listener drops a click that comes right after another one.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.refresh = null;
    target.mRecyclerView = null;
  }
}
