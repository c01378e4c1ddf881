/*
 * Lets the user withdraw their coin balance as money to a bound card. initView fires two
 * independent requests: getBili loads the rate, derives the largest withdrawable amount wal and
 * prefills the input with it, while getBank stores the user's card list. Tapping the card row
 * shows that list, or a prompt to add a card when the list is empty, and choosing an entry sets
 * paytype to that card's id. The submit button validates the amount, the rate-derived limit and
 * the card choice before paycoin sends the withdrawal.
 */
package com.melbemex.focusing.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.RefreshMyWalletEvent;
import com.melbemex.focusing.bean.request.GetBiliModel;
import com.melbemex.focusing.bean.request.MybankModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.weavey.utils.ContentAdapter;
import com.weavey.utils.ContentItemListener;
import com.wevey.selector.dialog.ListDialog;
import com.wevey.selector.dialog.SelectDialogInterface;
import com.wevey.selector.dialog.TipsDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 焦币提现
 */
public class WalletGoldReduceActivity extends BaseActivity {

    //region OCB
    ContentItemListener contentItemListener;   //展示dialog的条目监听
    ContentAdapter contentAdapter;   //展示dialog的adapter
    /**
     * Kept as a field so the item click can dismiss the dialog that shows the list.
     */
    private ListDialog mdialog;
    /**
     * Filled by getBank and null until that reply arrives; while it is null, tapping the card row
     * does nothing.
     */
    private MybankModel mybankModel;
    /**
     * Id of the chosen card, set only by a list dialog choice and sent as cardid. Submit is
     * refused while it is empty.
     */
    private String paytype;

    @Override
    public int setContentViewID() {
        return R.layout.activity_wallet_gold_re;
    }

    @Override
    public void initView() {
        setRightTxtTitleBar("急速提现", R.drawable.icon_mine_recharge_white);
        walletCoin.setSelection(walletCoin.getText().toString().length());

        // The two requests run in parallel and fill separate fields, so their replies can arrive
        // in either order.
        getBili();
        getBank();
    }

    @Override
    public void rightAction() {
        super.rightAction();
        Intent intent = new Intent(WalletGoldReduceActivity.this, WalletGlodHistoryActivity.class);
        intent.putExtra("page", 3);
        startActivity(intent);
    }


