/*
 * Connects ReplyOneActivity's annotated view fields and its scClick handler to the views of a
 * layout. bind looks up each id in the source through the finder, casts the view to the field's
 * type and assigns it on the target. Two ids, the favorite icon and the reply trigger, also route
 * clicks to scClick. unbind clears every field that bind assigned, so the target no longer holds
 * those views. bind must run before the activity reads any of these fields.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class ReplyOneActivity$$ViewBinder<T extends com.melbemex.focusing.activity.ReplyOneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. finder.findRequiredView fails with the quoted description when the
   * id is missing from the source, so each id here must exist in the layout. The description names
   * the field and, where there is one, the click method.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshlist'");
    target.mRefreshlist = finder.castView(view, R.id.refresh, "field 'mRefreshlist'");
    view = finder.findRequiredView(source, R.id.td_replay_fb, "field 'tdReplayFb'");
    target.tdReplayFb = finder.castView(view, R.id.td_replay_fb, "field 'tdReplayFb'");
    // This id both fills ivReplyXihan and gets a click listener, so the same view object serves
    // both steps before view is reassigned below.
    view = finder.findRequiredView(source, R.id.iv_reply_xihan, "field 'ivReplyXihan' and method 'scClick'");
    target.ivReplyXihan = finder.castView(view, R.id.iv_reply_xihan, "field 'ivReplyXihan'");
    // The listener captures the final target and forwards the clicked view, so scClick can tell
    // the two bound ids apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.scClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_re_chat, "field 'llReChat'");
    target.llReChat = finder.castView(view, R.id.ll_re_chat, "field 'llReChat'");
    // tv_replay_fb is looked up only for its click listener. No field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_replay_fb, "method 'scClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.scClick(p0);
        }
      });
  }

  /**
   * Nulls the same fourteen fields that bind set. The click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tvStatusBar = null;
    target.toolbarLeftIv = null;
    target.toolbarLeftTv = null;
    target.leftView = null;
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbarRightTv = null;
    target.rightView = null;
    target.toobarView = null;
    target.mRecyclerView = null;
    target.mRefreshlist = null;
    target.tdReplayFb = null;
    target.ivReplyXihan = null;
    target.llReChat = null;
  }
}
