/* Stand-in for the Android support library v4 (not served by a registry): only the members this app calls, written from its callers. */
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a {@link ViewPager}. The pager asks for the pages near the current one
 * with {@link #instantiateItem}, drops the far ones with {@link #destroyItem}, brackets each such
 * round with {@link #startUpdate} / {@link #finishUpdate}, and names the page on screen with
 * {@link #setPrimaryItem}. Each page is keyed by the object instantiateItem returns.
 */
public abstract class PagerAdapter {
    /** {@link #getItemPosition}: the item keeps its position. */
    public static final int POSITION_UNCHANGED = -1;
    /** {@link #getItemPosition}: the item is gone and its page is destroyed. */
    public static final int POSITION_NONE = -2;

    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(ViewGroup container) {
    }

    /** Makes the page for this position, adds its view to the container and returns its key. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem was not overridden");
    }

    /** Removes the page for this key from the container. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem was not overridden");
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    /**
     * Asked for each page after {@link #notifyDataSetChanged()}: its new position,
     * {@link #POSITION_UNCHANGED} or {@link #POSITION_NONE}.
     */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Tells the pager (and any other observer) that the items changed. */
    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
