/*
 * Lets a user write and publish an entry of one of three kinds, chosen by the "pager" extra (1, 2
 * or 3). An entry has a title, a rich-text body with inline pictures and video posters, a category
 * and a region, and kind 3 adds a reward fee and a deadline. Clicks open pickers and dialogs whose
 * results come back through onActivityResult and land in shared fields: types, city, fee,
 * selImageList, and the parallel mVideo/mVideoPic lists filled by setFm and saveImage. rightAction
 * checks the input and calls mSendMsg, which swaps picture and poster names in the body for
 * placeholders and posts text and files in one multipart request. A successful reply shows a
 * dialog and posts a PrivateEvent on EventBus.
 */
package com.melbemex.focusing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.format.Time;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.PrivateEvent;
import com.melbemex.focusing.bean.request.LocationModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LocationUtil;
import com.melbemex.focusing.utils.StatusBarUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.melbemex.focusing.widget.richtext.ResizeLinearLayout;
import com.melbemex.focusing.widget.richtext.RichEditText;
import com.weavey.utils.ContentAdapter;
import com.weavey.utils.ContentItemListener;
import com.wevey.selector.dialog.EditDialog;
import com.wevey.selector.dialog.IMGDialog;
import com.wevey.selector.dialog.ListDialog;
import com.wevey.selector.dialog.SelectDialogInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布百科  包含 焦点、史记、悬赏
 */

public class ReleaseWiKiActivity extends BaseActivity {

    /**
     * Shows the chosen category titles, joined with a comma when a child category was also picked
     * in onActivityResult.
     */
    @Bind(R.id.tv_wiki_ex)
    TextView mTvWikiEx;
    @Bind(R.id.baike_type)
    TextView baike_type;//百科从属类型
    /**
     * Shows the chosen city, or "全国" when no city is set.
     */
    @Bind(R.id.wi_add_tv)
    TextView wi_add_tv;
    @Bind(R.id.et_main_title)
    EditText et_main_title;
    /**
     * Body editor. Pictures and posters are inserted with addImage under a file name, and mSendMsg
     * later searches this text for those names.
     */
    @Bind(R.id.editor_edit_area)
    RichEditText contentRichEditText;
    @Bind(R.id.editor_base_content)
    ResizeLinearLayout editorBaseContent;
    ContentItemListener contentItemListener;
    /**
     * Holds whichever list dialog was opened last; each list-dialog builder overwrites it, and the
     * item handlers dismiss it.
     */
    private ListDialog mdialog;
    /**
     * Picture cap for the body. The picker limit is this value minus the number of "ψ" characters
     * already in the body text, so 3 of them leave a limit of 17.
     */
    private int maxImgCount = 20;
    /**
     * Entry kind from the intent, default 1. It picks the visible options in initView and is sent
     * as infotype after TitleType.getKey.
     */
    private int pager = 1;
    /**
     * Path of the most recently returned video; saveImage derives the poster file name from it.
     */
    private String videoPath = "";
    private String mStrFM = "";
    /**
     * Category ids joined with a comma; rightAction refuses to publish while it is empty.
     */
    private String types = "";
    /**
     * Set to 0 or 1 from the "hsps" extra returned with a video; any non-zero value becomes 1.
     */
    private int is_hs = 0;
    /**
     * Title-bar text, replaced in initView according to pager.
     */
    private String title = "发布史记";
    /**
     * Fee as text, sent as "reward"; "0" means none, and the fee dialog shows an empty box in that
     * case.
     */
    private String fee = "0";
    /**
     * Parallel to mVideoPic: the poster name at index i belongs to the video path at index i, and
     * mSendMsg reads both lists with the same index.
     */
    private List<String> mVideo;
    private List<String> mVideoPic;
    /**
     * Rebuilt on every deadline click by initTimePicker.
     */
    private TimePickerView pvTime;

    /**
     * Last batch returned by the image picker.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Appended on each pick and replaced after a preview. mSendMsg uploads only the entries whose
     * file name still appears in the body.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private String province, city;

    /**
     * Kind 3 shows this fee row; kinds 1 and 2 show the access row below instead.
     */
    @Bind(R.id.ll_rewiki_xs)
    LinearLayout ll_rewiki_xs;
    @Bind(R.id.ll_rewiki_gk)
    LinearLayout ll_rewiki_gk;
    @Bind(R.id.ll_rewiki_red)
    LinearLayout ll_rewiki_red;
    /**
     * Deadline row, made visible only for kind 3.
     */
    @Bind(R.id.ll_lifetime)
    LinearLayout llLifetime;
    /**
     * Holds the chosen deadline as yyyy-MM-dd. It is sent as "lifetime" for every kind and is
     * empty unless a date was picked.
     */
    @Bind(R.id.tv_data)
    TextView tvData;

