/*
 * A FragmentStatePagerAdapter whose page count and titles come from the title list and whose page
 * at each index is the fragment at the same index in fragmentList. The two lists must line up.
 */
package com.melbemex.focusing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitle;
    private FragmentManager mFragmentManager;
    private List<Fragment> fragmentList;
    public MyViewPagerAdapter(FragmentManager fm, List<String> list,List<Fragment> fragmentList) {
        super(fm);
        mTitle= list;
        this.fragmentList=fragmentList;
    }
    @Override
    public Fragment getItem(int position) {
        // Indexes beyond the title list return null; fragmentList needs at least as many entries
        // as mTitle, or get throws for the extra pages.
        return position<mTitle.size()?fragmentList.get(position):null;
    }

    @Override
    public int getCount() {
        return  mTitle.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }
}
