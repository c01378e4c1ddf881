/*
 * Shows the verification screen as two swipeable tabs, one for personal and one for enterprise
 * verification. Each fragment is paired with its tab title in a `PagerInfo`. The list goes to a
 * `ViewPagerAdapter` on the pager, and the pager is then linked to the sliding tab strip.
 */
package com.melbemex.focusing.activity;

import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.ViewPagerAdapter;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.PagerInfo;
import com.melbemex.focusing.fragment.AuthenEnterFragment;
import com.melbemex.focusing.fragment.AuthenPeopleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：微认证
 * <p/>
 */

public class AuthenticationActivity extends BaseActivity {

    @Bind(R.id.slitab_1)
    SlidingTabLayout slitab1;
    @Bind(R.id.vp_type)
    ViewPager vp;
    private ViewPagerAdapter mAdapter;

    @Override
    public int setContentViewID() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initView() {
        setTitleBar("微认证");

        // The order in which items are added sets the tab order: index 0 is personal, index 1 is
        // enterprise.
        List<PagerInfo> pagerList = new ArrayList<PagerInfo>();
        PagerInfo mpers = new PagerInfo(new AuthenPeopleFragment(), "个人认证");
        PagerInfo mener = new PagerInfo(new AuthenEnterFragment(), "企业认证");
        pagerList.add(mpers);
        pagerList.add(mener);

        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), pagerList);
        vp.setAdapter(mAdapter);
        // `setViewPager` builds its tabs from the pager's adapter, so it has to come after
        // `setAdapter`.
        slitab1.setViewPager(vp);
        // Opens on the personal-verification tab at index 0.
        vp.setCurrentItem(0);
    }
}
