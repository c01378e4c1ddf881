/*
 * Exercises LoginActivity end to end with Robolectric. The 我的 tab on the launcher leads to it, and
 * a phone number plus the SMS code read back from AccountArea sign the user in. The saved
 * preferences, the Store and the EMClient session are then checked. The error test walks the
 * refusals in order: empty phone, malformed phone, empty code, then a code sure to differ from the
 * real one. The last test taps the QQ and WeChat entries and expects install prompts as toasts.
 */
package com.melbemex.focusing.account;

import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.LoginActivity;
import com.melbemex.focusing.activity.LoginPerfectMsgActivity;
import com.melbemex.focusing.activity.MainActivity;
import com.melbemex.focusing.activity.MyCenterActivity;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AccountArea;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Phone login (from the launcher's Mine tab), its error paths, and QQ / WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void mineTabOpensLoginAndPhoneLoginSignsInToAppAndIm() {
        Ui.server();
        // Logging out of the IM first means the later wait can only pass once this login has
        // signed the IM in.
        EMClient.getInstance().logout(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main, "我的");
        // While signed out, tapping 我的 starts LoginActivity, and the test builds that screen from
        // the same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        String code = SignIn.askCode(login, "13900000101");
        SignIn.submit(login, code);
        Ui.waitUntil(login::isFinishing);

        String uid = SPUserUtils.sharedInstance().getUid();
        assertEquals("13900000101", SPUserUtils.sharedInstance().getMobile());
        assertEquals(Store.userByMobile("13900000101").uid, uid);
        // the new user completes the profile next; the main screen logged the user in to the IM
        assertEquals(LoginPerfectMsgActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The IM user name is the uid in lower case. The wait covers the IM login, which finishes
        // asynchronously.
        Ui.waitUntil(() -> uid.toLowerCase().equals(EMClient.getInstance().getCurrentUser()));
        // Once used for a successful login, the code for this number is no longer found in
        // AccountArea.
        assertEquals(null, AccountArea.code("13900000101"));
        // the 我的 tab comes alive whether or not the profile is completed
        SignIn.click(main, R.id.img_mine_center);
        assertEquals(MyCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyPhoneBadPhoneEmptyCodeAndWrongCode() {
        LoginActivity login = SignIn.open();
        Ui.tap(login, "获取验证码");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        EditText phone = login.findViewById(R.id.ed_login_phone);
        phone.setText("12345");
        Ui.tap(login, "获取验证码");
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());

        String code = SignIn.askCode(login, "13900000102");
        SignIn.submit(login, "");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        // Picks a code sure to be wrong: if the real code is 000000 it sends 111111, otherwise it
        // sends 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        login = SignIn.open();
        ((EditText) login.findViewById(R.id.ed_login_phone)).setText("13900000102");
        SignIn.submit(login, wrong);
        Ui.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A rejected code must leave no signed-in uid, which shows up as the empty string in the
        // preferences.
        assertEquals("", SPUserUtils.sharedInstance().getUid());
    }

    @Test
    public void qqAndWeChatLoginAskToInstallTheApp() {
        LoginActivity login = SignIn.open();
        // These entries are clicked by id rather than tapped by text. Each click's toast is read
        // at once, with no network wait.
        login.findViewById(R.id.ll_login_qq).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.ll_login_wx).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
