/*
 * Shows one item's detail screen: a WebView page, an author header with counters, and a paged
 * comment list with like, follow, favourite, share, pay and reply actions. initView reads the item
 * id and type from the launching intent, or from a push-click payload, then requests comments and
 * details. getDetails stores the parsed response in data, and refreshUi paints the header from it,
 * so click paths that read data check it for null first. getReplayOne loads comments by pagehttp;
 * load-more increments it, and posting or a RefreshDetailEvent resets it to 1. Except for type 3,
 * an unpaid item with a positive reward blocks touches on the page until a PrivateEvent or a newer
 * detail response clears the block.
 */
package com.melbemex.focusing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.TopDetailReplayAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.PrivateEvent;
import com.melbemex.focusing.bean.Event.RefreshDetailEvent;
import com.melbemex.focusing.bean.request.DetailsModel;
import com.melbemex.focusing.bean.request.InfoToCommentsModel;
import com.melbemex.focusing.bean.request.LocationModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LocationUtil;
import com.melbemex.focusing.utils.LoginUtils;
import com.melbemex.focusing.utils.SettingUtil;
import com.melbemex.focusing.utils.StatusBarUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.ToastUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.melbemex.focusing.widget.ExpsDialog;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.wevey.selector.dialog.SelectDialogInterface;
import com.wevey.selector.dialog.TipsDialog;
import com.wx.goodview.GoodView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DetailActivity extends BaseActivity {
    /**
     * Each Bind field is filled by DetailActivity$$ViewBinder through direct assignment, which is
     * why the fields are package-visible; its unbind sets them back to null.
     */
    @Bind(R.id.webview_content)
    WebView webView;
    @Bind(R.id.webview_body)
    FrameLayout flBody;
    @Bind(R.id.detail_title)
    TextView detailTitle;
    @Bind(R.id.detail_avatar)
    CircleImageView detailAvatar;
    @Bind(R.id.detail_nick)
    TextView detailNick;
    @Bind(R.id.detail_guanzu)
    TextView detailGuanzu;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @Bind(R.id.td_replay_fb)
    EditText td_replay_fb;
    @Bind(R.id.td_replay_fb_tv)
    TextView td_replay_fb_tv;
    @Bind(R.id.tv_detail_guankan)
    TextView tvDetailGuankan;
    @Bind(R.id.tx_deta_shang)
    TextView tx_deta_shang;
    @Bind(R.id.ll_detail_guankan)
    LinearLayout llDetailGuankan;
    @Bind(R.id.detail_head)
    RelativeLayout detail_head;
    @Bind(R.id.tv_detail_replay)
    TextView tvDetailReplay;
    @Bind(R.id.ll_detail_replay)
    LinearLayout llDetailReplay;
    @Bind(R.id.tv_detail_xh)
    TextView tvDetailXh;
    @Bind(R.id.tv_de_time)
    TextView tv_de_time;
    @Bind(R.id.ll_detail_xh)
    LinearLayout llDetailXh;
    @Bind(R.id.detail_dashang)
    LinearLayout detail_dashang;
    @Bind(R.id.iv_reply_xihan)
    ImageView iv_reply_xihan;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.mine_title)
    ImageView mine_title;
    @Bind(R.id.ll_de_pay)
    LinearLayout ll_de_pay;
    /**
     * Backing list for mAdapter. getReplayOne clears it for page 1 and appends later pages, and
     * every position passed to an adapter callback indexes into it.
     */
    private List<InfoToCommentsModel.ListBean> mList;
    /**
     * Holds the most recently parsed detail response, and stays null until one arrives. It is
     * assigned before its status is checked, so a non-null value alone does not mean status 1.
     */
    private DetailsModel data;
    private TopDetailReplayAdapter mAdapter;
    private PopupWindow popComment;
    /**
     * Item id, taken from the intent and replaced by a push payload's ID when that parses. It is
     * sent as vid by the comment, detail, favourite and post requests.
     */
    private String ID;
    /**
     * Share URL built from Api.H5URL and handed to ReplyTwoActivity and ShareActivity. The WebView
     * itself loads the Api.H5URL_DETAIL form.
     */
    private String weburl;
    private String title;
    private String imgUrl;
    /**
     * When true, tapping the avatar does nothing.
     */
    private boolean noclick;
    /**
     * Item type number from the intent or the push payload. Type 3 enables choosing a comment and
     * the visibility checkbox, and skips every pay check.
     */
    int titletype;
    /**
     * Copy of titletype made after the push override. It chooses the infotype key in requests, and
     * in refreshUi 5 hides the header while 3 shows the reward line.
     */
    private int page;
    /**
     * 0 means not yet paid. It starts from the intent extra and, for types other than 3, is
     * replaced by the detail response.
     */
    int is_pay;
    /**
     * True while the pay bar is shown. The scroll listener blocks only if this is true, is_pay is
     * 0 and reward is positive.
     */
    private boolean isNeedPay;
    /**
     * Two-second countdown whose finish closes expsDialog.
     */
    private TimeCount timeCount;
    ExpsDialog expsDialog;
    @Override
    public int setContentViewID() {
        return R.layout.activity_detail;
    }
    /**
     * Carried only into the intents for ReplyTwoActivity and ShareActivity.
     */
    String vid;

    @Override
    public void initView() {
        // 2000 ms in total with 1000 ms ticks. Only onFinish does anything, so an exps dialog
        // shown by getDetails closes about two seconds after it opens.
        timeCount = new TimeCount(2000, 1000);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        Intent intent = getIntent();
        ID = intent.getStringExtra("ID");
        titletype = intent.getIntExtra("page",0);
        noclick = intent.getBooleanExtra("noclick", false);
        is_pay=getIntent().getIntExtra("is_pay", 0);
        reward=getIntent().getStringExtra("reward");
        infotype=getIntent().getStringExtra("infotype");
        vid=getIntent().getStringExtra("vid");
        // A push click overrides ID and titletype from its custom JSON. If there is no push
        // result, or the JSON lacks a key, the exception is swallowed and the intent values are
        // kept. If ID parses but page does not, ID is already replaced while titletype keeps the
        // intent value.
        try {
            XGPushClickedResult clickedResult = XGPushManager.onActivityStarted(this);
            String customContent = clickedResult.getCustomContent();
            JSONObject jsonObject = new JSONObject(customContent);
            ID = jsonObject.getString("ID");
            titletype = jsonObject.getInt("page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reward checks below parse this with Double.valueOf, which throws on null or empty
        // text, so a missing extra becomes "0".
        if(StringUtil.isNullOrEmpty(reward)){
            reward="0";
        }
        // Copied after the push override, so page and titletype agree from here on.
        page = titletype;
        title = intent.getStringExtra("title");
        setTitleBar(title);
        imgUrl = intent.getStringExtra("img");
        setBarGone();
        setTwRefresh();
        // The response handler fills mList and mAdapter, which are created just below, so it must
        // not run before they exist.
        getReplayOne();

        mList = new ArrayList<>();
        mAdapter = new TopDetailReplayAdapter(this, R.layout.item_detail_reply, mList);
        // Only type 3 items let the adapter show the control whose taps reach the item_ll_zhong
        // case below.
        if(titletype==3){
            mAdapter.setCanSetZhong(true);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // The list sits inside the NestedScrollView. Turning off its own nested scrolling leaves
        // all scrolling to the outer view, and auto-measure lets it take its full content height.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Details are requested only when there is an ID, but the comment request above and the
        // URLs below use ID even when it is empty.
        if (!StringUtil.isNullOrEmpty(ID))
            getDetails();
        initWebClient();
        // The type goes through TitleType.getKey as a byte. The same conversion produces the
        // infotype value in every request, so all of them agree on the key.
        weburl = String.format(Api.H5URL, ID, TitleType.getKey((byte) titletype));
        Logger.d("文章的地址URL=" + weburl);
        webView.loadUrl(String.format(Api.H5URL_DETAIL, ID, TitleType.getKey((byte) titletype)));
        if (titletype!=3){
            // Example: is_pay 0 with reward "5" shows the pay bar, and the WebView swallows every
            // touch. With reward "0", or with is_pay 1, nothing is blocked.
            if (is_pay==0&&Double.valueOf(reward) > 0){
                isNeedPay=true;
                ll_de_pay.setVisibility(View.VISIBLE);
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
            // Installed once for every type other than 3 and re-evaluated on each touch, so
            // clearing isNeedPay unblocks scrolling without replacing this listener. A reward that
            // fails to parse lets the touch through.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        //当需要付费的时候webview和scrollview都不能滑动
                        if (isNeedPay&&is_pay == 0 &&Double.valueOf(reward) > 0) {
                            return true;
                        } else {
                            return false;
                        }
                    } catch (Exception e) {
                    }
                    return false;
                }
            });
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A comment opens its reply thread only when getIs_see() is 1. Otherwise a notice
                // is shown. Is_fav is read from data, so a tap before it has loaded does nothing.
                if (data == null) return;
                if(mList.get(position).getIs_see()==1){
                    Intent intent = new Intent(DetailActivity.this, ReplyTwoActivity.class);
                    intent.putExtra("ID", ID);
                    intent.putExtra("page", page);
                    intent.putExtra("mVid", mList.get(position).getCid());
                    intent.putExtra("Is_fav", data.getList().getIs_fav());
                    intent.putExtra("mShareUrel", weburl);
                    intent.putExtra("infotype", infotype);
                    intent.putExtra("vid", vid);
                    startActivity(intent);
                }else{
                    toast(R.string.bid_see);
                }
            }
        });
        // A like requires login. Choosing a comment through item_ll_zhong is allowed only for the
        // item's own author.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_re_dz:
                        if (LoginUtils.isLogin(DetailActivity.this))
                            mDianZan(mList.get(position).getCid(), position, view);
                        break;
                    case R.id.item_ll_zhong:
                        // Goes ahead only when the current uid equals the item author's uid.
                        // Otherwise, including before details have loaded, a notice is shown.
                        if(data!=null&&data.getList().getUser()!=null&&SPUserUtils.sharedInstance()
                                .getUid().equals(data.getList().getUser().getUid())){
                            // Remembered for initNormalDialog and for setZhong, which index mList
                            // with it when the dialog opens and again when it is confirmed.
                            zhongbiaoposition=position;
                            initNormalDialog(DetailActivity.this);
                        }else {
                            toast(R.string.zhongbiaotips);
                        }

                        break;
                }
            }
        });
        // Registers both onMessageEvent subscribers. They run on the main thread, so they can
        // touch views directly.
        EventBus.getDefault().register(this);
    }
    /**
     * A refresh event hides the pay bar and clears isNeedPay, which lets the scroll listener pass
     * touches. It also swaps the WebView's listener for one that passes touches, while is_pay
     * keeps its old value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivateEvent event) {
        if (event.isRefresh()) {
            ll_de_pay.setVisibility(View.GONE);
            isNeedPay = false;

            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }
    /**
     * Shows or hides the pay bar and sets the WebView to swallow or pass touches to match.
     * Example: isNedPay true with reward "10" blocks the page; with reward "0" the page unblocks
     * even though payment is unmet.
     */
    private void setPay(boolean isNedPay){
        Logger.d("reward详情调用=" + reward);
        if (isNedPay && Double.valueOf(reward) > 0) {
            ll_de_pay.setVisibility(View.VISIBLE);
            isNeedPay = true;

            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else {
            ll_de_pay.setVisibility(View.GONE);
            isNeedPay = false;
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }

    /**
     * JavaScript and DOM storage are on and caching is off, so every load comes from the network.
     * Network images are blocked while the app's no-photo setting is on.
     */
    private void initWebClient() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 设置支持javascript脚本
        settings.setBuiltInZoomControls(false); // 不启用缩放控件
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置不从缓存里面加载
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(false);
        settings.setBlockNetworkImage(SettingUtil.getInstance().getIsNoPhotoMode());
        // Returning false keeps link navigation inside this WebView, which builds the history that
        // leftAction and the back key step through.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    /**
     * Pull-down refresh is disabled, so only the bottom load-more gesture fetches pages. onRefresh
     * only resets the page counter.
     */
    private void setTwRefresh() {
        LoadingView loadingView = new LoadingView(this);
        refresh.setEnableRefresh(false);
        refresh.setEnableOverScroll(false);
        refresh.setBottomView(loadingView);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pagehttp = 1;
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 loaded, the next load-more sets pagehttp to 3, and
                // that page is appended to mList.
                pagehttp++;
                if (mList != null) {
                    getReplayOne();
                }
            }
        });
    }

    /**
     * Fetches comment page pagehttp, numhttp per page, for this item and user.
     * REQUEST_FAILED_READ_CACHE makes a failed request fall back to the cached body, which
     * onCacheSuccess passes through the same onSuccess.
     */
    private void getReplayOne() {
        OkGo.<String>get(Api.GET_URL_INFOTOCOMMENTS)
                .tag(this)
                .params("vid", ID)
                .params("infotype", TitleType.getKey((byte) page))
                .params("uid", SPUserUtils.sharedInstance()
                        .getUid())
                .params("page", pagehttp)
                .params("num", numhttp)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        // This local data shadows the detail field and holds only the comment
                        // page.
                        InfoToCommentsModel data = GsonUtil.fromJson(responseData, InfoToCommentsModel.class);
                        if (data != null) {
                            if (data.getStatus() == 1) {
                                if (pagehttp == 1)
                                    mList.clear();
                                mList.addAll(data.getList());
                                // Page 1 replaces the list contents while later pages append. The
                                // adapter is then handed mList itself.
                                mAdapter.replaceData(mList);
                            } else
                                toast(data.getInfo());
                        }
                    }

                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        // The cache path passes a null Response, which onSuccess never reads.
                        onSuccess(responseData, call, null);
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after both success and failure, so the loading indicator
                        // always stops.
                        finishRefresh();
                    }
                });
    }

    /**
     * Chooses which indicator to stop from pagehttp: 1 stops refreshing, any other page stops
     * load-more. The null check covers a callback that arrives after unbind has cleared refresh.
     */
    private void finishRefresh() {
        if (refresh != null) {
            if (pagehttp == 1)
                refresh.finishRefreshing();
            else
                refresh.finishLoadmore();
        }
    }

    /**
     * Replaces whatever is in webview_body with the given fragment, attaching the bundle as its
     * arguments when one is given. Any exception from the transaction is swallowed.
     */
    public void switchFragment(Fragment fragment, Bundle bundle) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            ft.replace(R.id.webview_body, fragment);
            ft.commit();
        } catch (Exception e) {
        }
    }

    /**
     * The title bar back action first steps back through the page history, and closes the screen
     * only when there is none.
     */
    @Override
    public void leftAction() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same history-first behaviour. Returning true stops the
        // activity from also finishing.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers pauses JavaScript and layout timers for every WebView in the process, and
        // onResume restarts them with resumeTimers.
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the countdown is cancelled so its
        // onFinish cannot reach the dialog after the screen is gone.
        webView.destroy();
        webView = null;
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.td_replay_fb_tv, R.id.detail_avatar, R.id.iv_reply_comment, R.id.iv_reply_xihan, R.id.iv_reply_zhuanfa, R.id.detail_dashang,R.id.btn_de_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.td_replay_fb_tv:
                // isEnd is set only by refreshUi for types other than 3. Until details arrive it
                // is false, so commenting is allowed.
                if(isEnd){
                    toast("不可评论,该活动已经结束~");
                }else {
                    ppwindowComment();
                }

                break;
            case R.id.detail_avatar:
                if (!noclick && data != null){
                    // The uids are compared ignoring case. Tapping one's own avatar shows a
                    // notice; any other avatar opens VisitorCenterActivity with that author's uid
                    // as cid.
                    if (data.getList().getUser().getUid().equalsIgnoreCase(SPUserUtils.sharedInstance().getUid())){
                        toast("访客中心只能访客进入");
                    }else {
                        startActivity(new Intent(this, VisitorCenterActivity.class).putExtra("cid", data.getList().getUser().getUid()));
                    }

                }

                break;
            case R.id.iv_reply_comment:
                // Posting the scroll lets pending layout finish first, so fullScroll reaches the
                // real bottom, where the comment list sits.
                new Handler().post(new Runnable() {
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.iv_reply_xihan:
                // Needs data because mFavorites reads the current is_fav from it.
                if (data != null && LoginUtils.isLogin(this))
                    mFavorites();
                break;
            case R.id.iv_reply_zhuanfa:
                Intent intents = new Intent(DetailActivity.this, ShareActivity.class);
                intents.putExtra("mShareUrel", weburl);
                intents.putExtra("title", title);
                intents.putExtra("img", imgUrl);
                intents.putExtra("infotype", infotype);
                intents.putExtra("vid", vid);
                startActivity(intents);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
            case R.id.btn_de_pay:
                if (LoginUtils.isLogin(this)){
                    // The pay button sends the reward text as mMoney with page fixed at 1. The
                    // detail_dashang case below opens the same screen without an amount, using the
                    // item's page, and never for type 3.
                    Intent intent = new Intent(mContext, GoladActivity.class);
                    intent.putExtra("ID", ID);
                    intent.putExtra("mMoney", reward);
                    intent.putExtra("page", 1);
                    startActivity(intent);
                }

                break;
            case R.id.detail_dashang:
                if (LoginUtils.isLogin(this)&&page!=3) {
                    Intent intent = new Intent(this, GoladActivity.class);
                    intent.putExtra("ID", ID);
                    intent.putExtra("page", page);
                    startActivity(intent);
                }
                break;
        }

    }
