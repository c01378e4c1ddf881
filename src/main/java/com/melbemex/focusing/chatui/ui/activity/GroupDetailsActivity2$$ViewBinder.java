/*
 * Binds the views of the group-details layout into the activity's fields and hooks up their click
 * handlers, then clears those fields on unbind. bind looks up each id in source through the
 * Finder, casts it to the field's declared type and stores it on the target. For the clickable ids
 * it attaches a DebouncingOnClickListener right after the lookup, before the shared view variable
 * is reused. img_tv_msg forwards to onViewClicked and every other clickable id forwards to onClick
 * with the clicked view. unbind nulls the same fields that bind set.
 */
package com.melbemex.focusing.chatui.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

/**
 * T may be GroupDetailsActivity2 or any subclass of it, so the same binder serves both.
 */
public class GroupDetailsActivity2$$ViewBinder<T extends com.melbemex.focusing.chatui.ui.activity.GroupDetailsActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in a fixed order and each one is required, so the first id missing from the
   * layout aborts the bind. Fields assigned before that point stay set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.icon_head, "field 'iconHead'");
    target.iconHead = finder.castView(view, R.id.icon_head, "field 'iconHead'");
    view = finder.findRequiredView(source, R.id.icon_nick, "field 'iconNick'");
    target.iconNick = finder.castView(view, R.id.icon_nick, "field 'iconNick'");
    view = finder.findRequiredView(source, R.id.mine_title, "field 'mineTitle'");
    target.mineTitle = finder.castView(view, R.id.mine_title, "field 'mineTitle'");
    view = finder.findRequiredView(source, R.id.ll_mine_nicl, "field 'llMineNicl'");
    target.llMineNicl = finder.castView(view, R.id.ll_mine_nicl, "field 'llMineNicl'");
    // One view here serves as both a field and a click target, so the description mentions both. A
    // failure then points at each use.
    view = finder.findRequiredView(source, R.id.img_tv_msg, "field 'imgTvMsg' and method 'onViewClicked'");
    target.imgTvMsg = finder.castView(view, R.id.img_tv_msg, "field 'imgTvMsg'");
    // The listener goes on the view that was just found, before the view variable is reassigned.
    // Moving this block further down would attach it to the wrong view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        // onViewClicked takes no argument, so the clicked view p0 is dropped here.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mine_l1, "field 'ivMineL1'");
    target.ivMineL1 = finder.castView(view, R.id.iv_mine_l1, "field 'ivMineL1'");
    view = finder.findRequiredView(source, R.id.tv_mine_content1, "field 'tvMineContent1'");
    target.tvMineContent1 = finder.castView(view, R.id.tv_mine_content1, "field 'tvMineContent1'");
    view = finder.findRequiredView(source, R.id.tv_mine_right1, "field 'tvMineRight1'");
    target.tvMineRight1 = finder.castView(view, R.id.tv_mine_right1, "field 'tvMineRight1'");
    view = finder.findRequiredView(source, R.id.tv_mine_level1, "field 'tvMineLevel1'");
    target.tvMineLevel1 = finder.castView(view, R.id.tv_mine_level1, "field 'tvMineLevel1'");
    view = finder.findRequiredView(source, R.id.re_mine_click1, "field 'reMineClick1' and method 'onClick'");
    target.reMineClick1 = finder.castView(view, R.id.re_mine_click1, "field 'reMineClick1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        // The clicked view is passed on so that onClick can switch on its id. The same method
        // handles all five ids wired this way.
        target.onClick(
            p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_content2, "field 'tvMineContent2'");
    target.tvMineContent2 = finder.castView(view, R.id.tv_mine_content2, "field 'tvMineContent2'");
    view = finder.findRequiredView(source, R.id.tv_mine_right2, "field 'tvMineRight2'");
    target.tvMineRight2 = finder.castView(view, R.id.tv_mine_right2, "field 'tvMineRight2'");
    view = finder.findRequiredView(source, R.id.detail_group_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.detail_group_recycle, "field 'mRecyclerView'");
    // reMineClick2 is bound as a field but gets no listener, unlike click1 and click3.
    view = finder.findRequiredView(source, R.id.re_mine_click2, "field 'reMineClick2'");
    target.reMineClick2 = finder.castView(view, R.id.re_mine_click2, "field 'reMineClick2'");
    view = finder.findRequiredView(source, R.id.chat_group_detail_jieshao, "field 'chatGroupDetailJieshao'");
    target.chatGroupDetailJieshao = finder.castView(view, R.id.chat_group_detail_jieshao, "field 'chatGroupDetailJieshao'");
    view = finder.findRequiredView(source, R.id.iv_mine_l3, "field 'ivMineL3'");
    target.ivMineL3 = finder.castView(view, R.id.iv_mine_l3, "field 'ivMineL3'");
    view = finder.findRequiredView(source, R.id.tv_mine_content3, "field 'tvMineContent3'");
    target.tvMineContent3 = finder.castView(view, R.id.tv_mine_content3, "field 'tvMineContent3'");
    view = finder.findRequiredView(source, R.id.chat_group_detail_type, "field 'chatGroupDetailType'");
    target.chatGroupDetailType = finder.castView(view, R.id.chat_group_detail_type, "field 'chatGroupDetailType'");
    view = finder.findRequiredView(source, R.id.re_mine_click3, "field 'reMineClick3' and method 'onClick'");
    target.reMineClick3 = finder.castView(view, R.id.re_mine_click3, "field 'reMineClick3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(
            p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mine_l4, "field 'ivMineL4'");
    target.ivMineL4 = finder.castView(view, R.id.iv_mine_l4, "field 'ivMineL4'");
    view = finder.findRequiredView(source, R.id.tv_mine_content4, "field 'tvMineContent4'");
    target.tvMineContent4 = finder.castView(view, R.id.tv_mine_content4, "field 'tvMineContent4'");
    view = finder.findRequiredView(source, R.id.chat_group_detail_add, "field 'chatGroupDetailAdd'");
    target.chatGroupDetailAdd = finder.castView(view, R.id.chat_group_detail_add, "field 'chatGroupDetailAdd'");
    view = finder.findRequiredView(source, R.id.re_mine_click4, "field 'reMineClick4'");
    target.reMineClick4 = finder.castView(view, R.id.re_mine_click4, "field 'reMineClick4'");
    view = finder.findRequiredView(source, R.id.btn_exit_grp, "field 'btnExitGrp' and method 'onClick'");
    target.btnExitGrp = finder.castView(view, R.id.btn_exit_grp, "field 'btnExitGrp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(
            p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.scor_m_sui, "field 'scorMSui'");
    target.scorMSui = finder.castView(view, R.id.scor_m_sui, "field 'scorMSui'");
    view = finder.findRequiredView(source, R.id.pzv, "field 'pzv'");
    target.pzv = finder.castView(view, R.id.pzv, "field 'pzv'");
    view = finder.findRequiredView(source, R.id.group_detail_head, "field 'group_detail_head' and method 'onClick'");
    target.group_detail_head = finder.castView(view, R.id.group_detail_head, "field 'group_detail_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(
            p0
        );
      }
    });
    // groupchange_jieshao has no field on the target and only gets a listener, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.groupchange_jieshao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(
            p0
        );
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.iconHead = null;
    target.iconNick = null;
    target.mineTitle = null;
    target.llMineNicl = null;
    target.imgTvMsg = null;
    target.ivMineL1 = null;
    target.tvMineContent1 = null;
    target.tvMineRight1 = null;
    target.tvMineLevel1 = null;
    target.reMineClick1 = null;
    target.tvMineContent2 = null;
    target.tvMineRight2 = null;
    target.mRecyclerView = null;
    target.reMineClick2 = null;
    target.chatGroupDetailJieshao = null;
    target.ivMineL3 = null;
    target.tvMineContent3 = null;
    target.chatGroupDetailType = null;
    target.reMineClick3 = null;
    target.ivMineL4 = null;
    target.tvMineContent4 = null;
    target.chatGroupDetailAdd = null;
    target.reMineClick4 = null;
    target.btnExitGrp = null;
    target.scorMSui = null;
    target.pzv = null;
    target.group_detail_head = null;
  }
}
