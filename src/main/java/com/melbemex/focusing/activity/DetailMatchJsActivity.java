/*
 * Shows one item's detail screen: an H5 page in a JS-bridge WebView, a DetailMatchFragment placed
 * in the webview_body container, an author header with counts, and a paged comment list. initView
 * reads the item ID and page type from the intent or a push notification, then starts the comment
 * request, the details request and the page load. The details response is kept in data and drawn
 * by refreshUi; follow, favourite, award and the author click all read it. Comments accumulate in
 * mList across the pages counted by pagehttp. Posting, liking, following, favouriting, awarding
 * and voting each send one OkGo request and change local state only after the server answers.
 */
package com.melbemex.focusing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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
import com.lzy.okgo.request.BaseRequest;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.TopDetailReplayAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.DetailJSBean;
import com.melbemex.focusing.bean.Event.RefreshDetailEvent;
import com.melbemex.focusing.bean.request.DetailsModel;
import com.melbemex.focusing.bean.request.InfoToCommentsModel;
import com.melbemex.focusing.bean.request.LocationModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.fragment.DetailMatchFragment;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LocationUtil;
import com.melbemex.focusing.utils.LoginUtils;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DetailMatchJsActivity extends BaseActivity {

    /**
     * Filled by the generated binder from these R ids. They are null before binding and after
     * unbind.
     */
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
    EditText td_replay_fb;
    @Bind(R.id.td_replay_fb_tv)
    TextView td_replay_fb_tv;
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
     * Callback the page handed to openFileChooser. It is set while a picker is open and cleared
     * once onActivityResult answers it.
     */
    ValueCallback<Uri> mUploadMessage;
    /**
     * Item id, from the "ID" extra or from a push payload. It is sent as vid in most requests and
     * formatted into both H5 URLs.
     */
    private String ID;
    private String imgUrl;
    private String title;
    /**
     * Page type from the "page" extra or the push payload. Its byte cast goes to TitleType.getKey
     * for infotype. Type 3 enables awarding and poster-only comments, and type 5 hides the author
     * header.
     */
    private int page;
    /**
     * Comments from every page loaded so far, shared with mAdapter. Adapter positions index
     * straight into this list.
     */
    private List<InfoToCommentsModel.ListBean> mList;
    private TopDetailReplayAdapter mAdapter;
    /**
     * Last details response. It stays null until getDetails gets an answer from the network or the
     * cache.
     */
    private DetailsModel data;
    /**
     * Follow state sent as is_qx: 0 means not following and 1 means following. refreshUi sets it
     * from the server, and mGuanzhu flips it on status 1.
     */
    private int is_guanzu;
    /**
     * Item title, set by refreshUi for every page type except 5 and passed to the share screen.
     */
    String shareTitle;

    @Override
    public int setContentViewID() {
        return R.layout.activity_detail_match;
    }

    private TimeCount timeCount;//倒计时时间

    @Override
    public void initView() {
        timeCount = new TimeCount(2 * 1000, 1000);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        ID = getIntent().getStringExtra("ID");
        imgUrl = getIntent().getStringExtra("img");
         // infotype and vid are only forwarded to the share screen; the requests use page and ID
         // instead.
         infotype = getIntent().getStringExtra("infotype");
         vid = getIntent().getStringExtra("vid");
        // Defaults to 0 when the extra is absent.
        int titletype = getIntent().getIntExtra("page", 0);
        // When the screen is opened from a push notification, the JSON custom content supplies ID
        // and page. If anything in the block throws, the intent values stand. If only
        // getInt("page") fails, the new ID is kept together with the intent's page.
        try {

            XGPushClickedResult clickedResult = XGPushManager.onActivityStarted(this);
            String customContent = clickedResult.getCustomContent();

            JSONObject jsonObject = new JSONObject(customContent);
            ID = jsonObject.getString("ID");
            titletype = jsonObject.getInt("page");
        } catch (Exception e) {
            e.printStackTrace();
        }
        page = titletype;
        title = getIntent().getStringExtra("title");
        setTitleBar(title);
        setBarGone();
        getReplayOne();
        setTwRefresh();
        mList = new ArrayList<>();
        mAdapter = new TopDetailReplayAdapter(this, R.layout.item_detail_reply, mList);
        // Type 3 lets the adapter show the award control on each comment.
        if (titletype == 3) {
            mAdapter.setCanSetZhong(true);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off, so the list moves with the outer NestedScrollView instead of
        // scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // data stays null until this request succeeds. The item clicks, the avatar click,
        // favourite and follow all read data.getList(), so they do nothing until then.
        if (!StringUtil.isNullOrEmpty(ID)) {
            getDetails();
        }

        // url, formatted from H5URL, is only the link handed to the share and reply screens. The
        // WebView loads the H5URL_DETAIL form of the same ID and type key.
        url = String.format(Api.H5URL, ID, TitleType.getKey((byte) titletype));
        initWebClient(String.format(Api.H5URL_DETAIL, ID, TitleType.getKey((byte) titletype)));
        Bundle counters = new Bundle();
        counters.putString("vid", ID);
        counters.putInt("page", page);
        // The fragment receives the item ID under "vid" plus the page type, and it replaces
        // whatever is in webview_body.
        switchFragment(new DetailMatchFragment(), counters);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (data == null) return;
                // Opening a comment passes its cid as mVid, together with the item's favourite
                // state and the share link.
                Intent intent = new Intent(DetailMatchJsActivity.this, ReplyTwoActivity.class);
                intent.putExtra("ID", ID);
                intent.putExtra("page", page);
                intent.putExtra("mVid", mList.get(position).getCid());
                intent.putExtra("Is_fav", data.getList().getIs_fav());
                intent.putExtra("mShareUrel", url);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_re_dz:
                        if (LoginUtils.isLogin(DetailMatchJsActivity.this)) {
                            // Liking needs a login; when LoginUtils.isLogin says no, nothing is
                            // sent.
                            mDianZan(mList.get(position).getCid(), position, view);
                        }
                        break;
                    case R.id.item_ll_zhong:
                        // Only the item's author, matched by uid, may award a comment. The
                        // position is stored first because the dialog and setZhong read it later.
                        if (data != null && data.getList().getUser() != null && SPUserUtils.sharedInstance().getUid().equals(data.getList().getUser().getUid())) {
                            zhongbiaoposition = position;
                            if (LoginUtils.isLogin(DetailMatchJsActivity.this)) {
                                initNormalDialog(DetailMatchJsActivity.this);
                            }
                        } else
                            toast(R.string.zhongbiaotips);

                        break;
                }
            }
        });
        // Registered last, after the list and adapter exist, since onMessageEvent reloads into
        // them.
        EventBus.getDefault().register(this);
    }

    /**
     * The bridge client is installed before loadUrl, so the page's bridge calls are handled from
     * the first load. LOAD_NO_CACHE fetches the page from the network every time.
     */
    private void initWebClient(String url) {
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        //缓存的模式
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //获取webview上传文件
        mWebView.setWebChromeClient(new WebChromeClient() {
            // These openFileChooser overloads carry no @Override. Each wider one funnels into the
            // one-argument form, which stores the callback and opens the picker.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                this.openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                this.openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                pickFile();
            }

        });
        Logger.e("排行榜地址:" + url);
        mWebView.loadUrl(url);

        // Handlers registered here answer calls the page makes under these names.
        mWebView.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String str = "这是html返回给java的数据:" + data;
                // The prefix alone is longer than five characters, so substring(0, 5) cannot run
                // past the end.
                str += ",Java经过处理后截取了一部分：" + str.substring(0, 5);
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                Toast.makeText(DetailMatchJsActivity.this, str, Toast.LENGTH_SHORT).show();
                function.onCallBack(str + ",Java经过处理后截取了一部分：" + str.substring(0, 5));
            }
        });
        /**投票*/
        mWebView.registerHandler("vote", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The payload is parsed into DetailJSBean and handed to setVote. function is never
                // called, so the page gets no reply.
                DetailJSBean detailJSBean = GsonUtil.fromJson(data, DetailJSBean.class);
                setVote(detailJSBean);
            }
        });
        /**查看别人的空间*/
        mWebView.registerHandler("see", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only the raw payload is shown, as a toast.
                DetailJSBean bean = GsonUtil.fromJson(data, DetailJSBean.class);
                Toast.makeText(DetailMatchJsActivity.this, data, Toast.LENGTH_SHORT).show();
            }
        });
        // Calls the page-side handlers showAlert and getCurrentPageUrl with fixed strings. Each
        // reply from the page is shown as a toast.
        mWebView.callHandler("showAlert", "showAlertshowAlert", new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
                toast(data);
            }
        });
        mWebView.callHandler("getCurrentPageUrl", "getCurrentPageUrlgetCurrentPageUrl", new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
                toast(data);
            }
        });
    }


    /**
     * more android pluggable file explore by choice.
     */
    public void pickFile() {
        // Request code 0 is the code onActivityResult checks before answering mUploadMessage. Only
        // image content types are offered.
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.setType("image/*");
        startActivityForResult(chooserIntent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Hands the picked image, or null when none was picked, to the page that asked for it.
        if (requestCode == 0 && mUploadMessage != null) {
            mUploadMessage.onReceiveValue(intent == null || resultCode != RESULT_OK ? null : intent.getData());
            // Cleared so the callback is answered once and any later code-0 result is ignored.
            mUploadMessage = null;
        }
    }

    private void setTwRefresh() {
        LoadingView loadingView = new LoadingView(this);
        // Pull-down refresh and overscroll are off, which leaves only load-more at the bottom.
        refresh.setEnableRefresh(false);
        refresh.setEnableOverScroll(false);

        refresh.setBottomView(loadingView);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {


            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                // The page counter moves forward before the request, so the response is appended
                // as the next page.
                pagehttp++;
                if (mList != null) {
                    getReplayOne();
                }
            }

        });
    }

    /**
     * Fetches comment page pagehttp with numhttp items. With REQUEST_FAILED_READ_CACHE the network
     * is tried first, and the cached copy is used only when that fails. onCacheSuccess feeds the
     * cached copy through onSuccess with a null response.
     */
    private void getReplayOne() {
        OkGo.<String>post(Api.GET_URL_INFOTOCOMMENTS)
                .tag(this)
                .params("vid", ID)
                .params("infotype", TitleType.getKey((byte) page))
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("page", pagehttp)
                .params("num", numhttp)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        // This local data shadows the details field, which is left untouched.
                        InfoToCommentsModel data = GsonUtil.fromJson(responseData, InfoToCommentsModel.class);
                        if (data.getStatus() == 1) {
                            // Page 1 replaces the list and later pages append to it. For example,
                            // after a comment is posted pagehttp is reset to 1, so the old items
                            // are dropped before the fresh first page is added.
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
                        // onAfter runs whether the request succeeded or failed, so the loading
                        // indicator is stopped either way.
                        finishRefresh();
                    }
                });
    }

    /**
     * pagehttp decides which indicator stops: 1 ends the refresh header, and anything higher ends
     * the load-more footer. The null check covers a response that arrives after the views are
     * unbound.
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
     * Arguments are attached before the transaction commits. Any exception, such as committing
     * after state has been saved, is swallowed and the container keeps its old content.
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
     * Bridge handler that shows the incoming data as a toast, but only when the page supplied a
     * reply callback.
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
     * The title bar's back action steps back through the WebView history first and closes the
     * screen only when there is no history left.
     */
    @Override
    public void leftAction() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下返回按钮,WebView可以后退时执行后退操作.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // pauseTimers applies to every WebView in the process, not only this one. onResume undoes
        // both calls in reverse order.
        super.onPause();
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
        // The WebView is destroyed and dropped first. The countdown is then cancelled so its
        // onFinish cannot run after the screen is gone.
        mWebView.destroy();
        mWebView = null;
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Rebuilt on each ppwindowComment call; the send button dismisses the current instance.
     */
    private PopupWindow popComment;
    /**
     * url is the share link set in initView. vid and infotype are copied from the intent for the
     * share screen.
     */
    String url, vid, infotype;
    /**
     * Visibility flag for the next comment: 0 when only the poster should see it, 1 otherwise.
     * addComments sends it only for page type 3.
     */
    private int is_see;

    /**
     * Shared click target for the listed views, dispatched on the id. The avatar and favourite
     * branches do nothing while data is still null.
     */
    @OnClick({R.id.td_replay_fb_tv, R.id.detail_avatar, R.id.iv_reply_comment, R.id.iv_reply_zhuanfa, R.id.detail_dashang, R.id.iv_reply_xihan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.td_replay_fb_tv:
                ppwindowComment();
                break;

            case R.id.detail_avatar:
                if (data == null) break;
                // The author's uid is compared case-insensitively with the logged-in uid, so users
                // cannot enter their own visitor centre.
                if (data.getList().getUser().getUid().equalsIgnoreCase(SPUserUtils.sharedInstance().getUid())) {
                    toast("访客中心只能访客进入");
                } else {
                    startActivity(new Intent(this, VisitorCenterActivity.class)
                            .putExtra("cid", data.getList().getUser().getUid()));
                }
                break;
            case R.id.iv_reply_comment:
                //跳转到底部
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // 往下滚动的具体处理在这里
                        scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                });
                break;

            case R.id.iv_reply_xihan:

                // Favouriting needs a login and loaded details, because mFavorites reads the
                // current is_fav.
                if (data != null && LoginUtils.isLogin(this)) {
                    mFavorites();
                }
                break;
            case R.id.iv_reply_zhuanfa:
                 // shareTitle stays null until refreshUi runs for a page type other than 5.
                 Intent intents = new Intent(this, ShareActivity.class);
                intents.putExtra("mShareUrel", url);
                intents.putExtra("title", shareTitle);
                intents.putExtra("img", imgUrl);
                intents.putExtra("infotype", infotype);
                intents.putExtra("vid", vid);
                startActivity(intents);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;


            case R.id.detail_dashang:
                // Opens the reward screen with the item ID and page type.
                Intent intent = new Intent(this, GoladActivity.class);
                intent.putExtra("ID", ID);
                intent.putExtra("page", page);
                startActivity(intent);
                break;

        }
    }

    /**
     * 显示发布评论popupwindow
     */
    public void ppwindowComment() {
        // A new popup and input are inflated on every call, so no earlier text carries over.
        View v = LayoutInflater.from(this).inflate(R.layout.pop_comment, null);
        popComment = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText etInput = (EditText) v.findViewById(R.id.et_comment_content);
        final CheckBox posterOnly = (CheckBox) v.findViewById(R.id.check_edit);
        // The poster-only checkbox appears only for page type 3, the same type for which
        // addComments sends is_see.
        if(page==3){
            posterOnly.setVisibility(View.VISIBLE);
        }else{
            posterOnly.setVisibility(View.GONE);
        }
        Button mButton = (Button) v.findViewById(R.id.btn_release);
        //CheckBox 状态变化监听
        posterOnly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    posterOnly.setText("楼主可见");
                }else {
                    posterOnly.setText("楼主可见");
                }
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isLogin(DetailMatchJsActivity.this)) {
                    // Empty input only shows a toast. The popup closes only after a non-empty
                    // comment has been sent, and only for a logged-in user. A ticked "楼主可见"
                    // sends is_see 0.
                    if (StringUtil.isNullOrEmpty(etInput.getText().toString())) {
                        toast("评论不能为空");
                    } else {
                        is_see = posterOnly.isChecked() ? 0 : 1;
                        addComments(etInput);
                        popComment.dismiss();
                    }
                }

            }
        });
        // Outside touches dismiss the popup, and focusable lets the EditText take the keyboard.
        // The transparent background is set because older platform versions dismiss on an outside
        // touch only when the popup has a background.
        popComment.setOutsideTouchable(true);
        popComment.setFocusable(true);
        popComment.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popComment.setBackgroundDrawable(dw);
        popComment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // tvDetailGuankan only supplies the window token. The popup sits at the bottom of the
        // screen and resizes with the soft keyboard.
        popComment.showAtLocation(tvDetailGuankan, Gravity.BOTTOM, 0, 0);

        keyboardChange();
    }

    /**
     * Like state of the comment being sent. It is copied from the item before the request and read
     * back in the callback.
     */
    int is_dz = 0;

    /**
     * 传入评论的ID进行点赞或取消点赞
     *
     * @param cid
     * @param position
     */
    private void mDianZan(String cid, final int position, final View v) {

        // The item's current is_zan is sent as quxiao: 0 asks to like and 1 asks to undo.
        is_dz = mList.get(position).getIs_zan();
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
                        // Status -2 only shows the server message. Any other status counts as done
                        // and flips the item locally. For example, a comment with znum 4 and
                        // is_zan 0 becomes znum 5 and is_zan 1, and the like animation plays.
                        if (zanBean.getStatus() == -2) {
                            ToastUtil.shortToast(zanBean.getInfo());
                        } else {
                            if (is_dz == 0) {//点赞
                                mList.get(position).setIs_zan(1);
                                mList.get(position).setZnum(mList.get(position).getZnum() + 1);
                                GoodView goodView = new GoodView(mContext);
                                goodView.setImage(R.drawable.zan);
                                goodView.show(v);
                            } else {//取消点赞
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
     * 关注
     */
    private void mGuanzhu() {

        // Reads the author's uid, so data must be loaded; the only caller checks it for null
        // first. is_guanzu goes out as is_qx: 0 to follow and 1 to unfollow.
        OkGo.<String>post(Api.GET_URL_guanzhu)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("cid", data.getList().getUser().getUid())
                .params("is_qx", is_guanzu)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RequestModel zanBean = GsonUtil.fromJson(s, RequestModel.class);
                        // Only status 1 flips the follow state and the label. Any other answer is
                        // ignored without a message.
                        if (zanBean.getStatus() == 1) {
                            if (is_guanzu == 0) {//关注
                                is_guanzu = 1;
                                detailGuanzu.setText("取消关注");
                            } else {//取消关注
                                is_guanzu = 0;
                                detailGuanzu.setText("关注");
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
     * 收藏
     */
    private void mFavorites() {
        // The favourite state is captured before sending, so the callback compares against the
        // value the server was asked to change. For example, with is_fav 0 the request favourites
        // the item, status 1 sets is_fav to 1, and refreshUi switches the icon to collected.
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

                        if (model != null && model.getStatus() == 1) {

                            if (is_fa == 0) {//收藏
                                data.getList().setIs_fav(1);
                                GoodView goodView = new GoodView(DetailMatchJsActivity.this);
                                goodView.setImage(R.drawable.collected);
                                goodView.show(iv_reply_xihan);
                            } else {//取消收藏
                                data.getList().setIs_fav(0);
                            }
                            toast(model.getInfo());
                            refreshUi();
                        }
                    }
                });
    }

    ExpsDialog expsDialog;

    /**
     * 获取详情
     */
    private void getDetails() {
        OkGo.<String>post(Api.GET_URL_DETAILS)
                .tag(this)
                .params("vid", ID)
                .params("infotype", TitleType.getKey((byte) page))
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        // data is replaced by every response, whatever its status, before the
                        // status is checked.
                        data = GsonUtil.fromJson(responseData, DetailsModel.class);
                        if (data != null && data.getStatus() == 1) {
                            // On status 1 a dialog shows the experience points earned, and then
                            // the header and counts are redrawn.
                            expsDialog = new ExpsDialog(DetailMatchJsActivity.this);
                            expsDialog.getTv_exps().setText("经验值+" + data.getList().getExps());
                            expsDialog.show();
                            refreshUi();
                        }
                    }

                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        // A cached copy takes the same path, so the experience dialog can appear
                        // for it as well.
                        super.onCacheSuccess(responseData, call);
                        onSuccess(responseData, call, null);
                    }
                });
    }


    /**
     * 添加评论
     */
    private void addComments(final EditText mEditText) {
        // The address is sent as province and city joined by a comma, taken from the last stored
        // location.
        LocationModel locationModel = LocationUtil.sharedInstance().getLocationModel();

        OkGo.<String>post(Api.GET_URL_ADDCOMMENTS)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("vid", ID)
                .params("infotype", TitleType.getKey((byte) page))
                .params("content", mEditText.getText().toString())
                .params("address", locationModel.getProvince() + "," + locationModel.getCity())
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // is_see is added only for page type 3 and carries the value chosen in the
                        // popup.
                        if (page == 3) {
                            request.params("is_see", is_see);
                        }
                    }

                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        RequestModel data = GsonUtil.fromJson(responseData, RequestModel.class);
                        // On success the input is cleared and the comment list is fetched again from page 1.
                        if (data.getStatus() == 1) {
                            toast(data.getInfo());
                            mEditText.setText("");
                            keyboardChange();
                            pagehttp = 1;
                            getReplayOne();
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
     * Delivered on the main thread. Registration happens at the end of initView. A refresh event
     * reloads both the comments, from page 1, and the details.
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
     * 刷新视图
     */
    private void refreshUi() {
        // Redraws from data, which must be non-null. The title bar takes the item's type, the
        // favourite icon follows is_fav, and cnum fills both the reply count and tv_num.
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

        // Page type 5 hides the author header, so title, nickname, follow state and avatar are not
        // set and shareTitle keeps its previous value.
        if (page == 5) {
            detail_head.setVisibility(View.GONE);
        } else {
            shareTitle = data.getList().getTitle();
            detailTitle.setText(shareTitle);
            detailNick.setText(data.getList().getUser().getNickname());


            // is_guanzu is reset from the server's is_focus, so the next follow request toggles
            // from that state.
            if (data.getList().getIs_focus() == 0) {
                is_guanzu = 0;
                detailGuanzu.setText("关注");
            } else {
                is_guanzu = 1;
                detailGuanzu.setText("取消关注");
            }

            GlideUtils.load(this, data.getList().getUser().getHeadpic(), detailAvatar);
        }
    }


    /**
     * Bound to the follow label; nothing is sent until the details have loaded.
     */
    @OnClick(R.id.detail_guanzu)
    public void onViewClicked() {
        if (data != null)
            mGuanzhu();
    }

    /**
     * The prompt names the comment at zhongbiaoposition and the item's reward. The right button
     * calls setZhong, and the other buttons only close the dialog.
     */
    private void initNormalDialog(Context context) {
        new TipsDialog.Builder(context).setTitleVisible(false)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("向" + mList.get(zhongbiaoposition).getNickname() + "支付悬赏费" + data.getList().getReward() + "焦币")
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
                .build()
                .show();
    }

    /**
     * 中标
     */
    private void setZhong() {
        // The award is sent with the chosen comment's cid as vid, read again through
        // zhongbiaoposition.
        OkGo.<String>post(Api.GET_URL_SETZHONG)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("vid", mList.get(zhongbiaoposition).getCid())
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        // The winner is named only for status 1; otherwise the server's reason is shown.
                        RequestModel model = GsonUtil.fromJson(responseData, RequestModel.class);
                        if (model.getStatus() == 1) {
                            toast(mList.get(zhongbiaoposition).getNickname() + "已中标");
                        } else {
                            toast(model.getInfo());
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
     * Index into mList of the comment chosen for the award. The award click sets it, and the
     * dialog and setZhong read it, so it refers to mList as the list stands when they run.
     */
    private int zhongbiaoposition;

    /**
     * Posts the vote with the id and len the page sent. On status 1 the WebView reloads so the
     * page shows the new result; otherwise the server message is shown.
     */
    private void setVote(DetailJSBean detailJSBean) {
        OkGo.<String>post(Api.GET_URL_VOTES)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("id", detailJSBean.getId())
                .params("len", detailJSBean.getLen())
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData,call,response);
                        RequestModel data = GsonUtil.fromJson(responseData, RequestModel.class);
                        if(data!=null&&data.getStatus()==1){
                            toast(data.getInfo());
                            mWebView.reload();
                        }else if(data!=null){
                            toast(data.getInfo());
                        }
                    }
                });
    }

    /**
     * Installing a BridgeWebViewClient instead of a plain WebViewClient keeps the bridge's own
     * message handling behind the registered handlers.
     */
    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }
    }

    /**
     * Countdown whose finish closes the experience dialog. initView creates it for two seconds
     * with one-second ticks, and onTick does nothing.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (expsDialog != null) {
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
