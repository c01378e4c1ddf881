/*
 * Shows one detail item as a bridged web page above a paged list of replies, with view, reply and
 * favourite counters. initView reads the item ID and a type code from the intent and lets a push
 * notification's custom content replace them. It then starts three loads: the first reply page,
 * the item details and the web page. The details response fills data, which refreshUi, the
 * favourite toggle, the reply button and the list's item clicks all read, while replies accumulate
 * in mList, which the adapter shows. The page talks back through registered bridge handlers, and a
 * RefreshDetailBooksEvent reloads replies and details together.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.net.Uri;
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
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.TopDetailBooksReplayAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.DetailJSBean;
import com.melbemex.focusing.bean.Event.RefreshDetailBooksEvent;
import com.melbemex.focusing.bean.request.DetailsBooksModel;
import com.melbemex.focusing.bean.request.InfoToCommentsModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LoginUtils;
import com.melbemex.focusing.utils.StatusBarUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.ToastUtil;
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

/**
 * 详情明星电影综艺
 */
public class DetailFilmBooksJsActivity extends BaseActivity {

    @Bind(R.id.webview_content)
    BridgeWebView mWebView;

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
    TextView td_replay_fb;

    @Bind(R.id.tv_detail_guankan)
    TextView tvDetailGuankan;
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
    @Bind(R.id.ll_detail_xh)
    LinearLayout llDetailXh;
    @Bind(R.id.detail_dashang)
    LinearLayout detail_dashang;

    @Bind(R.id.iv_reply_xihan)
    ImageView iv_reply_xihan;

    @Bind(R.id.tv_num)
    TextView tv_num;

    /**
     * Replaced by every details response that parses, even one whose status is not 1. Only a
     * status of 1 redraws the screen.
     */
    private DetailsBooksModel data;
    /**
     * The same list object is handed to the adapter, and each reply page is appended to it, so
     * rows keep the order in which pages arrived.
     */
    private List<InfoToCommentsModel.ListBean> mList;
    private TopDetailBooksReplayAdapter mAdapter;
    /**
     * Item id sent as vid in every request and inserted into both web addresses. The custom
     * content of a push click may overwrite the intent value.
     */
    private String ID;
    /**
     * Holds the type code from the intent or push, not a reply page number. It is turned into
     * infotype with TitleType.getKey and forwarded to other screens, while reply paging uses
     * pagehttp.
     */
    private int page;
    /**
     * Set by either JS callback in initWebClient. Once it is true, the reply button shows a toast
     * instead of opening the reply screen.
     */
    boolean isEnd = false;//活动是否结束
    private String imgurl;
    private String title;
    private int is_guanzu;
    private int zhongbiaoposition;
    String infotype;
    String vid;
    /**
     * Share address, built from Api.H5URL. The web view itself loads the Api.H5URL_DETAIL form of
     * the same ID and type.
     */
    String url;
    ValueCallback<Uri> mUploadMessage;

    @Override
    public int setContentViewID() {
        return R.layout.activity_detail_books;
    }