/**
 * Like state of the comment being tapped. mDianZan sends it as quxiao and reads it again in the
 * response to decide whether to add or remove the like.
 */
int is_dz=0;

    /**
     * Example: is_zan 0 with znum 4 sends quxiao 0; on success is_zan becomes 1, znum becomes 5,
     * and the animation plays on the tapped view. With is_zan 1, znum drops to 3. Status -2 only
     * shows the server's text.
     */
    private void mDianZan(String cid, final int position, final View v) {
        is_dz=mList.get(position).getIs_zan();
        OkGo.<String>post(Api.GET_URL_DIANZAN)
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
                            if(is_dz==0){
                                mList.get(position).setIs_zan(1);
                                mList.get(position).setZnum(mList.get(position).getZnum() + 1);

                                GoodView goodView = new GoodView(mContext);
                                goodView.setImage(R.drawable.zan);
                                goodView.show(v);
                            }else{
                                mList.get(position).setIs_zan(0);
                                mList.get(position).setZnum(mList.get(position).getZnum() - 1);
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
     * Follow state of the author, seeded by refreshUi from is_focus and sent as is_qx. mGuanzhu
     * flips it, together with the button text, only on status 1.
     */
    private int is_guanzu;

    /**
     * Reads the author's uid from data, so it is called only after the null check in
     * onViewClicked().
     */
    private void mGuanzhu() {
        OkGo.<String>post(Api.GET_URL_guanzhu)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("cid", data.getList().getUser().getUid())
                .params("is_qx", is_guanzu)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RequestModel zanBean = GsonUtil.fromJson(s, RequestModel.class);
                        if (zanBean.getStatus() == 1) {
                            if (is_guanzu == 0) {
                                is_guanzu = 1;
                                detailGuanzu.setText("取消关注");
                            } else {
                                is_guanzu = 0;
                                detailGuanzu.setText("关注");
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        toast(zanBean.getInfo());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("点赞评论onError", e.toString());
                        super.onError(call, response, e);
                    }
                });
    }
    private void mFavorites() {
        // The favourite state is captured before the request so the response flips from that
        // value. On status 1, is_fav in data is toggled, and refreshUi repaints the icon and
        // counters.
        final int is_fa = data.getList().getIs_fav();
        OkGo.<String>post(Api.GET_URL_FAVORITES)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("vid", ID)
                .params("infotype", TitleType.getKey((byte) page))
                .params("quxiao", is_fa)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        RequestModel model = GsonUtil.fromJson(responseData, RequestModel.class);
                        if (model != null) {
                            if (model.getStatus() == 1) {
                                if (is_fa == 0){
                                    data.getList().setIs_fav(1);
                                    GoodView goodView = new GoodView(DetailActivity.this);
                                    goodView.setImage(R.drawable.collected);
                                    goodView.show(iv_reply_xihan);

                                } else
                                    data.getList().setIs_fav(0);
                                toast(model.getInfo());
                                refreshUi();
                            }
                        }
                    }
                });
    }
    String infotype;
    /**
     * On status 1, shows the experience dialog when exps is above 0 and then repaints with
     * refreshUi. Any other status only shows the server's text, while data still holds that
     * response.
     */
    private void getDetails() {
        Logger.d("时间钱:" + new Date().toString());
        OkGo.<String>get(Api.GET_URL_DETAILS)
                .tag(this)
                .params("vid", ID)
                .params("infotype", TitleType.getKey((byte) page))
                .params("uid", SPUserUtils.sharedInstance()
                        .getUid())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        data = GsonUtil.fromJson(responseData, DetailsModel.class);
                        if (data != null && data.getStatus() == 1) {
                            if(data.getList().getExps()>0){
                                // The timer starts alongside the dialog, and TimeCount.onFinish
                                // dismisses it about two seconds later.
                                timeCount.start();
                                expsDialog = new ExpsDialog(DetailActivity.this);
                                expsDialog.getTv_exps().setText("经验值+"+data.getList().getExps());
                                expsDialog.show();
                            }

                            refreshUi();

                        } else if (data != null)
                            toast(data.getInfo());
                    }

                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        onSuccess(responseData, call, null);
                    }
                });
    }

    private void addComments(final EditText mEditText) {
        // The province and city from LocationUtil are sent joined by a comma as the address. On
        // status 1 the input is cleared, the keyboard is hidden, and comments reload from page 1.
        LocationModel locationModel = LocationUtil.sharedInstance().getLocationModel();
        OkGo.<String>post(Api.GET_URL_ADDCOMMENTS)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance()
                        .getUid())
                .params("vid", ID)
                .params("infotype", TitleType.getKey((byte) page))
                .params("content", mEditText.getText()
                        .toString())
                .params("address", locationModel.getProvince() + "," + locationModel.getCity())
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // For type 3, is_see is added in onBefore, so the value sent is the
                        // checkbox state at the moment of sending.
                        if (titletype==3){
                            request.params("is_see", is_see);
                        }
                    }

                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        RequestModel data = GsonUtil.fromJson(responseData, RequestModel.class);
                        if (data.getStatus() == 1) {
                            toast(data.getInfo());
                            mEditText.setText("");
                            hintKbTwo();
                            pagehttp = 1;
                            getReplayOne();
                        } else
                            toast(data.getInfo());
                    }

                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        onSuccess(responseData, call, null);
                    }
                });
    }

    /**
     * Reloads both the comments, from page 1, and the details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDetailEvent event) {
        if (event.isNeedRefresh()) {
            pagehttp = 1;
            getReplayOne();
            getDetails();
        }
    }
/**
 * Visibility flag for type 3 comments: a checked box sets 0, an unchecked one sets 1, and it
 * starts at 0.
 */
