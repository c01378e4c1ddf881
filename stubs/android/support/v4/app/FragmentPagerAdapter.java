/* Stand-in for the Android support library v4 (not served by a registry): only the members this app calls, written from its callers. */
package android.support.v4.app;

import android.view.ViewGroup;

/**
 * Pages that are fragments, kept for good once made: a page leaving the pager's range is detached
 * (its view destroyed, the fragment kept in the manager under a tag made of the pager id and the
 * position) and attached again when it comes back. The page on screen gets
 * setUserVisibleHint(true), the others false. The pager needs a view id.
 */
public abstract class FragmentPagerAdapter extends FragmentPagerBase {

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** The fragment for this position; asked once per position. */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Keyed by position; the support library uses getItemId(position) and its own tag form.
        String tag = "pager:" + container.getId() + ":" + position;
        Fragment fragment = mManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = getItem(position);
            transaction().add(container.getId(), fragment, tag);
        }
        if (fragment != mPrimary) {
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        transaction().detach((Fragment) object);
    }
}
