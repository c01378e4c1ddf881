/*
 * Robolectric tests of the history lists opened from the Mine tab. A post added for uid 3 straight
 * through the server shows under 我的帖子 and disappears after its delete button is tapped and the
 * dialog confirmed. The points and withdrawal records show entries for uid 2.
 */
package com.melbemex.focusing.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.HistoryPayActivity;
import com.melbemex.focusing.activity.MainActivity;
import com.melbemex.focusing.activity.PresentRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The history lists opened from the Mine tab; a post deleted there is gone from its list. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void deletedPostIsGoneFromMyPosts() throws Exception {
        Ui.server();
        // The post is added before uid 3 signs in and the screen opens, so the list's first load
        // already includes it.
        Feeds.call("addInfo", "uid", "3", "infotype", "info", "types", "3", "title", "要删的帖子", "content", "很快就删");
        Feeds.signIn("3");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main, "我的");
        Feeds.tapRow(main, "我的帖子");
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryPayActivity.class.getName(), mine.getComponent().getClassName());
        Activity posts = Robolectric.buildActivity(HistoryPayActivity.class, mine).setup().get();
        Ui.waitUntil(() -> Ui.texts(posts).contains("要删的帖子"));
        View row = Ui.withText(posts.getWindow().getDecorView(), "要删的帖子");
        while (row.findViewById(R.id.item_mine_delete) == null) row = (View) row.getParent();
        row.findViewById(R.id.item_mine_delete).performClick();
        Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Ui.waitUntil(() -> !Ui.texts(posts).contains("要删的帖子"));
        // The 焦点 label still showing confirms the screen itself stayed up after the deletion.
        assertTrue(Ui.texts(posts).contains("焦点"));
    }

    @Test
    public void pointsAndWithdrawalRecordsShow() {
        Ui.server();
        Feeds.signIn("2");
        // The "pager" extra 2 opens the income history, where the 积分记录 tab is tapped.
        Activity income = Robolectric.buildActivity(HistoryPayActivity.class, new Intent().putExtra("pager", 2)).setup().get();
        Ui.tap(income, "积分记录");
        Ui.waitUntil(() -> Ui.texts(income).contains("注册奖励"));
        Activity present = Robolectric.buildActivity(PresentRecordActivity.class).setup().get();
        Ui.waitUntil(() -> Ui.texts(present).contains("新款手机评测"));
    }
}
