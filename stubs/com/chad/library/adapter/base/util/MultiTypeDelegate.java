/* Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library, not served by a registry): only the members this app calls, written from its callers. */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

/**
 * Chooses a view type per item and the layout of each view type, for adapters whose items do not
 * all look the same.
 */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    /** The view type of the item. */
    protected abstract int getItemType(T item);

    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }

    public final int getLayoutId(int viewType) {
        int index = mLayouts.indexOfKey(viewType);
        // Throws here; the library returns -404 for an unregistered type instead.
        if (index < 0) {
            throw new IllegalStateException("No layout is registered for item type " + viewType
                    + "; call registerItemType(" + viewType + ", layout) first");
        }
        return mLayouts.valueAt(index);
    }
}
