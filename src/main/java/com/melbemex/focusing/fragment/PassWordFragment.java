/*
 * Gates entry behind a privacy code and reports a pass by posting PassWordEvent(true) on the
 * default EventBus. initView first checks the time stored under "Data" in SPUtils; inside the
 * window the event is posted at once, otherwise the code field is watched. A typed value equal to
 * the locally held sign key passes immediately, while the keyboard's done action sends the value
 * to the server through checkSignkey. Both passing paths store the current time under "Data",
 * which lets a later initView within the window skip the prompt. The forgot-code text opens either
 * phone binding or the code change screen.
 */
package com.melbemex.focusing.fragment;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.BindPhoneActivity;
import com.melbemex.focusing.activity.PassWordChangeActivity;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseFragment;
import com.melbemex.focusing.bean.Event.PassWordEvent;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.DateUtil;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.melbemex.focusing.utils.sharedPreferences.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PassWordFragment extends BaseFragment {
    @Bind(R.id.ed_pass)
    EditText edPass;
    @Bind(R.id.tv_pass_forgit)
    TextView tvPassForgit;
    /**
     * config supplies the user's sign key, mobile and uid; spUtils holds the "Data" timestamp of
     * the last successful entry.
     */
    SPUserUtils config = SPUserUtils.sharedInstance();
    SPUtils spUtils = SPUtils.getInstance();

    @Override
    protected int setContentView() {
        return R.layout.activity_password;
    }

    @Override
    protected void initView(View view) {
        // Without a stored time the default -1 is passed to DateUtil.getGrpTime; 60*60*1000 below
        // is 3,600,000, an hour if that result is in milliseconds.
        long curtime = spUtils.getLong("Data", -1);
        long gtpTime = DateUtil.getGrpTime(curtime);
        if (gtpTime <= 60 * 60 * 1000) {
            Logger.e("免密码进入");
            EventBus.getDefault().post(new PassWordEvent(true));
        } else {
            // Each edit is compared with the stored sign key on the main thread, so the event
            // fires as soon as the full key is typed, with no done press needed.
            RxTextView.textChanges(edPass)
                    .debounce(0, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CharSequence>() {
                        @Override
                        public void accept(@NonNull CharSequence charSequence) throws Exception {
                            if (charSequence.toString().equals(config.getSignkey())) {
                                spUtils.put("Data", DateUtil.getCurTime());
                                EventBus.getDefault().post(new PassWordEvent(true));
                            }
                        }
                    });
            edPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // Only the done action is consumed; returning false for any other action
                    // leaves it to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (StringUtil.isNullOrEmpty(edPass.getText().toString())) {
                            toast("隐私保护码不能为空");
                        } else {
                            checkSignkey(edPass.getText().toString());
                        }
                        handled = true;
                    }
                    return handled;
                }
            });
        }


    }

    @OnClick(R.id.tv_pass_forgit)
    public void onViewClicked() {
        // With no mobile number on record the user is sent to bind a phone first; otherwise the
        // change screen opens with a passcenter title extra.
        if (StringUtil.isNullOrEmpty(config.getMobile())) {
            startActivity(new Intent(getActivity(), BindPhoneActivity.class));
        } else {
            Intent intent = new Intent(getActivity(), PassWordChangeActivity.class);
            intent.putExtra("passcenter", "更换隐私保护码");
            startActivity(intent);
        }
    }

    private void checkSignkey(String signkey) {
        OkGo.post(Api.GET_URL_SIGNKEYS)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("signkey", signkey)
                .execute(new CacheCallBack(getActivity(), false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        RequestModel data = GsonUtil.fromJson(responseData, RequestModel.class);
                        // Status 1 means the server accepted the code; any other status clears the
                        // field for another try, and the server's info message is shown in both
                        // cases.
                        if (data.getStatus() == 1) {
                            spUtils.put("Data", DateUtil.getCurTime());
                            EventBus.getDefault().post(new PassWordEvent(true));
                        } else {
                            edPass.setText("");
                        }
                        toast(data.getInfo());
                    }
                });
    }

}
