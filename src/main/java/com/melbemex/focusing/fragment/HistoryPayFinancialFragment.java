/*
 * Shows a paged list of fee records for the current user inside a pull-to-refresh layout. initView
 * builds the adapter over an initially empty list and prepares an empty-state view. Each time the
 * fragment becomes visible, setTwRefresh installs a refresh header, a footer and a listener.
 * Pull-down resets pagehttp to 1, and getFeeList then replaces the adapter's rows; load-more
 * increments pagehttp, and the new rows are appended. Every request ends in onAfter, which stops
 * both refresh animations and shows the empty view when the list has no rows.
 */
package com.melbemex.focusing.fragment;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.FinancialAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.LazyFragment;
import com.melbemex.focusing.bean.HistoryPayFinancialBean;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HistoryPayFinancialFragment extends LazyFragment {

    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    FinancialAdapter mAdapter;
    private View notDataView;
    private List<HistoryPayFinancialBean.ListBean> data;
    @Bind(R.id.item_record_center)
    TextView itemRecordCenter;
    @Bind(R.id.item_record_right)
    TextView itemRecordRight;
    /**
     * Overwritten by every getInstance call, so it refers only to the most recently created
     * fragment.
     */
    private static HistoryPayFinancialFragment myFragment;

    public static HistoryPayFinancialFragment getInstance() {
        // Returns a new fragment on each call rather than reusing an existing one.
        myFragment = new HistoryPayFinancialFragment();
        return myFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_glod_financia;
    }

    @Override
    protected void initView(View view) {
        itemRecordCenter.setText("金额");
        itemRecordRight.setText("日期");

        // The same list object is passed to the adapter, and onAfter checks it to decide whether
        // to show the empty view.
        data = new ArrayList<>();
        mAdapter = new FinancialAdapter(getActivity(), R.layout.item_financial, data);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView.setAdapter(mAdapter);
        //空数据页面，点击重新加载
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
        // Runs on each return to visibility, so every return rebuilds the header, footer and
        // listener and starts a refresh.
        setTwRefresh();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onBaseDestroyView() {

    }

    /**
     * The page parameter is read from pagehttp, so callers must set it first.
     * REQUEST_FAILED_READ_CACHE falls back to a cached response when the network request fails.
     */
    private void getFeeList() {
        OkGo.get(Api.GET_URL_FEELIST)//
                .tag(getActivity())//
                .params("uid", SPUserUtils.sharedInstance().getUid())//
                .params("page", pagehttp)//
                .params("num", numhttp + 10)//
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)//
                .execute(new CacheCallBack(getActivity(), false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        HistoryPayFinancialBean mData = GsonUtil.fromJson(responseData, HistoryPayFinancialBean.class);
                        // Rows are applied only when status is 1; any other status leaves the
                        // adapter unchanged, and onAfter still runs. Page 1 replaces all rows, as
                        // after a pull-down, while pages 2, 3 and so on from load-more are
                        // appended.
                        if (mData.getStatus() == 1) {
                            if (pagehttp == 1) {
                                mAdapter.replaceData(mData.getList());
                            } else {
                                mAdapter.addData(mData.getList());
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        // Cached data goes through the same parsing path with a null Response, and
                        // isInitCache then records that cached data was shown.
                        onSuccess(responseData, call, null);
                        isInitCache = true;
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // Runs after both success and failure, so the spinners stop even when the
                        // request fails.
                        finishRefresh();
                        if (data == null || data.size() == 0) {
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });
    }

    private void finishRefresh() {
        // refresh is null once the view binder has unbound the fragment, which can happen before a
        // late response arrives.
        if (refresh != null) {
            refresh.finishRefreshing();
            refresh.finishLoadmore();
        }
    }

    private void setTwRefresh() {
        // A new header and footer are created on every call.
        LoadingViewHead1 headerView = new LoadingViewHead1(getActivity());
        LoadingView loadingView = new LoadingView(getActivity());
        refresh.setHeaderView(headerView);
        refresh.setBottomView(loadingView);
        refresh.startRefresh();
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-down always restarts at page 1 so that the response replaces the existing
                // rows.
                pagehttp = 1;
                getFeeList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page advances before the null check, so it increases even when no request is
                // sent.
                pagehttp += 1;
                if (data != null) {
                    getFeeList();
                }
            }
        });
    }

}
