/*
 * Binds the twelve views a DetailGroupMemberActivity uses to its fields and clears them again.
 * bind looks up each id in the source and casts it to the field's declared type. unbind sets every
 * field to null, so the two methods must cover the same fields. A view added to the activity needs
 * a matching lookup here and a matching reset in unbind.
 */
package com.melbemex.focusing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.focusing.R;

public class DetailGroupMemberActivity$$ViewBinder<T extends DetailGroupMemberActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        view = finder.findRequiredView(source, R.id.toolbar_main, "field 'toolbarMain'");
        target.toolbarMain = finder.castView(view, R.id.toolbar_main, "field 'toolbarMain'");
        // The recycler field is bound from the layout id list, not from an id matching its name,
        // so renaming either side needs a change here.
        view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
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
        target.mRecyclerView = null;
        target.refresh = null;
    }
}