private int is_see=0;
    /**
     * Requires data with a list. Counters and the favourite icon are always painted, and
     * everything else depends on page. Example: audit 0 shows icon_gr, audit 1 shows icon_qy, and
     * any other value hides the badge.
     */
    private void refreshUi() {
        Logger.d("时间钱后:" + new Date().toString());
        setTitleBar(data.getList().getType());
        if (data.getList().getIs_fav() == 0)
            iv_reply_xihan.setBackgroundResource(R.drawable.save);
        else
            iv_reply_xihan.setBackgroundResource(R.drawable.collected);
        tvDetailGuankan.setText(String.valueOf(data.getList().getClick()));
        tvDetailReplay.setText(String.valueOf(data.getList().getCnum()));
        tv_num.setText(String.valueOf(data.getList().getCnum()));
        tvDetailXh.setText(String.valueOf(data.getList().getFnum()));
        // Page 5 hides the whole header and skips the rest, including reward, pay and isEnd
        // updates.
        if (page == 5) {
            detail_head.setVisibility(View.GONE);
        } else {
            title = data.getList().getTitle();
            detailTitle.setText(title);
            detailNick.setText(data.getList().getUser().getNickname());
            tv_de_time.setText(data.getList().getAddtime());
            if (data.getList().getIs_focus() == 0) {
                is_guanzu = 0;
                detailGuanzu.setText("关注");
            } else {
                is_guanzu = 1;
                detailGuanzu.setText("取消关注");
            }
            if (data.getList().getUser().getAudit() == 0) {
                mine_title.setVisibility(View.VISIBLE);
                mine_title.setBackgroundResource(R.drawable.icon_gr);
            } else if (data.getList().getUser().getAudit() == 1) {
                mine_title.setVisibility(View.VISIBLE);
                mine_title.setBackgroundResource(R.drawable.icon_qy);
            } else {
                mine_title.setVisibility(View.GONE);
            }
            if (page == 3) {
                tx_deta_shang.setTextSize(16);
                tx_deta_shang.setText("悬赏:" + data.getList().getReward() + getString(R.string.gold));
            }

            GlideUtils.load(this, data.getList().getUser().getHeadpic(), detailAvatar);
            // reward is replaced with the server's value before setPay parses it.
            reward = data.getList().getReward();
            Logger.d("reward详情=" + reward);

            // For types other than 3, pay state and end state come from the response. Example:
            // is_pay 0 with reward "3" turns the block on, and is_pay 1 turns it off.
            if (titletype!=3){
                is_pay=data.getList().getIs_pay();
                setPay(is_pay == 0);
                if(data.getList().getIs_end()==1){
                    isEnd=true;
                }else {
                    isEnd=false;
                }
            }

        }

    }

    @OnClick(R.id.detail_guanzu)
    public void onViewClicked() {
        if (data != null && LoginUtils.isLogin(this))
            mGuanzhu();
    }

    /**
     * Confirmation naming the chosen commenter and the item's reward. Only the right button calls
     * setZhong; the left and close buttons just dismiss. The single-button listener is empty
     * because setSingleMode is false.
     */
    private void initNormalDialog(final Context context) {
        TipsDialog tipsDialog = new TipsDialog.Builder(context)
                .setTitleVisible(false)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("向"+mList.get(zhongbiaoposition).getNickname()+"支付悬赏费"+data.getList().getReward()+"焦币")
                .setBid(true)
                .setSingleMode(false)
                .setContentTextColor(R.color.black_light)
                .setLeftButtonTextColor(R.color.black_light)
                .setRightButtonTextColor(R.color.colorPrimary)
                .setOnclickListener(new SelectDialogInterface.OnLeftAndRightClickListener<TipsDialog>() {
                    @Override
                    public void clickLeftButton(TipsDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(TipsDialog dialog, View view) {
                        setZhong();
                        dialog.dismiss();
                    }

                    @Override
                    public void clickColseButton(TipsDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setSingleListener(new SelectDialogInterface.OnSingleClickListener<TipsDialog>() {
                    @Override
                    public void clickJustOneleButton(TipsDialog dialog, View view) {

                    }
                })
                .build();
        tipsDialog.show();
    }

    /**
     * Marks the comment at zhongbiaoposition as chosen. The success text is shown only for status
     * 1; otherwise the server's reason is shown.
     */
    private void setZhong() {
        OkGo.<String>post(Api.GET_URL_SETZHONG)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance()
                        .getUid())
                .params("vid", mList.get(zhongbiaoposition).getCid())
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        RequestModel model = GsonUtil.fromJson(responseData, RequestModel.class);
                        if (model.getStatus() == 1)
                            toast(mList.get(zhongbiaoposition).getNickname()+"已中标");
                        else
                            toast(model.getInfo());
                    }

                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        onSuccess(responseData, call, null);
                    }
                });
    }

    /**
     * Index into mList of the comment offered in the confirmation dialog.
     */
    private int zhongbiaoposition;
    /**
     * Reward amount kept as text. It defaults to "0" and is overwritten by the intent and then by
     * each detail response, and every pay check parses it with Double.valueOf.
     */
    String reward="0";
