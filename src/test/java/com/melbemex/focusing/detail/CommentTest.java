/*
 * Exercises posting, replying to and liking comments on posts, products and books under
 * Robolectric. Each screen is built with Robolectric.buildActivity, and its RecyclerView rows are
 * read back. Comments are either posted through a screen's popup or stored beforehand with
 * People.comment. Holding the Store class lock keeps the server from answering, which lets a test
 * change stored data or tap before a screen has loaded. The checks cover the first row after a
 * post, pages of ten, and the like counts and toasts that follow each tap.
 */
package com.melbemex.focusing.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.DetailActivity;
import com.melbemex.focusing.activity.DetailFilmBooksJsActivity;
import com.melbemex.focusing.activity.ReplayBooksActivity;
import com.melbemex.focusing.activity.ReplyOneActivity;
import com.melbemex.focusing.activity.ReplyTwoActivity;
import com.melbemex.focusing.activity.sproduct.CommentAllActivity;
import com.melbemex.focusing.activity.sproduct.YouDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.DetailArea;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comments, replies, scored comments and likes on comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist by the time
     * this returns.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View popup() {
        // Returns the content of the application's most recent popup window, which is how the
        // comment input is reached after tapping the write-comment text.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View row(Activity screen, int list, int position) {
        // Only rows the RecyclerView has laid out can be returned; a position that is not laid out
        // gives null.
        return ((RecyclerView) screen.findViewById(list)).getChildAt(position);
    }

    private static String rowText(Activity screen, int list, int position, int id) {
        View row = row(screen, list, position);
        // Returns "" when the row or the text view is absent, so waitUntil conditions can poll
        // this before the list loads without throwing a NullPointerException.
        TextView text = row == null ? null : (TextView) row.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    private static int rows(Activity screen) {
        // Counts the adapter's data rather than the laid-out children, so items that are not on
        // screen are included.
        return ((BaseQuickAdapter) ((RecyclerView) screen.findViewById(R.id.list)).getAdapter()).getData().size();
    }

    /** Gives the post eleven more comments, opens the screen on them and loads its second page. */
    private static <T extends Activity> T withTwoPages(String vid, Class<T> screen, Intent intent) {
        // Eleven comments fill one page of ten plus one more, so a second page exists to load.
        for (int i = 1; i <= 11; i++) {
            People.comment(vid, null, "3", "第" + i + "条");
        }
        final T shown = start(screen, intent);
        // The first page must hold exactly ten items before loading more, so a count above ten can
        // only come from the second page.
        Ui.waitUntil(() -> rows(shown) == 10);
        ((TwinklingRefreshLayout) shown.findViewById(R.id.refresh)).startLoadMore();
        // Returns once at least one item from the second page has been added.
        Ui.waitUntil(() -> rows(shown) > 10);
        return shown;
    }

    @Test
    public void aCommentIsAddedToThePostAndAnEmptyOneRefused() {
        Ui.server();
        People.signIn("3");
        final DetailActivity detail = start(DetailActivity.class,
                new Intent().putExtra("ID", "2").putExtra("page", 1));
        Ui.tap(detail, "写评论…");
        View pop = popup();
        People.click(pop.findViewById(R.id.btn_release));
        // The popup is released empty first, to check that the empty comment is refused with this
        // toast.
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

        Ui.tap(detail, "写评论…");
        // The popup is looked up again after the second tap, because that tap may show a new popup
        // window.
        pop = popup();
        ((EditText) pop.findViewById(R.id.et_comment_content)).setText("续航不错");
        People.click(pop.findViewById(R.id.btn_release));
        // The new comment is expected in the first row, ahead of any older comments.
        Ui.waitUntil(() -> "续航不错".equals(rowText(detail, R.id.list, 0, R.id.item_main_content)));
    }

    @Test
    public void aHiddenAnswerShowsToAllOnceTheBountyIsAwardedToIt() {
        Ui.server();
        // The same intent opens this bounty post in turn for the answerer, a reader and the
        // author, each time after signing that user in.
        Intent bounty = new Intent().putExtra("ID", "6").putExtra("page", 3);
        People.signIn("3");
        DetailActivity answer = start(DetailActivity.class, bounty);
        Ui.tap(answer, "写评论…");
        ((EditText) popup().findViewById(R.id.et_comment_content)).setText("我推荐一家");
        People.click(popup().findViewById(R.id.btn_release));
        Ui.waitUntil(() -> "我推荐一家".equals(rowText(answer, R.id.list, 0, R.id.item_main_content)));

        People.signIn("1");
        final DetailActivity reader = start(DetailActivity.class, bounty);
        // To another signed-in user, the answer shows the hidden-until-awarded text in place of
        // its content.
        Ui.waitUntil(() -> "中标后可见".equals(rowText(reader, R.id.list, 0, R.id.item_main_content)));

        People.signIn("2");
        DetailActivity author = start(DetailActivity.class, bounty);
        // The author waits for both the answer and the post's title before awarding, so the row
        // and its award view exist.
        Ui.waitUntil(() -> "我推荐一家".equals(rowText(author, R.id.list, 0, R.id.item_main_content))
                && Ui.texts(author).contains("求推荐搬家公司"));
        // The award view opens a confirm dialog, and its 确定 button sends the award.
        People.click(row(author, R.id.list, 0).findViewById(R.id.item_ll_zhong));
        People.click(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Ui.waitUntil(() -> "阿强已中标".equals(ShadowToast.getTextOfLatestToast()));

        People.signIn("1");
        final DetailActivity later = start(DetailActivity.class, bounty);
        // A fresh screen for the same reader must now show the answer's own text.
        Ui.waitUntil(() -> "我推荐一家".equals(rowText(later, R.id.list, 0, R.id.item_main_content)));
    }

    @Test
    public void aProductIsCommentedFromItsCommentList() {
        Ui.server();
        People.signIn("2");
        Bundle extras = new Bundle();
        extras.putString("vid", "14");
        YouDetailsActivity product = start(YouDetailsActivity.class, new Intent().putExtras(extras));
        Ui.waitUntil(() -> Ui.texts(product).contains("手工牛轧糖"));
        People.click(product.findViewById(R.id.ll_pl));
        // The comment list is opened from the intent that tapping ll_pl on the product screen
        // started.
        final CommentAllActivity all = start(CommentAllActivity.class, shadowOf(product).getNextStartedActivity());
        Ui.tap(all, "写评论…");
        ((EditText) popup().findViewById(R.id.et_comment_content)).setText("甜而不腻");
        People.click(popup().findViewById(R.id.btn_release));
        Ui.waitUntil(() -> "甜而不腻".equals(rowText(all, R.id.list, 0, R.id.item_main_content)));
    }

    @Test
    public void aCommentPostedAfterLoadingMoreShowsFirstInTheProductsComments() {
        Ui.server();
        People.signIn("2");
        Bundle extras = new Bundle();
        extras.putString("vid", "15");
        extras.putString("infotype", "you");
        // vid 15 is passed both to withTwoPages, which stores the comments, and in the extras that
        // open the screen.
        final CommentAllActivity all = withTwoPages("15", CommentAllActivity.class, new Intent().putExtras(extras));
        Ui.tap(all, "写评论…");
        ((EditText) popup().findViewById(R.id.et_comment_content)).setText("书签很精致");
        People.click(popup().findViewById(R.id.btn_release));
        Ui.waitUntil(() -> "书签很精致".equals(rowText(all, R.id.list, 0, R.id.item_main_content)));
        // The count drops back to ten after posting, which shows the list was reloaded as a first
        // page rather than having the comment added to the two pages already loaded.
        assertEquals(10, rows(all));
    }

    @Test
    public void aCommentPostedAfterLoadingMoreShowsFirstInThePrivatePostsComments() {
        Ui.server();
        People.signIn("2");
        final ReplyOneActivity answers = withTwoPages("12", ReplyOneActivity.class,
                new Intent().putExtra("ID", "12").putExtra("is_zan", "0"));
        EditText input = (EditText) answers.findViewById(R.id.td_replay_fb);
        input.setText("日出真美");
        // The reply is sent through the keyboard's send action on the input field, not by tapping
        // a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Ui.waitUntil(() -> "日出真美".equals(rowText(answers, R.id.list, 0, R.id.item_main_content)));
        // As with the product list, posting reloads a single page of ten rows.
        assertEquals(10, rows(answers));
    }

    @Test
    public void theParentCommentsLikeIsTakenBackAfterAReplyIsLiked() {
        Ui.server();
        People.signIn("1");
        // The parent comment on post 4 is stored as written by uid 2, and the reply to it by uid
        // 3.
        DetailArea.Comment parent = People.comment("4", null, "2", "修了多少年");
        People.comment("4", parent.cid, "3", "两千多年");
        final ReplyTwoActivity thread;
        synchronized (Store.class) { // the server answers nothing while the test holds this lock
            // Because uid 1 is added to the parent's likes while the lock is held, the screen
            // loads with the parent already liked by the signed-in user.
            parent.zans.add("1");
            thread = start(ReplyTwoActivity.class,
                    new Intent().putExtra("ID", "4").putExtra("page", 2).putExtra("mVid", parent.cid));
            // This tap on the parent's like happens before the server can answer, since the lock
            // is still held.
            People.click(thread.findViewById(R.id.ll_ll_dz));
        }
        // Once the lock is released, the reply loads into the first row.
        Ui.waitUntil(() -> "两千多年".equals(rowText(thread, R.id.listView_main, 0, R.id.tv_comment_content)));
        People.click(row(thread, R.id.listView_main, 0).findViewById(R.id.ll_re_dz));
        // Liking the reply must raise its count to 1.
        Ui.waitUntil(() -> "1".equals(rowText(thread, R.id.listView_main, 0, R.id.tv_re_num)));
        // Tapping the parent's like now takes it back, because uid 1 had already liked it.
        People.click(thread.findViewById(R.id.ll_ll_dz));
        Ui.waitUntil(() -> "已取消点赞".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aReplyToACommentShowsUnderItAndBothAreLiked() {
        Ui.server();
        People.signIn("1");
        final DetailActivity detail = start(DetailActivity.class,
                new Intent().putExtra("ID", "3").putExtra("page", 1));
        Ui.tap(detail, "写评论…");
        View pop = popup();
        ((EditText) pop.findViewById(R.id.et_comment_content)).setText("比分真接近");
        People.click(pop.findViewById(R.id.btn_release));
        // The test waits only until a row exists, then taps that row to open its reply thread.
        Ui.waitUntil(() -> row(detail, R.id.list, 0) != null);
        People.click(row(detail, R.id.list, 0));
        Intent thread = shadowOf(detail).getNextStartedActivity();

        // The captured thread intent is used twice: once to reply, and once more to reopen the
        // thread and find the reply.
        ReplyTwoActivity reply = start(ReplyTwoActivity.class, thread);
        Ui.waitUntil(() -> Ui.texts(reply).contains("比分真接近"));
        EditText input = (EditText) reply.findViewById(R.id.td_replay_fb);
        input.setText("是的");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Sending the reply finishes the reply screen.
        Ui.waitUntil(reply::isFinishing);

        final ReplyTwoActivity again = start(ReplyTwoActivity.class, thread);
        Ui.waitUntil(() -> "是的".equals(rowText(again, R.id.listView_main, 0, R.id.tv_comment_content)));
        People.click(row(again, R.id.listView_main, 0).findViewById(R.id.ll_re_dz));
        Ui.waitUntil(() -> "1".equals(rowText(again, R.id.listView_main, 0, R.id.tv_re_num)));
        // Toasts are cleared so that the wait below cannot be met by a toast the reply's like may
        // have left.
        ShadowToast.reset();
        People.click(again.findViewById(R.id.ll_ll_dz));
        Ui.waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aScoredCommentNeedsTextAndAScoreAndItsLikeCanBeTakenBack() {
        Ui.server();
        People.signIn("2");
        final DetailFilmBooksJsActivity books = start(DetailFilmBooksJsActivity.class,
                new Intent().putExtra("ID", "10").putExtra("page", 6));
        Ui.waitUntil(() -> Ui.texts(books).contains("一部老电影"));
        Ui.tap(books, "写评论…");
        ReplayBooksActivity rate = start(ReplayBooksActivity.class, shadowOf(books).getNextStartedActivity());
        Ui.tap(rate, "发表");
        // Posting with no text is refused first; then posting with text but no score is refused,
        // so text is checked before score.
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) rate.findViewById(R.id.td_bar_fb)).setText("值得一看");
        Ui.tap(rate, "发表");
        assertEquals("请设置评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) rate.findViewById(R.id.tb_good)).setRating(4);
        Ui.tap(rate, "发表");
        // The rating screen finishes after posting, and the book page then shows the new comment
        // first.
        Ui.waitUntil(rate::isFinishing);
        Ui.waitUntil(() -> "值得一看".equals(rowText(books, R.id.list, 0, R.id.item_main_content)));
        // The score is compared with zero tolerance, so the row must show exactly the 4 that was
        // set.
        assertEquals(4f, ((RatingBar) row(books, R.id.list, 0).findViewById(R.id.tb_good)).getRating(), 0f);
        People.click(row(books, R.id.list, 0).findViewById(R.id.ll_re_dz));
        Ui.waitUntil(() -> "1".equals(rowText(books, R.id.list, 0, R.id.tv_re_num)));
        // A second tap on the same like takes it back, and the count returns to 0.
        People.click(row(books, R.id.list, 0).findViewById(R.id.ll_re_dz));
        Ui.waitUntil(() -> "已取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", rowText(books, R.id.list, 0, R.id.tv_re_num));
        // Reopening the book checks that the taken-back like was stored on the server, not only
        // changed on screen.
        DetailFilmBooksJsActivity again = start(DetailFilmBooksJsActivity.class,
                new Intent().putExtra("ID", "10").putExtra("page", 6));
        Ui.waitUntil(() -> "0".equals(rowText(again, R.id.list, 0, R.id.tv_re_num)));
        assertTrue(rowText(again, R.id.list, 0, R.id.item_main_content).equals("值得一看"));
    }
}
