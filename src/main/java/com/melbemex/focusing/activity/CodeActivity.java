package com.melbemex.focusing.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.melbemex.focusing.R;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的二维码: the signed-in user's card, with the head picture, nickname, invitation code and the QR
 * image whose address MyCenterActivity hands on as "code".
 */
public class CodeActivity extends BaseActivity {

    @Override
    public int setContentViewID() {
        return R.layout.activity_code;
    }

    @Override
    public void initView() {
        setTitleBar("我的二维码");
        // Head picture, nickname and invitation code come from the saved user. Only the QR image's
        // address comes from the intent.
        SPUserUtils config = SPUserUtils.sharedInstance();
        GlideUtils.load(this, config.getHeadpic(), (CircleImageView) findViewById(R.id.iv_code_head));
        ((TextView) findViewById(R.id.tv_code_nick)).setText(config.getNickname());
        ((TextView) findViewById(R.id.tv_code_ycode)).setText("邀请码: " + config.getYcode());
        // The extra "code" is loaded the same way as the head picture.
        GlideUtils.load(this, getIntent().getStringExtra("code"), (ImageView) findViewById(R.id.iv_code));
    }
}
