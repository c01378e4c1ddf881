/*
 * Connects the detail activity's layout views to its fields and sends its clicks to one handler.
 * bind looks up each required id in source, casts it and stores it in the matching field of
 * target. The avatar, detailGuanzu, ll_sc, ll_fx and ll_pl views also get a listener that calls
 * target.onViewClicked. unbind later clears the eleven fields that bind set.
 */
package com.melbemex.focusing.activity.sproduct;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.melbemex.focusing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class YouDetailsActivity$$ViewBinder<T extends YouDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only appears in the failure message: a missing id makes the
        // lookup fail rather than leave the field null, so the layout must contain every id bound
        // here.
        view = finder.findRequiredView(source, R.id.detail_avatar, "field 'detailAvatar' and method 'onViewClicked'");
        target.detailAvatar = finder.castView(view, R.id.detail_avatar, "field 'detailAvatar'");
        // The debouncing listener drops repeat clicks that arrive before the first one is handled,
        // so one quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_nick, "field 'detailNick'");
        target.detailNick = finder.castView(view, R.id.detail_nick, "field 'detailNick'");
        view = finder.findRequiredView(source, R.id.mine_title, "field 'mineTitle'");
        target.mineTitle = finder.castView(view, R.id.mine_title, "field 'mineTitle'");
        view = finder.findRequiredView(source, R.id.tv_de_time, "field 'tvDeTime'");
        target.tvDeTime = finder.castView(view, R.id.tv_de_time, "field 'tvDeTime'");
        // detailGuanzu is bound both as a field and for clicks, so the handler can change its text
        // after a follow request.
        view = finder.findRequiredView(source, R.id.detail_guanzu, "field 'detailGuanzu' and method 'onViewClicked'");
        target.detailGuanzu = finder.castView(view, R.id.detail_guanzu, "field 'detailGuanzu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_title, "field 'detailTitle'");
        target.detailTitle = finder.castView(view, R.id.detail_title, "field 'detailTitle'");
        view = finder.findRequiredView(source, R.id.webview_content, "field 'webviewContent'");
        target.webviewContent = finder.castView(view, R.id.webview_content, "field 'webviewContent'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.iv_reply_xihan, "field 'iv_reply_xihan'");
        target.iv_reply_xihan = finder.castView(view, R.id.iv_reply_xihan, "field 'iv_reply_xihan'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
        view = finder.findRequiredView(source, R.id.tv_fnum, "field 'tv_fnum'");
        target.tv_fnum = finder.castView(view, R.id.tv_fnum, "field 'tv_fnum'");
        // ll_sc, ll_fx and ll_pl are bound only for clicks; no field holds them, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_sc, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_fx, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // their views.
        target.detailAvatar = null;
        target.detailNick = null;
        target.mineTitle = null;
        target.tvDeTime = null;
        target.detailGuanzu = null;
        target.detailTitle = null;
        target.webviewContent = null;
        target.scrollView = null;
        target.iv_reply_xihan = null;
        target.tv_num = null;
        target.tv_fnum = null;
    }
}
