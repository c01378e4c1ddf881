/*
 * Lets the user pick one image, by camera or from the album, and hands a copy back to the caller.
 * Both buttons open the picker grid with a TAKE flag that is true for the camera. onActivityResult
 * takes the first returned item and copies its bytes to a timestamped file at the top of external
 * storage; only after a successful copy does it set the result and close. A failed copy shows a
 * toast and keeps the screen open, and a cancelled pick changes nothing.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.melbemex.focusing.R;
import com.melbemex.focusing.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Takes a photo or picks one from the album (the image picker), copies it into external storage
 * and answers RESULT_OK with extra PHOTO_FILE_NAME, the copy's name relative to external storage.
 */
public class PhotoGraphActivity extends BaseActivity {

    /**
     * Matched in onActivityResult so that other results reaching this activity are ignored.
     */
    private static final int REQUEST_PICK = 100;

    @Override
    public int setContentViewID() {
        return R.layout.activity_photo_graph;
    }

    @Override
    public void initView() {
        setTitleBar("选择头像");
        findViewById(R.id.btn_photo_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(true);
            }
        });
        findViewById(R.id.btn_photo_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(false);
            }
        });
        findViewById(R.id.btn_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void pick(boolean take) {
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", take);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for another request, for any result other than the picker's
        // RESULT_CODE_ITEMS (for instance a back press from the grid), or when there is no data.
        if (requestCode != REQUEST_PICK || resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) {
            return;
        }
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (images == null || images.isEmpty()) {
            return;
        }
        // Only this bare name is returned, not a full path, so the caller has to resolve it
        // against external storage.
        String name = "photo_" + System.currentTimeMillis() + ".jpg";
        try {
            copy(new File(images.get(0).path), new File(Environment.getExternalStorageDirectory(), name));
        } catch (IOException e) {
            toast("图片保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("PHOTO_FILE_NAME", name));
        finish();
    }

    private static void copy(File from, File to) throws IOException {
        // try-with-resources closes both streams even when a read or write throws; the IOException
        // still reaches onActivityResult, which shows the toast.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file, and the loop stops on any count that is not
            // positive.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
