/*
 * Shows all comments on one item in a pull-to-refresh list, and lets the user like or unlike a
 * comment or post a new one. initView reads vid, infotype, Is_fav and weburl from the launch
 * extras, sets up the refresh layout and adapter, then loads the list. Pull-down resets the page
 * counter pagehttp to 1 and load-more raises it. getReplayOne replaces the rows on page 1 and
 * appends them on any later page. Likes change the tapped row in mList in place, and a posted
 * comment reloads page 1. Posting goes through a popup whose send button calls addComments.
 */
package com.melbemex.focusing.activity.sproduct;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;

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
import com.melbemex.focusing.activity.ReplyTwoActivity;
import com.melbemex.focusing.adapter.TopDetailReplayAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.request.InfoToCommentsModel;
import com.melbemex.focusing.bean.request.LocationModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LocationUtil;
import com.melbemex.focusing.utils.LoginUtils;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.ToastUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CommentAllActivity extends BaseActivity {
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    /**
     * Built over mList, and the click handlers read rows of mList by adapter position.
     */
    private TopDetailReplayAdapter mAdapter;
    private List<InfoToCommentsModel.ListBean> mList;
    /**
     * Empty-state view. It is inflated against the RecyclerView's parent without being attached,
     * and it is set on the adapter after a load that leaves mList empty.
     */
    private View notDataView;
    /**
     * ID of the item whose comments are shown. It is sent with the list, like-free post and list
     * requests, and passed to ReplyTwoActivity as "ID".
     */
    private String vid;
    /**
     * Taken from the extras and only forwarded to ReplyTwoActivity.
     */
    private int Is_fav = 0;
    /**
     * Used only by the list request; addComments sends the PRODUCT title-type key instead.
     */
    private String infotype;
    Bundle bundle;
    /**
     * Recreated on each ppwindowComment call. The send button dismisses it after a non-empty
     * submission.
     */
    private PopupWindow popComment;
    private String weburl;//分享的地址

    @Override
    public int setContentViewID() {
        return R.layout.activity_commentall;
    }

    @Override
    public void initView() {
        setTitleBar("全部评论");
        // getString gives null and getInt gives 0 for any key missing from the launch extras.
        bundle = this.getIntent().getExtras();
        vid = bundle.getString("vid");
        infotype = bundle.getString("infotype");
        Is_fav = bundle.getInt("Is_fav");
        weburl = bundle.getString("weburl");
        // The refresh listener is installed here, before mList exists, which is why onLoadMore
        // checks mList for null.
        setTwRefresh();
        mList = new ArrayList<>();

        mAdapter = new TopDetailReplayAdapter(this, R.layout.item_detail_reply, mList);
        // With a single column, the grid lays out the rows as a vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mAdapter);

        notDataView = getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) mRecyclerView.getParent(), false);

        // Tapping the empty view installs a new header, footer and listener and starts the refresh
        // animation again.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTwRefresh();

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommentAllActivity.this, ReplyTwoActivity.class);
                intent.putExtra("ID", vid);
                intent.putExtra("page", 8);
                // The reply screen gets the tapped comment's cid as "mVid", together with the item
                // ID, a fixed page value of 8, the favourite flag and the share URL.
                intent.putExtra("mVid", mList.get(position).getCid());
                intent.putExtra("Is_fav", Is_fav);
                intent.putExtra("mShareUrel", weburl);
                startActivity(intent);
            }
        });
        //子条目的点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_re_dz:    //评论点赞
                        if (LoginUtils.isLogin(CommentAllActivity.this)) {
                            // The like request runs only when LoginUtils.isLogin returns true. The
                            // tapped view is passed along for the like animation.
                            mDianZan(mList.get(position).getCid(), position, view);
                        }
                        break;
                }
            }
        });
        getReplayOne();

    }

    /**
     * Each call replaces the header view, the footer view and the listener with new ones, then
     * starts the refresh animation.
     */
    private void setTwRefresh() {
        final LoadingViewHead1 headerView = new LoadingViewHead1(this);
        final LoadingView loadingView = new LoadingView(this);
        refresh.setHeaderView(headerView);
        refresh.setBottomView(loadingView);
        refresh.startRefresh();
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Pull-down starts over at page 1, so the response replaces the whole list.
                pagehttp = 1;
                getReplayOne();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Load-more asks for the next page and the response is appended. For example,
                // after pages 1 and 2 have loaded, the next pull requests page 3.
                pagehttp++;
                if (mList != null) {
                    getReplayOne();
                }
            }
        });
    }

    /**
     * Stops the animation that matches the request just finished. Page 1 means a pull-down
     * refresh, and any later page means load-more. The null check covers a callback arriving after
     * unbind has cleared refresh.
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

    /**
     * 评论列表
     */

    private void getReplayOne() {
        // Requests page pagehttp, of numhttp comments, for vid and infotype as the current user.
        // With REQUEST_FAILED_READ_CACHE, the cached response is delivered through onCacheSuccess
        // when the network request fails.
        OkGo.<String>get(Api.GET_URL_INFOTOCOMMENTS)
                .tag(this)
                .params("vid", vid)
                .params("infotype", infotype)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("page", pagehttp)
                .params("num", numhttp)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(CommentAllActivity.this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        InfoToCommentsModel data = GsonUtil.fromJson(responseData, InfoToCommentsModel.class);
                        // A null parse result changes nothing, and a non-success status only shows
                        // the server message.
                        if (data != null) {
                            if (data.getStatus() == MyConstants.HTTP_SUCCESS) {
                                if (pagehttp == 1) {
                                    // Page 1 replaces all rows. Any later page is added after the
                                    // rows already shown.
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
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        // Cached data goes through the same handling as a network response, but
                        // with no Response object.
                        onSuccess(s, call, null);
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs when the request ends, so the animation for this page stops
                        // whether or not the load succeeded.
                        finishRefresh();
                        if (mList == null || mList.size() == 0) {
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });
    }

    /**
     * 评论点赞
     * uid	用户ID
     * cid	评论ID
     * quxiao是否取消  0/1
     */
    private void mDianZan(String cid, final int position, final View v) {
        // The current like state is read from the row and sent as "quxiao": 0 likes, 1 cancels.
        // The same value decides how the row is updated below.
        final int is_dz = mList.get(position).getIs_zan();
        // Sends the like or cancel request for comment cid as the current user.
        OkGo.<String>post(Api.GET_URL_DIANZAN)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("cid", cid)
                .params("quxiao", is_dz)
                .execute(new CacheCallBack(CommentAllActivity.this, false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("点赞评论", s);
                        RequestModel zanBean = GsonUtil.fromJson(s, RequestModel.class);
                        // Status -2 only shows the server message and leaves the row unchanged.
                        // Any other status counts as success.
                        if (zanBean.getStatus() == -2) {
                            ToastUtil.shortToast(zanBean.getInfo());
                        } else {
                            // Example: a row with znum 4 and is_zan 0 becomes znum 5 and is_zan 1,
                            // and the GoodView animation plays on the tapped view. A second tap
                            // sends 1 and brings the row back to znum 4 and is_zan 0.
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
                            // Redraws all rows so that the changed like state and count are shown.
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

    @OnClick(R.id.td_replay_fb_tv)
    public void onClick() {
        // Reached through the binder's debounced click on td_replay_fb_tv.
        ppwindowComment();
    }

    public void ppwindowComment() {
        View v = LayoutInflater.from(this).inflate(R.layout.pop_comment, null);
        // Full width and content height, so the input bar sits along the bottom edge.
        popComment = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText etInput = (EditText) v.findViewById(R.id.et_comment_content);
        final CheckBox ownerOnlyCheck = (CheckBox) v.findViewById(R.id.check_edit);
        // The check box is hidden, so the listener below only runs if the box is shown again.
        ownerOnlyCheck.setVisibility(View.GONE);
        Button mButton = (Button) v.findViewById(R.id.btn_release);
        ownerOnlyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ownerOnlyCheck.setText("楼主可见");
                } else {
                    ownerOnlyCheck.setText("楼主可见");
                }
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting needs a logged-in user. Text that StringUtil.isNullOrEmpty flags keeps
                // the popup open and shows a toast instead.
                if (LoginUtils.isLogin(CommentAllActivity.this))
                    if (StringUtil.isNullOrEmpty(etInput.getText().toString())) {
                        toast("评论不能为空");
                    } else {
                        // addComments keeps the EditText so it can clear the text once the server
                        // accepts the comment. The popup closes right after the request is sent,
                        // without waiting for its result.
                        addComments(etInput);
                        popComment.dismiss();
                    }
            }
        });
        popComment.setOutsideTouchable(true);
        // Focus lets the EditText take keyboard input, and together with outside-touchable it
        // closes the popup on a tap outside it.
        popComment.setFocusable(true);
        popComment.update();
        // A background drawable is set, here a fully transparent one, so that outside taps dismiss
        // the popup on older platform versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popComment.setBackgroundDrawable(dw);
        // ADJUST_RESIZE moves the popup up with the soft keyboard, so the input stays visible.
        popComment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popComment.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        keyboardChange();
    }

    /**
     * 发布文章信息评论
     */
    private void addComments(final EditText mEditText) {
        // Province and city are joined with a comma for "address". For example, province P and
        // city C are sent as "P,C".
        LocationModel locationModel = LocationUtil.sharedInstance().getLocationModel();
        OkGo.<String>post(Api.GET_URL_ADDCOMMENTS)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("vid", vid)
                .params("infotype", TitleType.PRODUCT.key())
                .params("content", mEditText.getText().toString())
                .params("address", locationModel.getProvince() + "," + locationModel.getCity())
                .execute(new CacheCallBack(CommentAllActivity.this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        RequestModel data = GsonUtil.fromJson(responseData, RequestModel.class);
                        if (data.getStatus() == MyConstants.HTTP_SUCCESS) {
                            toast(data.getInfo());
                            mEditText.setText("");
                            keyboardChange();
                            // Reloads from page 1, where the new comment is, replacing the list.
                            pagehttp = 1;
                            // Uses the shared page counter, so the list callbacks treat this
                            // reload as a pull-down refresh.
                            getReplayOne();
                        } else {
                            toast(data.getInfo());
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        // Cached data goes through the same success handling, with no Response
                        // object.
                        onSuccess(s, call, null);
                    }
                });
    }
}
