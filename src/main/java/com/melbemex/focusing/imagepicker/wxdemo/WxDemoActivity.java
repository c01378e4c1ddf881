/*
 * Builds a post from three sources and sends it as one multipart request. Pictures chosen through
 * ImageGridActivity accumulate in selImageList, with a thumbnail row in llWxImages, while the
 * video path and the hsps flag arrive in the start intent. rightAction, the title bar's 发布 button,
 * turns them into file lists, adds a poster frame for the video and picks the endpoint by sign.
 * PublishCallBack shows the server's reply and, on success, posts PrivateEvent and closes the
 * screen.
 */
package com.melbemex.focusing.imagepicker.wxdemo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.PrivateEvent;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GlideImageLoaderWx;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 随手拍, the quick publish of the private circle: some words, up to 9 pictures (image picker) or
 * the video handed over by the camera (extras "VoiceUrl", "hsps"), and an optional reading fee in
 * coins, sent to addprivacy. Started with "sign" 99 (the publish menu's video entry) it publishes
 * the video to the 焦点 video channel (type 1024) through addInfo instead.
 */
public class WxDemoActivity extends BaseActivity {

    /**
     * Caps the pictures over all picks together, not per pick.
     */
    private static final int MAX_IMAGES = 9;
    /**
     * Request code matched in onActivityResult.
     */
    private static final int REQUEST_IMAGES = 100;
    /**
     * Sent as "types" on the video publish path.
     */
    private static final String VIDEO_TYPE = "1024";

    @Bind(R.id.et_wx_content)
    EditText etWxContent;
    @Bind(R.id.ll_wx_images)
    LinearLayout llWxImages;
    @Bind(R.id.tv_wx_video)
    TextView tvWxVideo;
    @Bind(R.id.et_wx_fee)
    EditText etWxFee;

    /**
     * Only appended to in this class; its size sets the limit for the next pick.
     */
    private final ArrayList<ImageItem> selImageList = new ArrayList<>();
    private String videoUrl;
    /**
     * A nonzero hsps is sent as is_hs 1 and zero as 0.
     */
    private int hsps;
    /**
     * 99 selects the video publish path in rightAction and hides the fee field, whose value that
     * path never sends.
     */
    private int sign;

    @Override
    public int setContentViewID() {
        return R.layout.activity_wx_demo;
    }

    @Override
    public void initView() {
        setRightTxtTitleBar("随手拍", "发布");
        ImagePicker.getInstance().setImageLoader(new GlideImageLoaderWx());
        // An empty or missing path means no video: no label, no video file and no poster.
        videoUrl = getIntent().getStringExtra("VoiceUrl");
        hsps = getIntent().getIntExtra("hsps", 0);
        sign = getIntent().getIntExtra("sign", 0);
        if (!StringUtil.isNullOrEmpty(videoUrl)) {
            tvWxVideo.setText("视频：" + new File(videoUrl).getName());
            tvWxVideo.setVisibility(View.VISIBLE);
        }
        if (sign == 99) {
            etWxFee.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_wx_add)
    public void onViewClicked(View view) {
        // The limit counts what is already chosen: with 4 pictures selected the picker may add at
        // most 5, and at 9 it does not open.
        if (selImageList.size() >= MAX_IMAGES) {
            toast("最多选择" + MAX_IMAGES + "张图片");
            return;
        }
        ImagePicker.getInstance().setSelectLimit(MAX_IMAGES - selImageList.size());
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_IMAGES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's item result code with data is accepted; cancelling adds nothing.
        if (requestCode == REQUEST_IMAGES && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            @SuppressWarnings("unchecked")
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (items != null) {
                for (ImageItem item : items) {
                    selImageList.add(item);
                    ImageView iv = new ImageView(this);
                    // Thumbnails are square at the wx_image_size dimension, with a right margin of
                    // a tenth of it; 200 px images end up 20 px apart.
                    int size = getResources().getDimensionPixelSize(R.dimen.wx_image_size);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                    lp.rightMargin = size / 10;
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImagePicker.getInstance().getImageLoader().displayImage(this, item.path, iv, size, size);
                    llWxImages.addView(iv, lp);
                }
            }
        }
    }

    @Override
    public void rightAction() {
        super.rightAction();
        String content = etWxContent.getText().toString().trim();
        // A post needs at least one of text, pictures or a video; a fee alone is not enough.
        if (StringUtil.isNullOrEmpty(content) && selImageList.isEmpty() && StringUtil.isNullOrEmpty(videoUrl)) {
            toast("请输入内容或添加图片");
            return;
        }
        String fee = etWxFee.getText().toString().trim();
        ArrayList<File> pics = new ArrayList<>();
        for (ImageItem item : selImageList) {
            pics.add(new File(item.path));
        }
        ArrayList<File> videos = new ArrayList<>();
        ArrayList<File> posters = new ArrayList<>();
        if (!StringUtil.isNullOrEmpty(videoUrl)) {
            videos.add(new File(videoUrl));
            // A video whose frame cannot be read is still uploaded, just without videopics[].
            File poster = poster(videoUrl);
            if (poster != null) {
                posters.add(poster);
            }
        }
        String uid = SPUserUtils.sharedInstance().getUid();
        if (sign == 99) {
            // The title is the first 20 characters of the text, so 35 characters become the first
            // 20. Empty text falls back to 视频 for both title and content.
            String title = content.length() > 20 ? content.substring(0, 20) : content;
            OkGo.post(Api.GET_URL_ADDINFO)
                    .tag(this)
                    .params("channel", "APP")
                    .params("types", VIDEO_TYPE)
                    .params("uid", uid)
                    .params("title", StringUtil.isNullOrEmpty(title) ? "视频" : title)
                    .params("content", StringUtil.isNullOrEmpty(content) ? "视频" : content)
                    .params("infotype", TitleType.INFO.key())
                    .params("address", "")
                    .addFileParams("pics[]", pics)
                    .addFileParams("video[]", videos)
                    .addFileParams("videopics[]", posters)
                    .params("reward", "0")
                    .params("lifetime", "")
                    .execute(new PublishCallBack());
        } else {
            OkGo.post(Api.GET_URL_ADDPRIVACY)
                    .tag(this)
                    .params("uid", uid)
                    .params("summary", content)
                    .params("fee", StringUtil.isNullOrEmpty(fee) ? "0" : fee)
                    .params("is_hs", hsps == 0 ? 0 : 1)
                    .addFileParams("pics[]", pics)
                    .addFileParams("video[]", videos)
                    .addFileParams("videopics[]", posters)
                    .execute(new PublishCallBack());
        }
    }

    /** The video's first frame saved as a JPEG beside it, or null when no frame can be read. */
    private File poster(String path) {
        // The JPEG is written at quality 90 into the video's directory, named with the current
        // milliseconds so repeated publishes do not overwrite each other. Any runtime or I/O
        // failure yields null, the retriever is released in every case, and an exception from
        // release is ignored.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap bmp = retriever.getFrameAtTime();
            if (bmp == null) {
                return null;
            }
            File file = new File(new File(path).getParent(), "Focus_Video_Pic" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
            return file;
        } catch (RuntimeException | IOException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
    }

    private class PublishCallBack extends CacheCallBack {
        PublishCallBack() {
            // Bound to this activity so that the callback can show its toast and finish it.
            super(WxDemoActivity.this, true, "上传中。。。");
        }

        @Override
        public void onSuccess(String data, Call call, Response response) {
            super.onSuccess(data, call, response);
            RequestModel model = GsonUtil.fromJson(data, RequestModel.class);
            toast(model.getInfo());
            // Only a success status posts PrivateEvent(true) and closes the screen; otherwise the
            // draft stays and can be published again.
            if (model.getStatus() == MyConstants.HTTP_SUCCESS) {
                EventBus.getDefault().post(new PrivateEvent(true));
                finish();
            }
        }
    }
}
