/* Stand-in for the Android support library v4 (not served by a registry): shared code of FragmentPagerAdapter and FragmentStatePagerAdapter, written from the app's callers. */
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * What {@link FragmentPagerAdapter} and {@link FragmentStatePagerAdapter} share: one transaction
 * per update, committed when the update finishes; the page on screen gets setUserVisibleHint(true),
 * the others false; the pager needs a view id.
 */
abstract class FragmentPagerBase extends PagerAdapter {
    final FragmentManager mManager;
    private FragmentTransaction mTransaction;
    /** The page on screen. */
    Fragment mPrimary;

    FragmentPagerBase(FragmentManager fm) {
        mManager = fm;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mPrimary) {
            if (mPrimary != null) {
                // Menu visibility is left alone; the support library also calls setMenuVisibility
                // with the hint.
                mPrimary.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
            mPrimary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mTransaction != null) {
            FragmentTransaction t = mTransaction;
            mTransaction = null;
            t.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    FragmentTransaction transaction() {
        if (mTransaction == null) {
            mTransaction = mManager.beginTransaction();
        }
        return mTransaction;
    }
}
