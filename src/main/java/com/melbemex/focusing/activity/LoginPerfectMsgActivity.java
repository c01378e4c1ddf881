/*
 * Lets a newly signed-in user set a nickname and a head picture, then saves them on the server and
 * locally. initView fills the nickname from the stored profile and wires the head image to the
 * image picker. onActivityResult keeps the chosen file in headPath and previews it. perfectMsg
 * validates both fields and posts the edit with the stored uid, sex and birthdate. On status 1 it
 * writes the returned nickname and picture back to SPUserUtils, posts RefreshMineEvent and closes.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.RefreshMineEvent;
import com.melbemex.focusing.bean.LoginBean;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.utils.GlideImageLoaderWx;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.MyAnimationError;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import java.io.File;
import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善资料: after a first login the user gives a nickname and a head picture, sent with editUser.
 */
public class LoginPerfectMsgActivity extends BaseActivity {
    private CircleImageView ivHead;
    private EditText edNick;
    private SPUserUtils config;
    /**
     * Stays empty until the picker returns an image. perfectMsg accepts an empty value only when
     * SPUserUtils already holds a head picture.
     */
    private String headPath = "";

    @Override
    public int setContentViewID() {
        return R.layout.activity_login_perfect_msg;
    }

    @Override
    public void initView() {
        setTitleBar("完善资料");
        config = SPUserUtils.sharedInstance();
        ivHead = (CircleImageView) findViewById(R.id.iv_perfect_head);
        edNick = (EditText) findViewById(R.id.ed_perfect_nick);
        Button btnOk = (Button) findViewById(R.id.btn_perfect_ok);
        edNick.setText(config.getNickname());
        // The picker is a shared singleton, so the loader, the camera tile and the one-image limit
        // set here remain in effect for later uses until other code changes them.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoaderWx());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(1);
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is set again on each tap because the picker instance is shared, and
                // another screen may have changed the limit since initView ran.
                ImagePicker.getInstance().setSelectLimit(1);
                startActivityForResult(new Intent(LoginPerfectMsgActivity.this, ImageGridActivity.class), MyConstants.REQUEST_CODE_SELECT);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perfectMsg();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with its own RESULT_CODE_ITEMS rather than RESULT_OK. Any other
        // result, such as a cancel, leaves headPath and the preview unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == MyConstants.REQUEST_CODE_SELECT && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && images.size() > 0) {
                // Only the first item is used, which matches the limit of one.
                headPath = images.get(0).path;
                ImagePicker.getInstance().getImageLoader().displayImage(this, headPath, ivHead, 0, 0);
            }
        }
    }

    private void perfectMsg() {
        String nick = edNick.getText().toString().trim();
        // The nickname is trimmed first, so a nickname made only of spaces counts as empty and
        // shakes the field.
        if (StringUtil.isNullOrEmpty(nick)) {
            toast("昵称不能为空");
            MyAnimationError.ErrorAnimation(this, edNick);
            return;
        }
        // A picture is required only when none is on record. A user whose profile already has a
        // headpic can submit with just a nickname.
        if (StringUtil.isNullOrEmpty(headPath) && StringUtil.isNullOrEmpty(config.getHeadpic())) {
            toast("请选择头像");
            MyAnimationError.ErrorAnimation(this, ivHead);
            return;
        }
        // Sex and birthdate are not edited on this screen; the stored values are sent again along
        // with the new nickname and picture.
        OkGo.post(Api.GET_URL_EDITUSER)
                .tag(this)
                .params("uid", config.getUid())
                .params("nickname", nick)
                .params("sex", config.getSex())
                .params("birthdate", config.getBirthdate())
                .params("headpic", new File(headPath))
                .execute(new CacheCallBack(this, true) {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        super.onSuccess(body, call, response);
                        LoginBean data = GsonUtil.fromJson(body, LoginBean.class);
                        // When GsonUtil returns null, nothing is shown and the screen stays open.
                        if (data == null) {
                            return;
                        }
                        toast(data.getInfo());
                        // The server's info is shown whatever the status. Only status 1 saves the
                        // returned values, posts the event and closes, so on any other status the
                        // user stays here to correct the input and retry.
                        if (data.getStatus() == 1) {
                            config.setNickname(data.getUser().getNickname());
                            config.setHeadpic(data.getUser().getHeadpic());
                            // The profile is written back before the event is posted, so a
                            // subscriber that rereads SPUserUtils on the event finds the returned
                            // values.
                            config.savePreferences();
                            EventBus.getDefault().post(new RefreshMineEvent(true));
                            finish();
                        }
                    }
                });
    }
}
