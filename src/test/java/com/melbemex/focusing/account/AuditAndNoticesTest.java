/*
 * Drives the verification, notices and about-us screens with Robolectric against the local server.
 * It checks the shown texts, the toasts and what the server's Store holds afterwards. The
 * verification test signs a user in and opens AuthenticationActivity from the intent the center
 * started. It checks the empty-name refusal, files a personal verification, and then expects the
 * center to show 审核中 and a second filing to be refused.
 */
package com.melbemex.focusing.account;

import android.content.Intent;
import android.widget.EditText;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.AboutUsActivity;
import com.melbemex.focusing.activity.AuthenticationActivity;
import com.melbemex.focusing.activity.MsgActivity;
import com.melbemex.focusing.activity.MyCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Verification (微认证), the about-us screen and the notices. */
@RunWith(RobolectricTestRunner.class)
public class AuditAndNoticesTest {

    @Test
    public void personalVerificationIsFiledOnceAndThenUnderReview() {
        SignIn.signIn("13900000401");
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        SignIn.click(center, R.id.re_center_click6);
        // The center only asks for the screen to start, so the test builds AuthenticationActivity
        // itself from that intent.
        Intent intent = shadowOf(center).getNextStartedActivity();
        AuthenticationActivity audit = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        assertTrue(Ui.texts(audit).containsAll(List.of("个人认证", "企业认证")));

        // The empty name is refused before any request is made, so the toast can be read without
        // waiting.
        Ui.tap(audit, "提交认证");
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) audit.findViewById(R.id.ed_authen_name)).setText("王小明");
        ((EditText) audit.findViewById(R.id.ed_authen_number)).setText("110101199001011234");
        Ui.tap(audit, "提交认证");
        // A filed verification goes over the network, so the test waits for the screen to finish
        // instead of asserting at once.
        Ui.waitUntil(audit::isFinishing);
        Store.User user = Store.userByMobile("13900000401");
        // These are the values the Store holds for the user after a personal filing: is_audit 2
        // and audit_type 0.
        assertEquals(2, user.is_audit);
        assertEquals(0, user.audit_type);

        MyCenterActivity again = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        assertTrue(Ui.texts(again).contains("审核中"));
        // The second screen is built without an intent. Its refusal toast arrives asynchronously,
        // which is why the test waits on it with waitUntil rather than reading it straight away.
        AuthenticationActivity second = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        ((EditText) second.findViewById(R.id.ed_authen_name)).setText("王小明");
        ((EditText) second.findViewById(R.id.ed_authen_number)).setText("110101199001011234");
        Ui.tap(second, "提交认证");
        Ui.waitUntil(() -> "认证审核中，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noticesListTheUsersNotices() {
        SignIn.signIn("13900000402");
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class).setup().get();
        // The list fills from a network answer, so the test waits for the loaded notice before it
        // checks the title.
        Ui.waitUntil(() -> Ui.texts(msg).contains("欢迎加入焦点"));
        assertTrue(Ui.texts(msg).contains("消息通知"));
    }

    @Test
    public void aboutUsShowsTheVersion() {
        Ui.server();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertTrue(Ui.texts(about).containsAll(List.of("关于我们", "版本号: V1.0")));
    }
}
