/*
 * Lets the user send a coin tip for the item named by the "ID" extra, either by picking a preset
 * amount, typing a custom one, or paying a fixed amount passed as the "mMoney" extra. initView
 * reads the extras and, for a fixed amount, swaps the preset group and input row for a read-only
 * amount row; the radio group listener keeps mMoney in step with the chosen preset. Clicking the
 * send button runs setMonet, which takes any typed amount and hides the pay panel, then dashagn
 * posts the tip and closes the screen when the reply carries an info message.
 */
package com.melbemex.focusing.activity;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.PrivateEvent;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.melbemex.focusing.widget.KeyRadioGroupV1;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 打赏
 */

public class GoladActivity extends BaseActivity {


    @Bind(R.id.rl_golad_pay)
    RelativeLayout rlGoladPay;
    @Bind(R.id.rb_pay1)
    RadioButton rbPay1;
    @Bind(R.id.rb_pay2)
    RadioButton rbPay2;
    @Bind(R.id.rb_pay3)
    RadioButton rbPay3;
    @Bind(R.id.rb_pay4)
    RadioButton rbPay4;
    @Bind(R.id.rb_pay5)
    RadioButton rbPay5;
    @Bind(R.id.rb_pay6)
    RadioButton rbPay6;
    @Bind(R.id.rg_bottom)
    KeyRadioGroupV1 rgBottom;
    @Bind(R.id.radioButton_weixin)
    Button radioButtonWeixin;
    @Bind(R.id.iv_chat_d_head)
    CircleImageView ivChatDHead;
    @Bind(R.id.ed_golad_input)
    EditText edGoladInput;
    /**
     * 打赏金额
     */
    private String mMoney = "2";
    /**
     * Set only when a fixed amount arrives in the intent; its presence makes a successful tip post
     * a PrivateEvent.
     */
    private String privatemoney;

    private String ID;

    /**
     * Defaults to 0 when the extra is absent, and is narrowed to a byte before TitleType.getKey
     * maps it to the infotype parameter.
     */
    private int page;//信息类型

    @Bind(R.id.ed_golad_input2)
    TextView edGoladInput2;
    @Bind(R.id.ll_golad_ed)
    LinearLayout llGoladEd;
    @Bind(R.id.ll_golad_ed2)
    LinearLayout llGoladEd2;

    @Override
    public int setContentViewID() {
        return R.layout.activity_golad;
    }

    @Override
    public void initView() {

        ID = getIntent().getStringExtra("ID");
        page = getIntent().getIntExtra("page", 0);
        // A fixed amount hides both the presets and the input row, so mMoney keeps this value
        // unless setMonet finds text in the hidden input.
        if (!StringUtil.isNullOrEmpty(getIntent().getStringExtra("mMoney"))) {
            privatemoney = mMoney = getIntent().getStringExtra("mMoney");
            edGoladInput2.setText(mMoney + getString(R.string.gold));
            rgBottom.setVisibility(View.GONE);
            llGoladEd.setVisibility(View.GONE);
            llGoladEd2.setVisibility(View.VISIBLE);
        }

        rgBottom.setOnCheckedChangeListener(
                new KeyRadioGroupV1.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(KeyRadioGroupV1 group, @IdRes int checkedId) {
                        switch (checkedId) {
                            case R.id.rb_pay1://2
                                mMoney = "2";
                                break;
                            case R.id.rb_pay2://4
                                mMoney = "4";
                                break;
                            case R.id.rb_pay3://6
                                mMoney = "6";
                                break;
                            case R.id.rb_pay4://8
                                mMoney = "8";
                                break;
                            case R.id.rb_pay5://10
                                mMoney = "10";
                                break;
                            case R.id.rb_pay6://自定义
                                // The custom choice leaves mMoney unchanged and only reveals the
                                // input; if the user picks 6, then custom, and leaves the field
                                // blank, "6" is sent.
                                rgBottom.setVisibility(View.GONE);//隐藏
                                llGoladEd.setVisibility(View.VISIBLE);//显示
                                break;
                        }
                    }
                });
        // Shows the current user's avatar, loaded from the URL kept in the user preferences.
        GlideUtils.load(this, SPUserUtils.sharedInstance().getHeadpic(), ivChatDHead);


    }

    private void setMonet() {
        // A non-empty trimmed entry overrides the preset or fixed amount; blank input keeps
        // whatever mMoney already holds, which starts as "2".
        if (!StringUtil.isNullOrEmpty(edGoladInput.getText().toString().trim())) {
            mMoney = edGoladInput.getText().toString().trim();
        }
        // The pay panel stays hidden while the request is in flight; onAfter makes it visible
        // again.
        rlGoladPay.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.radioButton_weixin)
    public void onViewClicked() {
        setMonet();
        dashagn();
    }


    /**
     * 打赏接口
     */

    private void dashagn() {
        // Sends the user id, the item id, the chosen coin amount and the mapped info type.
        OkGo.post(Api.GET_URL_dashang).tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("vid", ID)
                .params("coin", mMoney)
                .params("infotype", TitleType.getKey((byte) page))
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        RequestModel data = GsonUtil.fromJson(s, RequestModel.class);
                        if (data != null) {
                            // Success is judged by a non-empty info text rather than a status
                            // code; the screen then closes and the text is shown as a toast.
                            if (!StringUtil.isNullOrEmpty(data.getInfo())) {
                                if (!StringUtil.isNullOrEmpty(privatemoney)) {
                                    EventBus.getDefault().post(new PrivateEvent(true));
                                }
                                GoladActivity.this.finish();
                                toast(data.getInfo());

                            }
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // The pay panel comes back once the request has ended, so a tip that did
                        // not close the screen can be sent again.
                        rlGoladPay.setVisibility(View.VISIBLE);
                    }
                });
    }
}
