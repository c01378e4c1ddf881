/*
 * Connects a ReplayBooksActivity to its layout: bind finds each toolbar, rating bar, text box and
 * button view by resource id, casts it into the matching activity field, and hooks the send
 * button's clicks to the activity's onViewClicked. unbind sets those same fields back to null, so
 * the fields are usable only between a bind and the next unbind.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class ReplayBooksActivity$$ViewBinder<T extends ReplayBooksActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through findRequiredView and then castView, so a missing id or a view of the
   * wrong type fails with the quoted field description instead of leaving a null field. The single
   * local view is reused for every lookup, and only its final value (the send button) gets a
   * listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status_bar, "field 'tvStatusBar'");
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
    view = finder.findRequiredView(source, R.id.tb_good, "field 'tbGood'");
    target.tbGood = finder.castView(view, R.id.tb_good, "field 'tbGood'");
    view = finder.findRequiredView(source, R.id.tb_bad, "field 'tbBad'");
    target.tbBad = finder.castView(view, R.id.tb_bad, "field 'tbBad'");
    view = finder.findRequiredView(source, R.id.td_bar_fb, "field 'tdBarFb'");
    target.tdBarFb = finder.castView(view, R.id.td_bar_fb, "field 'tdBarFb'");
    // The description names both the field and the click method because this one view serves both,
    // and the error text then points at both when the id is missing.
    view = finder.findRequiredView(source, R.id.btn_bar_send, "field 'btnBarSend' and method 'onViewClicked'");
    target.btnBarSend = finder.castView(view, R.id.btn_bar_send, "field 'btnBarSend'");
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // re-enabled, so a double tap on send does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Clears the same fourteen fields that bind set, leaving the listener on the detached button as
   * it is.
   */
  @Override public void unbind(T target) {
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
    target.tbGood = null;
    target.tbBad = null;
    target.tdBarFb = null;
    target.btnBarSend = null;
  }
}
