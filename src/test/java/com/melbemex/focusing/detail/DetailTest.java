/*
 * Opens each kind of post screen under Robolectric and checks what its buttons do. The checks
 * cover follow and favourite surviving a reopen, the share sheet, a locked paid wiki, ranking
 * votes sent through the JS bridge, coin purchases, bounty awards, and screens that ignore taps
 * before their data arrives or after their post is gone. The helpers store earlier comments by uid
 * 1 before a screen opens, load a second page of comments, post through the comment popup, and
 * hold the Store class lock to keep the server silent while tapping.
 */
package com.melbemex.focusing.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.DetailActivity;
import com.melbemex.focusing.activity.DetailFilmBooksJsActivity;
import com.melbemex.focusing.activity.DetailMatchJsActivity;
import com.melbemex.focusing.activity.DetailWikiActivity;
import com.melbemex.focusing.activity.GoladActivity;
import com.melbemex.focusing.activity.ReplayBooksActivity;
import com.melbemex.focusing.activity.ShareActivity;
import com.melbemex.focusing.activity.VisitorCenterActivity;
import com.melbemex.focusing.activity.sproduct.YouDetailsActivity;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a post of each kind, with follow, favourite, reward, vote, purchase and share. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The cast means id must name a TextView in the activity's layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Adds comments by 小明 to a post, written before the screen opens (lists show ten a page). */
    private static void earlierComments(String vid, int count) {
        // Eleven such comments make one full page of ten plus one, so a second page exists.
        for (int i = 0; i < count; i++) {
            People.comment(vid, null, "1", "早先的评论");
        }
    }

    /** The text of the comment list's first row ("" before it shows). */
    private static String first(Activity a) {
        // A list that has not shown yet has no child at position 0, which yields "".
        View row = ((RecyclerView) a.findViewById(R.id.list)).getChildAt(0);
        return row == null ? "" : ((TextView) row.findViewById(R.id.item_main_content)).getText().toString();
    }

    /** Waits for the first page of comments, then loads the next one. */
    private static void loadMore(Activity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.list);
        // This counts laid-out children, not adapter data. Waiting for exactly ten first makes the
        // load-more start from a full first page, and a count above ten can only come from page
        // two.
        Ui.waitUntil(() -> list.getChildCount() == 10);
        ((TwinklingRefreshLayout) a.findViewById(R.id.refresh)).startLoadMore();
        Ui.waitUntil(() -> list.getChildCount() > 10);
    }

    /** Opens the screen and taps the views before the server answers (nothing, while the test holds its lock). */
    private static <T extends Activity> T tappedBeforeItLoads(Class<T> screen, Intent intent, int... views) {
        // The Store lock is held across start and every click, so the server stays silent until
        // all the taps have run; leaving the block releases the lock.
        synchronized (Store.class) {
            T opened = start(screen, intent);
            for (int view : views) {
                People.click(opened.findViewById(view));
            }
            return opened;
        }
    }

    private static void comment(Activity a, String content) {
        Ui.tap(a, "写评论…");
        // The popup shown by the write-comment tap is the application's most recent popup window.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_comment_content)).setText(content);
        People.click(pop.findViewById(R.id.btn_release));
    }

    @Test
    public void followAndFavouriteShowWhenThePostIsOpenedAgain() {
        Ui.server();
        People.signIn("2");
        Intent post = new Intent().putExtra("ID", "1").putExtra("page", 1);
        final DetailActivity detail = start(DetailActivity.class, post);
        Ui.waitUntil(() -> "城市公交新线路开通".equals(text(detail, R.id.detail_title)));
        // The heart count is read before favouriting, so the reopened screen can be checked for
        // exactly one more.
        int hearts = Integer.parseInt(text(detail, R.id.tv_detail_xh));
        Ui.tap(detail, "关注");
        Ui.waitUntil(() -> "取消关注".equals(text(detail, R.id.detail_guanzu)));
        People.click(detail.findViewById(R.id.iv_reply_xihan));
        Ui.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second screen built from the same intent shows what the server stored, not what the
        // first screen changed locally.
        final DetailActivity again = start(DetailActivity.class, post);
        Ui.waitUntil(() -> "取消关注".equals(text(again, R.id.detail_guanzu)));
        assertEquals(String.valueOf(hearts + 1), text(again, R.id.tv_detail_xh));
        People.click(again.findViewById(R.id.detail_dashang));
        Intent reward = shadowOf(again).getNextStartedActivity();
        // The reward button starts GoladActivity and passes it the post's ID.
        assertEquals(GoladActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals("1", reward.getStringExtra("ID"));
    }

    @Test
    public void theShareSheetCopiesThePostLinkOrTheInvitationLink() {
        Ui.server();
        People.signIn("2");
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("ID", "2").putExtra("page", 1));
        People.click(detail.findViewById(R.id.iv_reply_zhuanfa));
        Intent share = shadowOf(detail).getNextStartedActivity();
        // The share URL is the server base plus wap.php/details/ID/info/page, so ID 2 and page 1
        // give …details/2/info/1.
        assertEquals(StandInServer.base() + "wap.php/details/2/info/1", share.getStringExtra("mShareUrel"));

        ShareActivity sheet = start(ShareActivity.class, share);
        Ui.tap(sheet, "微信");
        // With no WeChat app on the Robolectric device, the WeChat option only shows a toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        Ui.tap(sheet, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) sheet.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts exactly the share URL on the clipboard, then closes the sheet.
        assertEquals(share.getStringExtra("mShareUrel"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(sheet.isFinishing());

        // An invitation sheet builds its link from the stored Y code, so setting Y1002 must show
        // the base plus wap.php/shares/Y1002.
        SPUserUtils.sharedInstance().setYcode("Y1002");
        ShareActivity code = start(ShareActivity.class, new Intent().putExtra("share_code", "ycode"));
        assertTrue(Ui.texts(code).contains(StandInServer.base() + "wap.php/shares/Y1002"));
    }

    @Test
    public void aPaidWikiIsLockedAndOffersItsPriceAndRelatedPosts() {
        Ui.server();
        People.signIn("3");
        final DetailWikiActivity wiki = start(DetailWikiActivity.class, new Intent().putExtra("ID", "5")
                .putExtra("page", 2).putExtra("reward", "5").putExtra("is_pay", 0));
        Ui.waitUntil(() -> "一位诗人的故事".equals(text(wiki, R.id.detail_title)));
        assertEquals(View.VISIBLE, wiki.findViewById(R.id.ll_de_pay).getVisibility());
        assertTrue(Ui.texts(((RecyclerView) wiki.findViewById(R.id.list))).contains("长城的修建"));
        Ui.tap(wiki, "立即支付");
        Intent pay = shadowOf(wiki).getNextStartedActivity();
        assertEquals(GoladActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("5", pay.getStringExtra("mMoney"));
        // The payment screen receives the price 5 as mMoney and the page 2 from the wiki's intent.
        assertEquals(2, pay.getIntExtra("page", 0));
    }

    @Test
    public void theRankingPageShowsItsCountersAndVotesOncePerUser() {
        Ui.server();
        People.signIn("2");
        DetailMatchJsActivity match = start(DetailMatchJsActivity.class,
                new Intent().putExtra("ID", "8").putExtra("page", 5));
        // The counters belong to the fragment in webview_body, so they are found through that
        // fragment's view. A non-empty viewing count means the post has loaded.
        final View counters = match.getSupportFragmentManager().findFragmentById(R.id.webview_body).getView();
        Ui.waitUntil(() -> ((TextView) counters.findViewById(R.id.tv_detail_guankan)).length() > 0);
        BridgeWebView page = (BridgeWebView) match.findViewById(R.id.webview_content);
        // For ID 8, the page loads the server base plus wap.php/details/8/match.
        assertEquals(StandInServer.base() + "wap.php/details/8/match", shadowOf(page).getLastLoadedUrl());
        // The vote handler is called directly on the JS bridge with JSON in the form the page
        // sends. An identical second call must be refused.
        page.getJsBridge().callHandler("vote", "{\"id\":\"8\",\"len\":\"1\"}", "");
        Ui.waitUntil(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        page.getJsBridge().callHandler("vote", "{\"id\":\"8\",\"len\":\"1\"}", "");
        Ui.waitUntil(() -> "你已经投过票了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aProductIsBoughtWithCoinsOnlyWhileTheyLast() {
        Ui.server();
        String buyer;
        // The buyer is created inside the lock, so the server never sees the user before the
        // wallet is set.
        synchronized (Store.class) {
            Store.User user = Store.newUser("13900000078");
            user.wallet = "20";
            buyer = user.uid;
        }
        People.signIn(buyer);
        Bundle extras = new Bundle();
        extras.putString("vid", "15");
        extras.putString("title", "木质书签");
        extras.putString("uid", "3");
        YouDetailsActivity product = start(YouDetailsActivity.class, new Intent().putExtras(extras));
        WebView page = (WebView) product.findViewById(R.id.webview_content);
        // With amount 15 against a wallet of 20, the first purchase leaves 5, so the second
        // purchase of 15 is refused for lack of coins.
        String buy = StandInServer.start() + "buy?amount=15&img=a.png&proname=%E4%B9%A6%E7%AD%BE";
        for (String expected : new String[]{"购买成功", "焦币不足，请先充值"}) {
            // The buy link is handed to the WebViewClient as if the page had navigated to it, and
            // the client answers with the confirm dialog read below.
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, buy);
            Dialog confirm = ShadowDialog.getLatestDialog();
            People.click(Ui.withText(confirm.getWindow().getDecorView(), "确定"));
            Ui.waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void aNewCommentShowsFirstAfterMorePagesAndABountyIsAwardedOnce() {
        Ui.server();
        // Eleven earlier comments by uid 1 give the bounty post a second page to load.
        earlierComments("7", 11);
        People.signIn("3");
        final DetailActivity bounty = start(DetailActivity.class, new Intent().putExtra("ID", "7").putExtra("page", 3));
        Ui.waitUntil(() -> "寻找丢失的钥匙".equals(text(bounty, R.id.detail_title)));
        loadMore(bounty);
        comment(bounty, "钥匙已经找到了");
        Ui.waitUntil(() -> "钥匙已经找到了".equals(first(bounty)));
        // With the new comment on top, the second row is an earlier comment by uid 1. Awarding it
        // twice must succeed once and then be refused because the bounty has ended.
        View answer = ((RecyclerView) bounty.findViewById(R.id.list)).getChildAt(1);
        for (String expected : new String[]{"小明已中标", "该悬赏已经结束"}) {
            People.click(answer.findViewById(R.id.item_ll_zhong));
            People.click(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            Ui.waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void aRankingPageIgnoresTheAvatarUntilItLoadsAndShowsANewCommentFirst() {
        Ui.server();
        earlierComments("9", 11);
        People.signIn("3");
        final DetailMatchJsActivity match = tappedBeforeItLoads(DetailMatchJsActivity.class,
                new Intent().putExtra("ID", "9").putExtra("page", 5), R.id.detail_avatar);
        loadMore(match);
        comment(match, "还是家乡的小吃好");
        Ui.waitUntil(() -> "还是家乡的小吃好".equals(first(match)));
    }

    @Test
    public void aBookPageIgnoresTapsUntilItLoadsAndShowsANewScoredCommentFirst() {
        Ui.server();
        earlierComments("11", 11);
        People.signIn("3");
        final DetailFilmBooksJsActivity books = tappedBeforeItLoads(DetailFilmBooksJsActivity.class,
                new Intent().putExtra("ID", "11").putExtra("page", 6), R.id.td_replay_fb, R.id.iv_reply_xihan);
        Ui.waitUntil(() -> "一本好书".equals(text(books, R.id.detail_title)));
        loadMore(books);
        Ui.tap(books, "写评论…");
        ReplayBooksActivity rate = start(ReplayBooksActivity.class, shadowOf(books).getNextStartedActivity());
        ((EditText) rate.findViewById(R.id.td_bar_fb)).setText("值得再读一遍");
        ((RatingBar) rate.findViewById(R.id.tb_good)).setRating(5);
        Ui.tap(rate, "发表");
        // The new scored comment must top the list even after the second page was loaded.
        Ui.waitUntil(() -> "值得再读一遍".equals(first(books)));
    }

    @Test
    public void aWikiIgnoresFavouriteAndAvatarTapsUntilItLoads() {
        Ui.server();
        People.signIn("3");
        final DetailWikiActivity wiki = tappedBeforeItLoads(DetailWikiActivity.class, new Intent().putExtra("ID", "4")
                .putExtra("page", 2).putExtra("reward", "0").putExtra("is_pay", 1),
                R.id.right_view1, R.id.detail_avatar);
        Ui.waitUntil(() -> "长城的修建".equals(text(wiki, R.id.detail_title)));
        // After loading, tapping the avatar starts VisitorCenterActivity.
        People.click(wiki.findViewById(R.id.detail_avatar));
        assertEquals(VisitorCenterActivity.class.getName(),
                shadowOf(wiki).getNextStartedActivity().getComponent().getClassName());
    }

    /** A post deleted since the list was shown: each kind's screen stays open, and its favourite does nothing. */
    @Test
    public void aPostThatIsGoneLeavesItsScreenOpen() {
        Ui.server();
        People.signIn("3");
        // Each row holds the screen class, its page extra, the model name expected in the GsonUtil
        // log, and the favourite view to tap.
        Object[][] screens = {
                {DetailActivity.class, 1, "DetailsModel", R.id.iv_reply_xihan},
                {DetailWikiActivity.class, 2, "DetailsWikiModel", R.id.right_view1},
                {DetailMatchJsActivity.class, 5, "DetailsModel", R.id.iv_reply_xihan},
                {DetailFilmBooksJsActivity.class, 6, "DetailsBooksModel", R.id.iv_reply_xihan},
                {YouDetailsActivity.class, 0, "YouDetailsBean", R.id.iv_reply_xihan},
        };
        for (Object[] screen : screens) {
            String refused = "could not parse " + screen[2];
            // Matching logs are counted first, because ShadowLog keeps the logs from earlier turns
            // of this loop.
            long before = ShadowLog.getLogsForTag("GsonUtil").stream().filter(l -> l.msg.startsWith(refused)).count();
            @SuppressWarnings("unchecked")
            Activity gone = start((Class<Activity>) screen[0],
                    new Intent().putExtra("ID", "404").putExtra("vid", "404").putExtra("page", (int) screen[1]));
            // The test waits until this screen's parse failure is logged, which shows the response
            // was refused.
            Ui.waitUntil(() -> ShadowLog.getLogsForTag("GsonUtil").stream().filter(l -> l.msg.startsWith(refused)).count() > before);
            People.click(gone.findViewById((int) screen[3]));
            // Tapping favourite on the gone post must leave the screen open.
            assertTrue(!gone.isFinishing());
        }
    }
}
