package com.melbemex.focusing.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.lzy.imagepicker.ui.ImageGridActivity;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.AccountArea;

import static org.junit.Assert.assertEquals;

/** Signs a phone number in through the login screen, as a user does: number, 获取验证码, the SMS code, 登录. */
final class SignIn {
    private SignIn() {
    }

    /**
     * server() runs before the screen is built, so requests left by earlier tests are cancelled
     * before this screen sends its own.
     */
    static LoginActivity open() {
        Ui.server();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Asks for a code on the login screen and returns it (what the SMS would say). */
    static String askCode(LoginActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.ed_login_phone)).setText(mobile);
        Ui.tap(login, "获取验证码");
        // The server records, for each number, the code an SMS would carry; the test waits until
        // one is there.
        Ui.waitUntil(() -> AccountArea.code(mobile) != null);
        return AccountArea.code(mobile);
    }

    /** Taps the view with that id and runs what the tap posted (the binders' click guard waits for it). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static void submit(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.ed_login_phone_check)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        // Idling runs what the click posted, so a toast for a locally refused code can be read
        // right after.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the number in and waits until the login screen has closed. */
    static LoginActivity signIn(String mobile) {
        LoginActivity login = open();
        submit(login, askCode(login, mobile));
        Ui.waitUntil(login::isFinishing);
        return login;
    }

    /**
     * Puts a picture in the device's Pictures folder, runs the picker the host started, taps that
     * picture (row 0 is 拍摄照片) and hands the picker's answer back to the host.
     */
    static void pickPicture(Activity host) throws IOException {
        // The Pictures folder may not exist yet on the test device, so it is created first.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "head.png"))) {
            // A 40×40 PNG is enough for the picker to list it and for the upload to carry bytes.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent request = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), request.getComponent().getClassName());
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, request).setup().get();
        ListView list = Ui.find(grid.getWindow().getDecorView(), ListView.class);
        // Position 1 is the saved picture and id 1 matches it; a null view is enough for the
        // click.
        list.performItemClick(null, 1, 1);
        // The picker's result is delivered by hand, since Robolectric does not route it to the
        // host.
        Shadows.shadowOf(host).receiveResult(request, Shadows.shadowOf(grid).getResultCode(),
                Shadows.shadowOf(grid).getResultIntent());
    }
}
