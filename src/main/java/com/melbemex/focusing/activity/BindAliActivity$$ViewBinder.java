/*
 * ButterKnife binder for BindAliActivity. bind looks up each view by id in the given source and
 * casts it into the matching activity field. For four clickable views it also installs listeners
 * that forward to the activity's headClick or onViewClicked. Two ids get both a field and a
 * listener, and two get only a listener. unbind nulls the seventeen fields; the listeners stay on
 * the views.
 */
package com.melbemex.focusing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class BindAliActivity$$ViewBinder<T extends BindAliActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener is attached right after its own
        // lookup, before view is reassigned to the next one.
        View view;
        // findRequiredView throws with the quoted description when the id is missing from the
        // layout. castView fails if the view does not match the field's declared type.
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
        view = finder.findRequiredView(source, R.id.toobar_view, "field 'toobarView'");
        target.toobarView = finder.castView(view, R.id.toobar_view, "field 'toobarView'");
        view = finder.findRequiredView(source, R.id.tv_nickname_lable, "field 'tvNicknameLable'");
        target.tvNicknameLable = finder.castView(view, R.id.tv_nickname_lable, "field 'tvNicknameLable'");
        view = finder.findRequiredView(source, R.id.tv_my_nickname, "field 'tvMyNickname'");
        target.tvMyNickname = finder.castView(view, R.id.tv_my_nickname, "field 'tvMyNickname'");
        // The description names both the field and the method, so a missing iv_myhead is reported
        // against both bindings.
        view = finder.findRequiredView(source, R.id.iv_myhead, "field 'ivMyhead' and method 'headClick'");
        target.ivMyhead = finder.castView(view, R.id.iv_myhead, "field 'ivMyhead'");
        // DebouncingOnClickListener drops rapid repeat clicks and passes the view to headClick.
        // headClick is protected and reachable here because the binder shares the activity's
        // package.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.headClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_apliay, "field 'tvMyApliay' and method 'headClick'");
        target.tvMyApliay = finder.castView(view, R.id.tv_my_apliay, "field 'tvMyApliay'");
        // Same handler as the head image; headClick tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.headClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_myapliay, "field 'etMyapliay'");
        target.etMyapliay = finder.castView(view, R.id.et_myapliay, "field 'etMyapliay'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.app_msg, "field 'app_msg'");
        target.app_msg = finder.castView(view, R.id.app_msg, "field 'app_msg'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        // ed_bind_num and ed_bind_nick get no field, only a click route to onViewClicked, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ed_bind_num, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ed_bind_nick, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After this runs, any activity code that touches these fields sees null.
        target.tvStatusBar = null;
        target.toolbarLeftIv = null;
        target.toolbarLeftTv = null;
        target.leftView = null;
        target.toolbarTitle = null;
        target.toolbarRightIv = null;
        target.toolbarRightTv = null;
        target.rightView = null;
        target.toobarView = null;
        target.tvNicknameLable = null;
        target.tvMyNickname = null;
        target.ivMyhead = null;
        target.tvMyApliay = null;
        target.etMyapliay = null;
        target.tvName = null;
        target.app_msg = null;
        target.etName = null;
    }
}
