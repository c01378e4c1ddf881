/*
 * Screen for entering or editing a bank or wallet account: the bank name, holder name, phone and
 * account number. initView chooses add or edit mode from the intent extras. The title bar's right
 * button runs rightAction, which validates the fields in order and then posts them through
 * addBank. The arrow button opens a picker whose choice is written into the bank field. The picked
 * index, kept in mPosition, is shared by the picker, the validation and the choice of which
 * account input to read, so positions 0 and 1 must stay the two wallet entries.
 */
package com.melbemex.focusing.activity;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.melbemex.focusing.view.bankcard.BandCardEditText;
import com.weavey.utils.ContentAdapter;
import com.weavey.utils.ContentItemListener;
import com.wevey.selector.dialog.ListDialog;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加银行卡
 */

public class BankAddActivity extends BaseActivity {
    /**
     * The five extras are read once, in initView. Only centitle decides the mode; the others only
     * prefill the inputs in edit mode.
     */
    private String centitle;
    private String number;
    private String tel;
    private String name;
    private String hang;
    @Bind(R.id.iv_bank_center_l1)
    ImageView ivBankCenterL1;
    @Bind(R.id.tv_bank_center_content1)
    TextView tvBankCenterContent1;
    @Bind(R.id.tv_bank_center_right1)
    ImageView tvBankCenterRight1;
    @Bind(R.id.tv_bank_center_te1)
    EditText tvBankCenterTe1;
    @Bind(R.id.re_bank_center_click1)
    RelativeLayout reBankCenterClick1;
    @Bind(R.id.iv_bank_center_l2)
    ImageView ivBankCenterL2;
    @Bind(R.id.tv_bank_center_content2)
    TextView tvBankCenterContent2;
    @Bind(R.id.tv_bank_center_te2)
    EditText tvBankCenterTe2;
    @Bind(R.id.re_bank_center_click2)
    LinearLayout reBankCenterClick2;
    @Bind(R.id.iv_bank_center_l3)
    ImageView ivBankCenterL3;
    @Bind(R.id.tv_bank_center_content3)
    TextView tvBankCenterContent3;
    @Bind(R.id.tv_bank_center_te3)
    EditText tvBankCenterTe3;
    @Bind(R.id.re_bank_center_click3)
    LinearLayout reBankCenterClick3;
    @Bind(R.id.iv_bank_center_l4)
    ImageView ivBankCenterL4;
    @Bind(R.id.tv_bank_center_content4)
    TextView tvBankCenterContent4;
    /**
     * Custom input that reports a recognized card name through BankCardListener. Its text may
     * contain spaces, which are stripped before the length check and before upload.
     */
    @Bind(R.id.tv_bank_center_te4)
    BandCardEditText tvBankCenterTe4;
    @Bind(R.id.re_bank_center_click4)
    LinearLayout reBankCenterClick4;
    /**
     * Account input used instead of tvBankCenterTe4 when index 0 or 1 is picked. The picker shows
     * either its row, reBankCenterClick5, or row four's reBankCenterClick4, never both.
     */
    @Bind(R.id.tv_bank_center_te5)
    EditText tvBankCenterTe5;
    @Bind(R.id.re_bank_center_click5)
    LinearLayout reBankCenterClick5;
    ContentAdapter contentAdapter;
    ContentItemListener contentItemListener;
    private ListDialog mdialog;
    /**
     * Index picked in the bank dialog, or -1 before any pick. -1 counts as a bank, so in edit
     * mode, where the picker arrow is hidden, the form always validates and sends tvBankCenterTe4
     * under the 15-digit rule.
     */
    private int mPosition = -1;


    @Override
    public int setContentViewID() {
        return R.layout.activity_bank_change;
    }

    @Override
    public void initView() {
        //centitle为空则是修改银行卡信息，并填入传入的银行信息
        centitle = getIntent().getStringExtra("centitle");
        //接收之前的银行信息
        number = getIntent().getStringExtra("number");
        tel = getIntent().getStringExtra("tel");
        name = getIntent().getStringExtra("name");
        hang = getIntent().getStringExtra("hang");
        // A non-empty centitle means adding a new account under that title. An empty or missing
        // one means editing, so the picker arrow is hidden and the old values are filled in.
        if (!StringUtil.isNullOrEmpty(centitle)) {
            setRightTxtTitleBar(centitle, "完成");
        } else {
            tvBankCenterRight1.setVisibility(View.GONE);
            setRightTxtTitleBar("修改银行卡信息", "完成");
            tvBankCenterTe1.setText(hang);
            tvBankCenterTe2.setText(name);
            tvBankCenterTe3.setText(tel);
            tvBankCenterTe4.setText(number);

        }
        // Caps the account input at 23 characters, spaces included. Spaces are removed before
        // validation, so the counted digits can be fewer than the field shows.
        tvBankCenterTe4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
        // A name reported by the custom input is shown as a toast, and failure is ignored.
        tvBankCenterTe4.setBankCardListener(new BandCardEditText.BankCardListener() {
            @Override
            public void success(String name) {
                toast(name);
            }

            @Override
            public void failure() {

            }
        });
    }

