/*
 * Binds item_location into LocationAdapter2.ViewHolder.tvNums when ButterKnife binds a holder,
 * failing if the view is missing, and clears it on unbind.
 */
package com.melbemex.focusing.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melbemex.focusing.R;

public class LocationAdapter2$ViewHolder$$ViewBinder<T extends LocationAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.item_location, "field 'tvNums'");
        target.tvNums = finder.castView(view, R.id.item_location, "field 'tvNums'");
    }

    public void unbind(T target) {
        target.tvNums = null;
    }
}
