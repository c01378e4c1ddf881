/*
 * Wires the chat home fragment's views by resource id. It looks up required views, casts two of
 * them into the target's fields, and routes clicks on three views to the target's single
 * onViewClicked handler through debouncing listeners. unbind clears only the two stored fields.
 * The click listeners stay on the views themselves.
 */
package com.melbemex.focusing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class ChatHomeFragment$$ViewBinder<T extends ChatHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The search icon both fills a field and gets a click listener, so one lookup serves both
    // purposes.
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'llSearchUser' and method 'onViewClicked'");
    target.llSearchUser = finder.castView(view, R.id.toolbar_right_iv, "field 'llSearchUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chat_point, "field 'chat_point'");
    target.chat_point = finder.castView(view, R.id.chat_point, "field 'chat_point'");
    view = finder.findRequiredView(source, R.id.right_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llSearchUser = null;
    target.chat_point = null;
  }
}
