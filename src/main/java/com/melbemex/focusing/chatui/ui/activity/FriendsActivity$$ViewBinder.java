/*
 * Connects a FriendsActivity to its layout. bind looks up six views by resource id in the given
 * source, casts each into the matching target field, and gives the search button a debounced click
 * listener that calls onViewClicked. unbind clears the same six fields, so bind has to run before
 * the activity touches any of them.
 */
package com.melbemex.focusing.chatui.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melbemex.focusing.R;

public class FriendsActivity$$ViewBinder<T extends FriendsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted text names
        // the missing field in that error.
        view = finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field \'tvTitle\'");
        // One view serves both the btnSearch field and the click handler, so its lookup message
        // names both.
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
     * Nulls every field that bind set, so the activity stops holding these views once unbound.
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
