/*
 * Shows a paged list of categories with pull-to-refresh and load-more, and opens TopListActivity
 * for a tapped category. initView installs the refresh listener, adapter and click handling;
 * refresh resets the shared pagehttp counter to 1 and load-more raises it before getTopinfo posts.
 * The callback keeps all loaded rows in mList, clearing it for page 1, and hands the whole list to
 * the adapter. onAfter then ends the indicator, rolls the counter back when nothing was added and
 * shows the empty view for an empty list.
 */
package com.melbemex.focusing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.TopListActivity;
import com.melbemex.focusing.adapter.TopFragmentAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.LazyFragment;
import com.melbemex.focusing.bean.request.GetCategoryModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TopFragment extends LazyFragment {
    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private TopFragmentAdapter mAdapter;
    private List<GetCategoryModel.ListBean> mList;
    private static TopFragment myFragment;
    /**
     * Read from the "pager" argument, defaulting to 0; sent to the server as is_end and mapped to
     * the pager extra of the opened list.
     */
    private int pager = 0;

    private View notDataView;


    public static TopFragment getInstance() {
        myFragment = new TopFragment();
        return myFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.public_recyclerview;
    }

    @Override
    protected void initView(View view) {
        mList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            pager = bundle.getInt("pager");
        }
        setTwRefresh();
        mAdapter = new TopFragmentAdapter(getActivity(), R.layout.item_top_left, mList);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TopListActivity.class);
                intent.putExtra("title", mList.get(position).getTitle());
                intent.putExtra("cid", mList.get(position).getId());
                // pager 0 opens the list with pager 5 and any other value with 6, the two values
                // SearchListFragment maps to the category list endpoint and its detail routing.
                if (pager == 0) {
                    intent.putExtra("pager", 5);
                } else {
                    intent.putExtra("pager", 6);
                }
                startActivity(intent);
            }
        });
        // Built once and shown by onAfter whenever mList is empty; tapping it restarts the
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
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onBaseDestroyView() {
        // Ends whichever indicator matches the current page when the view is torn down.
        finishRefresh();
    }

    /**
     * 设置刷新
     */

    private void setTwRefresh() {
        // Unlike SearchListFragment, the header floats over the content and overscroll bounce is
        // off; startRefresh begins a refresh as soon as the views are set.
        LoadingView loadingView = new LoadingView(getActivity());
        ProgressLayout header = new ProgressLayout(getActivity());
        refresh.setHeaderView(header);
        refresh.setFloatRefresh(true);
        refresh.setEnableOverScroll(false);//取消越界回弹
        refresh.setBottomView(loadingView);
        refresh.startRefresh();
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pagehttp = 1;

                getTopinfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pagehttp++;
                // mList is created in initView, so after that every load-more posts a request.
                if (null != mList) {
                    getTopinfo();
                }
            }
        });
    }

    private void finishRefresh() {
        if (refresh != null) {
            // Page 1 ends the pull-down refresh and later pages end the load-more footer; refresh
            // is null once views are unbound.
            if (pagehttp == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
        }
    }


    public void getTopinfo() {
        // Sends is_end, page and num; with REQUEST_FAILED_READ_CACHE OkGo falls back to the cached
        // body when the network request fails.
        OkGo.post(Api.GET_URL_GETCATEGORY)
                .tag(getActivity())
                .params("is_end", pager)
                .params("page", pagehttp)
                .params("num", numhttp)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(getActivity(), false) {
                    // New per request and set only when a status 1 page arrives, so the rollback
                    // in onAfter sees only this request's outcome.
                    private boolean added;

                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        GetCategoryModel data = GsonUtil.fromJson(responseData, GetCategoryModel.class);
                        if (data.getStatus() == 1) {
                            added = true;
                            // For example, a load-more page 2 appends to the page 1 rows already
                            // in mList, and replaceData then receives the combined list; page 1
                            // clears them first so a refresh starts over.
                            if (pagehttp == 1)
                                mList.clear();
                            mList.addAll(data.getList());
                            mAdapter.replaceData(mList);
                        }
                    }

                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        // Cached bodies go through the same parsing path, with no network response
                        // to pass.
                        onSuccess(responseData, call, null);
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // Called before the rollback below so a failed page 2 still ends the
                        // load-more footer instead of being treated as page 1.
                        finishRefresh();
                        // A page whose rows were not added is asked for again by the next load-more.
                        if (pagehttp > 1 && !added) pagehttp--;
                        if (null == mList || mList.size() == 0) {
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });
    }
}
