/*
 * Verification-message screen with two tabs. initView makes one ChatReceiveFragment per title and
 * passes each its tab index as the "pager" argument. It puts them in a ViewPagerAdapter on the
 * pager and ties the sliding tab strip to that pager. The views must be bound before initView
 * runs.
 */
package com.melbemex.focusing.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.ViewPagerAdapter;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.PagerInfo;
import com.melbemex.focusing.fragment.ChatReceiveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证消息界面
 */

public class ChatVerificationReceiveActivity extends BaseActivity {


    @Bind(R.id.slitab_1)
    SlidingTabLayout slitab1;
    @Bind(R.id.vp_type)
    ViewPager vp;


    /**
     * The tab titles, in order. The size of this array sets how many fragments are made, and each
     * fragment's "pager" index matches its title's position.
     */
    private String[] title = {"好友验证", "圈子申请"};
    private ViewPagerAdapter mAdapter;

    @Override
    public int setContentViewID() {
        return R.layout.activity_chat_single_verification;
    }

    @Override
    public void initView() {
        setTitleBar("验证消息");
        List<PagerInfo> pagerList = new ArrayList<>();

        // Runs from 0 to title.length - 1, so here the indices are 0 and 1.
        for (int x=0;x <= title.length-1;x++){
            ChatReceiveFragment fragment = new ChatReceiveFragment();
            Bundle args = new Bundle();
            // The index lets one fragment class tell friend verification (0) apart from circle
            // requests (1).
            args.putInt("pager", x);
            fragment.setArguments(args);
            pagerList.add(new PagerInfo(fragment, title[x]));  // 设置对应的Fragment和标题

        }
        // getSupportFragmentManager lets the pager's fragments belong to this activity.
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pagerList);
        vp.setAdapter(mAdapter);

        // Set after the adapter so the tab strip can read the page titles from it.
        slitab1.setViewPager(vp);
        // Opens on the first tab, friend verification.
        vp.setCurrentItem(0);
    }
}
