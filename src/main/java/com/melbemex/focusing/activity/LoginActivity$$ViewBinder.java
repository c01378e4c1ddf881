/*
 * Connects LoginActivity's eight view fields to the inflated login layout and sends the
 * verification-code button's clicks to the activity. bind looks up each id in the source with
 * findRequiredView and casts the view to the field's declared widget type before assigning it.
 * unbind clears the same eight fields so the activity stops holding the views. Only the code
 * button gets a listener here; the activity sets up the other buttons itself.
 */
package com.melbemex.focusing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class LoginActivity$$ViewBinder<T extends com.melbemex.focusing.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ed_login_phone, "field 'edLoginPhone'");
    target.edLoginPhone = (EditText) finder.castView(view, R.id.ed_login_phone, "field 'edLoginPhone'");
    view = (View) finder.findRequiredView(source, R.id.ed_login_phone_check, "field 'edLoginPhoneCheck'");
    target.edLoginPhoneCheck = (EditText) finder.castView(view, R.id.ed_login_phone_check, "field 'edLoginPhoneCheck'");
    // The description names both the field and the click method, because this one view serves
    // both. If the id is missing, the resulting error message points at both bindings.
    view = (View) finder.findRequiredView(source, R.id.btn_login_check, "field 'btnLoginCheck' and method 'onViewClicked'");
    target.btnLoginCheck = (Button) finder.castView(view, R.id.btn_login_check, "field 'btnLoginCheck'");
    // DebouncingOnClickListener drops a second click that arrives right after the first. Its
    // doClick hands the clicked view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = (View) finder.findRequiredView(source, R.id.ll_login_qq, "field 'llLoginQq'");
    target.llLoginQq = (ImageView) finder.castView(view, R.id.ll_login_qq, "field 'llLoginQq'");
    view = (View) finder.findRequiredView(source, R.id.ll_login_wx, "field 'llLoginWx'");
    target.llLoginWx = (ImageView) finder.castView(view, R.id.ll_login_wx, "field 'llLoginWx'");
    view = (View) finder.findRequiredView(source, R.id.login_phone, "field 'login_phone'");
    target.login_phone = (ImageView) finder.castView(view, R.id.login_phone, "field 'login_phone'");
    view = (View) finder.findRequiredView(source, R.id.login_check, "field 'login_check'");
    target.login_check = (ImageView) finder.castView(view, R.id.login_check, "field 'login_check'");
  }

  /**
   * Called when the activity unbinds. It nulls exactly the fields bind assigned, so the destroyed
   * activity keeps no references to views after teardown.
   */
  @Override public void unbind(T target) {
    target.edLoginPhone = null;
    target.edLoginPhoneCheck = null;
    target.btnLoginCheck = null;
    target.btnLogin = null;
    target.llLoginQq = null;
    target.llLoginWx = null;
    target.login_phone = null;
    target.login_check = null;
  }
}
