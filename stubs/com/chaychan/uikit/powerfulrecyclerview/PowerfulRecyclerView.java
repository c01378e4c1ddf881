/* Stand-in for PowerfulRecyclerView (com.chaychan.uikit, not served by a registry): only the members this app calls, written from its callers. */
package com.chaychan.uikit.powerfulrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A RecyclerView placed from layouts; the app uses only what RecyclerView itself offers. */
public class PowerfulRecyclerView extends RecyclerView {

    public PowerfulRecyclerView(Context context) {
        super(context);
    }

    /**
     * Unlike the library, reads no custom attributes.
     */
    public PowerfulRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerfulRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
