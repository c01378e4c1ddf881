/* Stand-in for the Android design support library (not served by a registry): only the members this app calls, written from its callers. */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontally scrolling strip for tabs. The app only inflates it from a layout and binds it to
 * a field (its tabs come from a SlidingTabLayout beside it), so it has the layout constructors
 * and nothing else.
 */
public class TabLayout extends HorizontalScrollView {
    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
