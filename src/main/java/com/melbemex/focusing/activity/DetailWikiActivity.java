/*
 * Shows one wiki article. It reads the article id, the payment flag and the reward from the
 * launching Intent, or from a push-click payload, loads the article's H5 page into a WebView, and
 * fetches the article's details to fill in the header, the counters, the related list and the
 * paywall. The paywall depends on three fields: is_pay, reward and isNeedPay. While it is locked,
 * touch listeners swallow input on the WebView and the scroll view. getDetails, setPay and a
 * PrivateEvent refresh event can each lock or unlock it. All button clicks go through
 * onViewClicked, which leads to share, pay, tip, the visitor centre or the favourite toggle.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.DetailWikiAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.PrivateEvent;
import com.melbemex.focusing.bean.request.DetailsWikiModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LoginUtils;
import com.melbemex.focusing.utils.SettingUtil;
import com.melbemex.focusing.utils.StatusBarUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.melbemex.focusing.widget.ExpsDialog;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.wx.goodview.GoodView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//wiki 详情
public class DetailWikiActivity extends BaseActivity {

    @Bind(R.id.tv_status_bar)
    TextView tvStatusBar;
    @Bind(R.id.toolbar_right_iv1)
    ImageView toolbar_right_iv1;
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
    @Bind(R.id.webview_content)
    WebView webView;


    @Bind(R.id.tv_detail_guankan)
    TextView tvDetailGuankan;
    @Bind(R.id.ll_detail_guankan)
    LinearLayout llDetailGuankan;
    @Bind(R.id.tv_detail_xh)
    TextView tvDetailXh;
    @Bind(R.id.ll_detail_xh)
    LinearLayout llDetailXh;
    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @Bind(R.id.ll_de_pay)
    LinearLayout ll_de_pay;
    /**
     * A title-type index, converted through TitleType.getKey into the infotype sent with requests
     * and into the H5 URLs.
     */
    private int page;
    /**
     * True while the paywall is applied. The scroll-view touch listener reads it on every touch,
     * so changing it takes effect without reinstalling that listener.
     */
    private boolean isNeedPay;
    /**
     * When true, the avatar click does nothing.
     */
    private boolean noclick;
    String infotype;
    /**
     * A value of 0 means the article is not paid for. It starts from the Intent and is replaced by
     * the server value in getDetails.
     */
    private int is_pay;
    String vid;
    /**
     * Kept as text and parsed with Double.valueOf each time the paywall is checked. Only a value
     * above 0 can lock the article.
     */
    private String reward = "0";
    private String title;
    private String ID;
    /**
     * The same list instance is given to the adapter, so replaceData and item clicks work on the
     * rows shown.
     */
    private List<DetailsWikiModel.ListBean.RelatedBean> mList;
    private DetailWikiAdapter mAdapter;
    /**
     * The last successfully parsed detail response; null until the first one arrives. The avatar
     * and favourite clicks check it before use.
     */
    private DetailsWikiModel data;
    /**
     * The share URL, built from Api.H5URL; it is not the URL loaded into the WebView.
     */
    private String weburl = "";
    private String imgUrl;//分享所需图片Url
    @Bind(R.id.detail_title)//文章标题
            TextView detailTitle;
    @Bind(R.id.detail_avatar)//文章发布人头像
            CircleImageView detailAvatar;
    @Bind(R.id.detail_nick)//发布人 名字
            TextView detailNick;
    @Bind(R.id.tv_de_time)//发布时间
            TextView tv_de_time;

    /**
     * A 2000 ms countdown that ticks every 1000 ms. Its onFinish dismisses the experience dialog.
     */
    private TimeCount timeCount;
    ExpsDialog expsDialog;
