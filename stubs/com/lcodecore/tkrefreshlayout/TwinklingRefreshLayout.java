/* Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by a registry): only the members this app calls, written from its callers. */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps a scrolling content view. Pulling the content down past its top starts a refresh, pulling
 * it up past its end starts a load of more items; startRefresh() and startLoadMore() do the same
 * from code, on the main looper's next turn. The listener is told, the header (or bottom) view
 * shows over the content, and it stays until finishRefreshing() (or finishLoadmore()).
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private static final int TRIGGER_DP = 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mTriggerDistance;

    private RefreshListenerAdapter mListener;
    private View mHeaderView;
    private View mBottomView;
    private boolean mEnableRefresh = true;
    private boolean mPureScrollMode;
    private boolean mEnableOverScroll = true;
    private boolean mFloatRefresh;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    private float mDownY;
    /** 1 while pulling down for a refresh, -1 while pulling up for more, 0 otherwise. */
    private int mPull;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    /** The view shown at the top while refreshing. */
    public void setHeaderView(View header) {
        mHeaderView = replaceIndicator(mHeaderView, header, Gravity.TOP, mRefreshing);
    }

    /** The view shown at the bottom while loading more. */
    public void setBottomView(View bottom) {
        mBottomView = replaceIndicator(mBottomView, bottom, Gravity.BOTTOM, mLoadingMore);
    }

    private View replaceIndicator(View old, View view, int gravity, boolean showing) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            view.setVisibility(showing ? VISIBLE : GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        return view;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    /** Whether the content bounces past its ends; there is no bounce here, so it is only kept. */
    public void setEnableOverScroll(boolean enable) {
        mEnableOverScroll = enable;
    }

    /** Whether the header floats over the content; it always does here, so it is only kept. */
    public void setFloatRefresh(boolean floatRefresh) {
        mFloatRefresh = floatRefresh;
    }

    /** In pure scroll mode the layout neither refreshes nor loads more. */
    public void setPureScrollModeOn(boolean on) {
        mPureScrollMode = on;
    }

    private boolean canRefresh() {
        return mEnableRefresh && !mPureScrollMode;
    }

    private boolean canLoadMore() {
        return !mPureScrollMode;
    }

    /** Starts a refresh on the main looper's next turn, telling the listener set by then. */
    public void startRefresh() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (canRefresh()) {
                    beginRefresh();
                }
            }
        });
    }

    /** Starts loading more on the main looper's next turn, telling the listener set by then. */
    public void startLoadMore() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (canLoadMore()) {
                    beginLoadMore();
                }
            }
        });
    }

    public void finishRefreshing() {
        mRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        mLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.setVisibility(GONE);
        }
    }

    private void beginRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(VISIBLE);
            mHeaderView.bringToFront();
        }
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void beginLoadMore() {
        if (mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        if (mBottomView != null) {
            mBottomView.setVisibility(VISIBLE);
            mBottomView.bringToFront();
        }
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    /** The wrapped content: the first child that is not the header or the bottom view. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mBottomView) {
                return child;
            }
        }
        return null;
    }

    private int pullFor(float dy) {
        View content = content();
        if (dy > mTouchSlop && canRefresh() && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -mTouchSlop && canLoadMore() && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) {
                    mPull = pullFor(ev.getY() - mDownY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPull = 0;
                break;
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                return canRefresh() || canLoadMore();
            case MotionEvent.ACTION_MOVE:
                if (mPull == 0) {
                    mPull = pullFor(ev.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                if (mPull == 1 && dy >= mTriggerDistance) {
                    beginRefresh();
                } else if (mPull == -1 && -dy >= mTriggerDistance) {
                    beginLoadMore();
                }
                mPull = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPull = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
