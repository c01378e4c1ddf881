/*
 * Robolectric tests of the home feed on MainActivity: the hot tab's list and its links, the city
 * label, the order of the 焦点 tabs set up on SelectTitleActivity, and tabs placed after the
 * server's 视频 type. Each test calls Ui.server() and waits on shown texts. Tests that change shared
 * settings (the city, saved tab order) reset them, so the order in which tests run does not change
 * their results.
 */
package com.melbemex.focusing.feed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.DetailActivity;
import com.melbemex.focusing.activity.LocationListActivity;
import com.melbemex.focusing.activity.MainActivity;
import com.melbemex.focusing.activity.ScanActivity;
import com.melbemex.focusing.activity.SelectTitleActivity;
import com.melbemex.focusing.utils.LocationUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed and its tab arrangement, from the launcher's 热门 tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * The hot tab hides the sort title, and its first row opens DetailActivity with "page" 1 and a
     * non-empty "ID". The 悬赏 tab shows a reward post, and the scan icon starts ScanActivity.
     */
    @Test
    public void hotTabListsPostsAndOpensOne() {
        Ui.server();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.waitUntil(() -> Ui.texts(main).contains("科技"));
        assertFalse(main.findViewById(R.id.tv_sort_title).isShown());
        RecyclerView list = Feeds.filledList(main.getWindow().getDecorView());
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("page", 0));
        assertTrue(detail.getStringExtra("ID").length() > 0);

        Ui.tap(main, "悬赏");
        Ui.waitUntil(() -> Ui.texts(main).contains("求推荐搬家公司"));
        assertTrue(Ui.texts(main).contains("赏10焦币"));

        main.findViewById(R.id.iv_scan).performClick();
        // the binder's click guard re-arms on the main looper: let it run before the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // lastStarted drains the queue, so intents queued by earlier taps do not hide the scan
        // screen.
        assertEquals(ScanActivity.class.getName(), lastStarted(main).getComponent().getClassName());
    }

    /** The city picked on LocationListActivity becomes the feed's city label. */
    @Test
    public void cityLabelFollowsThePickedCity() {
        Ui.server();
        // Setting the city to 全国 gives the label text the test taps; the finally block restores it
        // for later tests.
        LocationUtil.sharedInstance().setCity2("全国");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        try {
            Ui.tap(main, "全国");
            Intent pick = shadowOf(main).getNextStartedActivity();
            assertEquals(LocationListActivity.class.getName(), pick.getComponent().getClassName());
            LocationListActivity cities = Robolectric.buildActivity(LocationListActivity.class, pick).setup().get();
            Ui.withText(cities.findViewById(R.id.lv_location_province), "浙江").performClick();
            android.view.View city = cities.findViewById(R.id.lv_location_city);
            // Robolectric does not lay out views on its own, and a ListView creates its rows only
            // in layout, so the city list is measured and laid out before withText looks for 杭州.
            city.measure(0, 0);
            city.layout(0, 0, 480, 800);
            Ui.withText(city, "杭州").performClick();
            Ui.waitUntil(() -> Ui.texts(main).contains("杭州"));
        } finally {
            LocationUtil.sharedInstance().setCity2("全国");
        }
    }

    /** A type taken out in SelectTitleActivity is gone from the 焦点 tabs when the screen comes back. */
    @Test
    public void arrangedTabsAreReadBack() {
        Ui.server();
        // Clearing the saved tab order makes the tabs start from the server's defaults, which
        // include 科技.
        SPUtils.getInstance("info").clear();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.waitUntil(() -> Ui.texts(main).contains("科技"));
        main.findViewById(R.id.ll_more_add).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectTitleActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("pager", 0));

        Activity select = Robolectric.buildActivity(SelectTitleActivity.class, pick).setup().get();
        Ui.waitUntil(() -> Ui.texts(select).contains("科技"));
        Ui.tap(select, "编辑");
        Ui.tap(select, "科技 ×");
        Ui.tap(select, "完成");
        assertTrue(select.isFinishing());
        // Robolectric does not pass a finished screen's result back by itself, so the result code
        // and intent are delivered to MainActivity by hand.
        shadowOf(main).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Ui.waitUntil(() -> Ui.texts(main).contains("娱乐"));
        // 娱乐 showing while 科技 is gone confirms the tabs were rebuilt from the new order, and 热门
        // must remain.
        assertFalse(Ui.texts(main).contains("科技"));
        assertTrue(Ui.texts(main).contains("热门"));
    }

    /** The server's 视频 type belongs to the 视频 switch: the 焦点 tabs after it still show their own posts. */
    @Test
    public void tabsAfterTheVideoTypeShowTheirOwnPosts() {
        Ui.server();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping 体育 must show its own posts and not 新款手机评测, which belongs to another type.
        Ui.waitUntil(() -> Ui.texts(main).contains("体育"));
        Ui.tap(main, "体育");
        Ui.waitUntil(() -> Ui.texts(main).contains("周末篮球赛结果") && !Ui.texts(main).contains("新款手机评测"));
    }

    /**
     * Drains every queued started intent and returns the last one, or null if none was queued; the
     * queue is empty afterwards.
     */
    private static Intent lastStarted(Activity activity) {
        Intent last = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) last = i;
        return last;
    }
}
