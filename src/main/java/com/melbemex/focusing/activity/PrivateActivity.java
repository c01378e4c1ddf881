/*
 * Shows a paged list of video posts under an image banner, with pull-to-refresh and load-more.
 * initView wires the list, the dialog, the event subscription and the refresh layout. setTwRefresh
 * drives getinfo, which loads page pagehttp and either replaces or appends the adapter rows, while
 * getAllType fills the banner separately. Row buttons send a like, play a video, open a payment
 * screen or open replies, depending on fee and reward state. A PrivateEvent with refresh set
 * reloads both banner and list, and the title-bar right action opens a dialog whose choices lead,
 * after a login check, to capture or image-picker screens.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.PrivateAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.PrivateEvent;
import com.melbemex.focusing.bean.request.BandleModel;
import com.melbemex.focusing.bean.request.GetPriivacyModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.imagepicker.wxdemo.WxDemoActivity;
import com.melbemex.focusing.utils.GlideImageLoader;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LoginUtils;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.melbemex.focusing.widget.ChooseCreamDialog;
import com.wx.goodview.GoodView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The dialog callback is implemented here, so choices from ChooseCreamDialog arrive in
 * onDialogClick.
 */
public class PrivateActivity extends BaseActivity implements ChooseCreamDialog.DialogCallBack {

    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    
    private PrivateAdapter mAdapter;
    /**
     * This list is handed to the adapter when it is built. Row clicks read it by position, and
     * getinfo checks it for emptiness when a load ends.
     */
    private List<GetPriivacyModel.ListBean> mList;
    private ChooseCreamDialog mDialog;
    private View notDataView;
    /**
     * The category id comes from the launching intent and is sent with every list request. Whether
     * it is empty also decides which title bar is shown.
     */
    private String cid;
    @Override
    public int setContentViewID() {
        return R.layout.activity_private;
    }

    @Bind(R.id.head_banner)
    Banner headBanner;

    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;

