/*
 * Binds ReleaseActivity's five layout fields by id and routes clicks from five views, including
 * re_re_all, which has no field, to target.onViewClicked. Each listener is a
 * DebouncingOnClickListener, so rapid repeated taps fire only once. unbind nulls the fields but
 * leaves the click listeners on the views.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class ReleaseActivity$$ViewBinder<T extends com.melbemex.focusing.activity.ReleaseActivity>
    implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder,
      final T target,
      Object source) {
    View view;
    // The description names both the field and the method, and it appears in the failure message
    // if the id is missing.
    view = finder.findRequiredView(source, R.id.ll_consult, "field 'llConsult' and method 'onViewClicked'");
    target.llConsult = finder.castView(view, R.id.ll_consult, "field 'llConsult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_consult_sp, "field 'll_consult_sp' and method 'onViewClicked'");
    target.ll_consult_sp = finder.castView(view, R.id.ll_consult_sp, "field 'll_consult_sp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_botton_wiki, "field 'llBottonWiki' and method 'onViewClicked'");
    target.llBottonWiki = finder.castView(view, R.id.ll_botton_wiki, "field 'llBottonWiki'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_botton_reward, "field 'llBottonReward' and method 'onViewClicked'");
    target.llBottonReward = finder.castView(view, R.id.ll_botton_reward, "field 'llBottonReward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_re_botton is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.ll_re_botton, "field 'llReBotton'");
    target.llReBotton = finder.castView(view, R.id.ll_re_botton, "field 'llReBotton'");
    // re_re_all gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.re_re_all, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  public void unbind(T target) {
    target.llConsult = null;
    target.ll_consult_sp = null;
    target.llBottonWiki = null;
    target.llBottonReward = null;
    target.llReBotton = null;
  }
}
