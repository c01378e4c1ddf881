/*
 * Converts a points amount into coins at a rate fetched from the server, then submits the
 * exchange. initView starts the rate request, prefills the points input from the 'scores' intent
 * extra and recalculates the coin text on every edit. The rate model is shared state, so the coin
 * text stays blank until the request returns. The submit click checks both values before sending
 * them, and a successful reply posts a wallet refresh event and closes the screen.
 */
package com.melbemex.focusing.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.RefreshMyWalletEvent;
import com.melbemex.focusing.bean.request.GetBiliModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分换焦币
 */
public class WalletGoldExchangeActivity extends BaseActivity {

    //region OCB

    @Override
    public int setContentViewID() {
        return R.layout.activity_wallet_gold_ex_change;
    }

    @Override
    public void initView() {

        setTitleBar("积分换焦币");
        getBili();

        // getBili's callback also reads scores, so once the rate reply arrives it computes the
        // coins from this extra.
        scores = getIntent().getStringExtra("scores");

        goldScores.setText(scores);
        goldScores.setSelection(goldScores.getText().toString().length());

        // textChanges emits the current text on subscription as well as on each edit. Before the
        // rate arrives, getBiliModel is null and nothing is computed, which is why getBili repeats
        // the calculation for the prefilled points.
        RxTextView.textChanges(goldScores)
                .debounce(0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence charSequence) throws Exception {
                        if (null != getBiliModel && getBiliModel.getStatus() == 1) {
                            String money = charSequence.toString();
                            if (!StringUtil.isNullOrEmpty(money)) {
                                // Coins are points divided by the stoc rate, kept to two decimals
                                // with a US '.' separator so onViewClicked can parse the text
                                // back. For example, 250 points at rate 100 give 2.50, and 1 point
                                // at rate 3 gives 0.33.
                                double stoc = Double.valueOf(getBiliModel.getStoc());
                                DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                                Double wal = Double.valueOf(money) / stoc;
                                goldWallet.setText(df.format(wal));
                            }
                        }
                    }
                });
    }

    @Bind(R.id.gold_scores)
    EditText goldScores;
    @Bind(R.id.gold_wallet)
    TextView goldWallet;
    @Bind(R.id.ben_wall_tx)
    Button benWallTx;
    /**
     * Set by getBili's reply and read by the text watcher; null until the rate request succeeds.
     */
    private GetBiliModel getBiliModel;
    private RequestModel requestModel;
    private String scores = "";
    private double bili;

    private void getBili() {
        OkGo
                .<String>post(Api.GET_URL_GETBILI)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String o, okhttp3.Call call, okhttp3.Response response) {
                        super.onSuccess(o, call, response);
                        // Stored before the status check, so the text watcher can use it from now
                        // on, though it only converts when the status is 1.
                        getBiliModel = GsonUtil.fromJson(o, GetBiliModel.class);
                        if (getBiliModel.getStatus() == 1) {
                            String money = scores;
                            if (!StringUtil.isNullOrEmpty(money)) {
                                double stoc = Double.valueOf(getBiliModel.getStoc());
                                DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                                Double wal = Double.valueOf(money) / stoc;
                                goldWallet.setText(df.format(wal));
                            }
                        } else {
                            toast(getBiliModel.getInfo());
                        }
                    }
                });
    }


    private void getWallet() {
        OkGo
                .<String>post(Api.GET_URL_ZHUAN)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("scores", goldScores.getText().toString())
                .params("coin", goldWallet.getText().toString())
                .execute(new CacheCallBack(this, true) {
                    @Override
                    public void onSuccess(String o, okhttp3.Call call, okhttp3.Response response) {
                        super.onSuccess(o, call, response);
                        requestModel = GsonUtil.fromJson(o, RequestModel.class);

                        Logger.d(o);
                        // Only status 1 refreshes the wallet and closes the screen; the info toast
                        // is shown either way.
                        if (requestModel.getStatus() == 1) {
                            EventBus.getDefault().post(new RefreshMyWalletEvent(true));
                            finish();
                        }
                        toast(requestModel.getInfo());
                    }
                });
    }

    //endregion OCB

    //region callBack

    @OnClick(R.id.ben_wall_tx)
    public void onViewClicked() {
        // Checks run in order, points first and then coin, and only the first failing check is
        // reported. Because the coin value is derived, small point amounts can still fail: 0.001
        // points at rate 100 show 0.00 coins and hit the 'greater than 0' message.
        String amount = goldScores.getText().toString();
        if (StringUtil.isNullOrEmpty(amount)) {
            toast("积分不能为空");
        } else if (Float.valueOf(amount) <= 0) {
            toast("积分应大于0");
        } else {
            String coin = goldWallet.getText().toString();
            // The coin text is blank until the rate has loaded, so this check also blocks
            // submitting before then.
            if (StringUtil.isNullOrEmpty(coin)) {
                toast("焦币数量不能为空");
            } else if (Float.valueOf(coin) <= 0) {
                toast("焦币数量应大于0");
            } else {
                getWallet();
            }
        }
    }

}
