/*
 * Lists the groups returned for the uid held in SPUserUtils as a paged, searchable list and opens
 * a group chat when a row is tapped. setTwRefresh installs refresh handlers that set pagehttp and
 * call getinfo. Its callback replaces or appends rows and ends the matching animation. A
 * GroupEvent whose isTuiChu() is true reloads the list from the start.
 */
package com.melbemex.focusing.chatui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.melbemex.focusing.adapter.ChatJoinAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.bean.Event.GroupEvent;
import com.melbemex.focusing.bean.request.ChatJoinModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.chatui.ui.BaseActivity;
import com.melbemex.focusing.chatui.ui.ChatActivity;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupsActivity2 extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_search)
    Button btnSearch;
    @Bind(R.id.query)
    EditText query;
    @Bind(R.id.search_clear)
    ImageButton searchClear;
    @Bind(R.id.list)
    PowerfulRecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Last parsed response; it is null after an unparseable body, which keeps onLoadMore from
     * fetching.
     */
    private ChatJoinModel data;
    private List<ChatJoinModel.ListBean> mList;
    private ChatJoinAdapter mAdapter;
    /**
     * Sent with every fetch. It is null until the search button is pressed, then kept for later
     * refreshes and pages.
     */
    private String search;

    private View notDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_fragment_groups2);
        ButterKnife.bind(this);
        // Registers so that onPassEvent2 receives GroupEvent on the main thread.
        EventBus.getDefault().register(this);
        data = new ChatJoinModel();
        mList = new ArrayList<>();
        mAdapter = new ChatJoinAdapter(this, R.layout.item_chat_search, mList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mAdapter);

        // position indexes mList, where the adapter accumulates every loaded page.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a group chat: the group id goes in the userId extra and the group title
                // becomes the chat title.
                Intent intent = new Intent(GroupsActivity2.this, ChatActivity.class);
                intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
                intent.putExtra("userId", mList.get(position).getId());
                intent.putExtra("chattitle", mList.get(position).getTitle());
                startActivity(intent);

            }
        });


        // Placeholder for an empty list, inflated with the list's parent for layout params but not
        // attached. A tap on it reruns setTwRefresh.
        notDataView = getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTwRefresh();
            }
        });
        setTwRefresh();

    }


    /**
     * Events with isTuiChu() false are ignored; true ones restart the refresh, which reloads from
     * page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassEvent2(GroupEvent groupEvent) {

        if (groupEvent.isTuiChu()) {
            setTwRefresh();
        }
    }

    /**
     * Each call replaces header, footer and refresh listener and starts the pull animation.
     */
    private void setTwRefresh() {

        LoadingViewHead1 headerView = new LoadingViewHead1(this);
        LoadingView loadingView = new LoadingView(this);
        refresh.setHeaderView(headerView);
        refresh.setBottomView(loadingView);
        refresh.startRefresh();
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pagehttp = 1;
                getinfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                // Raised before the fetch so getinfo requests the next page, for example 2 after
                // page 1. No request is made while data is null.
                pagehttp++;
                if (data != null) {
                    getinfo();
                }
            }
        });
    }


    /**
     * A pagehttp of 1 means a refresh or search was in flight, so the pull-down animation ends;
     * higher values end the load-more footer.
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
        // Network first, with the cached response used only when the request fails. The page size
        // comes from numhttp.
        PostRequest post = OkGo.post(Api.GET_URL_MYQUAN).tag(this)//

                .params("uid", SPUserUtils.sharedInstance().getUid())//
                .params("num", numhttp)//
                .params("page", pagehttp)//
                .params("search", search)//
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);

        post.execute(new CacheCallBack(this, false) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                data = GsonUtil.fromJson(s, ChatJoinModel.class);
                if (data != null) {
                    if (data.getStatus() == MyConstants.HTTP_SUCCESS) {

                        // Page 1 replaces the rows, so a search or refresh discards older pages;
                        // later pages are appended.
                        if (pagehttp == 1) {
                            mAdapter.replaceData(data.getList());
                        } else {
                            mAdapter.addData(data.getList());
                        }
                    }
                }
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                // Cached bodies are parsed exactly like network ones, with no response object.
                onSuccess(s, call, null);
            }

            @Override
            public void onAfter(@Nullable String s, @Nullable Exception e) {
                super.onAfter(s, e);
                // Runs after success or error, so a failed request also ends the animation. The
                // empty view appears only when mList is still empty.
                finishRefresh();
                if (mList == null || mList.size() == 0) {
                    mAdapter.setEmptyView(notDataView);
                }


            }


        });
    }


    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // Stores the text as the search term and restarts from page 1, replacing whatever was
        // listed.
        search = query.getText().toString();
        pagehttp = 1;
        getinfo();
    }

}
