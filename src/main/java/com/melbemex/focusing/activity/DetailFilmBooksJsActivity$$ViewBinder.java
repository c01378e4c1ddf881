/*
 * Connects DetailFilmBooksJsActivity to its layout. bind looks up twenty views by id in source,
 * casts each one to the type of the matching field and stores it on the target. It also gives six
 * views a click listener that calls target.onViewClicked. Two of those six, iv_reply_comment and
 * iv_reply_zhuanfa, get only the listener and no field. unbind sets the twenty fields back to
 * null, and the listeners stay on the views.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

/**
 * T is bounded by the activity, so a subclass can be bound too. The fields it writes must be
 * visible from this package, so they cannot be private.
 */
public class DetailFilmBooksJsActivity$$ViewBinder<T extends com.melbemex.focusing.activity.DetailFilmBooksJsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Steps run in layout order and stop at the first failure. A required view that is absent, or
   * that has the wrong type, throws and leaves every later field unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener uses target and its own argument, not
    // this variable, so reassigning it does not change what a listener calls.
    View view;
    // The third argument is only the text put into the exception message when the id is not found
    // in source.
    view = finder.findRequiredView(source, R.id.webview_content, "field 'mWebView'");
    // castView casts to the declared type of mWebView, a BridgeWebView. A layout that puts another
    // view class under this id fails here instead of at first use.
    target.mWebView = finder.castView(view, R.id.webview_content, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.webview_body, "field 'flBody'");
    target.flBody = finder.castView(view, R.id.webview_body, "field 'flBody'");
    view = finder.findRequiredView(source, R.id.detail_title, "field 'detailTitle'");
    target.detailTitle = finder.castView(view, R.id.detail_title, "field 'detailTitle'");
    // The description names both the field and the method because this one view fills detailAvatar
    // and also receives the click listener below.
    view = finder.findRequiredView(source, R.id.detail_avatar, "field 'detailAvatar' and method 'onViewClicked'");
    target.detailAvatar = finder.castView(view, R.id.detail_avatar, "field 'detailAvatar'");
    // Every listener forwards to the same onViewClicked, which tells the views apart by getId().
    // DebouncingOnClickListener ignores further clicks on any such view until the main looper has
    // passed the current click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_nick, "field 'detailNick'");
    target.detailNick = finder.castView(view, R.id.detail_nick, "field 'detailNick'");
    view = finder.findRequiredView(source, R.id.detail_guanzu, "field 'detailGuanzu'");
    target.detailGuanzu = finder.castView(view, R.id.detail_guanzu, "field 'detailGuanzu'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.td_replay_fb, "field 'td_replay_fb' and method 'onViewClicked'");
    target.td_replay_fb = finder.castView(view, R.id.td_replay_fb, "field 'td_replay_fb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail_guankan, "field 'tvDetailGuankan'");
    target.tvDetailGuankan = finder.castView(view, R.id.tv_detail_guankan, "field 'tvDetailGuankan'");
    view = finder.findRequiredView(source, R.id.ll_detail_guankan, "field 'llDetailGuankan'");
    target.llDetailGuankan = finder.castView(view, R.id.ll_detail_guankan, "field 'llDetailGuankan'");
    view = finder.findRequiredView(source, R.id.detail_head, "field 'detail_head'");
    target.detail_head = finder.castView(view, R.id.detail_head, "field 'detail_head'");
    view = finder.findRequiredView(source, R.id.tv_detail_replay, "field 'tvDetailReplay'");
    target.tvDetailReplay = finder.castView(view, R.id.tv_detail_replay, "field 'tvDetailReplay'");
    view = finder.findRequiredView(source, R.id.ll_detail_replay, "field 'llDetailReplay'");
    target.llDetailReplay = finder.castView(view, R.id.ll_detail_replay, "field 'llDetailReplay'");
    view = finder.findRequiredView(source, R.id.tv_detail_xh, "field 'tvDetailXh'");
    target.tvDetailXh = finder.castView(view, R.id.tv_detail_xh, "field 'tvDetailXh'");
    view = finder.findRequiredView(source, R.id.ll_detail_xh, "field 'llDetailXh'");
    target.llDetailXh = finder.castView(view, R.id.ll_detail_xh, "field 'llDetailXh'");
    view = finder.findRequiredView(source, R.id.detail_dashang, "field 'detail_dashang' and method 'onViewClicked'");
    target.detail_dashang = finder.castView(view, R.id.detail_dashang, "field 'detail_dashang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reply_xihan, "field 'iv_reply_xihan' and method 'onViewClicked'");
    target.iv_reply_xihan = finder.castView(view, R.id.iv_reply_xihan, "field 'iv_reply_xihan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    // This view is needed only for its click, so it is looked up but not stored on the target.
    view = finder.findRequiredView(source, R.id.iv_reply_comment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reply_zhuanfa, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the twenty fields that bind set, so code running after this must treat them as
   * null, as finishRefresh does for refresh. The click listeners are not removed.
   */
  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.flBody = null;
    target.detailTitle = null;
    target.detailAvatar = null;
    target.detailNick = null;
    target.detailGuanzu = null;
    target.scrollView = null;
    target.mRecyclerView = null;
    target.refresh = null;
    target.td_replay_fb = null;
    target.tvDetailGuankan = null;
    target.llDetailGuankan = null;
    target.detail_head = null;
    target.tvDetailReplay = null;
    target.llDetailReplay = null;
    target.tvDetailXh = null;
    target.llDetailXh = null;
    target.detail_dashang = null;
    target.iv_reply_xihan = null;
    target.tv_num = null;
  }
}
