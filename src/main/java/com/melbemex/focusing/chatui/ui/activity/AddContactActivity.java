/*
 * Screen that searches users by nickname or ID and opens a contact request or a chat for a chosen
 * result. A search, a pull-to-refresh or a load-more sets pagehttp and calls getinfo, which posts
 * the stored term with the user's uid, page and page size. A successful page 1 replaces the list
 * and later pages append to it. onAfter closes the open indicator, steps the page back on failure
 * and shows the empty view if nothing is listed. Tapping a row opens the user's visitor centre,
 * and tapping its indicator goes through addContact.
 */
package com.melbemex.focusing.chatui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.ChatVerificationSendActivity;
import com.melbemex.focusing.activity.VisitorCenterActivity;
import com.melbemex.focusing.adapter.ChatSearchAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.bean.request.ChatSearchModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.chatui.DemoHelper;
import com.melbemex.focusing.chatui.ui.BaseActivity;
import com.melbemex.focusing.chatui.ui.ChatActivity;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AddContactActivity extends BaseActivity {
    @Bind(R.id.add_list_friends)
    TextView addListFriends;
    @Bind(R.id.search)
    Button search;
    @Bind(R.id.title)
    RelativeLayout title;
    @Bind(R.id.edit_note)
    EditText editNote;
    @Bind(R.id.list)
    PowerfulRecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * editText and searchBtn are found again by ID and are the same views as editNote and search.
     */
    private EditText editText;
    private Button searchBtn;
    /**
     * Last submitted search term, which refresh and load-more reuse. It starts empty, so a pull
     * before any search only toasts in getinfo.
     */
    private String toAddUsername = "";
    private ChatSearchAdapter mAdapter;
    private List<ChatSearchModel.ListBean> mList;
    /**
     * Holds only the most recent page response; item clicks index mList, which holds every loaded
     * page.
     */
    private ChatSearchModel data;
    /**
     * Page to request. 1 means replace the list and higher means append, and finishRefresh also
     * reads it to choose which indicator to close.
     */
    public int pagehttp = 1;
    /**
     * Page size, sent as "num".
     */
    public int numhttp = 10;

    /**
     * Set as the adapter's empty view when a request leaves the list empty.
     */
    private View notDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_add_contact);
        // Fills the @Bind fields and must follow setContentView.
        ButterKnife.bind(this);
        TextView mTextView = (TextView) findViewById(R.id.add_list_friends);
        editText = (EditText) findViewById(R.id.edit_note);
        String strAdd = getResources().getString(R.string.add_friend);
        mTextView.setText(strAdd);
        editText.setHint("请输入用户昵称或ID");
        searchBtn = (Button) findViewById(R.id.search);
        mList = new ArrayList<>();
        // The adapter is built on mList, so a row position indexes mList directly.
        mAdapter = new ChatSearchAdapter(this, R.layout.item_chat_search, mList);
        //设置列表项的侦听器
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.indicator:
                        addContact(mList.get(position).getUid(), mList.get(position).getNickname(), position);
                        break;
                    default:
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(AddContactActivity.this, VisitorCenterActivity.class)
                        .putExtra("cid", mList.get(position).getUid()));
            }
        });
        // Span count 1 gives a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mAdapter);

        // Inflated with the list's parent for layout params but not attached; it is shown only
        // through setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reinstalls the header, footer and listener; it sends no request by itself.
                setTwRefresh();
            }
        });
        // No request is sent here; the first one waits for a search or a pull.
        setTwRefresh();
    }

    private void setTwRefresh() {
        LoadingViewHead1 headerView = new LoadingViewHead1(this);
        LoadingView loadingView = new LoadingView(this);
        refresh.setHeaderView(headerView);
        refresh.setBottomView(loadingView);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the whole list.
                pagehttp = 1;
                getinfo(toAddUsername);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Until a search has answered there is no next page, so the footer just closes.
                if (null != data) {
                    // Incremented before the request; onAfter undoes it if the request fails.
                    pagehttp++;
                    getinfo(toAddUsername);
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    public void searchContact(View v) {
        final String name = editText.getText().toString();
        // The search runs only while the button label equals the search string.
        String saveText = searchBtn.getText().toString();

        if (getString(R.string.button_search).equals(saveText)) {
            // The term is stored before the empty check, so an empty input also clears the term
            // later refreshes use.
            toAddUsername = name;
            if (TextUtils.isEmpty(name)) {
                new EaseAlertDialog(this, R.string.Please_enter_a_username).show();
                return;
            }
            // A new term starts at page 1, so its results replace the old list.
            pagehttp = 1;
            getinfo(toAddUsername);
        }
    }

    public void getinfo(String toAddUsername) {
        // An empty term sends nothing but still closes whichever indicator is open.
        if (StringUtil.isNullOrEmpty(toAddUsername)) {
            toast("搜索昵称不能为空");
            finishRefresh();
        } else {
            // Tagged with its URL. With REQUEST_FAILED_READ_CACHE, a failed network request falls
            // back to the cached response.
            OkGo.post(Api.GET_URL_SQUSER).tag(Api.GET_URL_SQUSER)
                    .params("uid", SPUserUtils.sharedInstance().getUid())
                    .params("keys", toAddUsername)
                    .params("page", pagehttp)
                    .params("num", numhttp)
                    .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .execute(new CacheCallBack(this, false) {
                        @Override
                        public void onSuccess(String responseData, Call call, Response response) {
                            super.onSuccess(responseData, call, response);
                            // data is overwritten even when parsing yields null or a failed
                            // status, and load-more checks it.
                            data = GsonUtil.fromJson(responseData, ChatSearchModel.class);
                            if (null != data && data.getStatus() == MyConstants.HTTP_SUCCESS) {
                                // For example, page 1 replaces the rows, while page 3 appends ten
                                // more after the first twenty.
                                if (pagehttp == 1) {
                                    mAdapter.replaceData(data.getList());
                                } else {
                                    mAdapter.addData(data.getList());
                                }
                            }
                        }

                        @Override
                        public void onCacheSuccess(String responseData, Call call) {
                            super.onCacheSuccess(responseData, call);
                            // A cached response goes through the same path with a null Response.
                            onSuccess(responseData, call, null);
                        }

                        @Override
                        public void onAfter(@Nullable String s, @Nullable Exception e) {
                            super.onAfter(s, e);
                            // Runs before the rollback, so a failed page 3 still closes the
                            // load-more footer and not the header.
                            finishRefresh();
                            // A page that did not arrive is asked for again by the next load-more.
                            if (e != null && pagehttp > 1) {
                                // For example, a load-more from 2 to 3 that fails returns to 2, so
                                // the next load-more asks for page 3 again.
                                pagehttp--;
                            }
                            // Applies after failures as well as empty results.
                            if (null == mList || mList.size() == 0) {
                                mAdapter.setEmptyView(notDataView);
                            }
                        }
                    });
        }
    }

    private void finishRefresh() {
        // Skipped when the refresh layout is not bound. Page 1 closes the pull header and any
        // other page closes the load-more footer.
        if (null != refresh)
            if (pagehttp == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
    }

    /**
     * add contact
     */
    public void addContact(String userId, String title, int position) {
        // Choosing oneself only shows a dialog.
        if (EMClient.getInstance().getCurrentUser().equals(userId)) {
            new EaseAlertDialog(this, R.string.not_add_myself).show();
            return;
        }

        // A user who is not yet a contact gets the verification request screen; a contact opens a
        // chat directly.
        if (!DemoHelper.getInstance().getContactList().containsKey(userId)) {
            // A user not in the contact list gets the verification screen, with type 0 and the id
            // as chatid.
            Intent intent = new Intent(this, ChatVerificationSendActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("chatid", userId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
            // Reads uid and nickname from mList at position, which matches userId and title when
            // called from the row indicator.
            intent.putExtra("userId", mList.get(position).getUid());
            intent.putExtra("chattitle", mList.get(position).getNickname());
            startActivity(intent);
        }
    }

    @Override
    public void back(View v) {
        // back simply finishes this activity.
        finish();
    }

}
