/*
 * Screen for editing the user's nickname, account number and account name, pre-filled from
 * SPUserUtils, with a head image that can be replaced. Tapping the head starts PhotoGraphActivity,
 * and its result stores photoFileName and previews the file. The right toolbar action runs
 * mBindAli, which validates the three texts. It then calls setUserHead or setUserMsg, depending on
 * whether photoFileName was set. Repeated taps on the account label reveal the app name and
 * version in app_msg.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.melbemex.focusing.MyApplication;
import com.melbemex.focusing.R;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.utils.StatusBarUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * des: 绑定支付宝
 */
public class BindAliActivity extends BaseActivity {
    /**
     * Overwritten in initView from the mVid extra, and null when the caller omits that extra.
     */
    private String mVid = "";

    /**
     * Request code that the image-picker branch of onActivityResult expects. PhotoGraphActivity is
     * started with code 1 instead.
     */
    private static final int REQUEST_CODE_SELECT = 100;
    ArrayList<ImageItem> images = null;
    private ImagePicker imagePicker;
    /**
     * Set only by a PhotoGraphActivity result. mBindAli uses whether it is empty to choose
     * setUserMsg or setUserHead.
     */
    private String photoFileName = null;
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
    @Bind(R.id.tv_nickname_lable)
    TextView tvNicknameLable;
    @Bind(R.id.tv_my_nickname)
    EditText tvMyNickname;
    @Bind(R.id.iv_myhead)
    CircleImageView ivMyhead;
    @Bind(R.id.tv_my_apliay)
    TextView tvMyApliay;
    @Bind(R.id.et_myapliay)
    EditText etMyapliay;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.app_msg)
    TextView app_msg;
    @Bind(R.id.et_name)
    EditText etName;

    /**
     * Replaced in initView by the needTiaoZhuan extra, so it becomes null if the caller omits it.
     */
    private String needTiaoZhuan = "";
    /**
     * Counts taps on tv_my_apliay for the version reveal in headClick. It is never reset.
     */
    int onClickNum = 0;

    @Override
    public int setContentViewID() {
        return R.layout.activity_bind_ali;
    }

    @Override
    public void initView() {
        //修改状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        ButterKnife.bind(this);
        needTiaoZhuan = getIntent().getStringExtra("needTiaoZhuan");
        intView();
        mVid = getIntent().getStringExtra("mVid");
    }

    @Override
    public void rightAction() {
        super.rightAction();
        mBindAli();
    }

    @OnClick({R.id.iv_myhead, R.id.tv_my_apliay})
    protected void headClick(View view) {
        switch (view.getId()) {
            case R.id.iv_myhead:
                Intent intent = new Intent(this, PhotoGraphActivity.class);
                startActivityForResult(intent, 1);
                break;

            case R.id.tv_my_apliay:
                // The check runs before the increment, so only the sixth tap shows the info. Taps
                // one to five see 0 to 4 and hide it, tap six sees 5 and shows it, and tap seven
                // sees 6 and hides it again.
                if (onClickNum == 5) {
                    app_msg.setVisibility(View.VISIBLE);
                    app_msg.setText(MyApplication.getAppName() + "---" + MyApplication.getVersionCode() + "---" + MyApplication.getVersionName());
                } else {
                    app_msg.setVisibility(View.GONE);
                }
                onClickNum++;
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks below are independent. Any ImagePicker result code enters this branch,
        // and one with another request code or no data shows the toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                // Only the first picked item is shown, and Glide caches it on disk.
                Glide.with(this).load(Uri.fromFile(new File(images.get(0).path)))
                        .error(R.mipmap.default_image)
                        .placeholder(R.mipmap.default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivMyhead);

            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        // Request code 1 matches the PhotoGraphActivity launch in headClick.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Stored even when empty, so an empty result clears a previously chosen photo and
            // mBindAli falls back to setUserMsg.
            photoFileName = data.getStringExtra("PHOTO_FILE_NAME");
            if (StringUtil.isNullOrEmpty(photoFileName)) {
                return;
            }
            // The name is resolved against external storage. NO_CACHE and NO_STORE make Picasso
            // read the file again rather than a memory copy, so a file rewritten under the same
            // name shows its new content.
            Picasso.with(this)
                    .load(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), photoFileName)))
                    .placeholder(R.mipmap.default_image)
                    .error(R.mipmap.default_image)
                    .resize(180, 180)
                    .centerInside()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(ivMyhead);
        }
    }

    private void intView() {
        setAllTitleBar("取消", "绑定收款账号", "确定");
        SPUserUtils config = SPUserUtils.sharedInstance();
        imagePicker = ImagePicker.getInstance();
        tvMyNickname.setText(config.getNickname());
        etMyapliay.setText(config.getAli_user());
        etName.setText(config.getAli_name());
        // The stored head picture is shown cropped to 80x80 until a new photo replaces it.
        Picasso.with(this)
                .load(config.getHeadpic())
                .resize(80, 80)
                .centerCrop()
                .into(ivMyhead);
        // Puts the cursor after the pre-filled nickname.
        tvMyNickname.setSelection(tvMyNickname.getText().length());

    }

    /**
     * 绑定支付宝
     */
    private void mBindAli() {
        String mAliNum = etMyapliay.getText().toString().trim();
        String mAliNick = etName.getText().toString().trim();
        String userNick = tvMyNickname.getText().toString().trim();


        // Checks run in the order nickname, account, name. The first empty one shows its toast,
        // and neither save path is called.
        if (StringUtil.isNullOrEmpty(userNick)) {
            toast("用户昵称不能为空");
        } else if (StringUtil.isNullOrEmpty(mAliNum)) {
            toast("支付宝账号不能为空");
        } else if (StringUtil.isNullOrEmpty(mAliNick)) {
            toast("支付宝姓名不能为空");
        }
        else if (StringUtil.isNullOrEmpty(photoFileName)) {
            //如没有修改头像,只保存支付宝信息
            setUserMsg(userNick, mAliNum, mAliNick);
        } else {
            //既修改支付宝信息,又修改头像
            setUserHead(userNick,mAliNum,mAliNick);
        }

    }

    @OnClick({R.id.ed_bind_num, R.id.ed_bind_nick})
    public void onViewClicked(View view) {
        // Reached through the generated binder for the two ed_bind views. Neither case does
        // anything.
        switch (view.getId()) {
            case R.id.ed_bind_num:

                break;
            case R.id.ed_bind_nick:

                break;
        }
    }

    /**
     * Shows the waitfor string resource as a toast.
     */
    private void setUserHead(String userNick, String mAliNum, String mAliNick) {

        toast(R.string.waitfor);
    }


    /**
     * 说明: 保存支付宝信息
     */

    private void setUserMsg(String cuserNick, String mAliNum, String mAliNick) {
        toast(R.string.waitfor);
    }


}
