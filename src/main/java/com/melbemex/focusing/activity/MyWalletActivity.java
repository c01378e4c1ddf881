/*
 * Shows the user's wallet: coin balance, points and a yesterday-earnings line, loaded by a POST to
 * the wallet endpoint keyed by the stored uid. initView fetches once and registers for events. A
 * RefreshMyWalletEvent with a true flag triggers a reload and tells the mine screen to refresh
 * too. Each fetch parses the reply into data, and refreshUI reads that field to fill the views.
 * The three wallet buttons and the title bar's right action open other screens.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.RefreshMineEvent;
import com.melbemex.focusing.bean.Event.RefreshMyWalletEvent;
import com.melbemex.focusing.bean.request.WalletModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseActivity {


    @Bind(R.id.ben_wall_cz)
    Button benWallCz;
    @Bind(R.id.ben_wall_dh)
    Button benWallDh;
    @Bind(R.id.ben_wall_tx)
    Button benWallTx;
    @Bind(R.id.my_wallet_all)
    TextView my_wallet_all;

    @Bind(R.id.tv_status_bar)
    TextView tvStatusBar;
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
    @Bind(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @Bind(R.id.wallet_all_coin)
    TextView walletAllCoin;
    @Bind(R.id.wallet_all_scores)
    TextView walletAllScores;
    private SPUserUtils config;
    /**
     * Latest parsed wallet reply, replaced by each successful fetch and read by refreshUI.
     */
    private WalletModel data;

    @Override
    public int setContentViewID() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        setRightTxtTitleBar("我的钱包", R.drawable.icon_mine_bank_white);
        config = SPUserUtils.sharedInstance();
        getMyWallet();
        // Registration makes onMessageEvent receive RefreshMyWalletEvent posts from other screens.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMyWalletEvent event) {
        // Delivered on the main thread; a false flag does nothing, so only a true flag causes both
        // refreshes below.
        if (event.getPosition()) {
            //Mine页刷新
            EventBus.getDefault().post(new RefreshMineEvent(true));
            //自己刷新
            getMyWallet();
        }
    }

    @Override
    public void rightAction() {
        super.rightAction();
        startActivity(new Intent(MyWalletActivity.this, BankCenterActivity.class));
    }

    @OnClick({R.id.ben_wall_cz, R.id.ben_wall_dh, R.id.ben_wall_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ben_wall_cz://焦币充值
                startActivity(new Intent(MyWalletActivity.this, WalletGoldAddActivity.class));
                break;
            case R.id.ben_wall_dh://积分兑换
                // The points text is read from the view at click time, so it is whatever refreshUI
                // last wrote, or the layout's own text if no fetch has succeeded yet.
                startActivity(new Intent(MyWalletActivity.this, WalletGoldExchangeActivity.class).putExtra("scores", walletAllScores.getText().toString()));
                break;
            case R.id.ben_wall_tx://焦币提现
                startActivity(new Intent(MyWalletActivity.this, WalletGoldReduceActivity.class));
                break;
        }
    }


    private void getMyWallet() {
        // Tagging with the activity lets requests be cancelled by that tag; with
        // REQUEST_FAILED_READ_CACHE a failed network request falls back to the last cached reply
        // for this request.
        OkGo.<String>post(Api.GET_URL_MYWALLET)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(MyWalletActivity.this, false) {

                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        super.onSuccess(result, call, response);
                        data = GsonUtil.fromJson(result, WalletModel.class);
                        // The views are only updated when the reply parses and carries a non-empty
                        // info value; otherwise they keep what they showed before.
                        if (data != null && !StringUtil.isNullOrEmpty(data.getInfo())) {
                            refreshUI();
                        }
                    }

                });
    }

    private void refreshUI() {
        String coin = data.getList().getCoin();
        // An empty or missing coin shows as 0; scores has no such fallback.
        walletAllCoin.setText(StringUtil.isNullOrEmpty(coin) ? "0" : coin);
        walletAllScores.setText(data.getList().getScores());
        // The line is built by concatenation, so with shouyi "1.5" and ret "3.2" it reads
        // 昨日收益：1.5焦币 (含7日年化收益3.2%); a null value would appear as the text null.
        my_wallet_all.setText("昨日收益：" + data.getList().getShouyi() + "焦币 (含7日年化收益" + data.getList().getRet() + "%)");
    }


}
