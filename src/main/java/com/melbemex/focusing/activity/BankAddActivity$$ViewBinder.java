/*
 * Connects a BankAddActivity to its inflated layout. bind looks up each view by resource ID, casts
 * it to the type of the matching field and stores it there, and unbind clears those same fields.
 * Of the nineteen bound views, only the bank-picker arrow gets a click handler, which forwards to
 * the activity's onViewClicked. Every lookup is required, so bind can only succeed once the layout
 * holding all these IDs is in source.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class BankAddActivity$$ViewBinder<T extends BankAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an ID absent from source makes bind fail at once, with
   * the quoted description naming the field. castView fails in the same way when the view's class
   * does not match the field's declared type. The fields are filled one after another, but none
   * depends on another.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bank_center_l1, "field 'ivBankCenterL1'");
    target.ivBankCenterL1 = finder.castView(view, R.id.iv_bank_center_l1, "field 'ivBankCenterL1'");
    view = finder.findRequiredView(source, R.id.tv_bank_center_content1, "field 'tvBankCenterContent1'");
    target.tvBankCenterContent1 = finder.castView(view, R.id.tv_bank_center_content1, "field 'tvBankCenterContent1'");
    // The description names both the field and the method because this one view serves both. The
    // same view object then receives the click listener below.
    view = finder.findRequiredView(source, R.id.tv_bank_center_right1, "field 'tvBankCenterRight1' and method 'onViewClicked'");
    target.tvBankCenterRight1 = finder.castView(view, R.id.tv_bank_center_right1, "field 'tvBankCenterRight1'");
    // DebouncingOnClickListener drops a click that arrives right after an earlier one, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The listener keeps a reference to target, and unbind below does not remove this
        // listener.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_center_te1, "field 'tvBankCenterTe1'");
    target.tvBankCenterTe1 = finder.castView(view, R.id.tv_bank_center_te1, "field 'tvBankCenterTe1'");
    view = finder.findRequiredView(source, R.id.re_bank_center_click1, "field 'reBankCenterClick1'");
    target.reBankCenterClick1 = finder.castView(view, R.id.re_bank_center_click1, "field 'reBankCenterClick1'");
    view = finder.findRequiredView(source, R.id.iv_bank_center_l2, "field 'ivBankCenterL2'");
    target.ivBankCenterL2 = finder.castView(view, R.id.iv_bank_center_l2, "field 'ivBankCenterL2'");
    view = finder.findRequiredView(source, R.id.tv_bank_center_content2, "field 'tvBankCenterContent2'");
    target.tvBankCenterContent2 = finder.castView(view, R.id.tv_bank_center_content2, "field 'tvBankCenterContent2'");
    view = finder.findRequiredView(source, R.id.tv_bank_center_te2, "field 'tvBankCenterTe2'");
    target.tvBankCenterTe2 = finder.castView(view, R.id.tv_bank_center_te2, "field 'tvBankCenterTe2'");
    view = finder.findRequiredView(source, R.id.re_bank_center_click2, "field 'reBankCenterClick2'");
    target.reBankCenterClick2 = finder.castView(view, R.id.re_bank_center_click2, "field 'reBankCenterClick2'");
    view = finder.findRequiredView(source, R.id.iv_bank_center_l3, "field 'ivBankCenterL3'");
    target.ivBankCenterL3 = finder.castView(view, R.id.iv_bank_center_l3, "field 'ivBankCenterL3'");
    view = finder.findRequiredView(source, R.id.tv_bank_center_content3, "field 'tvBankCenterContent3'");
    target.tvBankCenterContent3 = finder.castView(view, R.id.tv_bank_center_content3, "field 'tvBankCenterContent3'");
    view = finder.findRequiredView(source, R.id.tv_bank_center_te3, "field 'tvBankCenterTe3'");
    target.tvBankCenterTe3 = finder.castView(view, R.id.tv_bank_center_te3, "field 'tvBankCenterTe3'");
    view = finder.findRequiredView(source, R.id.re_bank_center_click3, "field 'reBankCenterClick3'");
    target.reBankCenterClick3 = finder.castView(view, R.id.re_bank_center_click3, "field 'reBankCenterClick3'");
    view = finder.findRequiredView(source, R.id.iv_bank_center_l4, "field 'ivBankCenterL4'");
    target.ivBankCenterL4 = finder.castView(view, R.id.iv_bank_center_l4, "field 'ivBankCenterL4'");
    view = finder.findRequiredView(source, R.id.tv_bank_center_content4, "field 'tvBankCenterContent4'");
    target.tvBankCenterContent4 = finder.castView(view, R.id.tv_bank_center_content4, "field 'tvBankCenterContent4'");
    view = finder.findRequiredView(source, R.id.tv_bank_center_te4, "field 'tvBankCenterTe4'");
    target.tvBankCenterTe4 = finder.castView(view, R.id.tv_bank_center_te4, "field 'tvBankCenterTe4'");
    // These two IDs form the alternate account row that the activity shows in place of row four
    // when a wallet is picked.
    view = finder.findRequiredView(source, R.id.tv_bank_center_te5, "field 'tvBankCenterTe5'");
    target.tvBankCenterTe5 = finder.castView(view, R.id.tv_bank_center_te5, "field 'tvBankCenterTe5'");
    view = finder.findRequiredView(source, R.id.re_bank_center_click4, "field 'reBankCenterClick4'");
    target.reBankCenterClick4 = finder.castView(view, R.id.re_bank_center_click4, "field 'reBankCenterClick4'");
    view = finder.findRequiredView(source, R.id.re_bank_center_click5, "field 'reBankCenterClick5'");
    target.reBankCenterClick5 = finder.castView(view, R.id.re_bank_center_click5, "field 'reBankCenterClick5'");
  }

  /**
   * Clears exactly the nineteen fields set in bind and leaves the views and the click listener
   * untouched. After this, any use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.ivBankCenterL1 = null;
    target.tvBankCenterContent1 = null;
    target.tvBankCenterRight1 = null;
    target.tvBankCenterTe1 = null;
    target.reBankCenterClick1 = null;
    target.ivBankCenterL2 = null;
    target.tvBankCenterContent2 = null;
    target.tvBankCenterTe2 = null;
    target.reBankCenterClick2 = null;
    target.ivBankCenterL3 = null;
    target.tvBankCenterContent3 = null;
    target.tvBankCenterTe3 = null;
    target.reBankCenterClick3 = null;
    target.ivBankCenterL4 = null;
    target.tvBankCenterContent4 = null;
    target.tvBankCenterTe4 = null;
    target.tvBankCenterTe5 = null;
    target.reBankCenterClick4 = null;
    target.reBankCenterClick5 = null;
  }
}
