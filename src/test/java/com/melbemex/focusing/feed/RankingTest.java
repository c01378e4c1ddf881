package com.melbemex.focusing.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.DetailFilmBooksJsActivity;
import com.melbemex.focusing.activity.DetailMatchJsActivity;
import com.melbemex.focusing.activity.MainActivity;
import com.melbemex.focusing.activity.TopActivity;
import com.melbemex.focusing.activity.TopListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G5: the ranking screens reached from the main screen, down to a ranked post. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Test
    public void rankingTabsListRankedPosts() {
        Ui.server();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main, "排行");
        Intent top = shadowOf(main).getNextStartedActivity();
        assertEquals(TopActivity.class.getName(), top.getComponent().getClassName());
        Activity ranking = Robolectric.buildActivity(TopActivity.class, top).setup().get();
        Ui.waitUntil(() -> Ui.texts(ranking).containsAll(java.util.Arrays.asList("今日投票", "城市排行", "美食排行")));
        Ui.waitUntil(() -> Ui.texts(ranking).contains("最宜居城市"));
        assertFalse(Ui.texts(ranking).contains("一部老电影"));
        Feeds.filledList(ranking.getWindow().getDecorView()).getChildAt(0).performClick();
        assertEquals(DetailMatchJsActivity.class.getName(),
                shadowOf(ranking).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filmAndBookCategoriesOpenTheirPosts() {
        Ui.server();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main, "影书");
        Ui.waitUntil(() -> Ui.texts(main).contains("图书"));
        assertTrue(Ui.texts(main).contains("好书推荐与书评"));
        View row = (View) Ui.withText(main.getWindow().getDecorView(), "图书").getParent().getParent();
        ImageView logo = row.findViewById(R.id.iv_img);
        Ui.waitUntil(() -> logo.isShown() && logo.getDrawable() instanceof GlideDrawable);
        Feeds.tapRow(main, "图书");
        Intent cat = shadowOf(main).getNextStartedActivity();
        assertEquals(TopListActivity.class.getName(), cat.getComponent().getClassName());
        assertEquals(6, cat.getIntExtra("pager", 0));
        Activity list = Robolectric.buildActivity(TopListActivity.class, cat).setup().get();
        Ui.waitUntil(() -> Ui.texts(list).contains("一本好书"));
        assertTrue(!Ui.texts(list).contains("一部老电影"));
        Feeds.filledList(list.getWindow().getDecorView()).getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailFilmBooksJsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(6, detail.getIntExtra("page", 0));
    }
}
