/*
 * Feeds a ViewPager from a list of PagerInfo entries, each giving the fragment for one page and
 * that page's title.
 */
package com.melbemex.focusing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melbemex.focusing.bean.PagerInfo;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<PagerInfo> mList;
    private FragmentManager mFragmentManager;
    private ArrayList<Fragment> mFragmentList;


    /**
     * 初始化一个ViewPagerAdapter
     */
    public ViewPagerAdapter(FragmentManager fm, List<PagerInfo> list) {
        super(fm);
        mFragmentManager = fm;
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the end of the list returns null instead of throwing.
        return position < mList.size() ? mList.get(position).getFragment() : null;
    }

    @Override
    public int getCount() {
        // The count follows the list held by reference, so entries added to it later are counted
        // once the pager is refreshed.
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must lie within the list, since it is read without a bounds check.
        return mList.get(position).getTitleRes();
    }
}
