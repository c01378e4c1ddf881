/*
 * Shows the user's notice list. initView builds an empty list shared with MsgAdapter, sets up the
 * pull-to-refresh layout and makes a single request for the current uid's notices. A usable
 * response replaces the adapter's data. The refresh callbacks only change the inherited page
 * counter.
 */
package com.melbemex.focusing.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.MsgAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.MsgBean;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MsgActivity extends BaseActivity {
    @Bind(R.id.list)
    RecyclerView mRecyclerView;

    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;

    /**
     * The same list object is handed to the adapter, which afterwards holds the displayed items.
     */
    private List<MsgBean.ListBean> data;
    private MsgAdapter mAdapter;
    @Override
    public int setContentViewID() {
        return R.layout.public_recyclerview_title;
    }

    @Override
    public void initView() {
        setTitleBar("消息通知");
        setTwRefresh();
        data = new ArrayList<>();
        mAdapter = new MsgAdapter(this,R.layout.item_message,data);
        // A one-column grid lays the items out as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
        mRecyclerView.setAdapter(mAdapter);
        getMsgList();
    }

    /**
     * 上拉加载的View设置
     */
    private void setTwRefresh() {
        LoadingViewHead1 headerView = new LoadingViewHead1(this);
        LoadingView loadingView = new LoadingView(this);
        refresh.setHeaderView(headerView);
        refresh.setBottomView(loadingView);
        refresh.startRefresh();
        // Pure scroll mode is switched on right after startRefresh on the same layout.
        refresh.setPureScrollModeOn(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                pagehttp = 1;
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pagehttp++;
                if (data != null) {
                }
            }

        });
    }


    private void getMsgList() {
        // REQUEST_FAILED_READ_CACHE tries the network first and falls back to a cached response
        // only if the request fails, so offline users still see the last list.
        PostRequest request = OkGo.post(Api.GET_URL_NOTICES)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        request.execute(new CacheCallBack(this,false) {
            @Override
            public void onSuccess(String responseData, Call call, Response response) {
                // Runs CacheCallBack's own success handling before this screen parses the
                // response.
                super.onSuccess(responseData, call, response);
                MsgBean bean = GsonUtil.fromJson(responseData, MsgBean.class);
                if(bean!=null){
                    // The list is replaced only when the parsed bean is not null and its info text
                    // is non-empty; otherwise the shown list is left unchanged.
                    if(!StringUtil.isNullOrEmpty(bean.getInfo())){
                        mAdapter.replaceData(bean.getList());
                    }
                }
            }
        });
    }
}
