/*
 * Follows a user into a circle that needs approval. The owner makes it with Chat.circle, and the
 * applicant finds it by search on PublicGroupsActivity2, opens GroupDetailsActivity2 and applies
 * through ChatVerificationSendActivity. The owner accepts on the circle tab of
 * ChatVerificationReceiveActivity, then the new member opens the details again and enters the
 * group chat. A second test makes eleven circles and checks that a second-page row of
 * GroupsActivity2 carries its own title.
 */
package com.melbemex.focusing.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.ChatVerificationReceiveActivity;
import com.melbemex.focusing.activity.ChatVerificationSendActivity;
import com.melbemex.focusing.chatui.ui.ChatActivity;
import com.melbemex.focusing.chatui.ui.activity.GroupDetailsActivity2;
import com.melbemex.focusing.chatui.ui.activity.GroupsActivity2;
import com.melbemex.focusing.chatui.ui.activity.PublicGroupsActivity2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A public circle found, applied to, accepted by its owner, then entered. */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinTest {

    @After
    public void tearDown() {
        Chat.leave();
    }

    @Test
    public void applicationAcceptedMakesAMember() throws Exception {
        String owner = Chat.newUser("读书圈主"), member = Chat.newUser("申请人");
        // Chat.circle leaves the owner signed in, which is why the applicant is signed in next.
        String qid = Chat.circle(owner, "读书会", EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval);

        Chat.as(member);
        PublicGroupsActivity2 found = Chat.start(PublicGroupsActivity2.class, new Intent());
        ((EditText) found.findViewById(R.id.query)).setText("读书");
        Ui.tap(found, "搜索");
        RecyclerView list = (RecyclerView) found.findViewById(R.id.list);
        // The search must return exactly one row, the matching title.
        Ui.waitUntil(() -> Ui.texts(list).equals(java.util.Collections.singletonList("读书会")));
        list.getChildAt(0).performClick();
        Intent open = shadowOf(found).getNextStartedActivity();
        final GroupDetailsActivity2 details;
        // Chat.newUser changes the store under this same lock; holding it here keeps the store
        // busy while the screen starts and its button is tapped, so the details have not yet come.
        synchronized (standin.Store.class) {
            // a tap before the details have come (the server is still busy) does nothing
            details = Chat.start(GroupDetailsActivity2.class, open);
            details.findViewById(R.id.btn_exit_grp).performClick();
        }
        // Checked after the lock is released: the early tap must have queued no screen.
        assertNull(shadowOf(details).getNextStartedActivity());
        Ui.waitUntil(() -> Ui.texts(details).contains("读书会简介"));
        Ui.tap(details, "加入圈子");

        // The intent queued by the join button is used as it is, so the apply screen gets the
        // extras the details screen put in.
        ChatVerificationSendActivity apply = Chat.start(ChatVerificationSendActivity.class,
                shadowOf(details).getNextStartedActivity());
        Ui.waitUntil(() -> Ui.texts(apply).contains("读书会"));
        ((EditText) apply.findViewById(R.id.send_ed_content)).setText("想加入");
        Ui.tap(apply, "发送");
        Ui.waitUntil(apply::isFinishing);
        // A circle application toasts send_the_request_is, where a friend request toasts
        // send_successful.
        assertEquals(apply.getString(R.string.send_the_request_is), ShadowToast.getTextOfLatestToast());

        Chat.as(owner);
        ChatVerificationReceiveActivity receive = Chat.start(ChatVerificationReceiveActivity.class, new Intent());
        Ui.tap(receive, "圈子申请");
        // The owner's row must name the applicant and the circle, as in 申请加入:读书会.
        Ui.waitUntil(() -> Ui.texts(receive).contains("申请人") && Ui.texts(receive).contains("申请加入:读书会"));
        Ui.tap(receive, "同意");
        Ui.waitUntil(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(EMClient.getInstance().groupManager().getGroup(qid).getMembers().contains(member));

        Chat.as(member);
        GroupDetailsActivity2 again = Chat.start(GroupDetailsActivity2.class, new Intent().putExtra("qid", qid));
        Ui.waitUntil(() -> Ui.texts(again).contains("进入群聊"));
        Ui.tap(again, "进入群聊");
        // Peeking leaves the intent queued for the next line to take.
        Ui.waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent chat = shadowOf(again).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(qid, chat.getStringExtra("userId"));
        // chatType 2 for a group chat, where the one-to-one chat uses 1; userId carries the qid.
        assertEquals(2, chat.getIntExtra("chatType", 0));
    }

    /** A circle on the second page of my circles opens its own group chat. */
    @Test
    public void secondPageCircleOpensItsChat() throws Exception {
        String owner = Chat.newUser("多圈主");
        // Eleven circles against a first page of ten leave one for the load-more page; all are
        // made while the owner stays signed in.
        for (int i = 1; i <= 11; i++) Chat.circle(owner, "我的圈" + i, EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval);
        GroupsActivity2 mine = Chat.start(GroupsActivity2.class, new Intent());
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.list);
        Ui.waitUntil(() -> list.getChildCount() == 10);
        ((com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) mine.findViewById(R.id.refresh)).startLoadMore();
        Ui.waitUntil(() -> list.getChildCount() == 11);
        list.getChildAt(9).performClick();
        assertEquals("我的圈10", shadowOf(mine).getNextStartedActivity().getStringExtra("chattitle"));
    }
}
