/*
 * A publish menu that slides and fades its option rows into view on start. The consult, wiki and
 * reward options open ReleaseWiKiActivity with pager 1, 2 or 3, but only for a logged-in,
 * certified user; uncertified users are sent to authentication. The video option opens
 * CreameActivity directly. re_re_all and the dialog choices close the menu.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.melbemex.focusing.R;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.enums.AuditType;
import com.melbemex.focusing.imagepicker.wxdemo.WxDemoActivity;
import com.melbemex.focusing.utils.LoginUtils;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.melbemex.focusing.widget.ChooseCreamDialog;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class ReleaseActivity extends BaseActivity implements ChooseCreamDialog.DialogCallBack {

    @Bind(R.id.ll_consult)
    LinearLayout llConsult;
    @Bind(R.id.ll_consult_sp)
    LinearLayout ll_consult_sp;
    @Bind(R.id.ll_botton_wiki)
    LinearLayout llBottonWiki;
    @Bind(R.id.ll_botton_reward)
    LinearLayout llBottonReward;
    @Bind(R.id.ll_re_botton)
    LinearLayout llReBotton;
    /**
     * The animation duration and the base start delay, both in milliseconds.
     */
    private long mAnimtime = 600;
    private long mAnimOfftime = 100;

    private ChooseCreamDialog mDialog;

    @Override
    public int setContentViewID() {
        return R.layout.activity_release;
    }

    @Override
    public void initView() {
        mDialog = new ChooseCreamDialog(this);
        mDialog.setDialogCallback(this);
        // One TranslateAnimation slides up from 300 px below. The same instance is shared by three
        // rows, and its start offset is set to 100, 200 and then 400 ms before each start call.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 300, 0);
        animation.setDuration(mAnimtime);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartOffset(mAnimOfftime);
        startConsultAnimation();
        llBottonReward.startAnimation(animation);
        animation.setStartOffset(mAnimOfftime + 100);
        llReBotton.startAnimation(animation);
        animation.setStartOffset(mAnimOfftime + 300);
        ll_consult_sp.startAnimation(animation);
    }

    public void startConsultAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1f);
        alphaAnimation.setDuration(mAnimtime);
        // The consult row fades in from transparent while sliding up 400 px, both over mAnimtime,
        // combined in one AnimationSet.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 400, 0);
        animation.setDuration(mAnimtime);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(animation);
        llConsult.startAnimation(animationSet);
    }

    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress())
            return;
        super.onBackPressed();
    }

    @Override
    public void onDialogClick(int viewId) {
        // Both choices check login before opening a screen, and finish closes the menu afterwards,
        // even when the login check fails.
        switch (viewId) {
            case R.id.d_ll_pz:
                if (LoginUtils.isLogin(this)) {
                    Intent intent1 = new Intent(this, CreameActivity.class);
                    intent1.putExtra("needTiaoZhuan", "need");

                    startActivity(intent1);
                }
                break;
            case R.id.d_ll_pic:
                if (LoginUtils.isLogin(this)) {
                    Intent intent = new Intent(this, WxDemoActivity.class);
                    startActivity(intent);
                }
                break;

        }
        finish();
    }



    @OnClick({R.id.re_re_all, R.id.ll_consult, R.id.ll_botton_wiki, R.id.ll_botton_reward, R.id.ll_consult_sp})
    public void onViewClicked(View view) {

        // The intent is built up front, and each branch only adds its pager value.
        Intent intent = new Intent(ReleaseActivity.this, ReleaseWiKiActivity.class);
        switch (view.getId()) {
            case R.id.re_re_all:
                finish();
                return;
            case R.id.ll_consult:
                // 跳转到咨询
                intent.putExtra("pager", 1);
                break;
            case R.id.ll_consult_sp:
                // The video option skips the login and certification checks, and it returns before
                // finish, so the menu stays open beneath the new screen.
                Intent intenc = new Intent(ReleaseActivity.this, CreameActivity.class);
                intenc.putExtra("needTiaoZhuan", "need");
                intenc.putExtra("sign", 99);
                startActivity(intenc);
                return;
            case R.id.ll_botton_wiki:
                // 跳转到wiki百科
                intent.putExtra("pager", 2);
                break;
            case R.id.ll_botton_reward:
                intent.putExtra("pager", 3);
                // 跳转到悬赏
                break;
        }
        // Worked case: ll_botton_wiki with a certified user opens ReleaseWiKiActivity with pager
        // 2. An uncertified user gets a toast and AuthenticationActivity instead, and the menu
        // finishes either way.
        if (LoginUtils.isLogin(this)) {
            if (SPUserUtils.sharedInstance().getIs_audit() == AuditType.CERTIFIED) {
                startActivity(intent);
            } else {
                toast("认证后才可以发布");
                startActivity(new Intent(this, AuthenticationActivity.class));
            }
        }
        finish();
    }
}
