/*
 * Tests changing the bound phone, the privacy code (隐私保护码) and the privacy lock with Robolectric,
 * signing users in through SignIn and reading SMS codes from AccountArea. The phone change runs in
 * two BindPhoneActivity screens. The first verifies the old number with its code and, when it
 * finishes, starts the second, where the new number and its code rebind the account; the Store and
 * the preferences must then hold the new number. The privacy tests set a code through
 * PassWordChangeActivity and check that PassWordActivity and the 我的 tab lock accept only that
 * code. A right code records a time under the Data key.
 */
package com.melbemex.focusing.account;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.BindPhoneActivity;
import com.melbemex.focusing.activity.LoginActivity;
import com.melbemex.focusing.activity.MainActivity;
import com.melbemex.focusing.activity.MyCenterActivity;
import com.melbemex.focusing.activity.PassWordActivity;
import com.melbemex.focusing.activity.PassWordChangeActivity;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.melbemex.focusing.utils.sharedPreferences.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.AccountArea;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the bound phone, setting the privacy code and unlocking with it, on its own screen and on the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAndPrivacyTest {

    /**
     * Taps the send button, then polls AccountArea until a code exists for the number and returns
     * it. The wait is needed because the request is answered off the main thread.
     */
    private static String sendCode(android.app.Activity screen, int button, String mobile) {
        SignIn.click(screen, button);
        Ui.waitUntil(() -> AccountArea.code(mobile) != null);
        return AccountArea.code(mobile);
    }

    @Test
    public void changePhoneVerifiesTheOldNumberThenBindsTheNewOne() {
        SignIn.signIn("13900000301");
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        SignIn.click(center, R.id.re_center_click4);
        Intent intent = shadowOf(center).getNextStartedActivity();
        BindPhoneActivity verify = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        // The verify screen arrives with the signed-in number already filled in.
        assertEquals("13900000301", ((EditText) verify.findViewById(R.id.ed_bind_phone_tel)).getText().toString());

        String code = sendCode(verify, R.id.btn_bind_check, "13900000301");
        EditText check = verify.findViewById(R.id.ed_bind_phone_check);
        // Uses the same sure-to-be-wrong code as the login test. The screen must stay open and
        // toast 验证码错误.
        check.setText(code.equals("000000") ? "111111" : "000000");
        SignIn.click(verify, R.id.btn_bind_phone_bind);
        Ui.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        check.setText(code);
        SignIn.click(verify, R.id.btn_bind_phone_bind);
        // A right code finishes this screen and starts the change screen, whose intent is read
        // from the verify screen below.
        Ui.waitUntil(verify::isFinishing);

        BindPhoneActivity change = Robolectric.buildActivity(BindPhoneActivity.class,
                shadowOf(verify).getNextStartedActivity()).setup().get();
        // 立即更换 on the button tells the change screen apart from the verify screen, though both are
        // BindPhoneActivity.
        assertTrue(Ui.texts(change).contains("立即更换"));
        ((EditText) change.findViewById(R.id.ed_bind_phone_tel)).setText("13900000302");
        ((EditText) change.findViewById(R.id.ed_bind_phone_check))
                .setText(sendCode(change, R.id.btn_bind_check, "13900000302"));
        // getNextStartedActivity removes one intent per call and returns null once none are left,
        // so this empty loop clears the queue.
        while (shadowOf(change).getNextStartedActivity() != null) {
            // only what the last step starts counts
        }
        SignIn.click(change, R.id.btn_bind_phone_bind);
        Ui.waitUntil(change::isFinishing);

        // Binding the new number finishes the screen without starting another one.
        assertNull(shadowOf(change).getNextStartedActivity());
        assertEquals("13900000302", SPUserUtils.sharedInstance().getMobile());
        assertEquals(Store.userByMobile("13900000302").uid, SPUserUtils.sharedInstance().getUid());
        // The old number no longer finds any user, so the account now answers only to the new
        // number.
        assertNull(Store.userByMobile("13900000301"));
    }

    @Test
    public void privacyCodeIsSetWithSmsCodeAndUnlocksOnlyWhenRight() {
        SignIn.signIn("13900000303");
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        SignIn.click(center, R.id.re_center_click7);
        Intent intent = shadowOf(center).getNextStartedActivity();
        // The center passes the mode in the passcenter extra. This title is the one it sends when
        // the user has no code yet.
        assertEquals("创建隐私保护码", intent.getStringExtra("passcenter"));
        PassWordChangeActivity set = Robolectric.buildActivity(PassWordChangeActivity.class, intent).setup().get();
        ((EditText) set.findViewById(R.id.ed_pass_code)).setText(sendCode(set, R.id.btn_pass_check, "13900000303"));
        ((EditText) set.findViewById(R.id.ed_pass_pro)).setText("2580");
        SignIn.click(set, R.id.ed_pass_ok);
        Ui.waitUntil(set::isFinishing);
        String uid = SPUserUtils.sharedInstance().getUid();
        // The code is saved on the server's user record as signkey.
        assertEquals("2580", Store.user(uid).signkey);

        // the Mine tab's user refresh (getUser) keeps the new code
        SPUserUtils.sharedInstance().setSignkey(Store.user(uid).signkey);
        // Saving the copied signkey to storage lets the lock screen built next read it.
        SPUserUtils.sharedInstance().savePreferences();
        PassWordActivity lock = Robolectric.buildActivity(PassWordActivity.class).setup().get();
        EditText pass = lock.findViewById(R.id.ed_pass);
        pass.setText("1111");
        // Simulates the keyboard's done key, which submits the typed code.
        pass.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Ui.waitUntil(() -> "隐私保护码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code empties the field and stores no unlock time, so Data stays at the -1
        // default.
        assertEquals("", pass.getText().toString());
        assertEquals(-1, SPUtils.getInstance().getLong("Data", -1));

        pass.setText("2580");
        pass.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Ui.waitUntil(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()));
        // A right code stores a positive time under Data.
        assertTrue(SPUtils.getInstance().getLong("Data", -1) > 0);
    }

    /**
     * Signed in while the 我的 tab is open, a user with a privacy code finds the whole tab locked; once the
     * code was typed, the tab opened again within the hour shows no lock.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void privacyLockCoversTheMineTabUntilTheCodeIsTyped() {
        Ui.server();
        // The Store is locked while the user is filled in, so that any access from the server side
        // sees the complete user.
        synchronized (Store.class) {
            Store.User u = Store.newUser("13900000305");
            u.nickname = "锁主";
            // Gives the new user the avatar of user 1.
            u.headpic = Store.user("1").headpic;
            u.signkey = "1357";
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main, "我的");
        // While signed out, 我的 first sends the user to login. SignIn then signs in while this tab
        // stays open.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        SignIn.signIn("13900000305");
        EditText code = main.findViewById(R.id.ed_pass);
        // The tap goes through the window like a real touch, so a lock covering the tab receives
        // it. No started screen shows that the lock took it.
        touch(main, main.findViewById(R.id.re_mine_click2));
        assertNull(shadowOf(main).getNextStartedActivity());

        code.setText("1357");
        // Typing the right code, with no submit key, makes the lock input leave the layout. The
        // wait allows for that check finishing asynchronously.
        Ui.waitUntil(() -> main.findViewById(R.id.ed_pass) == null);
        touch(main, main.findViewById(R.id.re_mine_click2));
        assertEquals(MyCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A new launcher opened shortly after the unlock relies on the time stored under Data by
        // the step above.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(again, "我的");
        assertNull(again.findViewById(R.id.ed_pass));
    }

    /** A finger's tap at the middle of the view, through the window, as the screen delivers it. */
    private static void touch(android.app.Activity activity, android.view.View view) {
        // Aims at the centre of the view in window coordinates. For example, a view at (0, 600)
        // that is 400 by 100 gives the point (200, 650).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        android.view.View window = activity.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, make a tap that click handling
        // recognises.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the click posted, as SignIn.click does.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