/**
 * Set only by refreshUi for types other than 3, and blocks opening the comment popup while true.
 */
boolean isEnd=false;
    /**
     * Builds a new popup on every call. Sending requires login and non-empty text, and the popup
     * is dismissed as soon as the post starts, with the result arriving later through addComments.
     */
    public void ppwindowComment() {
        View v = LayoutInflater.from(this).inflate(R.layout.pop_comment, null);
        popComment = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText etInput = (EditText) v.findViewById(R.id.et_comment_content);
        final CheckBox posterOnly = (CheckBox) v.findViewById(R.id.check_edit);
        // The visibility checkbox appears only for type 3, the only type whose post includes
        // is_see.
        if (titletype==3){
            posterOnly.setVisibility(View.VISIBLE);
        }else{
            posterOnly.setVisibility(View.GONE);
        }
        Button mButton = (Button) v.findViewById(R.id.btn_release);
        //添加新评论

        posterOnly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    is_see = 0;
                    posterOnly.setText("楼主可见");
                }else{
                    is_see = 1;
                    posterOnly.setText("楼主可见");
                }
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isLogin(DetailActivity.this)) {
                    if (StringUtil.isNullOrEmpty(etInput.getText().toString()))
                        toast("评论不能为空");
                    else {
                        addComments(etInput);
                        popComment.dismiss();
                    }
                }

            }
        });


        popComment.setOutsideTouchable(true);
        // Focusable lets the EditText take the keyboard. A background drawable, here transparent,
        // is set so that touching outside the popup can dismiss it.
        popComment.setFocusable(true);
        popComment.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popComment.setBackgroundDrawable(dw);
        // ADJUST_RESIZE keeps the popup above the soft keyboard. tvDetailGuankan serves only as
        // the anchor supplying a window, and Gravity.BOTTOM places the popup at the bottom of that
        // window.
        popComment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popComment.showAtLocation(tvDetailGuankan, Gravity.BOTTOM, 0, 0);
        keyboardChange();
    }
    /**
     * Countdown used only to close expsDialog when it finishes; onTick does nothing. Calling
     * cancel from onFinish leaves no countdown running.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if(expsDialog!=null){
                expsDialog.dismiss();
            }
            if (timeCount != null) {
                timeCount.cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

        }
    }
 }