    @Bind(R.id.iv_mine_l2)
    ImageView ivMineL2;
    @Bind(R.id.tv_mine_content2)
    TextView tvMineContent2;
    @Bind(R.id.wallet_gold_name)
    TextView wallet_gold_name;
    @Bind(R.id.wallet_gold_left)
    TextView wallet_gold_left;
    @Bind(R.id.tv_mine_right2)
    ImageView tvMineRight2;
    @Bind(R.id.tv_mine_level)
    TextView tvMineLevel;
    @Bind(R.id.re_glod_click)
    RelativeLayout reGlodClick;
    @Bind(R.id.ben_wall_tx)
    Button benWallTx;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.wallet_coin)
    EditText walletCoin;

    private void BankChangeDialog(Context context) {

        if (mybankModel!=null) {
            // An empty card list shows the bind-card prompt instead of the picker.
            if (mybankModel.getList().size()==0) {
                initNormalDialog(WalletGoldReduceActivity.this);
            }else {
                final ArrayList<String> s = new ArrayList<String>();
                for (int i = 0;i < mybankModel.getList().size(); i++) {
                    String str = mybankModel.getList().get(i).getBank();
                    if (str.indexOf("支付宝")==-1) {

                    }else if (str.indexOf("微信")==-1) {

                    }
                    // Labels are added in list order, so a picker position indexes both s and the
                    // card list. For example, position 1 shows the second label and selects the
                    // second card's id.
                    s.add(str+" "+ StringUtil.formBankCard(mybankModel.getList().get(i).getCardid()));
                }
                contentItemListener = new ContentItemListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The row text is replaced with the chosen label, so the user sees which
                        // card will be used.
                        paytype=mybankModel.getList().get(position).getId();
                        tvMineLevel.setText(s.get(position));
                        contentAdapter.notifyDataSetChanged();
                        mdialog.dismiss();
                    }
                };
                contentAdapter = new ContentAdapter(context,s,contentItemListener);
                mdialog = new ListDialog.Builder(context)
                        .setContentAdapter(contentAdapter)
                        .setBottom("取消")
                        .setCanceledOnTouchOutside(false)
                        .setBottomVisivle(true)
                        .build()
                        .show();
            }
        }
    }
    //弹窗 没有银行卡信息
    private void  initNormalDialog(Context ct) {
        // The right button opens BankAddActivity with a title extra; the left and close buttons
        // only dismiss. getBank runs only from initView, so a newly added card appears in the
        // picker only after this screen is created again.
        new TipsDialog.Builder(ct)
                .setTitleVisible(false)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("前往绑定银行卡")
                .setContentTextSize(16)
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
                        startActivity(new Intent(WalletGoldReduceActivity.this, BankAddActivity.class)
                                .putExtra("centitle", "添加银行卡"));
                        dialog.dismiss();
                    }

                    @Override
                    public void clickColseButton(TipsDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).setSingleListener(new SelectDialogInterface.OnSingleClickListener<TipsDialog>() {
            @Override
            public void clickJustOneleButton(TipsDialog dialog, View view) {

            }
        })
                .build()
                .show();
    }

    @OnClick({R.id.re_glod_click, R.id.ben_wall_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_glod_click:
                BankChangeDialog(WalletGoldReduceActivity.this);
                break;
            case R.id.ben_wall_tx:
                brfoClick();
                break;
        }
    }
    private Double bili;
    private Double wal;
    private String amount;
    private String coin;
    private GetBiliModel getBiliModel;
    private void brfoClick() {
        // Checks run in this order and stop at the first failure: non-empty, numeric format, above
        // 5, limit text present, card chosen, then not above the limit.
        amount = walletCoin.getText().toString();
        if (StringUtil.isNullOrEmpty(amount)) {
            toast("金额不能为空");
        }else if (!amount.matches("\\d+\\.?\\d*|\\.\\d+")) {
            toast("金额格式错误");
        }else if (Float.valueOf(amount)<=5) {
            toast("抱歉,提现金额不得低于5元");
        }else {
            // In this activity's code, textView3 is set only by getBili's successful reply, so a
            // non-empty value here means bili and wal have been set.
            coin = textView3.getText().toString();
            if (StringUtil.isNullOrEmpty(coin)) {
                toast("可提现金额不能为空");
            }else if (StringUtil.isNullOrEmpty(paytype)) {
                toast("请选择提现方式");
            }else {
                //提现金额不能超过(最大限额)
                DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                // wal is rounded to two decimals before comparing, so the limit matches the
                // prefilled text. For example, wal 12.346 gives 12.35, which allows 12.35 and
                // refuses 12.36.
                if (Double.valueOf(amount)>Double.valueOf(df.format(wal))) {
                    toast("提现金额超限");
                }else {
                    paycoin();
                }
            }
        }
    }

    //!提现
    private void paycoin() {
        Logger.d("一："+amount+"二："+getBiliModel.getMtoc());

        OkGo
                .<String>get(Api.GET_URL_TIXIAN)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("bili", bili)   //比率
                .params("coin", Double.valueOf(amount)/Double.valueOf(getBiliModel.getBili()))  //数量  =提现金额/比率
                .params("amount",amount)  //提现金额
                .params("cardid",paytype)  //提现的卡号ID
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String o, okhttp3.Call call, okhttp3.Response response) {
                        super.onSuccess(o, call, response);
                        RequestModel requestModel = GsonUtil.fromJson(o, RequestModel.class);
                        // Any reply with a non-empty info message is shown, triggers the wallet
                        // refresh event and closes the screen, whatever its status.
                        if (null != requestModel && !StringUtil.isNullOrEmpty(requestModel.getInfo())) {
                            toast(requestModel.getInfo());
                            EventBus.getDefault().post(new RefreshMyWalletEvent(true));
                            finish();
                        }

                    }
                });

    }

    //获取比率
    private void getBili() {
        OkGo
                .<String>get(Api.GET_URL_GETBILI)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String o, okhttp3.Call call, okhttp3.Response response) {
                        super.onSuccess(o, call, response);
                        Logger.d("比列:"+o);
                        getBiliModel = GsonUtil.fromJson(o, GetBiliModel.class);
                        if (null != getBiliModel && getBiliModel.getStatus() == 1) {

                            // The rate is kept both as bili and inside getBiliModel, and paycoin
                            // reads each.
                            bili = Double.valueOf(getBiliModel.getBili());
                            DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                            // wal is the stored wallet balance times the rate, the most that can
                            // be withdrawn; for example, a balance of 12.5 at rate 0.8 gives
                            // 10.00. It is shown as the limit and prefilled as the amount.
                            wal = Double.valueOf(SPUserUtils.sharedInstance().getWallet())*bili;
                            textView3.setText(df.format(wal));
                            walletCoin.setText(df.format(wal));
                            Logger.d("赋值1:"+String.valueOf(wal));
                            Logger.d("赋值2:"+textView3.getText().toString().trim()+"可提現"+walletCoin.getText().toString().trim());
                            // Done after setText, so the cursor lands after the prefilled amount.
                            walletCoin.setSelection(walletCoin.getText().toString().length());
                        }
                    }
                });
    }


    //获取银行卡列表
    private void getBank() {
        OkGo
                .<String>post(Api.GET_URL_CARDLIST)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String o, okhttp3.Call call, okhttp3.Response response) {
                        super.onSuccess(o, call, response);
                        mybankModel = GsonUtil.fromJson(o, MybankModel.class);
                        // Only a non-1 status shows the info message; the model is kept either way
                        // and drives the card picker.
                        if (null != mybankModel && mybankModel.getStatus() != 1) {
                            toast(mybankModel.getInfo());
                        }
                    }
                });
    }

    //endregion OCB

}
