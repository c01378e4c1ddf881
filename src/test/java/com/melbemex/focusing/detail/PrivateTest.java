/*
 * Robolectric tests of the private circle screen: a paid post's picture leads to the payment
 * screen, and a free post takes likes and comments. A payment unlocks a post only when the wallet
 * covers it, and the banner and a product page's link open web screens. Rows are found by their
 * post text through People.row. Counts are checked by parsing the number in a label and expecting
 * it to rise by one.
 */
package com.melbemex.focusing.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.GoladActivity;
import com.melbemex.focusing.activity.PrivateActivity;
import com.melbemex.focusing.activity.ReplyOneActivity;
import com.melbemex.focusing.activity.WebActivity;
import com.melbemex.focusing.activity.sproduct.WebviewActivity;
import com.melbemex.focusing.activity.sproduct.YouDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The private circle, its comments and banner page, and a product's outside link. */
@RunWith(RobolectricTestRunner.class)
public class PrivateTest {
    /** The seed's paid private post (3 coins, by 小红) and free one (by 阿强). */
    private static final String TRIP = "去海边看了日出。";
    private static final String KITCHEN = "学会了做红烧肉。";

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns "" when the post's row is not shown yet, so a wait using it keeps polling instead of
     * throwing.
     */
    private static String rowText(RecyclerView list, String post, int id) {
        View row = People.row(list, post);
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Takes the first picture in the post's image grid; it throws a NullPointerException if the
     * row is absent, so callers wait for the row first.
     */
    private static View picture(RecyclerView list, String post) {
        return ((ViewGroup) People.row(list, post).findViewById(R.id.nineGrid)).getChildAt(0);
    }

    /**
     * Signed in as 1, the picture of the 3-coin post opens GoladActivity with "mMoney" "3" and
     * "page" 7. The free post's like count goes up by one, and a comment sent from
     * ReplyOneActivity shows there and raises the post's 问答 count.
     */
    @Test
    public void aPaidPostIsLockedAndAFreeOneIsLikedAndCommented() {
        Ui.server();
        People.signIn("1");
        final PrivateActivity circle = start(PrivateActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) circle.findViewById(R.id.list);
        Ui.waitUntil(() -> People.row(list, TRIP) != null);
        // The label joins the price to its suffix: 3 coins shows as "3付费".
        assertEquals("3付费", rowText(list, TRIP, R.id.tv_private_guankan));
        People.click(picture(list, TRIP));
        Intent pay = shadowOf(circle).getNextStartedActivity();
        assertEquals(GoladActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", pay.getStringExtra("mMoney"));
        assertEquals(7, pay.getIntExtra("page", 0));

        String likes = rowText(list, KITCHEN, R.id.tv_private_xihuan);
        People.click(People.row(list, KITCHEN).findViewById(R.id.ll_private_xihuan));
        // The count is parsed without its suffix, raised by one and given the suffix back, for
        // example "12喜欢" becomes "13喜欢".
        Ui.waitUntil(() -> (Integer.parseInt(likes.replace("喜欢", "")) + 1 + "喜欢")
                .equals(rowText(list, KITCHEN, R.id.tv_private_xihuan)));

        String asked = rowText(list, KITCHEN, R.id.tv_private_liuyan);
        People.click(People.row(list, KITCHEN).findViewById(R.id.ll_private_liuyan));
        ReplyOneActivity comments = start(ReplyOneActivity.class, shadowOf(circle).getNextStartedActivity());
        EditText input = (EditText) comments.findViewById(R.id.td_replay_fb);
        // Sending with an empty input only shows the toast; nothing is posted.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("看起来很好吃");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        final RecyclerView answers = (RecyclerView) comments.findViewById(R.id.list);
        Ui.waitUntil(() -> People.row(answers, "看起来很好吃") != null);
        // The circle list, still open underneath, must show the new 问答 count without being
        // rebuilt.
        Ui.waitUntil(() -> (Integer.parseInt(asked.replace("问答", "")) + 1 + "问答")
                .equals(rowText(list, KITCHEN, R.id.tv_private_liuyan)));
    }

    /**
     * Two fresh users pay for the same post; the one with the default wallet gets 焦币不足，请先充值 and
     * still sees the lock, while the one with wallet "1000" gets 打赏成功 and the picture then starts
     * nothing.
     */
    @Test
    public void aPostIsUnlockedOnlyByAPaymentTheWalletCovers() {
        Ui.server();
        String poor;
        String rich;
        // Both users are created under Store's lock so the server sees them together.
        synchronized (Store.class) {
            poor = Store.newUser("13900000077").uid;
            Store.User payer = Store.newUser("13900000078");
            payer.wallet = "1000";
            rich = payer.uid;
        }
        for (String uid : new String[]{poor, rich}) {
            People.signIn(uid);
            final PrivateActivity circle = start(PrivateActivity.class, new Intent());
            final RecyclerView list = (RecyclerView) circle.findViewById(R.id.list);
            Ui.waitUntil(() -> People.row(list, TRIP) != null);
            People.click(picture(list, TRIP));
            GoladActivity pay = start(GoladActivity.class, shadowOf(circle).getNextStartedActivity());
            // Tapping the weixin option submits the payment; the screen finishes once the server
            // answers, which the next line waits for.
            People.click(pay.findViewById(R.id.radioButton_weixin));
            Ui.waitUntil(pay::isFinishing);
            // The toast is read before the next screen is built, so a later toast cannot replace
            // it.
            String paid = ShadowToast.getTextOfLatestToast();
            // A fresh circle screen loads the post's lock state from the server again instead of
            // relying on the first screen.
            final PrivateActivity again = start(PrivateActivity.class, new Intent());
            final RecyclerView rows = (RecyclerView) again.findViewById(R.id.list);
            Ui.waitUntil(() -> People.row(rows, TRIP) != null);
            People.click(picture(rows, TRIP));
            Intent next = shadowOf(again).getNextStartedActivity();
            if (uid.equals(poor)) {
                assertEquals("焦币不足，请先充值", paid);
                assertEquals(GoladActivity.class.getName(), next.getComponent().getClassName());
            } else {
                assertEquals("打赏成功", paid);
                // A null intent means the unlocked picture started no payment screen.
                assertEquals(null, next);
            }
        }
    }

    /**
     * Once the banner is visible and has pages, tapping it starts WebActivity, which loads exactly
     * the "url" extra it was given.
     */
    @Test
    public void theBannerOpensItsPage() {
        Ui.server();
        People.signIn("2");
        PrivateActivity circle = start(PrivateActivity.class, new Intent());
        Ui.waitUntil(() -> circle.findViewById(R.id.head_banner).getVisibility() == View.VISIBLE
                && ((ViewGroup) circle.findViewById(R.id.head_banner)).getChildCount() > 0);
        People.click(circle.findViewById(R.id.head_banner));
        Intent link = shadowOf(circle).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        WebActivity web = start(WebActivity.class, link);
        assertEquals(link.getStringExtra("url"),
                shadowOf((WebView) web.findViewById(R.id.webview_content)).getLastLoadedUrl());
    }

    /**
     * Product "14" is opened through a Bundle, and its web view's client is called directly as a
     * tapped link would call it. The link must open WebviewActivity titled 详情 and loaded with the
     * same address.
     */
    @Test
    public void aLinkInAProductPageOpensInTheWebScreen() {
        Ui.server();
        People.signIn("2");
        Bundle extras = new Bundle();
        extras.putString("vid", "14");
        YouDetailsActivity product = start(YouDetailsActivity.class, new Intent().putExtras(extras));
        WebView page = (WebView) product.findViewById(R.id.webview_content);
        // Calling shouldOverrideUrlLoading directly stands in for a link tap, which Robolectric's
        // WebView cannot perform.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, StandInServer.start() + "wap.php/about");
        Intent link = shadowOf(product).getNextStartedActivity();
        WebviewActivity web = start(WebviewActivity.class, link);
        assertTrue(Ui.texts(web).contains("详情"));
        assertEquals(StandInServer.start() + "wap.php/about",
                shadowOf((WebView) web.findViewById(R.id.webview_content)).getLastLoadedUrl());
    }
}
