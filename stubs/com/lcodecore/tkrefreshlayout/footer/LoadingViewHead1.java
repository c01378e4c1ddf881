/* Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by a registry): only the members this app calls, written from its callers. */
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.util.AttributeSet;

/** The strip shown above the content while it refreshes: the same three grey dots as {@link LoadingView}. */
public class LoadingViewHead1 extends LoadingView {

    public LoadingViewHead1(Context context) {
        super(context);
    }

    public LoadingViewHead1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingViewHead1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
