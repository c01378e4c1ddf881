/*
 * Collects video files from three storage folders into one list and returns the one the user taps.
 * initView scans Movies, DCIM and Focus_Video in that order, each recursively. It shows the file
 * names in a plain list, with tvViedeEmpty standing in when nothing was found. On a tap it takes
 * the matching File by position. The landscape flag is read from that file's width and height
 * metadata at tap time.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.melbemex.focusing.R;
import com.melbemex.focusing.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 本地视频: lists the video files on the storage (Movies, DCIM and the camera's Focus_Video); a tap
 * returns RESULT_OK with "VoiceUrl" (the path) and "hsps" (1 when the video is landscape).
 */
public class ViedeActivity extends BaseActivity {

    @Bind(R.id.lv_viede)
    ListView lvViede;
    @Bind(R.id.tv_viede_empty)
    TextView tvViedeEmpty;

    /**
     * Holds files in scan order. The list rows are built from it in the same order, so a row's
     * position indexes straight into this list.
     */
    private final List<File> videos = new ArrayList<>();

    @Override
    public int setContentViewID() {
        return R.layout.activity_viede;
    }

    @Override
    public void initView() {
        setTitleBar("本地视频");
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        scan(new File(Environment.getExternalStorageDirectory(), "Focus_Video"));
        List<String> names = new ArrayList<>();
        for (File f : videos) {
            names.add(f.getName());
        }
        lvViede.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvViede.setEmptyView(tvViedeEmpty);
        lvViede.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = videos.get(position).getAbsolutePath();
                Intent data = new Intent();
                data.putExtra("VoiceUrl", path);
                data.putExtra("hsps", isLandscape(path) ? 1 : 0);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void scan(File dir) {
        // A missing folder, a plain file or an unreadable folder makes listFiles return null and
        // is skipped, as is a null public directory.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Lower-cased with Locale.ROOT, so "CLIP.MP4" matches ".mp4" whatever the device
            // language is.
            String name = f.getName().toLowerCase(Locale.ROOT);
            if (f.isDirectory()) {
                // Subfolders are walked depth-first, so a folder's nested videos come before the
                // files listed after it.
                scan(f);
            } else if (name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mov")) {
                videos.add(f);
            }
        }
    }

    private boolean isLandscape(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Landscape means strictly wider than tall. For example, 1920 by 1080 gives true,
            // while a square 720 by 720 gives false, as does missing metadata.
            return w != null && h != null && Integer.parseInt(w) > Integer.parseInt(h);
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                // release runs on every path so the retriever's native resources are freed; a
                // failure inside release itself is ignored.
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
    }
}
