/* Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by a registry): only the members this app calls, written from its callers. */
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The strip shown above the content while it refreshes. It draws three grey dots. */
public class LoadingViewHead1 extends View {

    private static final int HEIGHT_DP = 40;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingViewHead1(Context context) {
        this(context, null);
    }

    public LoadingViewHead1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingViewHead1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(0xFF999999);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 10f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(cx + i * 3 * r, cy, r, mPaint);
        }
    }
}
