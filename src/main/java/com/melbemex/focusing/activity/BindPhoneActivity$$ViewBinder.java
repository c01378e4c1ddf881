/*
 * Generated binding glue for BindPhoneActivity. bind looks up seven views by id in source, casts
 * each to the type of the matching target field and stores it there. It also gives the check-code
 * button and the bind button debounced click listeners that both call target.onViewClicked. unbind
 * clears those same seven fields afterwards, so the views can be released.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.btn_bind_check, "field 'bindCheck' and method 'onViewClicked'");
    target.bindCheck = finder.castView(view, R.id.btn_bind_check, "field 'bindCheck'");
    // DebouncingOnClickListener passes only the first of several quick taps to doClick, so one
    // fast double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status_bar, "field 'tvStatusBar'");
    target.tvStatusBar = finder.castView(view, R.id.tv_status_bar, "field 'tvStatusBar'");
    view = finder.findRequiredView(source, R.id.change_new_phone, "field 'change_new_phone'");
    target.change_new_phone = finder.castView(view, R.id.change_new_phone, "field 'change_new_phone'");
    view = finder.findRequiredView(source, R.id.ed_bind_phone_tel, "field 'edBindPhoneTel'");
    target.edBindPhoneTel = finder.castView(view, R.id.ed_bind_phone_tel, "field 'edBindPhoneTel'");
    view = finder.findRequiredView(source, R.id.ed_bind_phone_check, "field 'edBindPhoneCheck'");
    target.edBindPhoneCheck = finder.castView(view, R.id.ed_bind_phone_check, "field 'edBindPhoneCheck'");
    view = finder.findRequiredView(source, R.id.tv_bind_phone_tip, "field 'tvBindPhoneTip'");
    target.tvBindPhoneTip = finder.castView(view, R.id.tv_bind_phone_tip, "field 'tvBindPhoneTip'");
    // The same view variable is reused, so the listener set below goes on the bind button, not the
    // check button.
    view = finder.findRequiredView(source, R.id.btn_bind_phone_bind, "field 'btnBindPhoneBind' and method 'onViewClicked'");
    target.btnBindPhoneBind = finder.castView(view, R.id.btn_bind_phone_bind, "field 'btnBindPhoneBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the seven field references are cleared. The click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.bindCheck = null;
    target.tvStatusBar = null;
    target.change_new_phone = null;
    target.edBindPhoneTel = null;
    target.edBindPhoneCheck = null;
    target.tvBindPhoneTip = null;
    target.btnBindPhoneBind = null;
  }
}
