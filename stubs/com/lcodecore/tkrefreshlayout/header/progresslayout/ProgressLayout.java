/* Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by a registry): only the members this app calls, written from its callers. */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.util.AttributeSet;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;

/** The strip shown above the content while it refreshes: the same three grey dots as {@link LoadingView}. */
public class ProgressLayout extends LoadingView {

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
