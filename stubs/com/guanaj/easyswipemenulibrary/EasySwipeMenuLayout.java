/* Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary, not served by a registry): only the members this app calls, written from its callers. */
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A list row made of a content view and menu views (such as a delete button). Here the menus are
 * always shown beside the content, so they can be clicked without swiping: the row is laid out
 * left to right, and the content (the first child that asks for the full width, or else the first
 * child) takes the width the menus leave.
 */
public class EasySwipeMenuLayout extends LinearLayout {

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = null;
        for (int i = 0; i < getChildCount() && content == null; i++) {
            if (getChildAt(i).getLayoutParams().width == LayoutParams.MATCH_PARENT) {
                content = getChildAt(i);
            }
        }
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
        if (content != null) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.width = 0;
            lp.weight = 1;
            content.setLayoutParams(lp);
        }
    }

    /** Closes an opened menu. The menus here never slide open or shut, so there is nothing to undo. */
    public void resetStatus() {
    }
}
