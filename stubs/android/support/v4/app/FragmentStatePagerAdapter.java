/* Stand-in for the Android support library v4 (not served by a registry): only the members this app calls, written from its callers. */
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages that are fragments, removed from the manager when they leave the pager's range and asked
 * for again with {@link #getItem} when they come back. The page on screen gets
 * setUserVisibleHint(true), the others false. The pager needs a view id.
 */
public abstract class FragmentStatePagerAdapter extends FragmentPagerBase {
    /**
     * Unlike the support library, no fragment state is saved for a page that leaves the range.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    public FragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** The fragment for this position. */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position < mFragments.size() && mFragments.get(position) != null) {
            return mFragments.get(position);
        }
        Fragment fragment = getItem(position);
        if (fragment != mPrimary) {
            fragment.setUserVisibleHint(false);
        }
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        mFragments.set(position, fragment);
        transaction().add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (position < mFragments.size() && mFragments.get(position) == fragment) {
            mFragments.set(position, null);
        }
        transaction().remove(fragment);
    }
}
