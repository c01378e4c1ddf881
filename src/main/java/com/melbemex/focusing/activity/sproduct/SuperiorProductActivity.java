/*
 * Shows product categories as tabs over a ViewPager: a fixed recommend tab followed by categories
 * from the server. getTopinfo reads the saved-category preferences, resets the tabs to the
 * recommend tab alone, then requests all categories. With nothing saved it adds the first six
 * categories; otherwise it adds those whose tid is a saved key. The more button opens
 * SelectTitleActivity. A returned result stores the picked title and calls getTopinfo again with
 * the returned position. mTitle and mFragments are handed to the adapter and must stay aligned,
 * with title i belonging to fragment i.
 */
package com.melbemex.focusing.activity.sproduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.SelectTitleActivity;
import com.melbemex.focusing.adapter.MyViewPagerAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.request.GetTpeModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SuperiorProductActivity extends BaseActivity {
    @Bind(R.id.slitab_1)
    SlidingTabLayout slitab_1;
    @Bind(R.id.vp_type)
    ViewPager vp;     //fragment
    private List<String> mTitle;
    private List<Fragment> mFragments = new ArrayList<>();
    private MyViewPagerAdapter mAdapter;    //Fragment的适配器
    private GetTpeModel typeModel;
    /**
     * Preferences named by the PRODUCT title-type key. Its keys are matched against category tids.
     */
    private SPUtils config;
    /**
     * Whether those preferences were empty when getTopinfo last ran. It is read later, in the
     * response.
     */
    private boolean nothingSaved;
    /** The title of the tile tapped in the picker, or null. */
    private String mPicked;

    @Override
    public int setContentViewID() {
        return R.layout.activity_top;
    }

    @Override
    public void initView() {
        setTitleBar("优选");
        mTitle = new ArrayList<>();
        // Index 0 selects the recommend tab once the categories have loaded.
        getTopinfo(0);
    }

    /**
     * Clears both lists and adds only the recommend fragment, with pager 5 and is_tj 1. A new
     * adapter is built over the same two lists, so the later response can add tabs to them.
     */
    private void initSlidingTabLayout() {
        mTitle.clear();
        mFragments.clear();
        mTitle.add("推荐");
        SuperiorProductViewpagerFragment fragments = new SuperiorProductViewpagerFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("pager", 5);
        bundle2.putInt("is_tj", 1);
        fragments.setArguments(bundle2);
        mFragments.add(fragments);

        mAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), mTitle, mFragments);
        vp.setAdapter(mAdapter);
        slitab_1.setViewPager(vp);
    }

    /**
     * 优选切换相关主题
     */
    public void getTopinfo(final int index) {
        config = SPUtils.getInstance(TitleType.PRODUCT.key());
        nothingSaved = config.getAll().isEmpty();
        // Rebuilt before the request, so until the response arrives only the recommend tab shows,
        // and the request can then add tabs again; an earlier request still in flight is dropped, so
        // that its tabs are not added as well.
        OkGo.getInstance().cancelTag(this);
        initSlidingTabLayout();

        OkGo.<String>get(Api.GET_URL_ALLTYPE)
                .tag(this)
                .params("type", TitleType.PRODUCT.key())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(SuperiorProductActivity.this, false) {

                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        Log.e(TAG, "优品获取主题分类: " + responseData);
                        typeModel = GsonUtil.fromJson(responseData, GetTpeModel.class);
                        if (typeModel.getStatus() == MyConstants.HTTP_SUCCESS) {
                            for (int i = 0; i < typeModel.getList().size(); i++) {
                                // With nothing saved, the first six categories in server order
                                // become tabs, and the loop stops at the seventh. Example: 10
                                // categories give the recommend tab plus 6, for 7 tabs in all.
                                if (nothingSaved) {
                                    if (i < 6) {
                                        mTitle.add(typeModel.getList().get(i).getTitle());
                                        SuperiorProductViewpagerFragment fragment = new SuperiorProductViewpagerFragment();
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putInt("pager", 8);
                                        Logger.d("传送的数据ID:" + typeModel.getList().get(i).getTid() + "Title=" + typeModel.getList().get(i).getTitle());
                                        bundle1.putString("tid", typeModel.getList().get(i).getTid());
                                        bundle1.putString("title", typeModel.getList().get(i).getTitle());
                                        fragment.setArguments(bundle1);
                                        mFragments.add(fragment);
                                    } else {
                                        break;
                                    }
                                } else {
                                    // Otherwise, the categories whose tid is a saved key are kept,
                                    // in server order. A saved key that has no matching category
                                    // adds no tab.
                                    if (config.contains(typeModel.getList().get(i).getTid())) {
                                        mTitle.add(typeModel.getList().get(i).getTitle());
                                        SuperiorProductViewpagerFragment fragment = new SuperiorProductViewpagerFragment();
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putInt("pager", 8);
                                        Logger.d("传送的数据ID:" + typeModel.getList().get(i).getTid() + "Title=" + typeModel.getList().get(i).getTitle());
                                        bundle1.putString("tid", typeModel.getList().get(i).getTid());
                                        bundle1.putString("title", typeModel.getList().get(i).getTitle());
                                        fragment.setArguments(bundle1);
                                        mFragments.add(fragment);
                                    }
                                }
                            }
                            // The tab strip is re-attached after the lists change; the tab of the tile
                            // tapped in the picker is shown, else index (clamped by ViewPager).
                            mAdapter.notifyDataSetChanged();
                            if (slitab_1 != null) {
                                slitab_1.notifyDataSetChanged();
                                slitab_1.setViewPager(vp);
                                // Example: with mTitle [recommend, A, B] and mPicked B, tab 2 is
                                // shown. A null or missing mPicked falls back to index.
                                vp.setCurrentItem(mTitle.contains(mPicked) ? mTitle.indexOf(mPicked) : index);
                            }
                        } else {
                            // A non-success status leaves only the recommend tab.
                            return;
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        // A cached response builds the tabs in the same way.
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
        Intent intent = new Intent(this, SelectTitleActivity.class);
        intent.putExtra("pager", 8);
        // Request code 1 is checked in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 1 reloads the tabs. A missing "position" gives 0, so the
        // recommend tab is used when no picked title matches.
        if (requestCode == 1) {
            if (resultCode == 1) {
                int position = data.getIntExtra("position", 0);
                mPicked = data.getStringExtra("title");
                Logger.d("分类返回排行榜的:" + data.getIntExtra("position", 0) + "呵呵=" + position);
                getTopinfo(position);
                return;
            }
        }
    }
}
