/*
 * Binds a GroupsActivity2 to its views. bind finds six views by id in the source, casts them into
 * the target's fields, and routes debounced clicks on the search button to onViewClicked. unbind
 * drops those six references again, so the fields are usable only between the two calls.
 */
package com.melbemex.focusing.chatui.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class GroupsActivity2$$ViewBinder<T extends GroupsActivity2> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the source, and the quoted field name is
        // used in that failure message.
        view = finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field \'tvTitle\'");
        // This single lookup feeds both the btnSearch field and the click listener, hence the
        // combined description.
        view = finder.findRequiredView(source, R.id.btn_search, "field \'btnSearch\' and method \'onViewClicked\'");
        target.btnSearch = finder.castView(view, R.id.btn_search, "field \'btnSearch\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.query, "field \'query\'");
        target.query = finder.castView(view, R.id.query, "field \'query\'");
        view = finder.findRequiredView(source, R.id.search_clear, "field \'searchClear\'");
        target.searchClear = finder.castView(view, R.id.search_clear, "field \'searchClear\'");
        view = finder.findRequiredView(source, R.id.list, "field \'mRecyclerView\'");
        target.mRecyclerView = finder.castView(view, R.id.list, "field \'mRecyclerView\'");
        view = finder.findRequiredView(source, R.id.refresh, "field \'refresh\'");
        target.refresh = finder.castView(view, R.id.refresh, "field \'refresh\'");
    }

    /**
     * Clears each reference that bind assigned, so no view outlives the binding through these
     * fields.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.btnSearch = null;
        target.query = null;
        target.searchClear = null;
        target.mRecyclerView = null;
        target.refresh = null;
    }
}
