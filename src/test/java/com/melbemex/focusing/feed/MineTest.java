/*
 * Drives the Mine tab of MainActivity under Robolectric against the server that Ui.server() sets
 * up. Data is seeded with Feeds.call or by editing Store directly, and users are signed in with
 * Feeds.signIn or SPUserUtils. The tab fills from server answers rather than at once, so each
 * check waits with Ui.waitUntil before reading. Started screens are popped off the shadow's intent
 * queue and, where their content matters, built from that intent. Edits to Store are made while
 * holding its class lock, since the server answers nothing while that lock is held.
 */
package com.melbemex.focusing.feed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.AuthenticationActivity;
import com.melbemex.focusing.activity.HistoryPayActivity;
import com.melbemex.focusing.activity.InvitationActivity;
import com.melbemex.focusing.activity.MainActivity;
import com.melbemex.focusing.activity.PresentRecordActivity;
import com.melbemex.focusing.activity.ReleaseActivity;
import com.melbemex.focusing.activity.sproduct.YouListActivity;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab shows the user from getUser, opens its rows' screens, and takes an invitation code. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void mineTabShowsTheUserAndOpensRows() throws Exception {
        Ui.server();
        // Records a coin purchase by user 1 before sign-in and before the activity is built, so
        // the 我的优品 list opened at the end already has a product to show.
        Feeds.call("coinBuy", "uid", "1", "amount", "1", "img", "", "proname", "手工牛轧糖");
        Feeds.signIn("1");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main, "我的");
        // The tab fills asynchronously from getUser, so the test waits for the user's nickname
        // before reading the level line.
        Ui.waitUntil(() -> Ui.texts(main).contains("小明"));
        assertTrue(Ui.texts(main).contains("等级: 1"));
        Feeds.tapRow(main, "我的打赏");
        // getNextStartedActivity pops the oldest started intent, so each row's intent must be read
        // right after that row's tap or the checks would pair intents with the wrong rows.
        Intent rewards = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryPayActivity.class.getName(), rewards.getComponent().getClassName());
        // The default of 0 makes a missing pager extra fail this check.
        assertEquals(1, rewards.getIntExtra("pager", 0));
        Feeds.tapRow(main, "提现记录");
        assertEquals(PresentRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Feeds.tapRow(main, "我的优品");
        Intent you = shadowOf(main).getNextStartedActivity();
        assertEquals(YouListActivity.class.getName(), you.getComponent().getClassName());
        // Building YouListActivity from the captured intent loads the signed-in user's purchases,
        // so the product bought at the start must appear.
        Activity bought = Robolectric.buildActivity(YouListActivity.class, you).setup().get();
        Ui.waitUntil(() -> Ui.texts(bought).contains("手工牛轧糖"));
    }

    /** 关注, 粉丝 and 收藏 count the follows, fans and favourites that the server records. */
    @Test
    public void countsShowFollowsFansAndFavourites() throws Exception {
        Ui.server();
        String uid;
        synchronized (standin.Store.class) {
            // A fresh user has no follows, fans or favourites, so the counts come only from the
            // calls below; the lock keeps the server from answering while Store changes.
            uid = standin.Store.newUser("").uid;
        }
        // Worked counts: the new user follows user 1 once (关注 1), users 1 and 2 follow the new
        // user (粉丝 2), and three posts are favourited (收藏 3).
        Feeds.call("guanzhu", "uid", uid, "cid", "1");
        Feeds.call("guanzhu", "uid", "1", "cid", uid);
        Feeds.call("guanzhu", "uid", "2", "cid", uid);
        for (String post : new String[]{"1", "2", "3"}) Feeds.call("favorites", "uid", uid, "vid", post);
        Feeds.signIn(uid);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main, "我的");
        TextView fans = main.findViewById(R.id.tv_mine_fans);
        // The counts appear only after the tab's server answer; the test waits on fans reaching 2
        // and then reads the other two directly, so all three must be set by then.
        Ui.waitUntil(() -> "2".contentEquals(fans.getText()));
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_mine_foucs)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_mine_collect)).getText().toString());
    }

    /** An unknown code is refused with the server's message; another user's code gives points and shows on their list. */
    @Test
    public void invitationCode() {
        Ui.server();
        // User 3 enters the codes; user 2 is signed in later to see the invitation on their list.
        Feeds.signIn("3");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main, "我的");
        Ui.waitUntil(() -> Ui.texts(main).contains("阿强"));
        enterCode(main, "NOSUCH");
        // An unknown code brings the server's message back as a toast.
        Ui.waitUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));

        enterCode(main, "Y1002");
        // A code that exists adds points, shown as +10 in the window of the latest dialog.
        Ui.waitUntil(() -> Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("+10"));

        // The signed-in user is switched without rebuilding main; the invitation list built below
        // loads for user 2, whose list should now hold user 3.
        Feeds.signIn("2");
        main.findViewById(R.id.re_mine_click_invitation).performClick();
        Intent invitations = shadowOf(main).getNextStartedActivity();
        assertEquals(InvitationActivity.class.getName(), invitations.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(InvitationActivity.class, invitations).setup().get();
        Ui.waitUntil(() -> Ui.texts(list).contains("阿强"));
    }

    /**
     * With a privacy code set, the rows stay shut behind the code screen until the user's code is typed, also after
     * the tab was refreshed (by a verification filed from the publish menu); the code typed once opens them.
     */
    @Test
    public void privacyCodeUnlocksTheRows() throws Exception {
        Ui.server();
        String uid;
        synchronized (standin.Store.class) {
            // The same privacy code 2468 goes on the server's user and into SPUserUtils, so both
            // sides agree before MainActivity is built.
            standin.Store.User u = standin.Store.newUser("13900000701");
            u.signkey = "2468";
            uid = u.uid;
        }
        SPUserUtils user = SPUserUtils.sharedInstance();
        user.setUid(uid);
        user.setMobile("13900000701");
        user.setSignkey("2468");
        // Saved before MainActivity is built so it starts as this user with the code set.
        user.savePreferences();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main, "我的");
        // The verification filed through the publish menu is what refreshes the Mine tab, and the
        // rows must still be locked after it.
        main.findViewById(R.id.tv_main_release).performClick();
        Activity menu = Robolectric.buildActivity(ReleaseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.ll_consult).performClick();
        // Runs the work the menu's click posted, so the authentication screen has been started
        // before it is read off the queue.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity audit = Robolectric.buildActivity(AuthenticationActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ((EditText) audit.findViewById(R.id.ed_authen_name)).setText("王小红");
        ((EditText) audit.findViewById(R.id.ed_authen_number)).setText("110101199205201234");
        Ui.tap(audit, "提交认证");
        // The screen finishing marks the verification as accepted; only then is the Mine tab
        // checked again.
        Ui.waitUntil(audit::isFinishing);
        Feeds.tapRow(main, "我的帖子");
        assertNull(shadowOf(main).getNextStartedActivity());
        ((EditText) main.findViewById(R.id.ed_pass)).setText("2468");
        // Typing the four digits is enough; the code screen leaves the view tree, which the wait
        // sees as ed_pass no longer being found.
        Ui.waitUntil(() -> main.findViewById(R.id.ed_pass) == null);
        Feeds.tapRow(main, "我的帖子");
        // The same row now opens its screen, so the code is asked for only once.
        assertEquals(HistoryPayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A page of 我的优品 that could not be loaded (the server was out of reach) is asked for again by the next load-more. */
    @Test
    public void aFailedLoadMoreAsksForThePageAgain() throws Exception {
        Ui.server();
        String uid;
        synchronized (standin.Store.class) {
            standin.Store.User u = standin.Store.newUser("");
            // Twelve coins, enough for twelve purchases of amount 1 each.
            u.wallet = "12";
            uid = u.uid;
        }
        // Products 书签1 to 书签12; the waits below expect the first page to reach 书签3 and 书签2 to come
        // only with the next page.
        for (int i = 1; i <= 12; i++) Feeds.call("coinBuy", "uid", uid, "amount", "1", "img", "", "proname", "书签" + i);
        Feeds.signIn(uid);
        Activity bought = Robolectric.buildActivity(YouListActivity.class).setup().get();
        Ui.waitUntil(() -> Ui.texts(bought).contains("书签3"));
        TwinklingRefreshLayout refresh = bought.findViewById(R.id.refresh);
        // Removing the buyYoulist action leaves the server with no answer for that request, so
        // this load-more fails; the finally puts it back even if the wait times out, since ACTIONS
        // is static and later tests need it.
        standin.Action orders = standin.StandInServer.ACTIONS.remove("buyYoulist");
        try {
            refresh.startLoadMore();
            // Waiting for the spinner to stop makes sure the failed load is over before the action
            // is restored.
            Ui.waitUntil(() -> !Ui.spinning(refresh));
        } finally {
            standin.StandInServer.ACTIONS.put("buyYoulist", orders);
        }
        // This load-more must ask for the same page again; if the failed try had moved the page
        // on, 书签2 would never be requested and the wait would time out.
        refresh.startLoadMore();
        Ui.waitUntil(() -> Ui.texts(bought).contains("书签2"));
    }

    /**
     * Opens the dialog from its row, types the code into ed_text and confirms with tect_next; the
     * outcome arrives asynchronously, so the caller waits for it.
     */
    private static void enterCode(Activity main, String code) {
        Feeds.tapRow(main, "填写邀请码");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_text)).setText(code);
        dialog.findViewById(R.id.tect_next).performClick();
    }
}
