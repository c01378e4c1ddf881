/*
 * Shows the comment list for one item, whose id arrives in the "ID" intent extra, and lets the
 * user post comments, like a comment and favorite the item. initView binds the list to mList
 * through TopDetailReplayAdapter and wires the pull-to-refresh layout, whose refresh and load-more
 * callbacks set the inherited page counter pagehttp and call getReplayOne. That counter is the
 * shared state: getReplayOne clears mList only on page 1 and otherwise appends, and finishRefresh
 * uses it to choose which loading indicator to stop. A successful comment, sent from the
 * keyboard's send action or from the popup, reloads page 1. Both that and a successful favorite
 * post a PrivateEvent on EventBus.
 */
package com.melbemex.focusing.activity;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.TopDetailReplayAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.PrivateEvent;
import com.melbemex.focusing.bean.request.InfoToCommentsModel;
import com.melbemex.focusing.bean.request.LocationModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LocationUtil;
import com.melbemex.focusing.utils.LoginUtils;
import com.melbemex.focusing.utils.StatusBarUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.ToastUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ReplyOneActivity extends BaseActivity {
    @Bind(R.id.tv_status_bar)
    TextView tvStatusBar;
    @Bind(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @Bind(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @Bind(R.id.left_view)
    RelativeLayout leftView;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.right_view)
    RelativeLayout rightView;
    @Bind(R.id.toobar_view)
    RelativeLayout toobarView;
    @Bind(R.id.td_replay_fb)
    EditText tdReplayFb;

    @Bind(R.id.iv_reply_xihan)
    ImageView ivReplyXihan;


    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout mRefreshlist;
    @Bind(R.id.ll_re_chat)
    LinearLayout llReChat;
    /**
     * Item id from the "ID" extra, sent as vid in the list, comment and favorite requests.
     */
    private String ID;


    @Override
    public int setContentViewID() {
        return R.layout.activity_reply_one;
    }

    /**
     * Order matters here. is_fa is parsed before the favorite icon is chosen, and notDataView must
     * exist before any list request finishes, because onAfter hands it to the adapter.
     */
    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        setBarGone();
        // Integer.valueOf parses the "is_zan" string extra, and a missing or non-numeric extra
        // throws here. "0" gives the save icon; any other number gives the collected icon.
        is_fa = Integer.valueOf(getIntent().getStringExtra("is_zan"));

        if(is_fa == 0){
            ivReplyXihan.setBackgroundResource(R.drawable.save);
        }else{
            ivReplyXihan.setBackgroundResource(R.drawable.collected);
        }
        setTitleBar("全部评论");
        ID = getIntent().getStringExtra("ID");
        setTwRefresh();
        notDataView = getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Tapping the empty view calls setTwRefresh again, which reinstalls the header and footer
        // and starts a new refresh.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTwRefresh();
            }
        });
        mList = new ArrayList<>();
        mAdapter = new TopDetailReplayAdapter(this,R.layout.item_detail_reply, mList);
        // A one-column GridLayoutManager lays the comments out as a single vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mAdapter);
        // Only the like area (ll_re_dz) of a row is handled, and the like runs only when
        // LoginUtils reports a login. position is used as the index into mList, the list the
        // adapter was built on.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ll_re_dz:
                        if (LoginUtils.isLogin(ReplyOneActivity.this)) {
                            mDianZan(mList.get(position).getCid(),position,view);
                        }
                     break;
                }


            }
        });
        // Returning true consumes the send action whether the text was empty or posted. Any other
        // action returns false and is left to the default handling.
        tdReplayFb.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId== EditorInfo.IME_ACTION_SEND){
                    if (StringUtil.isNullOrEmpty(tdReplayFb.getText().toString())) {
                        toast("评论不能为空");
                    } else {
                        if (LoginUtils.isLogin(ReplyOneActivity.this)) {
                            addComments(tdReplayFb);
                        }
                    }
                    return true;
                }
                return false;
            }
        });


    }


    private PopupWindow popComment;
    private List<InfoToCommentsModel.ListBean> mList;
    private TopDetailReplayAdapter mAdapter;
    private View notDataView;

    /**
     * Installs a fresh header and footer view and starts a refresh before setting the listener.
     * onRefresh resets pagehttp to 1, while onLoadMore advances it first. For example, after page
     * 1 has loaded, load more sets pagehttp to 2 and getReplayOne appends page 2's rows.
     */
    private void setTwRefresh() {

        LoadingViewHead1 headerView = new LoadingViewHead1(this);
        LoadingView loadingView = new LoadingView(this);
        mRefreshlist.setHeaderView(headerView);
        mRefreshlist.setBottomView(loadingView);
        mRefreshlist.startRefresh();
        mRefreshlist.setOnRefreshListener(new RefreshListenerAdapter() { //设置上拉下拉监听
                                              @Override
                                              public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                                                  pagehttp = 1;
                                                  getReplayOne();

                                              }

                                              @Override
                                              public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                                                  // The counter is advanced even when mList is null,
                                                  // and in that case no request is sent.
                                                  pagehttp++;
                                                  if (mList != null) {
                                                      getReplayOne();
                                                  }
                                              }
                                          }
        );
    }

    /**
     * 评论列表
     */
    private void getReplayOne() {
        // Requests one page of numhttp rows for this item. With REQUEST_FAILED_READ_CACHE the
        // network is tried first, and a cached copy is used only if that fails, arriving through
        // onCacheSuccess.
        OkGo.<String>post(Api.GET_URL_INFOTOCOMMENTS)
                .tag(this)//
                .params("vid", ID)
                .params("infotype", TitleType.PRIVACY.key())
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("page", pagehttp)
                .params("num", numhttp)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(ReplyOneActivity.this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        InfoToCommentsModel data = GsonUtil.fromJson(responseData, InfoToCommentsModel.class);
                        if (data.getStatus() == MyConstants.HTTP_SUCCESS) {
                            // Page 1 replaces the list and later pages append to it. After a
                            // refresh only the new page-1 rows remain, while load more adds the
                            // next page after them, and replaceData then gives the adapter the
                            // whole accumulated list.
                            if (pagehttp == 1) {
                                mList.clear();
                            }
                            mList.addAll(data.getList());
                            mAdapter.replaceData(mList);
                        } else {
                            toast(data.getInfo());
                        }


                    }

                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        onSuccess(responseData, call, null);
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        finishRefresh();
                        if (mList == null || mList.size() == 0) {
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });
    }

    /**
     * 发表评论
     */
    private void addComments(EditText mEditText) {
        // The address param joins province and city with a comma: province P and city C become
        // "P,C".
        LocationModel locationModel = LocationUtil.sharedInstance().getLocationModel();
        // The text is read from the EditText passed in, so the same method serves both the bottom
        // input and the popup's field.
        OkGo.<String> post(Api.GET_URL_ADDCOMMENTS)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("vid", ID)
                .params("infotype", TitleType.PRIVACY.key())
                .params("content", mEditText.getText().toString())
                .params("address",
                        locationModel.getProvince() + "," +
                                locationModel.getCity())
                .execute(new CacheCallBack(ReplyOneActivity.this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        RequestModel data = GsonUtil.fromJson(responseData, RequestModel.class);
                        // On success the input is cleared, the keyboard is toggled, the list is
                        // reloaded from page 1, and other screens are notified through
                        // PrivateEvent.
                        if (data.getStatus() == MyConstants.HTTP_SUCCESS) {
                            toast(data.getInfo());
                            tdReplayFb.setText("");
                            keyboardChange();
                            // Reloads from page 1, where the new comment is, replacing the list.
                            pagehttp = 1;
                            getReplayOne();
                            EventBus.getDefault().post(new PrivateEvent(true));
                        } else {
                            toast(data.getInfo());
                        }
                    }

                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        onSuccess(responseData, call, null);
                    }


                });

    }

    /**
     * 点赞评论
     */
    private void mDianZan(String cid, final int position, final View v) {

        // The current state is sent as "quxiao". 0 requests a like, and 1 cancels one. Each request
        // keeps its own copy, so overlapping likes do not read each other's state.
        final int is_dz = mList.get(position).getIs_zan();
        OkGo.<String>post(Api.GET_URL_DIANZAN)
                .tag(this)//
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("cid", cid)
                .params("quxiao", is_dz)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("点赞评论", s);
                        RequestModel zanBean = GsonUtil.fromJson(s, RequestModel.class);
                        // Status -2 only shows the message and leaves the row unchanged; any other
                        // status flips the like. With is_dz 0 and znum 5, the row becomes is_zan 1
                        // and znum 6, and a GoodView animation plays from the tapped view. With
                        // is_dz 1 and znum 5, it becomes is_zan 0 and znum 4.
                        if (zanBean.getStatus() == -2) {
                            ToastUtil.shortToast(zanBean.getInfo());
                        } else {

                            if (is_dz == 0) {
                                mList.get(position).setIs_zan(1);
                                mList.get(position).setZnum(mList.get(position).getZnum() + 1);
                                GoodView goodView = new GoodView(mContext);
                                goodView.setImage(R.drawable.zan);
                                goodView.show(v);
                            } else {
                                mList.get(position).setIs_zan(0);
                                mList.get(position).setZnum(mList.get(position).getZnum() - 1);
                            }
                            toast(zanBean.getInfo());
                            // The whole adapter is redrawn because the row was changed in place in
                            // mList.
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("点赞评论onError", e.toString());
                        super.onError(call, response, e);
                    }
                });
    }
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;



    /**
     * Shared click handler for the favorite icon and the reply trigger, told apart by view id.
     */
    @OnClick({R.id.iv_reply_xihan, R.id.tv_replay_fb})
    protected void scClick(View view) {
        switch (view.getId()) {
            case R.id.iv_reply_xihan:
                mFavorites();
                break;
            case R.id.tv_replay_fb:
                ppwindowComment();

                break;


        }
    }
    /**
     * Favorite state from the "is_zan" extra, where 0 means not yet favorited. It is set only in
     * initView.
     */
    private int is_fa;
    private void mFavorites() {

        // Always sends quxiao 0. On a success status with is_fa 0, the icon switches to collected
        // with a GoodView animation, the list is refreshed and a PrivateEvent is posted. The
        // server's message is shown whenever the response parsed.
        OkGo.<String> post(Api.GET_URL_FAVORITES)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("vid", ID)
                .params("infotype", TitleType.PRIVACY.key())
                .params("quxiao", 0)

                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        RequestModel model = GsonUtil.fromJson(responseData, RequestModel.class);
                        if (model != null && model.getStatus() == MyConstants.HTTP_SUCCESS) {

                            if (is_fa == 0) {
                                GoodView goodView = new GoodView(ReplyOneActivity.this);
                                goodView.setImage(R.drawable.collected);
                                goodView.show(ivReplyXihan);
                                ivReplyXihan.setBackgroundResource(R.drawable.collected);
                                setTwRefresh();
                                EventBus.getDefault().post(new PrivateEvent(true));

                            }
                        }
                        if (model != null) {
                            toast(model.getInfo());
                        }

                    }


                });
    }


    /**
     * Builds a new popup on each call, with the checkbox hidden. The release button posts the
     * popup's text only after a login check and dismisses the popup right away, without waiting
     * for the response.
     */
    public void ppwindowComment() {
        View v = LayoutInflater.from(this).inflate(R.layout.pop_comment, null);
        popComment = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText etInput = (EditText) v.findViewById(R.id.et_comment_content);
        CheckBox cb = (CheckBox) v.findViewById(R.id.check_edit);
        cb.setVisibility(View.GONE);
        Button mButton = (Button) v.findViewById(R.id.btn_release);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (LoginUtils.isLogin(ReplyOneActivity.this)) {
                    if (StringUtil.isNullOrEmpty(etInput.getText().toString())) {
                        toast("评论不能为空");
                    } else {

                        addComments(etInput);
                        popComment.dismiss();
                    }
                }

            }
        });

        popComment.setOutsideTouchable(true);
        popComment.setFocusable(true);
        popComment.update();
        // A fully transparent background keeps the layout's own look. With outside touch and focus
        // enabled, a tap outside dismisses the popup, and the input field can take the keyboard.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popComment.setBackgroundDrawable(dw);
        // ADJUST_RESIZE lets the popup move up above the soft keyboard. showAtLocation uses
        // llReChat only to find the window and pins the popup to its bottom edge.
        popComment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popComment.showAtLocation(llReChat, Gravity.BOTTOM, 0, 0);
        // 弹出输入法
        keyboardChange();
    }

    /**
     * Stops the indicator that matches the request: page 1 came from a pull-down refresh, and any
     * later page came from load more. The null check covers a callback that arrives while the
     * field is null.
     */
    private void finishRefresh() {
        if (mRefreshlist != null) {
            if (pagehttp == 1) mRefreshlist.finishRefreshing();
            else mRefreshlist.finishLoadmore();
        }
    }
}
