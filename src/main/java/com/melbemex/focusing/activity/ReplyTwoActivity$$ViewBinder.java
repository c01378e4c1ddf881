/*
 * Connects ReplyTwoActivity's view fields to the inflated layout and sends three taps to its
 * onViewClicked handler. bind looks up each id through the ButterKnife Finder, casts the view to
 * the field's declared type and stores it on the target. The quoted description strings only label
 * the lookup in error messages. unbind clears the same eleven fields so the activity no longer
 * holds the views after teardown. The two methods must stay in step: a field added to bind needs a
 * matching null in unbind.
 */
package com.melbemex.focusing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.focusing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReplyTwoActivity$$ViewBinder<T extends ReplyTwoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout without one of these ids fails here instead of
        // leaving the field null.
        view = finder.findRequiredView(source, R.id.listView_main, "field 'listViewMain'");
        target.listViewMain = (RecyclerView) finder.castView(view, R.id.listView_main, "field 'listViewMain'");
        view = finder.findRequiredView(source, R.id.trl_refresh_list, "field 'mRefreshlist'");
        target.mRefreshlist = (TwinklingRefreshLayout) finder.castView(view, R.id.trl_refresh_list, "field 'mRefreshlist'");
        view = finder.findRequiredView(source, R.id.ll_re_chat, "field 'llReChat'");
        target.llReChat = (LinearLayout) finder.castView(view, R.id.ll_re_chat, "field 'llReChat'");
        view = finder.findRequiredView(source, R.id.ll_ll_dz, "field 'll_ll_dz' and method 'onViewClicked'");
        target.ll_ll_dz = (LinearLayout) finder.castView(view, R.id.ll_ll_dz, "field 'll_ll_dz'");
        // The listener goes on the same view object stored in ll_ll_dz and forwards to the single
        // onViewClicked method, which switches on the view id. The debouncing base class drops a
        // click that arrives before the previous one has been handled, so a quick double tap does
        // not send two like requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }


        });
        view = finder.findRequiredView(source, R.id.iv_reply_zhuanfa, "field 'ivReplyZhuanfa' and method 'onViewClicked'");
        target.ivReplyZhuanfa = (ImageView) finder.castView(view, R.id.iv_reply_zhuanfa, "field 'ivReplyZhuanfa'");
        // The share icon uses the same route; onViewClicked tells the three taps apart only by the
        // id of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }


        });
        view = finder.findRequiredView(source, R.id.tv_iv_dz, "field 'tv_iv_dz'");
        target.tv_iv_dz = (ImageView) finder.castView(view, R.id.tv_iv_dz, "field 'tv_iv_dz'");
        view = finder.findRequiredView(source, R.id.td_replay_fb, "field 'td_replay_fb'");
        target.td_replay_fb = (EditText) finder.castView(view, R.id.td_replay_fb, "field 'td_replay_fb'");
        view = finder.findRequiredView(source, R.id.iv_head_detail, "field 'ivHeadDetail'");
        target.ivHeadDetail = (CircleImageView) finder.castView(view, R.id.iv_head_detail, "field 'ivHeadDetail'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.iv_reply_xihan, "field 'iv_reply_xihan' and method 'onViewClicked'");
        target.iv_reply_xihan = (ImageView) finder.castView(view, R.id.iv_reply_xihan, "field 'iv_reply_xihan'");
        // The favourite icon is the third and last view routed to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }


        });

    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared, including the three whose click listeners remain
        // attached to their views.
        target.listViewMain = null;
        target.mRefreshlist = null;
        target.llReChat = null;
        target.ll_ll_dz = null;
        target.ivReplyZhuanfa = null;
        target.tv_iv_dz = null;
        target.td_replay_fb = null;
        target.ivHeadDetail = null;
        target.tvNickname = null;
        target.tv_content = null;
        target.iv_reply_xihan = null;
    }
}
