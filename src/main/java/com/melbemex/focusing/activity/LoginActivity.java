/*
 * Runs the login screen: phone number plus SMS code, or QQ/WeChat authorization through the Umeng
 * share SDK. On the phone path, the code button checks the number, starts a 30-second countdown
 * and requests an SMS; the login button or the keyboard's done action then validates both fields
 * and calls login. On the third-party path, an icon click checks the app is installed and asks
 * Umeng for the user's profile, and authListener turns that profile into a login call. A
 * successful login saves the returned user in SPUserUtils, creates the chat account on a worker
 * thread, then posts EventBus events and closes the screen. The fields phone and logintype carry
 * state between these steps.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.MyApplication;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.HXEvent;
import com.melbemex.focusing.bean.Event.RefreshMineEvent;
import com.melbemex.focusing.bean.LoginBean;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.chatui.DemoHelper;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.enums.SexType;
import com.melbemex.focusing.utils.DialogUtil;
import com.melbemex.focusing.utils.ErrorAction;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LoginUtils;
import com.melbemex.focusing.utils.MyAnimationError;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {


    @Bind(R.id.ed_login_phone)
    EditText edLoginPhone;
    @Bind(R.id.login_phone)
    ImageView login_phone;
    @Bind(R.id.ed_login_phone_check)
    EditText edLoginPhoneCheck;
    @Bind(R.id.btn_login_check)
    Button btnLoginCheck;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.ll_login_qq)
    ImageView llLoginQq;
    @Bind(R.id.ll_login_wx)
    ImageView llLoginWx;
    @Bind(R.id.login_check)
    ImageView login_check;

    /**
     * One countdown instance is reused for every code request. The button stays unclickable while
     * it runs, so a second start cannot overlap a running one.
     */
    private TimeCount timeCount;
    /**
     * Assigned only when the code button or the login check runs. login always sends it as
     * "mobile", so a third-party login sends whatever number was last checked, or an empty string.
     */
    String phone = "";
    /**
     * Assigned only in authListener and saved by login. A phone login stores whatever value it
     * holds at that moment, which is null if no third-party attempt happened first.
     */
    private String logintype;


    @Override
    public int setContentViewID() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Total 30000 ms with a tick every 1000 ms. The button label therefore counts down in
        // whole seconds for about thirty ticks before onFinish restores it.
        timeCount = new TimeCount(30000, 1000);

        // throttleFirst passes only the first tap in each 5-second window, so repeated taps cannot
        // start overlapping authorizations. Errors go to ErrorAction instead of ending the stream.
        RxView.clicks(llLoginWx)
                .throttleFirst(5, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        boolean isInstalled = UMShareAPI.get(LoginActivity.this).isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN);
                        if (!isInstalled) {
                            toast("请先安装微信");
                        } else {
                            // If the user is already logged in, the tap does nothing and shows no
                            // message.
                            boolean isLogin = LoginUtils.isLogin(LoginActivity.this);
                            if (!isLogin) {
                                // The waiting dialog opens before the asynchronous request. Each
                                // authListener callback except onStart closes it.
                                DialogUtil.showMyDialog(LoginActivity.this, true, "请稍等...");
                                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                            }
                        }
                    }
                }, ErrorAction.error());

        // Same flow as the WeChat icon, checking for and authorizing with QQ instead.
        RxView.clicks(llLoginQq)
                .throttleFirst(5, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        boolean isInstalled = UMShareAPI.get(LoginActivity.this).isInstall(LoginActivity.this, SHARE_MEDIA.QQ);
                        if (!isInstalled) {
                            toast("请先安装QQ");
                        } else {
                            boolean isLogin = LoginUtils.isLogin(LoginActivity.this);
                            if (!isLogin) {
                                DialogUtil.showMyDialog(LoginActivity.this, true, "请稍等...");
                                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                            }
                        }

                    }
                }, ErrorAction.error());

        // Throttled the same way, so a burst of taps sends at most one login request every 5
        // seconds.
        RxView.clicks(btnLogin)
                .throttleFirst(5, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        checkAndLogin();
                    }
                }, ErrorAction.error());

        // debounce runs on RxJava's computation scheduler, even with a zero delay. That is why
        // observeOn moves the result back to the main thread before the icon is changed.
        RxTextView.textChanges(edLoginPhone)
                .debounce(0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@NonNull CharSequence charSequence) throws Exception {
                        // Once the text passes isPhone, the icon switches to the "after" drawable;
                        // any edit that breaks the format switches it back.
                        login_phone.setBackgroundResource(StringUtil.isPhone(charSequence.toString())?R.drawable.login_phone_after:R.drawable.login_phone);
                    }
                });

        // Pressing done on the code field runs the same checks as the login button, without the
        // throttle. Returning true consumes the action; any other action returns false and gets
        // the default handling.
        edLoginPhoneCheck.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    checkAndLogin();
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick(R.id.btn_login_check)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_check:
                phone = edLoginPhone.getText().toString();
                if (StringUtil.isNullOrEmpty(phone)) {
                    toast("手机号不能为空");
                    MyAnimationError.ErrorAnimation(this,edLoginPhone);
                    break;
                } else {
                    if (StringUtil.isPhone(phone)) {
                        // The countdown starts before the request's result is known, so the button
                        // stays locked for 30 s even if sending fails.
                        timeCount.start();
                        sendMsg();
                    }else{
                        toast("手机号格式错误");
                        MyAnimationError.ErrorAnimation(this,edLoginPhone);
                    }
                }

                break;
        }
    }

    /**
     * 检测并且登陆的方法
     */
    private void checkAndLogin() {
        // Checks run in order: empty phone, then phone format, then empty code. Only the first
        // failure is reported, with its field shaken; login runs only when all three pass.
        phone = edLoginPhone.getText().toString();
        String check = edLoginPhoneCheck.getText().toString();
        if (StringUtil.isNullOrEmpty(phone)) {
            toast("手机号不能为空");
            MyAnimationError.ErrorAnimation(this,edLoginPhone);
        } else {
            if(!StringUtil.isPhone(phone)){
                toast("手机号格式错误");
                MyAnimationError.ErrorAnimation(this,edLoginPhone);
            }else{
                if (StringUtil.isNullOrEmpty(check)) {
                    toast("验证码不能为空");
                    MyAnimationError.ErrorAnimation(this,edLoginPhoneCheck);
                }else{
                    // A phone login sends only the code. The openids, nickname and headpic are
                    // null and sex is 0.
                    login(check, null, null, null, 0, null);
                }
            }
        }

    }

    /**
     * 友盟登录第三方授权接口
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        // Closes the dialog first, then logs only the key names of the returned map. The profile
        // is sent to login: gender "男" maps to MALE, "女" to FEMALE, and any other value keeps 0.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            DialogUtil.closeMyDialog();
            String temp = "";
            // 只记录字段名，授权数据中含有令牌
            for (String key : data.keySet()) {
                temp = temp + key + "\n";
            }
            Log.e("友盟登录第三方", "onComplete: " + temp);
            if (data != null) {
                String openid = data.get("openid");
                String screen_name = data.get("screen_name");
                String qqName = data.get("name");
                String gender = data.get("gender");
                String headpic = data.get("profile_image_url");
                int sex = 0;
                if (gender.equals("男")) {
                    sex = SexType.MALE;
                } else if (gender.equals("女")) {
                    sex = SexType.FEMALE;
                }
                // Compares the enum constant's name. Every platform other than QQ, including
                // WEIXIN, takes the WX branch.
                if (platform.name().equals("QQ")) {
                    logintype = "QQ";
                    // QQ sends its openid only as qqopenid and its nickname from the "name" key.
                    login(null, null, openid, qqName, sex, headpic);
                } else {
                    logintype = "WX";
                    // WeChat sends the same openid as both wxopenid and qqopenid, and takes the
                    // nickname from "screen_name".
                    login(null, openid, openid, screen_name, sex, headpic);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            DialogUtil.closeMyDialog();
            Log.e("友盟登录第三方", "onComplete: 错误" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            DialogUtil.closeMyDialog();
        }
    };

    /**
     * 发送验证码的方法
     */
    private void sendMsg() {
        // Posts the number from phone with type 1. Both success and failure are only logged, and
        // the countdown is already running either way.
        OkGo.post(Api.GET_URL_SENDMSG)
                .tag(this)
                .params("mobile", phone)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e(TAG, "短信信息onSuccess: " + s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("短信信息onError", e.toString());
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * 登陆请求接口
     */
    private void login(String code, String wxopenid, String qqopenid, String nickname, int sex, String headpic) {
        // Sends the phone number, code, openids and profile in one GET. "mac" carries the Android
        // ID and "xgtoken" the Tencent push token, read at call time.
        OkGo.get(Api.GET_URL_LOGIN)
                .tag(this)
                .params("mac", MyApplication.getAndroidID())
                .params("mobile", phone)
                .params("code", code)
                .params("wxopenid", wxopenid)
                .params("qqopenid", qqopenid)
                .params("nickname", nickname)
                .params("sex", sex)
                .params("headpic", headpic)
                .params("xgtoken", XGPushConfig.getToken(getApplicationContext()))
                .execute(new CacheCallBack(this, true) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.d("登陆信息onSuccess: " + s);
                        Logger.d("登陆urlonSuccess: " + call.request().url());
                        // If parsing returns null, nothing is shown and the screen stays open.
                        LoginBean ubean = GsonUtil.fromJson(s, LoginBean.class);
                        if (ubean != null) {
                            // Status 1 means success; any other status shows the server's info
                            // text.
                            if (1 == ubean.getStatus()) {
                                SPUserUtils config = SPUserUtils.sharedInstance();
                                config.setUid(ubean.getUser().getUid());//Uid唯一标识
                                config.setLogintype(logintype);
                                config.setNickname(ubean.getUser().getNickname());//昵称
                                config.setMobile(ubean.getUser().getMobile());//电话
                                config.setHeadpic(ubean.getUser().getHeadpic());//头像
                                config.setSex(ubean.getUser().getSex());//性别
                                config.setExps(ubean.getUser().getExps());//经验
                                config.setWallet(ubean.getUser().getWallet());//钱包
                                config.setLevel(ubean.getUser().getLevel());//等级
                                config.setIs_audit(ubean.getUser().getIs_audit());
                                config.setFocus(ubean.getUser().getFocus());
                                config.setFun(ubean.getUser().getFun());//粉丝数
                                config.setFocus(ubean.getUser().getFocus());
                                config.setFav(ubean.getUser().getFav());
                                config.setSignkey(ubean.getUser().getSignkey());
                                config.setMcode(ubean.getUser().getMcode());
                                // Writes the profile set above in one save before the chat account
                                // step starts.
                                config.savePreferences();
                                register(ubean);
                            } else {
                                toast(ubean.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("登陆信息onError", e.toString());
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * 注册环信的功能
     */
    private void register(LoginBean ubean) {
        // The progress dialog opened here closes only in jumoToInituser, which both the success
        // branch and the exception branch reach.
        DialogUtil.showMyProGressDialog(this);
        // createAccount is a blocking network call, so it runs off the main thread, and every UI
        // update goes back through runOnUiThread. The lowercased uid is the chat username and
        // MyConstants.IM_PASSWORD the password.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // 调用sdk注册方法
                    EMClient.getInstance().createAccount(ubean.getUser().getUid().toLowerCase(), MyConstants.IM_PASSWORD);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // 保存用户名
                            DemoHelper.getInstance().setCurrentUserName(ubean.getUser().getUid().toLowerCase());

                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.Registered_successfully), Toast.LENGTH_SHORT).show();
                            jumoToInituser(ubean);
                        }
                    });
                } catch (final HyphenateException e) {
                    // Each HyphenateException code gets its own toast. USER_ALREADY_EXIST is
                    // silent, so a returning user goes straight on, and every branch still
                    // continues to jumoToInituser.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            int errorCode = e.getErrorCode();
                            if (errorCode == EMError.NETWORK_ERROR) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_anomalies), Toast.LENGTH_SHORT).show();
                            } else if (errorCode == EMError.USER_ALREADY_EXIST) {
                                // 账号已存在时不提示，直接继续
                            } else if (errorCode == EMError.USER_AUTHENTICATION_FAILED) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.registration_failed_without_permission), Toast.LENGTH_SHORT).show();
                            } else if (errorCode == EMError.USER_ILLEGAL_ARGUMENT) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.illegal_user_name), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.Registration_failed), Toast.LENGTH_SHORT).show();
                            }
                            jumoToInituser(ubean);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 登录完成后跳转：资料不全时进入完善资料页面
     */
    private void jumoToInituser(LoginBean ubean) {
        Intent intent;
        // An empty headpic or nickname opens the profile-completion screen and posts
        // HXEvent(false, true). Either way, RefreshMineEvent and HXEvent(false, false) are posted
        // afterwards, so an incomplete profile produces two HXEvents.
        if (StringUtil.isNullOrEmpty(ubean.getUser().getHeadpic()) || StringUtil.isNullOrEmpty(ubean.getUser().getNickname())) {
            intent = new Intent(this, LoginPerfectMsgActivity.class);
            EventBus.getDefault().post(new HXEvent(false, true));
            startActivity(intent);
        }
        EventBus.getDefault().post(new RefreshMineEvent(true));
        EventBus.getDefault().post(new HXEvent(false, false));
        DialogUtil.closeMyProGressDialog();
        // The login screen finishes in both cases, leaving the profile screen, when it was
        // started, in front.
        finish();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng SDK, which uses it to deliver the QQ/WeChat
        // authorization result to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the SDK's resources tied to this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // The label is derived from the remaining milliseconds by integer division, so a tick
            // at 25400 ms left reads "25S后重新获取".
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btnLoginCheck.setText("获取验证码");
            btnLoginCheck.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clickability is reset on every tick, not only at start, so the button stays locked
            // for the whole countdown.
            btnLoginCheck.setClickable(false);
            btnLoginCheck.setText(millisUntilFinished / 1000 + "S后重新获取");
        }
    }

}
