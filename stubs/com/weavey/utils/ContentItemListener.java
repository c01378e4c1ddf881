/* Stand-in for the selector-dialog library's list listener (not served by a registry): only the members this app calls, written from its callers. */
package com.weavey.utils;

import android.view.View;

/** Told which row of a {@link ContentAdapter} was tapped. */
public interface ContentItemListener {
    void onItemClick(View view, int position);
}
