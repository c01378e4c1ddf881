/*
 * Shows the friends returned for the uid held in SPUserUtils as a paged, searchable list, and lets
 * each row delete a friend or open a one-to-one chat. setTwRefresh installs the pull-to-refresh
 * handlers and starts a refresh. Those handlers set the shared page counter pagehttp and call
 * getinfo, whose callback fills the adapter and ends the matching animation. Row actions arrive as
 * MyFriendEvent on the main thread. A delete goes first through the chat SDK and local stores on a
 * worker thread, then through delFriends to the app server, which reloads the list on success.
 */
package com.melbemex.focusing.chatui.ui.activity;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.hyphenate.chat.EMClient;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.MyFriendsAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.bean.Event.MyFriendEvent;
import com.melbemex.focusing.bean.request.MyFriendsModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.chatui.DemoHelper;
import com.melbemex.focusing.chatui.db.InviteMessgeDao;
import com.melbemex.focusing.chatui.db.UserDao;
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

public class FriendsActivity extends BaseActivity {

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
     * Holds the last parsed page response. It is null when the latest body failed to parse, and
     * that stops onLoadMore from fetching.
     */
    private MyFriendsModel data;
    /**
     * Handed to the adapter at construction; the empty-view check and the event handler both read
     * rows from it by position.
     */
    private List<MyFriendsModel.ListBean> mList;
    private MyFriendsAdapter mAdapter;
    /**
     * Search term sent with every fetch, including refreshes and load-more. It is null until the
     * search button is first pressed.
     */
    private String search;

    /**
     * Placeholder shown when a fetch ends with no rows; tapping it restarts the refresh.
     */
    private View notDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_fragment_groups2);
        ButterKnife.bind(this);
        // The guard keeps a second register call on this instance from reaching EventBus, which
        // rejects a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText("我的好友");
        data = new MyFriendsModel();
        mList = new ArrayList<>();
        mAdapter = new MyFriendsAdapter(this, R.layout.item_chat_group_search, mList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
        mRecyclerView.setAdapter(mAdapter);

        // Inflated against the list's parent for layout params but not attached; the adapter
        // places it only when setEmptyView is called.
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
     * Each call installs fresh header and footer views, starts the pull animation and replaces the
     * listener. onRefresh resets pagehttp to 1, and onLoadMore advances it before getinfo reads
     * it.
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

                // The page is advanced before fetching, so getinfo sends the new value; for
                // example, 1 becomes 2.
                pagehttp++;
                if (data != null) {
                    getinfo();
                }
            }
        });
    }


    /**
     * Picks the animation to end from pagehttp. Page 1 means a refresh or search made the request;
     * any higher page means a load-more did.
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
        // Posts uid, page size numhttp, page number and search term. REQUEST_FAILED_READ_CACHE
        // tries the network first and falls back to a cached response only when the request fails.
        PostRequest post = OkGo.post(Api.GET_URL_GETFRIENDS).tag(this)//

                .params("uid", SPUserUtils.sharedInstance().getUid())//
                .params("num", numhttp)//
                .params("page", pagehttp)//
                .params("search", search)//
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);

        post.execute(new CacheCallBack(this, false) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                // fromJson can yield null, which also leaves data null for the load-more check.
                data = GsonUtil.fromJson(s, MyFriendsModel.class);
                if (data != null) {
                    if (data.getStatus() == MyConstants.HTTP_SUCCESS) {
                        // Page 1 replaces the rows, so a refresh or new search drops earlier
                        // pages; later pages are appended.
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
                // Cached bodies go through the same parsing with no HTTP response, so the fallback
                // fills the list the same way.
                onSuccess(s, call, null);
            }

            @Override
            public void onAfter(@Nullable String s, @Nullable Exception e) {
                super.onAfter(s, e);
                // Runs before the rollback below so it still sees the requested page. For example,
                // a failed load of page 3 ends the load-more animation, and only then does
                // pagehttp drop to 2.
                finishRefresh();
                // A page that did not arrive is asked for again by the next load-more.
                if (e != null && pagehttp > 1) {
                    pagehttp--;
                }
                // OkGo calls onAfter after the success handler, so the placeholder appears only
                // when no rows are loaded at all.
                if (mList == null || mList.size() == 0) {
                    mAdapter.setEmptyView(notDataView);
                }


            }


        });
    }


    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // The typed text becomes the search term for all later fetches until the next press, and
        // the list restarts from page 1.
        search = query.getText().toString();
        pagehttp = 1;
        getinfo();
    }


    /**
     * Removes the friend on the app server without caching. On success status it toasts the
     * server's info and setTwRefresh reloads the list. On any other status it only shows the info.
     */
    private void delFriends(final String cid) {
        PostRequest delFriends = OkGo.post(Api.GET_URL_DELFRIEND).tag(this)//
                .params("uid", SPUserUtils.sharedInstance().getUid())//
                .params("cid", cid)//
                .cacheMode(CacheMode.NO_CACHE);
        delFriends.execute(new CacheCallBack(this, false) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);

                RequestModel dataModel = GsonUtil.fromJson(s, RequestModel.class);
                if (dataModel != null) {

                    if (dataModel.getStatus() == MyConstants.HTTP_SUCCESS) {
                        toast(dataModel.getInfo());

                        setTwRefresh();
                    } else {
                        toast(dataModel.getInfo());
                    }
                }

            }

        });
    }



    /**
     * Delivered on the main thread. The position is an index into mList, which holds every loaded
     * page. Type 1 deletes that friend and type 2 opens a one-to-one chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyFriendEvent myFriendEvent) {

        int postion=myFriendEvent.getPosition();
        if(myFriendEvent.getType()==1){
            deleHxFriend(mList.get(postion).getUid());
        }else if(myFriendEvent.getType()==2){
            Intent intent=new Intent(FriendsActivity.this, ChatActivity.class);
            intent.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
            intent.putExtra("userId",mList.get(postion).getUid());
            intent.putExtra("chattitle",mList.get(postion).getNickname());
            startActivity(intent);
        }

    }

    /**
     * deleteContact only starts a worker thread. The invite messages for this id are therefore
     * removed right away, before the contact deletion finishes, even if it later fails. The catch
     * covers only what is thrown here on the main thread.
     */
    private void deleHxFriend(String hxid) {

        try {
            deleteContact(hxid);
            InviteMessgeDao dao = new InviteMessgeDao(this);
            dao.deleteMessage(hxid);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The chat-server deletion runs first. Only when it returns does the contact leave the local
     * database and the in-memory contact list, and delFriends runs last on the UI thread. Any
     * exception skips the remaining steps, dismisses the dialog and shows the error message.
     */
    public void deleteContact(final String tobeDeleteUser) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("正在删除……");
        // Touching outside does not close the dialog; one of the two UI-thread branches below
        // dismisses it.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().contactManager().deleteContact(tobeDeleteUser);
                    // 删除db和内存中此好友的数据
                    UserDao dao = new UserDao(FriendsActivity.this);
                    dao.deleteContact(tobeDeleteUser);
                    DemoHelper.getInstance().getContactList().remove(tobeDeleteUser);

                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();

                            delFriends(tobeDeleteUser);
                        }
                    });

                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            Toast.makeText(FriendsActivity.this, "删除失败:" + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });

                }

            }
        }).start();

    }

}