    @Override
    public int setContentViewID() {
        return R.layout.activity_release_wi_ki;
    }

    /**
     * With a missing pager extra the default 1 applies. A value outside 1 to 3 keeps the title
     * "发布史记" and the layout's default row visibility.
     */
    @Override
    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        locationModel = LocationUtil.sharedInstance().getLocationModel();
        wi_add_tv.setText("全国");
        pager = this.getIntent().getIntExtra("pager", 1);
        switch (pager) {
            case 1:
                title = "发布焦点";
                ll_rewiki_red.setVisibility(View.GONE);
                ll_rewiki_gk.setVisibility(View.VISIBLE);
                break;
            case 2:
                title = "发布史记";
                ll_rewiki_red.setVisibility(View.GONE);
                ll_rewiki_gk.setVisibility(View.VISIBLE);

                break;
            case 3:
                title = "发布悬赏";
                ll_rewiki_gk.setVisibility(View.GONE);
                ll_rewiki_xs.setVisibility(View.VISIBLE);
                llLifetime.setVisibility(View.VISIBLE);
                break;
        }
        setRightTxtTitleBar(title, "发布");
        setBarGone();
        // These lists are created here, before any result can arrive, because onActivityResult,
        // saveImage and mSendMsg all add to or read them.
        selImageList = new ArrayList<>();
        mVideo = new ArrayList<>();
        mVideoPic = new ArrayList<>();
    }

    /**
     * Dispatches by view id on the ids wired in the view binder. The screens started here report
     * back through onActivityResult under the request codes passed below.
     */
    @OnClick({R.id.wi_add_ll, R.id.ll_lifetime, R.id.add_type, R.id.ll_rewiki_pic, R.id.ll_rewiki_video, R.id.ll_rewiki_red, R.id.ll_rewiki_xs, R.id.ll_rewiki_gk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wi_add_ll:
                Intent intentAdd = new Intent(this, LocationListActivity.class);
                intentAdd.putExtra("other", "other");
                startActivityForResult(intentAdd, MyConstants.onActivityResult_To_LocationListActivity);
                break;
            // Builds a new picker on every click, so its range always starts from the current day.
            case R.id.ll_lifetime:
                initTimePicker();
                pvTime.show();
                break;
            case R.id.add_type:
                Intent intent = new Intent(this, IndicatorExpandActivity.class);
                // The category screen receives the entry kind so it can offer categories for that
                // kind.
                intent.putExtra("pager", pager);
                startActivityForResult(intent, MyConstants.onActivityResult_To_Expand);
                break;
            case R.id.ll_rewiki_pic:
                //图片
                initPickerDialog(this);
                break;
            case R.id.ll_rewiki_video:
                //视频
                initCreameSelectDialog(this);
                break;
            case R.id.ll_rewiki_red:
                //链接
                initEditDialog(this);
                break;
            case R.id.ll_rewiki_xs:
                //设置悬赏提问
                initEditXSDialog(this, "配置悬赏费用");
                break;
            case R.id.ll_rewiki_gk:
                //选择史记权限
                initShiJiTypeDialog(this);
                break;
        }
    }

    /**
     * android.text.format.Time months run from 0 to 11, like Calendar's, so year, month and day
     * pass straight into Calendar.set.
     */
    private void initTimePicker() {
        Time t = new Time();
        t.setToNow(); // 取当前时间
        int year = t.year;
        int month = t.month;
        int date = t.monthDay;
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        selectedDate.set(year, month, date);
        // The range starts today (a deadline must lie after it) and ends on 31 December of the next
        // year, so a later day can be picked even at the end of a year.
        startDate.set(year, month, date);//设置起始时间
        Calendar endDate = Calendar.getInstance();

        // Calendar months are 0-based, so 11 is December; a year text Y gives the end date 31
        // December of Y + 1.
        endDate.set(Integer.valueOf(StringUtil.getTime("yyyy")) + 1, 11, 31);//设置最大时间
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date is written with getTime's yyyy-MM-dd pattern, which rightAction parses
                // back to compare with today.
                tvData.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setContentSize(21)
                .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .setDate(selectedDate)// 默认选中当前日期
                .setDividerColor(R.color.app_bg)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary))// 设置选中项的颜色
                .setBackgroundId(0xFFFFFF)// 设置外部遮罩颜色
                .setDecorView(null)
                .build();
    }

    /**
     * Both the displayed deadline and today's date go through this pattern, so comparing the
     * parsed values ignores the time of day.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Checks run in a fixed order: title, body, category, then the deadline for kind 3. The first
     * failure shows a toast and stops before anything is sent.
     */
    @Override
    public void rightAction() {
        super.rightAction();
        // This local title is the typed heading sent to the server; it hides the title-bar field
        // of the same name.
        String title = et_main_title.getText().toString();
        if (StringUtil.isNullOrEmpty(title)) {
            toast("请输入标题");
            return;
        }
        if (StringUtil.isNullOrEmpty(contentRichEditText.getText().toString())) {
            toast("请输入正文");
            return;
        }
        if (StringUtil.isNullOrEmpty(types)) {
            toast("请选择分类");
            return;
        }
        if (pager == 3) {
            if (StringUtil.isNullOrEmpty(tvData.getText().toString().trim())) {
                toast("请选择截止日期");
                return;
            } else {
                // Today is formatted and parsed again so both dates fall on midnight. A deadline
                // equal to today parses to the same milliseconds and is refused; only a later day
                // passes.
                String strDate = getTime(new Date());//当前日期
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d1 = format.parse(strDate);
                    Date d2 = format.parse(tvData.getText().toString().trim());
                    if (d2.getTime() < d1.getTime()) {
                        toast("截止日期不能小于当前日期");
                        return;
                    } else {
                        if (d2.getTime() == d1.getTime()) {
                            toast("截止日期不能等于当前日期");
                            return;
                        }

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        //发布信息
        mSendMsg(types, title);
    }


    /**
     * Accepts a link only if its lower-cased text starts with "http" and ends with "mp4", so the
     * case of letters in scheme or extension does not matter. An accepted link is appended to the
     * body as plain text.
     */
    private void initEditDialog(Context context) {
        new EditDialog.Builder(context)
                .setTitleVisible(true)
                .setTitleText("添加视频链接\n请以http开头，以mp4结尾")
                .setTitleTextSize(18)
                .setContentText("")
                .setContentTextSize(14)
                .setMaxLength(80)
                .setHintText("视频链接")
                .setMaxLines(4)
                .setContentText("")
                .setButtonTextSize(14)
                .setLeftButtonTextColor(R.color.colorPrimary)
                .setLeftButtonText("取消")
                .setRightButtonTextColor(R.color.colorPrimary)
                .setRightButtonText("确定")
                .setCanceledOnTouchOutside(false)
                .setInputTpye(InputType.TYPE_CLASS_TEXT)
                .setOnclickListener(new SelectDialogInterface.OnLeftAndRightClickListener<EditDialog>() {
                    @Override
                    public void clickLeftButton(EditDialog dialog, View view) {
                        // Cancel shows whatever was typed as a toast, then closes the dialog.
                        toast(dialog.getEditTextContent());
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(EditDialog dialog, View view) {
                        String url = dialog.getEditTextContent();
                        if (StringUtil.isNullOrEmpty(url)) {
                            toast("链接不能为空");
                        } else if (url.toLowerCase().startsWith("http")) {
                            if (url.toLowerCase().endsWith("mp4")) {
                                contentRichEditText.append(url);
                                dialog.dismiss();
                            } else {
                                toast("请输入以:mp4结尾的链接");
                            }
                        } else {
                            toast("请输入以:http开头的链接");
                        }
                    }

                    @Override
                    public void clickColseButton(EditDialog dialog, View view) {
                    }
                })
                .setMinHeight(0.3f)
                .setWidth(0.8f)
                .build()
                .show();
    }

    /**
     * Shared by the fee row and the paid-access choice; the text field is pre-filled with the
     * current fee unless that is "0".
     */
    private void initEditXSDialog(Context context, String title) {
        new EditDialog.Builder(context)
                .setTitleVisible(true)
                .setTitleText(title)
                .setTitleTextSize(18)
                .setContentText("")
                .setContentTextSize(14)
                .setMaxLength(80)
                .setHintText("金额")
                .setMaxLines(1)
                .setContentText(fee.equals("0") ? "" : fee)
                .setButtonTextSize(14)
                .setLeftButtonTextColor(R.color.colorPrimary)
                .setLeftButtonText("取消")
                .setRightButtonTextColor(R.color.colorPrimary)
                .setRightButtonText("确定")
                .setCanceledOnTouchOutside(false)
                .setInputTpye(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setOnclickListener(new SelectDialogInterface.OnLeftAndRightClickListener<EditDialog>() {
                    @Override
                    public void clickLeftButton(EditDialog dialog, View view) {
                        toast(dialog.getEditTextContent());
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(EditDialog dialog, View view) {
                        // Any non-empty input is stored as typed, with no numeric check beyond the
                        // keyboard's number-and-decimal input type.
                        String amount = dialog.getEditTextContent();
                        if (StringUtil.isNullOrEmpty(amount)) {
                            toast("输入不能为空");
                        } else {
                            fee = amount;
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void clickColseButton(EditDialog dialog, View view) {
                    }
                })
                .setMinHeight(0.3f)
                .setWidth(0.8f)
                .build()
                .show();
    }

    /**
     * Shown when the server's info text reports a low balance; the right button opens the wallet
     * top-up screen with wallType 1.
     */
    private void initMDDialog(Context context) {
        new IMGDialog.Builder(context)
                .setTitleVisible(true)
                .setTitleText("余额不足")
                .setTitleTextColor(R.color.font_orange)
                .setContentText("是否充值")
                .setJustLeftButton(false)
                .setContentText2("总资源月赠予8%的焦比")
                .setLeftButtonTextColor(R.color.colorAccent)
                .setRightButtonTextColor(R.color.colorAccent)
                .setCanceledOnTouchOutside(false)
                .setOnclickListener(new SelectDialogInterface.OnLeftAndRightClickListener<IMGDialog>() {
                    @Override
                    public void clickLeftButton(IMGDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(IMGDialog dialog, View view) {
                        startActivity(new Intent(ReleaseWiKiActivity.this, WalletGoldAddActivity.class).putExtra("wallType", 1));
                        dialog.dismiss();
                    }

                    @Override
                    public void clickColseButton(IMGDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).build()
                .show();

    }

    /**
     * Single-button dialog shown after a successful publish.
     */
    private void initFabuSuccessDialog(Context context) {
        new IMGDialog.Builder(context)
                .setTitleVisible(true)
                .setTitleText("")
                .setTitleTextColor(R.color.font_orange)
                .setContentText("")
                .setJustLeftButton(true)
                .setTitleText2("")
                .setContentText2("发布成功")
                .setLeftButtonText("我知道了")
                .setLeftButtonTextColor(R.color.colorAccent)
                .setRightButtonTextColor(R.color.colorAccent)
                .setCanceledOnTouchOutside(false)
                .setIscloseActivity(true)
                .setOnclickListener(new SelectDialogInterface.OnLeftAndRightClickListener<IMGDialog>() {
                    @Override
                    public void clickLeftButton(IMGDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(IMGDialog dialog, View view) {
                    }

                    @Override
                    public void clickColseButton(IMGDialog dialog, View view) {
                        dialog.dismiss();
                    }
                }).build()
                .show();

    }

    private void initPickerDialog(Context context) {
        // The "ψ" count is taken once, when the dialog opens, and both options use the same limit.
        int mRepeatCount = StringUtil.getRepeatCount(contentRichEditText.getText().toString(), "ψ");
        ArrayList<String> s = new ArrayList<String>();
        s.add("拍摄照片");
        s.add("选择手机中图片");
        ContentAdapter contentAdapter = new ContentAdapter(context, s, new ContentItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - mRepeatCount);
                        Intent intent = new Intent(ReleaseWiKiActivity.this, ImageGridActivity.class);
                        // The "TAKE" extra asks the picker to start with the camera; option 1
                        // leaves it out and opens the gallery grid.
                        intent.putExtra("TAKE", true);  //taKe自定义监听响应事件   如果是直接调取图库，不需要传递这个参数
                        startActivityForResult(intent, MyConstants.REQUEST_CODE_SELECT);
                        mdialog.dismiss();
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - mRepeatCount);
                        Intent intent1 = new Intent(ReleaseWiKiActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent1, MyConstants.REQUEST_CODE_SELECT);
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
     * "公开" resets the fee to "0", and "阅读收费" opens the fee dialog to set a reading price.
     */
    private void initShiJiTypeDialog(Context context) {
        ArrayList<String> s = new ArrayList<String>();
        s.add("公开");
        s.add("阅读收费");
        ContentAdapter contentAdapter = new ContentAdapter(context, s, new ContentItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        fee = "0";
                        mdialog.dismiss();
                        break;
                    case 1:
                        // The fee dialog is not stored in mdialog, so the dismiss that follows
                        // still closes this list.
                        initEditXSDialog(ReleaseWiKiActivity.this, "请输入阅读收费的焦币");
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
     * Offers three video sources: recording, a local file, or a link typed into the link dialog.
     */
    private void initCreameSelectDialog(Context context) {
        ArrayList<String> s = new ArrayList<String>();
        s.add("拍摄视频");
        s.add("本地视频");
        s.add("视频链接");
        ContentAdapter contentAdapter = new ContentAdapter(context, s, new ContentItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        //拍摄界面
                        Intent intentCreame = new Intent(ReleaseWiKiActivity.this, CreameActivity.class);
                        // The recording and local-file screens return the video path in
                        // "VoiceUrl", and onActivityResult turns it into a poster via setFm.
                        startActivityForResult(intentCreame, MyConstants.onActivityResult_To_Creame);
                        mdialog.dismiss();
                        break;
                    case 1:
                        //本地视频
                        Intent intent = new Intent();
                        intent.setClass(ReleaseWiKiActivity.this, ViedeActivity.class);
                        startActivityForResult(intent, MyConstants.onActivityResult_To_Video);
                        mdialog.dismiss();
                        break;
                    case 2:
                        //视频链接
                        initEditDialog(ReleaseWiKiActivity.this);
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

    private LocationModel locationModel;

    /**
     * * 打开相册的方法
     */
    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent getImg = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1001 matches the gallery case in onActivityResult, which inserts the picked
        // image into the body.
        startActivityForResult(getImg, 1001);
    }


    /**
     * Reads the file path from the first row of the DATA column for the given content uri.
     * managedQuery ties the cursor to this activity's lifecycle, and getColumnIndexOrThrow throws
     * if the provider has no such column.
     */
    protected String getAbsoluteImagePath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, // Which columns to return
                null, // WHERE clause; which rows to return (all rows)
                null, // WHERE clause selection arguments (none)
                null); // Order-by clause (ascending by name)
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The three result checks are independent ifs, because the image picker answers with its
        // own result codes rather than RESULT_OK.
        if (requestCode == MyConstants.onActivityResult_To_Expand && resultCode == RESULT_OK) {
            String mFTitle = data.getStringExtra("getFTitle");
            String mCTitle = data.getStringExtra("getCTitle");
            String mFid = data.getStringExtra("getFTid");
            String mCid = data.getStringExtra("getCTid");
            // Parent and child ids are joined, so parent 5 with child 9 gives types "5,9"; without
            // a child only the parent id is kept.
            if (!StringUtil.isNullOrEmpty(mCid)) {
                mFid += "," + mCid;
            }
            types = mFid;
            mTvWikiEx.setText(StringUtil.isNullOrEmpty(mCTitle) ? mFTitle : mFTitle + "," + mCTitle);

        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001://系统图库选择图片
                    Uri originalUri = data.getData();
                    /** android 4.4之后图片{路径 : content://com.android.providers.media.documents/document/image%3A4}
                     * 我们需要做一些处理必须使用getAbsoluteImagePath，否则获得的路径不是绝对路径而是类似上面、
                     * 中的一特殊路径，导致没法生成Bitmap,此方法获得的路径则可以用于生成Bitmap
                     * android 4.4之前{content://media/external/images/media/868}
                     */
                    Bitmap originalBitmap = ImageLoader.getInstance().loadImageSync(originalUri.toString());
                    if (originalBitmap != null) { //获得图片成功
                        contentRichEditText.addImage(originalBitmap,
                                getAbsoluteImagePath(originalUri));
                    } else {
                        Toast.makeText(this, "获取图片失败", Toast.LENGTH_LONG)
                                .show();
                    }
                    break;
                case MyConstants.onActivityResult_To_Video://返回视频地址
                    // The extras are read from data, the returned intent; the getIntent() check
                    // only tests the activity's own starting intent.
                    if (getIntent() != null) {
                        videoPath = data.getStringExtra("VoiceUrl");
                        is_hs = data.getIntExtra("hsps", 0);
                        if (is_hs == 0) {
                            is_hs = 0;
                        } else {
                            is_hs = 1;
                        }
                    }
                    // Runs even when no path came back; getVideoThumbnail then returns null, and
                    // setFm saves no poster.
                    setFm();
                    break;
                case MyConstants.onActivityResult_To_LocationListActivity://地址选择页面

                    // The chosen region is read from LocationUtil rather than from data. It is
                    // cleared at once, so the next visit to the location screen starts with no
                    // choice.
                    province = LocationUtil.sharedInstance().getProvince3();
                    city = LocationUtil.sharedInstance().getCity3();
                    if (StringUtil.isNullOrEmpty(city)) {
                        wi_add_tv.setText("全国");
                    } else {
                        wi_add_tv.setText(city);
                    }
                    LocationUtil.sharedInstance().cleanChooseCity();
                    break;
                case MyConstants.onActivityResult_To_Creame://返回视频地址
                    if (getIntent() != null) {
                        videoPath = data.getStringExtra("VoiceUrl");
                        is_hs = data.getIntExtra("hsps", 0);
                        if (is_hs == 0) {
                            is_hs = 0;
                        } else {
                            is_hs = 1;
                        }
                    }
                    setFm();
                    break;
            }
        }

        // Each returned picture is appended and inserted into the body under its bare file name,
        // which mSendMsg later matches against the text.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == MyConstants.REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    for (int i = 0; i < images.size(); i++) {
                        File file = new File(images.get(i).path);
                        Uri originalUri = Uri.fromFile(file);
                        Bitmap originalBitmap = ImageLoader.getInstance().loadImageSync(originalUri.toString());
                        if (originalBitmap != null) {
                            contentRichEditText.addImage(originalBitmap, file.getName());
                        } else {
                            Toast.makeText(this, "获取图片失败", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }

        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // A preview returns the full current selection, so the list is replaced rather than
            // appended to.
            if (data != null && requestCode == MyConstants.REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                }
            }
        }
    }


    /**
     * 发布信息
     *
     * @param types
     * @param title
     */
    private void mSendMsg(String types, String title) {
        // Newlines are turned into "ψ" first; the name searches below then run on this single-line
        // text.
        String content = contentRichEditText.getText().toString().replace("\n", "ψ");

        ArrayList<File> imgFiles = new ArrayList<File>();
        //图片处理
        if (selImageList != null && selImageList.size() > 0) {
            // The name is the text after the last slash, so a path ending in "/DCIM/a.jpg" gives
            // "a.jpg". i counts every selected picture, so if the second of three was removed from
            // the body, the body ends up with image1.jpg and image3.jpg.
            for (int i = 0; i < selImageList.size(); i++) {
                String name = selImageList.get(i).path;
                int start = name.lastIndexOf("/");
                int end = name.length();
                if (start != -1 && end != -1) {
                    name = name.substring(start + 1, end);
                } else {
                    // With no slash in the path, the name becomes the current time in
                    // milliseconds.
                    name = String.valueOf(System.currentTimeMillis());
                }
                if (content.contains(name)) {
                    imgFiles.add(new File(selImageList.get(i).path));
                    // Every occurrence of the name is replaced, and the file is added in the same
                    // order as its placeholder number.
                    content = content.replace(name, "image" + (i + 1) + ".jpg");
                }
            }
        }
        //视频图片
        ArrayList<File> videoPicFiles = new ArrayList<File>();
        ArrayList<File> videoFiles = new ArrayList<File>();
        //视频处理
        if (mVideoPic != null && mVideoPic.size() > 0) {
            // Only posters whose name is still in the body are sent. Each is read from the
            // Focus_Video folder, its video path is taken from mVideo at the same index, and the
            // name becomes "video" plus i + 1, with no extension.
            for (int i = 0; i < mVideoPic.size(); i++) {
                String name = mVideoPic.get(i);
                if (content.contains(name)) {
                    File appDir = new File(Environment.getExternalStorageDirectory(), "Focus_Video");
                    File picfile = new File(appDir, name);
                    File videofile = new File(mVideo.get(i));
                    content = content.replace(name, "video" + (i + 1));
                    videoPicFiles.add(picfile);
                    videoFiles.add(videofile);
                }
            }
        }

        // No chosen city sends an empty address.
        String address = StringUtil.isNullOrEmpty(city) ? "" : city;
        for (File file : imgFiles) {
            Logger.d("发布的imgFiles=:" + file.getAbsolutePath());
        }
        for (File file : videoFiles) {
            Logger.d("发布的videoFiles=:" + file.getAbsolutePath());
        }
        for (File file : videoPicFiles) {
            Logger.d("发布的videoPicFiles=:" + file.getAbsolutePath());
        }
        Logger.d("发布信息的参数:" + fee + "Type=" + pager);
        // Text fields and all three file lists go out in one multipart post; a list may be empty.
        // The request is tagged with this activity.
        OkGo.post(Api.GET_URL_ADDINFO)
                .tag(this)
                .params("channel", "APP")
                .params("types", types)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("title", title)
                .params("content", content)
                .params("infotype", TitleType.getKey((byte) pager))
                .params("address", address)
                .addFileParams("pics[]", imgFiles)
                .addFileParams("video[]", videoFiles)
                .addFileParams("videopics[]", videoPicFiles)
                .params("reward", fee)
                .params("lifetime", tvData.getText().toString().trim())
                .execute(new CacheCallBack(this, true, "上传中。。。") {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        Logger.d("发布成功=:" + responseData);
                        // The status check against MyConstants.HTTP_SUCCESS and the info text
                        // below both come from this parsed reply.
                        RequestModel model = GsonUtil.fromJson(responseData, RequestModel.class);
                        // Status 1 means success; it shows the success dialog and posts a
                        // PrivateEvent. Too few coins for the reward offers the top-up; any other
                        // status shows the server's info text.
                        if (model.getStatus() == MyConstants.HTTP_SUCCESS) {
                            initFabuSuccessDialog(ReleaseWiKiActivity.this);
                            EventBus.getDefault().post(new PrivateEvent(true));

                        } else if ("余额不足".equals(model.getInfo())) {
                            initMDDialog(ReleaseWiKiActivity.this);
                        } else {
                            toast(model.getInfo());
                        }
                    }
                });
    }


    // 视频获得 bitmap 缩略图
    public Bitmap getVideoThumbnail(String filePath) {
        // Returns null when the source cannot be opened or no frame is available; setFm then skips
        // the poster.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // release runs in finally, so the retriever is freed on every path, including the
                // failing ones.
                retriever.release();
            } catch (Exception e) { // release() also declares IOException since API 29
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    // 保存视频海报，文件名取自视频名
    public void saveImage(Bitmap bmp) {
        // mkdir makes only this folder, directly under external storage.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Focus_Video");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Takes the text between the last slash and the last dot. A path ending in
        // "/Focus_Video123.mp4" gives "Focus_Video123", and the file name below becomes
        // "Focus_Video_Pic123.jpg".
        String name = videoPath;
        int start = name.lastIndexOf("/");
        int end = name.lastIndexOf(".");
        if (start != -1 && end != -1) {
            name = name.substring(start + 1, end);
        } else {
            name = String.valueOf(System.currentTimeMillis());
        }
        String fileName = "Focus_Video_Pic" + name.replace("Focus_Video", "") + ".jpg";

        // Both lists get their entries at the same point, which keeps index i of each pointing at
        // the same video. This happens before the write, so the pair is recorded even if saving
        // the file fails.
        mVideo.add(videoPath);
        mVideoPic.add(fileName);

        File file = new File(appDir, fileName);
        mStrFM = file.getAbsolutePath();
        try {
            // The frame is saved as a JPEG at quality 100; this saved file is what mSendMsg
            // uploads as the poster.
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The poster goes into the body under its file name, the same name mSendMsg searches for
        // in mVideoPic.
        contentRichEditText.addImage(bmp, file.getName());
    }

    //视频海报 使用
    private void setFm() {
        // videoPath was just set by onActivityResult, and saveImage reads it again to name the
        // poster.
        Bitmap bmp = getVideoThumbnail(videoPath);
        // 无法读取视频帧时不生成海报
        if (bmp != null) {
            saveImage(bmp);
        }
    }
}
