/* Stand-in for the pull-zoom scroll view library (not served by a registry): only the members this app calls, written from its callers. */
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView holding the page. The zoom-on-overscroll of the header is not drawn; its settings
 * are kept for the caller.
 */
public class PullZoomView extends ScrollView {

    /**
     * Nothing reads these fields, so the setters change nothing on screen, unlike the library's.
     */
    private boolean parallax = true;
    private boolean zoomEnable = true;
    private float sensitive = 1.5f;
    private int zoomTime = 500;

    public PullZoomView(Context context) {
        super(context);
    }

    public PullZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsParallax(boolean isParallax) {
        parallax = isParallax;
    }

    public void setIsZoomEnable(boolean isZoomEnable) {
        zoomEnable = isZoomEnable;
    }

    public void setSensitive(float sensitive) {
        this.sensitive = sensitive;
    }

    public void setZoomTime(int ms) {
        zoomTime = ms;
    }
}
