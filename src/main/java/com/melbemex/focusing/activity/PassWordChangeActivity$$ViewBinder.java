/*
 * Looks up each view the password-change screen uses in the given source, casts it to the target
 * field's type and stores it, then clears those fields again in unbind. bind walks a fixed list of
 * resource ids. For three buttons it also attaches a debounced click listener that forwards to the
 * activity's single onViewClicked handler, which tells the buttons apart by view id. unbind
 * mirrors bind field for field, so adding a binding means changing both methods.
 */
package com.melbemex.focusing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

/**
 * The type parameter lets one binder serve any subclass of the activity, because every field is
 * assigned through T.
 */
public class PassWordChangeActivity$$ViewBinder<T extends PassWordChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView result is stored in the target
    // before the variable is overwritten.
    View view;
    // findRequiredView fails with an exception carrying the quoted description when the id is
    // absent from the source, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_status_bar, "field 'tvStatusBar'");
    // castView converts the view to the declared field type, so a layout widget of another class
    // makes binding fail here rather than at first use.
    target.tvStatusBar = finder.castView(view, R.id.tv_status_bar, "field 'tvStatusBar'");
    view = finder.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv'");
    target.toolbarLeftIv = finder.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'");
    view = finder.findRequiredView(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'");
    target.toolbarLeftTv = finder.castView(view, R.id.toolbar_left_tv, "field 'toolbarLeftTv'");
    view = finder.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.leftView = finder.castView(view, R.id.left_view, "field 'leftView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = finder.castView(view, R.id.right_view, "field 'rightView'");
    view = finder.findRequiredView(source, R.id.toobar_view, "field 'toobarView'");
    target.toobarView = finder.castView(view, R.id.toobar_view, "field 'toobarView'");
    view = finder.findRequiredView(source, R.id.toolbar_main, "field 'toolbarMain'");
    target.toolbarMain = finder.castView(view, R.id.toolbar_main, "field 'toolbarMain'");
    view = finder.findRequiredView(source, R.id.ed_pass_tel, "field 'edPassTel'");
    target.edPassTel = finder.castView(view, R.id.ed_pass_tel, "field 'edPassTel'");
    view = finder.findRequiredView(source, R.id.ed_pass_code, "field 'edPassCode'");
    target.edPassCode = finder.castView(view, R.id.ed_pass_code, "field 'edPassCode'");
    view = finder.findRequiredView(source, R.id.ed_pass_pro, "field 'edPassPro'");
    target.edPassPro = finder.castView(view, R.id.ed_pass_pro, "field 'edPassPro'");
    // The description names both the field and the click method, so a failure here is reported
    // against both.
    view = finder.findRequiredView(source, R.id.ed_pass_ok, "field 'edPassOk' and method 'onViewClicked'");
    target.edPassOk = finder.castView(view, R.id.ed_pass_ok, "field 'edPassOk'");
    // The listener is set on the view just found, which is the same object now stored in edPassOk.
    // Debouncing drops a repeat click that arrives before clicks are re-enabled, so a fast double
    // tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name bindCheck differs from the id btn_pass_check; the quoted text only feeds
    // error messages, so renaming the field means updating it here and in unbind.
    view = finder.findRequiredView(source, R.id.btn_pass_check, "field 'bindCheck' and method 'onViewClicked'");
    target.bindCheck = finder.castView(view, R.id.btn_pass_check, "field 'bindCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third button shares the same handler, and onViewClicked switches on its id.
    view = finder.findRequiredView(source, R.id.btn_change_phone, "field 'btn_change_phone' and method 'onViewClicked'");
    target.btn_change_phone = finder.castView(view, R.id.btn_change_phone, "field 'btn_change_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain field with no listener; the activity's countdown shows, hides and retexts it.
    view = finder.findRequiredView(source, R.id.tv_pass_phone_tip, "field 'tvBindPhoneTip'");
    target.tvBindPhoneTip = finder.castView(view, R.id.tv_pass_phone_tip, "field 'tvBindPhoneTip'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the views be released after unbinding, though the click listeners
    // set in bind remain on their views and still reference target.
    target.tvStatusBar = null;
    target.toolbarLeftIv = null;
    target.toolbarLeftTv = null;
    target.leftView = null;
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbarRightTv = null;
    target.rightView = null;
    target.toobarView = null;
    target.toolbarMain = null;
    target.edPassTel = null;
    target.edPassCode = null;
    target.edPassPro = null;
    target.edPassOk = null;
    target.bindCheck = null;
    target.btn_change_phone = null;
    target.tvBindPhoneTip = null;
  }
}
