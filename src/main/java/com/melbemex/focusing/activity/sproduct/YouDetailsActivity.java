/*
 * Shows one product detail screen. initView fills the header from intent extras, loads an H5 body
 * into a BridgeWebView and requests the details. getDetails stores the parsed reply in the shared
 * field data; refreshUi draws from it, and the avatar, collect and comment clicks do nothing until
 * it holds a successful status. The follow and collect requests flip local state (is_guanzu and
 * the list's is_fav) when they succeed. Links tapped in the page are caught: a link with amount=
 * opens a coin purchase confirmation, and any other link opens in WebviewActivity.
 */
package com.melbemex.focusing.activity.sproduct;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.ShareActivity;
import com.melbemex.focusing.activity.VisitorCenterActivity;
import com.melbemex.focusing.activity.sproduct.bean.YouDetailsBean;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.MegBean;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LoginUtils;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.melbemex.focusing.widget.ExpsDialog;
import com.wevey.selector.dialog.SelectDialogInterface;
import com.wevey.selector.dialog.TipsDialog;
import com.wx.goodview.GoodView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

public class YouDetailsActivity extends BaseActivity {
    @Bind(R.id.detail_avatar)
    CircleImageView detailAvatar;
    @Bind(R.id.detail_nick)
    TextView detailNick;
    @Bind(R.id.mine_title)
    ImageView mineTitle;
    @Bind(R.id.tv_de_time)
    TextView tvDeTime;
    @Bind(R.id.detail_guanzu)
    TextView detailGuanzu;
    @Bind(R.id.detail_title)
    TextView detailTitle;
    @Bind(R.id.webview_content)
    BridgeWebView webviewContent;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.iv_reply_xihan)
    ImageView iv_reply_xihan;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_fnum)
    TextView tv_fnum;
    /**
     * title starts as the intent value and is replaced by the server title in refreshUi. weburl is
     * the share link built in initView.
     */
    private String title, vid, uid, info, weburl, headpic, nickname;
    Bundle bundle;
    /**
     * 0 hides the mineTitle marker; any other value shows it.
     */
    private int is_original = 0;
    private YouDetailsBean data;
    /**
     * Mirrors the follow state (0 not followed, 1 followed) and is sent as is_qx, so the server
     * knows whether this tap follows or cancels.
     */
    private int is_guanzu;
    private TimeCount timeCount;
    /**
     * Created only when the details report positive exps; TimeCount dismisses it when the timer
     * ends.
     */
    ExpsDialog expsDialog;

    @Override
    public int setContentViewID() {
        return R.layout.activity_you_details;
    }

    @Override
    public void initView() {
        // This title is temporary; refreshUi replaces it with the type from the server.
        setTitleBar("优选详情");
        // Runs 2000 ms with 1000 ms ticks; onTick is empty, so only onFinish has an effect.
        timeCount = new TimeCount(2000, 1000);
        // The starting intent must carry these extras. getString gives null for a missing key and
        // getInt gives 0, so a missing is_original hides the marker.
        bundle = getIntent().getExtras();
        vid = bundle.getString("vid");
        title = bundle.getString("title");
        headpic = bundle.getString("headpic");
        nickname = bundle.getString("nickname");
        uid = bundle.getString("uid");
        info = bundle.getString("info");
        is_original = bundle.getInt("is_original");
        GlideUtils.load(this, headpic, detailAvatar);
        detailNick.setText(nickname);
        detailTitle.setText(title);
        if (is_original == 0) {
            mineTitle.setVisibility(View.GONE);
        } else {
            mineTitle.setVisibility(View.VISIBLE);
        }
        setTwRefresh();
        // weburl goes to the share screen and to the comment screen, not to this page's web view.
        weburl = String.format(Api.H5URL, vid, TitleType.PRODUCT.key());
        // "/0/" and the current uid are added to the pattern before String.format fills in vid and
        // the product key.
        initWebClient(String.format(Api.H5URL_DETAIL + "/0/" + SPUserUtils.sharedInstance().getUid(), vid, TitleType.PRODUCT.key()));
        // Until the reply arrives, the header shows the values taken from the intent.
        getDetails();
    }

    private void setTwRefresh() {
    }


    @OnClick({R.id.detail_avatar, R.id.ll_sc, R.id.ll_fx, R.id.ll_pl, R.id.detail_guanzu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_avatar://头像
                // Taps are ignored until getDetails has stored a successful reply, because the
                // author's uid comes from data.
                if (data == null || data.getStatus() != MyConstants.HTTP_SUCCESS) break;
                // The author uid is compared with the logged-in uid, ignoring case. On the user's
                // own item this shows a toast instead of opening the visitor center.
                if (data.getList().getUser().getUid().equalsIgnoreCase(SPUserUtils.sharedInstance().getUid())) {
                    toast("访客中心只能访客进入");
                } else {
                    startActivity(new Intent(this, VisitorCenterActivity.class).putExtra("cid",
                            data.getList().getUser().getUid()));
                }
                break;
            case R.id.detail_guanzu:
                // When LoginUtils.isLogin returns false, no follow request is sent.
                if (LoginUtils.isLogin(this))
                    mGuanzhu();
                break;
            case R.id.ll_sc://收藏
                if (data == null || data.getStatus() != MyConstants.HTTP_SUCCESS) break;
                mFavorites();
                break;
            case R.id.ll_fx://分享
                // Sharing does not wait for data. It sends the title from the intent, or the
                // server title once refreshUi has run.
                Intent intents = new Intent(this, ShareActivity.class);
                intents.putExtra("mShareUrel", weburl);
                intents.putExtra("title", title);
                intents.putExtra("infotype", info);
                intents.putExtra("vid", vid);
                startActivity(intents);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                break;
            case R.id.ll_pl://评论
                if (data == null || data.getStatus() != MyConstants.HTTP_SUCCESS) break;
                // This local bundle hides the field of the same name, so the extras read in
                // initView are left unchanged.
                Bundle bundle = new Bundle();
                bundle.putString("vid", vid);
                bundle.putString("infotype", TitleType.PRODUCT.key());
                // Passes the current collect flag so the comment screen starts with the same
                // state.
                bundle.putInt("Is_fav", data.getList().getIs_fav());

                bundle.putString("weburl", weburl);
                $startActivity(CommentAllActivity.class, bundle);
                break;
        }
    }


    /**
     * Sends the purchase with the amount, image and name parsed from the page link, plus the
     * user's uid. Both status branches show the server's info text, so the user sees the result
     * either way.
     */
    private void getCoinBuy(final String amount, final String img, final String proname) {
        GetRequest request = OkGo.get(Api.GET_URL_COINBUY)//
                .tag(this)
                .params("amount", amount)
                .params("img", img)
                .params("proname", proname)
                .params("uid", SPUserUtils.sharedInstance().getUid());
        // REQUEST_FAILED_READ_CACHE tries the network first and falls back to a cached reply only
        // if the request fails.
        request.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(YouDetailsActivity.this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        Logger.d("优选的够买;" + responseData);

                        MegBean data = GsonUtil.fromJson(responseData, MegBean.class);
                        if (data.getStatus() == 1) {
                            toast(data.getInfo());
                        } else {
                            toast(data.getInfo());
                        }

                    }
                });
    }

    /**
     * The confirmation dialog shows the amount exactly as it came from the link. Only the right
     * button calls getCoinBuy; the left and close buttons just dismiss it.
     */
    private void initNormalDialog(final String amount, final String img, final String proname) {
        final TipsDialog tipsDialog = new TipsDialog.Builder(this).setTitleVisible(false)
                .setTitleText("提示")
                .setTitleTextColor(R.color.black)
                .setContentText("确定支付" + amount + "焦币?")

                .setBid(true)
                .setSingleMode(false)
                .setContentTextColor(R.color.black_light)
                .setLeftButtonTextColor(R.color.black_light)
                .setRightButtonTextColor(R.color.colorPrimary)
                .setOnclickListener(new SelectDialogInterface.OnLeftAndRightClickListener<TipsDialog>() {
                    @Override
                    public void clickLeftButton(TipsDialog tipsDialog, View view) {
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(TipsDialog tipsDialog, View view) {
                        tipsDialog.dismiss();
                        getCoinBuy(amount, img, proname);
                    }

                    @Override
                    public void clickColseButton(TipsDialog tipsDialog, View view) {
                        tipsDialog.dismiss();
                    }
                })
                .setSingleListener(new SelectDialogInterface.OnSingleClickListener<TipsDialog>() {
                    @Override
                    public void clickJustOneleButton(TipsDialog tipsDialog, View view) {

                    }
                })
                .build();
        tipsDialog.show();
    }

    /**
     * The settings and clients are set up first and the page is loaded last, so the first page
     * already uses them.
     */
    private void initWebClient(String url) {

        WebSettings webSettings = webviewContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAppCacheEnabled(false);// 是否使用缓存
        webSettings.setBuiltInZoomControls(false);  //关闭内置缩放控件
        // The wide viewport together with overview mode fits the page to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局,一共有四种方式默认的是NARROW_COLUMNS
        webviewContent.setWebViewClient(new MyWebViewClient(webviewContent));
        // LOAD_NO_CACHE fetches the page from the network every time.
        webviewContent
                .getSettings()
                .setCacheMode(
                        WebSettings.LOAD_NO_CACHE);
        webviewContent
                .getSettings()
                .setJavaScriptEnabled(true);//支持js

        // 网页中选择文件时打开系统图片选择
        webviewContent.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                this.openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                this.openFileChooser(uploadMsg);
            }

            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // The stored callback must be answered exactly once, in onActivityResult.
                mUploadMessage = uploadMsg;
                pickFile();
            }
        });
        Logger.e("优品:" + url);
        webviewContent.loadUrl(url);
    }

    //原生跟H5交互，H5弹出页面的控制
    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("详情的地址url：" + url);
            if (!TextUtils.isEmpty(url)) {
                // Example: for ...?amount=10&img=a.png&title=Tea%20Cup, the substring from
                // "amount=" splits into three pairs, which give 10, a.png and "Tea Cup" after
                // decoding.
                int amountIndex = url.indexOf("amount=");
                if (amountIndex >= 0) {//带价格参数的不跳转，弹购买对话框
                    try {
                        String[] name = new String[3];
                        String s = url.substring(amountIndex);//截取后面的参数
                        String[] whole_shop = s.split("&");//用&分割
                        // Values are taken by position, not by key name, so amount, image and
                        // title must come first and in that order; any extra pairs after them are
                        // ignored.
                        boolean complete = whole_shop.length >= name.length;
                        for (int i = 0; i < name.length && complete; i++) {
                            String[] pair = whole_shop[i].split("=");
                            // A pair with an empty value, such as "img=", splits into one element,
                            // so no dialog is shown.
                            if (pair.length < 2) {
                                complete = false;
                            } else {
                                name[i] = pair[1];
                            }
                        }
                        if (complete) {
                            // Only the title is URL-decoded; the amount and image are passed on
                            // raw. A malformed % escape throws IllegalArgumentException, which is
                            // caught, and the dialog is skipped.
                            String title = URLDecoder.decode(name[2], "utf-8");
                            Logger.d("获取的数据:价格=" + name[0] + "图=" + name[1] + "标题=" + title);
                            initNormalDialog(name[0], name[1], title);//购买对话框
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any non-empty link without amount= opens in WebviewActivity instead of this
                    // page.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    $startActivity(WebviewActivity.class, bundle);
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is switched on again after each page, before the bridge's own finish
            // handling runs.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }

    private void getDetails() {
        GetRequest request = OkGo.get(Api.GET_URL_DETAILS)//
                .tag(this)
                .params("vid", vid)
                .params("infotype", TitleType.PRODUCT.key())
                .params("uid", SPUserUtils.sharedInstance().getUid());
        request.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(YouDetailsActivity.this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        Logger.d("优品的详情;" + responseData);

                        // data is overwritten even when parsing or the status fails, which keeps
                        // the guarded clicks disabled.
                        data = GsonUtil.fromJson(responseData, YouDetailsBean.class);
                        if (data != null && data.getStatus() == MyConstants.HTTP_SUCCESS) {
                            // Positive exps show the reward dialog and start the timer that closes
                            // it about 2 seconds later.
                            if (data.getList().getExps() > 0) {
                                timeCount.start();
                                expsDialog = new ExpsDialog(YouDetailsActivity.this);
                                expsDialog.getTv_exps().setText("经验值+" + data.getList().getExps());
                                expsDialog.show();
                            }
                            refreshUi();
                        } else {
                            toast("网络异常,请刷新~");
                        }
                    }


                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        // Cached replies take the same path with a null Response, so a cache hit
                        // can also show the exps dialog and refresh the UI.
                        onSuccess(responseData, call, null);
                    }
                });
    }

    /**
     * Needs data with a non-null list. It is called after the details load and again after a
     * collect toggle.
     */
    private void refreshUi() {
        Logger.d("时间钱后:" + new Date().toString());
        setTitleBar(data.getList().getType());
        // An is_fav of 0 shows the save icon; any other value shows the collected icon.
        if (data.getList().getIs_fav() == 0) {
            iv_reply_xihan.setBackgroundResource(R.drawable.save);
        } else {
            iv_reply_xihan.setBackgroundResource(R.drawable.collected);
        }
        tv_num.setText(String.valueOf(data.getList().getCnum()));
        tv_fnum.setText(String.valueOf(data.getList().getFnum()));
        title = data.getList().getTitle();
        detailTitle.setText(title);
        detailNick.setText(data.getList().getUser().getNickname());
        tvDeTime.setText(data.getList().getAddtime());
        // Also resets is_guanzu, so the next follow request sends the state shown on screen.
        if (data.getList().getIs_focus() == 0) {
            is_guanzu = 0;
            detailGuanzu.setText("关注");
        } else {
            is_guanzu = 1;
            detailGuanzu.setText("取消关注");
        }
    }

    /**
     * 关注
     */
    private void mGuanzhu() {
        GetRequest request = OkGo.get(Api.GET_URL_guanzhu)//
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("cid", uid)
                .params("is_qx", is_guanzu);
        request.execute(new CacheCallBack(this, false) {
            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                RequestModel model = GsonUtil.fromJson(s, RequestModel.class);
                // Local state flips only on success, but the server's info text is shown either
                // way.
                if (model.getStatus() == MyConstants.HTTP_SUCCESS) {
                    if (is_guanzu == 0) {
                        is_guanzu = 1;
                        detailGuanzu.setText("取消关注");
                    } else {
                        is_guanzu = 0;
                        detailGuanzu.setText("关注");
                    }
                }
                toast(model.getInfo());
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                Log.e("点赞评论onError", e.toString());
                super.onError(call, response, e);
            }
        });
    }

    /**
     * 收藏操作
     */
    private void mFavorites() {
        // The collect state is read at tap time. It decides both the quxiao value sent and the new
        // value stored on success.
        final int is_fa = data.getList().getIs_fav();
        PostRequest request = OkGo.post(Api.GET_URL_FAVORITES)//
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("vid", vid)
                .params("infotype", TitleType.PRODUCT.key())
                .params("quxiao", is_fa);

        request.execute(new CacheCallBack(YouDetailsActivity.this, false) {
            @Override
            public void onSuccess(String responseData, okhttp3.Call call, Response response) {
                super.onSuccess(responseData, call, response);
                RequestModel model = GsonUtil.fromJson(responseData, RequestModel.class);
                // A reply that cannot be parsed is ignored with no message.
                if (model == null) {
                    return;
                }
                if (model.getStatus() == MyConstants.HTTP_SUCCESS) {
                    // A change from 0 to 1 plays the GoodView animation over the icon. refreshUi
                    // then redraws the icon from the updated flag.
                    if (is_fa == 0) {
                        data.getList().setIs_fav(1);
                        GoodView sendSuccess = new GoodView(YouDetailsActivity.this);
                        sendSuccess.setImage(R.drawable.collected);
                        sendSuccess.show(iv_reply_xihan);
                    } else {
                        data.getList().setIs_fav(0);
                    }
                    toast(model.getInfo());
                    refreshUi();
                }
            }
        });

    }


    /*
    返回键监听事件
     */
    @Override
    public void leftAction() {
        // The title bar back button steps back through the web history first and finishes the
        // activity only when there is none.
        if (webviewContent.canGoBack()) {
            webviewContent.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule and falls through to the default handling
        // when the web view has no history.
        if (keyCode == KeyEvent.KEYCODE_BACK && webviewContent.canGoBack()) {
            webviewContent.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        webviewContent.onPause();
        // pauseTimers pauses timers for every WebView in the process; onResume turns them back on.
        webviewContent.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webviewContent.resumeTimers();
        webviewContent.onResume();
    }

    ValueCallback<Uri> mUploadMessage;

    public void pickFile() {
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.setType("image/*");
        // Request code 0 matches the check in onActivityResult.
        startActivityForResult(chooserIntent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The picked image, or null when the pick was cancelled, goes back to the page once.
        if (requestCode == 0 && mUploadMessage != null) {
            mUploadMessage.onReceiveValue(intent == null || resultCode != RESULT_OK ? null : intent.getData());
            mUploadMessage = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy. Cancelling the timer stops onFinish
        // from running against a finished activity.
        webviewContent.destroy();
        webviewContent = null;
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Closes the exps dialog when the countdown ends; expsDialog is null when no reward
            // was shown.
            if (expsDialog != null) {
                expsDialog.dismiss();
            }
            if (timeCount != null) {
                timeCount.cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
