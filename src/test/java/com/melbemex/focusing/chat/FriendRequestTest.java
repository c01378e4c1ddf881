/*
 * Tests the friend-request flow between new users. request() signs in as the sender and uses
 * ChatVerificationSendActivity, first with an empty reason to check the refusal toast, then with
 * the reason. answer() signs in as the receiver, waits for the sender's row on
 * ChatVerificationReceiveActivity and taps a button. The outcome is then checked on the row, in
 * the server's getFriends answer or the IM contacts, and on FriendsActivity. Both helpers change
 * the signed-in user, so they must run before any screen that reads the current uid is started.
 */
package com.melbemex.focusing.chat;

import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.ChatVerificationReceiveActivity;
import com.melbemex.focusing.activity.ChatVerificationSendActivity;
import com.melbemex.focusing.chatui.ui.activity.FriendsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A friend request sent, then accepted or refused on the receiver's verification screen; the friend list shows the result. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {

    @After
    public void tearDown() {
        Chat.leave();
    }

    /** Sends a request from one new user to another with this reason, as the request screen does. */
    private static void request(String from, String to, String reason) {
        Chat.as(from);
        ChatVerificationSendActivity send = Chat.start(ChatVerificationSendActivity.class,
                new Intent().putExtra("type", 0).putExtra("chatid", to));
        // The first tap, with the field still empty, must raise exactly the toast text checked
        // next.
        Ui.tap(send, "发送");
        assertEquals("验证信息办为空", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.send_ed_content)).setText(reason);
        Ui.tap(send, "发送");
        // The screen finishing is taken as the send having completed; only then is the success
        // toast read.
        Ui.waitUntil(send::isFinishing);
        assertEquals(send.getString(R.string.send_successful), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Signs in as the receiver, opens the verification screen, waits for the sender's nickname,
     * checks that the reason is shown, and taps the button with the given text; the screen is
     * returned so the caller can wait for the row's new state.
     */
    private static ChatVerificationReceiveActivity answer(String as, String sender, String reason, String button) {
        Chat.as(as);
        ChatVerificationReceiveActivity receive = Chat.start(ChatVerificationReceiveActivity.class, new Intent());
        Ui.waitUntil(() -> Ui.texts(receive).contains(sender));
        assertTrue(Ui.texts(receive).contains(reason));
        Ui.tap(receive, button);
        return receive;
    }

    @Test
    public void acceptedRequestShowsTheNewFriend() {
        String a = Chat.newUser("请求甲"), b = Chat.newUser("接收乙");
        request(a, b, "我是甲");
        ChatVerificationReceiveActivity receive = answer(b, "请求甲", "我是甲", "同意");
        Ui.waitUntil(() -> Ui.texts(receive).contains("已同意"));
        // Chat.ask is used inside the polled condition so a failed server call reads as "" and
        // does not match, instead of throwing.
        Ui.waitUntil(() -> Chat.ask("getFriends", "uid", b).contains("请求甲"));

        FriendsActivity friends = Chat.start(FriendsActivity.class, new Intent());
        Ui.waitUntil(() -> Ui.texts(friends).contains("请求甲"));
    }

    /** A request that comes after another was answered gets its own buttons in the reused row. */
    @Test
    public void aLaterRequestCanBeAnswered() {
        String e = Chat.newUser("先到戊"), f = Chat.newUser("后到己"), g = Chat.newUser("接收庚");
        request(e, g, "先到");
        ChatVerificationReceiveActivity receive = answer(g, "先到戊", "先到", "同意");
        Ui.waitUntil(() -> Ui.texts(receive).contains("已同意"));
        // request() leaves f signed in, so the receiver is signed in again before the open screen
        // is used.
        request(f, g, "后到");
        Chat.as(g);
        // Tapping the other tab and back makes the still-open screen show the friend tab again,
        // now holding the later request in the reused row.
        Ui.tap(receive, "圈子申请");
        Ui.tap(receive, "好友验证");
        Ui.waitUntil(() -> Ui.texts(receive).contains("后到己"));
        assertFalse(Ui.texts(receive).contains("已同意"));
        Ui.tap(receive, "同意");
        Ui.waitUntil(() -> Chat.ask("getFriends", "uid", g).contains("后到己"));
    }

    @Test
    public void refusedRequestAddsNoFriend() throws Exception {
        String c = Chat.newUser("请求丙"), d = Chat.newUser("接收丁");
        request(c, d, "我是丙");
        ChatVerificationReceiveActivity receive = answer(d, "请求丙", "我是丙", "拒绝");
        Ui.waitUntil(() -> Ui.texts(receive).contains("已拒绝"));
        // Still signed in as d here, so this IM read lists d's contacts.
        assertFalse(EMClient.getInstance().contactManager().getAllContactsFromServer().contains(c));

        FriendsActivity friends = Chat.start(FriendsActivity.class, new Intent());
        Ui.waitUntil(() -> Ui.texts(friends).contains(friends.getString(R.string.empty_retry)));
        assertFalse(Ui.texts(friends).contains("请求丙"));
    }
}
