/*
 * Fills a VisitorAdapter.ViewHolder from an inflated row. For each of nine fields it finds the
 * view with the matching id in the source, casts it to the field's type and stores it on the
 * target. bind must run before the holder's fields are used, and unbind sets the same nine fields
 * back to null so the holder no longer refers to the views.
 */
package com.melbemex.focusing.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class VisitorAdapter$ViewHolder$$ViewBinder<T extends VisitorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // bound layout, so each id here must exist in the row.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvFollowName'");
    // castView checks the found view against the field's declared type, and a mismatch also fails
    // with the field name in the message.
    target.tvFollowName = finder.castView(view, R.id.tv_title, "field 'tvFollowName'");
    view = finder.findRequiredView(source, R.id.item_tv_left_browse_num, "field 'item_tv_left_browse_num'");
    target.item_tv_left_browse_num = finder.castView(view, R.id.item_tv_left_browse_num, "field 'item_tv_left_browse_num'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.item_tv_dp, "field 'item_tv_dp'");
    target.item_tv_dp = finder.castView(view, R.id.item_tv_dp, "field 'item_tv_dp'");
    view = finder.findRequiredView(source, R.id.item_type, "field 'item_type'");
    target.item_type = finder.castView(view, R.id.item_type, "field 'item_type'");
    view = finder.findRequiredView(source, R.id.iv_imgs, "field 'iv_imgs'");
    target.iv_imgs = finder.castView(view, R.id.iv_imgs, "field 'iv_imgs'");
    view = finder.findRequiredView(source, R.id.item_mine_video, "field 'item_mine_video'");
    target.item_mine_video = finder.castView(view, R.id.item_mine_video, "field 'item_mine_video'");
    view = finder.findRequiredView(source, R.id.item_re, "field 'item_re'");
    target.item_re = finder.castView(view, R.id.item_re, "field 'item_re'");
    view = finder.findRequiredView(source, R.id.item_vis, "field 'item_vis'");
    target.item_vis = finder.castView(view, R.id.item_vis, "field 'item_vis'");
  }

  /**
   * Clears exactly the fields assigned in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvFollowName = null;
    target.item_tv_left_browse_num = null;
    target.tv_time = null;
    target.item_tv_dp = null;
    target.item_type = null;
    target.iv_imgs = null;
    target.item_mine_video = null;
    target.item_re = null;
    target.item_vis = null;
  }
}