@Bind(R.id.mine_title)
ImageView mine_title;
    @Override
    public int setContentViewID() {
        return R.layout.activity_detail_wiki;
    }

    String shareTitle;


    /**
     * Order matters here. Intent and push values must be settled before page and ID are used, the
     * list must be wired before getDetails fills it, and the web client must be set up before
     * loadUrl.
     */
    @Override
    public void initView() {
        timeCount=new TimeCount(2000,1000);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        EventBus.getDefault().register(this);
        // Any of these extras can be absent; getStringExtra then gives null, and is_pay falls back
        // to 0.
        ID = getIntent().getStringExtra("ID");
        is_pay = getIntent().getIntExtra("is_pay", 0);
        reward = getIntent().getStringExtra("reward");
        imgUrl = getIntent().getStringExtra("img");
        infotype = getIntent().getStringExtra("infotype");
        vid = getIntent().getStringExtra("vid");
        int titletype = getIntent().getIntExtra("page", 0);
        // A push-click payload overrides the Intent values. If there is no click result, the
        // content is not JSON or a key is missing, the catch keeps the earlier values. For
        // example, a payload with "ID" but no "page" replaces ID and keeps titletype from the
        // Intent.
        try {
            XGPushClickedResult clickedResult = XGPushManager.onActivityStarted(this);
            String customContent = clickedResult.getCustomContent();
            JSONObject jsonObject = new JSONObject(customContent);
            ID = jsonObject.getString("ID");
            titletype = jsonObject.getInt("page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Defaulting to "0" keeps the Double.valueOf checks below from failing on a missing or
        // empty reward.
        if (StringUtil.isNullOrEmpty(reward)) {
            reward = "0";
        }
        // page is set only after the push override, so requests and URLs use the final title type.
        page = titletype;
        title = getIntent().getStringExtra("title");

        // The initial title comes from the Intent and may be null; getDetails later replaces it
        // with the article type.
        setTitleBar(title);
        setBarGone();
        setTwRefresh();
        mList = new ArrayList<>();
        mAdapter = new DetailWikiAdapter(this, R.layout.item_wiki_related, mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off, so the RecyclerView scrolls as part of the outer
        // NestedScrollView instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Opens another instance of this screen for the related item, with page 2, reward "1" and
        // is_pay 1. With is_pay 1 the check below does not lock the new screen at first; only that
        // screen's own getDetails result can lock it, through setPay.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DetailWikiActivity.this, DetailWikiActivity.class);
                intent.putExtra("ID", mList.get(position).getId());
                intent.putExtra("page", 2);
                intent.putExtra("reward", "1");
                intent.putExtra("is_pay", 1);
                startActivity(intent);
            }
        });
        // Without an ID there is no detail request, so the header, counters and related list stay
        // empty.
        if (!StringUtil.isNullOrEmpty(ID)) {
            getDetails();
        }
        initWebClient();
        // weburl is only used for sharing; the WebView loads the H5URL_DETAIL form of the same ID
        // and type.
        weburl = String.format(Api.H5URL, ID, TitleType.getKey((byte) titletype));

        webView.loadUrl(String.format(Api.H5URL_DETAIL, ID, TitleType.getKey((byte) titletype)));
        // Example: is_pay 0 with reward "5" locks the page; is_pay 0 with reward "0", or is_pay 1,
        // leaves it open.
        if (is_pay == 0&&Double.valueOf(reward) > 0) {
            //未支付
            isNeedPay = true;
            ll_de_pay.setVisibility(View.VISIBLE);
            // Returning true consumes every touch, so the page can't be scrolled or tapped while
            // it is locked.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // This listener checks the current field values on each touch. Returning true blocks
        // scrolling only while the paywall is active; any parse error falls through to false,
        // which lets the scroll happen.
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (isNeedPay && is_pay == 0 && Double.valueOf(reward) > 0) {
                        return true;
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });
    }


    /**
     * EventBus delivers this on the main thread, which the view changes need. A refresh event
     * opens the paywall without changing is_pay; setting isNeedPay to false is enough, because the
     * scroll listener requires all three conditions.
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
     * Called from getDetails with is_pay == 0. It locks only when the article is unpaid and reward
     * is above 0. For example, unpaid with reward "0" goes to the else branch and unlocks, and a
     * new touch listener that returns false replaces the blocking one.
     */
    private void setPay(boolean isNedPay) {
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
     * Pull-to-refresh and overscroll are turned off, so only the load-more footer can start a
     * refresh. pagehttp records which indicator finishRefresh must close.
     */
    private void setTwRefresh() {

        LoadingView loadingView = new LoadingView(this);
        refresh.setEnableRefresh(false);
        refresh.setEnableOverScroll(false);
        refresh.setBottomView(loadingView);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                pagehttp = 1;//第一页
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more moves past page 1, so finishRefresh closes the footer rather than the
                // header.
                pagehttp++;
                if (mList != null) {
                    getDetails();
                }

            }
        });
    }

    /**
     * Caching is off, so the page is fetched from the network each time. The no-photo setting
     * blocks network images.
     */
    private void initWebClient() {
        WebSettings settings = webView.getSettings();
        //开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        // 不显示缩放控件
        settings.setBuiltInZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(false);
        settings.setBlockNetworkImage(SettingUtil.getInstance().getIsNoPhotoMode());
        // Returning false from shouldOverrideUrlLoading lets the WebView itself load links, so
        // navigation stays inside this screen.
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
        //设置WebChromeClient类
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }




    /**
     * The WebView is destroyed and the field cleared before super.onDestroy. The timer is
     * cancelled so its onFinish can't run against a finished activity.
     */
    @Override
    protected void onDestroy() {
        webView.destroy();
        webView = null;
        if(timeCount!=null){
            timeCount.cancel();
        }
        super.onDestroy();
    }


    /**
     * 全局页面详情
     */
    private void getDetails() {
        // Sends the article id, type key and user id. With REQUEST_FAILED_READ_CACHE, OkGo tries
        // the network first and, if that fails, returns the cached response through
        // onCacheSuccess.
        OkGo.get(Api.GET_URL_DETAILS)
                .tag(this)
                .params("vid", ID)
                .params("infotype", TitleType.getKey((byte) page))
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        // A status of 1 means success. A null parse result falls through both
                        // branches and changes nothing.
                        data = GsonUtil.fromJson(responseData, DetailsWikiModel.class);
                        if (data != null && data.getStatus() == 1) {
                            //页面请求成功    给控件赋上对应值
                            expsDialog=new ExpsDialog(DetailWikiActivity.this);
                            expsDialog.getTv_exps().setText("经验值+"+data.getList().getExps());
                            expsDialog.show();
                            setTitleBar(data.getList().getType());
                            mAdapter.replaceData(data.getList().getRelated());//相关wiki
                            tvDetailGuankan.setText(data.getList().getClick());//观看数量
                            tvDetailXh.setText(data.getList().getFnum());//心数量
                            // is_fav 0 shows the empty favourite icon; any other value shows the
                            // filled one. mFavorites reads this same flag to decide which way to
                            // toggle.
                            if (data.getList().getIs_fav() == 0) {
                                toolbar_right_iv1.setBackgroundResource(R.drawable.collection_white);
                            } else {
                                toolbar_right_iv1.setBackgroundResource(R.drawable.collection_after);
                            }
                            GlideUtils.load(DetailWikiActivity.this,data.getList().getUser().getHeadpic(),detailAvatar);
                            shareTitle = data.getList().getTitle();
                            detailTitle.setText(shareTitle);
                            detailNick.setText(data.getList().getUser().getNickname());
                            tv_de_time.setText(data.getList().getAddtime());
                            // Audit 0 and 1 each show a different badge; any other value hides the
                            // badge.
                            if(data.getList().getUser().getAudit()==0){
                                mine_title.setVisibility(View.VISIBLE);
                                mine_title.setBackgroundResource(R.drawable.icon_gr);
                            }else if(data.getList().getUser().getAudit()==1){
                                mine_title.setVisibility(View.VISIBLE);
                                mine_title.setBackgroundResource(R.drawable.icon_qy);
                            }else {
                                mine_title.setVisibility(View.GONE);
                            }
                            // The server values replace the Intent values, and setPay then locks
                            // or unlocks the page to match them.
                            reward = data.getList().getReward();
                            is_pay = data.getList().getIs_pay();
                            setPay(is_pay == 0);

                        } else if (data != null) {
                            toast(data.getInfo());
                        }
                    }

                    //缓存数据处理方式
                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        onSuccess(responseData, call, null);
                    }

                    // onAfter runs after both success and failure, so the refresh indicator always
                    // closes.
                    @Override
                    public void onAfter(@Nullable String responseData, @Nullable Exception e) {
                        super.onAfter(responseData, e);
                        finishRefresh();
                    }
                });
    }

    /**
     * 上拉，下拉 收起
     */
    private void finishRefresh() {
        // The null check covers callbacks that arrive after the bound fields have been cleared.
        if (refresh != null) {
            if (pagehttp == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
        }

    }

    /**
     * A single handler for all five click bindings; each case is chosen by the clicked view's id.
     */
    @OnClick({R.id.right_view, R.id.detail_avatar, R.id.btn_de_pay, R.id.right_view1, R.id.detail_dashang})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // shareTitle stays null until the details load. infotype and vid come only from the
            // Intent.
            case R.id.right_view://分享
                Intent intent = new Intent(this, ShareActivity.class);
                intent.putExtra("mShareUrel", weburl);
                intent.putExtra("title", shareTitle);
                intent.putExtra("img", imgUrl);
                intent.putExtra("infotype", infotype);
                intent.putExtra("vid", vid);
                startActivity(intent);
                break;
            // Payment sends the current reward as the amount, with page fixed at 2. It only
            // proceeds when LoginUtils.isLogin returns true.
            case R.id.btn_de_pay://立即支付
                if (LoginUtils.isLogin(this)) {
                    Intent intent1 = new Intent(mContext, GoladActivity.class);
                    intent1.putExtra("ID", ID);
                    intent1.putExtra("mMoney", reward);
                    intent1.putExtra("page", 2);
                    startActivity(intent1);
                }
                break;
            case R.id.detail_avatar://点击发布人头像区域
                // The uploader's uid is compared with the signed-in uid, ignoring case. The user's
                // own avatar shows a toast; anyone else's opens their visitor centre.
                if (!noclick && data != null) {
                    if(data.getList().getUser().getUid().equalsIgnoreCase(SPUserUtils.sharedInstance().getUid())){
                        toast("访客中心只能访客进入");
                    }else {

                        startActivity(new Intent(this, VisitorCenterActivity.class).putExtra("cid", data.getList().getUser().getUid()));
                    }
                }
                break;
            case R.id.right_view1://收藏
                // Requires loaded details because mFavorites reads and updates data.
                if (data != null && LoginUtils.isLogin(this)) {
                    mFavorites();
                }
                break;
            case R.id.detail_dashang://底部打赏
                // A tip opens the same screen as payment but sends the current page and no amount.
                if (LoginUtils.isLogin(this)){
                    Intent intent1 = new Intent(this, GoladActivity.class);
                    intent1.putExtra("ID", ID);
                    intent1.putExtra("page", page);
                    startActivity(intent1);
                }

                break;

        }
    }
    /**
     * 加入收藏
     */
    private void mFavorites() {
        // The flag is captured before the request and sent as quxiao, so 0 asks to add and 1 asks
        // to remove. On success the local flag and icon flip to match; for example, 0 becomes 1,
        // the filled icon appears and the GoodView animation plays. The animation is shown only
        // when adding.
        final int isFav = data.getList().getIs_fav();
        OkGo.post(Api.GET_URL_FAVORITES)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("vid", ID)
                .params("infotype", TitleType.getKey((byte) page))
                .params("quxiao", isFav)
                .execute(new CacheCallBack(this, false) {

                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        RequestModel model = GsonUtil.fromJson(responseData, RequestModel.class);
                        if (model != null && model.getStatus() == 1) {
                            if (isFav == 0) {
                                data.getList().setIs_fav(1);
                                final GoodView goodView = new GoodView(DetailWikiActivity.this);
                                goodView.setImage(R.drawable.collection_after);
                                goodView.show(toolbar_right_iv1);
                                toolbar_right_iv1.setBackgroundResource(R.drawable.collection_after);
                            } else {
                                data.getList().setIs_fav(0);
                                toolbar_right_iv1.setBackgroundResource(R.drawable.collection_white);
                            }
                            toast(model.getInfo());
                        }
                    }
                });
    }

        /*
        定时器
         */

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {   //millisUntilFinished 剩余时间
        }

        @Override
        public void onFinish() {          //计时完毕时触发
            if(expsDialog!=null){
                expsDialog.dismiss();
            }
            if(timeCount!=null){
                timeCount.cancel();
            }
        }
    }


}
