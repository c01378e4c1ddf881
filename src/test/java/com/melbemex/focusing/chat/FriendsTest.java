/*
 * Checks FriendsActivity against friendships that befriend() makes both in the IM and on the
 * server with addFriends. One test opens the list, leaves it, and opens it again. It then deletes
 * the first friend through its row menu, narrows the list by a search, and opens a chat from a
 * row. The other test makes eleven friends and checks the second page. befriend leaves the second
 * user signed in, so each test signs in as a before starting a screen.
 */
package com.melbemex.focusing.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.chatui.ui.activity.FriendsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The friend list (getFriends), its search, and deleting a friend (IM and delFriend). */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @After
    public void tearDown() {
        Chat.leave();
    }

    /** Makes the two friends in the IM and on the server, as an accepted request does. */
    private static void befriend(String a, String b) throws Exception {
        // The invitation is sent as a and accepted as b, so each side acts from its own IM login.
        Chat.as(a);
        EMClient.getInstance().contactManager().addContact(b, "");
        Chat.as(b);
        EMClient.getInstance().contactManager().acceptInvitation(a);
        Chat.api("addFriends", "uid", b, "cid", a);
    }

    @Test
    public void listSearchAndDelete() throws Exception {
        String a = Chat.newUser("好友甲"), b = Chat.newUser("好友乙"), c = Chat.newUser("好友丙"), d = Chat.newUser("好友丁");
        befriend(a, b);
        befriend(a, c);
        befriend(a, d);
        Chat.as(a);
        // a screen that was left answers nothing: the list is opened, left and opened again
        FriendsActivity left = Chat.start(FriendsActivity.class, new Intent());
        Ui.waitUntil(() -> Ui.texts(left).contains("好友丁"));
        Chat.leave();
        FriendsActivity friends = Chat.start(FriendsActivity.class, new Intent());
        Ui.waitUntil(() -> Ui.texts(friends).containsAll(Arrays.asList("我的好友", "好友乙", "好友丙", "好友丁")));

        RecyclerView list = (RecyclerView) friends.findViewById(R.id.list);
        // Row 0 is the first friend listed, 好友乙; the waits below expect it gone while 好友丙 stays.
        list.getChildAt(0).findViewById(R.id.right_menu_1).performClick();
        Ui.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        Ui.waitUntil(() -> !Ui.texts(friends).contains("好友乙") && Ui.texts(friends).contains("好友丙"));
        // The delete must reach both sides: the IM contacts read as a, and b's friend list on the
        // server.
        assertFalse(EMClient.getInstance().contactManager().getAllContactsFromServer().contains(b));
        assertFalse(Chat.api("getFriends", "uid", b).contains("好友甲"));

        ((EditText) friends.findViewById(R.id.query)).setText("丙");
        Ui.tap(friends, "搜索");
        Ui.waitUntil(() -> !Ui.texts(friends).contains("好友丁"));
        assertTrue(Ui.texts(friends).contains("好友丙"));

        // After searching 丙 only 好友丙 is expected, so row 0 is c, and the chat intent must carry
        // c's uid and nickname.
        list.getChildAt(0).findViewById(R.id.ll_user).performClick();
        Intent chat = org.robolectric.Shadows.shadowOf(friends).getNextStartedActivity();
        assertEquals(c, chat.getStringExtra("userId"));
        assertEquals("好友丙", chat.getStringExtra("chattitle"));
        // The first screen, destroyed by Chat.leave, must have started nothing from its late
        // answers.
        assertNull(org.robolectric.Shadows.shadowOf(left).getNextStartedActivity());
    }

    /** A row of the second page opens the chat with that row's friend. */
    @Test
    public void secondPageRowOpensItsFriend() throws Exception {
        String a = Chat.newUser("翻页甲");
        // Eleven friends against a first page of ten leave exactly one row for the load-more page.
        for (int i = 1; i <= 11; i++) befriend(a, Chat.newUser("翻页友" + i));
        Chat.as(a);
        FriendsActivity friends = Chat.start(FriendsActivity.class, new Intent());
        RecyclerView list = (RecyclerView) friends.findViewById(R.id.list);
        Ui.waitUntil(() -> list.getChildCount() == 10);
        ((com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) friends.findViewById(R.id.refresh)).startLoadMore();
        Ui.waitUntil(() -> list.getChildCount() == 11);
        // Index 9 is the tenth row, expected to be 翻页友10 in the order of befriending; its chat
        // title shows that the row keeps its own friend after paging.
        list.getChildAt(9).findViewById(R.id.ll_user).performClick();
        assertEquals("翻页友10", org.robolectric.Shadows.shadowOf(friends).getNextStartedActivity().getStringExtra("chattitle"));
    }
}
