package com.melbemex.focusing.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A linear layout manager for lists whose height wraps their items.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Adds nothing to LinearLayoutManager. Orientation and reverseLayout pass straight
        // through.
        super(context, orientation, reverseLayout);
    }
}
