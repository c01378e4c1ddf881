/*
 * Shows the current user's fans or followed users in a pull-to-refresh list and lets each row be
 * followed or unfollowed. initView reads the "title" extra to pick the list type, wires the
 * refresh layout and adapter, then loads the first page through getFens. The refresh listener
 * resets or advances the inherited pagehttp counter before calling getFens, and that same counter
 * decides both whether a response replaces or extends the adapter data and which animation
 * finishRefresh stops. getGuanZhu sends the follow toggle for one row and flips that row's
 * is_focus flag locally when the server reports status 1.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.MineFensAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.request.MinFensModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的 关注  粉丝
 */
public class FocusAndFensActivity extends BaseActivity {
    /**
     * Sent as the "type" request parameter; it is chosen from the title extra in initView.
     */
    private int type = 1; //关注类型1粉丝2关注
    private int is_qx = 0; // 是否关注操作 0:关注
    private String title;
    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private MineFensAdapter mAdapter;
    private List<MinFensModel.ListBean> data;
    private View notDataView;

    @Override
    public int setContentViewID() {
        return R.layout.public_recyclerview_title;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        // The caller must supply the "title" extra, because equalsIgnoreCase is called on it; any
        // value other than 粉丝 selects type 2.
        if (title.equalsIgnoreCase("粉丝")) {
            type = 1;
        } else {
            type = 2;
        }
        setTitleBar(title);
        setTwRefresh();
        data = new ArrayList<>();
        // The click handler and the empty check in onAfter read rows from this data field by
        // position.
        mAdapter = new MineFensAdapter(this, R.layout.item_mine_fens, data);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mAdapter);
        // Inflated against the list's parent only for layout parameters and not attached; it is
        // shown through setEmptyView when a load ends with no rows.
        notDataView = getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view runs setTwRefresh again, which rebuilds the header and
                // footer, starts the refresh animation and registers the listener again.
                setTwRefresh();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_mess_time://关注
                        getGuanZhu(position);
                        break;
                    case R.id.item_mine_head://进入个人中心
                        // Opens the tapped row's profile, passing that row's uid as the "cid"
                        // extra.
                        startActivity(new Intent(FocusAndFensActivity.this, VisitorCenterActivity.class).putExtra("cid", data.get(position).getUid()));
                        break;
                }
            }
        });
        getFens();
    }

    private void setTwRefresh() {
        LoadingViewHead1 headerView = new LoadingViewHead1(this);
        LoadingView loadingView = new LoadingView(this);
        refresh.setHeaderView(headerView);
        refresh.setBottomView(loadingView);
        refresh.startRefresh();
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down returns to page 1, so getFens replaces the list and finishRefresh
                // closes the header instead of the footer.
                pagehttp = 1;
                getFens();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is bumped before the request, so the response is appended and
                // finishRefresh closes the footer; for example, after two load-mores, page 3 is
                // requested.
                pagehttp++;
                if (data != null) {
                    getFens();
                }
            }
        });

    }

    private void getFens() {
        // Posts uid, list type, page and page size, tagged with this activity; with
        // REQUEST_FAILED_READ_CACHE, OkGo falls back to a cached response when the network request
        // fails.
        OkGo.post(Api.GET_URL_TITLE)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("type", type)
                .params("page", pagehttp)
                .params("num", numhttp)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        // This local variable hides the data field, so onAfter reaches the field
                        // through FocusAndFensActivity.this.data.
                        MinFensModel data = GsonUtil.fromJson(s, MinFensModel.class);
                        if (data != null) {
                            if (data.getStatus() == 1) {
                                // Page 1 replaces all rows and any later page is appended; a
                                // status other than 1 only shows the server's info text.
                                if (pagehttp == 1) {
                                    mAdapter.replaceData(data.getList());
                                } else {
                                    mAdapter.addData(data.getList());
                                }

                            } else {
                                toast(data.getInfo());
                            }
                        }

                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        finishRefresh();
                        // onAfter runs after both success and failure, so the refresh animation
                        // always stops; if the first page comes back with an empty list, the field
                        // stays empty and the empty view appears.
                        if (FocusAndFensActivity.this.data == null || FocusAndFensActivity.this.data.size() == 0) {
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });
    }

    private void finishRefresh() {
        if (refresh != null) {
            // Page 1 means the request came from the initial load or a pull-down, so the header
            // stops; any higher page came from load-more, so the footer stops.
            if (pagehttp == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
        }
    }

    /**
     * 关注操作
     */
    public void getGuanZhu(final int position) {
        // Captures the row's current follow state before the request; it is sent as is_qx and read
        // again in onSuccess to decide the new state.
        is_qx = data.get(position).getIs_focus();
        OkGo.post(Api.GET_URL_guanzhu)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("cid", data.get(position).getUid())
                .params("is_qx", is_qx)
                .execute(new CacheCallBack(this, true) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RequestModel requestModel = GsonUtil.fromJson(s, RequestModel.class);
                        if (requestModel != null) {
                            if (1 == requestModel.getStatus()) {
                                if (1 == requestModel.getStatus()) {
                                    toast(requestModel.getInfo());
                                    // The local flag is flipped: a row sent with is_qx 0 becomes
                                    // 1, and any other value becomes 0; notifyDataSetChanged then
                                    // redraws the rows.
                                    if (is_qx == 0) {
                                        data.get(position).setIs_focus(1);
                                    } else {
                                        data.get(position).setIs_focus(0);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                toast(requestModel.getInfo());
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("onError", e.toString());
                        super.onError(call, response, e);
                    }
                });
    }

}
