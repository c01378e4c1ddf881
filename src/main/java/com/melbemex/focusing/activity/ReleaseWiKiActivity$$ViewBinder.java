/*
 * Connects the publishing screen's layout to the activity's fields and click handler. bind looks
 * up each view by id in the source and casts it into the matching field of the target. For eight
 * of the views it also installs a click listener that forwards to target.onViewClicked, where the
 * activity picks its action by view id. unbind clears the eleven fields that bind sets, so the
 * target no longer holds the views; it leaves the listeners on the views. bind can only succeed
 * once a layout containing all these ids is present in the source.
 */
package com.melbemex.focusing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;
import com.melbemex.focusing.widget.richtext.ResizeLinearLayout;
import com.melbemex.focusing.widget.richtext.RichEditText;

/**
 * The type bound T lets bind write the package-private fields and call onViewClicked directly on
 * the activity, without casts.
 */
public class ReleaseWiKiActivity$$ViewBinder<T extends com.melbemex.focusing.activity.ReleaseWiKiActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is fetched as required, so a layout missing any of these ids fails binding. The
     * quoted description names the field or method in that failure's message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // view is reused for every lookup, so each listener below is attached to the view found
        // just before it.
        view = finder.findRequiredView(source, R.id.tv_wiki_ex, "field 'mTvWikiEx'");
        target.mTvWikiEx = finder.castView(view, R.id.tv_wiki_ex, "field 'mTvWikiEx'");
        view = finder.findRequiredView(source, R.id.baike_type, "field 'baike_type'");
        target.baike_type = finder.castView(view, R.id.baike_type, "field 'baike_type'");
        view = finder.findRequiredView(source, R.id.wi_add_tv, "field 'wi_add_tv'");
        target.wi_add_tv = finder.castView(view, R.id.wi_add_tv, "field 'wi_add_tv'");
        view = finder.findRequiredView(source, R.id.et_main_title, "field 'et_main_title'");
        target.et_main_title = finder.castView(view, R.id.et_main_title, "field 'et_main_title'");
        view = finder.findRequiredView(source, R.id.editor_edit_area, "field 'contentRichEditText'");
        target.contentRichEditText = finder.castView(view, R.id.editor_edit_area, "field 'contentRichEditText'");
        view = finder.findRequiredView(source, R.id.editor_base_content, "field 'editorBaseContent'");
        target.editorBaseContent = finder.castView(view, R.id.editor_base_content, "field 'editorBaseContent'");
        // This description names both the field and the method because this one view is stored and
        // also gets a click listener.
        view = finder.findRequiredView(source, R.id.ll_rewiki_xs, "field 'll_rewiki_xs' and method 'onViewClicked'");
        target.ll_rewiki_xs = finder.castView(view, R.id.ll_rewiki_xs, "field 'll_rewiki_xs'");
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @SuppressWarnings("unchecked")
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_rewiki_gk, "field 'll_rewiki_gk' and method 'onViewClicked'");
        target.ll_rewiki_gk = finder.castView(view, R.id.ll_rewiki_gk, "field 'll_rewiki_gk'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @SuppressWarnings("unchecked")
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_rewiki_red, "field 'll_rewiki_red' and method 'onViewClicked'");
        target.ll_rewiki_red = finder.castView(view, R.id.ll_rewiki_red, "field 'll_rewiki_red'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @SuppressWarnings("unchecked")
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_lifetime, "field 'llLifetime' and method 'onViewClicked'");
        target.llLifetime = finder.castView(view, R.id.ll_lifetime, "field 'llLifetime'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @SuppressWarnings("unchecked")
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
        target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
        // Picture, video, category and region views are looked up only to attach a click listener;
        // the activity keeps no field for them.
        view = finder.findRequiredView(source, R.id.ll_rewiki_pic, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @SuppressWarnings("unchecked")
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_rewiki_video, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @SuppressWarnings("unchecked")
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.add_type, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @SuppressWarnings("unchecked")
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.wi_add_ll, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @SuppressWarnings("unchecked")
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners stay on the views, and the anonymous
     * listeners still refer to the target.
     */
    @Override
    public void unbind(T target) {
        target.mTvWikiEx = null;
        target.baike_type = null;
        target.wi_add_tv = null;
        target.et_main_title = null;
        target.contentRichEditText = null;
        target.editorBaseContent = null;
        target.ll_rewiki_xs = null;
        target.ll_rewiki_gk = null;
        target.ll_rewiki_red = null;
        target.llLifetime = null;
        target.tvData = null;
    }
}
