/* Stand-in for the support library's GridLayoutManager (recyclerview-v7, not served by a registry): only the members this app calls, written from its callers. */
package android.support.v7.widget;

import android.content.Context;

/** Lays the items out in rows of spanCount equal cells; each row is as tall as its tallest item. */
public class GridLayoutManager extends LinearLayoutManager {

    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }

    @Override
    int mode() {
        return MODE_GRID;
    }
}
