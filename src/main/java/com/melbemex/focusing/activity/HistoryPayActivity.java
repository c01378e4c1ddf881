/*
 * Shows a titled row of tabs over a ViewPager, where the "pager" intent extra picks one of four
 * title sets: my rewards, earnings records, favourites, or my posts. initView reads the extra,
 * fills mTitle, then walks the titles in order to build one fragment per title in mFragments. It
 * hands both lists to the pager adapter and then links the tab strip to the pager. The tab
 * selection callbacks are implemented but do nothing.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.MyViewPagerAdapter;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.fragment.HistoryPayFinancialFragment;
import com.melbemex.focusing.fragment.HistoryPayFragment;
import com.melbemex.focusing.fragment.HistoryPayGlodFragment;

import java.util.ArrayList;
import java.util.List;

public class HistoryPayActivity extends BaseActivity implements OnTabSelectListener {

    //ViewPager适配器
    private MyViewPagerAdapter mAdapter;
    //存放Fragment的队列
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles. Index i here matches fragment i in mFragments, and the adapter reads both lists
     * together.
     */
    private List<String> mTitle;

    @Bind(R.id.slitab_1)
    SlidingTabLayout slitab_1;
    @Bind(R.id.vp_type)
    ViewPager vpType;
    /**
     * Selects the title set. It stays 0 until initView reads the intent extra.
     */
    private int pager = 0;


    @Override
    public int setContentViewID() {
        return R.layout.public_slidingtablayout;
    }

    @Override
    public void initView() {

        mTitle = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 1. A value outside 1 to 4 matches no branch, so mTitle stays
            // empty, the loop adds no fragments and the pager has no pages.
            pager = intent.getIntExtra("pager", 1);
        }
        if (pager == 1) {
            setTitleBar("我的打赏");
            mTitle.clear();
            mTitle.add("焦点");
            mTitle.add("史记");
            mTitle.add("私密");
        } else if (pager == 2) {
            setTitleBar("收益记录");
            mTitle.clear();
            mTitle.add("经验记录");
            mTitle.add("积分记录");
            mTitle.add("焦点");
            mTitle.add("史记");
            mTitle.add("私密");
            mTitle.add("理财");
            // For the longer sets the tabs are not stretched to equal widths and are sized by
            // padding instead.
            slitab_1.setTabSpaceEqual(false);
            slitab_1.setTabPadding(20);
        } else if (pager == 3) {
            setTitleBar("收藏记录");
            mTitle.clear();
            mTitle.add("焦点");
            mTitle.add("史记");
            mTitle.add("私密");
            mTitle.add("悬赏");
            mTitle.add("排行");
            mTitle.add("影书");
            mTitle.add("优品");
            slitab_1.setTabSpaceEqual(false);
            slitab_1.setTabPadding(26);
        } else if (pager == 4) {
            setTitleBar("我的帖子");
            mTitle.clear();
            mTitle.add("焦点");
            mTitle.add("悬赏");
            mTitle.add("史记");
            mTitle.add("私密");
        }


        slitab_1.setOnTabSelectListener(this);

        // Walks the titles in order so that each fragment lands at the same index as its title.
        // For pager 2, the experience and points tabs both use HistoryPayGlodFragment and differ
        // only in the "types" argument, which the points tab leaves unset. The finance tab uses
        // its own fragment, and every other tab gets HistoryPayFragment.
        for (int i = 0; i < mTitle.size(); i++) {

            if ((pager == 2 && mTitle.get(i).equals("积分记录"))) {
                HistoryPayGlodFragment findFragment = HistoryPayGlodFragment.getInstance();
                mFragments.add(findFragment);

            } else if (pager == 2 && mTitle.get(i).equals("经验记录")) {
                HistoryPayGlodFragment findFragment = HistoryPayGlodFragment.getInstance();
                Bundle bundle_type = new Bundle();
                bundle_type.putString("types", "经验记录");
                findFragment.setArguments(bundle_type);
                mFragments.add(findFragment);

            } else if (pager == 2 && mTitle.get(i).equals("理财")) {
                HistoryPayFinancialFragment findFragment = HistoryPayFinancialFragment.getInstance();
                mFragments.add(findFragment);

            } else {
                HistoryPayFragment findFragment = HistoryPayFragment.getInstance();
                Bundle bundle_type = new Bundle();
                bundle_type.putInt("pager", pager);
                // Title is the tab's index within the current set, so the same tab text gets
                // different indices in different sets. For example, 焦点 is index 2 for pager 2 but
                // index 0 for pager 1, which is why TitleName is passed as well.
                bundle_type.putInt("Title", i);
                bundle_type.putString("TitleName", mTitle.get(i));
                findFragment.setArguments(bundle_type);
                mFragments.add(findFragment);

            }

        }

        //ViewPager的适配器
        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), mTitle, mFragments);
        // setViewPager reads the tabs from the pager's adapter, so the adapter is set first.
        vpType.setAdapter(mAdapter);
        slitab_1.setViewPager(vpType);
        // Opens on the first tab of whichever set was chosen.
        vpType.setCurrentItem(0);
    }


    /**
     * No extra handling is needed here because setViewPager already switches pages when a tab is
     * clicked.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