    @Override
    public void rightAction() {
        super.rightAction();
        // Checks run top to bottom and stop at the first problem, so each press shows at most one
        // toast and one shake animation. The account check comes last, in mCkeckBank.
        if (StringUtil.isNullOrEmpty(tvBankCenterTe1.getText().toString())) {
            toast("开户行不能为空");
            MyAnimationError.ErrorAnimation(this, tvBankCenterTe1);
        } else if (StringUtil.isNullOrEmpty(tvBankCenterTe2.getText().toString())) {
            toast("姓名不能为空");
            MyAnimationError.ErrorAnimation(this, tvBankCenterTe2);
        } else if (StringUtil.isNullOrEmpty(tvBankCenterTe3.getText().toString())) {
            toast("手机号不能为空");
            MyAnimationError.ErrorAnimation(this, tvBankCenterTe3);
        } else if (!StringUtil.isPhone(tvBankCenterTe3.getText().toString())) {
            toast("手机号格式错误");
            MyAnimationError.ErrorAnimation(this, tvBankCenterTe3);
        } else {
            //位置0、1为支付宝和微信，使用单独的账号输入框
            if (mPosition == 0 || mPosition == 1) {
                mCkeckBank(tvBankCenterTe5);
            } else {
                mCkeckBank(tvBankCenterTe4);
            }
        }
    }

    /**
     * Empty input is rejected for every entry. The minimum of 15 characters after removing spaces
     * applies only to banks, including the unpicked state -1. Example: "6222 0000 1111 2222" gives
     * 16 digits and passes, while "1234 5678" gives 8 and is rejected. A wallet account of any
     * non-empty length passes.
     */
    private void mCkeckBank(EditText tvBankCenterTe) {
        if (StringUtil.isNullOrEmpty(tvBankCenterTe.getText().toString())) {
            toast("账号不能为空");
            MyAnimationError.ErrorAnimation(this, tvBankCenterTe);
        } else if (mPosition != 0 && mPosition != 1 && tvBankCenterTe.getText().toString().replace
                (" ", "").length() < 15) {
            toast("账号位数异常");
            MyAnimationError.ErrorAnimation(this, tvBankCenterTe);
        } else {
            addBank(tvBankCenterTe);
        }
    }

    private void BankChangeDialog(Context context) {
        // The list order gives mPosition its meaning. Inserting an entry before the two wallets
        // would shift them away from indices 0 and 1 and break all three index checks.
        final ArrayList<String> bankNames = new ArrayList<>();
        bankNames.add("支付宝");
        bankNames.add("微信");
        bankNames.add("中国银行");
        bankNames.add("中国工商银行");
        bankNames.add("中国农业银行");
        bankNames.add("中国建设银行");
        bankNames.add("中国邮政储蓄银行");
        bankNames.add("交通银行");
        // A new listener, adapter and dialog are built on every open, so contentAdapter and
        // mdialog always refer to the latest dialog.
        contentItemListener = new ContentItemListener() {

            @Override
            public void onItemClick(View view, int position) {
                mPosition = position;
                //位置0、1为支付宝和微信，使用单独的账号输入框
                if (mPosition == 0 || mPosition == 1) {
                    reBankCenterClick5.setVisibility(View.VISIBLE);
                    reBankCenterClick4.setVisibility(View.GONE);
                } else {
                    reBankCenterClick4.setVisibility(View.VISIBLE);
                    reBankCenterClick5.setVisibility(View.GONE);
                }
                //清空下面的账号
                tvBankCenterTe4.setText("");
                tvBankCenterTe5.setText("");
                //获取银行卡的值，并跳到尾部
                tvBankCenterTe1.setText(bankNames.get(position));
                // Puts the cursor after the inserted name; for a four-character name it lands at
                // index 4.
                tvBankCenterTe1.setSelection(tvBankCenterTe1.getText().toString().length());
                contentAdapter.notifyDataSetChanged();
                // mdialog holds the dialog returned by build().show() below, so this closes the
                // dialog that contains the clicked item.
                mdialog.dismiss();

            }
        };

        contentAdapter = new ContentAdapter(context, bankNames, contentItemListener);
        // Touches outside the dialog do not close it. The bottom "取消" button is shown.
        mdialog = new ListDialog.Builder(context)
                .setContentAdapter(contentAdapter)
                .setBottom("取消")
                .setCanceledOnTouchOutside(false)
                .setBottomVisivle(true)
                .build().show();
    }

    @OnClick(R.id.tv_bank_center_right1)
    public void onViewClicked() {
        BankChangeDialog(this);
    }

    private void addBank(EditText tvBankCenterTe) {
        // Sends the stored user id, bank name, holder name, phone and the account number with all
        // spaces removed, and tags the request with the activity.
        OkGo.post(Api.GET_URL_ADDCARD).tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("bank", tvBankCenterTe1.getText().toString())
                .params("username", tvBankCenterTe2.getText().toString())
                .params("mobile", tvBankCenterTe3.getText().toString())
                .params("cardid", tvBankCenterTe.getText().toString().replace
                        (" ", ""))
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        super.onSuccess(response, call, response1);
                        RequestModel bean = GsonUtil.fromJson(response, RequestModel.class);
                        // Status 1 means success: the server's message is shown and the screen
                        // closes. Any other status shows the message and keeps the form open for
                        // correction. A response that does not parse, giving a null bean, shows
                        // nothing.
                        if (bean != null && bean.getStatus() == 1) {
                            toast(bean.getInfo());
                            finish();
                        } else if (bean != null) {
                            toast(bean.getInfo());
                        }
                    }
                });
    }
}
