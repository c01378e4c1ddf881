/*
 * Copies the item_location view into LocationAdapter.ViewHolder.tvNums when ButterKnife binds a
 * holder, and clears that field on unbind.
 */
package com.melbemex.focusing.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class LocationAdapter$ViewHolder$$ViewBinder<T extends LocationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given field description if the row layout lacks
        // item_location.
        view = finder.findRequiredView(source, R.id.item_location, "field 'tvNums'");
        target.tvNums = finder.castView(view, R.id.item_location, "field 'tvNums'");
    }

    @Override
    public void unbind(T target) {
        target.tvNums = null;
    }
}
