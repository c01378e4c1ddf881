/*
 * Connects the search results screen's layout views to the eleven view fields of a
 * SearchListActivity. bind finds each view by resource id in the source, casts it to the field's
 * declared type and stores it. unbind sets all eleven back to null. No click listeners are
 * attached here; the toolbar views are only stored.
 */
package com.melbemex.focusing.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class SearchListActivity$$ViewBinder<T extends com.melbemex.focusing.activity.SearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from the layout, so binding stops at that view
    // instead of leaving a field null. castView then checks that the view matches the field's
    // type, and the quoted text only labels the field in those failure messages.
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
    // toobar_view is cast to the type the target declares, here RelativeLayout. The search screen
    // binds the same id as a LinearLayout, so each layout must supply the class its own activity
    // expects.
    view = finder.findRequiredView(source, R.id.toobar_view, "field 'toobarView'");
    target.toobarView = finder.castView(view, R.id.toobar_view, "field 'toobarView'");
    view = finder.findRequiredView(source, R.id.toolbar_main, "field 'toolbarMain'");
    target.toolbarMain = finder.castView(view, R.id.toolbar_main, "field 'toolbarMain'");
    // search_fragment is the container that the activity later fills with the results fragment.
    view = finder.findRequiredView(source, R.id.search_fragment, "field 'searchFragment'");
    target.searchFragment = finder.castView(view, R.id.search_fragment, "field 'searchFragment'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the view tree once it no longer needs
    // them.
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
    target.searchFragment = null;
  }
}
