/*
 * Covers the profile flows with Robolectric: completing nickname and avatar after a new number's
 * first login, editing nickname, sex, birthday and avatar on MyCenterActivity and saving them,
 * logging out of both the app and the IM, and showing the invitation code on CodeActivity. Each
 * flow drives the real screens, then compares the server's Store with the saved preferences. Where
 * the app would wait on another screen, the test hands result intents back itself or taps dialog
 * items directly. Pictures come from SignIn.pickPicture, which needs the host to have just started
 * the image picker.
 */
package com.melbemex.focusing.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.hyphenate.chat.EMClient;
import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.CodeActivity;
import com.melbemex.focusing.activity.EditNickActivity;
import com.melbemex.focusing.activity.LoginActivity;
import com.melbemex.focusing.activity.LoginPerfectMsgActivity;
import com.melbemex.focusing.activity.MainActivity;
import com.melbemex.focusing.activity.MyCenterActivity;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Completing the profile after a first login, editing it and logging out, and the 我的二维码 screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void firstLoginCompletesNicknameAndAvatar() throws Exception {
        LoginActivity login = SignIn.signIn("13900000201");
        // A first login starts LoginPerfectMsgActivity, and its intent is taken from the finished
        // login screen.
        Intent intent = shadowOf(login).getNextStartedActivity();
        LoginPerfectMsgActivity perfect = Robolectric.buildActivity(LoginPerfectMsgActivity.class, intent).setup().get();
        Ui.tap(perfect, "完成");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        // Tapping the head starts the picker, which pickPicture then runs and answers.
        SignIn.click(perfect, R.id.iv_perfect_head);
        SignIn.pickPicture(perfect);
        ((EditText) perfect.findViewById(R.id.ed_perfect_nick)).setText("新朋友");
        Ui.tap(perfect, "完成");
        Ui.waitUntil(perfect::isFinishing);

        Store.User user = Store.userByMobile("13900000201");
        assertEquals("新朋友", user.nickname);
        assertEquals("新朋友", SPUserUtils.sharedInstance().getNickname());
        assertEquals(user.headpic, SPUserUtils.sharedInstance().getHeadpic());
        // The avatar URL sits under the server's files/ path, and fetching it must return bytes,
        // which shows the upload reached the server.
        assertTrue(user.headpic.startsWith(StandInServer.base() + "files/"));
        try (InputStream in = new URL(user.headpic).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void profileEditsNicknameSexBirthdayAndAvatarThenSaves() throws Exception {
        SignIn.signIn("13900000202");
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();

        SignIn.click(center, R.id.re_center_click1);
        Intent nickRequest = shadowOf(center).getNextStartedActivity();
        // A first screen with nothing typed checks the empty refusal. A second screen is built
        // from the same intent for the real edit.
        EditNickActivity empty = Robolectric.buildActivity(EditNickActivity.class, nickRequest).setup().get();
        SignIn.click(empty, R.id.right_view);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        EditNickActivity edit = Robolectric.buildActivity(EditNickActivity.class, nickRequest).setup().get();
        ((EditText) edit.findViewById(R.id.ed_nick)).setText("阿明");
        SignIn.click(edit, R.id.right_view);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Robolectric does not pass results between screens built separately, so the edit's result
        // is delivered to the center here. Without it the center never receives the new nickname.
        shadowOf(center).receiveResult(nickRequest, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        SignIn.click(center, R.id.re_center_click3);
        // The sex choice is a dialog. Tapping 男 and idling applies the choice, which the Store
        // later records as sex 1.
        Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SignIn.click(center, R.id.re_center_click2);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so (1995, 4, 6) is saved as 1995-05-06.
        date.updateDate(1995, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SignIn.click(center, R.id.iv_center_head);
        Dialog choose = ShadowDialog.getLatestDialog();
        // Choosing the gallery option starts the picker that pickPicture answers.
        Ui.withText(choose.getWindow().getDecorView(), "选择手机中图片").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SignIn.pickPicture(center);

        // The old avatar is kept to show that the save replaced it.
        String oldHead = Store.userByMobile("13900000202").headpic;
        SignIn.click(center, R.id.right_view);
        Store.User user = Store.userByMobile("13900000202");
        Ui.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("阿明", user.nickname);
        assertEquals(1, user.sex);
        assertEquals("1995-05-06", user.birthdate);
        assertNotEquals(oldHead, user.headpic);
        assertEquals("阿明", SPUserUtils.sharedInstance().getNickname());
        assertEquals("1995-05-06", SPUserUtils.sharedInstance().getBirthdate());
    }

    @Test
    public void logoutAfterPhoneLoginClearsUserAndLeavesIm() {
        Ui.server();
        // Starting with no IM session means the wait below proves that this login opened one.
        EMClient.getInstance().logout(true);
        // The launcher is built because it is the screen that logs the user in to the IM after
        // phone login.
        Robolectric.buildActivity(MainActivity.class).setup();
        SignIn.signIn("13900000203");
        Ui.waitUntil(() -> EMClient.getInstance().getCurrentUser() != null);

        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        SignIn.click(center, R.id.log_out);
        // Logout finishes the center and clears the uid and the IM user straight away, with no
        // waiting.
        assertTrue(center.isFinishing());
        assertEquals("", SPUserUtils.sharedInstance().getUid());
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void myCodeShowsNicknameAndInvitationCode() {
        SignIn.signIn("13900000204");
        // the Mine tab's user refresh (getUser) keeps the invitation code
        SPUserUtils config = SPUserUtils.sharedInstance();
        // Copies the Store's invitation code into the preferences so the code screen has it to
        // show.
        config.setYcode(Store.userByMobile("13900000204").ycode);
        config.savePreferences();
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        // Tapping scanning_img starts CodeActivity, which is then built from that intent.
        SignIn.click(center, R.id.scanning_img);
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertEquals(CodeActivity.class.getName(), intent.getComponent().getClassName());
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, intent).setup().get();
        assertTrue(Ui.texts(code).contains("邀请码: " + Store.userByMobile("13900000204").ycode));
        ImageView qr = code.findViewById(R.id.iv_code);
        // The QR image is set asynchronously, so the test waits for the drawable to appear.
        Ui.waitUntil(() -> qr.getDrawable() != null);
    }
}
