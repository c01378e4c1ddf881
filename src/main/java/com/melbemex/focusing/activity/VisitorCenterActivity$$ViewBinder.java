/*
 * Connects VisitorCenterActivity's annotated view fields and click handlers to the views of an
 * inflated layout, and clears those fields again. bind looks up every id in source through the
 * finder, casts each view to its field's type and stores it on target. It also hangs a debouncing
 * click listener on six of those views that forwards to one of target's two onViewClicked
 * overloads. unbind sets each field that bind assigned back to null, so the fields hold views only
 * between a bind and the next unbind.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

/**
 * Generic over T so the same binder serves VisitorCenterActivity and any subclass of it;
 * ButterKnife finds this class from the target's class name plus the $$ViewBinder suffix.
 */
public class VisitorCenterActivity$$ViewBinder<T extends VisitorCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what finder searches, such as the activity or a root view. findRequiredView throws
   * instead of returning null when an id is absent, so a layout missing any of these ids stops
   * bind at that lookup and leaves the later fields unassigned. The quoted strings only name the
   * member in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each click listener is attached to the view just
    // found, before the next lookup overwrites the variable.
    View view;
    view = finder.findRequiredView(source, R.id.pzv, "field 'pzv'");
    // castView casts to the declared field type, here PullZoomView; a view of another class raises
    // an error naming 'pzv' rather than a bare ClassCastException.
    target.pzv = finder.castView(view, R.id.pzv, "field 'pzv'");
    view = finder.findRequiredView(source, R.id.ll_v_left_b, "field 'llVLeftB'");
    target.llVLeftB = finder.castView(view, R.id.ll_v_left_b, "field 'llVLeftB'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.icon_head, "field 'iconHead'");
    target.iconHead = finder.castView(view, R.id.icon_head, "field 'iconHead'");
    view = finder.findRequiredView(source, R.id.icon_nick, "field 'iconNick'");
    target.iconNick = finder.castView(view, R.id.icon_nick, "field 'iconNick'");
    view = finder.findRequiredView(source, R.id.tv_vis_id, "field 'tv_vis_id'");
    target.tv_vis_id = finder.castView(view, R.id.tv_vis_id, "field 'tv_vis_id'");
    view = finder.findRequiredView(source, R.id.mine_title, "field 'mineTitle'");
    target.mineTitle = finder.castView(view, R.id.mine_title, "field 'mineTitle'");
    view = finder.findRequiredView(source, R.id.ll_v_cz, "field 'llVCz'");
    target.llVCz = finder.castView(view, R.id.ll_v_cz, "field 'llVCz'");
    view = finder.findRequiredView(source, R.id.tv_mine_fans, "field 'tvMineFans'");
    target.tvMineFans = finder.castView(view, R.id.tv_mine_fans, "field 'tvMineFans'");
    view = finder.findRequiredView(source, R.id.tv_vis_level, "field 'tv_vis_level'");
    target.tv_vis_level = finder.castView(view, R.id.tv_vis_level, "field 'tv_vis_level'");
    view = finder.findRequiredView(source, R.id.tv_mine_foucs, "field 'tvMineFoucs'");
    target.tvMineFoucs = finder.castView(view, R.id.tv_mine_foucs, "field 'tvMineFoucs'");
    view = finder.findRequiredView(source, R.id.tv_mine_collect, "field 'tvMineCollect'");
    target.tvMineCollect = finder.castView(view, R.id.tv_mine_collect, "field 'tvMineCollect'");
    view = finder.findRequiredView(source, R.id.vis_address, "field 'vis_address'");
    target.vis_address = finder.castView(view, R.id.vis_address, "field 'vis_address'");
    view = finder.findRequiredView(source, R.id.re_center_collect, "field 'reCenterCollect'");
    target.reCenterCollect = finder.castView(view, R.id.re_center_collect, "field 'reCenterCollect'");
    // This view is both a field and a click target, so its description names the method too, for
    // the lookup error message.
    view = finder.findRequiredView(source, R.id.img_tv_msg, "field 'imgTvMsg' and method 'onViewClicked'");
    target.imgTvMsg = finder.castView(view, R.id.img_tv_msg, "field 'imgTvMsg'");
    // DebouncingOnClickListener drops a click that arrives before the re-enable task posted by the
    // previous click of any such listener has run, so a fast double tap reaches the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This view alone routes to the no-argument onViewClicked, which finishes the activity
        // without the data and login checks that the View overload makes.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.re_mine_titler, "field 'reMineTitler'");
    target.reMineTitler = finder.castView(view, R.id.re_mine_titler, "field 'reMineTitler'");
    // The follow button's click reaches mGuanzhu through the View overload's switch on the view
    // id.
    view = finder.findRequiredView(source, R.id.btn_vis_guanzhu, "field 'btnVisGuanzhu' and method 'onViewClicked'");
    target.btnVisGuanzhu = finder.castView(view, R.id.btn_vis_guanzhu, "field 'btnVisGuanzhu'");
    // This listener and the ones below pass the clicked view along, because the View overload
    // chooses its action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.visit_ll_add, "field 'visitLlAdd'");
    target.visitLlAdd = finder.castView(view, R.id.visit_ll_add, "field 'visitLlAdd'");
    view = finder.findRequiredView(source, R.id.ll_mine_nicl, "field 'llMineNicl'");
    // No cast here: the field is declared as plain View, so the found view is stored as is.
    target.llMineNicl = view;
    view = finder.findRequiredView(source, R.id.tv_mine_glod, "field 'tvMineGlod'");
    target.tvMineGlod = finder.castView(view, R.id.tv_mine_glod, "field 'tvMineGlod'");
    // The chat button's click reaches addContact through the same switch as the follow button.
    view = finder.findRequiredView(source, R.id.btn_vis_si, "field 'btnVisSi' and method 'onViewClicked'");
    target.btnVisSi = finder.castView(view, R.id.btn_vis_si, "field 'btnVisSi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.visitor_bottom2, "field 'visitorBottom2'");
    target.visitorBottom2 = finder.castView(view, R.id.visitor_bottom2, "field 'visitorBottom2'");
    view = finder.findRequiredView(source, R.id.visitor_bottom, "field 'visitorBottom'");
    target.visitorBottom = finder.castView(view, R.id.visitor_bottom, "field 'visitorBottom'");
    // Items 1 to 4 each repeat one block of ids: type label, title, image, video icon, inner
    // layout, browse count, browse label, time, dp, delete icon, and the outer item layout, which
    // is the only one of them made clickable.
    view = finder.findRequiredView(source, R.id.item_type1, "field 'itemType1'");
    target.itemType1 = finder.castView(view, R.id.item_type1, "field 'itemType1'");
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.tv_title1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.iv_imgs1, "field 'ivImgs1'");
    target.ivImgs1 = finder.castView(view, R.id.iv_imgs1, "field 'ivImgs1'");
    view = finder.findRequiredView(source, R.id.item_mine_video1, "field 'itemMineVideo1'");
    target.itemMineVideo1 = finder.castView(view, R.id.item_mine_video1, "field 'itemMineVideo1'");
    view = finder.findRequiredView(source, R.id.item_re1, "field 'itemRe1'");
    target.itemRe1 = finder.castView(view, R.id.item_re1, "field 'itemRe1'");
    view = finder.findRequiredView(source, R.id.item_tv_left_browse_num1, "field 'itemTvLeftBrowseNum1'");
    target.itemTvLeftBrowseNum1 = finder.castView(view, R.id.item_tv_left_browse_num1, "field 'itemTvLeftBrowseNum1'");
    view = finder.findRequiredView(source, R.id.item_tv_left_browse1, "field 'itemTvLeftBrowse1'");
    target.itemTvLeftBrowse1 = finder.castView(view, R.id.item_tv_left_browse1, "field 'itemTvLeftBrowse1'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'");
    target.tvTime1 = finder.castView(view, R.id.tv_time1, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.item_tv_dp1, "field 'itemTvDp1'");
    target.itemTvDp1 = finder.castView(view, R.id.item_tv_dp1, "field 'itemTvDp1'");
    view = finder.findRequiredView(source, R.id.item_mine_delete1, "field 'itemMineDelete1'");
    target.itemMineDelete1 = finder.castView(view, R.id.item_mine_delete1, "field 'itemMineDelete1'");
    // In the activity's switch a click on item 1 goes to addprivate, while items 2 to 4 open a
    // list screen.
    view = finder.findRequiredView(source, R.id.item_vis1, "field 'itemVis1' and method 'onViewClicked'");
    target.itemVis1 = finder.castView(view, R.id.item_vis1, "field 'itemVis1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_type2, "field 'itemType2'");
    target.itemType2 = finder.castView(view, R.id.item_type2, "field 'itemType2'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tv_title2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.iv_imgs2, "field 'ivImgs2'");
    target.ivImgs2 = finder.castView(view, R.id.iv_imgs2, "field 'ivImgs2'");
    view = finder.findRequiredView(source, R.id.item_mine_video2, "field 'itemMineVideo2'");
    target.itemMineVideo2 = finder.castView(view, R.id.item_mine_video2, "field 'itemMineVideo2'");
    view = finder.findRequiredView(source, R.id.item_re2, "field 'itemRe2'");
    target.itemRe2 = finder.castView(view, R.id.item_re2, "field 'itemRe2'");
    view = finder.findRequiredView(source, R.id.item_tv_left_browse_num2, "field 'itemTvLeftBrowseNum2'");
    target.itemTvLeftBrowseNum2 = finder.castView(view, R.id.item_tv_left_browse_num2, "field 'itemTvLeftBrowseNum2'");
    view = finder.findRequiredView(source, R.id.item_tv_left_browse2, "field 'itemTvLeftBrowse2'");
    target.itemTvLeftBrowse2 = finder.castView(view, R.id.item_tv_left_browse2, "field 'itemTvLeftBrowse2'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tvTime2'");
    target.tvTime2 = finder.castView(view, R.id.tv_time2, "field 'tvTime2'");
    view = finder.findRequiredView(source, R.id.item_tv_dp2, "field 'itemTvDp2'");
    target.itemTvDp2 = finder.castView(view, R.id.item_tv_dp2, "field 'itemTvDp2'");
    view = finder.findRequiredView(source, R.id.item_mine_delete2, "field 'itemMineDelete2'");
    target.itemMineDelete2 = finder.castView(view, R.id.item_mine_delete2, "field 'itemMineDelete2'");
    // A click on item 2 opens the user's list with page 3 and the noclick flag set.
    view = finder.findRequiredView(source, R.id.item_vis2, "field 'itemVis2' and method 'onViewClicked'");
    target.itemVis2 = finder.castView(view, R.id.item_vis2, "field 'itemVis2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // R.id.view sits between the item 2 and item 3 blocks, belongs to neither, and like llMineNicl
    // is stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.item_type3, "field 'itemType3'");
    target.itemType3 = finder.castView(view, R.id.item_type3, "field 'itemType3'");
    view = finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
    target.tvTitle3 = finder.castView(view, R.id.tv_title3, "field 'tvTitle3'");
    view = finder.findRequiredView(source, R.id.iv_imgs3, "field 'ivImgs3'");
    target.ivImgs3 = finder.castView(view, R.id.iv_imgs3, "field 'ivImgs3'");
    view = finder.findRequiredView(source, R.id.item_mine_video3, "field 'itemMineVideo3'");
    target.itemMineVideo3 = finder.castView(view, R.id.item_mine_video3, "field 'itemMineVideo3'");
    view = finder.findRequiredView(source, R.id.item_re3, "field 'itemRe3'");
    target.itemRe3 = finder.castView(view, R.id.item_re3, "field 'itemRe3'");
    view = finder.findRequiredView(source, R.id.item_tv_left_browse_num3, "field 'itemTvLeftBrowseNum3'");
    target.itemTvLeftBrowseNum3 = finder.castView(view, R.id.item_tv_left_browse_num3, "field 'itemTvLeftBrowseNum3'");
    view = finder.findRequiredView(source, R.id.item_tv_left_browse3, "field 'itemTvLeftBrowse3'");
    target.itemTvLeftBrowse3 = finder.castView(view, R.id.item_tv_left_browse3, "field 'itemTvLeftBrowse3'");
    view = finder.findRequiredView(source, R.id.tv_time3, "field 'tvTime3'");
    target.tvTime3 = finder.castView(view, R.id.tv_time3, "field 'tvTime3'");
    view = finder.findRequiredView(source, R.id.item_tv_dp3, "field 'itemTvDp3'");
    target.itemTvDp3 = finder.castView(view, R.id.item_tv_dp3, "field 'itemTvDp3'");
    view = finder.findRequiredView(source, R.id.item_mine_delete3, "field 'itemMineDelete3'");
    target.itemMineDelete3 = finder.castView(view, R.id.item_mine_delete3, "field 'itemMineDelete3'");
    // A click on item 3 opens the user's list with page 2.
    view = finder.findRequiredView(source, R.id.item_vis3, "field 'itemVis3' and method 'onViewClicked'");
    target.itemVis3 = finder.castView(view, R.id.item_vis3, "field 'itemVis3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_type4, "field 'itemType4'");
    target.itemType4 = finder.castView(view, R.id.item_type4, "field 'itemType4'");
    view = finder.findRequiredView(source, R.id.tv_title4, "field 'tvTitle4'");
    target.tvTitle4 = finder.castView(view, R.id.tv_title4, "field 'tvTitle4'");
    view = finder.findRequiredView(source, R.id.iv_imgs4, "field 'ivImgs4'");
    target.ivImgs4 = finder.castView(view, R.id.iv_imgs4, "field 'ivImgs4'");
    view = finder.findRequiredView(source, R.id.item_mine_video4, "field 'itemMineVideo4'");
    target.itemMineVideo4 = finder.castView(view, R.id.item_mine_video4, "field 'itemMineVideo4'");
    view = finder.findRequiredView(source, R.id.item_re4, "field 'itemRe4'");
    target.itemRe4 = finder.castView(view, R.id.item_re4, "field 'itemRe4'");
    view = finder.findRequiredView(source, R.id.item_tv_left_browse_num4, "field 'itemTvLeftBrowseNum4'");
    target.itemTvLeftBrowseNum4 = finder.castView(view, R.id.item_tv_left_browse_num4, "field 'itemTvLeftBrowseNum4'");
    view = finder.findRequiredView(source, R.id.item_tv_left_browse4, "field 'itemTvLeftBrowse4'");
    target.itemTvLeftBrowse4 = finder.castView(view, R.id.item_tv_left_browse4, "field 'itemTvLeftBrowse4'");
    view = finder.findRequiredView(source, R.id.tv_time4, "field 'tvTime4'");
    target.tvTime4 = finder.castView(view, R.id.tv_time4, "field 'tvTime4'");
    view = finder.findRequiredView(source, R.id.item_tv_dp4, "field 'itemTvDp4'");
    target.itemTvDp4 = finder.castView(view, R.id.item_tv_dp4, "field 'itemTvDp4'");
    view = finder.findRequiredView(source, R.id.item_mine_delete4, "field 'itemMineDelete4'");
    target.itemMineDelete4 = finder.castView(view, R.id.item_mine_delete4, "field 'itemMineDelete4'");
    // A click on item 4 opens the user's list with page 1.
    view = finder.findRequiredView(source, R.id.item_vis4, "field 'itemVis4' and method 'onViewClicked'");
    target.itemVis4 = finder.castView(view, R.id.item_vis4, "field 'itemVis4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same fields bind assigned, in the same order, so target holds no view references
   * after this call. The click listeners set in bind are not removed here, and through their views
   * they still reach target.
   */
  @Override public void unbind(T target) {
    target.pzv = null;
    target.llVLeftB = null;
    target.imageView3 = null;
    target.iconHead = null;
    target.iconNick = null;
    target.tv_vis_id = null;
    target.mineTitle = null;
    target.llVCz = null;
    target.tvMineFans = null;
    target.tv_vis_level = null;
    target.tvMineFoucs = null;
    target.tvMineCollect = null;
    target.vis_address = null;
    target.reCenterCollect = null;
    target.imgTvMsg = null;
    target.reMineTitler = null;
    target.btnVisGuanzhu = null;
    target.visitLlAdd = null;
    target.llMineNicl = null;
    target.tvMineGlod = null;
    target.btnVisSi = null;
    target.visitorBottom2 = null;
    target.visitorBottom = null;
    target.itemType1 = null;
    target.tvTitle1 = null;
    target.ivImgs1 = null;
    target.itemMineVideo1 = null;
    target.itemRe1 = null;
    target.itemTvLeftBrowseNum1 = null;
    target.itemTvLeftBrowse1 = null;
    target.tvTime1 = null;
    target.itemTvDp1 = null;
    target.itemMineDelete1 = null;
    target.itemVis1 = null;
    target.itemType2 = null;
    target.tvTitle2 = null;
    target.ivImgs2 = null;
    target.itemMineVideo2 = null;
    target.itemRe2 = null;
    target.itemTvLeftBrowseNum2 = null;
    target.itemTvLeftBrowse2 = null;
    target.tvTime2 = null;
    target.itemTvDp2 = null;
    target.itemMineDelete2 = null;
    target.itemVis2 = null;
    // target.view is cleared between the item 2 and item 3 fields, matching its place in bind.
    target.view = null;
    target.itemType3 = null;
    target.tvTitle3 = null;
    target.ivImgs3 = null;
    target.itemMineVideo3 = null;
    target.itemRe3 = null;
    target.itemTvLeftBrowseNum3 = null;
    target.itemTvLeftBrowse3 = null;
    target.tvTime3 = null;
    target.itemTvDp3 = null;
    target.itemMineDelete3 = null;
    target.itemVis3 = null;
    target.itemType4 = null;
    target.tvTitle4 = null;
    target.ivImgs4 = null;
    target.itemMineVideo4 = null;
    target.itemRe4 = null;
    target.itemTvLeftBrowseNum4 = null;
    target.itemTvLeftBrowse4 = null;
    target.tvTime4 = null;
    target.itemTvDp4 = null;
    target.itemMineDelete4 = null;
    target.itemVis4 = null;
  }
}
