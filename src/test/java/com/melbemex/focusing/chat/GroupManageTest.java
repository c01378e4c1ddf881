/*
 * Covers what the owner and a member can do with an existing circle. The owner renames it through
 * GroupChangeActivity, picks a category on IndicatorExpandActivity through pickSport, and sets a
 * cover through the image picker. A cancelled picker and a category-only change must then keep the
 * cover already saved on the server and in the IM group description. The owner also pages through
 * the member list, surviving one failed load-more, and removes a member by row. Finally a member
 * leaves and the owner dissolves the circle.
 */
package com.melbemex.focusing.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.DetailGroupMemberActivity;
import com.melbemex.focusing.activity.GroupChangeActivity;
import com.melbemex.focusing.activity.IndicatorExpandActivity;
import com.melbemex.focusing.chatui.ui.activity.GroupDetailsActivity2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Action;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner edits (name, category, cover), removes members and dissolves; a member leaves. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageTest {
    /**
     * An open-join style lets join() add members with joinGroup and no approval step.
     */
    private static final EMGroupManager.EMGroupStyle OPEN = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;

    @After
    public void tearDown() {
        Chat.leave();
    }

    /**
     * Joins in the IM as the member, then records the join on the server with joinquan; the member
     * stays signed in afterwards.
     */
    private static void join(String member, String qid) throws Exception {
        Chat.as(member);
        EMClient.getInstance().groupManager().joinGroup(qid);
        Chat.api("joinquan", "uid", member, "qid", qid);
    }

    /**
     * Extras for DetailGroupMemberActivity: isMine 1 opens it as the owner and 0 as a member, as
     * the two tests use it.
     */
    private static Intent members(String qid, int isMine) {
        return new Intent().putExtra("groupname", "成员圈").putExtra("groupid", qid).putExtra("is_mine", isMine);
    }

    /** The owner picks the category 运动 and this child of it on the category screen. */
    private static void pickSport(GroupDetailsActivity2 details, String child) {
        details.findViewById(R.id.re_mine_click3).performClick();
        // The category screen is built from the intent the row queued, and its result is handed
        // back with receiveResult, since Robolectric does not return a finished screen's result to
        // its caller by itself.
        Intent pick = shadowOf(details).getNextStartedActivity();
        IndicatorExpandActivity types = Chat.start(IndicatorExpandActivity.class, pick);
        Ui.waitUntil(() -> Ui.texts(types).contains("运动"));
        ExpandableListView tree = (ExpandableListView) types.findViewById(R.id.expandable_list);
        // The group row must expand first; its child rows appear only after that, hence the wait.
        Chat.tapRow(tree, "运动");
        Ui.waitUntil(() -> Ui.texts(types).contains(child));
        Chat.tapRow(tree, child);
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
    }

    @Test
    public void ownerEditsTheCircle() throws Exception {
        String owner = Chat.newUser("改名圈主");
        String qid = Chat.circle(owner, "旧名字", OPEN);
        GroupDetailsActivity2 details = Chat.start(GroupDetailsActivity2.class, new Intent().putExtra("qid", qid));
        Ui.waitUntil(() -> Ui.texts(details).contains("解散圈子") && Ui.texts(details).contains("旧名字"));
        details.findViewById(R.id.re_mine_click1).performClick();
        Intent edit = shadowOf(details).getNextStartedActivity();

        // One edit intent serves two screens: one to check the empty-title toast, one to make the
        // real change with the old name shown.
        GroupChangeActivity empty = Chat.start(GroupChangeActivity.class, edit);
        ((EditText) empty.findViewById(R.id.group_change_title)).setText("");
        empty.findViewById(R.id.right_view).performClick();
        assertEquals("修改不能为空", ShadowToast.getTextOfLatestToast());

        GroupChangeActivity change = Chat.start(GroupChangeActivity.class, edit);
        assertTrue(Ui.texts(change).contains("旧名字"));
        ((EditText) change.findViewById(R.id.group_change_title)).setText("新名字");
        change.findViewById(R.id.right_view).performClick();
        Ui.waitUntil(change::isFinishing);
        Ui.waitUntil(() -> Ui.texts(details).contains("新名字"));

        // category and cover: each picked result is sent with editquan
        pickSport(details, "跑步");
        // The detail row joins parent and child with a comma, so 运动 and 跑步 show as 运动,跑步.
        Ui.waitUntil(() -> Ui.texts(details).contains("运动,跑步"));

        details.findViewById(R.id.group_detail_head).performClick();
        // The latest dialog is the cover chooser opened by the head tap; its item starts the
        // picker that Chat.pickImage answers.
        Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择手机中图片").performClick();
        Chat.pickImage(details);
        // The cover must reach the server's pics field and the IM group description, each as a URL
        // starting with http.
        Ui.waitUntil(() -> Chat.ask("quandetail", "uid", owner, "qid", qid).contains("\"pics\":\"http"));
        Ui.waitUntil(() -> EMClient.getInstance().groupManager().getGroup(qid).getDescription().startsWith("http"));

        // a cancelled picker and a category-only change send no cover again
        String cover = EMClient.getInstance().groupManager().getGroup(qid).getDescription();
        details.findViewById(R.id.group_detail_head).performClick();
        Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择手机中图片").performClick();
        // The picker intent is taken off the queue and answered with RESULT_CANCELED and no data.
        Intent cancelled = shadowOf(details).getNextStartedActivity();
        shadowOf(details).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        pickSport(details, "篮球");
        Ui.waitUntil(() -> Ui.texts(details).contains("运动,篮球"));
        // Both stores must still hold the earlier cover string after the cancelled pick and the
        // category change.
        assertTrue(Chat.api("quandetail", "uid", owner, "qid", qid).contains("\"pics\":\"" + cover + "\""));
        assertEquals(cover, EMClient.getInstance().groupManager().getGroup(qid).getDescription());
    }

    @Test
    public void ownerRemovesTheTappedMemberAfterASecondPage() throws Exception {
        String owner = Chat.newUser("踢人圈主");
        String qid = Chat.circle(owner, "成员圈", OPEN);
        List<String> joined = new ArrayList<>();
        // Eleven members plus the owner make twelve rows, ten on the first page and two on the
        // second.
        for (int i = 1; i <= 11; i++) {
            String m = Chat.newUser("成员" + i);
            join(m, qid);
            joined.add(m);
        }
        Chat.as(owner);
        DetailGroupMemberActivity list = Chat.start(DetailGroupMemberActivity.class, members(qid, 1));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.list);
        Ui.waitUntil(() -> rows.getChildCount() == 10);
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) list.findViewById(R.id.refresh);
        // a load-more that fails (the server answers no list) leaves its page to the next one
        Action quserlist = StandInServer.ACTIONS.remove("quserlist");
        try {
            refresh.startLoadMore();
            Ui.waitUntil(() -> !Ui.spinning(refresh));
        } finally {
            StandInServer.ACTIONS.put("quserlist", quserlist);
        }
        // The retried load-more must bring both missing rows, giving twelve, which shows the
        // failed attempt did not move the page on.
        refresh.startLoadMore();
        Ui.waitUntil(() -> rows.getChildCount() == 12);

        // row 10 is the tenth member to join (the owner is row 0)
        assertTrue(Ui.texts(rows.getChildAt(10)).contains("成员10"));
        // Row 10 holds joined.get(9), so its indicator removes the tenth member to join.
        rows.getChildAt(10).findViewById(R.id.indicator).performClick();
        Ui.waitUntil(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast()));
        // the list is loaded again from its first page, without the removed member
        Ui.waitUntil(() -> !Ui.texts(rows).contains("成员10"));
        assertEquals(10, rows.getChildCount());
        List<String> left = EMClient.getInstance().groupManager().getGroup(qid).getMembers();
        assertFalse(left.contains(joined.get(9)));
        assertTrue(left.contains(joined.get(10)) && left.contains(joined.get(8)));
        // The server's own list must drop the removed member and keep the eleventh.
        String server = Chat.api("quserlist", "uid", owner, "qid", qid, "num", "20");
        assertFalse(server.contains("\"成员10\""));
        assertTrue(server.contains("\"成员11\""));
    }

    @Test
    public void memberLeavesAndOwnerDissolves() throws Exception {
        String owner = Chat.newUser("解散圈主"), member = Chat.newUser("退出成员");
        String qid = Chat.circle(owner, "短命圈", OPEN);
        join(member, qid);

        // Still signed in as the member from join(), so the screen is opened with isMine 0 and
        // shows the leave button.
        DetailGroupMemberActivity list = Chat.start(DetailGroupMemberActivity.class, members(qid, 0));
        Ui.waitUntil(() -> Ui.texts(list).contains("退出该群") && Ui.texts(list).contains("群主"));
        Ui.tap(list, "退出该群");
        Ui.waitUntil(list::isFinishing);
        assertEquals("已退出圈子", ShadowToast.getTextOfLatestToast());
        assertNull(EMClient.getInstance().groupManager().getGroup(qid));

        Chat.as(owner);
        GroupDetailsActivity2 details = Chat.start(GroupDetailsActivity2.class, new Intent().putExtra("qid", qid));
        Ui.waitUntil(() -> Ui.texts(details).contains("解散圈子"));
        Ui.tap(details, "解散圈子");
        // Dissolving asks for confirmation; the positive button of the latest alert dialog
        // confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.waitUntil(details::isFinishing);
        assertEquals("圈子已解散", ShadowToast.getTextOfLatestToast());
        assertNull(EMClient.getInstance().groupManager().getGroup(qid));
        // The server still answers quandetail for the dissolved circle, but with status 0.
        assertTrue(Chat.api("quandetail", "uid", owner, "qid", qid).contains("\"status\":0"));
    }
}
