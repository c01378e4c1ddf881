/*
 * Builds the screen as three tabs backed by a ViewPager. initView creates the tab labels and one
 * HistoryPayFragment per label, with the label's index and text in its arguments, then hands both
 * lists to the adapter and links the tab strip to the pager. The tab-select callbacks do nothing.
 */
package com.melbemex.focusing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.MyViewPagerAdapter;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.fragment.HistoryPayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class PresentRecordActivity extends BaseActivity implements OnTabSelectListener {
    @Bind(R.id.slitab_1)
    SlidingTabLayout slitab_1;
    @Bind(R.id.vp_type)
    ViewPager vpType;
    /**
     * Filled in initView, and its order must match mTitle, because the adapter pairs fragments
     * with titles by position.
     */
    private List<Fragment> mFragments=new ArrayList<>();
    private List<String> mTitle;
    private MyViewPagerAdapter mAdapter;

    @Override
    public int setContentViewID() {
        return R.layout.public_slidingtablayout;
    }



    @Override
    public void initView() {
        mTitle = new ArrayList<>();
        setTitleBar("提现记录");
        mTitle.clear();
        mTitle.add("全部");
        mTitle.add("待审核");
        mTitle.add("已完成");
        slitab_1.setOnTabSelectListener(this);
        List<Fragment> fragments = new ArrayList<>();
        for (int index = 0; index < mTitle.size(); index++) {
            HistoryPayFragment newsFragment =HistoryPayFragment.getInstance();
            Bundle bundle = new Bundle();
            // Every fragment gets the same pager value of 5, so the tab index and label are what
            // tell the three apart.
            bundle.putInt("pager", 5);
            bundle.putInt("Title", index);
            bundle.putString("TitleName",mTitle.get(index));
            newsFragment.setArguments(bundle);
            mFragments.add(newsFragment);
        }
        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), mTitle, mFragments);
        vpType.setAdapter(mAdapter);
        // Must follow setAdapter, since the strip builds its tabs from the pager's adapter.
        slitab_1.setViewPager(vpType);
        vpType.setCurrentItem(0);
    }
    /**
     * Left empty, because switching pages already happens through the strip's link to the pager.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }


}
