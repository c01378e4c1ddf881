/*
 * Connects PassWordFragment to its layout: bind looks up the code field and the forgot-code text
 * by ID, stores them in the fragment's fields and routes taps on the text to onViewClicked, while
 * unbind clears both fields.
 */
package com.melbemex.focusing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class PassWordFragment$$ViewBinder<T extends PassWordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_pass, "field 'edPass'");
    target.edPass = finder.castView(view, R.id.ed_pass, "field 'edPass'");
    // findRequiredView fails with this description when the ID is absent from the layout, so both
    // views must exist.
    view = finder.findRequiredView(source, R.id.tv_pass_forgit, "field 'tvPassForgit' and method 'onViewClicked'");
    target.tvPassForgit = finder.castView(view, R.id.tv_pass_forgit, "field 'tvPassForgit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edPass = null;
    target.tvPassForgit = null;
  }
}
