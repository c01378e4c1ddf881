/*
 * Lists the members of one group in a refreshable list loaded page by page from the server, and
 * lets the user act on a member from a row's indicator. initView reads the group from the intent,
 * builds the adapter over mList and calls setTwRefresh. That refresh runs getinfo for page 1, and
 * load-more runs it for later pages. The shared page counter pagehttp decides whether a response
 * replaces or appends rows, which indicator finishRefresh stops, and whether onAfter steps back
 * after a failure. Indicator taps go to a Hyphenate group call on a worker thread first, and then
 * to the matching server request on the UI thread.
 */
package com.melbemex.focusing.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.ChatGroupMenberAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.GroupEvent;
import com.melbemex.focusing.bean.request.ChatGroupMemberModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.MyLog;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DetailGroupMemberActivity extends BaseActivity {
    /**
     * groupid is sent as qid in every server request and as the group id in the Hyphenate calls.
     * groupname is only used for the title.
     */
    private String groupid, groupname;
    /**
     * is_mine chooses the indicator action. The value 1 removes the tapped member, and any other
     * value, including the default 0 when the extra is absent, takes the leave branch.
     */
    private int is_mine;//1为我的圈子

    private ChatGroupMenberAdapter mAdapter;
    /**
     * mList is the list handed to the adapter. The empty-view check in onAfter reads its size.
     */
    private List<ChatGroupMemberModel.ListBean> mList;

    @Bind(R.id.tv_status_bar)
    TextView tvStatusBar;
    @Bind(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @Bind(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @Bind(R.id.left_view)
    RelativeLayout leftView;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.right_view)
    RelativeLayout rightView;
    @Bind(R.id.toobar_view)
    RelativeLayout toobarView;
    @Bind(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @Bind(R.id.list)
    PowerfulRecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;

    /**
     * Holds the page that was parsed last, not the whole list.
     */
    private ChatGroupMemberModel data;
    /**
     * notDataView is the placeholder shown when a request ends with no rows loaded. Tapping it
     * runs setTwRefresh again to retry.
     */
    private View notDataView;


    @Override
    public int setContentViewID() {
        return R.layout.public_recyclerview_line_title;
    }

    @Override
    public void initView() {
        groupname = getIntent().getStringExtra("groupname");
        groupid = getIntent().getStringExtra("groupid");
        // A missing is_mine extra yields 0, so such a screen never offers removal.
        is_mine = getIntent().getIntExtra("is_mine", 0);
        setTitleBar(groupname + "的成员");
        // data starts as an empty model rather than null, so a load-more before the first response
        // still passes the non-null check in onLoadMore.
        data = new ChatGroupMemberModel();
        mList = new ArrayList<>();

        mAdapter = new ChatGroupMenberAdapter(this, R.layout.item_chat_search, mList, is_mine);
        // A grid with one span gives a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The position passed in is the adapter position, an index into mList, which
                    // holds every loaded page.
                    case R.id.indicator://踢出成员或退出圈子
                        if (1 == is_mine) {
                            HXtiquan(mList.get(position).getQid(), mList.get(position).getUid());

                        } else {
                            // In the leave branch, only rows with is_owner 0 react, so tapping the
                            // owner's row does nothing.
                            if (mList.get(position).getIs_owner() == 0) {
                                HXTuiQun(mList.get(position).getQid(), mList.get(position).getUid());

                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The placeholder is inflated against the recycler's parent to get its layout params. It
        // is not attached there, because setEmptyView places it later.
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
     * Each call installs new header and footer views and a new listener before starting a refresh,
     * so retries from the empty view begin from the same state as the first load.
     */
    private void setTwRefresh() {
        LoadingViewHead1 headerView = new LoadingViewHead1(this);
        LoadingView loadingView = new LoadingView(this);
        refresh.setHeaderView(headerView);
        refresh.setBottomView(loadingView);
        refresh.startRefresh();
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Resetting the page to 1 makes onSuccess replace the rows and makes finishRefresh
                // stop the header rather than the footer.
                pagehttp = 1;
                getinfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page counter moves forward before the request; onAfter moves it back if the
                // request fails.
                pagehttp++;
                if (data != null) {
                    getinfo();
                }

            }
        });

    }

    public void getinfo() {
        // The request sends the current uid, the group id, the page size numhttp and the page
        // number pagehttp. With REQUEST_FAILED_READ_CACHE, OkGo falls back to the cached body for
        // the same request when the network call fails, and that body arrives through
        // onCacheSuccess.
        OkGo.post(Api.GET_URL_QUSERLIST)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("qid", groupid)
                .params("num", numhttp)
                .params("page", pagehttp)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        Logger.d("圈子列表:" + s);
                        // If the JSON does not parse, the field becomes null and onLoadMore stops
                        // fetching more pages.
                        data = GsonUtil.fromJson(s, ChatGroupMemberModel.class);
                        if (data != null) {
                            // A status other than 1 leaves the rows untouched, though onAfter
                            // still finishes the refresh.
                            if (data.getStatus() == 1) {
                                // For example, a pull-down sets the page to 1 and the response
                                // replaces every row, while a load-more that reaches page 2
                                // appends its rows after page 1's.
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
                        // A cached body goes through the same parsing and page logic as a live
                        // one, with a null response.
                        onSuccess(s, call, null);
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // finishRefresh must run before the decrement below. Suppose a load-more
                        // of page 2 fails: finishRefresh sees 2 and stops the footer, and only
                        // then does the counter drop back to 1. In the reverse order it would stop
                        // the header while the footer kept spinning.
                        finishRefresh();
                        // A page that did not arrive is asked for again by the next load-more.
                        if (e != null && pagehttp > 1) {
                            pagehttp--;
                        }
                        // The placeholder appears only when no rows at all have been loaded, not
                        // when a later page comes back empty.
                        if (mList == null || mList.size() == 0) {
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });
    }

    /**
     * 与环信通信，踢出圈子
     *
     * @param groupId
     * @param username
     */
    private void HXtiquan(final String groupId, final String username) {
        // The Hyphenate group call runs on a new thread, and its outcome returns through
        // runOnUiThread. The server request in tiquan is made only after the Hyphenate removal
        // succeeds. On failure, only the exception's message is shown and the server is not
        // contacted.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().groupManager().removeUserFromGroup(groupId, username);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            MyLog.d("DetailGroupMemberActivity", "run:从群组里删除");
                            tiquan(username);//服务器删除群组里的人
                        }
                    });
                } catch (final HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            toast(e.getLocalizedMessage());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 与环信通信，退出圈子
     *
     * @param groupId
     */
    private void HXTuiQun(final String groupId, final String username) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // leaveGroup takes only the group id. The tapped row's uid is passed on to
                    // tuiquan, where it is sent as tid.
                    EMClient.getInstance().groupManager().leaveGroup(groupId);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            MyLog.d("DetailGroupMemberActivity", "run:退出圈子");
                            tuiquan(username);
                        }
                    });
                } catch (final HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            toast(e.getLocalizedMessage());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 踢掉圈子成员
     */
    public void tiquan(String tid) {
        OkGo.post(Api.GET_URL_TIQUAN)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("qid", groupid)
                .params("tid", tid)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        // This local data hides the field of the same name, so a removal response
                        // never changes the page state that onLoadMore checks.
                        RequestModel data = GsonUtil.fromJson(s, RequestModel.class);
                        if (data != null) {
                            if (data.getStatus() == 1) {
                                // A successful removal reloads the list from page 1 and tells
                                // other screens about the change through GroupEvent.
                                pagehttp = 1;
                                getinfo();
                                // After a removal the screen stays open and reloads, and the event
                                // carries false, true. Leaving in tuiquan posts true, false and
                                // closes the screen instead.
                                EventBus.getDefault().post(new GroupEvent(false, true));
                            }
                            // The server's info message is shown for any parsed response, whether
                            // the status is 1 or not.
                            toast(data.getInfo());
                        }
                    }
                });
    }

    /**
     * 退出圈子
     */
    public void tuiquan(String tid) {
        OkGo.post(Api.GET_URL_EXITQUAN)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("qid", groupid)
                .params("tid", tid)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        RequestModel data = GsonUtil.fromJson(s, RequestModel.class);
                        if (data != null) {
                            toast(data.getInfo());
                            if (data.getStatus() == 1) {
                                EventBus.getDefault().post(new GroupEvent(true, false));
                                // The toast is shown before the screen closes. finish runs only
                                // when the status is 1, so a refused leave keeps the member list
                                // visible.
                                finish();
                            }
                        }
                    }
                });
    }

    private void finishRefresh() {
        // unbind sets refresh to null, so a request finishing after that skips this step. The page
        // counter picks the indicator: page 1 stops the pull-down header, and any higher page
        // stops the load-more footer.
        if (refresh != null) {
            if (pagehttp == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
        }
    }


}
