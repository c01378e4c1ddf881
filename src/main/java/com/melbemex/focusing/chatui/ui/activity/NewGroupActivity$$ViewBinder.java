/*
 * Connects NewGroupActivity's layout views to its fields and sends clicks on the avatar image, the
 * category row and the save button to the activity's one onViewClicked handler. bind has to run
 * after the activity's content view is set, because each required lookup throws if the id is
 * missing from the source. unbind clears the same eight fields that bind filled.
 */
package com.melbemex.focusing.chatui.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class NewGroupActivity$$ViewBinder<T extends NewGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.imageView2, "field 'mCircleImageView' and method 'onViewClicked'");
    target.mCircleImageView = finder.castView(view, R.id.imageView2, "field 'mCircleImageView'");
    // A debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so a fast double tap on the avatar opens the picker dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click sources share this handler, which tells them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_grou_name, "field 'edGrouName'");
    target.edGrouName = finder.castView(view, R.id.ed_grou_name, "field 'edGrouName'");
    view = finder.findRequiredView(source, R.id.ed_group_content, "field 'edGroupContent'");
    target.edGroupContent = finder.castView(view, R.id.ed_group_content, "field 'edGroupContent'");
    view = finder.findRequiredView(source, R.id.tv_group_type, "field 'tvGroupType'");
    target.tvGroupType = finder.castView(view, R.id.tv_group_type, "field 'tvGroupType'");
    view = finder.findRequiredView(source, R.id.iv_newg_dr, "field 'ivNewgDr'");
    target.ivNewgDr = finder.castView(view, R.id.iv_newg_dr, "field 'ivNewgDr'");
    view = finder.findRequiredView(source, R.id.rl_group_type, "field 'rlGroupType' and method 'onViewClicked'");
    target.rlGroupType = finder.castView(view, R.id.rl_group_type, "field 'rlGroupType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // A debounced save button keeps a double tap from calling createGroup twice, which would
    // create two groups.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; nothing is done to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mCircleImageView = null;
    target.edGrouName = null;
    target.edGroupContent = null;
    target.tvGroupType = null;
    target.ivNewgDr = null;
    target.rlGroupType = null;
    target.tvAdd = null;
    target.btnSave = null;
  }
}
