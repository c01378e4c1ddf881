/* Stand-in for the Android support library v4 (not served by a registry): only the members this app and its pager libraries call, written from their callers. */
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A horizontal pager: each page fills the pager, pages sit side by side and the pager scrolls to
 * the current one. Pages within the offscreen limit of the current one are kept (instantiated by
 * the adapter); the others are destroyed. A horizontal drag moves between pages (a drag past a
 * third of the width goes to the next page). Page changes are reported to the
 * {@link OnPageChangeListener}s. setCurrentItem always jumps: there is no smooth scroll animation.
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** Told when pages scroll, when a page becomes the current one, and when dragging starts or ends. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** An {@link OnPageChangeListener} that does nothing; override what you need. */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private static final class ItemInfo {
        Object object;
        int position;
    }

    private static final Comparator<ItemInfo> BY_POSITION = new Comparator<ItemInfo>() {
        @Override
        public int compare(ItemInfo a, ItemInfo b) {
            return a.position - b.position;
        }
    };

    private PagerAdapter mAdapter;
    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private boolean mPopulating;
    private final ArrayList<OnPageChangeListener> mListeners = new ArrayList<>();
    private OnPageChangeListener mSingleListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    private int mScrollState = SCROLL_STATE_IDLE;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---------------------------------------------------------------- adapter

    /** Drops the old adapter's pages and shows the new adapter's, starting at page 0. */
    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    // ---------------------------------------------------------------- current page

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, false);
    }

    /** The page is shown at once either way. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, false);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /** How many pages on each side of the current one are kept; at least 1. */
    public void setOffscreenPageLimit(int limit) {
        if (limit < 1) {
            limit = 1;
        }
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            populate();
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    /** Sets the one listener kept apart from those added with {@link #addOnPageChangeListener}. */
    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mSingleListener = listener;
    }

    private void setCurrentItemInternal(int item, boolean always) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (!always && item == mCurItem && !mItems.isEmpty()) {
            return;
        }
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        scrollToCurrent();
        if (changed) {
            for (OnPageChangeListener l : listeners()) {
                l.onPageSelected(item);
            }
        }
        dispatchScrolled();
    }

    // ---------------------------------------------------------------- pages

    /** Keeps the pages from current - limit to current + limit, and no others. */
    private void populate() {
        if (mAdapter == null || mPopulating) {
            return;
        }
        mPopulating = true;
        try {
            int count = mAdapter.getCount();
            int start = Math.max(0, mCurItem - mOffscreenPageLimit);
            int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
            mAdapter.startUpdate(this);
            for (int i = mItems.size() - 1; i >= 0; i--) {
                ItemInfo ii = mItems.get(i);
                if (ii.position < start || ii.position > end) {
                    mAdapter.destroyItem(this, ii.position, ii.object);
                    mItems.remove(i);
                }
            }
            for (int p = start; p <= end; p++) {
                if (infoForPosition(p) == null) {
                    ItemInfo ii = new ItemInfo();
                    ii.position = p;
                    ii.object = mAdapter.instantiateItem(this, p);
                    mItems.add(ii);
                }
            }
            Collections.sort(mItems, BY_POSITION);
            ItemInfo current = infoForPosition(mCurItem);
            if (current != null) {
                mAdapter.setPrimaryItem(this, mCurItem, current.object);
            }
            mAdapter.finishUpdate(this);
        } finally {
            mPopulating = false;
        }
        requestLayout();
    }

    /** Asks the adapter where each kept page went, destroys the gone ones, then repopulates. */
    private void dataSetChanged() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        int newCur = mCurItem;
        boolean updating = false;
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            int pos = mAdapter.getItemPosition(ii.object);
            if (pos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (pos == PagerAdapter.POSITION_NONE) {
                if (!updating) {
                    mAdapter.startUpdate(this);
                    updating = true;
                }
                mAdapter.destroyItem(this, ii.position, ii.object);
                mItems.remove(i);
                continue;
            }
            if (ii.position == mCurItem) {
                newCur = pos;
            }
            ii.position = pos;
        }
        if (updating) {
            mAdapter.finishUpdate(this);
        }
        Collections.sort(mItems, BY_POSITION);
        int old = mCurItem;
        mCurItem = count == 0 ? 0 : Math.max(0, Math.min(newCur, count - 1));
        populate();
        scrollToCurrent();
        if (old != mCurItem && count > 0) {
            for (OnPageChangeListener l : listeners()) {
                l.onPageSelected(mCurItem);
            }
        }
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- measure and layout

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void scrollToCurrent() {
        int w = pageWidth();
        if (w > 0) {
            scrollTo(mCurItem * w, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int h = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        int ws = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int hs = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(ws, hs);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l - getPaddingLeft() - getPaddingRight();
        int h = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ItemInfo ii = mAdapter != null ? infoForChild(child) : null;
            // A child the adapter does not claim is laid over page 0; the library instead lays
            // decor children such as title strips along its edges.
            int left = getPaddingLeft() + (ii != null ? ii.position : 0) * w;
            child.layout(left, getPaddingTop(), left + w, getPaddingTop() + h);
        }
        if (!mDragging) {
            scrollToCurrent();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    // ---------------------------------------------------------------- dragging

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dx = Math.abs(ev.getX() - mDownX);
                    float dy = Math.abs(ev.getY() - mDownY);
                    // Any horizontal drag past the slop is taken here, even over a child that
                    // could scroll sideways itself; the library first asks the children whether
                    // they can scroll that way and leaves the drag to them if so.
                    if (dx > mTouchSlop && dx > dy && canDrag()) {
                        startDrag(ev.getX());
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            return false;
        }
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(x - mDownX) > mTouchSlop) {
                    startDrag(x);
                }
                if (mDragging) {
                    int max = (mAdapter.getCount() - 1) * pageWidth();
                    int target = (int) (getScrollX() + mLastX - x);
                    scrollTo(Math.max(0, Math.min(target, max)), 0);
                    mLastX = x;
                    dispatchScrolled();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    int next = mCurItem;
                    int offset = getScrollX() - mCurItem * pageWidth();
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        // Only the distance decides the page: with a 900 px page an offset of 300
                        // stays and 301 moves on. No velocity is tracked, so a short fast fling
                        // stays put, while the library also turns a fling above its minimum
                        // velocity into a page change.
                        if (offset > pageWidth() / 3) {
                            next = mCurItem + 1;
                        } else if (offset < -pageWidth() / 3) {
                            next = mCurItem - 1;
                        }
                    }
                    // SETTLING and IDLE are reported back to back because the page snaps at once;
                    // in the library, IDLE follows only when the settle animation ends, with
                    // onPageScrolled calls in between.
                    setScrollState(SCROLL_STATE_SETTLING);
                    setCurrentItemInternal(next, true);
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canDrag() {
        return mAdapter != null && mAdapter.getCount() > 1 && pageWidth() > 0;
    }

    private void startDrag(float x) {
        mDragging = true;
        mLastX = x;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    private void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrollStateChanged(state);
        }
    }

    private void dispatchScrolled() {
        int w = pageWidth();
        if (w <= 0) {
            return;
        }
        int scrollX = getScrollX();
        int position = scrollX / w;
        int pixels = scrollX - position * w;
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrolled(position, (float) pixels / w, pixels);
        }
    }

    private ArrayList<OnPageChangeListener> listeners() {
        ArrayList<OnPageChangeListener> all = new ArrayList<>(mListeners);
        if (mSingleListener != null) {
            all.add(0, mSingleListener);
        }
        return all;
    }
}
