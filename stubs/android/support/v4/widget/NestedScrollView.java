/* Stand-in for the Android support library v4 (not served by a registry): only the members this app calls, written from its callers. */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A vertical scroll view with one child. The app uses it from layouts and calls fullScroll and
 * setOnTouchListener, which the platform scroll view provides as they are.
 */
public class NestedScrollView extends ScrollView {
    /**
     * Unlike the support class, no nested scrolling.
     */
    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
