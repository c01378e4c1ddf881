/*
 * Connects MineFragment to its inflated layout. bind looks up each required view in source by
 * resource id and casts it into the matching field of target. For tappable ids it also attaches a
 * DebouncingOnClickListener that forwards the click to target.onViewClicked, so every tap ends in
 * one switch on the view id. Some ids are wired for clicks only and are never stored in a field.
 * unbind sets back to null exactly the fields that bind assigned and leaves the listeners on the
 * views. bind has to run before the fragment reads any of these fields.
 */
package com.melbemex.focusing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

/**
 * The type bound T extends MineFragment lets bind and unbind assign the fragment's package-private
 * view fields directly, so this class has to stay in the fragment's package.
 */
public class MineFragment$$ViewBinder<T extends com.melbemex.focusing.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root handed to finder. Every lookup here is required, so a layout lacking any
   * listed id makes binding fail with an error quoting the description string, and nothing after
   * that id gets wired.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused: each step looks a view up, optionally stores it in a field and
    // optionally attaches a listener before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.pzv, "field 'pzv'");
    // castView casts to the declared type of pzv, a PullZoomView; a view of another class under
    // this id makes binding fail instead of leaving a wrongly typed field.
    target.pzv = finder.castView(view, R.id.pzv, "field 'pzv'");
    view = finder.findRequiredView(source, R.id.tv_mine_glod, "field 'tv_mine_glod'");
    target.tv_mine_glod = finder.castView(view, R.id.tv_mine_glod, "field 'tv_mine_glod'");
    // icon_head is both stored and tappable, so its description names the field and the method,
    // and the listener below goes on the same view object just stored in iconHead.
    view = finder.findRequiredView(source, R.id.icon_head, "field 'iconHead' and method 'onViewClicked'");
    target.iconHead = finder.castView(view, R.id.icon_head, "field 'iconHead'");
    // DebouncingOnClickListener drops a click that arrives before an earlier one from any such
    // listener has been handled on the main thread, so a quick double tap opens one activity, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is a final parameter so the anonymous listener can capture it; every listener in
        // this method calls the same onViewClicked, which tells the views apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_nick, "field 'iconNick' and method 'onViewClicked'");
    target.iconNick = finder.castView(view, R.id.icon_nick, "field 'iconNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mineTitle is the badge image whose visibility and background refreshUi switches by audit
    // type; here it is only stored.
    view = finder.findRequiredView(source, R.id.mine_title, "field 'mineTitle'");
    target.mineTitle = finder.castView(view, R.id.mine_title, "field 'mineTitle'");
    view = finder.findRequiredView(source, R.id.ll_mine_nicl, "field 'llMineNicl'");
    target.llMineNicl = finder.castView(view, R.id.ll_mine_nicl, "field 'llMineNicl'");
    view = finder.findRequiredView(source, R.id.tv_mine_fans, "field 'tvMineFans'");
    target.tvMineFans = finder.castView(view, R.id.tv_mine_fans, "field 'tvMineFans'");
    view = finder.findRequiredView(source, R.id.tv_mine_foucs, "field 'tvMineFoucs'");
    target.tvMineFoucs = finder.castView(view, R.id.tv_mine_foucs, "field 'tvMineFoucs'");
    view = finder.findRequiredView(source, R.id.tv_mine_collect, "field 'tvMineCollect'");
    target.tvMineCollect = finder.castView(view, R.id.tv_mine_collect, "field 'tvMineCollect'");
    // re_center_collect and re_mine_click8 reach the same case in onViewClicked, so both open
    // HistoryPayActivity with pager 3.
    view = finder.findRequiredView(source, R.id.re_center_collect, "field 'reCenterCollect' and method 'onViewClicked'");
    target.reCenterCollect = finder.castView(view, R.id.re_center_collect, "field 'reCenterCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_tv_msg, "field 'imgTvMsg' and method 'onViewClicked'");
    target.imgTvMsg = finder.castView(view, R.id.img_tv_msg, "field 'imgTvMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // reMineTitler, like llMineNicl, the ivMineL icons and the tvMineContent texts, is stored
    // only, with no listener; unbind clears it like the others.
    view = finder.findRequiredView(source, R.id.re_mine_titler, "field 'reMineTitler'");
    target.reMineTitler = finder.castView(view, R.id.re_mine_titler, "field 'reMineTitler'");
    view = finder.findRequiredView(source, R.id.tv_mine_sui, "field 'tvMineSui' and method 'onViewClicked'");
    target.tvMineSui = finder.castView(view, R.id.tv_mine_sui, "field 'tvMineSui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_video, "field 'tvMineVideo' and method 'onViewClicked'");
    target.tvMineVideo = finder.castView(view, R.id.tv_mine_video, "field 'tvMineVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows 1 to 7 repeat one pattern: icon field, text field, then the tappable row container. Row
    // 2 also carries the level, experience and score texts that refreshUi fills.
    view = finder.findRequiredView(source, R.id.iv_mine_l1, "field 'ivMineL1'");
    target.ivMineL1 = finder.castView(view, R.id.iv_mine_l1, "field 'ivMineL1'");
    view = finder.findRequiredView(source, R.id.tv_mine_content1, "field 'tvMineContent1'");
    target.tvMineContent1 = finder.castView(view, R.id.tv_mine_content1, "field 'tvMineContent1'");
    view = finder.findRequiredView(source, R.id.re_mine_click1, "field 'reMineClick1' and method 'onViewClicked'");
    target.reMineClick1 = finder.castView(view, R.id.re_mine_click1, "field 'reMineClick1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mine_l2, "field 'ivMineL2'");
    target.ivMineL2 = finder.castView(view, R.id.iv_mine_l2, "field 'ivMineL2'");
    view = finder.findRequiredView(source, R.id.tv_mine_content2, "field 'tvMineContent2'");
    target.tvMineContent2 = finder.castView(view, R.id.tv_mine_content2, "field 'tvMineContent2'");
    view = finder.findRequiredView(source, R.id.tv_mine_right2, "field 'tvMineRight2'");
    target.tvMineRight2 = finder.castView(view, R.id.tv_mine_right2, "field 'tvMineRight2'");
    view = finder.findRequiredView(source, R.id.tv_mine_level, "field 'tvMineLevel'");
    target.tvMineLevel = finder.castView(view, R.id.tv_mine_level, "field 'tvMineLevel'");
    view = finder.findRequiredView(source, R.id.tv_mine_jingyan, "field 'tvMineJingyan'");
    target.tvMineJingyan = finder.castView(view, R.id.tv_mine_jingyan, "field 'tvMineJingyan'");
    view = finder.findRequiredView(source, R.id.tv_mine_level2, "field 'tvMineLevel2'");
    target.tvMineLevel2 = finder.castView(view, R.id.tv_mine_level2, "field 'tvMineLevel2'");
    view = finder.findRequiredView(source, R.id.re_mine_click2, "field 'reMineClick2' and method 'onViewClicked'");
    target.reMineClick2 = finder.castView(view, R.id.re_mine_click2, "field 'reMineClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mine_l3, "field 'ivMineL3'");
    target.ivMineL3 = finder.castView(view, R.id.iv_mine_l3, "field 'ivMineL3'");
    view = finder.findRequiredView(source, R.id.tv_mine_content3, "field 'tvMineContent3'");
    target.tvMineContent3 = finder.castView(view, R.id.tv_mine_content3, "field 'tvMineContent3'");
    view = finder.findRequiredView(source, R.id.re_mine_click3, "field 'reMineClick3' and method 'onViewClicked'");
    target.reMineClick3 = finder.castView(view, R.id.re_mine_click3, "field 'reMineClick3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mine_l4, "field 'ivMineL4'");
    target.ivMineL4 = finder.castView(view, R.id.iv_mine_l4, "field 'ivMineL4'");
    view = finder.findRequiredView(source, R.id.tv_mine_content4, "field 'tvMineContent4'");
    target.tvMineContent4 = finder.castView(view, R.id.tv_mine_content4, "field 'tvMineContent4'");
    view = finder.findRequiredView(source, R.id.re_mine_click4, "field 'reMineClick4' and method 'onViewClicked'");
    target.reMineClick4 = finder.castView(view, R.id.re_mine_click4, "field 'reMineClick4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mine_l5, "field 'ivMineL5'");
    target.ivMineL5 = finder.castView(view, R.id.iv_mine_l5, "field 'ivMineL5'");
    view = finder.findRequiredView(source, R.id.tv_mine_content5, "field 'tvMineContent5'");
    target.tvMineContent5 = finder.castView(view, R.id.tv_mine_content5, "field 'tvMineContent5'");
    view = finder.findRequiredView(source, R.id.re_mine_click5, "field 'reMineClick5' and method 'onViewClicked'");
    target.reMineClick5 = finder.castView(view, R.id.re_mine_click5, "field 'reMineClick5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mine_l6, "field 'ivMineL6'");
    target.ivMineL6 = finder.castView(view, R.id.iv_mine_l6, "field 'ivMineL6'");
    view = finder.findRequiredView(source, R.id.tv_mine_content6, "field 'tvMineContent6'");
    target.tvMineContent6 = finder.castView(view, R.id.tv_mine_content6, "field 'tvMineContent6'");
    view = finder.findRequiredView(source, R.id.re_mine_click6, "field 'reMineClick6' and method 'onViewClicked'");
    target.reMineClick6 = finder.castView(view, R.id.re_mine_click6, "field 'reMineClick6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mine_l7, "field 'ivMineL7'");
    target.ivMineL7 = finder.castView(view, R.id.iv_mine_l7, "field 'ivMineL7'");
    view = finder.findRequiredView(source, R.id.tv_mine_content7, "field 'tvMineContent7'");
    target.tvMineContent7 = finder.castView(view, R.id.tv_mine_content7, "field 'tvMineContent7'");
    // reMineClick7 gets a listener, yet onViewClicked has no case for its id, so while canClick is
    // set a tap on it does nothing.
    view = finder.findRequiredView(source, R.id.re_mine_click7, "field 'reMineClick7' and method 'onViewClicked'");
    target.reMineClick7 = finder.castView(view, R.id.re_mine_click7, "field 'reMineClick7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // scorMSui is the last stored view; unbind clears the fields assigned above in this same
    // order.
    view = finder.findRequiredView(source, R.id.scor_m_sui, "field 'scorMSui'");
    target.scorMSui = finder.castView(view, R.id.scor_m_sui, "field 'scorMSui'");
    // From here on, views only get a listener. Their description names just the method and no
    // field is assigned, so unbind has nothing to clear for them, and the fragment reaches them
    // only through the View argument of the click.
    view = finder.findRequiredView(source, R.id.re_mine_click_yqm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mine_chongzhi leads to WalletGoldAddActivity with wallType 1 in onViewClicked.
    view = finder.findRequiredView(source, R.id.mine_chongzhi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fragment_mine_fans and fragment_mine_focus both open FocusAndFensActivity; only the title
    // extra differs.
    view = finder.findRequiredView(source, R.id.fragment_mine_fans, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_mine_focus, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // re_center_click_you, re_center_click5 and re_center_click10 map to YouListActivity,
    // MyWalletActivity and PresentRecordActivity in onViewClicked.
    view = finder.findRequiredView(source, R.id.re_center_click_you, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_center_click5, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_center_click10, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_mine_center shares the case of icon_head and icon_nick, which opens MyCenterActivity
    // only when isLogin holds.
    view = finder.findRequiredView(source, R.id.img_mine_center, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_mine_click8, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listener; at this point all 23 ids in the fragment's @OnClick list are wired.
    view = finder.findRequiredView(source, R.id.re_mine_click_invitation, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all 40 fields that bind set, so the fragment no longer holds references to its views.
   * Listener-only views were never stored, and no listener is removed here.
   */
  @Override public void unbind(T target) {
    target.pzv = null;
    target.tv_mine_glod = null;
    target.iconHead = null;
    target.iconNick = null;
    target.mineTitle = null;
    target.llMineNicl = null;
    target.tvMineFans = null;
    target.tvMineFoucs = null;
    target.tvMineCollect = null;
    target.reCenterCollect = null;
    target.imgTvMsg = null;
    target.reMineTitler = null;
    target.tvMineSui = null;
    target.tvMineVideo = null;
    target.ivMineL1 = null;
    target.tvMineContent1 = null;
    target.reMineClick1 = null;
    target.ivMineL2 = null;
    target.tvMineContent2 = null;
    target.tvMineRight2 = null;
    target.tvMineLevel = null;
    target.tvMineJingyan = null;
    target.tvMineLevel2 = null;
    target.reMineClick2 = null;
    target.ivMineL3 = null;
    target.tvMineContent3 = null;
    target.reMineClick3 = null;
    target.ivMineL4 = null;
    target.tvMineContent4 = null;
    target.reMineClick4 = null;
    target.ivMineL5 = null;
    target.tvMineContent5 = null;
    target.reMineClick5 = null;
    target.ivMineL6 = null;
    target.tvMineContent6 = null;
    target.reMineClick6 = null;
    target.ivMineL7 = null;
    target.tvMineContent7 = null;
    target.reMineClick7 = null;
    target.scorMSui = null;
  }
}
