/*
 * Screen for binding or changing the phone number held in SPUserUtils, run in three modes. With no
 * stored mobile it binds a new number. With a stored mobile and no "change" extra it verifies the
 * current number. With that extra it takes the new number. initView picks the mode. onViewClicked
 * checks the input and either asks for an SMS code through sendMsg or submits the code through
 * mBindMobile. A successful verify step starts this activity again in new-number mode. TimeCount
 * locks the code button for 30 seconds after each code request.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.MyAnimationError;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import okhttp3.Call;
import okhttp3.Response;

public class BindPhoneActivity extends BaseActivity {
    @Bind(R.id.btn_bind_check)
    Button bindCheck;
    @Bind(R.id.tv_status_bar)
    TextView tvStatusBar;
    @Bind(R.id.change_new_phone)
    TextView change_new_phone;
    @Bind(R.id.ed_bind_phone_tel)
    EditText edBindPhoneTel;
    @Bind(R.id.ed_bind_phone_check)
    EditText edBindPhoneCheck;
    @Bind(R.id.tv_bind_phone_tip)
    TextView tvBindPhoneTip;
    @Bind(R.id.btn_bind_phone_bind)
    Button btnBindPhoneBind;
    /**
     * Stored user settings. An empty stored mobile means first-bind mode in initView,
     * onViewClicked and mBindMobile alike.
     */
    private SPUserUtils config;
    private TimeCount timeCount;
    /**
     * Set from the phone field on each click, and sent as the number by sendMsg and mBindMobile.
     */
    String phone = "";
    /**
     * Filled from the "change" extra only when a mobile is already stored. Non-empty means
     * new-number mode; otherwise it stays "" and the screen counts as the verify step.
     */
    String change = "";

    @Override
    public int setContentViewID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        config = SPUserUtils.sharedInstance();
        // A 30000 ms countdown that ticks every 1000 ms, so the tip counts whole seconds down from
        // about 30.
        timeCount = new TimeCount(30000, 1000);
        if (StringUtil.isNullOrEmpty(config.getMobile())) {
            setTitleBar("绑定新手机");
            btnBindPhoneBind.setText("立即绑定");
        } else {
            // The assignment inside the test keeps the extra in the field, where later clicks and
            // the success handler read it.
            if (!StringUtil.isNullOrEmpty((change = getIntent().getStringExtra("change")))) {
                setTitleBar("更换手机号码");
                change_new_phone.setText("新手机号");
                edBindPhoneTel.setFocusableInTouchMode(true);
                edBindPhoneTel.setFocusable(true);
                edBindPhoneTel.requestFocus();
                btnBindPhoneBind.setText("立即更换");
                // Returning here skips the prefill below, so the field stays empty and editable
                // for the new number.
                return;
            } else {
                setTitleBar("更换手机号码");
                // Verify step: the field shows the stored number and cannot be edited.
                edBindPhoneTel.setFocusable(false);
                edBindPhoneTel.setFocusableInTouchMode(false);
                btnBindPhoneBind.setText("下一步");
            }
        }
        // Reached in first-bind mode, where the stored mobile is empty and the field starts blank,
        // and in the verify step.
        edBindPhoneTel.setText(config.getMobile());
        edBindPhoneTel.setSelection(edBindPhoneTel.getText().toString()
                .length());
    }

    @OnClick({R.id.btn_bind_check, R.id.btn_bind_phone_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_check:
                phone = edBindPhoneTel.getText().toString();

                if (StringUtil.isNullOrEmpty(phone)) {
                    toast("手机号不能为空");

                    MyAnimationError.ErrorAnimation(this, edBindPhoneTel);
                } else if (!StringUtil.isPhone(phone)) {
                    toast("手机号格式错误");

                    MyAnimationError.ErrorAnimation(this, edBindPhoneTel);
                } else {
                    // The timer starts before the request goes out and whatever the result, so the
                    // button stays locked for 30 s even if sending fails.
                    timeCount.start();
                    // Type 2 is asked for only when no mobile is stored; the verify and new-number
                    // modes both send 3.
                    if (StringUtil.isNullOrEmpty(config.getMobile())) {
                        sendMsg(2);
                    } else {
                        sendMsg(3);
                    }
                }
                break;
            case R.id.btn_bind_phone_bind:
                phone = edBindPhoneTel.getText().toString();

                String check = edBindPhoneCheck.getText().toString();
                // Reads the field again instead of phone, which holds the same text.
                if (StringUtil.isNullOrEmpty(edBindPhoneTel.getText().toString())) {
                    toast("手机号不能为空");
                    MyAnimationError.ErrorAnimation(this, edBindPhoneTel);
                } else if (!StringUtil.isPhone(phone)) {
                    toast("手机号格式错误");
                    MyAnimationError.ErrorAnimation(this, edBindPhoneTel);
                } else if (StringUtil.isNullOrEmpty(check)) {
                    toast("验证码不能为空");
                    MyAnimationError.ErrorAnimation(this, edBindPhoneCheck);
                } else if (StringUtil.isNullOrEmpty(config.getMobile())) {
                    mBindMobile(Api.GET_URL_BINDMOBILE);
                } else if (StringUtil.isNullOrEmpty(change)) {
                    mBindMobile(Api.GET_URL_UNBINDMOBILE);
                } else {
                    mBindMobile(Api.GET_URL_BINDMOBILE);
                }
                break;
        }
    }

    /**
     * Posts phone and the type code to the SMS endpoint, tagged with this activity. Any parsed
     * reply shows its info text whatever its status.
     */
    private void sendMsg(int type) {
        OkGo.post(Api.GET_URL_SENDMSG)
                .tag(this)
                .params("mobile", phone)
                .params("type", type)
                .execute(new CacheCallBack(this,false) {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        RequestModel result = GsonUtil.fromJson(body,
                                RequestModel.class);
                        if (result != null) {
                            // Both branches show the same toast; status 1 only marks that the code
                            // was sent.
                            if (result.getStatus() == 1) {
                                // 验证码发送成功
                                toast("" + result.getInfo());
                            } else {
                                toast("" + result.getInfo());
                            }
                        }
                        Log.e(TAG, "短信信息onSuccess: " + body);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("短信信息onError", e.toString());
                        // After logging, the error goes on to CacheCallBack's own handling.
                        super.onError(call, response, e);
                    }
                });
    }


    /**
     * 绑定/解绑
     */
    private void mBindMobile(String url) {
        // "mobile" is added twice, once from phone and once from the field text, which match
        // unless the field changed after the click.
        OkGo.post(url)
                .tag(this)
                .params("mobile", phone)
                .params("uid", config.getUid())
                .params("mobile", edBindPhoneTel.getText().toString())
                .params("code", edBindPhoneCheck.getText().toString())
                .execute(new CacheCallBack(this,false) {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        super.onSuccess(body, call, response);
                        Log.e(TAG, "绑定/解绑onSuccess: " + body);
                        RequestModel result = GsonUtil.fromJson
                                (body, RequestModel.class);
                        // As in sendMsg, a body that does not parse gives null and changes nothing.
                        if (result != null && result.getStatus() == 1) {
                            // Decided from the stored mobile as it is when the response arrives.
                            // First-bind and the new-number step save the number; the verify
                            // step leaves the stored value unchanged.
                            if(StringUtil.isNullOrEmpty(config.getMobile())){
                                toast("绑定成功");
                                config.setMobile(edBindPhoneTel.getText().toString());

                            }else if (StringUtil.isNullOrEmpty(change)) {
                                // After a successful verify this opens a fresh copy in new-number
                                // mode and closes this one.
                                startActivity(new Intent(BindPhoneActivity.this,BindPhoneActivity.class).putExtra("change","change"));
                            } else {
                                toast("更换成功");
                                config.setMobile(edBindPhoneTel.getText().toString());
                            }
                            // On any status-1 reply the settings are saved and this screen closes.
                            config.savePreferences();
                            finish();
                        } else if (result != null) {
                            // A parsed reply with another status only shows the server's info, and
                            // the screen stays open.
                            toast(result.getInfo());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("绑定/解绑onError", e.toString());
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Inner class, so its callbacks update this activity's button and tip directly.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button text and hides the tip once the 30 s have passed.
            bindCheck.setText("获取验证码");
            tvBindPhoneTip.setText("获取验证码");
            tvBindPhoneTip.setVisibility(View.GONE);
            // Only here does the button become clickable again; a new tap restarts the timer.
            bindCheck.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick sets the locked state again, so it holds through the whole countdown.
            bindCheck.setClickable(false);
            tvBindPhoneTip.setVisibility(View.VISIBLE);
            bindCheck.setText("验证码发送中");
            // Integer division drops the fraction, for example 12400 ms left shows "12S后可重新获得验证码".
            tvBindPhoneTip.setText(millisUntilFinished / 1000 + "S后可重新获得验证码");
        }
    }
}
