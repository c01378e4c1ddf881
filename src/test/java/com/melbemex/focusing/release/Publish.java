package com.melbemex.focusing.release;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.lzy.imagepicker.bean.ImageItem;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.LocationListActivity;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** What the publishing tests share: a signed-in user, a picture on the device, picking it. */
final class Publish {

    private Publish() {
    }

    /** Taps the view with this id and runs what the tap posted (ButterKnife's debounce lets the next tap through). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the posted work is what lets the debounce pass the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a city on the city picker: the province on the left, then the city on the right. */
    static void pickCity(LocationListActivity a, String province, String city) {
        Ui.withText(a.findViewById(R.id.lv_location_province), province).performClick();
        ListView right = (ListView) a.findViewById(R.id.lv_location_city);
        // The right list has no rows until it is measured and laid out, and withText searches only
        // the rows that exist. 480 by 800 is room enough for them.
        right.measure(0, 0);
        right.layout(0, 0, 480, 800);
        Ui.withText(right, city).performClick();
    }

    static void login(String uid) {
        // Only the uid is stored; savePreferences persists it so the app reads it when the screen
        // starts.
        SPUserUtils.sharedInstance().setUid(uid);
        SPUserUtils.sharedInstance().savePreferences();
    }

    /** A small picture in the public Pictures folder, where the picker finds it. */
    static File image(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result is ignored, since the folder may already be there.
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Runs the picker the caller started (request), picks the file and hands the answer back. */
    static void pickImage(Activity caller, ShadowActivity.IntentForResult request, File file) {
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, request.intent).setup().get();
        ListView list = Ui.find(grid.getWindow().getDecorView(), ListView.class);
        // Every row whose path matches the file gets clicked. The row view is null because no view
        // is needed for the click.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ImageItem && file.getAbsolutePath().equals(((ImageItem) item).path)) {
                list.performItemClick(null, i, i);
            }
        }
        // If the pick already closed the picker, no 完成 tap is needed.
        if (!grid.isFinishing()) {
            Ui.tap(grid, doneText(grid));
        }
        // The picker's result is handed back by hand, since Robolectric does not deliver it.
        shadowOf(caller).receiveResult(request.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }

    private static String doneText(Activity grid) {
        for (String t : Ui.texts(grid)) {
            // The button's label starts with 完成 and goes on with more text, so it is matched by
            // its start.
            if (t.startsWith("完成")) {
                return t;
            }
        }
        throw new AssertionError("no 完成 in " + Ui.texts(grid));
    }
}
