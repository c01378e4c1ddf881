/*
 * Wires the views of a GroupChangeActivity to its fields and releases them. bind looks up each
 * view by resource id in source through the finder, casts it to the type of the matching field and
 * stores it there; unbind sets the same fourteen fields back to null. bind can only succeed once
 * the layout holding all of these ids is in place, because every lookup is a required one.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class GroupChangeActivity$$ViewBinder<T extends GroupChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused as the holder for each lookup before its cast.
    View view;
    // findRequiredView fails when the id is absent from source, using the quoted field description
    // in its message, so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.tv_status_bar, "field 'tvStatusBar'");
    // castView converts the found view to the declared field type, for example tv_status_bar into
    // the TextView field; a widget of another type fails here rather than later.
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
    // The id and the field are both spelled toobar_view / toobarView; they must keep matching the
    // layout and the activity for the lookup to succeed.
    view = finder.findRequiredView(source, R.id.toobar_view, "field 'toobarView'");
    target.toobarView = finder.castView(view, R.id.toobar_view, "field 'toobarView'");
    view = finder.findRequiredView(source, R.id.toolbar_main, "field 'toolbarMain'");
    target.toolbarMain = finder.castView(view, R.id.toolbar_main, "field 'toolbarMain'");
    view = finder.findRequiredView(source, R.id.group_change_title, "field 'groupChangeTitle'");
    target.groupChangeTitle = finder.castView(view, R.id.group_change_title, "field 'groupChangeTitle'");
    // The two container rows are bound so that the activity can hide one editor and show the
    // other.
    view = finder.findRequiredView(source, R.id.ll_group_change_title, "field 'llGroupChangeTitle'");
    target.llGroupChangeTitle = finder.castView(view, R.id.ll_group_change_title, "field 'llGroupChangeTitle'");
    view = finder.findRequiredView(source, R.id.group_change_summary, "field 'groupChangeSummary'");
    target.groupChangeSummary = finder.castView(view, R.id.group_change_summary, "field 'groupChangeSummary'");
    view = finder.findRequiredView(source, R.id.ll_group_change_summary, "field 'llGroupChangeSummary'");
    target.llGroupChangeSummary = finder.castView(view, R.id.ll_group_change_summary, "field 'llGroupChangeSummary'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here, so the activity stops holding references to its views
    // after unbinding.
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
    target.groupChangeTitle = null;
    target.llGroupChangeTitle = null;
    target.groupChangeSummary = null;
    target.llGroupChangeSummary = null;
  }
}
