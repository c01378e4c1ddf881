/*
 * Lists the users the current user has invited, one page at a time, with pull-to-refresh and
 * load-more, and offers a share button for the invite code. initView sets up the adapter over
 * mList, builds an empty view and the refresh listeners, then starts a refresh. onRefresh resets
 * the page to 1 and onLoadMore advances it, and both call getinfo. getinfo fetches that page for
 * the stored uid and either replaces the rows for page 1 or appends them for later pages. onAfter
 * then ends the refresh or load animation and sets the empty view. pagehttp and numhttp are
 * inherited, not declared in this class.
 */
package com.melbemex.focusing.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.InvitationJaonBean;
import com.melbemex.focusing.bean.request.ProfitModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InvitationActivity extends BaseActivity {

    private Invitationdapter mAdapter;
    List<ProfitModel.ListBean> listBeen;
    /**
     * Backs the adapter: replaceData and addData change the adapter's data, which starts out as
     * this list.
     */
    private List<InvitationJaonBean.ListBean> mList;

    /**
     * The adapter shows this view when it has no rows. Tapping it runs setTwRefresh again, which
     * installs a new header, footer and listener but does not send a request itself.
     */
    private View notDataView;

    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @Bind(R.id.list)
    RecyclerView mRecyclerView;

    @Override
    public int setContentViewID() {
        return R.layout.activity_invitations;
    }

    @Override
    public void initView() {
        setRightTxtTitleBar("我的邀请", R.drawable.share_ycode);

        mList = new ArrayList<>();


        mAdapter = new Invitationdapter(this, R.layout.invitations_item, mList);
        // A grid with one column lays the items out as a single vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mAdapter);
        // Inflated against the list's parent for its layout params but not attached; the adapter
        // attaches it once it is set as the empty view.
        notDataView  = getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTwRefresh();
            }
        });
        // The listener must be in place before startRefresh, which fires onRefresh and so the
        // first request for page 1.
        setTwRefresh();
        refresh.startRefresh();
    }

    @Override
    public void rightAction() {
        super.rightAction();
        Intent intents = new Intent(this, ShareActivity.class);
        // Passes "ycode" as share_code to ShareActivity, and the push-from-bottom animations then
        // play for the switch.
        intents.putExtra("share_code", "ycode");
        startActivity(intents);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    private void setTwRefresh() {
        LoadingViewHead1 headerView = new LoadingViewHead1(this);
        LoadingView loadingView = new LoadingView(this);

        refresh.setHeaderView(headerView);
        refresh.setBottomView(loadingView);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull resets to the first page so the response replaces all rows.
                pagehttp = 1;
                getinfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page number goes up before the request; onAfter takes it back if the
                // request fails.
                pagehttp++;
                if (mList != null) {
                    getinfo();
                }
            }
        });
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        if (refresh != null) {
            // pagehttp shows which gesture is running: page 1 comes from a pull, and higher pages
            // come from load-more, so the matching animation is stopped. For example, after two
            // load-mores pagehttp is 3 and finishLoadmore is called.
            if (pagehttp == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
        }
    }


    public void getinfo() {
        // Requests page pagehttp of numhttp rows for the stored uid. If the request fails, the
        // cached response for the same request is used instead.
        OkGo.get(Api.GET_URL_YQLIST)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("page", pagehttp)
                .params("num", numhttp)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        Logger.d("邀请列表:" + responseData);
                        InvitationJaonBean bean = GsonUtil.fromJson(responseData,InvitationJaonBean.class);
                        // Only status 1 changes the rows; any other status leaves the list as it
                        // was.
                        if (bean.getStatus() == 1) {
                            if (pagehttp == 1) {
                                // Page 1 replaces all rows and later pages append, so repeated
                                // pulls do not duplicate entries.
                                mAdapter.replaceData(bean.getList());
                            } else {
                                mAdapter.addData(bean.getList());
                            }

                        }

                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);

                        // onAfter runs once the request has ended, on success or failure, so the
                        // refresh or load animation is stopped here.
                        finishRefresh();
                        // For example, a failed load-more for page 3 brings pagehttp back to 2, so
                        // the next load-more asks for page 3 again. Page 1 is never reduced.
                        if (e != null && pagehttp > 1) {
                            pagehttp--;
                        }

                        // The check reads listBeen, which is never assigned here, so the empty view
                        // is set after every request.
                        if (listBeen == null || listBeen.size() == 0) {
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });

    }

    /**
     * Binds one invite row: the avatar image, the time added, the nickname and the score.
     */
    class Invitationdapter extends BaseQuickAdapter<InvitationJaonBean.ListBean, BaseViewHolder> {

        /**
         * Kept for the image loader, which needs a Context.
         */
        private Context mContext;

        public Invitationdapter(Context context, int layoutResId, List<InvitationJaonBean.ListBean> data) {
            super(layoutResId, data);
            this.mContext = context;
        }

        /**
         * The score is converted with String.valueOf before setText, so it is shown as text.
         */
        @Override
        protected void convert(BaseViewHolder helper, InvitationJaonBean.ListBean item) {
            GlideUtils.load(mContext, item.getHeadpic(), (ImageView) helper.getView(R.id.headpic));
            helper.setText(R.id.addtime, item.getAddtime())
                    .setText(R.id.nickname, item.getNickname())
                    .setText(R.id.score, String.valueOf(item.getScore()));


        }
    }
}
