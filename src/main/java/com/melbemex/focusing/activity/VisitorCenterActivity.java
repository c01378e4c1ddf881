/*
 * Shows another user's profile to the signed-in visitor and lets them follow that user, message
 * them or open their posts. initView reads the profile owner's id, tunes the pull-zoom header and
 * calls getDetails. getDetails posts both ids; when the reply parses with status HTTP_SUCCESS it
 * is kept in data, and refreshUi fills the header while refreshBottom fills or hides four sample
 * sections. Click handlers read data, so they act only after such a reply and only for a logged-in
 * user. The follow state lives in is_guanzu: refreshUi seeds it from the server, and mGuanzhu
 * sends it and flips it on success.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.widget.PullZoomView;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.VisitorAdapter;
import com.melbemex.focusing.adapter.VisitorCenterAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseAppCompatActivity;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.bean.request.VisitorCenterModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.chatui.DemoHelper;
import com.melbemex.focusing.chatui.ui.ChatActivity;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LoginUtils;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

public class VisitorCenterActivity extends BaseAppCompatActivity {


    @Bind(R.id.pzv)
    PullZoomView pzv;
    @Bind(R.id.ll_v_left_b)
    LinearLayout llVLeftB;
    @Bind(R.id.imageView3)
    ImageView imageView3;
    @Bind(R.id.icon_head)
    CircleImageView iconHead;
    @Bind(R.id.icon_nick)
    TextView iconNick;
    @Bind(R.id.tv_vis_id)
    TextView tv_vis_id;
    @Bind(R.id.mine_title)
    ImageView mineTitle;
    @Bind(R.id.ll_v_cz)
    LinearLayout llVCz;
    @Bind(R.id.tv_mine_fans)
    TextView tvMineFans;
    @Bind(R.id.tv_vis_level)
    TextView tv_vis_level;
    @Bind(R.id.tv_mine_foucs)
    TextView tvMineFoucs;
    @Bind(R.id.tv_mine_collect)
    TextView tvMineCollect;
    @Bind(R.id.vis_address)
    TextView vis_address;

    @Bind(R.id.re_center_collect)
    RelativeLayout reCenterCollect;
    @Bind(R.id.img_tv_msg)
    ImageView imgTvMsg;
    @Bind(R.id.re_mine_titler)
    RelativeLayout reMineTitler;
    @Bind(R.id.btn_vis_guanzhu)
    Button btnVisGuanzhu;
    @Bind(R.id.visit_ll_add)
    LinearLayout visitLlAdd;
    @Bind(R.id.ll_mine_nicl)
    View llMineNicl;
    @Bind(R.id.tv_mine_glod)
    TextView tvMineGlod;
    @Bind(R.id.btn_vis_si)
    Button btnVisSi;
    @Bind(R.id.visitor_bottom2)
    LinearLayout visitorBottom2;

    @Bind(R.id.visitor_bottom)
    LinearLayout visitorBottom;
    /**
     * Fields numbered 1 to 4 belong to the four bottom sections filled by refreshBottom: 1
     * privacy, 2 hire, 3 baike, 4 info.
     */
    @Bind(R.id.item_type1)
    TextView itemType1;
    @Bind(R.id.tv_title1)
    TextView tvTitle1;
    @Bind(R.id.iv_imgs1)
    ImageView ivImgs1;
    @Bind(R.id.item_mine_video1)
    ImageView itemMineVideo1;
    @Bind(R.id.item_re1)
    RelativeLayout itemRe1;
    @Bind(R.id.item_tv_left_browse_num1)
    TextView itemTvLeftBrowseNum1;
    @Bind(R.id.item_tv_left_browse1)
    TextView itemTvLeftBrowse1;
    @Bind(R.id.tv_time1)
    TextView tvTime1;
    @Bind(R.id.item_tv_dp1)
    TextView itemTvDp1;
    @Bind(R.id.item_mine_delete1)
    ImageView itemMineDelete1;
    @Bind(R.id.item_vis1)
    LinearLayout itemVis1;
    @Bind(R.id.item_type2)
    TextView itemType2;
    @Bind(R.id.tv_title2)
    TextView tvTitle2;
    @Bind(R.id.iv_imgs2)
    ImageView ivImgs2;
    @Bind(R.id.item_mine_video2)
    ImageView itemMineVideo2;
    @Bind(R.id.item_re2)
    RelativeLayout itemRe2;
    @Bind(R.id.item_tv_left_browse_num2)
    TextView itemTvLeftBrowseNum2;
    @Bind(R.id.item_tv_left_browse2)
    TextView itemTvLeftBrowse2;
    @Bind(R.id.tv_time2)
    TextView tvTime2;
    @Bind(R.id.item_tv_dp2)
    TextView itemTvDp2;
    @Bind(R.id.item_mine_delete2)
    ImageView itemMineDelete2;
    @Bind(R.id.item_vis2)
    LinearLayout itemVis2;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.item_type3)
    TextView itemType3;
    @Bind(R.id.tv_title3)
    TextView tvTitle3;
    @Bind(R.id.iv_imgs3)
    ImageView ivImgs3;
    @Bind(R.id.item_mine_video3)
    ImageView itemMineVideo3;
    @Bind(R.id.item_re3)
    RelativeLayout itemRe3;
    @Bind(R.id.item_tv_left_browse_num3)
    TextView itemTvLeftBrowseNum3;
    @Bind(R.id.item_tv_left_browse3)
    TextView itemTvLeftBrowse3;
    @Bind(R.id.tv_time3)
    TextView tvTime3;
    @Bind(R.id.item_tv_dp3)
    TextView itemTvDp3;
    @Bind(R.id.item_mine_delete3)
    ImageView itemMineDelete3;
    @Bind(R.id.item_vis3)
    LinearLayout itemVis3;
    @Bind(R.id.item_type4)
    TextView itemType4;
    @Bind(R.id.tv_title4)
    TextView tvTitle4;
    @Bind(R.id.iv_imgs4)
    ImageView ivImgs4;
    @Bind(R.id.item_mine_video4)
    ImageView itemMineVideo4;
    @Bind(R.id.item_re4)
    RelativeLayout itemRe4;
    @Bind(R.id.item_tv_left_browse_num4)
    TextView itemTvLeftBrowseNum4;
    @Bind(R.id.item_tv_left_browse4)
    TextView itemTvLeftBrowse4;
    @Bind(R.id.tv_time4)
    TextView tvTime4;
    @Bind(R.id.item_tv_dp4)
    TextView itemTvDp4;
    @Bind(R.id.item_mine_delete4)
    ImageView itemMineDelete4;
    @Bind(R.id.item_vis4)
    LinearLayout itemVis4;


    VisitorCenterAdapter mAdapter;
    VisitorAdapter mAdapter2;
    /**
     * Id of the user whose profile is shown; it goes out as the "uid" request parameter.
     */
    private String cid = "";
    /**
     * Last parsed details reply, read by refreshUi, refreshBottom and every click action. Each
     * onSuccess replaces it even when the status is not HTTP_SUCCESS, and the click guard then
     * rejects it.
     */
    private VisitorCenterModel data;
    @Override
    public int setContentViewID() {
        return R.layout.activity_visitor_center;
    }

    @Override
    public void initView() {
        // getStringExtra yields null when the starting intent carries no "cid", replacing the
        // empty default.
        cid = getIntent().getStringExtra("cid");

        pzv.setIsParallax(false);
        pzv.setIsZoomEnable(true);
        pzv.setSensitive(2.6f);
        pzv.setZoomTime(500);
        // data is never null after this line, but its list is filled only by a reply with status 1,
        // which onViewClicked waits for.
        data = new VisitorCenterModel();
        System.out.println("访客中心到了");
        // The request is asynchronous; until its reply arrives the views show their layout
        // defaults, and every click except the back image does nothing.
        getDetails();

    }

    /**
     * Posts uid as the profile owner and vid as the current user; tag(this) lets OkGo cancel the
     * request by this activity's tag. With REQUEST_FAILED_READ_CACHE the network is tried first,
     * and a cached body is used only when that request fails.
     */
    private void getDetails(){

        OkGo.post(Api.GET_URL_VISTOR)
                .tag(this)
                .params("uid", cid)
                .params("vid", SPUserUtils.sharedInstance().getUid())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this,false) {
                    @Override
                    public void onSuccess(String t, Call call, Response response) {
                        super.onSuccess(t, call, response);
                        // If fromJson returns null, data becomes null; both the check below and
                        // the click guard test for that.
                        data = GsonUtil.fromJson(t, VisitorCenterModel.class);
                        System.out.println("访客中心 ========data==="+data);
                        // response is null when the data comes from the cache
                        Log.d("个人信息",t+"json为:"+(response != null ? response.body().toString() : ""));
                        // Any other status leaves the views as they were, while data still holds
                        // the rejected reply.
                        if(data != null && data.getStatus()==MyConstants.HTTP_SUCCESS){
                            refreshUi();

                        }

                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        // A cached body takes the same parse-and-check path as a network one.
                        onSuccess(s,call,null);
                    }

                });
    }


    /**
     * Dereferences data.getList().getUser() on nearly every line, so a success reply lacking the
     * list or the user throws here.
     */
    private void refreshUi(){

        // Seeds the follow flag from the server: 0 means not followed and shows 关注 (follow); any
        // other value shows 取消关注 (unfollow).
        is_guanzu = data.getList().getUser().getIs_focus();
        tv_vis_id.setText(data.getList().getUser().getUid());
        iconNick.setText(data.getList().getUser().getNickname());
        // gold_num is a format string filled with the wallet value.
        tvMineGlod.setText(String.format(getString(R.string.gold_num), data.getList().getUser().getWallet()));
        tv_vis_level.setText("等级:"+ data.getList().getUser().getLevel());
        // String.valueOf is needed because TextView.setText(int) would treat the number as a
        // string resource id.
        tvMineFans.setText(String.valueOf(data.getList().getUser().getFun()));
        tvMineFoucs.setText(String.valueOf(data.getList().getUser().getFocus()));
        tvMineCollect.setText(String.valueOf(data.getList().getUser().getFav()));
        // is_friend 1 labels the button 微聊 (chat), anything else 申请好友 (request friend). This sets
        // the label only: addContact chooses between chat and request from the local contact list.
        if (data.getList().getUser().getIs_friend()==1) {
            btnVisSi.setText("微聊");
        }else {
            btnVisSi.setText("申请好友");
        }

        // With no head picture URL, the layout's default image stays; a failed load shows
        // icon_mine_geren2, and a loaded picture is cropped to 100 by 100.
        if (!StringUtil.isNullOrEmpty(data.getList().getUser().getHeadpic())) {
            Picasso.with(this)
                    .load(data.getList().getUser().getHeadpic())
                    .resize(100, 100)
                    .centerCrop()
                    .error(R.drawable.icon_mine_geren2)
                    .into(iconHead);
        }
        if (is_guanzu==0) {
            btnVisGuanzhu.setText("关注");
        }else {
            btnVisGuanzhu.setText("取消关注");
        }

        refreshBottom();

    }




    /**
     * Shared handler for the four section items and both buttons; without a success reply in data
     * and a logged-in user, the click is ignored. Items 4, 3 and 2 open HeAllFocusActivity for the
     * shown user with page 1, 2 or 3, the matching typeID string, and that section's type label as
     * the title.
     */
    @OnClick({R.id.item_vis4,R.id.item_vis3,R.id.item_vis1, R.id.item_vis2, R.id.btn_vis_guanzhu, R.id.btn_vis_si})
    public void onViewClicked(View view) {
        if (data!=null&&data.getStatus()==MyConstants.HTTP_SUCCESS&&LoginUtils.isLogin(this)) {
            switch (view.getId()) {

                case R.id.item_vis4:
                    Intent tb = new Intent(this, HeAllFocusActivity.class);
                    tb.putExtra("ID",data.getList().getUser().getUid());
                    tb.putExtra("page",1);
                    tb.putExtra("typeID","1");
                    tb.putExtra("TitleName",itemType4.getText().toString());
                    startActivity(tb);
                    break;
                case R.id.item_vis3:
                    Intent h = new Intent(this, HeAllFocusActivity.class);
                    h.putExtra("ID",data.getList().getUser().getUid());
                    h.putExtra("page",2);
                    h.putExtra("typeID","2");
                    h.putExtra("TitleName",itemType3.getText().toString());
                    startActivity(h);
                    break;
                case R.id.item_vis1:
                    // The privacy section goes through the same friend checks as chat before
                    // PrivateActivity opens.
                    addprivate(data.getList().getUser().getUid());
                    break;
                case R.id.item_vis2:
                    Intent f = new Intent(this, HeAllFocusActivity.class);
                    f.putExtra("ID",data.getList().getUser().getUid());
                    f.putExtra("page",3);
                    f.putExtra("typeID","3");
                    // Only the hire section passes noclick true.
                    f.putExtra("noclick",true);
                    f.putExtra("TitleName",itemType2.getText().toString());
                    startActivity(f);
                    break;
                case R.id.btn_vis_guanzhu:
                    //关注或取消关注
                    mGuanzhu();
                    break;
                case R.id.btn_vis_si:
                    addContact(data.getList().getUser().getUid());
                    break;
            }
        }


    }

    /**
     * Gates messaging by contact status. Messaging yourself shows not_add_myself; a contact on the
     * block list shows user_already_in_contactlist and stops; any other contact opens ChatActivity
     * with chatType 1; a non-contact opens ChatVerificationSendActivity with type 0 to send a
     * request.
     */
    public void addContact(String userId) {
        if(EMClient.getInstance().getCurrentUser().equals(userId)){
            new EaseAlertDialog(this, R.string.not_add_myself).show();
            return;
        }

        if(DemoHelper.getInstance().getContactList().containsKey(userId)){
            //let the user know the contact already in your contact list
            if(EMClient.getInstance().contactManager().getBlackListUsernames().contains(userId)){
                new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
                return;
            }
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("chatType",1);
            // userId and chattitle come from data rather than the parameter; onViewClicked passes
            // that same uid.
            intent.putExtra("userId", data.getList().getUser().getUid());
            intent.putExtra("chattitle",data.getList().getUser().getNickname());
            startActivity(intent);

        }else {
            Intent intent = new Intent(this, ChatVerificationSendActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("chatid", userId);
            startActivity(intent);
        }

    }
    /**
     * Runs the same self, contact and block-list checks as addContact, but a contact opens
     * PrivateActivity with the user's uid as "cid" instead of a chat.
     */
    public void addprivate(String userId) {
        if(EMClient.getInstance().getCurrentUser().equals(userId)){
            new EaseAlertDialog(this, R.string.not_add_myself).show();
            return;
        }

        if(DemoHelper.getInstance().getContactList().containsKey(userId)){
            //let the user know the contact already in your contact list
            if(EMClient.getInstance().contactManager().getBlackListUsernames().contains(userId)){
                new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
                return;
            }
            Intent intent = new Intent(this, PrivateActivity.class);
            intent.putExtra("cid",data.getList().getUser().getUid());
            startActivity(intent);

        }else {
            Intent intent = new Intent(this, ChatVerificationSendActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("chatid", userId);
            startActivity(intent);
        }

    }
    /**
     * 0 means not followed. The flag is sent as is_qx and flipped only after the server reports
     * success, so the flag and the button label change together, and a rejected request changes
     * neither.
     */
    private int is_guanzu = 0;
    /**
     * Example: with is_guanzu 0 the post sends is_qx 0; a reply with status HTTP_SUCCESS sets
     * is_guanzu to 1 and the label to 取消关注, so the next tap sends is_qx 1.
     */
    private void mGuanzhu() {
        OkGo.post(Api.GET_URL_guanzhu)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("cid", data.getList().getUser().getUid())
                .params("is_qx", is_guanzu)
                .execute(new CacheCallBack(this,false) {
                    @Override
                    public void onSuccess(String t, Call call, Response response) {

                        RequestModel model = GsonUtil.fromJson(t, RequestModel.class);
                        if (model.getStatus()==MyConstants.HTTP_SUCCESS) {
                            if (is_guanzu==0){
                                is_guanzu = 1;
                                btnVisGuanzhu.setText("取消关注");
                            }else {
                                is_guanzu =0;
                                btnVisGuanzhu.setText("关注");
                            }

                        }
                        // The server's info text is shown whether or not the status was a success.
                        toast(model.getInfo());


                    }

                    // Only defers to CacheCallBack's error handling; the flag and the label stay
                    // unchanged.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Bound to img_tv_msg; it closes the screen and, unlike the View overload, makes no data or
     * login check.
     */
    @OnClick(R.id.img_tv_msg)
    public void onViewClicked() {
        finish();
    }

    // Fills the four bottom sections (privacy, hire, baike, info) or hides the empty ones
    private void refreshBottom(){

        // Each case runs once, in order 0 to 3, the same as four blocks one after another; case i
        // fills the views numbered i+1.
        for (int i=0;i<4;i++) {
            switch (i) {
                case 0:
                    // A section counts as present only when its bean exists and its id is
                    // non-empty; otherwise the whole item is set to GONE. Nothing here sets an
                    // item back to VISIBLE, so a later refresh with data would leave a hidden
                    // section hidden.
                    if (data.getList().getPrivacy() != null && !StringUtil.isNullOrEmpty(data.getList().getPrivacy().getId())) {
                        VisitorCenterModel.ListBean.PrivacyBean privateBean = data.getList().getPrivacy();
                        tvTitle1.setText(privateBean.getTitle());
                        // tvTime1 receives the cnum count, not a time; String.valueOf keeps
                        // setText from treating the number as a resource id.
                        tvTime1.setText(String.valueOf(privateBean.getCnum()));
                        itemTvLeftBrowseNum1.setText(String.valueOf(privateBean.getClick()));
                        // Only the first image is shown; a null or empty list still calls
                        // GlideUtils.load, with an empty path.
                        if (privateBean.getImgs()!=null&&privateBean.getImgs().size()!=0) {
                            GlideUtils.load(this, privateBean.getImgs().get(0), ivImgs1);
                        }else {
                            GlideUtils.load(this, "", ivImgs1);
                        }
                    } else {
                        itemVis1.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (data.getList().getHire()!= null && !StringUtil.isNullOrEmpty(data.getList().getHire().getId())) {
                        VisitorCenterModel.ListBean.HireBean hireBean = data.getList().getHire();
                        tvTitle2.setText(hireBean.getTitle());
                        tvTime2.setText(String.valueOf(hireBean.getCnum()));
                        itemTvLeftBrowseNum2.setText(String.valueOf(hireBean.getClick()));
                        if (hireBean.getImgs()!=null&&hireBean.getImgs().size()!=0) {
                            GlideUtils.load(this, hireBean.getImgs().get(0), ivImgs2);
                        }else {
                            GlideUtils.load(this, "", ivImgs2);
                        }
                    } else {
                        itemVis2.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (data.getList().getBaike() != null && !StringUtil.isNullOrEmpty(data.getList().getBaike().getId())) {
                        VisitorCenterModel.ListBean.BaikeBean baikeBean = data.getList().getBaike();
                        tvTitle3.setText(baikeBean.getTitle());
                        // The baike section shows no cnum, so its time and dp views are hidden
                        // instead of filled.
                        tvTime3.setVisibility(View.GONE);
                        itemTvDp3.setVisibility(View.GONE);
                        itemTvLeftBrowseNum3.setText(String.valueOf(baikeBean.getClick()));
                        if (baikeBean.getImgs()!=null&&baikeBean.getImgs().size()!=0) {
                            GlideUtils.load(this, baikeBean.getImgs().get(0), ivImgs3);
                        }else {
                            GlideUtils.load(this, "", ivImgs3);
                        }
                    } else {
                        itemVis3.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    // The info section is tested by getVid, not by getId as the other three
                    // sections are.
                    if (data.getList().getInfo() != null && !StringUtil.isNullOrEmpty(data.getList().getInfo().getVid())) {
                        VisitorCenterModel.ListBean.InfoBean infoBean = data.getList().getInfo();
                        tvTitle4.setText(infoBean.getTitle());
                        tvTime4.setText(String.valueOf(infoBean.getCnum()));
                        itemTvLeftBrowseNum4.setText(String.valueOf(infoBean.getClick()));
                        if (infoBean.getImgs()!=null&&infoBean.getImgs().size()!=0) {
                            GlideUtils.load(this, infoBean.getImgs().get(0), ivImgs4);
                        }else {
                            GlideUtils.load(this, "", ivImgs4);
                        }
                    } else {
                        itemVis4.setVisibility(View.GONE);
                    }
                    break;

            }

        }

    }


}
