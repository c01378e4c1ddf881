/*
 * Binds the activity's fields to their layout views by id and attaches click listeners, and later
 * clears those fields again. For each id, bind looks up the view in the source, casts it to the
 * field's type and stores it on the target. For five ids, the same view also gets a debouncing
 * listener that passes the clicked view to onViewClicked, which then switches on the view id.
 * Three of those ids (detail_dashang, right_view1, btn_de_pay) get only a listener and no field.
 * unbind sets the 24 bound fields to null but leaves the listeners on the views.
 */
package com.melbemex.focusing.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.focusing.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The generic bound lets the binder also serve subclasses of DetailWikiActivity, since it only
 * touches fields and methods declared there.
 */
public class DetailWikiActivity$$ViewBinder<T extends DetailWikiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once after the layout is set, before the activity reads any bound field. Every lookup is
   * required, so a layout missing any of these ids makes binding fail with the quoted description
   * instead of leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView or setOnClickListener call must come
    // right after its own findRequiredView.
    View view;
    // findRequiredView resolves the id inside source, and castView converts the view to the
    // field's declared type; a layout whose view has a different class fails here with the same
    // field description.
    view = finder.findRequiredView(source, R.id.tv_status_bar, "field 'tvStatusBar'");
    target.tvStatusBar = finder.castView(view, R.id.tv_status_bar, "field 'tvStatusBar'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv1, "field 'toolbar_right_iv1'");
    target.toolbar_right_iv1 = finder.castView(view, R.id.toolbar_right_iv1, "field 'toolbar_right_iv1'");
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
    // The description names both the field and the method because this one view is stored in
    // rightView and also gets a click listener.
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView' and method 'onViewClicked'");
    target.rightView = finder.castView(view, R.id.right_view, "field 'rightView'");
    // The ButterKnife debouncing listener drops rapid repeat clicks and calls doClick only for the
    // click it accepts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, so onViewClicked can tell the five sources
        // apart by getId.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toobar_view, "field 'toobarView'");
    target.toobarView = finder.castView(view, R.id.toobar_view, "field 'toobarView'");
    // The activity destroys this WebView and sets the field to null in its own onDestroy.
    view = finder.findRequiredView(source, R.id.webview_content, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview_content, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_detail_guankan, "field 'tvDetailGuankan'");
    target.tvDetailGuankan = finder.castView(view, R.id.tv_detail_guankan, "field 'tvDetailGuankan'");
    view = finder.findRequiredView(source, R.id.ll_detail_guankan, "field 'llDetailGuankan'");
    target.llDetailGuankan = finder.castView(view, R.id.ll_detail_guankan, "field 'llDetailGuankan'");
    view = finder.findRequiredView(source, R.id.tv_detail_xh, "field 'tvDetailXh'");
    target.tvDetailXh = finder.castView(view, R.id.tv_detail_xh, "field 'tvDetailXh'");
    view = finder.findRequiredView(source, R.id.ll_detail_xh, "field 'llDetailXh'");
    target.llDetailXh = finder.castView(view, R.id.ll_detail_xh, "field 'llDetailXh'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The refresh layout is the field that the activity's finishRefresh checks for null before
    // using it.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.ll_de_pay, "field 'll_de_pay'");
    target.ll_de_pay = finder.castView(view, R.id.ll_de_pay, "field 'll_de_pay'");
    view = finder.findRequiredView(source, R.id.detail_title, "field 'detailTitle'");
    target.detailTitle = finder.castView(view, R.id.detail_title, "field 'detailTitle'");
    view = finder.findRequiredView(source, R.id.detail_avatar, "field 'detailAvatar' and method 'onViewClicked'");
    target.detailAvatar = finder.castView(view, R.id.detail_avatar, "field 'detailAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_nick, "field 'detailNick'");
    target.detailNick = finder.castView(view, R.id.detail_nick, "field 'detailNick'");
    view = finder.findRequiredView(source, R.id.tv_de_time, "field 'tv_de_time'");
    target.tv_de_time = finder.castView(view, R.id.tv_de_time, "field 'tv_de_time'");
    view = finder.findRequiredView(source, R.id.mine_title, "field 'mine_title'");
    target.mine_title = finder.castView(view, R.id.mine_title, "field 'mine_title'");
    // This view is still required even though no field keeps it, so the layout must contain it for
    // the click binding to work.
    view = finder.findRequiredView(source, R.id.detail_dashang, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_view1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_de_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared. Code that runs after unbinding, such as a late network callback, sees
   * null for each of these views.
   */
  @Override
  public void unbind(T target) {
    target.tvStatusBar = null;
    target.toolbar_right_iv1 = null;
    target.toolbarLeftIv = null;
    target.toolbarLeftTv = null;
    target.leftView = null;
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbarRightTv = null;
    target.rightView = null;
    target.toobarView = null;
    target.webView = null;
    target.tvDetailGuankan = null;
    target.llDetailGuankan = null;
    target.tvDetailXh = null;
    target.llDetailXh = null;
    target.mRecyclerView = null;
    target.scrollView = null;
    target.refresh = null;
    target.ll_de_pay = null;
    target.detailTitle = null;
    target.detailAvatar = null;
    target.detailNick = null;
    target.tv_de_time = null;
    target.mine_title = null;
  }
}