    @Override
    public void initView() {
        timeCount = new TimeCount(2000,1000);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        ID = getIntent().getStringExtra("ID");
        // Defaults to 0 when the extra is absent.
        int titletype=getIntent().getIntExtra("page", 0);
        /**--推送区别--**/
        try {
            // Any exception in this block is only printed, so a start without push data keeps the
            // intent values. The keys are read in order: content with "ID" but no "page" replaces
            // ID yet keeps the intent's type.
            XGPushClickedResult click = XGPushManager.onActivityStarted(DetailFilmBooksJsActivity.this);
            String customContent = click.getCustomContent();

            JSONObject jsonObject=new JSONObject(customContent);
            ID=jsonObject.getString("ID");
            titletype=jsonObject.getInt("page");
        }catch (Exception e){
            e.printStackTrace();
        }
        page=titletype;
        imgurl = getIntent().getStringExtra("img");
        title=getIntent().getStringExtra("title");
        infotype = getIntent().getStringExtra("infotype");
        vid = getIntent().getStringExtra("vid");
        setTitleBar(title);
        setBarGone();
        getReplayOne();
        setTwRefresh();
        mList = new ArrayList<>();
        mAdapter = new TopDetailBooksReplayAdapter(this, R.layout.item_detail_reply_books, mList);
        if (titletype==3) {
            mAdapter.setCanSetZhong(true);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        // With auto-measure on, the list measures to fit its rows. With nested scrolling off, it
        // does not take part in a parent's nested scroll.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Details are fetched only with a non-empty ID. Until they arrive data stays null, and the
        // item click, favourite and reply handlers that read data.getList() do nothing.
        if(!StringUtil.isNullOrEmpty(ID))
        {
            getDetails();

        }
        // Fills the two slots of Api.H5URL with ID and TitleType's key for the type. The (byte)
        // cast keeps only the low eight bits, so 3 stays 3 but 300 would become 44.
        url = String.format(Api.H5URL, ID,TitleType.getKey((byte) titletype));
        Logger.d("详情明星和其他url链接=" + url);
        initWebClient(String.format(Api.H5URL_DETAIL, ID,TitleType.getKey((byte) titletype)));

        // Opens ReplyTwoActivity for the tapped reply. mVid carries that reply's cid, while ID,
        // page and the share url describe the item itself.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (data == null) return;
                Intent intent2 = new Intent(DetailFilmBooksJsActivity.this, ReplyTwoActivity.class);
                intent2.putExtra("ID", ID);
                intent2.putExtra("page", page);
                intent2.putExtra("mVid", mList.get(position).getCid());
                // This reads data from getDetails, so a tap before that response arrives does
                // nothing.
                intent2.putExtra("Is_fav", data.getList().getIs_fav());
                intent2.putExtra("mShareUrel",url);
                startActivity(intent2);
            }
        });
        // Only the like area of a row is handled, and only when LoginUtils.isLogin passes. The
        // position indexes mList, the list the adapter shows.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ll_re_dz:
                        if (LoginUtils.isLogin(DetailFilmBooksJsActivity.this)) {
                            mDianZan(mList.get(position).getCid(), position, view);
                        }
                        break;
                }
            }
        });
        // Registration lets onMessageEvent receive RefreshDetailBooksEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the bridge web view in this order: bridge client, no-cache mode, chrome client, load
     * of the given url, then the three handlers the page may call and two calls into the page.
     */
    private void initWebClient(String url) {
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        // LOAD_NO_CACHE makes every load, including the reload after a vote, come from the
        // network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebChromeClient(new WebChromeClient() {
            // The three overloads all end in the one-argument form, which only stores the callback
            // in mUploadMessage.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                this.openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                this.openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
            }

        });

        mWebView.loadUrl(url);

        // Echoes the page's data back as a toast and through function. The fixed prefix is longer
        // than five characters, so substring(0, 5) never throws, even for empty data.
        mWebView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String reply = "这是html返回给java的数据:" + data;
                reply = reply +",Java经过处理后截取了一部分：" + reply.substring(0, 5);
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                Toast.makeText(DetailFilmBooksJsActivity.this, reply, Toast.LENGTH_SHORT).show();
                function.onCallBack(reply + ",Java经过处理后截取了一部分：" + reply.substring(0, 5));
            }

        });
        mWebView.registerHandler("vote", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {


            }

        });
        // Parses the page's JSON into DetailJSBean and passes it to setVote only when
        // LoginUtils.isLogin passes. Nothing is returned to the page through function.
        mWebView.registerHandler("see", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                DetailJSBean detailJSBean= GsonUtil.fromJson(data,DetailJSBean.class);
                if (LoginUtils.isLogin(DetailFilmBooksJsActivity.this)) {
                    setVote(detailJSBean);
                }

            }

        });
        // 调用JS代码，给js传递数据，接收js函数返回的数据
        mWebView.callHandler("showAlert", "showAlertshowAlert", new CallBackFunction() {

            // Any answer from the page, whatever its data, shows the ended toast and sets isEnd,
            // which then blocks the reply button.
            @Override
            public void onCallBack(String data) {
                Logger.e(data);

                toast("该活动已结束~");
                isEnd = true;
            }

        });
        // Same effect as the showAlert callback: any answer marks the item as ended.
        mWebView.callHandler("getCurrentPageUrl", "getCurrentPageUrlgetCurrentPageUrl", new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
                Logger.e(data);
                toast("该活动已结束~");
                isEnd = true;
            }

        });

    }

    /**
     * Shows the page's data as a toast only when the page supplied a callback. Nothing is sent
     * back through it.
     */
    class myHadlerCallBack extends DefaultHandler {

        @Override
        public void handler(String data, CallBackFunction function) {
            if (function != null) {
                toast(data);
            }
        }

    }


    /**
     * Pull-down refresh and over-scroll are off, and the LoadingView is the bottom view shown
     * while more replies load.
     */
    private void setTwRefresh() {
        LoadingView headerView = new LoadingView(this);
        refresh.setEnableRefresh(false);

        refresh.setEnableOverScroll(false);
        refresh.setBottomView(headerView);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Only resets the counter. No request is sent from here.
                pagehttp = 1;
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The counter moves before the request, so after page 1 the next load asks for
                // page 2. The mList check stops a load-more that comes before mList exists from
                // fetching.
                pagehttp++;
                if (mList != null) {
                    getReplayOne();
                }
            }
        });
    }


    /**
     * 话题回复
     */
    private void getReplayOne() {

        // Asks for one page of replies, with page set to pagehttp and num set to numhttp.
        // REQUEST_FAILED_READ_CACHE tries the network first and falls back to OkGo's cached copy
        // only when that fails.
        OkGo.<String>get(Api.GET_URL_INFOTOCOMMENTS)//
                .tag(this)//
                .params("vid", ID)
                .params("infotype", TitleType.getKey((byte) page))
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("page", pagehttp)
                .params("num",numhttp)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        Logger.d("获取评论=" + response);
                        // This local shadows the field data, so reply responses never touch the
                        // details model.
                        InfoToCommentsModel data = GsonUtil.fromJson(responseData, InfoToCommentsModel.class);
                        // A status of 1 counts as success. Any other status only shows the info
                        // text and leaves the list as it was.
                        if (data.getStatus() == 1) {

                            // Page 1 starts over, so a reload from the event, or a cached page-1
                            // answer, replaces rows instead of duplicating them. Later pages
                            // append.
                            if (pagehttp==1) {
                                mList.clear();
                            }
                           
                            mList.addAll(data.getList());
                            mAdapter.replaceData(mList);


                        } else {
                            toast(data.getInfo());
                        }
                    }

                    @Override
                    public void onCacheSuccess(String responseData, okhttp3.Call call) {
                        super.onCacheSuccess(responseData, call);
                        // Cached bodies go through the same onSuccess, so page 1 still clears the
                        // list. The Response argument is null on this path.
                        onSuccess(responseData, call, null);
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs after success or failure, so the refresh indicator is
                        // stopped either way.
                        finishRefresh();
                    }
                });
    }

    /**
     * The else belongs to the inner if. Page 1 ends a refresh, and any other page, e.g. 3, ends a
     * load-more. Nothing runs once refresh has been nulled by unbind.
     */
    private void finishRefresh() {
        if (refresh != null)
            if (pagehttp == 1) {
                refresh.finishRefreshing();
            }else
                refresh.finishLoadmore();
    }

    /**
     * 切换Fragment
     * */
    public void switchFragment(Fragment to, Bundle bundle) {

        // Puts to into the webview_body container in place of what it holds. Any exception, such
        // as from a commit after the state was saved, is swallowed and the switch does not happen.
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmenttransaction = manager.beginTransaction();
            if (bundle != null) {
                to.setArguments(bundle);// 接受fragment的传参
            }
            fragmenttransaction.replace(R.id.webview_body, to);
            fragmenttransaction.commit();

        } catch (Exception e) {
        }
    }

    @Override
    public void leftAction() {
        // Back steps through the page's own history first and closes the screen only when no
        // history is left. onKeyDown does the same for the hardware key.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity is not finished while the page can
        // still go back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds nothing to BridgeWebViewClient. Installing this bridge client is what carries the
     * registered handlers and the callHandler replies between page and Java.
     */
    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers stops timers for every WebView in the process, not just this one, and
        // resumeTimers in onResume undoes it.
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.resumeTimers();
        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed and nulled before super.onDestroy, which cancels the requests
        // tagged with this screen, so no later setVote reply reaches the reload.
        mWebView.destroy();
        mWebView = null;
        // Stops the dialog timer so its onFinish cannot run after the screen is gone.
        if (timeCount!=null) {
            timeCount.cancel();
        }

        super.onDestroy();
    }


    /**
     * Dispatch for the six views the ViewBinder wires. iv_reply_comment and iv_reply_zhuanfa have
     * no field and are told apart only by id.
     */
    @OnClick({R.id.td_replay_fb,R.id.iv_reply_comment,R.id.iv_reply_xihan,R.id.iv_reply_zhuanfa
    ,R.id.detail_avatar,R.id.detail_dashang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.td_replay_fb:
                // Opening the reply screen needs loaded details, for the title, and a passing
                // login check. When the page has marked the item as ended, a toast is shown
                // instead.
                if (data != null && LoginUtils.isLogin(DetailFilmBooksJsActivity.this)) { if (isEnd) {
                    toast("不可评论,该活动已经结束~");
                } else {
                    Intent intent2 = new Intent(DetailFilmBooksJsActivity.this, ReplayBooksActivity.class);
                    intent2.putExtra("ID", ID);
                    intent2.putExtra("title", data.getList().getTitle());
                    intent2.putExtra("page", page);
                    startActivity(intent2);
                }

            }
                break;
            case R.id.iv_reply_comment:
                // Posting defers the scroll to a later turn of the main loop, after work that is
                // already queued, such as a pending layout pass.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
                break;
            case  R.id.iv_reply_xihan:
                if (data != null && LoginUtils.isLogin(DetailFilmBooksJsActivity.this)) {
                    mFavorites();
                }
                break;
            case R.id.iv_reply_zhuanfa:
                // Shares url, the H5URL address, together with the img, infotype and vid extras
                // this screen was started with. The bottom slide animation replaces the default
                // transition.
                Intent intents = new Intent(DetailFilmBooksJsActivity.this, com.melbemex.focusing.activity.ShareActivity.class);
                intents.putExtra("mShareUrel",url);
                intents.putExtra("img",imgurl);
                intents.putExtra("infotype",infotype );
                intents.putExtra("vid",vid);
                startActivity(intents);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;

            case R.id.detail_dashang:
                Intent intent1 = new Intent(DetailFilmBooksJsActivity.this, GoladActivity.class);
                intent1.putExtra("ID", ID);
                intent1.putExtra("page", page);
                startActivity(intent1);
                break;
        }
    }
    /**
     * 点赞
     */
    int is_dz = 0;

    /**
     * quxiao carries the current state, and a success flips it. For example, is_zan 0 with znum 7
     * becomes is_zan 1 with znum 8 plus the like animation, and is_zan 1 with znum 8 goes back to
     * 0 and 7.
     */
    private void mDianZan(String cid, final int position, final View v) {
        is_dz = mList.get(position).getIs_zan();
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
                        // Only a status of -2 counts as a refusal here. Every other status updates
                        // the row, unlike the favourite toggle, which needs a status of 1.
                        if (zanBean.getStatus() == -2) {
                            ToastUtil.shortToast(zanBean.getInfo());
                        }else {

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
                            // Redraws all rows from mList, though only one row's data changed.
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

    //收藏
    private void mFavorites() {
        // The favourite state is captured before the request and sent as quxiao. On status 1 it is
        // flipped in data, e.g. 1 becomes 0, and refreshUi swaps the icon back to save.
        final int is_fa = data.getList().getIs_fav();
        OkGo.<String>post(Api.GET_URL_FAVORITES)
                .tag(this)//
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
                                if (is_fa == 0) {
                                    data.getList().setIs_fav(1);
                                    GoodView goodView = new GoodView(DetailFilmBooksJsActivity.this);
                                    goodView.setImage(R.drawable.collected);
                                    goodView.show(iv_reply_xihan);
                                } else {
                                    data.getList().setIs_fav(0);
                                }
                                toast(model.getInfo());
                                refreshUi();
                            }

                        }
                    }
                });
    }

    /**
     * Shown by getDetails when the details report exps above 0. TimeCount.onFinish dismisses it.
     */
    ExpsDialog expsDialog;

    //详情明星
    private void getDetails() {
        // Fetches the item for ID and type with the same network-first, cache-on-failure mode as
        // the replies.
        OkGo.<String>get(Api.GET_URL_DETAILS)
                .tag(this)
                .params("vid", ID)
                .params("infotype", TitleType.getKey((byte) page))
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        Logger.d("详情=" + response);
                        data = GsonUtil.fromJson(responseData, DetailsBooksModel.class);
                        if (data != null && data.getStatus() == 1) {

                            // The dialog appears only for a positive exps value, and its text ends
                            // with "+" and the number, e.g. +5.
                            if (data.getList().getExps() > 0) {
                                expsDialog = new ExpsDialog(DetailFilmBooksJsActivity.this);
                                expsDialog.getTv_exps().setText("经验值+" + data.getList().getExps());
                                expsDialog.show();
                            }
                            refreshUi();
                        }
                    }

                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        // Cached details take the same path, so they also set data and redraw.
                        onSuccess(responseData, call, null);
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDetailBooksEvent event) {
        // Both replies and details are reloaded, the replies from page 1.
        if (event.is_Refresh_boosk()) {
            pagehttp = 1;
            getReplayOne();
            getDetails();
        }
    }

    /**
     * Requires data and data.getList() to be non-null. The reply count cnum is written to two
     * views. Type 5 hides detail_head, and every other type sets detailTitle instead.
     */
    private void refreshUi() {
        setTitleBar(data.getList().getType());
        if (data.getList().getIs_fav() == 0) {
            iv_reply_xihan.setBackgroundResource(R.drawable.save);
        } else {
            iv_reply_xihan.setBackgroundResource(R.drawable.collected);
        }
        tvDetailGuankan.setText(String.valueOf(data.getList().getClick()));
        tvDetailReplay.setText(String.valueOf(data.getList().getCnum()));
        tv_num.setText(String.valueOf(data.getList().getCnum()));
        tvDetailXh.setText(String.valueOf(data.getList().getFnum()));
        if (page == 5) {
            detail_head.setVisibility(View.GONE);
        }else
            detailTitle.setText(data.getList().getTitle());
    }
    private TimeCount timeCount;
    /**
     * A two-second countdown whose ticks do nothing. On finish it dismisses expsDialog if one
     * exists and cancels itself.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

            if (expsDialog != null)

                expsDialog .dismiss();
            if (timeCount!=null) {
                timeCount.cancel();
            }

        }

    }

    /**
     * 投票处理
     * @param data
     */
    private void setVote(DetailJSBean data) {


        // Sends the page's id and field to Api.GET_URL_SEE. On status 1 the web view reloads the
        // page uncached, and any other status only shows the info text.
        OkGo.<String>post(Api.GET_URL_SEE)
                .tag(this)//
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("id", data.getId())
                .params("field", data.getField())
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        RequestModel model = GsonUtil.fromJson(responseData, RequestModel.class);
                        if (model != null) {
                            if (model.getStatus() == 1) {
                                toast(model.getInfo());
                                mWebView.reload();

                            } else {
                                toast(model.getInfo());
                            }


                        }
                    }
                });
    }
}
