/*
 * Lets the user set a sign key: they enter a phone number, request an SMS code, then submit phone,
 * code and key to the server. initView fills the phone from stored user preferences and locks that
 * field when the passed title matches the fixed change label or a mobile is already stored.
 * onViewClicked routes the three bound buttons, and readForm copies the text fields into the
 * phone, code and sign_key members that sendMsg and setSignKey send. Requesting a code starts a
 * 30-second TimeCount that disables the button and shows a countdown, and onRestart rereads the
 * stored mobile when the screen returns.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.MyAnimationError;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import okhttp3.Call;
import okhttp3.Response;

public class PassWordChangeActivity extends BaseActivity {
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
    @Bind(R.id.ed_pass_tel)
    EditText edPassTel;
    @Bind(R.id.ed_pass_code)
    EditText edPassCode;
    @Bind(R.id.ed_pass_pro)
    EditText edPassPro;
    @Bind(R.id.ed_pass_ok)
    Button edPassOk;
    @Bind(R.id.btn_pass_check)
    Button bindCheck;
    @Bind(R.id.btn_change_phone)
    Button btn_change_phone;
    @Bind(R.id.tv_pass_phone_tip)
    TextView tvBindPhoneTip;
    /**
     * Preferences wrapper for the current user, read for the stored mobile and the uid.
     */
    private SPUserUtils config;
    /**
     * Title taken from the launching intent; besides labelling the bar, it decides whether the
     * phone field may be edited.
     */
    private String passcenter;
    /**
     * phone, sign_key and code hold the values last copied by readForm, and the request methods
     * read these members rather than the EditTexts, so readForm must run first.
     */
    private String phone;
    private String sign_key;
    private String code;

    /**
     * Created once in initView and started again by each code request.
     */
    private TimeCount timeCount;
    @Override
    public int setContentViewID() {
        // The layout must contain every id bound above, or binding fails.
        return R.layout.activity_pass_word_center;
    }

    @Override
    public void initView() {
        config = SPUserUtils.sharedInstance();
        // The extra may be null; because equalsIgnoreCase is called on the literal, a null title
        // just takes the else branch.
        passcenter = getIntent().getStringExtra("passcenter");
        setTitleBar(passcenter);
        edPassTel.setText(config.getMobile());
        // A title matching the fixed label always locks the phone field to the stored number.
        if ("更换隐私保护码".equalsIgnoreCase(passcenter)) {
            edPassTel.setFocusable(false);
            edPassTel.setFocusableInTouchMode(false);
        } else {
            // Otherwise the field is editable only when no mobile is stored, and it takes focus so
            // the user can type one.
            if(StringUtil.isNullOrEmpty(config.getMobile())){
                edPassTel.setFocusableInTouchMode(true);
                edPassTel.setFocusable(true);
                edPassTel.requestFocus();
            }else{
                edPassTel.setFocusable(false);
                edPassTel.setFocusableInTouchMode(false);
            }
        }
        // 30000 ms in total with a 1000 ms interval, so onTick fires about once a second for 30
        // seconds before onFinish.
        timeCount = new TimeCount(30000, 1000);
    }

    @OnClick({R.id.ed_pass_ok, R.id.btn_pass_check, R.id.btn_change_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pass_check:
                // Moves focus to the code field so the SMS code can be typed next.
                edPassCode.requestFocus();
                readForm();
                // The countdown starts before the request is sent, so the button stays locked for
                // 30 seconds even if the request fails.
                if (StringUtil.isPhone(phone)) {
                    timeCount.start();
                    // The value 4 is sent as the request's type parameter.
                    sendMsg(4);
                } else {
                    toast("手机号格式错误");
                    MyAnimationError.ErrorAnimation(this, edPassTel);
                }
                break;
            case R.id.btn_change_phone:
                // finish removes this screen, so going back from the bind-phone screen does not
                // return here.
                startActivity(new Intent(this, BindPhoneActivity.class));
                finish();
                break;
            case R.id.ed_pass_ok:
                readForm();
                // The checks run in the order phone, code, key, and only the first failure is
                // toasted and has its field shaken.
                if (!StringUtil.isPhone(phone)) {
                    toast("手机号格式错误");
                    MyAnimationError.ErrorAnimation(this, edPassTel);
                } else if (StringUtil.isNullOrEmpty(code)) {
                    toast("验证码不能为空");
                    MyAnimationError.ErrorAnimation(this, edPassCode);
                } else if (StringUtil.isNullOrEmpty(sign_key)) {
                    toast("保护码不能为空");
                    MyAnimationError.ErrorAnimation(this, edPassPro);
                } else {
                    //修改隐私保护码
                    setSignKey();
                }
                break;
        }
    }

    /**
     * Copies the three EditTexts into members. The empty-phone warning does not return anything,
     * so callers still run their own isPhone check afterwards.
     */
    private void readForm() {
        phone = edPassTel.getText().toString();
        sign_key = edPassPro.getText().toString();
        code = edPassCode.getText().toString();
        if (StringUtil.isNullOrEmpty(phone)) {
            toast("手机号不能为空");
            MyAnimationError.ErrorAnimation(this, edPassTel);
        }
    }
    /**
     * 发送短信验证码
     */
    private void sendMsg(int type) {
        // tag(this) labels the request with the activity, so it can be looked up or cancelled by
        // that tag.
        OkGo.<String>post(Api.GET_URL_SENDMSG)
                .tag(this)
                .params("mobile", phone)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        // When model is null, nothing is shown to the user.
                        RequestModel model = GsonUtil.fromJson(response, RequestModel.class);
                        if (model != null) {
                            // Both branches toast the server's info text; only the success branch
                            // also logs the raw response.
                            if (model.getStatus() == MyConstants.HTTP_SUCCESS) {
                                toast(model.getInfo());
                                Log.e(TAG, "短信信息onSuccess: " + response);
                            } else {
                                toast(model.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("短信信息onError", e.toString());
                        // Calling super keeps the callback's default error handling after the log
                        // line.
                        super.onError(call, response, e);
                    }
                });
    }
    private void setSignKey() {
        // Sends the uid from preferences together with the phone, key and code that readForm
        // captured.
        OkGo.<String>post(Api.GET_URL_SETKEYS)
                .tag(this)
                .params("uid", config.getUid())
                .params("mobile", phone)
                .params("signkey", sign_key)
                .params("code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        RequestModel model = GsonUtil.fromJson(response, RequestModel.class);
                        if (model != null) {
                            // On success the screen closes, yet the info toast below still runs,
                            // because it sits outside this branch.
                            if (model.getStatus() == MyConstants.HTTP_SUCCESS) {
                                toast(model.getInfo());
                                Log.e(TAG, "onSuccess: " + response);
                                finish();
                            }
                        }
                        // Shows the server message for any status whenever it is non-empty.
                        if (model != null && !StringUtil.isNullOrEmpty(model.getInfo())){
                            toast(model.getInfo());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("onError", e.toString());
                        super.onError(call, response, e);
                    }
                });
    }
    @Override
    protected void onRestart() {
        // When the screen comes back, the change-phone button is shown only if no mobile is
        // stored, and the phone field is refreshed from preferences.
        if(StringUtil.isNullOrEmpty(SPUserUtils.sharedInstance().getMobile())){
            btn_change_phone.setVisibility(View.VISIBLE);
        }else {
            btn_change_phone.setVisibility(View.GONE);
        }
        edPassTel.setText(SPUserUtils.sharedInstance().getMobile());
        super.onRestart();
    }
    /**
     * An inner class, so its callbacks can update bindCheck and tvBindPhoneTip directly.
     * CountDownTimer delivers callbacks on the looper of the thread that created it, here the UI
     * thread in initView.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // 参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the button label, makes it clickable and hides the tip so that a new code
            // can be requested.
            bindCheck.setText("获取验证码");
            tvBindPhoneTip.setText("获取验证码");
            tvBindPhoneTip.setVisibility(View.GONE);
            bindCheck.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Set on every tick, so the button stays disabled for the whole countdown.
            bindCheck.setClickable(false);
            tvBindPhoneTip.setVisibility(View.VISIBLE);
            bindCheck.setText("验证码发送中");
            // Integer division drops the remainder: 15400 ms left shows 15.
            tvBindPhoneTip.setText(millisUntilFinished / 1000 + "S后可重新获得验证码");
        }
    }
}
