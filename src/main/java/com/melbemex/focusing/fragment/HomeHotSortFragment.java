/*
 * Builds a tab strip (slitab_1) over a ViewPager (vpType) of HomeHotSortViewpagerFragment pages
 * for one category, chosen by the "pager" argument. With sign 1 it hides the top bar and shows a
 * single "视频" page. Otherwise it starts with a "热门" page when pager is 1, then requests the type
 * list and appends one page per kept type. It keeps either the first six types, or only the types
 * whose tid is a key in the SPUtils store for this pager. The more button opens
 * SelectTitleActivity. A result with code 1 rebuilds everything through getAllType, selecting the
 * returned title or position. mTitle and mFragments are rebuilt by the init methods and then
 * filled by the network callback before the adapter and tabs are refreshed.
 */
package com.melbemex.focusing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.SelectTitleActivity;
import com.melbemex.focusing.adapter.MyViewPagerAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseFragment;
import com.melbemex.focusing.bean.request.GetTpeModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 热门 子集: tab strip plus pager for one "hot" category; pager and sign come from the arguments.
 */
public class HomeHotSortFragment extends BaseFragment implements OnTabSelectListener {

    @Bind(R.id.tv_sort_title)
    TextView tvSortTitle;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.tab_title)
    TabLayout tabTitle;
    @Bind(R.id.slitab_1)
    SlidingTabLayout slitab_1;
    @Bind(R.id.ll_more_add)
    LinearLayout llMoreAdd;
    @Bind(R.id.vp_type)
    ViewPager vpType;
    private static HomeHotSortFragment myFragment;
    /**
     * Keeps 1 only when there are no arguments at all.
     */
    private int pager = 1;
    private int sign = 0;
    private MyViewPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    private List<String> mTitle;
    private GetTpeModel typeModel;
    /**
     * True when the saved store for this pager has no entries. In that case the first six listed
     * types are used in place of the saved keys.
     */
    private boolean nothingSaved;
    private SPUtils config;
    /** The title of the tile tapped in the picker, or null. */
    private String mPicked;

    public static HomeHotSortFragment getInstance() {
        myFragment = new HomeHotSortFragment();
        return myFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home_hot_sort;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so a bundle without "pager" sets pager to 0 and
            // does not keep the default of 1.
            pager = bundle.getInt("pager");
            sign = bundle.getInt("sign");
        }
        // The title view shows the raw pager number.
        tvSortTitle.setText(String.valueOf(pager));
        slitab_1.setOnTabSelectListener(this);
        if (sign == 1) {
            layout_top.setVisibility(View.GONE);
            initVideoData();
        } else {
            getAllType(0);
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @OnClick(R.id.ll_more_add)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), SelectTitleActivity.class);
        intent.putExtra("pager", pager);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);

    }

    /**
     * Only pager 1 gets the video page. Any other pager leaves the adapter with no pages.
     */
    private void initVideoData() {
        mTitle = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTitle.clear();
        mFragments.clear();
        if (pager == 1) {
            mTitle.add("视频");
            HomeHotSortViewpagerFragment fragments = new HomeHotSortViewpagerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("pager", pager);
            bundle.putInt("is_tj", 0);
            bundle.putString("title", "视频");
            bundle.putString("tid", "1024");
            bundle.putInt("sign", sign);
            fragments.setArguments(bundle);
            mFragments.add(fragments);
        }
        // The adapter is given the freshly created lists, and the tab strip is attached to the
        // pager once the adapter is set.
        mAdapter = new MyViewPagerAdapter(getChildFragmentManager(), mTitle, mFragments);
        vpType.setAdapter(mAdapter);
        slitab_1.setViewPager(vpType);
    }

    /**
     * Creates new lists and a new adapter on every call. A repeat getAllType therefore starts from
     * empty tabs and does not append to the previous ones. The "热门" page is marked is_tj 1, while
     * the video page uses 0.
     */
    private void initSlidingTabLayout() {
        mTitle = new ArrayList<>();
        mFragments = new ArrayList<>();
        mTitle.clear();
        mFragments.clear();
        if (pager == 1) {
            mTitle.add("热门");
            HomeHotSortViewpagerFragment fragments = new HomeHotSortViewpagerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("pager", pager);
            bundle.putInt("is_tj", 1);
            bundle.putString("title", "热门");
            fragments.setArguments(bundle);
            mFragments.add(fragments);
        }
        mAdapter = new MyViewPagerAdapter(getChildFragmentManager(), mTitle, mFragments);
        vpType.setAdapter(mAdapter);
        slitab_1.setViewPager(vpType);

    }

    /**
     * index is the tab selected after loading when the picked title is not among the built tabs.
     * It is 0 on first load and the returned position after a pick.
     */
    public void getAllType(final int index) {
        // The store name comes from TitleType.getKey with pager cast to byte; the same key is sent
        // as the "type" parameter.
        config = SPUtils.getInstance(TitleType.getKey((byte) pager));
        // Read before the request, so the callback filters with the saved state as it was when the
        // request was made.
        nothingSaved = config.getAll().isEmpty();
        Logger.d("所有键值对:" + config.getAll().toString() + "boolean" + nothingSaved);
        // Resetting the lists first makes the fetched types append after the "热门" page.
        initSlidingTabLayout();
        OkGo.get(Api.GET_URL_ALLTYPE)
                .tag(getActivity())
                .params("type", TitleType.getKey((byte) pager))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE) //先请求网络，如果请求网络失败，则读取缓存，如果读取缓存失败就报错
                .execute(new CacheCallBack(getActivity(), false) {

                    @Override
                    public void onSuccess(final String json, Call call, Response response) {
                        super.onSuccess(json, call, response);
                        Log.e(HomeHotSortFragment.this.TAG, "获取主题分类: " + json);
                        typeModel = GsonUtil.fromJson(json, GetTpeModel.class);
                        // Only a status of 1 builds tabs. Any other status leaves just the pages
                        // from initSlidingTabLayout.
                        if (typeModel.getStatus() == 1) {
                            // Example: with nothing saved and 10 types where item 2 is "视频", items
                            // 0–5 are considered and 5 tabs are added after "热门". With keys saved,
                            // every item is checked, and only those whose tid is a key are kept.
                            for (int i = 0; i < typeModel.getList().size(); i++) {
                                if(nothingSaved){
                                    if (i < 6) {
                                    }else {
                                        break;
                                    }
                                }else{
                                    if (config.contains(typeModel.getList().get(i).getTid())) {
                                    } else {
                                        Logger.d("不存在:" + typeModel.getList().get(i).getTid());
                                        continue;
                                    }
                                }
                                Logger.d("存在的:" + typeModel.getList().get(i).getTid());
                                // A "视频" type gets no tab (the video switch shows it), so titles and
                                // fragments stay in step.
                                if (!typeModel.getList().get(i).getTitle().equals("视频")) {
                                    mTitle.add(typeModel.getList().get(i).getTitle());
                                } else {
                                    continue;
                                }
                                // Each kept type gets its own page, whose arguments carry the
                                // pager, tid and title.
                                HomeHotSortViewpagerFragment fragment = HomeHotSortViewpagerFragment.getInstance();
                                Bundle bundle = new Bundle();
                                bundle.putInt("pager", pager);
                                Logger.d("传送的数据ID:" + typeModel.getList().get(i).getTid() + "Title=" + typeModel.getList().get(i).getTitle());
                                bundle.putString("tid", typeModel.getList().get(i).getTid());
                                bundle.putString("title", typeModel.getList().get(i).getTitle());
                                fragment.setArguments(bundle);
                                mFragments.add(fragment);
                            }
                            // The adapter is refreshed even when slitab_1 is null. The tab strip
                            // refresh and tab selection below run only while the bound views still
                            // exist.
                            mAdapter.notifyDataSetChanged();
                            if (slitab_1!=null){
                                slitab_1.notifyDataSetChanged();
                                slitab_1.setViewPager(vpType);
                                // The tab of the tile tapped in SelectTitleActivity, else index (0 on
                                // first load).
                                vpType.setCurrentItem(mTitle.contains(mPicked) ? mTitle.indexOf(mPicked) : index);
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(final String s, Call call) {
                        // The first cache hit is replayed through onSuccess with a null response,
                        // so cached json builds the tabs by the same path. Once the flag is true,
                        // later cache hits are ignored.
                        if (!HomeHotSortFragment.this.isInitCache) {
                            super.onCacheSuccess(s, call);
                            onSuccess(s, call, null);
                            HomeHotSortFragment.this.isInitCache = true;
                        }
                    }

                    @Override public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode 1 is a custom code and not Activity.RESULT_OK, which is -1. The picked title
        // is stored before the rebuild so the callback can select its tab.
        if (requestCode == 1 && resultCode == 1) {
            int position=data.getIntExtra("position", 0);
            mPicked = data.getStringExtra("title");
            Logger.d("分类返回的:" + data.getIntExtra("position", 0)+"呵呵="+position);
            // The whole tab list is fetched and rebuilt, and the returned position is used as the
            // fallback tab.
            getAllType(position);
        }
    }
}
