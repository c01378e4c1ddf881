/*
 * Shows the current user's profile screen and routes its taps. initView tunes the pull-zoom header
 * and registers with EventBus. It then either blocks taps when not logged in or, when a sign key
 * and a stored mobile exist, lays a PassWordFragment over the screen under the tag "comment".
 * getUserMsg runs from initView when logged in, on every onResume and on refresh events. It posts
 * the uid, keeps the parsed reply in data, fills the views through refreshUi and copies the fields
 * into SPUserUtils, falling back to a cached reply when the request fails. The canClick flag,
 * toggled by initView, onMessageEvent and onPassEvent, decides whether onViewClicked opens an
 * activity or the invitation-code dialog whose input goes to getInvitationTimeText.
 */
package com.melbemex.focusing.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.widget.PullZoomView;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.MyApplication;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.AboutUsActivity;
import com.melbemex.focusing.activity.CreameActivity;
import com.melbemex.focusing.activity.FocusAndFensActivity;
import com.melbemex.focusing.activity.HistoryPayActivity;
import com.melbemex.focusing.activity.InvitationActivity;
import com.melbemex.focusing.activity.MsgActivity;
import com.melbemex.focusing.activity.MyCenterActivity;
import com.melbemex.focusing.activity.MyWalletActivity;
import com.melbemex.focusing.activity.PassWordChangeActivity;
import com.melbemex.focusing.activity.PresentRecordActivity;
import com.melbemex.focusing.activity.PrivateActivity;
import com.melbemex.focusing.activity.WalletGoldAddActivity;
import com.melbemex.focusing.activity.sproduct.YouListActivity;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseFragment;
import com.melbemex.focusing.bean.Event.PassWordEvent;
import com.melbemex.focusing.bean.Event.RefreshMineEvent;
import com.melbemex.focusing.bean.JonBean;
import com.melbemex.focusing.bean.request.GetUserModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.enums.AuditType;
import com.melbemex.focusing.imagepicker.wxdemo.WxDemoActivity;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LoginUtils;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserTime;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.melbemex.focusing.widget.InvitationShareDialog;
import com.melbemex.focusing.widget.invitationDialog;
import com.squareup.picasso.Picasso;
import com.wevey.selector.dialog.SelectDialogInterface;
import com.wevey.selector.dialog.TipsDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    /**
     * Latest parsed reply from getUserMsg. It is null until the first reply arrives, and refreshUi
     * reads it only on its logged-in branch.
     */
    private GetUserModel data;
    @Bind(R.id.icon_head)
    CircleImageView iconHead;
    @Bind(R.id.icon_nick)
    TextView iconNick;
    @Bind(R.id.img_tv_msg)
    ImageView imgTvMsg;
    @Bind(R.id.iv_mine_l1)
    ImageView ivMineL1;
    @Bind(R.id.iv_mine_l2)
    ImageView ivMineL2;
    @Bind(R.id.iv_mine_l3)
    ImageView ivMineL3;
    @Bind(R.id.iv_mine_l4)
    ImageView ivMineL4;
    @Bind(R.id.iv_mine_l5)
    ImageView ivMineL5;
    @Bind(R.id.iv_mine_l6)
    ImageView ivMineL6;
    @Bind(R.id.iv_mine_l7)
    ImageView ivMineL7;
    @Bind(R.id.ll_mine_nicl)
    LinearLayout llMineNicl;
    @Bind(R.id.mine_title)
    ImageView mineTitle;
    @Bind(R.id.pzv)
    PullZoomView pzv;
    @Bind(R.id.re_center_collect)
    RelativeLayout reCenterCollect;
    @Bind(R.id.re_mine_click1)
    RelativeLayout reMineClick1;
    @Bind(R.id.re_mine_click2)
    RelativeLayout reMineClick2;
    @Bind(R.id.re_mine_click3)
    RelativeLayout reMineClick3;
    @Bind(R.id.re_mine_click4)
    RelativeLayout reMineClick4;
    @Bind(R.id.re_mine_click5)
    RelativeLayout reMineClick5;
    @Bind(R.id.re_mine_click6)
    RelativeLayout reMineClick6;
    @Bind(R.id.re_mine_click7)
    RelativeLayout reMineClick7;
    @Bind(R.id.re_mine_titler)
    RelativeLayout reMineTitler;
    @Bind(R.id.scor_m_sui)
    LinearLayout scorMSui;
    @Bind(R.id.tv_mine_jingyan)
    TextView tvMineJingyan;
    @Bind(R.id.tv_mine_collect)
    TextView tvMineCollect;
    @Bind(R.id.tv_mine_content1)
    TextView tvMineContent1;
    @Bind(R.id.tv_mine_content2)
    TextView tvMineContent2;
    @Bind(R.id.tv_mine_content3)
    TextView tvMineContent3;
    @Bind(R.id.tv_mine_content4)
    TextView tvMineContent4;
    @Bind(R.id.tv_mine_content5)
    TextView tvMineContent5;
    @Bind(R.id.tv_mine_content6)
    TextView tvMineContent6;
    @Bind(R.id.tv_mine_content7)
    TextView tvMineContent7;
    @Bind(R.id.tv_mine_fans)
    TextView tvMineFans;
    @Bind(R.id.tv_mine_foucs)
    TextView tvMineFoucs;
    @Bind(R.id.tv_mine_level)
    TextView tvMineLevel;
    @Bind(R.id.tv_mine_level2)
    TextView tvMineLevel2;
    @Bind(R.id.tv_mine_right2)
    ImageView tvMineRight2;
    @Bind(R.id.tv_mine_sui)
    TextView tvMineSui;
    @Bind(R.id.tv_mine_video)
    TextView tvMineVideo;
    /**
     * The gold text is set twice: from the stored wallet in initView, then from the server value
     * in refreshUi.
     */
    @Bind(R.id.tv_mine_glod)
    TextView tv_mine_glod;
    /**
     * Gate for onViewClicked. It is cleared when no one is logged in or while the PassWordFragment
     * overlay is shown, and set again by a password event (or a refresh event that shows no overlay).
     */
    private boolean canClick = true;
    /**
     * Holds the invitation timestamp and first-run flag. onViewClicked reads them to decide
     * whether to show the invitation dialog, and getInvitationTimeText writes them after a
     * successful submission.
     */
    SPUserTime spUserTime;
    public MineFragment() {
        // Fetched at construction, so it is set before any click handler can run.
        spUserTime = SPUserTime.nInstance();
    }
    @Override
    protected int setContentView() {
        // Layout for this fragment; it must contain every id the binder requires, plus
        // mine_fragment, the container the overlay is added to.
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        // Shows the locally stored wallet at once, before getUserMsg answers; gold_num is a format
        // string with one slot for that value.
        tv_mine_glod.setText(String.format(getString(R.string.gold_num), SPUserUtils.sharedInstance().getWallet()));
        pzv.setIsParallax(false);//设置不要视差效果
        pzv.setIsZoomEnable(true);//设置可以上拉放大
        pzv.setSensitive(2.6f);//设置放大敏感度
        pzv.setZoomTime(500);//设置松手后回弹时间
        // Registering lets onMessageEvent and onPassEvent receive events, both delivered on the
        // main thread because they touch views and child fragments.
        EventBus.getDefault().register(this);
        // Logged in: fetch the profile and possibly add the overlay. Logged out: add no overlay
        // and block taps.
        if (LoginUtils.isLogin(getActivity())) {
            getUserMsg();
            if (LoginUtils.isHaveSingnKey()) {
                try {
                    // An empty or null mobile leaves canClick at its default true and adds no
                    // overlay. Any exception in this block is caught and ignored.
                    if (StringUtil.isNullOrEmpty(SPUserUtils.sharedInstance().getMobile())) {
                    } else {
                        // Cleared before the transaction is committed, so taps are already blocked
                        // while the overlay is pending.
                        canClick = false;
                        FragmentManager manager = getChildFragmentManager();
                        FragmentTransaction ft = manager.beginTransaction();
                        // The "comment" tag is how onMessageEvent avoids a second overlay and how
                        // onPassEvent finds the one to remove.
                        ft.add(R.id.mine_fragment, new PassWordFragment(), "comment");
                        ft.commit();
                    }
                } catch (Exception e) {

                }
            }
        } else {
            // Not logged in: every tap goes to the else branch of onViewClicked.
            canClick = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile on every resume, so values changed in the activities opened from
        // this screen show on return.
        getUserMsg();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMineEvent event) {
        // Only events whose getPosition() is true act; false ones are ignored and not even logged.
        if (event.getPosition()) {
            // Uses the no-argument isLogin, unlike initView and onViewClicked, which pass the
            // activity.
            if (LoginUtils.isLogin()) {
                // Taps are enabled, and blocked again below when the overlay is shown, as in
                // initView.
                canClick = true;
                getUserMsg();
                if (LoginUtils.isHaveSingnKey()) {
                    try {
                        if (StringUtil.isNullOrEmpty(SPUserUtils.sharedInstance().getMobile())) {

                        } else {
                            canClick = false;
                            FragmentManager manager = getChildFragmentManager();
                            // Same "comment" tag as in initView; an overlay already shown is kept,
                            // since onPassEvent removes one.
                            if (manager.findFragmentByTag("comment") == null) {
                                FragmentTransaction ft = manager.beginTransaction();
                                ft.add(R.id.mine_fragment, new PassWordFragment(), "comment");
                                ft.commit();
                            }

                        }
                    } catch (Exception e) {
                    }
                }
            } else {
                // Logged out: block taps and let refreshUi take its logged-out branch, which
                // resets the labels and head image without reading data.
                canClick = false;
                refreshUi();
            }
            Logger.d("onMessageEvent: 刷新");

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassEvent(PassWordEvent event) {
        // Events whose isNeedRefresh() is false leave the taps and the overlay unchanged.
        if (event.isNeedRefresh()) {
            hintKbTwo();
            // Taps come back at once; the overlay removal below is committed asynchronously and
            // takes effect afterwards.
            canClick = true;
            FragmentManager fragmentManager = getChildFragmentManager();
            // findFragmentByTag returns only one match; onMessageEvent adds no second overlay.
            Fragment mFragment = fragmentManager.findFragmentByTag("comment");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(mFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Lists the same 23 ids the binder wires. An id with no case below, re_mine_click7, passes the
     * canClick check and does nothing.
     */
    @OnClick({R.id.icon_head, R.id.tv_mine_sui, R.id.img_mine_center, R.id.fragment_mine_fans, R.id.tv_mine_video, R.id.re_mine_click7, R.id.re_mine_click3, R.id.re_mine_click4, R.id.re_mine_click8, R.id.re_mine_click5,
            R.id.re_mine_click_invitation, R.id.re_center_collect, R.id.re_mine_click2, R.id.icon_nick, R.id.re_mine_click1, R.id.fragment_mine_focus,
            R.id.re_center_click5, R.id.mine_chongzhi, R.id.re_center_click_you, R.id.img_tv_msg, R.id.re_center_click10, R.id.re_mine_click_yqm, R.id.re_mine_click6})
    public void onViewClicked(View view) {
        // With canClick false no activity or dialog opens; the tap only reaches the login check in
        // the else branch.
        if (canClick) {
            switch (view.getId()) {
                case R.id.tv_mine_sui:
                    startActivity(new Intent(getActivity(), WxDemoActivity.class));
                    break;
                case R.id.tv_mine_video:
                    Intent intent = new Intent(getActivity(), CreameActivity.class);
                    // Passes needTiaoZhuan with the value "need" to CreameActivity.
                    intent.putExtra("needTiaoZhuan","need");
                    startActivity(intent);
                    break;
                case R.id.re_mine_click1:
                    startActivity(new Intent(getActivity(), PrivateActivity.class));
                    break;
                case R.id.re_center_click_you:
                    startActivity(new Intent(getActivity(), YouListActivity.class));
                    break;
                case R.id.re_center_click5:
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                    break;
                case R.id.re_center_click10:
                    startActivity(new Intent(getActivity(), PresentRecordActivity.class));
                    break;
                case R.id.re_mine_click2:
                    // Opens MyCenterActivity only when isLogin(getActivity()) holds, the same rule
                    // as the head and nickname case.
                    if (LoginUtils.isLogin(getActivity())) {
                        startActivity(new Intent(getActivity(), MyCenterActivity.class));
                    }
                    break;
                case R.id.re_mine_click3:
                    // HistoryPayActivity opens with a pager extra chosen by row: click3 gives 1,
                    // click4 gives 2, re_center_collect and click8 give 3, click5 gives 4.
                    startActivity(new Intent(getActivity(), HistoryPayActivity.class).putExtra("pager", 1));
                    break;
                case R.id.re_mine_click4:
                    startActivity(new Intent(getActivity(), HistoryPayActivity.class).putExtra("pager", 2));
                    break;
                case R.id.re_center_collect:
                case R.id.re_mine_click8:
                    startActivity(new Intent(getActivity(), HistoryPayActivity.class).putExtra("pager", 3));
                    break;
                case R.id.re_mine_click5:
                    startActivity(new Intent(getActivity(), HistoryPayActivity.class).putExtra("pager", 4));
                    break;
                case R.id.re_mine_click_yqm:
                    //邀请码
                    if (!TextUtils.isEmpty(SPUserUtils.sharedInstance().getUid())) {
                        if (TextUtils.isEmpty(SPUserUtils.sharedInstance().getMcode())){
                            // Current time, with no leading zeros in month and day. It is passed
                            // on unchanged and stored as the new timestamp if the submission
                            // succeeds.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
                            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                            final String time = formatter.format(curDate);
                            // With no stored timestamp nothing happens at all: no dialog and no
                            // toast.
                            if (!TextUtils.isEmpty(spUserTime.getIsTime())) {
                                try {
                                    // jisuan compares the stored timestamp with the current time.
                                    // When it returns true, the dialog shows only while isFirstRun
                                    // is false; when it returns false, the dialog shows regardless
                                    // of that flag.
                                    boolean is = MyApplication.jisuan(spUserTime.getIsTime(), time);
                                    Logger.d("邀请码保存的日期:" + spUserTime.getIsTime() + "当前日期：" + time);
                                    if (is) {
                                        // isFirstRun becomes true after a successful submission in
                                        // getInvitationTimeText, which keeps this branch from
                                        // showing the dialog again.
                                        if (!spUserTime.isFirstRun()) {
                                            final invitationDialog dialog = new invitationDialog(getActivity());
                                            // The close control only dismisses. The next control
                                            // submits the trimmed input with the time captured
                                            // above, then dismisses before any reply arrives.
                                            dialog.getText_clole().setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.getTect_next().setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Logger.d("邀请码显示没有超过时间：" + spUserTime.getIsTime() + "是否：" + spUserTime.isFirstRun());
                                                    getInvitationTimeText(dialog.getEd_text().getText().toString().trim(), time);
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialog.show();

                                        }



                                    } else {
                                    // Same dialog as above, without the first-run check.
                                    final invitationDialog dialog = new invitationDialog(getActivity());
                                    dialog.getText_clole().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.getTect_next().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Logger.d("邀请码显示过超后时间：" + spUserTime.getIsTime() + "是否：" + spUserTime.isFirstRun());
                                            getInvitationTimeText(dialog.getEd_text().getText().toString().trim(), time);
                                            dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }

                                } catch (Exception e) {
                                    // A failure in the comparison or while building the dialog is
                                    // printed, and the tap ends there.
                                    e.printStackTrace();
                                }
                            }
                        }else{
                            // mcode is already set: tell the user a code was filled in and show no
                            // dialog.
                            toast("你已填写过邀请码...");
                        }
                    }
                    break;

                case R.id.re_mine_click_invitation:
                    startActivity(new Intent(getActivity(), InvitationActivity.class));
                    break;
                case R.id.re_mine_click6:
                    startActivity(new Intent(getActivity(), AboutUsActivity.class));
                    break;
                case R.id.img_tv_msg:
                    startActivity(new Intent(getActivity(), MsgActivity.class));
                    break;
                case R.id.mine_chongzhi:
                    startActivity(new Intent(getActivity(), WalletGoldAddActivity.class).putExtra("wallType", 1));
                    break;
                case R.id.fragment_mine_fans:
                    Intent intent1 = new Intent(getActivity(), FocusAndFensActivity.class);
                    intent1.putExtra("title", "粉丝");
                    startActivity(intent1);
                    break;
                case R.id.fragment_mine_focus:
                    Intent intent2 = new Intent(getActivity(), FocusAndFensActivity.class);
                    intent2.putExtra("title", "关注");
                    startActivity(intent2);
                    break;
                //点击我的头像
                case R.id.icon_head:
                case R.id.icon_nick:
                case R.id.img_mine_center:
                    if (LoginUtils.isLogin(getActivity())) {
                        startActivity(new Intent(getActivity(), MyCenterActivity.class));
                    }
                    break;
            }

        } else {
            // The result is discarded; nothing else happens while taps are blocked.
            LoginUtils.isLogin(getActivity());
        }

    }


    /**
     * 获取用户信息
     */


    public void getUserMsg() {
        // Posts the stored uid, tagged with the activity so OkGo can cancel the request by that
        // tag. With REQUEST_FAILED_READ_CACHE the network is tried first, and the cached reply is
        // used only when that fails.
        OkGo.post(Api.GET_URL_getUser).tag(getActivity())
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(getActivity(), false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        Logger.d("用户信息：" + responseData);
                        // The parsed reply replaces data even when the status is not 1; only
                        // status 1 refreshes the views and stores the fields.
                        data = GsonUtil.fromJson(responseData, GetUserModel.class);
                        if (data.getStatus() == 1) {
                            // refreshUi reads data, not the preferences, so calling it before the
                            // fields are saved still shows the new values.
                            refreshUi();
                            // Copies the user fields into SPUserUtils and persists them with
                            // savePreferences. initView reads the wallet from this store, and the
                            // invitation flow reads uid and mcode from it.
                            SPUserUtils config = SPUserUtils.sharedInstance();
                            config.setUid(data.getList().getUid());
                            config.setNickname(data.getList().getNickname());
                            config.setMobile(data.getList().getMobile());
                            config.setHeadpic(data.getList().getHeadpic());
                            config.setSex(data.getList().getSex());
                            config.setExps(data.getList().getExps());
                            config.setWallet(data.getList().getWallet());
                            config.setLevel(data.getList().getLevel());
                            config.setIs_audit(data.getList().getIs_audit());
                            config.setAudit_type(data.getList().getAudit_type());
                            config.setFocus(data.getList().getFocus());
                            config.setFun(data.getList().getFun());
                            config.setFav(data.getList().getFav());
                            config.setBirthdate(data.getList().getBirthdate());
                            config.setScores(data.getList().getScores());
                            config.setFee(data.getList().getFee());
                            config.setRet(data.getList().getRet());
                            config.setSignkey(data.getList().getSignkey());
                            config.setYcode(data.getList().getYcode());
                            config.setMcode(data.getList().getMcode());
                            config.savePreferences();
                        }
                    }

                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        // A cached reply is replayed through onSuccess with a null Response, so it
                        // updates the views and stored fields like a live reply.
                        this.onSuccess(responseData, call, null);
                    }
                });
    }

    /**
     * Fills the header from data when logged in, or resets it to defaults otherwise. Any
     * exception, such as data still being null, is swallowed, and the remaining updates are
     * skipped.
     */
    private void refreshUi() {
        try {
            if (LoginUtils.isLogin()) {
                iconNick.setText(data.getList().getNickname());
                tv_mine_glod.setText(String.format(getString(R.string.gold_num), data.getList().getWallet()));
                tvMineLevel.setText("等级: " + data.getList().getLevel());
                tvMineJingyan.setText("经验值: " + data.getList().getExps());
                tvMineLevel2.setText(":" + data.getList().getScores());
                tvMineFans.setText(String.valueOf(data.getList().getFun()));
                tvMineFoucs.setText(String.valueOf(data.getList().getFocus()));
                tvMineCollect.setText(String.valueOf(data.getList().getFav()));
                // The head picture is resized to 100 by 100 and centre-cropped, and the default
                // head image replaces it when loading fails.
                Picasso.with(getActivity()).load(data.getList().getHeadpic()).resize(100, 100).centerCrop().error(R.drawable.icon_mine_geren2).into(iconHead);
                // Badge: audit_type 0 with a CERTIFIED status shows icon_gr, and audit_type 1 with
                // CERTIFIED shows icon_qy. An uncertified status hides it, and any other
                // audit_type leaves the badge as it was.
                if (data.getList().getAudit_type() == 0) {
                    if (data.getList().getIs_audit() == AuditType.CERTIFIED) {
                        mineTitle.setVisibility(View.VISIBLE);
                        mineTitle.setBackgroundResource(R.drawable.icon_gr);
                    } else {
                        mineTitle.setVisibility(View.GONE);
                    }
                } else if (data.getList().getAudit_type() == 1) {
                    if (data.getList().getIs_audit() == AuditType.CERTIFIED) {
                        mineTitle.setVisibility(View.VISIBLE);
                        mineTitle.setBackgroundResource(R.drawable.icon_qy);
                    } else {
                        mineTitle.setVisibility(View.GONE);
                    }
                }
            } else {
                // Logged-out defaults: empty name and gold, level Lv0, zero counts, no badge and
                // the default head image. data is not read here, so this branch works before any
                // reply.
                iconNick.setText("");
                tv_mine_glod.setText("");
                tvMineLevel.setText("等级:Lv0");
                tvMineLevel2.setText("0");
                tvMineFans.setText("0");
                tvMineFoucs.setText("0");
                tvMineCollect.setText("0");
                mineTitle.setVisibility(View.GONE);
                Picasso.with(getActivity()).load(R.drawable.icon_mine_geren2).into(iconHead);
            }
        } catch (Exception e) {

        }

    }


    /**
     * Builds and shows a two-button tip asking for a personal protection code. The left and close
     * buttons only dismiss; the right one opens PassWordChangeActivity with the passcenter extra
     * and then dismisses.
     */
    private void initNormalDialog(Context context) {
        TipsDialog.Builder builder = new TipsDialog.Builder(context)
                .setTitleVisible(false)
                .setTitleText("提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("请设置个人保护码")
                .setBid(true)//点击dialog提示框外面时，弹窗是否消失
                .setSingleMode(false)
                .setContentTextColor(R.color.black_light)
                .setLeftButtonTextColor(R.color.black_light)
                .setRightButtonTextColor(R.color.colorPrimary)
                .setOnclickListener(new SelectDialogInterface.OnLeftAndRightClickListener<TipsDialog>() {
                    @Override
                    public void clickLeftButton(TipsDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(TipsDialog dialog, View view) {
                        Intent intent = new Intent(getActivity(), PassWordChangeActivity.class);
                        intent.putExtra("passcenter", "创建隐私保护码");
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void clickColseButton(TipsDialog dialog, View view) {
                        dialog.dismiss();

                    }
                })
                .setSingleListener(new SelectDialogInterface.OnSingleClickListener<TipsDialog>() {
                    @Override
                    public void clickJustOneleButton(TipsDialog dialog, View view) {

                    }
                });
        TipsDialog dialog = builder.build();
        dialog.show();


    }


    /**
     * Submits the code typed in the invitation dialog; time is the timestamp taken when the
     * invitation row was tapped.
     */
    private void getInvitationTimeText(String imString, final String time) {
        // Empty input makes no request and only shows a toast.
        if (!TextUtils.isEmpty(imString)) {
            // GET with the uid and the code as ycode, tagged with this fragment.
            OkGo.get(Api.GET_URL_SET_CODE)
                    .tag(this)
                    .params("uid", SPUserUtils.sharedInstance().getUid())
                    .params("ycode", imString)
                    .execute(new CacheCallBack(getActivity(), false) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            super.onSuccess(s, call, response);
                            Logger.d("邀请吗返回:" + s);
                            JonBean data = GsonUtil.fromJson(s, JonBean.class);
                            // Status 1 marks the code as submitted: the first-run flag and
                            // timestamp are set and persisted, then the share dialog shows the
                            // points, for example getSocre of 20 shows "+20".
                            if (data.getStatus() == 1) {
                                spUserTime.setFirstRun(true);
                                spUserTime.setIsTime(time);
                                spUserTime.savePreferences();
                                InvitationShareDialog dialog = new InvitationShareDialog(getActivity());
                                dialog.getTv_jifen().setText("+" + data.getSocre());
                                dialog.show();
                            } else {
                                // Any other status shows the server's info text and leaves the
                                // stored flag and timestamp unchanged.
                                toast(data.getInfo());
                            }

                        }
                    });
        } else {
            toast("邀请码不可为空!");
        }
    }
}
