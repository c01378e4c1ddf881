/*
 * Generated binder that connects the activity's annotated view fields to the inflated layout and
 * wires its one click handler. bind looks up each id in the source, casts the view into the
 * matching field on the target, and attaches a debounced listener to the send button that calls
 * onViewClicked. unbind later clears those same fields so the activity no longer holds the views.
 * The fields are therefore usable only between the two calls.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets the binder assign the target's package-private fields directly, so field
 * names and types in the activity have to stay in step with the assignments here.
 */
public class ChatVerificationSendActivity$$ViewBinder<T extends com.melbemex.focusing.activity.ChatVerificationSendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted description if
    // the id is absent from the source, and castView fails if the view's class does not fit the
    // field, so a layout missing any of these eighteen ids cannot be bound.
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
    view = finder.findRequiredView(source, R.id.iv_send_head, "field 'ivSendHead'");
    target.ivSendHead = finder.castView(view, R.id.iv_send_head, "field 'ivSendHead'");
    view = finder.findRequiredView(source, R.id.tv_send_name, "field 'tvSendName'");
    target.tvSendName = finder.castView(view, R.id.tv_send_name, "field 'tvSendName'");
    view = finder.findRequiredView(source, R.id.tv_send_gold, "field 'tvSendGold'");
    target.tvSendGold = finder.castView(view, R.id.tv_send_gold, "field 'tvSendGold'");
    view = finder.findRequiredView(source, R.id.tv_send_golds, "field 'tvSendGolds'");
    target.tvSendGolds = finder.castView(view, R.id.tv_send_golds, "field 'tvSendGolds'");
    view = finder.findRequiredView(source, R.id.chat_sing_top, "field 'chatSingTop'");
    target.chatSingTop = finder.castView(view, R.id.chat_sing_top, "field 'chatSingTop'");
    view = finder.findRequiredView(source, R.id.send_tips, "field 'sendTips'");
    target.sendTips = finder.castView(view, R.id.send_tips, "field 'sendTips'");
    view = finder.findRequiredView(source, R.id.send_ed_content, "field 'sendEdContent'");
    target.sendEdContent = finder.castView(view, R.id.send_ed_content, "field 'sendEdContent'");
    // This description names the method as well because the same view carries both the field
    // binding and the click binding.
    view = finder.findRequiredView(source, R.id.btn_chat_v_send, "field 'btnChatVSend' and method 'onViewClicked'");
    target.btnChatVSend = finder.castView(view, R.id.btn_chat_v_send, "field 'btnChatVSend'");
    // The listener is set on the raw view. DebouncingOnClickListener drops a click that arrives
    // before the main thread has handled the previous one, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls all eighteen fields set in bind but leaves the click listener on the button. After this
   * call, any access to these fields from the activity gets null.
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
    target.toolbarMain = null;
    target.ivSendHead = null;
    target.tvSendName = null;
    target.tvSendGold = null;
    target.tvSendGolds = null;
    target.chatSingTop = null;
    target.sendTips = null;
    target.sendEdContent = null;
    target.btnChatVSend = null;
  }
}
