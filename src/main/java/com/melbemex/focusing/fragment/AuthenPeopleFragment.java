/*
 * Collects the two audit fields for one certification type and submits them; the enterprise
 * subclass reuses all of it by overriding only getType and getHints. initView labels the fields
 * and wires the button to addAudit. addAudit validates the fields and posts them, and on a status
 * 1 reply it marks the account as under review locally and closes the activity.
 */
package com.melbemex.focusing.fragment;

import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseFragment;
import com.melbemex.focusing.bean.Event.RefreshMineEvent;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.enums.AuditType;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.MyAnimationError;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人认证: the real name and the identity card number, sent with addAudit (type 0).
 */
public class AuthenPeopleFragment extends BaseFragment {
    private EditText edName;
    private EditText edNumber;

    @Override
    protected int setContentView() {
        return R.layout.fragment_authen;
    }

    /** audit_type: 0 personal, 1 enterprise. */
    protected int getType() {
        return 0;
    }

    /** The two field hints: the name, then the number. */
    protected String[] getHints() {
        return new String[]{"真实姓名", "身份证号"};
    }

    @Override
    protected void initView(View view) {
        edName = (EditText) view.findViewById(R.id.ed_authen_name);
        edNumber = (EditText) view.findViewById(R.id.ed_authen_number);
        // Hint 0 labels the name field and hint 1 the number field; addAudit uses the same indices
        // in its prompts.
        edName.setHint(getHints()[0]);
        edNumber.setHint(getHints()[1]);
        view.findViewById(R.id.btn_authen_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAudit();
            }
        });
    }

    private void addAudit() {
        String name = edName.getText().toString().trim();
        String number = edNumber.getText().toString().trim();
        // Fields are checked in order and only the first empty one is reported; with both empty,
        // only the name prompt and the shake on edName appear. Inputs are trimmed, so spaces alone
        // count as empty.
        if (StringUtil.isNullOrEmpty(name)) {
            toast("请填写" + getHints()[0]);
            MyAnimationError.ErrorAnimation(getActivity(), edName);
        } else if (StringUtil.isNullOrEmpty(number)) {
            toast("请填写" + getHints()[1]);
            MyAnimationError.ErrorAnimation(getActivity(), edNumber);
        } else {
            OkGo.post(Api.GET_URL_ADDAUDIT)
                    .tag(this)
                    .params("uid", SPUserUtils.sharedInstance().getUid())
                    .params("type", getType())
                    .params("name", name)
                    .params("number", number)
                    .execute(new CacheCallBack(getActivity(), true) {
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            super.onSuccess(body, call, response);
                            RequestModel data = GsonUtil.fromJson(body, RequestModel.class);
                            // An unparsable body ends here without a toast.
                            if (data == null) {
                                return;
                            }
                            // The server's message is shown whatever the status.
                            toast(data.getInfo());
                            if (data.getStatus() == 1) {
                                // is_audit becomes REVIEWING and audit_type becomes the type just
                                // sent; both are saved before RefreshMineEvent is posted and the
                                // activity is finished.
                                SPUserUtils config = SPUserUtils.sharedInstance();
                                config.setIs_audit(AuditType.REVIEWING);
                                config.setAudit_type(getType());
                                config.savePreferences();
                                EventBus.getDefault().post(new RefreshMineEvent(true));
                                getActivity().finish();
                            }
                        }
                    });
        }
    }
}
