/*
 * Shows ranking tabs: a fixed "今日投票" tab followed by category tabs from the server, each backed by
 * a HomeHotSortViewpagerFragment with pager 5. The TitleType.MATCH store decides which categories
 * appear; while it is empty, the first six list entries are shown. The "more" button opens
 * SelectTitleActivity with pager 5. When it returns result 1, getTopinfo rebuilds every tab and
 * selects the tapped title or the returned position. The banner auto-plays only between onStart
 * and onStop.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.MyViewPagerAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.request.BandleModel;
import com.melbemex.focusing.bean.request.GetCategoryModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.fragment.HomeHotSortViewpagerFragment;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 排行首页
 */

public class TopActivity extends BaseActivity {
    @Bind(R.id.head_banner)
    Banner headBanner;
    @Bind(R.id.slitab_1)
    SlidingTabLayout slitab_1;
    @Bind(R.id.vp_type)
    ViewPager vp;
    /**
     * Category ids chosen in the picker are its keys; it is reread on every getTopinfo call.
     */
    private SPUtils config;
    private boolean nothingSaved;
    private List<BandleModel.BannerBean> listBander;
    /**
     * Kept in step with mFragments: each title added here is paired with exactly one fragment, so
     * index i names tab i.
     */
    private List<String> mTitle;
    private List<Fragment> mFragments = new ArrayList<>();
    private MyViewPagerAdapter mAdapter;
    /** The title of the tile tapped in the picker, or null. */
    private String mPicked;

    @Override
    public int setContentViewID() {
        return R.layout.activity_top;
    }

    @Override
    public void initView() {
        setTitleBar("聚焦排行栏目");
        mTitle = new ArrayList<>();
        // Index 0 selects the fixed "今日投票" tab on first load.
        getTopinfo(0);
    }

    /**
     * 加载排行分页
     */
    private void initSlidingTabLayout() {
        mTitle.clear();
        mFragments.clear();
        mTitle.add("今日投票");
        HomeHotSortViewpagerFragment fragments = new HomeHotSortViewpagerFragment();
        Bundle bundle2 = new Bundle();
        // The fixed tab gets is_tj 1 and no tid, unlike the category tabs built in getTopinfo.
        bundle2.putInt("pager", 5);
        bundle2.putInt("is_tj", 1);
        fragments.setArguments(bundle2);
        mFragments.add(fragments);


        // A new adapter is built on each rebuild, so tabs from the previous one are not kept.
        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), mTitle, mFragments);
        vp.setAdapter(mAdapter);

        // Attaching here shows the fixed tab even if the category request never answers.
        slitab_1.setViewPager(vp);
    }

    /**
     * 获取排行分类栏目
     */
    public void getTopinfo(final int index) {
        // Read on each call so that edits saved by the picker take effect on return.
        config = SPUtils.getInstance(TitleType.MATCH.key());
        nothingSaved = config.getAll().isEmpty();
        // Rebuilding resets both lists to the single fixed tab, so categories appended in
        // onSuccess are not doubled on a reload; an earlier request still in flight is dropped for
        // the same reason.
        OkGo.getInstance().cancelTag(this);
        initSlidingTabLayout();
        PostRequest request = OkGo.post(Api.GET_URL_GETCATEGORY)
                .tag(this)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        request.execute(new CacheCallBack(this, false) {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                super.onSuccess(json, call, response);
                GetCategoryModel categoryModel = GsonUtil.fromJson(json, GetCategoryModel.class);
                if (categoryModel.getStatus() == MyConstants.HTTP_SUCCESS) {
                    for (int i = 0; i < categoryModel.getList().size(); i++) {
                        // With an empty store, only indices 0 through 5 become tabs: a list of
                        // eight categories gives six category tabs plus the fixed one, seven in
                        // all.
                        if (nothingSaved && i > 5) {
                            break;
                        }
                        // With a saved store, a category is shown only if its id is a key in the
                        // store.
                        if (!nothingSaved && !config.contains(categoryModel.getList().get(i).getId())) {
                            continue;
                        }
                        mTitle.add(categoryModel.getList().get(i).getTitle());
                        HomeHotSortViewpagerFragment fragment = new HomeHotSortViewpagerFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("pager", 5);
                        // Category tabs carry their tid and title, which the fixed tab lacks.
                        bundle2.putString("tid", categoryModel.getList().get(i).getId());
                        bundle2.putString("title", categoryModel.getList().get(i).getTitle());
                        fragment.setArguments(bundle2);
                        mFragments.add(fragment);
                    }
                    mAdapter.notifyDataSetChanged();
                    // The binder's unbind sets slitab_1 to null, so a response that arrives after
                    // the views are released skips the tab and pager update.
                    if (slitab_1 != null) {
                        slitab_1.notifyDataSetChanged();
                        // Attaching the pager again makes the strip rebuild its labels from the
                        // enlarged adapter.
                        slitab_1.setViewPager(vp);
                        // The tab of the tile tapped in the picker; else index, which counts the
                        // fixed "今日投票" tab as 0.
                        vp.setCurrentItem(mTitle.contains(mPicked) ? mTitle.indexOf(mPicked) : index);
                    }

                }
            }

            //缓存执行
            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                onSuccess(s, call, null);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        headBanner.startAutoPlay();//开始轮播
    }

    @Override
    public void onStop() {
        super.onStop();
        headBanner.stopAutoPlay();//停止轮播
    }

    @OnClick(R.id.ll_more_add)
    public void onViewClicked() {
        Intent intent = new Intent(this, SelectTitleActivity.class);
        intent.putExtra("pager", 5);
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1 from request 1 rebuilds. A back press while the picker is closed returns
        // no result and changes nothing.
        if (requestCode == 1 && resultCode == 1) {
            // The position is a tile index in the picker, where tile 0 on page 5 is "热门". Tapping
            // the third tile gives position 2 plus its title, and the title's own tab index is
            // used whenever that title is one of the tabs.
            int position = data.getIntExtra("position", 0);
            mPicked = data.getStringExtra("title");
            Logger.d("分类返回排行榜的:" + data.getIntExtra("position", 0) + "呵呵=" + position);
            getTopinfo(position);
        }
    }
}
