/*
 * Shows a paged list of entries for one category, named by the "cid" extra, with pull-to-refresh
 * and load-more. Tapping an entry opens a detail screen chosen by the "pager" extra. setTwRefresh
 * installs the header and footer, starts a refresh and sets a listener. Pull-down sets pagehttp to
 * 1 and load-more increments it, and each then calls getTopinfo. Each response fills mList, and
 * onAfter ends the matching refresh or load state and shows the empty view when nothing is listed.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.TopListAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.request.GetCatelistModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TopListActivity extends BaseActivity {
    @Bind(R.id.list)
    PowerfulRecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private String cid = "";//分类主键
    /**
     * The same list instance is given to the adapter; getTopinfo clears and appends to it.
     */
    private List<GetCatelistModel.ListBean> mList;
    private TopListAdapter mAdapter;
    private View notDataView;
    /**
     * Defaults to 0 when no extra is passed; it decides which detail screen a tap opens.
     */
    private int pager = 0;//哪个页面进来的

    @Override
    public int setContentViewID() {
        return R.layout.public_recyclerview_line_title;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        cid = getIntent().getStringExtra("cid");
        pager = getIntent().getIntExtra("pager", 0);
        // Falls back to a fixed title when the extra is missing or empty.
        if (StringUtil.isNullOrEmpty(title)) title = "热评列表";
        setTitleBar(title);
        setTwRefresh();
        mList = new ArrayList<>();
        mAdapter = new TopListAdapter(this, R.layout.item_top_detail_right, mList);
        // A GridLayoutManager with span 1 lays the items out in a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mAdapter);
        // Inflated against the list's parent for layout params but not attached; it is shown only
        // through setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Page 5 opens the match detail screen and every other page opens the film and
                // books one; both receive the entry id and the page number.
                if (pager == 5) {
                    Intent intent = new Intent(TopListActivity.this, DetailMatchJsActivity.class);
                    intent.putExtra("ID", mList.get(position).getId());
                    intent.putExtra("page", pager);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TopListActivity.this, DetailFilmBooksJsActivity.class);
                    intent.putExtra("ID", mList.get(position).getId());
                    intent.putExtra("page", pager);
                    startActivity(intent);
                }

            }
        });
        // Tapping the empty view runs setTwRefresh again, which installs a new header and footer
        // and reloads from page 1.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTwRefresh();
            }
        });
    }

    private void setTwRefresh() {
        LoadingViewHead1 headerView = new LoadingViewHead1(this);
        LoadingView loadingView = new LoadingView(this);
        refresh.setHeaderView(headerView);
        refresh.setBottomView(loadingView);
        refresh.startRefresh();
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override//下拉刷新
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Page 1 makes a successful response clear the list before adding.
                pagehttp = 1;
                getTopinfo();
            }

            @Override//上拉加载
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The counter advances before the request, which reads it: after page 1, load-more
                // posts page 2.
                pagehttp++;
                if (mList != null) {
                    getTopinfo();
                }
            }
        });
    }

    /**
     * 获取分类站点
     */
    private void getTopinfo() {
        // Posts the category id, the page number and the page size numhttp.
        PostRequest request = OkGo.post(Api.GET_URL_GETCATELIST)
                .tag(this)
                .params("cid", cid)
                .params("page", pagehttp)
                .params("num", numhttp)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        request.execute(new CacheCallBack(this, false) {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                super.onSuccess(json, call, response);
                GetCatelistModel data = GsonUtil.fromJson(json, GetCatelistModel.class);
                // The list is cleared only when page 1 returns a success status; any other
                // response adds nothing.
                if (data.getStatus() == MyConstants.HTTP_SUCCESS && pagehttp == 1) {
                    mList.clear();
                }
                // Appends a successful page, so a cached page 1 and then a live page 1 for the
                // same request would show the data once because the first page clears before
                // adding.
                if (data.getStatus() == MyConstants.HTTP_SUCCESS) {
                    mList.addAll(data.getList());
                    // The adapter gets the same list it already holds, now with the new page
                    // added.
                    mAdapter.replaceData(mList);
                }
            }

            //缓存执行
            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                onSuccess(s, call, null);
            }

            //即使处理失败后也要执行
            @Override
            public void onAfter(@Nullable String s, @Nullable Exception e) {
                // Runs after both success and failure, so the spinner always stops. An empty
                // result or a first-page failure leaves the empty view shown.
                super.onAfter(s, e);
                finishRefresh();
                if (mList == null || mList.size() == 0) {
                    mAdapter.setEmptyView(notDataView);
                }
            }
        });
    }

    /**
     * Reads the current pagehttp, not the one used by the request: page 1 ends the pull-down
     * header, and any other page ends the load-more footer.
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
}
