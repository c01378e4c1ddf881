/* Stand-in for the support library's RecyclerView (recyclerview-v7, not served by a registry): only the members this app calls, written from its callers. */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A list view group: it asks its adapter for a view holder per item, binds each one and keeps them
 * all as child views, placed by the layout manager (one line, a grid or staggered columns). Nothing
 * is recycled: every item exists as a real child with a real position. When the content is longer
 * than the view, it scrolls along its layout direction by dragging, like a ScrollView.
 */
public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    /** Holders of the items shown, in adapter order; child i of this view is holder i's itemView. */
    final List<ViewHolder> mHolders = new ArrayList<>();
    private final Recycler mRecycler = new Recycler();
    private final State mState = new State();
    private boolean mHasFixedSize;
    private boolean mFilling;
    /** Length of the content along the layout direction, padding included. */
    private int mContentLength;

    private final int mTouchSlop;
    private float mDownPos;
    private float mLastPos;
    private boolean mDragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        if (layout != null) {
            if (layout.mRecyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
            }
            layout.mRecyclerView = this;
        }
        mLayout = layout;
        scrollTo(0, 0);
        fill();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setAdapter(Adapter adapter) {
        if (adapter == mAdapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        mHolders.clear();
        removeAllViews();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        scrollTo(0, 0);
        fill();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    /** Whether item changes leave the list's own size alone; the list measures its items anyway, so it is only kept. */
    public void setHasFixedSize(boolean hasFixedSize) {
        mHasFixedSize = hasFixedSize;
    }

    private void assertNotFilling() {
        if (mFilling) {
            throw new IllegalStateException("Cannot change the adapter's data while RecyclerView is creating or binding its items");
        }
    }

    /**
     * Makes the children match the adapter: a holder whose position keeps its view type is bound
     * again in place, other positions get a new holder, and holders past the end are dropped.
     */
    void fill() {
        assertNotFilling();
        if (mAdapter == null || mLayout == null) {
            if (!mHolders.isEmpty()) {
                mHolders.clear();
                removeAllViews();
            }
            return;
        }
        mFilling = true;
        try {
            int count = mAdapter.getItemCount();
            List<ViewHolder> old = new ArrayList<>(mHolders);
            List<ViewHolder> fresh = new ArrayList<>(count);
            int[] types = new int[count];
            Set<ViewHolder> kept = new HashSet<>();
            for (int i = 0; i < count; i++) {
                types[i] = mAdapter.getItemViewType(i);
                ViewHolder reused = null;
                if (i < old.size() && old.get(i).mItemViewType == types[i]) {
                    reused = old.get(i);
                    kept.add(reused);
                }
                fresh.add(reused);
            }
            // Views that are not kept leave first, so a view the adapter hands out again (such as
            // a footer or empty-view container) is free to be added at its new position.
            for (ViewHolder h : old) {
                if (!kept.contains(h)) {
                    h.mPosition = NO_POSITION;
                    removeView(h.itemView);
                }
            }
            for (int i = 0; i < count; i++) {
                if (fresh.get(i) == null) {
                    fresh.set(i, mAdapter.createViewHolder(this, types[i]));
                }
            }
            mHolders.clear();
            for (int i = 0; i < fresh.size(); i++) {
                ViewHolder holder = fresh.get(i);
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp == null) {
                    holder.itemView.setLayoutParams(generateDefaultLayoutParams());
                } else if (!checkLayoutParams(lp)) {
                    holder.itemView.setLayoutParams(generateLayoutParams(lp));
                }
                // Every position is bound on each fill, so onBindViewHolder runs getItemCount()
                // times per change, while the library binds only the items that come on screen.
                mAdapter.bindViewHolder(holder, i);
                mHolders.add(holder);
                if (i < getChildCount() && getChildAt(i) == holder.itemView) {
                    continue;
                }
                if (holder.itemView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                }
                addView(holder.itemView, i);
            }
        } finally {
            mFilling = false;
        }
        requestLayout();
        invalidate();
    }

    /** Binds the given positions again; a change of view type needs new holders, so it fills. */
    void rebind(int start, int count) {
        assertNotFilling();
        if (mAdapter == null || mLayout == null) {
            return;
        }
        if (mAdapter.getItemCount() != mHolders.size()) {
            fill();
            return;
        }
        for (int i = Math.max(0, start); i < start + count && i < mHolders.size(); i++) {
            if (mAdapter.getItemViewType(i) != mHolders.get(i).mItemViewType) {
                fill();
                return;
            }
        }
        mFilling = true;
        try {
            for (int i = Math.max(0, start); i < start + count && i < mHolders.size(); i++) {
                mAdapter.bindViewHolder(mHolders.get(i), i);
            }
        } finally {
            mFilling = false;
        }
        requestLayout();
        invalidate();
    }

    boolean isVerticalLayout() {
        return mLayout == null || mLayout.isVertical();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        if (mLayout == null) {
            setMeasuredDimension(resolveSize(padH, widthSpec), resolveSize(padV, heightSpec));
            mContentLength = 0;
            return;
        }
        boolean vertical = mLayout.isVertical();
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainPad = vertical ? padV : padH;
        int crossPad = vertical ? padH : padV;
        int mainMode = MeasureSpec.getMode(mainSpec);
        int mainAvail = mainMode == MeasureSpec.EXACTLY ? Math.max(0, MeasureSpec.getSize(mainSpec) - mainPad) : -1;
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossAvail = crossMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad);

        int[] used = mLayout.measureItems(this, crossAvail, crossMode, mainAvail);
        mContentLength = used[0] + mainPad;
        int mainSize = sizeFor(mainSpec, mContentLength);
        int crossSize = sizeFor(crossSpec, used[1] + crossPad);
        if (vertical) {
            setMeasuredDimension(crossSize, mainSize);
        } else {
            setMeasuredDimension(mainSize, crossSize);
        }
    }

    private static int sizeFor(int spec, int wanted) {
        int size = MeasureSpec.getSize(spec);
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(wanted, size);
            default:
                return wanted;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout != null) {
            mLayout.onLayoutChildren(mRecycler, mState);
        }
        // The content may have shrunk: keep the scroll inside it.
        scrollTo(getScrollX(), getScrollY());
    }

    private int maxScroll() {
        int viewport = isVerticalLayout() ? getHeight() : getWidth();
        return Math.max(0, mContentLength - viewport);
    }

    @Override
    public void scrollTo(int x, int y) {
        int max = maxScroll();
        if (isVerticalLayout()) {
            super.scrollTo(0, Math.max(0, Math.min(y, max)));
        } else {
            super.scrollTo(Math.max(0, Math.min(x, max)), 0);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return isVerticalLayout() ? Math.max(mContentLength, getHeight()) : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return isVerticalLayout() ? getScrollY() : 0;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return isVerticalLayout() ? getHeight() : super.computeVerticalScrollExtent();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return isVerticalLayout() ? super.computeHorizontalScrollRange() : Math.max(mContentLength, getWidth());
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return isVerticalLayout() ? 0 : getScrollX();
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return isVerticalLayout() ? super.computeHorizontalScrollExtent() : getWidth();
    }

    private float motionPos(MotionEvent ev) {
        return isVerticalLayout() ? ev.getY() : ev.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPos = mLastPos = motionPos(ev);
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && maxScroll() > 0 && Math.abs(motionPos(ev) - mDownPos) > mTouchSlop) {
                    mDragging = true;
                    mLastPos = motionPos(ev);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPos = mLastPos = motionPos(ev);
                return maxScroll() > 0;
            case MotionEvent.ACTION_MOVE:
                float pos = motionPos(ev);
                if (!mDragging && Math.abs(pos - mDownPos) > mTouchSlop) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    int delta = (int) (mLastPos - pos);
                    if (isVerticalLayout()) {
                        scrollBy(0, delta);
                    } else {
                        scrollBy(delta, 0);
                    }
                    mLastPos = pos;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The drag ends where the finger stops: no velocity is tracked, so there is no
                // fling, unlike the library.
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return mLayout != null ? mLayout.checkLayoutParams(p) : p instanceof LayoutParams;
    }

    /**
     * Without a layout manager, this method and the two generateLayoutParams methods fall back to
     * the list's own parameters; the library's RecyclerView throws an IllegalStateException in
     * that case.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return mLayout != null ? mLayout.generateDefaultLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return mLayout != null ? mLayout.generateLayoutParams(getContext(), attrs) : new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return mLayout != null ? mLayout.generateLayoutParams(p) : LayoutParams.from(p);
    }

    /** Layout parameters of the item views. */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((MarginLayoutParams) source);
        }

        static LayoutParams from(ViewGroup.LayoutParams p) {
            if (p instanceof LayoutParams) {
                return new LayoutParams((LayoutParams) p);
            }
            if (p instanceof MarginLayoutParams) {
                return new LayoutParams((MarginLayoutParams) p);
            }
            return new LayoutParams(p);
        }
    }

    /** Supplies the items: how many, of which view type, their holders and their binding. */
    public abstract static class Adapter<VH extends ViewHolder> {

        final List<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder == null || holder.itemView.getParent() != null) {
                throw new IllegalStateException("onCreateViewHolder must return a holder whose itemView has no parent yet");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            onBindViewHolder(holder, position);
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.fill();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.rebind(positionStart, itemCount);
            }
        }

        /**
         * An insertion or removal goes through a full fill, with no item animation. Holders are
         * matched by index, so after an insert at 0 the old holder 0 is bound to the new item if
         * its view type fits. The library instead shifts the affected holders and animates them.
         */
        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    /** Holds one item's view; the adapter fills it for a position. */
    public abstract static class ViewHolder {

        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = -1;
        /** Where the layout manager put the view, relative to the content's start. */
        final Rect mFrame = new Rect();

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The position the item was last bound for, or NO_POSITION once it left the list. */
        public final int getLayoutPosition() {
            return mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    /**
     * Places the items. Subclasses choose the direction and the number of lanes; the measuring and
     * placing is done here for all of them.
     */
    public abstract static class LayoutManager {

        RecyclerView mRecyclerView;
        private boolean mAutoMeasure = true;

        static final int MODE_LINEAR = 0;
        static final int MODE_GRID = 1;
        static final int MODE_STAGGERED = 2;

        boolean isVertical() {
            return true;
        }

        int spanCount() {
            return 1;
        }

        int mode() {
            return MODE_LINEAR;
        }

        boolean isReversed() {
            return false;
        }

        /** Whether the item crosses all lanes (staggered full-span items). */
        boolean isFullSpan(View child) {
            return false;
        }

        /** The list always measures to its items when its size is not fixed, so this is only kept. */
        public void setAutoMeasureEnabled(boolean enabled) {
            mAutoMeasure = enabled;
        }

        void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        public boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
            return lp instanceof LayoutParams;
        }

        public LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        public LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new LayoutParams(c, attrs);
        }

        public LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            return LayoutParams.from(lp);
        }

        /**
         * Measures every item and works out its frame. Items go one after another along the layout
         * direction; across it the space is split into spanCount() lanes: a grid fills a row lane by
         * lane, staggered columns take each item into the currently shortest lane.
         *
         * @return the length used along the layout direction and the breadth used across it
         */
        int[] measureItems(RecyclerView rv, int crossAvail, int crossMode, int mainAvail) {
            boolean vertical = isVertical();
            int spans = Math.max(1, spanCount());
            int mode = mode();
            // Integer division drops the remainder: 100 px over 3 spans gives lanes of 33 px, and
            // 1 px stays unused at the far side. The library's grid spreads leftover pixels across
            // the lanes.
            int laneSize = crossAvail / spans;
            int laneMode;
            if (crossMode == MeasureSpec.UNSPECIFIED) {
                laneMode = MeasureSpec.UNSPECIFIED;
            } else if (crossMode == MeasureSpec.EXACTLY || spans > 1) {
                laneMode = MeasureSpec.EXACTLY;
            } else {
                laneMode = MeasureSpec.AT_MOST;
            }
            int[] laneEnd = new int[spans];
            int rowStart = 0;
            int rowEnd = 0;
            int placed = 0;
            int crossUsed = 0;
            List<ViewHolder> holders = rv.mHolders;
            int n = holders.size();
            for (int k = 0; k < n; k++) {
                // Reversing only swaps the order from the content's start, so the last item comes
                // first at the top (or left) and a short list stays there; the library's reverse
                // layout stacks the items from the end of the view instead.
                ViewHolder holder = holders.get(isReversed() ? n - 1 - k : k);
                View child = holder.itemView;
                if (child.getVisibility() == GONE) {
                    holder.mFrame.setEmpty();
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int mainBefore = vertical ? lp.topMargin : lp.leftMargin;
                int mainAfter = vertical ? lp.bottomMargin : lp.rightMargin;
                int crossBefore = vertical ? lp.leftMargin : lp.topMargin;
                int crossAfter = vertical ? lp.rightMargin : lp.bottomMargin;
                int mainDim = vertical ? lp.height : lp.width;
                int crossDim = vertical ? lp.width : lp.height;

                boolean full = mode == MODE_STAGGERED && isFullSpan(child);
                int lane;
                int mainStart;
                // Each grid item takes exactly one lane; there is no span size lookup as in the
                // library's GridLayoutManager.
                if (mode == MODE_GRID) {
                    lane = placed % spans;
                    if (lane == 0) {
                        rowStart = rowEnd;
                    }
                    mainStart = rowStart;
                } else if (full) {
                    lane = 0;
                    mainStart = max(laneEnd);
                } else {
                    lane = 0;
                    for (int j = 1; j < spans; j++) {
                        if (laneEnd[j] < laneEnd[lane]) {
                            lane = j;
                        }
                    }
                    mainStart = laneEnd[lane];
                }
                int slot = full ? crossAvail : laneSize;
                int crossSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(slot, laneMode),
                        crossBefore + crossAfter, crossDim);
                int mainSpec;
                if (mainDim >= 0) {
                    mainSpec = MeasureSpec.makeMeasureSpec(mainDim, MeasureSpec.EXACTLY);
                } else if (mainDim == LayoutParams.MATCH_PARENT && mainAvail >= 0) {
                    mainSpec = MeasureSpec.makeMeasureSpec(Math.max(0, mainAvail - mainBefore - mainAfter), MeasureSpec.EXACTLY);
                } else {
                    mainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                }
                if (vertical) {
                    child.measure(crossSpec, mainSpec);
                } else {
                    child.measure(mainSpec, crossSpec);
                }
                int mainSize = vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
                int crossSize = vertical ? child.getMeasuredWidth() : child.getMeasuredHeight();
                int crossPos = (full ? 0 : lane * laneSize) + crossBefore;
                int mainPos = mainStart + mainBefore;
                if (vertical) {
                    holder.mFrame.set(crossPos, mainPos, crossPos + crossSize, mainPos + mainSize);
                } else {
                    holder.mFrame.set(mainPos, crossPos, mainPos + mainSize, crossPos + crossSize);
                }
                int end = mainPos + mainSize + mainAfter;
                if (mode == MODE_GRID) {
                    rowEnd = Math.max(rowEnd, end);
                } else if (full) {
                    java.util.Arrays.fill(laneEnd, end);
                } else {
                    laneEnd[lane] = end;
                }
                crossUsed = Math.max(crossUsed, crossPos + crossSize + crossAfter);
                placed++;
            }
            int length = mode == MODE_GRID ? rowEnd : max(laneEnd);
            return new int[]{length, crossUsed};
        }

        private static int max(int[] values) {
            int m = 0;
            for (int v : values) {
                m = Math.max(m, v);
            }
            return m;
        }

        /** Puts every item view at the frame found when the list was measured. */
        public void onLayoutChildren(Recycler recycler, State state) {
            RecyclerView rv = mRecyclerView;
            if (rv == null) {
                return;
            }
            int left = rv.getPaddingLeft();
            int top = rv.getPaddingTop();
            for (ViewHolder holder : rv.mHolders) {
                if (holder.itemView.getVisibility() == GONE) {
                    continue;
                }
                Rect f = holder.mFrame;
                holder.itemView.layout(left + f.left, top + f.top, left + f.right, top + f.bottom);
            }
        }
    }

    /** Handed to the layout manager when it lays out; this list keeps every item, so it holds nothing. */
    public static final class Recycler {
    }

    /** Handed to the layout manager when it lays out; carries no state here. */
    public static final class State {
    }
}
