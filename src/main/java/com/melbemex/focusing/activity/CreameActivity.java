package com.melbemex.focusing.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melbemex.focusing.R;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.imagepicker.wxdemo.WxDemoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The video camera. This device has no camera to record from, so 拍摄 saves a stand-in clip under
 * Focus_Video on the storage and hands it on as the recorder would: with the extra needTiaoZhuan
 * "need" it opens the quick publish (WxDemoActivity, with "sign" passed on), otherwise it returns
 * RESULT_OK with "VoiceUrl" (the file's path) and "hsps" (1 landscape, 0 portrait).
 */
public class CreameActivity extends BaseActivity {

    @Bind(R.id.tv_creame_tip)
    TextView tvCreameTip;

    @Override
    public int setContentViewID() {
        return R.layout.activity_creame;
    }

    @Override
    public void initView() {
        setTitleBar("拍摄视频");
    }

    @OnClick(R.id.btn_creame_record)
    public void onViewClicked(View view) {
        String path = record();
        if (path == null) {
            toast("视频保存失败");
            return;
        }
        // Both branches hand on the same extras, and the screen finishes either way.
        if ("need".equals(getIntent().getStringExtra("needTiaoZhuan"))) {
            Intent intent = new Intent(this, WxDemoActivity.class);
            intent.putExtra("VoiceUrl", path);
            // The clip is written as portrait, so hsps is always 0 here.
            intent.putExtra("hsps", 0);
            // Passed on unchanged, 0 when the caller gave none.
            intent.putExtra("sign", getIntent().getIntExtra("sign", 0));
            startActivity(intent);
        } else {
            Intent data = new Intent();
            data.putExtra("VoiceUrl", path);
            data.putExtra("hsps", 0);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /** Writes the clip (portrait) and returns its path, or null when the storage refuses it. */
    private String record() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Focus_Video");
        // A directory that can't be created makes the whole save fail with null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The millisecond in the name keeps each clip separate. Two saves in the same millisecond
        // would overwrite each other.
        File file = new File(dir, "Focus_Video" + System.currentTimeMillis() + ".mp4");
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'});
            out.close();
        } catch (IOException e) {
            return null;
        }
        // Shows which file was written before the screen closes.
        tvCreameTip.setText(file.getName());
        return file.getAbsolutePath();
    }
}
