/*
 * Shows the current user's saved cards and payment accounts in a swipeable list, with a toolbar
 * action that opens BankAddActivity to add one. getBank posts the user id to the card-list
 * endpoint and swaps the adapter's rows for the reply. It runs on first setup, on every return to
 * the screen through onRestart, from a tap on the empty view, and after each delete. The inner
 * adapter renders each row and sends delete requests through delCard, which calls back into
 * getBank so the list is reloaded from the server.
 */
package com.melbemex.focusing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.request.MybankModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 银行卡管理
 */

public class BankCenterActivity extends BaseActivity {

    /**
     * Empty-state view, inflated once in initView and attached by onAfter when the list has no
     * rows. Tapping it retries the load.
     */
    private View notDataView;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    private BankCenterAdapter mAdapter;
    /**
     * Backing list handed to the adapter at construction. onAfter reads it to decide whether to
     * show notDataView.
     */
    private List<MybankModel.ListBean> data;

    @Override
    public int setContentViewID() {
        return R.layout.public_recyclerview_title;
    }

    @Override
    public void initView() {

        setRightTxtTitleBar("银行卡管理", "添加");

        data = new ArrayList<>();
        mAdapter = new BankCenterAdapter(this, R.layout.activity_center_bank, data);
        // A span count of one makes the grid a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mAdapter);

        // Inflated against the list's parent with attachToRoot false, so it gets the parent's
        // layout params without being added. The adapter adds it later as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) mRecyclerView.getParent(), false);

        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getBank();

            }
        });

        setTwRefresh();

        getBank();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back, for example after adding a card in BankAddActivity, so
        // a new entry appears.
        getBank();
    }

    @Override
    public void rightAction() {
        super.rightAction();
        startActivity(new Intent(this, BankAddActivity.class).putExtra("centitle","添加银行卡"));
    }

    private void setTwRefresh() {

        final LoadingViewHead1 headerView = new LoadingViewHead1(this);
        LoadingView loadingView = new LoadingView(this);

        refresh.setHeaderView(headerView);
        refresh.setBottomView(loadingView);
        refresh.setPureScrollModeOn(true);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                pagehttp = 1;

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                pagehttp++;

                if (data != null) {

                }

            }
        });
    }

    /**
     * 获取银行卡列表
     */
    private void getBank() {

        // tag(this) ties the request to this activity so OkGo can cancel it by tag. Only the uid
        // is sent.
        OkGo.<String>post(Api.GET_URL_CARDLIST)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .execute(new CacheCallBack(this, false) {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);

                        // This local data shadows the field, so the parsed model here is a
                        // different object from the adapter's list.
                        MybankModel data = GsonUtil.fromJson(s,MybankModel.class);

                        // Status 1 swaps the returned rows in through replaceData. Any other
                        // status shows the server's info text. If parsing yields null, nothing
                        // happens.
                        if (null != data && data.getStatus() == 1) {
                            mAdapter.replaceData(data.getList());
                        } else if (null != data) {
                            toast(data.getInfo());
                        }

                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);

                        // Qualified with BankCenterActivity.this because the field is shadowed
                        // inside onSuccess. onAfter runs after success and failure alike, so an
                        // empty or failed load still shows notDataView.
                        if (BankCenterActivity.this.data == null || BankCenterActivity.this.data.size() == 0) {
                            mAdapter.setEmptyView(notDataView);
                        }

                    }
                });
    }

    /**
     * Non-static inner adapter, so row callbacks can reach the activity's getBank, toast and
     * startActivity.
     */
    public class BankCenterAdapter extends BaseQuickAdapter<MybankModel.ListBean, BaseViewHolder> {

        private Context mContext;

        public BankCenterAdapter(Context context, int layoutResId, List<MybankModel.ListBean> data) {
            super(layoutResId, data);
            this.mContext = context;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MybankModel.ListBean item) {

            helper.setText(R.id.tv_bank_center_te1, item.getBank());
            helper.setText(R.id.tv_bank_center_te2, item.getUsername());
            helper.setText(R.id.tv_bank_center_te3, item.getMobile());

            // Entries whose bank name contains either of the two wallet labels show cardid
            // unchanged. All other entries go through StringUtil.formBankCard.
            if (item.getBank().indexOf("支付宝") != -1 || item.getBank().indexOf("微信") != -1) {
                helper.setText(R.id.tv_bank_center_te4, item.getCardid());
            } else {
                helper.setText(R.id.tv_bank_center_te4, StringUtil.formBankCard(item.getCardid()));
            }


            /**
             * 删除银行卡
             */
            helper.getView(R.id.right_menu_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The swipe row is reset right after the delete request is sent, without
                    // waiting for the reply.
                    EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.es);
                    delCard(item.getId());
                    easySwipeMenuLayout.resetStatus();
                }
            });

            helper.getView(R.id.content_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row opens BindAliActivity only for entries whose bank name
                    // contains the first wallet label. Other rows ignore the tap.
                    if (item.getBank().indexOf("支付宝") != -1) {
                        startActivity(new Intent(mContext, BindAliActivity.class));
                    }
                }
            });
        }

        /**
         * 删除银行卡
         * id  银行卡id
         */
        private void delCard(String id) {

            // mContext is the activity passed in initView, so the cast to Activity for
            // CacheCallBack holds. REQUEST_FAILED_READ_CACHE makes OkGo fall back to a cached
            // reply when the network request fails.
            OkGo.<String>post(Api.GET_URL_DELCARD).tag(mContext)
                    .params("uid", SPUserUtils.sharedInstance().getUid())
                    .params("id", id)
                    .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .execute(new CacheCallBack((Activity) mContext, false) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            super.onSuccess(s, call, response);

                            RequestModel data = GsonUtil.fromJson(s,RequestModel.class);

                            // Only a non-empty info text is required here. Status is not read, so
                            // the list reload and the toast follow any reply that carries a
                            // message.
                            if (null != data && !StringUtil.isNullOrEmpty(data.getInfo())) {

                                //重新刷新列表数据
                                getBank();
                                toast(data.getInfo());
                            }

                        }

                    });
        }


    }
}
