/*
 * Lets the user enter a money amount, see it converted into a coin count, choose Alipay or WeChat
 * and submit a top-up. initView starts two requests, one for the conversion data kept in
 * getBiliModel and one for the card list, and subscribes to the amount field so each edit rewrites
 * textView3. brfoClick checks the amount, the converted coin text and the chosen paytype, then
 * paycoin posts them. The reply is used either as an Alipay order string, paid on a worker thread
 * and reported back through mHandler, or as WeChat fields sent through api.
 */
package com.melbemex.focusing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.RefreshMyWalletEvent;
import com.melbemex.focusing.bean.request.GetBiliModel;
import com.melbemex.focusing.bean.request.MybankModel;
import com.melbemex.focusing.bean.request.PayCoinAliModel;
import com.melbemex.focusing.bean.request.PayCoinWxModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.alipay.PayResult;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weavey.utils.ContentAdapter;
import com.weavey.utils.ContentItemListener;
import com.wevey.selector.dialog.ListDialog;
import com.wevey.selector.dialog.SelectDialogInterface;
import com.wevey.selector.dialog.TipsDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WalletGoldAddActivity extends BaseActivity {

	@Bind(R.id.wallet_gold_left)
	TextView wallet_gold_left;
	@Bind(R.id.wallet_gold_name)
	TextView wallet_gold_name;
	@Bind(R.id.tv_mine_right2)
	ImageView tvMineRight2;
	@Bind(R.id.tv_mine_level)
	TextView tvMineLevel;
	@Bind(R.id.re_glod_click)
	RelativeLayout reGlodClick;
	@Bind(R.id.ben_wall_tx)
	Button benWallTx;
	@Bind(R.id.wallet_coin)
	EditText walletCoin;
	@Bind(R.id.textView3)
	TextView textView3;


	private ListDialog mdialog;
	ContentItemListener contentItemListener;//选择点击事件
	ContentAdapter contentAdapter;


	/**
	 * Stays null until an item in the payment-method dialog is chosen; brfoClick refuses to submit
	 * while it is empty, and paycoin's reply handler branches on it.
	 */
	private String paytype;
	private int wallType = 0;


	private String coin;
	private String amount;


	/**
	 * Null until getBili's reply arrives; the amount watcher does nothing while it is null or its
	 * status is not 1.
	 */
	private GetBiliModel getBiliModel;

	private IWXAPI api;
	private MybankModel mybankModel;


	/**
	 * Created on the thread that builds the activity, so the Alipay result posted from paycoin's
	 * worker thread is handled here on the UI thread, where toasts and finish are allowed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);

					payResult.getResult();

					// Only a result status of exactly "9000" counts as success and posts a
					// RefreshMyWalletEvent; every other status, including null, shows the failure
					// toast. Both paths close the activity.
					if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
						toast("支付成功");
						EventBus.getDefault().post(new RefreshMyWalletEvent(true));
						finish();
					} else {
						toast("支付失败");
						finish();
					}
					break;
				default:
					break;
			}
		}
	};
	@Bind(R.id.iv_mine_l2)
	ImageView ivMineL2;
	@Bind(R.id.tv_mine_content2)
	TextView tvMineContent2;

	@Override
	public int setContentViewID() {
		return R.layout.activity_wallet_gold_add;
	}

	@Override
	public void initView() {
		setRightTxtTitleBar("在线充值",R.drawable.icon_mine_recharge_white);
		// Moves the cursor to the end of any text already in the field.
		walletCoin.setSelection(walletCoin.getText().toString().length());

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		// Both requests run asynchronously, so the watcher below can fire before getBili has
		// answered; that is why it checks getBiliModel for null.
		getBili();
		getBank();
		//监听充值金额，换算焦币数量
		RxTextView.textChanges(walletCoin).debounce(0, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
			@Override
			public void accept(@NonNull CharSequence charSequence) throws Exception {
				if (getBiliModel!=null){
					if (getBiliModel.getStatus()==1) {
						String money = charSequence.toString();
						// An empty field skips the update, leaving textView3 with its previous
						// text.
						if (!StringUtil.isNullOrEmpty(money)) {
							double mtoc = Double.valueOf(getBiliModel.getMtoc());
							try {
								// The typed amount is multiplied by the getMtoc value: with "10"
								// and a ratio of "2.5", textView3 shows "25.0".
								Double wal =Double.valueOf(money) * mtoc;
								textView3.setText(String.valueOf(wal));
							} catch (NumberFormatException e) {
								// "." alone is no amount yet
								textView3.setText("");
							}
						}
					}
				}


			}
		});
	}


	/**
	 * 右按钮
	 */
	@Override
	public void rightAction() {
		super.rightAction();

		// Page 1 is the value the history screen maps to the recharge list and its endpoint.
		Intent intent = new Intent(this,WalletGlodHistoryActivity.class);
		intent.putExtra("page",1);
		startActivity(intent);
	}

	/**
	 * 充值按钮和充值方式的点击监听
	 */
	@OnClick({R.id.ben_wall_tx, R.id.re_glod_click})
	public void onViewClicked(View view) {
		// Only the two ids listed in @OnClick arrive here; any other id falls through with no
		// action.
		switch (view.getId()) {

			case R.id.ben_wall_tx:
				brfoClick();
				break;
			case R.id.re_glod_click:
				BankChangeDialog(this);
				break;
		}
	}


	/**
	 * 交易方式的选择对话框
	 *
	 * @param context
	 */
	private void BankChangeDialog(Context context) {
		final ArrayList<String> s = new ArrayList<>();
		s.add("支付宝");
		s.add("微信");
		//item点击监听
		contentItemListener = new ContentItemListener() {
			@Override
			public void onItemClick(View v, int pos) {
				// Position 0 selects "alipay" and 1 selects "wxpay", matching the order the labels
				// were added to s; the chosen label is copied into tvMineLevel.
				switch (pos) {
					case 0:
						paytype = "alipay";
						break;
					case 1:
						paytype = "wxpay";
						break;
				}
				tvMineLevel.setText(s.get(pos));
				contentAdapter.notifyDataSetChanged();
				mdialog.dismiss();
			}
		};


		contentAdapter = new ContentAdapter(context, s, contentItemListener, R.color.font_blue);
		mdialog = new ListDialog.Builder(context)
				.setContentAdapter(contentAdapter)
				.setBottom("取消")
				.setCanceledOnTouchOutside(false)
				.setBottomVisivle(true)
				.build().show();
	}


	private void brfoClick() {
		amount = walletCoin.getText().toString();
		if (StringUtil.isNullOrEmpty(amount)) {
			toast("金额不能为空");
			return;
		} else if (!amount.matches("\\d+\\.?\\d*|\\.\\d+")) {
			toast("金额格式错误");
			return;
		} else {
			// Zero values such as "0" or "0.00" pass the pattern and are stopped here.
			if (Float.valueOf(amount) <= 0) {
				toast("金额应大于0");
				return;
			}
		}
		// The coin count is taken from the converted text rather than recomputed, so it is
		// whatever the amount watcher last wrote.
		coin = textView3.getText().toString();
		if (StringUtil.isNullOrEmpty(coin)) {
			toast("焦币数量不能为空");
			return;
		}
		if (StringUtil.isNullOrEmpty(paytype)) {
			toast("请选择充值方式");
			return;
		}

		paycoin();


	}

	/**
	 * Builds a two-button tip whose right button opens BankAddActivity with a "centitle" extra and
	 * whose left and close buttons only dismiss it; the single-button listener is empty.
	 */
	private void initNormalDialog(Context context) {


		new TipsDialog.Builder(context)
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
						startActivity(new Intent(WalletGoldAddActivity.this, BankAddActivity.class).putExtra("centitle", "添加银行卡"));
						dialog.dismiss();

					}

					@Override
					public void clickColseButton(TipsDialog dialog, View view) {
						dialog.dismiss();
					}
				}).setSingleListener(new SelectDialogInterface.OnSingleClickListener<TipsDialog>() {
					@Override
					public void clickJustOneleButton(TipsDialog dialog, View v) {
					}
				})
				.build()
				.show();
	}

	/**
	 * 充值方法
	 */

	private void paycoin() {

		// With REQUEST_FAILED_READ_CACHE, OkGo falls back to a cached response for this request
		// when the network call fails.
		OkGo.<String>post(Api.GET_URL_PAYCOIN).tag(this).
				params("uid", SPUserUtils.sharedInstance().getUid())
				.params("amount", amount)
				.params("coin", coin)
				.params("paytype", paytype)
				.params("is_a", 1)
				.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
				.execute(new CacheCallBack(this, false) {
					@Override
					public void onSuccess(String response, Call call, Response response2) {
						super.onSuccess(response, call, response2);
						Logger.d("充值返回:" + response);
						// Branches on the paytype chosen at submit time; any value other than
						// "alipay" is handled as WeChat.
						if (paytype.equals("alipay")) {
							PayCoinAliModel data = GsonUtil.fromJson(response, PayCoinAliModel.class);
							if (data != null) {
								if (data.getStatus() == 1) {
									// The data string is the order info handed to PayTask; an
									// empty one skips payment with no toast.
									if (!StringUtil.isNullOrEmpty(data.getData())) {
										final String info = data.getData();
										Runnable payRunnable = new Runnable() {
											@Override
											public void run() {
												PayTask payTask = new PayTask(WalletGoldAddActivity.this);

												Map<String, String> result = payTask.payV2(info, true);
												Message msg = new Message();
												msg.what = 1;
												msg.obj = result;
												mHandler.sendMessage(msg);
											}
										};
										// payV2 blocks while the Alipay flow runs, so it is called
										// on a new thread and its result map comes back to
										// mHandler as message 1.
										Thread payThread = new Thread(payRunnable);
										payThread.start();
									}
								} else {
									toast(data.getInfo());
								}
							}
						} else {
							PayCoinWxModel bean = GsonUtil.fromJson(response, PayCoinWxModel.class);
							if (bean != null) {
								if (bean.getStatus() == 1) {
									Log.e("微信wechat", response);
									PayReq req = new PayReq();
									req.appId = bean.getData().getAppid();
									req.partnerId = bean.getData().getPartnerId();
									req.prepayId = bean.getData().getPrepayId();
									req.packageValue = bean.getData().getPackageX();
									req.nonceStr = bean.getData().getNonceStr();
									req.timeStamp = bean.getData().getTimeStamp();
									req.sign = bean.getData().getSign();

									api.sendReq(req);
									// The activity closes right after handing the request to
									// WeChat, without waiting for the payment result.
									finish();
								} else {
									toast(bean.getInfo());
								}
							}
						}

					}

				});

	}


	/**
	 * 获取金额与焦币的比例
	 */

	private void getBili() {

		OkGo.<String>post(Api.GET_URL_GETBILI).tag(this).
				params("uid", SPUserUtils.sharedInstance().getUid()).
				execute(new CacheCallBack(this, false) {
					@Override
					public void onSuccess(String response, Call call, Response response2) {
						super.onSuccess(response, call, response2);
						// The parsed model is stored whatever its status; the amount watcher
						// checks for status 1 itself.
						getBiliModel = GsonUtil.fromJson(response, GetBiliModel.class);
					}
				});
	}

	/**
	 * 获取银行卡信息
	 */
	private void getBank() {
		OkGo.<String>post(Api.GET_URL_CARDLIST).tag(this).
				params("uid", SPUserUtils.sharedInstance().getUid()).
				execute(new CacheCallBack(this, true) {
					@Override
					public void onSuccess(String response, Call call, Response response2) {
						super.onSuccess(response, call, response2);
						// Only a status other than 1 has an effect here, showing the server's info
						// text.
						mybankModel = GsonUtil.fromJson(response, MybankModel.class);

						if (mybankModel != null) {
							if (mybankModel.getStatus() == 1) {
							} else {
								toast(mybankModel.getInfo());
							}
						}
					}
				});
	}


}
