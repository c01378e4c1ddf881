/*
 * Shows the signed-in user's purchase list in a pull-to-refresh list with paging. initView builds
 * the adapter, the empty view and the refresh listeners, then starts a refresh. A refresh sets the
 * shared page counter pagehttp to 1 and a load-more raises it by one. Each change triggers
 * getinfo, which requests that page. On success the rows replace or extend the list, and onAfter
 * stops the matching animation, steps the page back when nothing was added, and shows the empty
 * view when no rows remain.
 */
package com.melbemex.focusing.activity.sproduct;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.YouList;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class YouListActivity extends BaseActivity {

    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    private List<YouList.ListBean> mList;
    private YouListdapter mAdapter;
    /**
     * The empty-state view is inflated once and handed to the adapter whenever a request ends with
     * no rows.
     */
    private View notDataView;

    @Override
    public int setContentViewID() {
        return R.layout.activity_yout_list;
    }

    @Override
    public void initView() {
        setTitleBar("我的优选");
        mList = new ArrayList<>();
        mAdapter = new YouListdapter(this, R.layout.my_you_item, mList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mAdapter);
        // The parent is passed only so the layout params resolve, and attachToRoot is false, so
        // the view is not added here but shown later through setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTwRefresh();
            }
        });
        // The listener has to be installed before startRefresh, or the first refresh would have
        // nothing to call getinfo.
        setTwRefresh();
        // Starting the refresh runs onRefresh, so page 1 loads as soon as the screen opens.
        refresh.startRefresh();
    }
    private void setTwRefresh() {
        LoadingViewHead1 headerView = new LoadingViewHead1(this);
        LoadingView loadingView = new LoadingView(this);
        refresh.setHeaderView(headerView);
        refresh.setBottomView(loadingView);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pagehttp = 1;
                getinfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pagehttp = pagehttp + 1;
                if (mList != null) {
                    getinfo();
                }
            }
        });
    }
    /**
     * The animation to stop is chosen by page number: page 1 means a pull-down refresh, and a
     * higher page means load-more. refresh is null after the view binder's unbind, so a response
     * arriving after that skips this step.
     */
    private void finishRefresh() {
        if (refresh != null) {
            if (pagehttp == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
        }
    }
    public void getinfo() {
        // Tagging with the activity groups these requests under it. REQUEST_FAILED_READ_CACHE
        // tries the network first and uses the cached response only when the request fails.
        OkGo.<String>get(Api.GET_URL_BUT_YOU_LIST).tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("page", pagehttp)
                .params("num", numhttp)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this,false) {
                    // Each call creates a new callback, so this flag starts false for every
                    // request and becomes true only when the status matches success.
                    private boolean added;

                    @Override
                    public void onSuccess(String o, Call call, Response response) {
                        super.onSuccess(o, call, response);
                        Logger.d("优选购买列表:" + o);
                        YouList bean = GsonUtil.fromJson(o, YouList.class);
                        if (bean.getStatus() == MyConstants.HTTP_SUCCESS) {
                            added = true;
                            // Page 1 replaces the rows, so a refresh drops the old ones, while
                            // later pages are appended below.
                            if (pagehttp == 1) {
                                mAdapter.replaceData(bean.getList());
                            } else {
                                mAdapter.addData(bean.getList());
                            }

                        }
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // This runs before the page rollback on purpose. For example, when page 2
                        // fails, pagehttp is still 2 here, so finishLoadmore is called. Rolling
                        // back first would make it 1 and stop the refresh animation instead.
                        finishRefresh();
                        // A page whose rows were not added (it failed or was refused) is asked for
                        // again by the next load-more.
                        if (pagehttp > 1 && !added) pagehttp--;
                        if (mList == null || mList.size() == 0) mAdapter.setEmptyView(notDataView);
                    }
                });

    }

    /**
     * Binds each purchase to one my_you_item row: the image through GlideUtils, plus order number,
     * product name, amount and add time as text.
     */
    class YouListdapter extends BaseQuickAdapter<YouList.ListBean, BaseViewHolder> {
        private Context mContext;

        public YouListdapter(Context context, int layoutResId, List<YouList.ListBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, YouList.ListBean item) {
            GlideUtils.load(mContext, item.getImg(), (ImageView) helper.getView(R.id.img_sp));
            helper.setText(R.id.tv_id, item.getOrdernum())
                    .setText(R.id.tv_title, item.getProname())
                    .setText(R.id.tv_money, item.getAmount())
                    .setText(R.id.tv_time, item.getAddtime());
        }

    }
}
