/*
 * Builds a tabbed pager of product-list fragments: a fixed "推荐" tab followed by tabs for the
 * server's types, filtered by the entries saved in the product preferences. initView and the
 * selection-screen result both call getAllType. getAllType first resets the lists to the single
 * recommended tab, then in its network or cache callback appends one fragment per chosen type,
 * notifies the adapter and the tab strip, and selects a tab. mTitle and mFragments are shared by
 * both steps, so the reset has to run before the callback appends.
 */
package com.melbemex.focusing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.SelectTitleActivity;
import com.melbemex.focusing.activity.sproduct.SuperiorProductViewpagerFragment;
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

public class HomeBaiKeFragment extends BaseFragment {


    private static HomeBaiKeFragment myFragment;
    @Bind(R.id.slitab_1)
    SlidingTabLayout slitab_1;
    @Bind(R.id.vp_type)
    ViewPager vp;

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * mTitle is created in initView before the first getAllType call, because initSlidingTabLayout
     * clears it.
     */
    private List<String> mTitle;

    private MyViewPagerAdapter mAdapter;
    private SPUtils config;
    /**
     * Recomputed on every getAllType call; it is true when the product preferences hold no
     * entries.
     */
    private boolean nothingSaved;
    /** The title of the tile tapped in the selection screen, or null. */
    private String mPicked;
    private GetTpeModel typeModel;

    public static HomeBaiKeFragment getInstance() {
        myFragment = new HomeBaiKeFragment();
        return myFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_top;
    }

    @Override
    protected void initView(View rootView) {


        mTitle = new ArrayList<>();
        getAllType(0);

    }



    /**
     * Rebuilds the tab list from scratch with only the recommended tab; server types are appended
     * later by getAllType's callback.
     */
    private void initSlidingTabLayout() {
        // Clearing both lists together keeps titles and fragments the same length and
        // index-aligned, which is how the adapter reads them.
        mTitle.clear();
        mFragments.clear();
        mTitle.add("推荐");

        SuperiorProductViewpagerFragment fragments = new SuperiorProductViewpagerFragment();
        Bundle bundle = new Bundle();

        // The recommended tab gets pager 5 and is_tj 1, whereas each type tab gets pager 8 plus
        // its tid and title.
        bundle.putInt("pager", 5);
        bundle.putInt("is_tj", 1);
        fragments.setArguments(bundle);
        mFragments.add(fragments);

        // A new adapter is made on every rebuild over the same two lists, and the tab strip is
        // then re-attached to the pager.
        mAdapter = new MyViewPagerAdapter(getChildFragmentManager(), mTitle, mFragments);
        vp.setAdapter(mAdapter);

        slitab_1.setViewPager(vp);

    }

    public void getAllType(final int i) {

        // Re-read on every call, so the filter reflects the preferences as they are at that
        // moment.
        config = SPUtils.getInstance(TitleType.PRODUCT.key());

        nothingSaved = config.getAll().isEmpty();

        initSlidingTabLayout();

        GetRequest get = OkGo.get(Api.GET_URL_ALLTYPE).tag(this)
                .params("type", TitleType.PRODUCT.key())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        get.execute(new CacheCallBack(getActivity(), false) {
            @Override
            public void onSuccess(String responseData, Call call, Response response) {
                super.onSuccess(responseData, call, response);
                Log.e(TAG, "优品获取主题分类: " + responseData);
                typeModel = GsonUtil.fromJson(responseData, GetTpeModel.class);

                if (typeModel.getStatus() == 1) {

                    // Example: with ten server types and nothing saved, the tabs become 推荐 plus
                    // types 0 to 5, seven in all. With the tids of types 3 and 8 saved, they
                    // become 推荐, type 3 and type 8, in server order.
                    for (int index = 0; index < typeModel.getList().size(); index++) {

                        // With no saved selection show the first six types, otherwise only the saved ones
                        if (nothingSaved){
                            if (index >= 6) {
                                break;
                            }
                        }else {
                            if (!(config.contains(typeModel.getList().get(index).getTid()))){
                                continue;
                            }
                        }

                        mTitle.add(typeModel.getList().get(index).getTitle());
                        SuperiorProductViewpagerFragment fragment = new SuperiorProductViewpagerFragment();
                        Bundle bundle = new Bundle();

                        bundle.putInt("pager", 8);
                        com.orhanobut.logger.Logger.d("传送的数据ID:" + typeModel.getList().get(index).getTid() + "Title=" + typeModel.getList().get(index).getTitle());
                        bundle.putString("tid", typeModel.getList().get(index).getTid());
                        bundle.putString("title", typeModel.getList().get(index).getTitle());

                        fragment.setArguments(bundle);
                        mFragments.add(fragment);
                        
                    }

                    // The lists were changed in place, so the adapter and then the tab strip must
                    // be told before a tab is selected.
                    mAdapter.notifyDataSetChanged();
                    // The callback can arrive after the views are unbound, when slitab_1 is null;
                    // in that case no tab is selected.
                    if (slitab_1!=null) {
                        slitab_1.notifyDataSetChanged();

                        slitab_1.setViewPager(vp);
                        // The tab of the tile tapped in the selection screen; else i, which counts
                        // the "推荐" tab at 0 (a position past the last tab is clamped).
                        vp.setCurrentItem(mTitle.contains(mPicked) ? mTitle.indexOf(mPicked) : i);
                    }
                }


            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                // A cached body is parsed by the same code, with a null response.
                onSuccess(s, call, null);
            }

            @Override
            public void onAfter(@Nullable String s, @Nullable Exception e) {
                super.onAfter(s, e);
            }


        });

    }


    @OnClick(R.id.ll_more_add)
    public void onViewClicked() {

        // Opens the selection screen with pager 8 under request code 1, and its result comes back
        // to onActivityResult.
        Intent intent = new Intent(getActivity(), SelectTitleActivity.class);
        intent.putExtra("pager", 8);
        startActivityForResult(intent, 1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tabs are rebuilt only for request code 1 with result code 1; a missing "position"
        // extra falls back to 0.
        if (requestCode == 1 && resultCode == 1) {
            int position = data.getIntExtra("position", 0);
            mPicked = data.getStringExtra("title");

            Logger.d("分类返回排行榜的:" + data.getIntExtra("position", 0) + "呵呵=" + position);
            getAllType(position);
        }
    }

}
