/*
 * Connects each view in the MyCenterActivity layout to the matching field of that activity and
 * sends its clicks there. bind runs first. For every id it finds the view in source, casts it to
 * the field's declared type and stores it on target. For the clickable ids it also attaches a
 * listener that forwards to target.onViewClicked. unbind comes after bind and clears the same
 * fields, except re_center_click7, which is never stored; the binder keeps no state of its own,
 * since everything lives on the target.
 */
package com.melbemex.focusing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T, so the same binder also fills any subclass of MyCenterActivity. Every field it
 * writes is package-visible on the activity, which is why it sits in the same package.
 */
public class MyCenterActivity$$ViewBinder<T extends com.melbemex.focusing.activity.MyCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through finder, so source can be anything that Finder knows how to search.
   * The description strings appear only in the error raised when an id is missing or its view has
   * the wrong type. Because every lookup is findRequiredView, one missing id aborts the bind
   * part-way: fields assigned before it stay set and later ones stay null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. After a clickable id it still holds that view while its listener is
    // set, so find, cast and setOnClickListener must stay together in this order.
    View view;
    view = finder.findRequiredView(source, R.id.tv_status_bar, "field 'tvStatusBar'");
    // castView checks the found view against the field's declared type, here TextView. A layout
    // change that swaps the widget type therefore fails at this line rather than later in the
    // activity.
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
    view = finder.findRequiredView(source, R.id.tv_center_name, "field 'tvCenterName'");
    target.tvCenterName = finder.castView(view, R.id.tv_center_name, "field 'tvCenterName'");
    view = finder.findRequiredView(source, R.id.tv_center_gold, "field 'tvCenterGold'");
    target.tvCenterGold = finder.castView(view, R.id.tv_center_gold, "field 'tvCenterGold'");
    view = finder.findRequiredView(source, R.id.tv_center_golds, "field 'tvCenterGolds'");
    target.tvCenterGolds = finder.castView(view, R.id.tv_center_golds, "field 'tvCenterGolds'");
    // The description names both the field and the method, because this view is needed twice:
    // stored as ivLevel and used as a click source. ivLevel is declared as a TextView on the
    // activity, and castView enforces that type.
    view = finder.findRequiredView(source, R.id.iv_level, "field 'ivLevel' and method 'onViewClicked'");
    target.ivLevel = finder.castView(view, R.id.iv_level, "field 'ivLevel'");
    // DebouncingOnClickListener ignores a click that arrives while it is disabled and re-enables
    // itself with a post to the view's queue, so a rapid double tap reaches onViewClicked once.
    // ButterKnife keeps that flag static, so a tap on another bound view in the same window is
    // ignored too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every listener forwards to the same onViewClicked, so the activity tells the views apart
        // by view.getId(). A new clickable id here needs a matching case there, or the tap does
        // nothing.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_center_l2, "field 'ivCenterL2'");
    target.ivCenterL2 = finder.castView(view, R.id.iv_center_l2, "field 'ivCenterL2'");
    view = finder.findRequiredView(source, R.id.tv_center_content2, "field 'tvCenterContent2'");
    target.tvCenterContent2 = finder.castView(view, R.id.tv_center_content2, "field 'tvCenterContent2'");
    // castView checks against the field's declared type, which for tvCenterRight2 is ImageView.
    view = finder.findRequiredView(source, R.id.tv_center_right2, "field 'tvCenterRight2'");
    target.tvCenterRight2 = finder.castView(view, R.id.tv_center_right2, "field 'tvCenterRight2'");
    view = finder.findRequiredView(source, R.id.tv_center_level, "field 'tvCenterLevel'");
    target.tvCenterLevel = finder.castView(view, R.id.tv_center_level, "field 'tvCenterLevel'");
    // Rows re_center_click1 to re_center_click4 and re_center_click6 follow one pattern: the
    // RelativeLayout is kept on the activity and also made clickable. Rows 1 to 3 are the targets
    // of the error animation in editUserMsg.
    view = finder.findRequiredView(source, R.id.re_center_click1, "field 'reCenterClick1' and method 'onViewClicked'");
    target.reCenterClick1 = finder.castView(view, R.id.re_center_click1, "field 'reCenterClick1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_center_l3, "field 'ivCenterL3'");
    target.ivCenterL3 = finder.castView(view, R.id.iv_center_l3, "field 'ivCenterL3'");
    view = finder.findRequiredView(source, R.id.tv_center_content3, "field 'tvCenterContent3'");
    target.tvCenterContent3 = finder.castView(view, R.id.tv_center_content3, "field 'tvCenterContent3'");
    view = finder.findRequiredView(source, R.id.iv_center_right2, "field 'ivCenterRight2'");
    target.ivCenterRight2 = finder.castView(view, R.id.iv_center_right2, "field 'ivCenterRight2'");
    view = finder.findRequiredView(source, R.id.tv_center_age, "field 'tvCenterAge'");
    target.tvCenterAge = finder.castView(view, R.id.tv_center_age, "field 'tvCenterAge'");
    view = finder.findRequiredView(source, R.id.re_center_click2, "field 'reCenterClick2' and method 'onViewClicked'");
    target.reCenterClick2 = finder.castView(view, R.id.re_center_click2, "field 'reCenterClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_center_l4, "field 'ivCenterL4'");
    target.ivCenterL4 = finder.castView(view, R.id.iv_center_l4, "field 'ivCenterL4'");
    view = finder.findRequiredView(source, R.id.tv_center_content4, "field 'tvCenterContent4'");
    target.tvCenterContent4 = finder.castView(view, R.id.tv_center_content4, "field 'tvCenterContent4'");
    view = finder.findRequiredView(source, R.id.iv_center_right3, "field 'ivCenterRight3'");
    target.ivCenterRight3 = finder.castView(view, R.id.iv_center_right3, "field 'ivCenterRight3'");
    view = finder.findRequiredView(source, R.id.tv_center_sex, "field 'tvCenterSex'");
    target.tvCenterSex = finder.castView(view, R.id.tv_center_sex, "field 'tvCenterSex'");
    view = finder.findRequiredView(source, R.id.re_center_click3, "field 'reCenterClick3' and method 'onViewClicked'");
    target.reCenterClick3 = finder.castView(view, R.id.re_center_click3, "field 'reCenterClick3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The l1 row is looked up after l4. Order does not matter as long as every id exists, because
    // each call searches source on its own.
    view = finder.findRequiredView(source, R.id.iv_center_l1, "field 'ivCenterL1'");
    target.ivCenterL1 = finder.castView(view, R.id.iv_center_l1, "field 'ivCenterL1'");
    view = finder.findRequiredView(source, R.id.tv_center_content1, "field 'tvCenterContent1'");
    target.tvCenterContent1 = finder.castView(view, R.id.tv_center_content1, "field 'tvCenterContent1'");
    view = finder.findRequiredView(source, R.id.tv_center_right1, "field 'tvCenterRight1'");
    target.tvCenterRight1 = finder.castView(view, R.id.tv_center_right1, "field 'tvCenterRight1'");
    view = finder.findRequiredView(source, R.id.tv_center_tel, "field 'tvCenterTel'");
    target.tvCenterTel = finder.castView(view, R.id.tv_center_tel, "field 'tvCenterTel'");
    view = finder.findRequiredView(source, R.id.re_center_click4, "field 'reCenterClick4' and method 'onViewClicked'");
    target.reCenterClick4 = finder.castView(view, R.id.re_center_click4, "field 'reCenterClick4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_center_l6, "field 'ivCenterL6'");
    target.ivCenterL6 = finder.castView(view, R.id.iv_center_l6, "field 'ivCenterL6'");
    view = finder.findRequiredView(source, R.id.tv_center_content6, "field 'tvCenterContent6'");
    target.tvCenterContent6 = finder.castView(view, R.id.tv_center_content6, "field 'tvCenterContent6'");
    view = finder.findRequiredView(source, R.id.tv_center_right6, "field 'tvCenterRight6'");
    target.tvCenterRight6 = finder.castView(view, R.id.tv_center_right6, "field 'tvCenterRight6'");
    view = finder.findRequiredView(source, R.id.tv_center_te6, "field 'tvCenterTe6'");
    target.tvCenterTe6 = finder.castView(view, R.id.tv_center_te6, "field 'tvCenterTe6'");
    view = finder.findRequiredView(source, R.id.re_center_click6, "field 'reCenterClick6' and method 'onViewClicked'");
    target.reCenterClick6 = finder.castView(view, R.id.re_center_click6, "field 'reCenterClick6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.log_out, "field 'logOut' and method 'onViewClicked'");
    target.logOut = finder.castView(view, R.id.log_out, "field 'logOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_center_click_out, "field 'reCenterClickOut' and method 'onViewClicked'");
    target.reCenterClickOut = finder.castView(view, R.id.re_center_click_out, "field 'reCenterClickOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scor_m_sui, "field 'scorMSui'");
    target.scorMSui = finder.castView(view, R.id.scor_m_sui, "field 'scorMSui'");
    // The description uses the field name scanning_img exactly as declared, so an error message
    // names the real field.
    view = finder.findRequiredView(source, R.id.scanning_img, "field 'scanning_img' and method 'onViewClicked'");
    target.scanning_img = finder.castView(view, R.id.scanning_img, "field 'scanning_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ycode, "field 'tv_ycode'");
    target.tv_ycode = finder.castView(view, R.id.tv_ycode, "field 'tv_ycode'");
    // The field name differs from the id iv_center_head; binding is by id only, so renaming either
    // side must keep this pair in step. The cast yields a CircleImageView, the field's type.
    view = finder.findRequiredView(source, R.id.iv_center_head, "field 'mCircleImageView' and method 'onViewClicked'");
    target.mCircleImageView = finder.castView(view, R.id.iv_center_head, "field 'mCircleImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // re_center_click7 is bound for its click only. No field is assigned, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.re_center_click7, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the references set by bind so the activity no longer holds its views. The click
   * listeners attached in bind stay on the views, and the views themselves are not changed.
   * Without an earlier bind it just writes nulls.
   */
  @Override
  public void unbind(T target) {
    // One assignment per field written in bind, in the same order. A field added to bind needs a
    // line here too, or it keeps its view after unbinding.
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
    target.tvCenterName = null;
    target.tvCenterGold = null;
    target.tvCenterGolds = null;
    target.ivLevel = null;
    target.ivCenterL2 = null;
    target.tvCenterContent2 = null;
    target.tvCenterRight2 = null;
    target.tvCenterLevel = null;
    target.reCenterClick1 = null;
    target.ivCenterL3 = null;
    target.tvCenterContent3 = null;
    target.ivCenterRight2 = null;
    target.tvCenterAge = null;
    target.reCenterClick2 = null;
    target.ivCenterL4 = null;
    target.tvCenterContent4 = null;
    target.ivCenterRight3 = null;
    target.tvCenterSex = null;
    target.reCenterClick3 = null;
    target.ivCenterL1 = null;
    target.tvCenterContent1 = null;
    target.tvCenterRight1 = null;
    target.tvCenterTel = null;
    target.reCenterClick4 = null;
    target.ivCenterL6 = null;
    target.tvCenterContent6 = null;
    target.tvCenterRight6 = null;
    target.tvCenterTe6 = null;
    target.reCenterClick6 = null;
    target.logOut = null;
    target.reCenterClickOut = null;
    target.scorMSui = null;
    target.scanning_img = null;
    target.tv_ycode = null;
    target.mCircleImageView = null;
  }
}
