/*
 * Shows one feed list that loads lazily. Whenever the tab becomes visible, setTwRefresh installs
 * the header, footer and listener and starts a refresh, which sets the page counter pagehttp to 1
 * and calls getinfo; load more increments it and calls getinfo again. getinfo picks the endpoint
 * from pager, and its callback replaces the list on page 1 or appends to it on later pages. It
 * then stops the matching spinner and shows the empty view when nothing is listed. The settings
 * come from the fragment arguments read in initView.
 */
package com.melbemex.focusing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.DetailActivity;
import com.melbemex.focusing.activity.DetailMatchJsActivity;
import com.melbemex.focusing.activity.SearchActivity;
import com.melbemex.focusing.adapter.NewsAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.LazyFragment;
import com.melbemex.focusing.bean.request.GetInfoModel;
import com.melbemex.focusing.bean.request.LocationModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LocationUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One tab of a feed: the posts of one kind (pager 1 焦点 getInfo, 3 悬赏 getHire, 5 排行 getCatelist), of one type
 * or ranking category (tid), the recommended ones (is_tj 1) or the videos (sign 1). Pull to refresh, load more;
 * a tap opens the post, the search bar opens SearchActivity for this kind.
 */
public class HomeHotSortViewpagerFragment extends LazyFragment {
    TwinklingRefreshLayout refresh;
    RecyclerView mRecyclerView;
    private NewsAdapter mAdapter;
    private List<GetInfoModel.ListBean> mList;
    private View notDataView;
    /**
     * pager selects the endpoint, the name of the id parameter and the detail screen; it is 1 when
     * no arguments are given.
     */
    private int pager = 1;
    private int is_tj = 0;
    private int sign = 0;
    /**
     * tid is sent as "cid" for pager 5 and as "types" otherwise; it is an empty string when not
     * given.
     */
    private String tid = "";
    private String title = "";

    public static HomeHotSortViewpagerFragment getInstance() {
        return new HomeHotSortViewpagerFragment();
    }

    @Override
    protected int setContentView() {
        return R.layout.public_recyclerview_add_bander;
    }

    @Override
    protected void initView(View view) {
        // Without arguments, the field defaults above stay in force.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pager = bundle.getInt("pager", 1);
            is_tj = bundle.getInt("is_tj", 0);
            sign = bundle.getInt("sign", 0);
            tid = bundle.getString("tid", "");
            title = bundle.getString("title", "");
        }
        refresh = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        view.findViewById(R.id.ll_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // The search screen gets the page code so that it searches within this kind.
                intent.putExtra("page", pager);
                startActivity(intent);
            }
        });
        mList = new ArrayList<>();
        mAdapter = new NewsAdapter(getActivity(), tid, mList);
        mAdapter.setTypeStr(title);
        mAdapter.setPage(pager);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // pager 5 opens DetailMatchJsActivity with the item's id, and pager 1 opens
                // DetailActivity with the item's vid instead of its id. Every other kind opens
                // DetailActivity with the id, and the page code travels along in all three cases.
                if (pager == 5) {
                    intent = new Intent(getActivity(), DetailMatchJsActivity.class);
                    intent.putExtra("ID", mList.get(position).getId());
                } else if (pager == 1) {
                    intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("ID", mList.get(position).getVid());
                } else {
                    intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("ID", mList.get(position).getId());
                }
                intent.putExtra("page", pager);
                startActivity(intent);
            }
        });
        // Inflated against the list's parent for its layout params, without being attached. It
        // goes on the adapter only after a request leaves mList empty, and tapping it starts a new
        // refresh.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTwRefresh();
            }
        });
    }

    @Override
    protected void onUserVisible() {
        // The list is reloaded from page 1 each time the tab becomes visible, because startRefresh
        // triggers onRefresh.
        setTwRefresh();
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onBaseDestroyView() {
    }

    private void setTwRefresh() {
        // Header, footer and listener are set again on every call, replacing the previous ones.
        refresh.setHeaderView(new LoadingViewHead1(getActivity()));
        refresh.setBottomView(new LoadingView(getActivity()));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh resets to page 1 so the callback replaces the list; load more advances
                // the page so the callback appends.
                pagehttp = 1;
                getinfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pagehttp++;
                getinfo();
            }
        });
        refresh.startRefresh();
    }

    private void finishRefresh() {
        if (refresh != null) {
            // Which spinner stops follows the page just requested: page 1 came from a pull to
            // refresh, any later page from load more. refresh is null until initView has run.
            if (pagehttp == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
        }
    }

    public void getinfo() {
        String url;
        // Endpoint by pager: 3 goes to getHire, 5 goes to getCatelist, and anything else, 1
        // included, goes to getInfo.
        switch (pager) {
            case 3:
                url = Api.GET_URL_GETHIRE;
                break;
            case 5:
                url = Api.GET_URL_GETCATELIST;
                break;
            default:
                url = Api.GET_URL_GETINFO;
        }
        LocationModel mLoca = LocationUtil.sharedInstance().getLocationModel();
        // The city 全国 is sent as an empty address, matched regardless of letter case; any other
        // city is sent as it is.
        String address = "全国".equalsIgnoreCase(mLoca.getCity2()) ? "" : mLoca.getCity2();
        // With REQUEST_FAILED_READ_CACHE, the cached response is used only when the network
        // request fails.
        OkGo.get(url)
                .tag(this)
                .params("page", pagehttp)
                .params("num", numhttp)
                .params("is_tj", is_tj)
                .params("sign", sign)
                .params(pager == 5 ? "cid" : "types", tid)
                .params("address", address)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(getActivity(), false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        GetInfoModel data = GsonUtil.fromJson(s, GetInfoModel.class);
                        // A reply with another status, or one that cannot be parsed, changes
                        // nothing, but onAfter still stops the spinner.
                        if (data != null && data.getStatus() == 1) {
                            if (pagehttp == 1) {
                                mAdapter.replaceData(data.getList());
                            } else {
                                mAdapter.addData(data.getList());
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        // A cached body goes through the same handling as a fresh one, so page 1
                        // replaces the list and later pages append; isInitCache records that
                        // cached data was shown.
                        onSuccess(s, call, null);
                        isInitCache = true;
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // Runs after success and after failure, so the spinner always stops; for
                        // example, a failed first load with no cache leaves mList empty and shows
                        // notDataView.
                        finishRefresh();
                        if (mList.size() == 0) {
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });
    }
}
