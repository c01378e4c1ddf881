package com.melbemex.focusing.widget.richtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The editor's frame: a LinearLayout that tells a listener when its height changes (the soft
 * keyboard opening or closing).
 */
public class ResizeLinearLayout extends LinearLayout {

    public interface OnResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }

    private OnResizeListener listener;

    public ResizeLinearLayout(Context context) {
        super(context);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Super runs first, then the listener is told.
        super.onSizeChanged(w, h, oldw, oldh);
        // Called on every size change, including the first layout, where oldw and oldh are 0.
        if (listener != null) {
            listener.onResize(w, h, oldw, oldh);
        }
    }
}
