/*
 * Lists the server's public circles in pages and lets the user filter them by a search text. The
 * refresh layout drives loading: pull-down or a search resets the page to 1 and replaces the list,
 * while pull-up increments the page and appends. getinfo posts the quanlist request with the
 * paging fields from BaseNoTitleActivity, falls back to cached data when the request fails, and
 * ends the matching refresh or load animation. Tapping a row opens GroupDetailsActivity2 with the
 * circle's id.
 */
package com.melbemex.focusing.chatui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.ChatJoinAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.bean.request.ChatJoinModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.chatui.ui.BaseActivity;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The public circles, paged and searchable (quanlist); tapping one opens its details.
 */
public class PublicGroupsActivity2 extends BaseActivity {
    private PowerfulRecyclerView mRecyclerView;
    private TwinklingRefreshLayout refresh;
    private EditText query;
    /**
     * Handed to the adapter, whose replaceData and addData change it, so it mirrors the rows
     * shown; the click handler and the empty check read it.
     */
    private List<ChatJoinModel.ListBean> mList;
    private ChatJoinAdapter mAdapter;
    private String search;
    private View notDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_fragment_groups2);
        ((TextView) findViewById(R.id.tv_title)).setText("公开圈子");
        query = (EditText) findViewById(R.id.query);
        mRecyclerView = (PowerfulRecyclerView) findViewById(R.id.list);
        refresh = (TwinklingRefreshLayout) findViewById(R.id.refresh);
        mList = new ArrayList<>();
        mAdapter = new ChatJoinAdapter(this, R.layout.item_chat_search, mList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PublicGroupsActivity2.this, GroupDetailsActivity2.class);
                // Reads mList by position, relying on it matching the adapter's rows.
                intent.putExtra("qid", mList.get(position).getId());
                startActivity(intent);
            }
        });
        // Inflated once with the list's parent for layout params, and attached only when a load
        // ends with no rows.
        notDataView = getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search text is kept and sent with later page loads as well, so paging
                // continues within the same results.
                search = query.getText().toString();
                // Back to page 1, so the result replaces the current list.
                pagehttp = 1;
                getinfo();
            }
        });
        refresh.setHeaderView(new LoadingViewHead1(this));
        refresh.setBottomView(new LoadingView(this));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pagehttp = 1;
                getinfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pagehttp++;
                getinfo();
            }
        });
        // Starting the refresh triggers onRefresh, which loads page 1.
        refresh.startRefresh();
    }

    public void getinfo() {
        // The tag groups this screen's requests under the activity in OkGo.
        OkGo.post(Api.GET_URL_QUANLIST).tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("num", numhttp)
                .params("page", pagehttp)
                .params("search", search)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        ChatJoinModel data = GsonUtil.fromJson(s, ChatJoinModel.class);
                        if (data != null && data.getStatus() == MyConstants.HTTP_SUCCESS) {
                            // Page 1 replaces whatever is shown and later pages append, e.g. page
                            // 3 adds its rows below those of pages 1 and 2.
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
                        // Cached data goes through the same parsing path; the null response is not
                        // read by that code.
                        onSuccess(s, call, null);
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // pagehttp still holds the page just requested, which decides whether the
                        // pull-down or the pull-up animation is stopped.
                        if (pagehttp == 1) {
                            refresh.finishRefreshing();
                        } else {
                            refresh.finishLoadmore();
                        }
                        // onAfter runs after success or failure, so the empty view also appears
                        // when page 1 fails and no cache exists.
                        if (mList.size() == 0) {
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });
    }
}
