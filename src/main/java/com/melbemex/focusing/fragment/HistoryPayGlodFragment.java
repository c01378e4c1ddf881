/*
 * Shows paged records from one of two list endpoints in a pull-to-refresh list, and starts loading
 * from onUserVisible. initView reads the "types" argument, sets the column headers, builds the
 * adapter and prepares an empty view. setTwRefresh runs on each onUserVisible and on a tap of the
 * empty view; it installs header and footer views, starts a refresh and registers a listener that
 * sets pagehttp and calls getJiFen. getJiFen's callback replaces the rows on page 1 and appends
 * them on later pages, and after any outcome it stops the spinners.
 */
package com.melbemex.focusing.fragment;

import android.os.Bundle;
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
import com.lzy.okgo.request.PostRequest;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.CoindAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.LazyFragment;
import com.melbemex.focusing.bean.HistoryPayBean;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HistoryPayGlodFragment extends LazyFragment {


    /**
     * Holds the last instance made by getInstance; that instance gets no arguments, so its types
     * stays null.
     */
    private static HistoryPayGlodFragment myFragment;



    @Bind(R.id.item_record_left)
    TextView itemRecordLeft;
    @Bind(R.id.item_record_center)
    TextView itemRecordCenter;
    @Bind(R.id.item_record_right)
    TextView itemRecordRight;
    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;

    private List<HistoryPayBean.ListBean> data;

    public static HistoryPayGlodFragment getInstance() {
        myFragment = new HistoryPayGlodFragment();
        return myFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_glod_record;
    }

    /**
     * 必须重写 逻辑均在此进行
     * @param rootView fragment View
     */
    @Override
    protected void initView(View rootView) {
        itemRecordLeft.setText("来源");
        itemRecordCenter.setText("数量");
        itemRecordRight.setText("时间");

        // Without arguments, types stays null. The same null-or-empty test on types chooses both
        // the adapter's flag on the next lines and the request URL in getJiFen.
        Bundle args=getArguments();
        if (args!=null){
            types=args.getString("types");
        }

        data = new ArrayList<>();
        mAdapter = new CoindAdapter(getActivity(), R.layout.item_record, data, StringUtil.isNullOrEmpty(types));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),1));
        mRecyclerView.setAdapter(mAdapter);

        // The empty view is inflated against the list's parent for its layout params but is not
        // attached; it appears only through setEmptyView, and tapping it restarts the refresh.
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
        setTwRefresh();

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onBaseDestroyView() {

    }


    private String types;
    CoindAdapter mAdapter;
    private View notDataView;

    private void getJiFen() {

        String url;


        if (StringUtil.isNullOrEmpty(types)) {
            url = Api.GET_URL_SCORELIST;
        } else {
            url = Api.GET_URL_EXPLIST;
        }

        // The request is tagged with the activity so OkGo can cancel it by that tag, and "num"
        // sends numhttp plus 10. REQUEST_FAILED_READ_CACHE tries the network first and falls back
        // to the cached response only when that fails.
        PostRequest post = OkGo.post(url).tag(getActivity())
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("page", pagehttp)
                .params("num", numhttp + 10)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);

        post.execute(new CacheCallBack(getActivity(), false) {
            @Override
            public void onSuccess(String responseData, Call call, Response response) {
                super.onSuccess(responseData, call, response);
                HistoryPayBean bean = GsonUtil.fromJson(responseData, HistoryPayBean.class);


                // The rows change only for status 1; for any other status the adapter keeps its
                // rows, and onAfter still stops the spinners. Example: a pull sets pagehttp to 1
                // and replaces the rows, and two load-mores then send pages 2 and 3, each of which
                // appends.
                if (bean.getStatus() == 1) {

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
                // A cached body goes through the same parsing as a network body, with a null
                // response.
                onSuccess(s, call, null);
                isInitCache = true;
            }

            @Override
            public void onAfter(@Nullable String s, @Nullable Exception e) {
                super.onAfter(s, e);
                finishRefresh();
                // The empty view is set whenever the list is null or empty after any outcome.
                if (data == null || data.size() == 0) {
                    mAdapter.setEmptyView(notDataView);
                }


            }


        });


    }


    /**
     * Stops both the pull-down and the load-more animations, and does nothing once refresh has
     * been cleared.
     */
    private void finishRefresh() {

        if (refresh != null) {
            refresh.finishRefreshing();
            refresh.finishLoadmore();
        }


    }




    private void setTwRefresh() {

        LoadingViewHead1 headerView = new LoadingViewHead1(getActivity());
        LoadingView bottomView = new LoadingView(getActivity());


        refresh.setHeaderView(headerView);
        refresh.setBottomView(bottomView);
        refresh.startRefresh();

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                pagehttp = 1;
                getJiFen();


            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The page advances before the request so that getJiFen asks for the next page,
                // which it appends because pagehttp is then above 1.
                pagehttp++;
                if (data != null) {
                    getJiFen();
                }
            }
        });
    }


}
