/* Stand-in for FlycoTabLayout (com.flyco.tablayout, not served by a registry): only the members this app calls, written from its callers. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A scrollable row of tab titles bound to a {@link ViewPager}: one tab per page, titled by the
 * adapter's getPageTitle (or by the titles given to setViewPager). The current page's tab is drawn
 * bold with a line under it and follows the pager. Tapping a tab shows its page and tells the
 * {@link OnTabSelectListener} (onTabSelect for a new tab, onTabReselect for the current one).
 * Call {@link #notifyDataSetChanged()} after the pages change.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * Fixed colours: this stub reads none of the layout's tl_ attributes, while the library takes
     * its colours, sizes and spacing from them.
     */
    private static final int SELECTED_COLOR = 0xFF222222;
    private static final int UNSELECTED_COLOR = 0xFF888888;
    private static final int INDICATOR_COLOR = 0xFF2196F3;

    private final LinearLayout mTabs;
    private final Paint mIndicatorPaint = new Paint();
    private final float mDensity;
    private ViewPager mViewPager;
    private String[] mTitles;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private float mTabPaddingDp = 10;
    private boolean mTabSpaceEqual = true;
    private boolean mScrollPending;

    /**
     * Only page selection is followed; the library also slides the indicator and the scroll along
     * with a swipe through onPageScrolled.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(INDICATOR_COLOR);
        mTabs = new LinearLayout(context);
        mTabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows one tab per page of the pager's adapter, titled by getPageTitle. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        bind(vp, null);
    }

    /** Shows one tab per title; there must be one title per page. */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        bind(vp, titles);
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        mTabs.removeAllViews();
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mTitles != null ? mTitles.length : mViewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mTitles != null ? mTitles[i] : mViewPager.getAdapter().getPageTitle(i);
            addTab(i, title != null ? title : "");
        }
        selectTab(mViewPager.getCurrentItem());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Shows the tab's page (or just marks the tab when no pager is bound). */
    public void setCurrentTab(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        } else {
            selectTab(position);
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /** Left and right padding of each tab, in dp. */
    public void setTabPadding(float dp) {
        mTabPaddingDp = dp;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            applyTabLayout(mTabs.getChildAt(i));
        }
    }

    /**
     * True (the default): the tabs share the row's width equally, or take their titles' widths
     * and scroll when they do not fit; false: each tab is as wide as its title.
     */
    public void setTabSpaceEqual(boolean equal) {
        mTabSpaceEqual = equal;
        requestLayout();
    }

    private void bind(ViewPager vp, String[] titles) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = vp;
        mTitles = titles;
        vp.addOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        mTabs.addView(tab);
        applyTabLayout(tab);
    }

    private void applyTabLayout(View tab) {
        int pad = (int) (mTabPaddingDp * mDensity + 0.5f);
        tab.setPadding(pad, 0, pad, 0);
        tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /** Tabs as wide as their titles, or sharing the row equally. Sets the fields without a new layout request. */
    private void setTabsShareWidth(boolean share) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabs.getChildAt(i).getLayoutParams();
            lp.width = share ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.weight = share ? 1f : 0f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with title widths first; with equal spacing, tabs that fit are then spread
        // over the row in equal parts, and tabs that do not fit keep their widths and scroll.
        setTabsShareWidth(false);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mTabSpaceEqual || mTabs.getChildCount() == 0) {
            return;
        }
        int total = 0;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            total += mTabs.getChildAt(i).getMeasuredWidth();
        }
        // Here equal spacing falls back to title widths when the titles do not fit; the library
        // gives every tab an equal weighted share regardless.
        if (total <= getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) {
            setTabsShareWidth(true);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void onTabClick(int position) {
        int current = mViewPager != null ? mViewPager.getCurrentItem() : mCurrentTab;
        if (current != position) {
            setCurrentTab(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    private void selectTab(int position) {
        mCurrentTab = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            // Bold always marks the selected tab here; in the library bold text is off unless
            // tl_textBold asks for it.
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Tab positions are known after the next layout, which scrolls the tab into view.
        mScrollPending = true;
        requestLayout();
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = mTabs.getChildAt(mCurrentTab);
        if (tab != null && getWidth() > 0) {
            scrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mScrollPending) {
            mScrollPending = false;
            scrollToCurrentTab();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabs.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        int height = (int) (2 * mDensity + 0.5f);
        int inset = (int) (mTabPaddingDp * mDensity / 2);
        canvas.drawRect(tab.getLeft() + inset, getHeight() - height, tab.getRight() - inset, getHeight(), mIndicatorPaint);
    }
}
