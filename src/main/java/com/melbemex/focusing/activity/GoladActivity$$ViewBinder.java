/*
 * Binds the tip screen's views into GoladActivity's fields by id and clears them again in unbind.
 * Each findRequiredView call fails when its view is absent, and the description string passed with
 * it names the field so the failure says which binding broke. The send button is both stored in
 * radioButtonWeixin and given a click listener that calls target.onViewClicked, which is the only
 * entry point into the tip request. unbind nulls all fourteen bound fields but does not remove
 * that click listener from the button.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class GoladActivity$$ViewBinder<T extends com.melbemex.focusing.activity.GoladActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_golad_input, "field 'edGoladInput'");
    target.edGoladInput = finder.castView(view, R.id.ed_golad_input, "field 'edGoladInput'");
    view = finder.findRequiredView(source, R.id.ed_golad_input2, "field 'edGoladInput2'");
    target.edGoladInput2 = finder.castView(view, R.id.ed_golad_input2, "field 'edGoladInput2'");
    view = finder.findRequiredView(source, R.id.ll_golad_ed, "field 'llGoladEd'");
    target.llGoladEd = finder.castView(view, R.id.ll_golad_ed, "field 'llGoladEd'");
    view = finder.findRequiredView(source, R.id.ll_golad_ed2, "field 'llGoladEd2'");
    target.llGoladEd2 = finder.castView(view, R.id.ll_golad_ed2, "field 'llGoladEd2'");
    view = finder.findRequiredView(source, R.id.rb_pay1, "field 'rbPay1'");
    target.rbPay1 = finder.castView(view, R.id.rb_pay1, "field 'rbPay1'");
    view = finder.findRequiredView(source, R.id.rb_pay2, "field 'rbPay2'");
    target.rbPay2 = finder.castView(view, R.id.rb_pay2, "field 'rbPay2'");
    view = finder.findRequiredView(source, R.id.rb_pay3, "field 'rbPay3'");
    target.rbPay3 = finder.castView(view, R.id.rb_pay3, "field 'rbPay3'");
    view = finder.findRequiredView(source, R.id.rb_pay4, "field 'rbPay4'");
    target.rbPay4 = finder.castView(view, R.id.rb_pay4, "field 'rbPay4'");
    view = finder.findRequiredView(source, R.id.rb_pay5, "field 'rbPay5'");
    target.rbPay5 = finder.castView(view, R.id.rb_pay5, "field 'rbPay5'");
    view = finder.findRequiredView(source, R.id.rb_pay6, "field 'rbPay6'");
    target.rbPay6 = finder.castView(view, R.id.rb_pay6, "field 'rbPay6'");
    view = finder.findRequiredView(source, R.id.rg_bottom, "field 'rgBottom'");
    target.rgBottom = finder.castView(view, R.id.rg_bottom, "field 'rgBottom'");
    // The description names both the field and the method because this one view is used for both
    // bindings.
    view = finder.findRequiredView(source, R.id.radioButton_weixin, "field 'radioButtonWeixin' and method 'onViewClicked'");
    target.radioButtonWeixin = finder.castView(view, R.id.radioButton_weixin, "field 'radioButtonWeixin'");
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a rapid
    // double tap produces one call to onViewClicked; target is final so this listener can capture
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_chat_d_head, "field 'ivChatDHead'");
    target.ivChatDHead = finder.castView(view, R.id.iv_chat_d_head, "field 'ivChatDHead'");
    view = finder.findRequiredView(source, R.id.rl_golad_pay, "field 'rlGoladPay'");
    target.rlGoladPay = finder.castView(view, R.id.rl_golad_pay, "field 'rlGoladPay'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released while the activity object lives on; any use of
    // these fields after unbind sees null.
    target.edGoladInput = null;
    target.edGoladInput2 = null;
    target.llGoladEd = null;
    target.llGoladEd2 = null;
    target.rbPay1 = null;
    target.rbPay2 = null;
    target.rbPay3 = null;
    target.rbPay4 = null;
    target.rbPay5 = null;
    target.rbPay6 = null;
    target.rgBottom = null;
    target.radioButtonWeixin = null;
    target.ivChatDHead = null;
    target.rlGoladPay = null;
  }
}
