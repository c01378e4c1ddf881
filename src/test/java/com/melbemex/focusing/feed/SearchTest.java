/*
 * Drives SearchActivity, whose search editor action starts SearchListActivity with the keyword and
 * adds the keyword to the history, then checks the results and where each one opens. An empty
 * keyword is refused with a toast and starts nothing. Clearing the history asks for confirmation
 * in a dialog. The 排行 search, page 5, returns ranking and film or book posts together, and each
 * row must open its own detail screen.
 */
package com.melbemex.focusing.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.DetailActivity;
import com.melbemex.focusing.activity.DetailFilmBooksJsActivity;
import com.melbemex.focusing.activity.DetailMatchJsActivity;
import com.melbemex.focusing.activity.SearchActivity;
import com.melbemex.focusing.activity.SearchListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the feed's search bar, the history kept in SQLite, the results list. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchKeepsHistoryAndOpensAResult() {
        Ui.server();
        // With page 1, the results of this search open in DetailActivity.
        Activity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("page", 1)).setup().get();
        EditText query = search.findViewById(R.id.query);
        query.setText("公交");
        // IME_ACTION_SEARCH goes through the same handler as the keyboard's search key.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("公交", results.getStringExtra("keyWord"));
        // The keyword shows in the history only after it is stored, so the test waits rather than
        // asserting at once.
        Ui.waitUntil(() -> Ui.texts(search).contains("公交"));

        Activity list = Robolectric.buildActivity(SearchListActivity.class, results).setup().get();
        Ui.waitUntil(() -> Ui.texts(list).contains("城市公交新线路开通"));
        // Only posts matching the keyword are listed.
        assertFalse(Ui.texts(list).contains("新款手机评测"));
        Feeds.filledList(list.getWindow().getDecorView()).getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("ID").length() > 0);
    }

    @Test
    public void emptyKeywordIsRefused() {
        Ui.server();
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.query)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no text the search is refused by a toast and no screen is started.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void historyIsCleared() {
        Ui.server();
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText query = search.findViewById(R.id.query);
        query.setText("钥匙");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.waitUntil(() -> Ui.texts(search).contains("钥匙"));
        Ui.tap(search, "清空");
        // The clear asks for confirmation, and only 确定 in the latest dialog empties the history.
        View ok = Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ok.performClick();
        Ui.waitUntil(() -> !Ui.texts(search).contains("钥匙"));
    }

    /** The 排行 search finds rankings and films alike; each result opens as its kind, whichever was opened before. */
    @Test
    public void rankingResultsOpenAsTheirKind() throws Exception {
        Ui.server();
        // This film or book post shares 宜居 with a ranking title, so one search returns both kinds.
        Feeds.call("addInfo", "uid", "1", "infotype", "filmbooks", "types", "15", "title", "宜居小城", "content", "小城的四季。");
        Activity list = Robolectric.buildActivity(SearchListActivity.class,
                new Intent().putExtra("page", 5).putExtra("keyWord", "宜居")).setup().get();
        Ui.waitUntil(() -> Ui.texts(list).contains("宜居小城") && Ui.texts(list).contains("最宜居城市"));
        // The film result is opened first, to check that the ranking result after it still opens
        // as a ranking.
        Feeds.tapRow(list, "宜居小城");
        assertEquals(DetailFilmBooksJsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        Feeds.tapRow(list, "最宜居城市");
        Intent ranking = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailMatchJsActivity.class.getName(), ranking.getComponent().getClassName());
        // The ranking keeps page 5 from the search.
        assertEquals(5, ranking.getIntExtra("page", 0));
    }
}
