/*
 * Creates a chat group. The user picks one avatar image, enters a name and a summary, and chooses
 * a category. Saving then creates a public group that needs approval to join through the Hyphenate
 * SDK, and posts the group's details to the app's server. Clicks arrive through onViewClicked, and
 * the picker and category screens report back through onActivityResult, which fills selImageList
 * and types; createGroup checks both before it starts. SDK creation runs on a worker thread that
 * hands the new group id to newGroup on the UI thread. newGroup's server reply then feeds
 * changeQun, which sets the SDK group's description.
 */
package com.melbemex.focusing.chatui.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.IndicatorExpandActivity;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.bean.request.DewGroupModel;
import com.melbemex.focusing.bean.request.LocationModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.chatui.ui.BaseActivity;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LocationUtil;
import com.melbemex.focusing.utils.MyAnimationError;
import com.melbemex.focusing.utils.MyLog;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.ToastUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.weavey.utils.ContentAdapter;
import com.weavey.utils.ContentItemListener;
import com.wevey.selector.dialog.ListDialog;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新建群组
 */
public class NewGroupActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @Bind(R.id.imageView2)
    ImageView mCircleImageView;
    @Bind(R.id.ed_grou_name)
    EditText edGrouName;
    @Bind(R.id.ed_group_content)
    EditText edGroupContent;
    @Bind(R.id.tv_group_type)
    TextView tvGroupType;
    @Bind(R.id.iv_newg_dr)
    ImageView ivNewgDr;
    @Bind(R.id.rl_group_type)
    RelativeLayout rlGroupType;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.btn_save)
    Button btnSave;


    /**
     * Written by the creation thread and read by newGroup only after that thread posts back to the
     * UI thread.
     */
    private EMGroup newGroup;
    /**
     * Created and shown in createGroup, and dismissed on SDK failure or on a server reply that
     * carries info text.
     */
    private ProgressDialog progressDialog;
    /**
     * Replaced as a whole on each picker or preview result; createGroup requires it to be
     * non-empty, and newGroup uploads only its first entry.
     */
    private ArrayList<ImageItem> selImageList; // 当前选择的所有图片
    private int maxImgCount = 1; //设置添加最大图片数量
    /**
     * Kept in a field so the item listener can dismiss the dialog after it launches the picker.
     */
    private ListDialog mdialog;
    /**
     * Read once in onCreate; it supplies the address shown in tvAdd and the coordinates and
     * address that newGroup sends.
     */
    private LocationModel locationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_group);
        // bind must follow setContentView so that the bound views already exist.
        ButterKnife.bind(this);

        // Created before any result can arrive, so onActivityResult and createGroup never see it
        // null.
        selImageList = new ArrayList<>();

        locationModel = LocationUtil.sharedInstance().getLocationModel();

        // The parts are joined with no separator, for example "ProvinceCityDistrict"; newGroup
        // builds the same string as address.
        tvAdd.setText(locationModel.getProvince() + locationModel.getCity() + locationModel.getDistrict());
    }

    @OnClick({R.id.imageView2, R.id.rl_group_type, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView2: //设置群头像
                initPickerDialog(this);
                break;
            case R.id.rl_group_type: //群分类
                Intent i = new Intent(this, IndicatorExpandActivity.class);
                i.putExtra("pager", 4);
                // The request code must match the check in onActivityResult that reads the
                // chosen category titles and ids.
                startActivityForResult(i, MyConstants.onActivityResult_To_Expand);
                break;
            case R.id.btn_save:
                // createGroup validates the inputs first, so a click may only show a message.
                createGroup();

                break;
        }
    }

    /**
     * Comma-joined category ids set by onActivityResult, for example "3" or "3,17"; while it is
     * empty, createGroup refuses to proceed.
     */
    private String types = "";

    /**
     * 创建圈子
     */
    private void createGroup() {
        // Read on the UI thread before the worker starts; failedMessage is captured by the failure
        // callback.
        String creatingMessage = getResources().getString(R.string.Is_to_create_a_group_chat);
        String failedMessage = getResources().getString(R.string.Failed_to_create_groups);

        // The checks run in order and stop at the first failure, so each click shows at most one
        // message.
        if (selImageList == null || selImageList.size() <= 0) {
            ToastUtil.toast("请录入照片");
        } else if (StringUtil.isNullOrEmpty(edGrouName.getText().toString())) { //名称
            MyAnimationError.ErrorAnimation(this, edGrouName);
            new EaseAlertDialog(this, R.string.Group_name_cannot_be_empty).show();
        } else if (StringUtil.isNullOrEmpty(edGroupContent.getText().toString())) {//简介
            toast("请设置圈子简介");
            MyAnimationError.ErrorAnimation(this, edGroupContent);
        } else if (StringUtil.isNullOrEmpty(types)) {//标签ids
            toast("请设置圈子分类");
        } else {
            //新建群组
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(creatingMessage);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // The SDK call runs on a new thread, and its outcome is posted back with runOnUiThread
            // because dialogs and views must be touched on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 调用sdk创建群组方法
                    String groupName = edGrouName.getText().toString().trim();
                    // The SDK group starts with an empty description; changeQun sets it later from
                    // the server reply.
                    String desc = "";
                    // No members are invited when the group is created.
                    String[] allMembers = new String[]{};
                    try {
                        EMGroupOptions option = new EMGroupOptions();
                        // Caps the group at 200 members and makes invitations take effect without
                        // confirmation.
                        option.maxUsers = 200;
                        option.inviteNeedConfirm = false;

                        String reason = NewGroupActivity.this.getString(R.string.invite_join_group);
                        // The pieces are joined with no spaces: user "u1", then the resource text,
                        // then group name "Runners".
                        reason = EMClient.getInstance().getCurrentUser() + reason + groupName;

                        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval;// 创建公开群，加入需群主审批
                        newGroup = EMClient.getInstance().groupManager().createGroup(groupName, desc, allMembers, reason, option);
                        NewGroupActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The progress dialog stays up; newGroup dismisses it once the
                                // server reply arrives.
                                newGroup(newGroup.getGroupId());
                            }
                        });
                    } catch (HyphenateException e) {
                        NewGroupActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                // On failure the SDK's message is appended directly to
                                // failedMessage and shown as a long toast.
                                progressDialog.dismiss();
                                Toast.makeText(NewGroupActivity.this, failedMessage + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }).start();
        }
    }


    /**
     * 设置图片
     *
     * @param context
     */
    private void initPickerDialog(final Context context) {
        // The previous choice stays until a new pick replaces it, so a cancel keeps the avatar
        // shown; each pick may take maxImgCount = 1 image.
        ArrayList<String> items = new ArrayList<String>();
        // The positions 0 and 1 checked in the item listener follow the order of these two items.
        items.add("拍摄照片");
        items.add("选择手机中图片");

        ContentAdapter contentAdapter = new ContentAdapter(context, items, new ContentItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        //拍照
                        ImagePicker.getInstance().setSelectLimit(maxImgCount);
                        Intent intent = new Intent(NewGroupActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, MyConstants.REQUEST_CODE_SELECT);
                        // mdialog is assigned below when the dialog is built, before any item can
                        // be clicked.
                        mdialog.dismiss();
                        break;
                    case 1:
                        //选择
                        ImagePicker.getInstance().setSelectLimit(maxImgCount);
                        intent = new Intent(NewGroupActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, MyConstants.REQUEST_CODE_SELECT);
                        mdialog.dismiss();
                        break;
                }
            }
        }, false);

        mdialog = new ListDialog.Builder(context)
                .setContentAdapter(contentAdapter)
                .setBottom("取消")
                .setCanceledOnTouchOutside(false) //设置点击外部Outside
                .setBottomVisivle(true).build().show();
    }


    /**
     * Holds the list from the latest result and is overwritten by each later one.
     */
    ArrayList<ImageItem> images = null;//接收新添加的图片

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS is the picker's "images added" result; RESULT_CODE_BACK is the preview's
        // result, which replaces the whole selection rather than adding to it.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) { //添加图片返回
            // The request code ties this result to the launches in initPickerDialog.
            if (data != null && requestCode == MyConstants.REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    // The first image is shown in the avatar view; 0, 0 is passed as the width and
                    // height.
                    ImagePicker.getInstance().getImageLoader().displayImage(this, images.get(0).path, mCircleImageView, 0, 0);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) { //预览图片返回
            if (data != null && requestCode == MyConstants.REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                }
            }
        }
        // This check is independent of the picker branches above and runs for every result.
        if (requestCode == MyConstants.onActivityResult_To_Expand && resultCode == RESULT_OK) {
            String mFTitle = data.getStringExtra("getFTitle");
            String mCTitle = data.getStringExtra("getCTitle");
            String mFid = data.getStringExtra("getFTid");
            String mCid = data.getStringExtra("getCTid");

            // With FTid "3" and CTid "17", types becomes "3,17" and the label "Sport,Running";
            // with an empty CTid, types stays "3". The label checks the child title on its own.
            if (!StringUtil.isNullOrEmpty(mCid)) {
                mFid = mFid + "," + mCid;
            }
            types = mFid;
            tvGroupType.setText(StringUtil.isNullOrEmpty(mCTitle) ? mFTitle : mFTitle + "," + mCTitle);
        }
    }


    /**
     * 提交群信息到服务器
     *
     * @param id
     */
    private void newGroup(String id) {
        // Guards against running before the creation thread has stored the group.
        if (newGroup != null) {
            String url = "";
            // createGroup has already required a selected image, so url is normally the first image's
            // path.
            if (selImageList.size() > 0) {
                url = selImageList.get(0).path;
            }

            // Longitude comes first, for example "116.4,39.9".
            String jwd = locationModel.getLontitude() + "," + locationModel.getLatitude();
            String address = locationModel.getProvince() + locationModel.getCity() + locationModel.getDistrict();

            //将新的圈子id上传到服务器
            OkGo.post(Api.GET_URL_ADDQUAN)
                    .tag(this)
                    .params("uid", SPUserUtils.sharedInstance().getUid())
                    .params("id", id)
                    .params("title", edGrouName.getText().toString().trim())
                    .params("types", types)
                    .params("summary", edGroupContent.getText().toString())
                    .params("pics", new File(url))
                    .params("jwd", jwd)
                    .params("address", address)
                    .execute(new CacheCallBack(this, false) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            super.onSuccess(s, call, response);
                            // Only a parsed reply with non-empty info counts as success; otherwise
                            // the dialog stays up and the activity stays open.
                            DewGroupModel dewGroupModel = GsonUtil.fromJson(s, DewGroupModel.class);
                            if (dewGroupModel != null && !StringUtil.isNullOrEmpty(dewGroupModel.getInfo())) {
                                toast(dewGroupModel.getInfo());
                                // changeQun runs on its own thread and is not awaited, so the
                                // activity finishes while the description change may still be in
                                // progress.
                                changeQun(dewGroupModel.getSdata().getQid(), dewGroupModel.getPics());//修改群描述
                                progressDialog.dismiss();
                                // RESULT_OK tells the calling screen that a group was created.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    });
        }

    }

    /**
     * 修改群描述
     */
    private void changeQun(final String groupId, final String description) {
        // The SDK call runs off the UI thread; success is only logged, and failure shows the SDK
        // message as a toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the server's group id and the pics value passed in from newGroup.
                    EMClient.getInstance().groupManager().changeGroupDescription(groupId, description);
                    NewGroupActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyLog.d("NewGroupActivity","run:修改群描述");

                        }
                    });
                } catch (final HyphenateException e) {
                    NewGroupActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(NewGroupActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }
}