    @Override
    public void initView() {
        cid  = getIntent().getStringExtra("cid");
        // With no cid, the title bar gets a right-side icon whose tap reaches rightAction; with a
        // cid, only a plain title is shown.
        if (StringUtil.isNullOrEmpty(cid)) {
            setRightTxtTitleBar("私密圈", R.drawable.fabu);
        }else {
            setTitleBar("私密圈");
        }
        mDialog = new ChooseCreamDialog(this);
        mDialog.setDialogCallback(this);

        // Registering here receives PrivateEvent, which dashang posts after a reward succeeds, so
        // the list and banner reload.
        EventBus.getDefault().register(this);
        // The banner is configured with an empty image list first, so getAllType only has to swap
        // in the loaded images and restart it.
        setBander();
        getAllType();
        setTwRefresh();
        mList = new ArrayList<>();
        mAdapter = new PrivateAdapter(this, mList);
        // A one-column grid lays the rows out as a single vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mAdapter);
        // Nested scrolling is turned off, so the list scrolls together with its enclosing layout,
        // and the list is also made non-focusable.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Child clicks are routed by view id, and position indexes mList, so adapter rows
                // must line up with that list.
                switch (view.getId()) {
                    case R.id.ll_private_xihuan:
                        mFavorites(mList.get(position).getId(), view.findViewById(R.id.ll_private_xihuan));
                        break;
                    case R.id.img_private_bg:
                    case R.id.img_private_start:
                    case R.id.ll_private_guankan:
                    case R.id.img_private_bg2:
                    case R.id.img_private_start2:
                        // Worked cases: a fee of "0" plays at once. A fee of "5" with is_shang 1
                        // also plays. A fee of "5" with is_shang 0 opens GoladActivity with the
                        // post ID, mMoney "5" and page 7.
                        if (mList.get(position).getFee().equals("0")) {
                            JCVideoPlayerStandard.startFullscreen(PrivateActivity.this, JCVideoPlayerStandard.class,
                                    mList.get(position).getVideo(), "");
                        }else {
                            if (1 == mList.get(position).getIs_shang()) {
                                JCVideoPlayerStandard.startFullscreen(PrivateActivity.this, JCVideoPlayerStandard.class,
                                        mList.get(position).getVideo(), "");
                            } else {
                                Intent intentg = new Intent(mContext, GoladActivity.class);
                                intentg.putExtra("ID", mList.get(position).getId());
                                intentg.putExtra("mMoney", mList.get(position).getFee());
                                intentg.putExtra("page", 7);
                                startActivity(intentg);
                            }
                        }
                        break;
                    case R.id.ll_private_liuyan:
                        // Opens the reply screen, passing the post id and its is_zan value
                        // converted to a string.
                        Intent intent = new Intent(PrivateActivity.this, ReplyOneActivity.class);
                        intent.putExtra("ID", mList.get(position).getId());
                        intent.putExtra("is_zan",String.valueOf(mList.get(position).getIs_zan()));
                        startActivity(intent);
                        break;
                }
            }
        });
        // The empty-state view is inflated against the list's parent for its layout params but is
        // not attached. getinfo installs it when both the list and the banner come back empty, and
        // tapping it restarts the refresh.
        notDataView = getLayoutInflater().inflate(R.layout.item_empty_view2, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTwRefresh();
            }
        });

    }

    /**
     * Sends a reward of coin for post vid by the stored user. Any parsed reply with a non-empty
     * info message counts as success, whatever its status, and that message is shown.
     */
    private void dashang(String vid, String coin){
            //信息打赏
            OkGo.<String>post(Api.GET_URL_dashang)
                    .tag(this)
                    .params("uid", SPUserUtils.sharedInstance().getUid())
                    .params("vid", vid)
                    .params("coin", coin)
                    .params("infotype", TitleType.PRIVACY.key())
                    .execute(new CacheCallBack(this,false) {
                        @Override
                        public void onSuccess(String responseData, Call call, Response response) {
                            super.onSuccess(responseData, call, response);
                            RequestModel data = GsonUtil.fromJson(responseData, RequestModel.class);
                            if (data != null && !StringUtil.isNullOrEmpty(data.getInfo())) {
                                EventBus.getDefault().post(new PrivateEvent(true));
                                toast(data.getInfo());
                            }
                        }
                    });
    }

    /**
     * Sends a like for post vid with quxiao 0. Only a reply whose status equals
     * MyConstants.HTTP_SUCCESS plays the like animation over likeView, restarts the list refresh
     * and shows the server message.
     */
    private void mFavorites(String vid, View likeView) {
        //信息喜欢
        OkGo.<String>post(Api.GET_URL_FAVORITES)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("vid", vid)
                .params("infotype", TitleType.PRIVACY.key())
                .params("quxiao", 0)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        RequestModel model = GsonUtil.fromJson(responseData, RequestModel.class);
                        if (model != null && model.getStatus() == MyConstants.HTTP_SUCCESS) {
                            GoodView goodView = new GoodView(PrivateActivity.this);
                            goodView.setImage(R.drawable.collected);
                            goodView.show(likeView);
                            setTwRefresh();
                            toast(model.getInfo());
                        }
                    }
                });
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so banner and list views can be
     * touched directly. An event with isRefresh false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivateEvent event) {
        if(event.isRefresh()){
            getAllType();
            setTwRefresh();
        }
    }


    /**
     * Reached from the title-bar right icon; after the base action runs, the capture-choice dialog
     * opens.
     */
    public void rightAction() {
        super.rightAction();
        mDialog.show();
    }
    /**
     * Holds the banner entries from the last successful getAllType and stays null until then. The
     * click handler indexes it by banner position, and getinfo checks it for emptiness.
     */
    private List<BandleModel.BannerBean> listBander;

    /**
     * Sets style, indicator, the Glide loader, the default transition and a 2000 ms autoplay
     * delay, then starts the banner with no images.
     */
    private void setBander() {
        final List<String> images = new ArrayList<>();
        //设置样式，里面有很多种样式可以自己都看看效果
        headBanner.setBannerStyle(1);
        headBanner.setIndicatorGravity(6);
        //设置图片加载器
        headBanner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        headBanner.setImages(images);
        //设置轮播的动画效果,内含各种特效
        headBanner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        headBanner.isAutoPlay(true);
        headBanner.setDelayTime(2000);
        headBanner.setIndicatorGravity(6);
        headBanner.start();

        //设置点击
        headBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The images are built from listBander in order, so banner position n maps to
                // entry n. An empty link does nothing.
                String url = listBander.get(position).getLink();
                if(!StringUtil.isNullOrEmpty(url)){
                    Intent intent = new Intent(PrivateActivity.this,WebActivity.class);
                    intent.putExtra("url",url);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Each call installs fresh header and footer views, starts a refresh and registers the
     * listener. Refresh resets pagehttp to 1 and load-more increments it, so three load-mores
     * after a refresh request page 4.
     */
    private void setTwRefresh() {
        LoadingViewHead1 headerView = new LoadingViewHead1(this);
        LoadingView loadingView = new LoadingView(this);
        refresh.setHeaderView(headerView);
        refresh.setBottomView(loadingView);
        refresh.startRefresh();
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                //获取最新数据
                pagehttp = 1;
                getinfo();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                //加载更多
                pagehttp++;
                if (mList != null) {
                    getinfo();
                }
            }
        });
    }
    /**
     * Requests banner entries with types -4. With REQUEST_FAILED_READ_CACHE, a failed request
     * falls back to the cached reply, which arrives through onCacheSuccess.
     */
    public void getAllType() {
        OkGo.<String>post(Api.GET_URL_BANNER)
                .tag(this)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params("types", -4)
                .execute(new CacheCallBack(this,false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        Log.e(TAG, "获取广告信息: " + responseData);
                        BandleModel bean = GsonUtil.fromJson(responseData, BandleModel.class);
                        // A reply with status HTTP_SUCCESS replaces listBander and the banner
                        // images. With no images the banner is hidden; otherwise start reruns it
                        // with the new set. Any exception from the banner update is swallowed.
                        if (bean != null && MyConstants.HTTP_SUCCESS == bean.getStatus()) {
                            listBander = bean.getBanner();
                            List<String> images = new ArrayList<>();
                            // A status-1 reply with no banner list counts as an empty one.
                            for (int i = 0; listBander != null && i < listBander.size(); i++) {
                                images.add(listBander.get(i).getPic());
                            }
                            try {
                                //设置图片网址或地址的集合
                                headBanner.setImages(images);
                                if (images.size() == 0) {
                                    headBanner.setVisibility(View.GONE);

                                } else {
                                    //banner设置方法全部调用完毕时最后调用
                                    headBanner.start();
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        // Cached replies go through onSuccess with a null Response, so they are
                        // handled exactly like network replies. The onSuccess shown never reads
                        // that argument.
                        onSuccess(responseData, call,null);
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                    }
                });
    }


    /**
     * Loads page pagehttp of numhttp posts for the stored uid and this cid, falling back to the
     * cache if the request fails.
     */
    public void getinfo() {
        OkGo.<String>get(Api.GET_URL_GETPRIVACY)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("page", pagehttp)
                .params("num", numhttp)
                .params("cid", cid)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this,false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        Logger.d("私密圈列表:" + responseData);
                        GetPriivacyModel data = GsonUtil.fromJson(responseData, GetPriivacyModel.class);
                        if (data != null && data.getStatus() == MyConstants.HTTP_SUCCESS) {
                            // Page 1 replaces the rows and later pages append, so after pages 1, 2
                            // and 3 the adapter holds them in that order.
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
                        onSuccess(responseData, call,null);
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs once the request ends, whether it succeeded or failed, so
                        // the refresh indicator is closed either way.
                        finishRefresh();
                        // The empty view is installed only when neither posts nor banner entries
                        // are present.
                        if ((mList == null || mList.size() == 0) && (listBander == null || listBander.size() == 0)) {
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });
    }

    /**
     * Autoplay follows visibility: it starts in onStart and stops in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        headBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束播放
        headBanner.stopAutoPlay();
    }

    /**
     * pagehttp tells which indicator to close: page 1 comes from pull-to-refresh, and higher pages
     * come from load-more. The null check covers calls arriving after the binder has cleared
     * refresh.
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
     * Both choices require login. d_ll_pz opens CreameActivity with needTiaoZhuan "need", and
     * d_ll_pic opens WxDemoActivity; this screen stays open in both cases.
     */
    @Override
    public void onDialogClick(int viewId) {
        switch (viewId) {
            case R.id.d_ll_pz:
                if (LoginUtils.isLogin(this)) {
                    Intent intent1 = new Intent(PrivateActivity.this, CreameActivity.class);
                    intent1.putExtra("needTiaoZhuan", "need");
                    startActivity(intent1);
                }
                break;
            case R.id.d_ll_pic:
                if (LoginUtils.isLogin(this)) {
                    Intent intent = new Intent(this, WxDemoActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // If the video player consumes the back press, for example when leaving fullscreen, the
        // activity is not closed.
        if (JCVideoPlayer.backPress())
            return;

        super.onBackPressed();
    }
}
