package com.melbemex.focusing.account;

import android.os.Looper;
import android.widget.EditText;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import standin.AccountArea;

/** Signs a phone number in through the login screen, as a user does: number, 获取验证码, the SMS code, 登录. */
final class SignIn {
    private SignIn() {
    }

    static LoginActivity open() {
        Ui.server();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Asks for a code on the login screen and returns it (what the SMS would say). */
    static String askCode(LoginActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.ed_login_phone)).setText(mobile);
        Ui.tap(login, "获取验证码");
        Ui.waitUntil(() -> AccountArea.code(mobile) != null);
        return AccountArea.code(mobile);
    }

    static void submit(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.ed_login_phone_check)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the number in and waits until the login screen has closed. */
    static LoginActivity signIn(String mobile) {
        LoginActivity login = open();
        submit(login, askCode(login, mobile));
        Ui.waitUntil(login::isFinishing);
        return login;
    }
}
