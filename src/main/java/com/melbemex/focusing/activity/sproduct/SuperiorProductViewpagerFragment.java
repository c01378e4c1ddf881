/*
 * Shows one tab of product posts in a two-column staggered grid inside a pull-to-refresh layout.
 * initView reads the tab's arguments and sets up the list, the adapter, item-click navigation and
 * an empty view. Each time the tab becomes visible, setTwRefresh starts a refresh, and its
 * listener calls getinfo. getinfo requests the page numbered by pagehttp and either replaces or
 * appends the adapter's data. finishRefresh then reads the same pagehttp to decide which animation
 * to stop.
 */
package com.melbemex.focusing.activity.sproduct;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.SearchActivity;
import com.melbemex.focusing.activity.sproduct.bean.YouBean;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.LazyFragment;
import com.melbemex.focusing.bean.request.LocationModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LocationUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 优品ViewPagerFragment
 */

public class SuperiorProductViewpagerFragment extends LazyFragment {
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    ListAdapter mAdapter;
    List<YouBean.ListBean> mLists;
    private String tid = "";
    private int is_tj = 0;
    /**
     * Page code (TitleType) from the arguments; the value 2 makes getinfo send an empty address
     * instead of the current city.
     */
    private int pager = 0;
    private String title;
    private View notDataView;
    Bundle bundle;
    /**
     * Info string from the last successful response, passed to the detail screen under "info"; it
     * stays null until a response succeeds.
     */
    private String info;

    @Override
    protected int setContentView() {
        return R.layout.public_recyclerview_add_bander;
    }

    @Override
    protected void initView(View view) {
        bundle = getArguments();
        if (bundle != null) {
            pager = bundle.getInt("pager");
            // If the arguments have no "tid" key this becomes null, because Bundle.getString
            // returns null for a missing key.
            tid = bundle.getString("tid");
            is_tj = bundle.getInt("is_tj", 0);
            title = bundle.getString("title");
        }
        mLists = new ArrayList<>();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);//禁止滑动
        mAdapter = new ListAdapter(R.layout.superiorproduct_item, mLists);
        mRecyclerView.setAdapter(mAdapter);
        // The lambda's local Bundle hides the field of the same name; the post id is sent as a
        // string, and the author fields come from the post's user.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            YouBean.ListBean bean = (YouBean.ListBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("vid", String.valueOf(bean.getVid()));
            bundle.putString("title", bean.getTitle());
            bundle.putString("headpic", bean.getUser().getHeadpic());
            bundle.putString("nickname", bean.getUser().getNickname());
            bundle.putInt("is_original", bean.getIs_original());
            bundle.putString("uid", bean.getUser().getUid());
            bundle.putString("info", info);
            $startActivity(YouDetailsActivity.class, bundle);
        });
        // The list's parent is given only for layout params (attach is false). The view is shown
        // through setEmptyView when a request leaves the list empty, and tapping it runs
        // setTwRefresh again.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.item_empty_view2, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(v -> setTwRefresh());
    }

    @Override
    protected void onUserVisible() {
        setTwRefresh();
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onBaseDestroyView() {

    }

    /**
     * Each call installs a new header, footer and listener, replacing the previous ones. onRefresh
     * resets pagehttp to 1, while onLoadMore advances it: after two load-mores pagehttp is 3 and
     * page 3 is requested.
     */
    private void setTwRefresh() {
        LoadingViewHead1 headerView = new LoadingViewHead1(getActivity());
        LoadingView bottomView = new LoadingView(getActivity());
        refresh.setHeaderView(headerView);
        refresh.setBottomView(bottomView);
        refresh.startRefresh();
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pagehttp = 1;
                getinfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pagehttp++;
                if (null != mLists) {
                    getinfo();
                }
            }
        });
    }

    /**
     * pagehttp 1 means a pull-down refresh just ended; any higher value (say 3) means a load-more.
     * The null check skips the call once unbind has cleared refresh.
     */
    private void finishRefresh() {
        if (refresh != null) {
            if (pagehttp == 1)
                refresh.finishRefreshing();
            else
                refresh.finishLoadmore();
        }
    }

    public void getinfo() {
        //获取当地的位置信息
        LocationModel mLoca = LocationUtil.sharedInstance().getLocationModel();
        String address;
        // A city equal to "全国" (compared ignoring case) is sent as an empty address.
        if ("全国".equalsIgnoreCase(mLoca.getCity2())) {
            address = "";
        } else {
            address = mLoca.getCity2();
        }
        if (pager == 2) {
            address = "";
        }

        // With REQUEST_FAILED_READ_CACHE, OkGo reads the cached response only when the network
        // request fails. The host activity is the tag, so requests can be cancelled by that tag.
        OkGo.<String>get(Api.GET_URL_GETYOU).tag(getActivity()).params("page", pagehttp)
                .params("num", numhttp)
                .params("address", address)
                .params("is_tj", is_tj)
                .params("types", tid)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(getActivity(), false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        Logger.d("查看是否有优品数据=" + TitleType.getKey((byte) pager) + s);
                        YouBean bean = GsonUtil.fromJson(s, YouBean.class);
                        // A null parse result or any other status leaves both the list and info
                        // unchanged.
                        if (null != bean && bean.getStatus() == MyConstants.HTTP_SUCCESS) {
                            info = bean.getInfo();
                            if (pagehttp == 1) {
                                mAdapter.replaceData(bean.getList());
                            } else {
                                mAdapter.addData(bean.getList());
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        // Cached bodies go through the same parsing as live ones, with a null
                        // Response.
                        onSuccess(s, call, null);
                        isInitCache = true;
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs whether the request succeeded or failed, so the animation
                        // stops either way.
                        finishRefresh();
                        refresh.setBackgroundResource(R.color.bg);

                        if (mLists == null || mLists.size() == 0) {
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });
    }

    @OnClick({R.id.ll_head})
    protected void headClick() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // Passes the page code under "page" so the search screen knows which kind it searches.
        intent.putExtra("page", pager);
        startActivity(intent);
    }
}
