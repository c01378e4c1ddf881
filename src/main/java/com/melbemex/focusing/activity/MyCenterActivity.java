/*
 * Shows the signed-in user's profile and lets them change nickname, birthdate, sex and avatar,
 * send the changes to the server, open related screens and log out. initView fills the labels from
 * the SPUserUtils preferences. Until rightAction calls editUserMsg, edits change only the labels,
 * the sex field and selImageList; editUserMsg checks the labels, posts them to
 * Api.GET_URL_EDITUSER and on success saves the returned user to preferences. Every bound click
 * arrives in onViewClicked and is dispatched by view id, the picker and nickname screens answer
 * through onActivityResult, and closing the screen posts RefreshMineEvent.
 */
package com.melbemex.focusing.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.hyphenate.EMCallBack;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.RefreshMineEvent;
import com.melbemex.focusing.bean.LoginBean;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.chatui.DemoHelper;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.enums.AuditType;
import com.melbemex.focusing.enums.SexType;
import com.melbemex.focusing.utils.GlideImageLoaderWx;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LoginUtils;
import com.melbemex.focusing.utils.MyAnimationError;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.utils.ContentAdapter;
import com.weavey.utils.ContentItemListener;
import com.wevey.selector.dialog.ListDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyCenterActivity extends BaseActivity {
    @Bind(R.id.tv_status_bar)
    TextView tvStatusBar;
    @Bind(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @Bind(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @Bind(R.id.left_view)
    RelativeLayout leftView;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.right_view)
    RelativeLayout rightView;
    @Bind(R.id.toobar_view)
    RelativeLayout toobarView;
    @Bind(R.id.toolbar_main)
    LinearLayout toolbarMain;

    @Bind(R.id.tv_center_name)
    TextView tvCenterName;
    @Bind(R.id.tv_center_gold)
    TextView tvCenterGold;
    @Bind(R.id.tv_center_golds)
    TextView tvCenterGolds;
    @Bind(R.id.iv_level)
    TextView ivLevel;
    @Bind(R.id.iv_center_l2)
    ImageView ivCenterL2;
    @Bind(R.id.tv_center_content2)
    TextView tvCenterContent2;
    @Bind(R.id.tv_center_right2)
    ImageView tvCenterRight2;
    @Bind(R.id.tv_center_level)
    TextView tvCenterLevel;
    /**
     * reCenterClick1 to reCenterClick3 also serve as targets for the error animation in
     * editUserMsg when their value is empty.
     */
    @Bind(R.id.re_center_click1)
    RelativeLayout reCenterClick1;
    @Bind(R.id.iv_center_l3)
    ImageView ivCenterL3;
    @Bind(R.id.tv_center_content3)
    TextView tvCenterContent3;
    @Bind(R.id.iv_center_right2)
    ImageView ivCenterRight2;
    @Bind(R.id.tv_center_age)
    TextView tvCenterAge;
    @Bind(R.id.re_center_click2)
    RelativeLayout reCenterClick2;
    @Bind(R.id.iv_center_l4)
    ImageView ivCenterL4;
    @Bind(R.id.tv_center_content4)
    TextView tvCenterContent4;
    @Bind(R.id.iv_center_right3)
    ImageView ivCenterRight3;
    @Bind(R.id.tv_center_sex)
    TextView tvCenterSex;
    @Bind(R.id.re_center_click3)
    RelativeLayout reCenterClick3;
    @Bind(R.id.iv_center_l1)
    ImageView ivCenterL1;
    @Bind(R.id.tv_center_content1)
    TextView tvCenterContent1;
    @Bind(R.id.tv_center_right1)
    ImageView tvCenterRight1;
    @Bind(R.id.tv_center_tel)
    TextView tvCenterTel;
    @Bind(R.id.re_center_click4)
    RelativeLayout reCenterClick4;
    @Bind(R.id.iv_center_l6)
    ImageView ivCenterL6;
    @Bind(R.id.tv_center_content6)
    TextView tvCenterContent6;
    @Bind(R.id.tv_center_right6)
    ImageView tvCenterRight6;
    @Bind(R.id.tv_center_te6)
    TextView tvCenterTe6;
    @Bind(R.id.re_center_click6)
    RelativeLayout reCenterClick6;
    @Bind(R.id.log_out)
    LinearLayout logOut;
    @Bind(R.id.re_center_click_out)
    LinearLayout reCenterClickOut;
    @Bind(R.id.scor_m_sui)
    LinearLayout scorMSui;
    @Bind(R.id.scanning_img)
    ImageView scanning_img;
    @Bind(R.id.tv_ycode)
    TextView tv_ycode;
    @Bind(R.id.iv_center_head)
    CircleImageView mCircleImageView;

    /**
     * Cleared each time the avatar dialog opens and filled in onActivityResult. editUserMsg
     * uploads only its first item.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * With a limit of 1 and the list cleared before each pick, the picker always opens allowing 1
     * - 0 = 1 image.
     */
    private int maxImgCount = 1;//允许选择图片最大数
    /**
     * Rebuilt by initTimePicker on every birthdate tap, so each opening starts again at
     * 1993-01-01.
     */
    private TimePickerView pvTime;
    /**
     * Holds whichever list dialog was opened last, avatar or sex. The item listeners dismiss
     * through this field.
     */
    private ListDialog mdialog;
    /**
     * Sex code sent to the server. initView replaces the default with the stored value, and
     * initSexDialog sets SexType.MALE or SexType.FEMALE.
     */
    private int sex = 2;
    /**
     * Read in initView and by the click handlers. The success handler in editUserMsg writes
     * through a local variable of the same name.
     */
    private SPUserUtils config;

    /**
     * Format string with a %s placeholder for a value appended after the fixed prefix: the QR image
     * of the invitation code that 我的二维码 shows. The system property "focusing.qr", when set,
     * replaces the service's address.
     */
    private String qrUrlFormat = System.getProperty("focusing.qr", "http://qr.liantu.com/") + "api.php?text=jujiao%s";
    /**
     * Last parsed edit response. Inside onActivityResult the Intent parameter has the same name
     * and hides this field.
     */
    private LoginBean data;

    @Override
    public int setContentViewID() {
        return R.layout.activity_center;
    }

    @Override
    public void initView() {
        // Must be set before everything below, because the labels and sex are read from it.
        config = SPUserUtils.sharedInstance();
        sex = config.getSex();

        setRightTxtTitleBar("个人中心", "保存");
        selImageList = new ArrayList<>();
        //初始化图片选择器
        initImagePicker();
        GlideUtils.load(this, config.getHeadpic(), mCircleImageView);


        tvCenterName.setText(config.getNickname());
        // tvCenterLevel shows the nickname too, and editUserMsg sends the nickname from this view,
        // not tvCenterName. Both are kept equal here and in onActivityResult.
        tvCenterLevel.setText(config.getNickname());
        tvCenterAge.setText(config.getBirthdate());
        tvCenterSex.setText(SexType.getText((byte) sex));
        tvCenterTel.setText(config.getMobile());
        tvCenterTe6.setText(AuditType.getText((byte) config.getIs_audit()));
        tv_ycode.setText(config.getYcode());
    }

    /**
     * Saving happens here: the base class step runs first, then editUserMsg.
     */
    @Override
    public void rightAction() {
        super.rightAction();

        editUserMsg();
    }

    /**
     * The id list must match the ids given listeners in MyCenterActivity$$ViewBinder, which calls
     * this method for every one of them.
     */
    @OnClick({R.id.iv_center_head, R.id.iv_level, R.id.scanning_img, R.id.re_center_click1, R.id.re_center_click2, R.id.re_center_click3, R.id.re_center_click4, R.id.re_center_click7, R.id.re_center_click6, R.id.log_out, R.id.re_center_click_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With a sign key and a non-empty stored mobile, the next screen gets 更换隐私保护码. Without
            // a sign key, or with an empty mobile, it gets 创建隐私保护码.
            case R.id.re_center_click7:/*隐私保护密码*/
                Intent pass = new Intent(this, PassWordChangeActivity.class);
                if (LoginUtils.isHaveSingnKey()) {
                    if (StringUtil.isNullOrEmpty(config.getMobile())) {
                        pass.putExtra("passcenter", "创建隐私保护码");
                    } else {
                        pass.putExtra("passcenter", "更换隐私保护码");
                    }
                } else {
                    pass.putExtra("passcenter", "创建隐私保护码");
                }
                startActivity(pass);
                break;
            case R.id.iv_center_head:
                initPickerDialog(MyCenterActivity.this);
                break;
            // iv_level and re_center_click6 open the same screen.
            case R.id.iv_level:
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;
            case R.id.re_center_click6:
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;
            case R.id.scanning_img:
                // Example: with ycode "A1" the extra ends in api.php?text=jujiaoA1. With a null
                // ycode, String.format writes null after the prefix.
                startActivity(new Intent(this, CodeActivity.class).putExtra("code", String.format(qrUrlFormat, config.getYcode())));
                break;
            case R.id.re_center_click1:
                Intent intent = new Intent(this, EditNickActivity.class);
                // EditNickActivity receives the name currently shown, which may already be an
                // unsaved edit.
                intent.putExtra("nick", tvCenterName.getText().toString());
                // The request code is matched in onActivityResult, which copies the returned nickname
                // into both name views.
                startActivityForResult(intent, MyConstants.onActivityResult_To_Editname);
                break;
            case R.id.re_center_click2:
                // A new picker is built before each show, so its start date and range are
                // recomputed every time.
                initTimePicker();
                pvTime.show();

                break;
            case R.id.re_center_click3:
                // Choosing only updates sex and its label; nothing is stored until editUserMsg
                // runs.
                initSexDialog(MyCenterActivity.this);
                break;
            case R.id.re_center_click4:/*修改手机号*/
                startActivity(new Intent(this, BindPhoneActivity.class));
                break;
            case R.id.log_out://退出
                // Example: with logintype WX the WEIXIN authorisation is revoked, and any other
                // value revokes QQ. deleteOauth reports through authListener.
                if (LoginUtils.isLogin()) {
                    if (config.getLogintype().equals("WX")) {
                        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);
                    } else {
                        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.QQ, authListener);
                    }
                    // Preferences are cleared before logout() starts, so they are gone whichever
                    // callback the chat logout ends in.
                    config.resetPreferences();
                    logout();
                    EventBus.getDefault().post(new RefreshMineEvent(true));
                    // logout() closes the screen once the chat logout has answered and its
                    // dialog is gone; onDestroy posts RefreshMineEvent again, so the mine page
                    // receives two refresh events on logout.
                } else {
                    toast("您已经退出了");
                }
                break;
        }
    }

    /**
     * Only logs the revoked platform on completion and ignores start, error and cancel. The logout
     * steps in onViewClicked do not wait for it.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.e("友盟撤销权限", "onComplete: " + share_media.name());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };
    /*EMChat退出*/
    void logout() {
        // The dialog stays up until one of the callbacks dismisses it; touches outside cannot
        // close it.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getResources().getString(R.string.Are_logged_out));
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // Both onSuccess and onError dismiss the dialog and finish, so the screen closes whether
        // the chat logout works or not. onDestroy then posts its refresh event.
        DemoHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                pd.dismiss();
                finish();
                Logger.e("退出成功");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                pd.dismiss();
                finish();
                Logger.e("退出失败");
            }
        });
    }

    /**
     * Sets up the ImagePicker singleton once from initView, before any ImageGridActivity is
     * started from this screen: one image, cropped as a rectangle.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoaderWx());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);     //裁剪框的形状
        imagePicker.setFocusWidth(800);                           //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                          //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                             //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                             //保存文件的高度。单位像素
    }

    /**
     * Clears selImageList first, so a new pick replaces an earlier one rather than adding to it.
     * Camera (position 0) and gallery (position 1) both end in onActivityResult with
     * REQUEST_CODE_SELECT.
     */
    private void initPickerDialog(Context context) {
        selImageList.clear();
        ArrayList<String> s = new ArrayList<>();
        s.add("拍摄照片");
        s.add("选择手机中图片");
        ContentAdapter contentAdapter = new ContentAdapter(context, s, new ContentItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent1 = new Intent(MyCenterActivity.this, ImageGridActivity.class);
                        intent1.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intent1, MyConstants.REQUEST_CODE_SELECT);
                        mdialog.dismiss();
                        break;
                    case 1:
                        //打开选择,本次允许选择的数量
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(MyCenterActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, MyConstants.REQUEST_CODE_SELECT);
                        mdialog.dismiss();
                        break;
                }
            }
        }, false);
        // show() returns the dialog, which is stored before any item can be tapped, so the
        // listeners above can dismiss it through mdialog.
        mdialog = new ListDialog.Builder(context)
                .setContentAdapter(contentAdapter)
                .setBottom("取消")
                .setCanceledOnTouchOutside(false)
                .setBottomVisivle(true)
                .build()
                .show();
    }

    /**
     * Position 0 maps to SexType.MALE and 1 to SexType.FEMALE. The cancel button leaves sex
     * unchanged.
     */
    private void initSexDialog(Context context) {
        ArrayList<String> s = new ArrayList<>();
        s.add("男");
        s.add("女");
        ContentAdapter contentAdapter = new ContentAdapter(context, s, new ContentItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        sex = SexType.MALE;
                        tvCenterSex.setText(SexType.getText((byte) sex));
                        mdialog.dismiss();
                        break;
                    case 1:
                        sex = SexType.FEMALE;
                        tvCenterSex.setText(SexType.getText((byte) sex));
                        mdialog.dismiss();
                        break;
                }
            }
        }, false);
        mdialog = new ListDialog.Builder(context)
                .setContentAdapter(contentAdapter)
                .setBottom("取消")
                .setCanceledOnTouchOutside(false)
                .setBottomVisivle(true)
                .build()
                .show();
    }

    /**
     * The range runs from 1980-01-01 to 31 December of the current year, with 1993-01-01
     * preselected. Calendar months count from zero, so 0 is January and 11 is December.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        selectedDate.set(1993, 0, 1);
        startDate.set(1980, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Parses whatever StringUtil.getTime("yyyy") returns as the year, and Integer.valueOf
        // throws NumberFormatException on a non-numeric value.
        endDate.set(Integer.valueOf(StringUtil.getTime("yyyy")), 11, 31);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.
                OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the label changes. editUserMsg later sends this yyyy-MM-dd text as the
                // birthdate.
                tvCenterAge.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setContentSize(21)
                .setOutSideCancelable(true)
                .setDate(selectedDate)
                .setDividerColor(R.color.app_bg)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setRangDate(startDate, endDate)
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();
    }

    /**
     * Formats with a new SimpleDateFormat in the default locale. For 1 March 1993 it returns
     * 1993-03-01.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Most recent list returned by the picker; it is kept between results and read only within
     * onActivityResult.
     */
    ArrayList<ImageItem> images = null;

    /**
     * Picker results are matched by ImagePicker's own result codes and request codes. The nickname
     * result is matched by RESULT_OK and its request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == MyConstants.REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Because initPickerDialog cleared the list, this leaves exactly the picked
                    // images, and the first is previewed in the avatar view. The upload waits for
                    // editUserMsg.
                    selImageList.addAll(images);
                    ImagePicker.getInstance().getImageLoader().displayImage(this, images.get(0).path, mCircleImageView, 0, 0);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {  //预览图片返回
            if (data != null && requestCode == MyConstants.REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Returning from preview replaces the selection with the images the preview
                    // kept.
                    selImageList.clear();
                    selImageList.addAll(images);

                }
            }
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MyConstants.onActivityResult_To_Editname:
                    // Requires data to be non-null whenever EditNickActivity returns RESULT_OK for
                    // this request code.
                    String nick = data.getStringExtra("edNick");
                    tvCenterName.setText(nick);
                    tvCenterLevel.setText(nick);
                    break;
            }
        }

    }


    /**
     * 修改信息
     */
    private void editUserMsg() {
        // Redraws the avatar from the stored headpic before checking the fields. A picked image,
        // if any, is still in selImageList.
        GlideUtils.load(this, config.getHeadpic(), mCircleImageView);
        // The checks run in the order nickname, birthdate, sex. Only the first empty one is
        // reported, with a toast and an error animation on its row.
        if (StringUtil.isNullOrEmpty(tvCenterName.getText().toString())) {/*检测昵称*/
            toast("昵称不能为空");
            MyAnimationError.ErrorAnimation(this, reCenterClick1);
        } else if (StringUtil.isNullOrEmpty(tvCenterAge.getText().toString())) {/*检测出生日期*/
            toast("年龄不能为空");
            MyAnimationError.ErrorAnimation(this, reCenterClick2);
        } else if (StringUtil.isNullOrEmpty(tvCenterSex.getText().toString())) {/*检测性别*/
            toast("性别不能为空");
            MyAnimationError.ErrorAnimation(this, reCenterClick3);
        } else {
            // With no picked image, url stays "" and headpic is omitted, so the server keeps the
            // current avatar.
            String url = "";
            if (selImageList.size() > 0) {
                url = selImageList.get(0).path;
            }
            // Tagged with this activity so OkGo can cancel it by that tag. sex is sent as its
            // integer code and birthdate as the label text.
            PostRequest request = OkGo.post(Api.GET_URL_EDITUSER)
                    .tag(this)
                    .params("uid", config.getUid())
                    .params("nickname", tvCenterLevel.getText().toString())
                    .params("sex", sex)
                    .params("birthdate", tvCenterAge.getText().toString());
            if (!url.isEmpty()) {
                request.params("headpic", new File(url));
            }
            request.execute(new CacheCallBack(this, true) {

                        @Override
                        public void onSuccess(String response, Call call, okhttp3.Response response2) {
                            super.onSuccess(response, call, response2);
                            Logger.e(TAG, "修改完成..." + response);
                            // The response's info message is shown whatever the status.
                            // Preferences change only when the status equals
                            // MyConstants.HTTP_SUCCESS.
                            data = GsonUtil.fromJson(response, LoginBean.class);
                            toast(data.getInfo());
                            if (data.getStatus() == MyConstants.HTTP_SUCCESS) {
                                //缓存到本地
                                SPUserUtils config = SPUserUtils.sharedInstance();
                                config.setUid(data.getUser().getUid());
                                config.setNickname(data.getUser().getNickname());
                                config.setMobile(data.getUser().getMobile());
                                config.setHeadpic(data.getUser().getHeadpic());
                                config.setSex(data.getUser().getSex());
                                config.setExps(data.getUser().getExps());
                                config.setWallet(data.getUser().getWallet());
                                config.setLevel(data.getUser().getLevel());
                                config.setIs_audit(data.getUser().getIs_audit());
                                config.setFocus(data.getUser().getFocus());
                                config.setFun(data.getUser().getFun());
                                config.setFocus(data.getUser().getFocus());
                                config.setFav(data.getUser().getFav());
                                config.setBirthdate(data.getUser().getBirthdate());
                                config.savePreferences();
                            }
                        }

                        @Override
                        public void onError(Call call, okhttp3.Response response, Exception e) {
                            // Only the base handling runs. The labels keep the unsaved edits, so
                            // saving can be tried again.
                            super.onError(call, response, e);

                        }

                    });
        }
    }

    /*关闭时通知刷新我的页面*/
    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy on every close, including the finish after logout, where
        // onViewClicked has already posted one.
        EventBus.getDefault().post(new RefreshMineEvent(true));
        super.onDestroy();
    }
}
