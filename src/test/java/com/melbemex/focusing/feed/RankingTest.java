/*
 * Walks the ranking screens. These are TopActivity with its type tabs, reached from the 排行 button;
 * the 影书 categories that lead to TopListActivity and a film or book post; the tile picker
 * SelectTitleActivity that changes the tabs; and a book's comment list. Each test starts the
 * server, builds a screen and waits for server data before tapping, then builds each started
 * screen from the intent taken off the shadow's queue. refreshedRowsShowTheirPictures edits
 * PostArea directly and puts the category logo back in a finally. row and refresh climb from a
 * view to its list item and to the pull-to-refresh layout around it.
 */
package com.melbemex.focusing.feed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.DetailFilmBooksJsActivity;
import com.melbemex.focusing.activity.DetailMatchJsActivity;
import com.melbemex.focusing.activity.MainActivity;
import com.melbemex.focusing.activity.ReplayBooksActivity;
import com.melbemex.focusing.activity.SelectTitleActivity;
import com.melbemex.focusing.activity.TopActivity;
import com.melbemex.focusing.activity.TopListActivity;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.sharedPreferences.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PostArea;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ranking screens reached from the main screen, down to a ranked post. */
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
        // The type tabs come first, then the first tab's posts, which must be the city ranking and
        // no film posts.
        Ui.waitUntil(() -> Ui.texts(ranking).containsAll(java.util.Arrays.asList("今日投票", "城市排行", "美食排行")));
        Ui.waitUntil(() -> Ui.texts(ranking).contains("最宜居城市"));
        assertFalse(Ui.texts(ranking).contains("一部老电影"));
        // A ranked post opens DetailMatchJsActivity, not the film and book detail.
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
        // Climbs two parents from the 图书 label to its row, so that this row's logo is checked and
        // not another's.
        View row = (View) Ui.withText(main.getWindow().getDecorView(), "图书").getParent().getParent();
        ImageView logo = row.findViewById(R.id.iv_img);
        // The logo counts only once it is shown and Glide has set its drawable.
        Ui.waitUntil(() -> logo.isShown() && logo.getDrawable() instanceof GlideDrawable);
        Feeds.tapRow(main, "图书");
        Intent cat = shadowOf(main).getNextStartedActivity();
        assertEquals(TopListActivity.class.getName(), cat.getComponent().getClassName());
        // The category opens its list at pager 6, and the post opened from that list carries the
        // same value as page.
        assertEquals(6, cat.getIntExtra("pager", 0));
        Activity list = Robolectric.buildActivity(TopListActivity.class, cat).setup().get();
        Ui.waitUntil(() -> Ui.texts(list).contains("一本好书"));
        assertTrue(!Ui.texts(list).contains("一部老电影"));
        Feeds.filledList(list.getWindow().getDecorView()).getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailFilmBooksJsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(6, detail.getIntExtra("page", 0));
    }

    /** A tile tapped in the 排行 picker opens its own tab, also after the tiles were put in another order. */
    @Test
    public void aPickedTileOpensItsTab() {
        Ui.server();
        // Clears what is stored under this TitleType key, so the screen starts without anything an
        // earlier run saved there.
        SPUtils.getInstance(TitleType.getKey((byte) 5)).clear();
        Activity ranking = Robolectric.buildActivity(TopActivity.class).setup().get();
        Ui.waitUntil(() -> Ui.texts(ranking).contains("美食排行"));
        ranking.findViewById(R.id.ll_more_add).performClick();
        Intent pick = shadowOf(ranking).getNextStartedActivity();
        Activity select = Robolectric.buildActivity(SelectTitleActivity.class, pick).setup().get();
        Ui.waitUntil(() -> Ui.texts(select).contains("城市排行"));
        Ui.tap(select, "编辑");
        // In edit mode the tile reads with a trailing ×, and tapping it removes the tile.
        Ui.tap(select, "城市排行 ×");
        // Back, sent as a key event, is expected to end editing and leave the picker open for the
        // taps that follow.
        select.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The removed tile is added back in another place, then 美食排行 is tapped to be opened.
        Ui.tap(select, "城市排行");
        Ui.tap(select, "美食排行");
        // The activities were built separately, so the picker's result is handed to TopActivity by
        // hand.
        shadowOf(ranking).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        ViewPager pages = ranking.findViewById(R.id.vp_type);
        // There are three tabs again after one was removed and re-added; the current page is found
        // by its title, not by its old index.
        Ui.waitUntil(() -> pages.getAdapter().getCount() == 3);
        assertEquals("美食排行", pages.getAdapter().getPageTitle(pages.getCurrentItem()));
    }

    /** Rows filled again by a refresh show the pictures of their new items: a category's logo, a post's image. */
    @Test
    public void refreshedRowsShowTheirPictures() throws Exception {
        Ui.server();
        // The test treats the second filmbooks type as the 图书 category tapped below.
        PostArea.Type book = PostArea.typesOf("filmbooks").get(1);
        String logo = book.logo;
        // A blank logo keeps the row's image hidden, the state that the refresh must then fill.
        book.logo = "";
        try {
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Ui.tap(main, "影书");
            Ui.waitUntil(() -> Ui.texts(main).contains("图书"));
            ImageView bookLogo = row(Ui.withText(main.getWindow().getDecorView(), "图书")).findViewById(R.id.iv_img);
            assertFalse(bookLogo.isShown());
            // The logo is restored before the refresh, so the refilled row must show it.
            book.logo = logo;
            refresh(bookLogo).startRefresh();
            Ui.waitUntil(bookLogo::isShown);

            // A text-only post comes first, so the list holds a row without a picture before the
            // refresh.
            Feeds.call("addInfo", "uid", "1", "infotype", "filmbooks", "types", book.tid, "title", "只有文字的书评", "content", "没有配图。");
            Feeds.tapRow(main, "图书");
            Activity list = Robolectric.buildActivity(TopListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            Ui.waitUntil(() -> Ui.texts(list).contains("只有文字的书评"));
            // The post is added straight into PostArea under the Store lock, so the server does
            // not answer while its type and image are still being set.
            synchronized (Store.class) {
                PostArea.Post p = PostArea.add("filmbooks", "2", "新书上架", "附上封面。");
                p.types = book.tid;
                p.imgs.add(Store.image("newbook.png", 0x3F5F9F));
            }
            // refresh climbs from the list to its layout, and startRefresh refills the rows, where
            // the new post's row must show its image.
            refresh(list.findViewById(R.id.list)).startRefresh();
            Ui.waitUntil(() -> Ui.texts(list).contains("新书上架"));
            assertTrue(row(Ui.withText(list.getWindow().getDecorView(), "新书上架")).findViewById(R.id.iv_img).isShown());
        } finally {
            // Runs even when a step fails, because the category object stays in PostArea for later
            // tests.
            book.logo = logo;
        }
    }

    /** A bad score given after a good one shows on the bad bar of its row, at the top of the refilled list. */
    @Test
    public void aBadScoreShowsOnTheBadBar() throws Exception {
        Ui.server();
        // User 1's comment with score 3 is the good one already on the book.
        Feeds.call("addComments", "uid", "1", "vid", "11", "content", "值得一读", "score", "3");
        Feeds.signIn("2");
        // Opened directly with ID 11 and page 6, the same extras a list would pass.
        Activity book = Robolectric.buildActivity(DetailFilmBooksJsActivity.class,
                new Intent().putExtra("ID", "11").putExtra("page", 6)).setup().get();
        Ui.waitUntil(() -> Ui.texts(book).contains("值得一读"));
        Ui.tap(book, "写评论…");
        Activity rate = Robolectric.buildActivity(ReplayBooksActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
        ((EditText) rate.findViewById(R.id.td_bar_fb)).setText("读不下去");
        ((RatingBar) rate.findViewById(R.id.tb_bad)).setRating(2);
        // A rating of 2 on tb_bad with text; publishing returns to the book, whose list is
        // refilled.
        Ui.tap(rate, "发表");
        // The first child is read once, and the wait expects the new comment to land in it at the
        // top of the refilled list.
        View first = ((ViewGroup) book.findViewById(R.id.list)).getChildAt(0);
        Ui.waitUntil(() -> Ui.texts(first).contains("读不下去"));
        // The row shows the bad bar and hides the good one, matching the kind of score given.
        assertTrue(first.findViewById(R.id.tb_bad).isShown());
        assertFalse(first.findViewById(R.id.tb_good).isShown());
    }

    /** The list row (the child of the RecyclerView) that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        // Climbs parents until the next one up is the RecyclerView, so the result is the item view
        // that holds the row's other views, such as iv_img.
        return view;
    }

    /** The refresh layout around the view, which a pull down starts. */
    private static TwinklingRefreshLayout refresh(View view) {
        while (!(view instanceof TwinklingRefreshLayout)) view = (View) view.getParent();
        // Climbs parents until it reaches a TwinklingRefreshLayout, so any view inside a list can
        // start that list's refresh.
        return (TwinklingRefreshLayout) view;
    }
}
