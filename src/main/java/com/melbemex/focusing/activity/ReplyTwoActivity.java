/*
 * Shows a parent comment with its child replies (sons), pages through the replies, and lets the
 * user like the parent or any reply, favourite and share the item, and post a reply. initView
 * reads the intent extras, builds the list over sonsBean and installs the refresh listener. Every
 * page load goes through getReplayTwo, whose response replaces data and redraws both the list and
 * the header through refreshParentUi. Like and favourite calls send the current state as quxiao
 * and flip the local state on success. Changes the opening screen should show set refresh, and
 * onDestroy then posts a RefreshDetailEvent.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.melbemex.focusing.adapter.ReplayTwoAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.RefreshDetailEvent;
import com.melbemex.focusing.bean.request.GetCommentModel;
import com.melbemex.focusing.bean.request.LocationModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LocationUtil;
import com.melbemex.focusing.utils.LoginUtils;
import com.melbemex.focusing.utils.StatusBarUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.ToastUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.wx.goodview.GoodView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ReplyTwoActivity extends BaseActivity {


    @Bind(R.id.listView_main)
    RecyclerView listViewMain;
    @Bind(R.id.trl_refresh_list)
    TwinklingRefreshLayout mRefreshlist;
    @Bind(R.id.iv_head_detail)
    CircleImageView ivHeadDetail;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.ll_re_chat)
    LinearLayout llReChat;
    @Bind(R.id.iv_reply_xihan)
    ImageView iv_reply_xihan;

    @Bind(R.id.ll_ll_dz)
    LinearLayout ll_ll_dz;
    @Bind(R.id.iv_reply_zhuanfa)
    ImageView ivReplyZhuanfa;
    @Bind(R.id.tv_iv_dz)
    ImageView tv_iv_dz;
    @Bind(R.id.td_replay_fb)
    EditText td_replay_fb;

    /**
     * Sent as vid by mFavorites and addComments. mVid is a separate id: getReplayTwo sends it as
     * cid to fetch replies, and addComments sends it as pid.
     */
    private String ID;
    private String mVid;
    /**
     * Favourite state, 0 when the extra is absent. mFavorites sends it as quxiao and flips it on
     * success, and refreshUi picks the icon from it.
     */
    private int Is_fav;//收藏
    /**
     * The parent comment's like state, set again from the parent each time the header is drawn
     * and sent by the parent like button. A reply's state stays in mDianZan's own local.
     */
    int is_dz = 0;//0:未点赞;1：已点赞
    /**
     * Set after a successful parent like, favourite or post, and read only in onDestroy.
     */
    private boolean refresh;
    private String is_zan;
    /**
     * Tapping this inflated view runs setRefreshLayout again.
     */
    private View notDataView;
    /**
     * The last parsed reply page, which also carries the parent comment. Each load replaces it
     * whole, so code that reads the parent checks its status first.
     */
    private GetCommentModel data;
    private ReplayTwoAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. Page 1 clears it and later pages append to it.
     */
    private List<GetCommentModel.ListBean.SonsBean> sonsBean;
    /**
     * Cast to byte and passed to TitleType.getKey to build the infotype sent with favourites and
     * posts. It plays no part in paging, which uses pagehttp.
     */
    private int page;
    /**
     * url, infotype and vid are only forwarded unchanged to ShareActivity.
     */
    private String url;
    String infotype;
    String vid;

    @Override
    public int setContentViewID() {
        return R.layout.activity_reply;
    }

    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        // Missing int extras default to 0, and missing string extras stay null.
        ID = getIntent().getStringExtra("ID");
        mVid = getIntent().getStringExtra("mVid");
        Is_fav = getIntent().getIntExtra("Is_fav", 0);
        page = getIntent().getIntExtra("page", 0);
        url = getIntent().getStringExtra("mShareUrel");
        infotype = getIntent().getStringExtra("infotype");
        vid = getIntent().getStringExtra("vid");
        setLeftTextTitleBar("取消", "全部评论");//初始化 topbar
        setBarGone();
        setRefreshLayout();
        // data and sonsBean exist before any response arrives, so the adapter and the load-more
        // null check always have objects to use.
        data = new GetCommentModel();
        sonsBean = new ArrayList<GetCommentModel.ListBean.SonsBean>();
        mAdapter = new ReplayTwoAdapter(this, R.layout.item_allcomment_reply, sonsBean);

        // The list starts no nested scrolls of its own, and auto-measure lets it size itself to
        // its items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        listViewMain.setHasFixedSize(true);
        listViewMain.setNestedScrollingEnabled(false);
        listViewMain.setLayoutManager(layoutManager);
        listViewMain.setAdapter(mAdapter);

        // Only the send action is consumed; other editor actions return false and keep their
        // default handling. Empty text only shows a toast, and addComments runs only when
        // LoginUtils.isLogin reports a login.
        td_replay_fb.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (StringUtil.isNullOrEmpty(td_replay_fb.getText().toString())) {
                        toast("评论不能为空");
                    } else {
                        if (LoginUtils.isLogin(ReplyTwoActivity.this)) {
                            addComments();
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        });


        notDataView = getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) listViewMain.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRefreshLayout();
            }
        });

        // position indexes sonsBean, the same list the adapter shows, so the tapped reply's cid
        // and like state are read from it.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.ll_re_dz:
                        mDianZan(sonsBean.get(position).getCid(), position, view);
                        break;
                }
            }
        });
        // Sets the favourite icon from the Is_fav extra before any network call.
        refreshUi();
    }

    /**
     * Installs new header and footer views, starts the pull-down refresh and sets the listener
     * again. It also runs from the empty view, so repeated calls replace the views and listener
     * rather than stacking them.
     */
    private void setRefreshLayout() {
        LoadingViewHead1 headerView = new LoadingViewHead1(this);
        LoadingView loadingView = new LoadingView(this);
        mRefreshlist.setHeaderView(headerView);
        mRefreshlist.setBottomView(loadingView);
        mRefreshlist.startRefresh();

        mRefreshlist.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page 1, which getReplayTwo treats as a reset of the list.
                // Load-more first advances pagehttp, for example from 2 to 3, and the response is
                // then appended.
                pagehttp = 1;
                getReplayTwo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pagehttp++;
                if (data != null)
                    getReplayTwo();
            }
        });
    }

    /**
     * Single entry point for the three bound taps, chosen by view id. Favouriting needs a login;
     * sharing does not, and opens ShareActivity with the share url, infotype and vid extras,
     * sliding in from the bottom.
     */
    @OnClick({R.id.iv_reply_xihan, R.id.ll_ll_dz, R.id.iv_reply_zhuanfa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reply_xihan:
                if (LoginUtils.isLogin(this)) {
                    mFavorites();
                }
                break;
            case R.id.ll_ll_dz:
                // The parent comment comes with the first page; until then the tap does nothing.
                if (LoginUtils.isLogin(this) && data != null && data.getStatus() == MyConstants.HTTP_SUCCESS) {
                    mDianZanQuestion();
                }
                break;
            case R.id.iv_reply_zhuanfa:
                Intent intents = new Intent(this, ShareActivity.class);
                intents.putExtra("mShareUrel", url);
                intents.putExtra("infotype", infotype);
                intents.putExtra("vid", vid);
                startActivity(intents);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
        }
    }

    /**
     * Fetches one page of replies for mVid using pagehttp and numhttp. With
     * REQUEST_FAILED_READ_CACHE, OkGo uses the cached body only when the request fails, and
     * onCacheSuccess passes that body to onSuccess so both paths update the screen the same way.
     */
    private void getReplayTwo() {
        OkGo.post(Api.GET_URL_getComments)
                .tag(this)
                .params("cid", mVid)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("page", pagehttp)
                .params("num", numhttp)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        // The field is replaced even when the status is not a success, but the
                        // list and header change only on success.
                        data = GsonUtil.fromJson(responseData, GetCommentModel.class);
                        if (data.getStatus() == MyConstants.HTTP_SUCCESS) {
                            // On page 1 the list is replaced: after a refresh, for example, 20 old
                            // rows are dropped before the new sons are added. Later pages append.
                            if (pagehttp == 1) {
                                sonsBean.clear();
                            }
                            sonsBean.addAll(data.getList().getSons());
                            mAdapter.replaceData(sonsBean);
                            // The header is redrawn on every page, which also resets is_dz from
                            // the server's like state.
                            refreshParentUi();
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
                        // onAfter runs after both success and error, so the refresh header or
                        // load-more footer stops either way.
                        finishRefresh();
                    }
                });
    }

    /**
     * pagehttp decides which indicator stops: 1 ends the pull-down refresh, and any other value,
     * for example 3, ends the load-more footer. The null check covers a callback that arrives
     * after the view field was cleared.
     */
    private void finishRefresh() {
        if (mRefreshlist != null) {
            if (pagehttp == 1)
                mRefreshlist.finishRefreshing();
            else
                mRefreshlist.finishLoadmore();
        }
    }


    /**
     * Toggles the like on one reply. The reply's is_zan is captured before the request and sent as
     * quxiao, so the server gets the state the user saw. For example, is_zan 0 with znum 5 sends
     * quxiao 0, and on success becomes is_zan 1 with znum 6, with the like animation shown on the
     * tapped view. A status of -2 only shows the server's message. Any other status changes the
     * counts locally and redraws the list without reloading it.
     */
    private void mDianZan(String cid, final int position, final View v) {
        final int is_dz = sonsBean.get(position).getIs_zan();
        OkGo.post(Api.GET_URL_DIANZAN)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("cid", cid)
                .params("quxiao", is_dz)

                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("点赞评论", s);
                        RequestModel zanBean = GsonUtil.fromJson(s, RequestModel.class);
                        if (zanBean.getStatus() == -2) {
                            ToastUtil.shortToast(zanBean.getInfo());
                        } else {
                            if (is_dz == 0) {
                                sonsBean.get(position).setIs_zan(1);
                                sonsBean.get(position).setZnum(sonsBean.get(position).getZnum() + 1);

                                GoodView goodView = new GoodView(mContext);
                                goodView.setImage(R.drawable.zan);
                                goodView.show(v);
                            } else {
                                sonsBean.get(position).setIs_zan(0);
                                sonsBean.get(position).setZnum(sonsBean.get(position).getZnum() - 1);
                            }
                            toast(zanBean.getInfo());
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


    /**
     * Same toggle for the parent comment, but the state lives in data's parent and the is_dz
     * field, and the animation is shown on ll_ll_dz. refreshParentUi then reads the new is_zan
     * back into is_dz, so the next tap sends the opposite quxiao. Unlike a reply like, this sets
     * refresh for onDestroy.
     */
    private void mDianZanQuestion() {
        OkGo.post(Api.GET_URL_DIANZAN)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("cid", data.getList().getParent().getCid())
                .params("quxiao", is_dz)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("点赞评论", s);
                        RequestModel zanBean = GsonUtil.fromJson(s, RequestModel.class);
                        if (zanBean.getStatus() == -2) {
                            ToastUtil.shortToast(zanBean.getInfo());
                        } else {
                            if (is_dz == 0) {
                                data.getList().getParent().setIs_zan(1);
                                data.getList().getParent().setZnum(data.getList().getParent().getZnum() + 1);
                                GoodView goodView = new GoodView(mContext);
                                goodView.setImage(R.drawable.zan);
                                goodView.show(ll_ll_dz);
                            } else {
                                data.getList().getParent().setIs_zan(0);
                                data.getList().getParent().setZnum(data.getList().getParent().getZnum() - 1);
                            }
                            toast(zanBean.getInfo());
                            refreshParentUi();
                            setNeedRefresh(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("点赞评论onError", e.toString());
                        super.onError(call, response, e);

                    }


                });
    }


    /**
     * Toggles the favourite for the item ID, sending Is_fav as quxiao. On a success status Is_fav
     * flips, the change from 0 to 1 shows the collected animation, and refreshUi swaps the icon. A
     * null model or any other status leaves everything unchanged.
     */
    private void mFavorites() {
        OkGo.post(Api.GET_URL_FAVORITES)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("vid", ID)
                .params("infotype", TitleType.getKey((byte) page))
                .params("quxiao", Is_fav)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        RequestModel model = GsonUtil.fromJson(responseData, RequestModel.class);
                        if (model != null && model.getStatus() == MyConstants.HTTP_SUCCESS) {
                            if (Is_fav == 0) {
                                Is_fav = 1;
                                GoodView goodView = new GoodView(ReplyTwoActivity.this);
                                goodView.setImage(R.drawable.collected);
                                goodView.show(iv_reply_xihan);
                            } else {
                                Is_fav = 0;
                            }
                            toast(model.getInfo());
                            refreshUi();
                            setNeedRefresh(true);
                        }
                    }
                });

    }


    /**
     * The icon depends only on Is_fav: 0 shows save and any other value shows collected.
     */
    private void refreshUi() {
        if (Is_fav == 0) {
            iv_reply_xihan.setBackgroundResource(R.drawable.save);
        } else {
            iv_reply_xihan.setBackgroundResource(R.drawable.collected);
        }
    }

    /**
     * Fills the header from data's parent and copies its is_zan into is_dz, so the next request
     * from the like button matches what is shown. is_zan 1 shows zan and any other value shows
     * icon_dianzan. data must hold a parsed list with a parent.
     */
    private void refreshParentUi() {
        GlideUtils.load(this, data.getList().getParent().getHeadpic(), ivHeadDetail);
        tvNickname.setText(data.getList().getParent().getNickname());
        tv_content.setText(data.getList().getParent().getContent());
        is_dz = data.getList().getParent().getIs_zan();
        if (is_dz == 1) {
            tv_iv_dz.setBackgroundResource(R.drawable.zan);
        } else {
            tv_iv_dz.setBackgroundResource(R.drawable.icon_dianzan);
        }
    }

    private void setNeedRefresh(boolean needRefresh) {
        refresh = needRefresh;
    }


    /**
     * Posts RefreshDetailEvent(true) on the default EventBus only if something changed here, and
     * does so before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        if (refresh) {
            EventBus.getDefault().post(new RefreshDetailEvent(true));
        }
        super.onDestroy();
    }

    /**
     * Posts the input text as a reply with pid set to mVid, plus the province and city from
     * LocationUtil joined by a comma: for example, province A and city B give "A,B". On success it
     * starts a reply reload, sets refresh, clears the input, calls keyboardChange and finishes the
     * activity, so the opener learns of the post through onDestroy's event. Otherwise the server's
     * info is shown.
     */
    private void addComments() {
        LocationModel locationModel = LocationUtil.sharedInstance().getLocationModel();
        OkGo.post(Api.GET_URL_ADDCOMMENTS)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("vid", ID)
                .params("pid", mVid)
                .params("infotype", TitleType.getKey((byte) page))
                .params("content", td_replay_fb.getText().toString())
                .params("address", locationModel.getProvince() + "," + locationModel.getCity())
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        // This local RequestModel hides the data field, so the parent comment
                        // model stays as it was.
                        RequestModel data = GsonUtil.fromJson(responseData, RequestModel.class);
                        if (data.getStatus() == MyConstants.HTTP_SUCCESS) {
                            getReplayTwo();
                            setNeedRefresh(true);
                            td_replay_fb.setText("");
                            keyboardChange();
                            finish();
                        } else {
                            toast(data.getInfo());
                        }
                    }

                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        // A cached body takes the same success path, including finishing the
                        // activity.
                        super.onCacheSuccess(responseData, call);
                        onSuccess(responseData, call, null);
                    }
                });
    }


}
