/*
 * Robolectric tests that drive the visitor profile, the follow list, user search and the chat tab
 * against the test server, checking the texts on screen and the intents each tap starts. Each test
 * calls Ui.server(), sets up its seed users, builds screens through start and polls with
 * Ui.waitUntil, because answers are drawn only after the server replies. Some tests hold the Store
 * class lock to seed several users at once or to hold back answers. One test swaps a handler in
 * StandInServer.ACTIONS and puts the original back in a finally block, so later tests see the
 * usual server.
 */
package com.melbemex.focusing.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.ChatVerificationReceiveActivity;
import com.melbemex.focusing.activity.ChatVerificationSendActivity;
import com.melbemex.focusing.activity.DetailActivity;
import com.melbemex.focusing.activity.FocusAndFensActivity;
import com.melbemex.focusing.activity.HeAllFocusActivity;
import com.melbemex.focusing.activity.MainActivity;
import com.melbemex.focusing.activity.PrivateActivity;
import com.melbemex.focusing.activity.VisitorCenterActivity;
import com.melbemex.focusing.chatui.ui.ChatActivity;
import com.melbemex.focusing.chatui.ui.activity.AddContactActivity;
import com.melbemex.focusing.chatui.ui.activity.FriendsActivity;
import com.melbemex.focusing.chatui.ui.activity.GroupsActivity2;
import com.melbemex.focusing.chatui.ui.activity.NewGroupActivity;
import com.melbemex.focusing.chatui.ui.activity.PublicGroupsActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import standin.Action;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's page, their posts, my follows, and finding users from the chat tab. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    /**
     * Runs the screen through setup (create, start, resume, visible) with the given intent, so the
     * screen reads its extras exactly as it would when another screen starts it.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Each call builds a new page for the uid given as the "cid" extra, so a second visit loads
     * from the server again instead of reusing the first page's state.
     */
    private static VisitorCenterActivity visit(String uid) {
        return start(VisitorCenterActivity.class, new Intent().putExtra("cid", uid));
    }

    /**
     * Throws a ClassCastException if the id is not a TextView, so callers pass only label ids.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent off the queue and returns its class name, or null if nothing
     * was started; because it consumes the intent, two calls read two successive starts.
     */
    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Returns "" when no dialog has been shown, so a contains check fails cleanly instead of
     * throwing a NullPointerException.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : Ui.texts(dialog.getWindow().getDecorView()).toString();
    }

    /**
     * Signed in as 1, following uid 3 flips the page's button to 取消关注 and adds exactly one fan on
     * a new visit. Tapping the button in 阿强's row of the follow list turns it back to 关注.
     */
    @Test
    public void aFollowShowsOnTheVisitorPageAndInMyFollows() {
        Ui.server();
        People.signIn("1");
        final VisitorCenterActivity page = visit("3");
        // Waiting for the nickname makes sure the profile answer has been drawn before the fan
        // count is read; reading earlier could capture a placeholder.
        Ui.waitUntil(() -> "阿强".equals(text(page, R.id.icon_nick)));
        String fans = text(page, R.id.tv_mine_fans);
        People.click(page.findViewById(R.id.btn_vis_guanzhu));
        Ui.waitUntil(() -> "取消关注".equals(text(page, R.id.btn_vis_guanzhu)));

        final VisitorCenterActivity again = visit("3");
        Ui.waitUntil(() -> "取消关注".equals(text(again, R.id.btn_vis_guanzhu)));
        // For example, if the first page showed "5" fans, the fresh visit must show "6".
        assertEquals(String.valueOf(Integer.parseInt(fans) + 1), text(again, R.id.tv_mine_fans));

        // The list asks for its first page twice (at start and by its starting refresh). The server lets the
        // requests through one at a time, and the tap waits until the second answer has been drawn, so a late
        // one does not draw the old state over it.
        Semaphore gate = new Semaphore(0);
        // The original handler is kept so the wrapper can pass each request on to it and the
        // finally block can restore it.
        Action focus = StandInServer.ACTIONS.get("getFocus");
        StandInServer.ACTIONS.put("getFocus", req -> {
            // The result of tryAcquire is ignored, so after 30 seconds without a permit the
            // request still goes through instead of hanging the test.
            gate.tryAcquire(30, TimeUnit.SECONDS);
            return focus.handle(req);
        });
        final FocusAndFensActivity mine;
        try {
            mine = start(FocusAndFensActivity.class, new Intent().putExtra("title", "关注"));
            // The adapter's data list is held for the rest of the block; the second answer is
            // detected by a change in its first element, not by a lookup of the list again.
            final List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) mine.findViewById(R.id.list)).getAdapter()).getData();
            // Lets the first of the two requests through; its answer draws 阿强's row.
            gate.release();
            Ui.waitUntil(() -> Ui.texts(mine).contains("阿强"));
            // The first row object is kept so the next wait can tell when the second answer has
            // replaced it with a new object.
            final Object first = rows.get(0);
            gate.release();
            // An identity check: the second answer may carry the same content, but it builds a new
            // row object.
            Ui.waitUntil(() -> rows.get(0) != first);
        } finally {
            // Two extra permits free any request still blocked if the test failed before releasing
            // them; the semaphore is local, so surplus permits affect nothing else.
            gate.release(2);
            StandInServer.ACTIONS.put("getFocus", focus);
        }
        // In this row the view with id tv_mess_time is the follow button whose label is checked
        // after the tap.
        final TextView button = (TextView) People.row((RecyclerView) mine.findViewById(R.id.list), "阿强")
                .findViewById(R.id.tv_mess_time);
        People.click(button);
        Ui.waitUntil(() -> "关注".equals(button.getText().toString()));
    }

    /**
     * Signed in as 2, the posts item on uid 1's page opens the posts list, and tapping the post
     * 城市公交新线路开通 starts DetailActivity with "ID" "1".
     */
    @Test
    public void theirPostsOpenFromTheVisitorPage() {
        Ui.server();
        People.signIn("2");
        final VisitorCenterActivity page = visit("1");
        // tv_title4 is empty until the profile has loaded, and taps made before that start nothing
        // (see tapsBeforeTheVisitorPageHasLoadedDoNothing).
        Ui.waitUntil(() -> !text(page, R.id.tv_title4).isEmpty());
        People.click(page.findViewById(R.id.item_vis4));
        // The posts screen is built from the exact intent the page started, so it gets the extras
        // the page set.
        final HeAllFocusActivity posts = start(HeAllFocusActivity.class, shadowOf(page).getNextStartedActivity());
        final RecyclerView list = (RecyclerView) posts.findViewById(R.id.list);
        Ui.waitUntil(() -> People.row(list, "城市公交新线路开通") != null);
        People.click(People.row(list, "城市公交新线路开通"));
        Intent detail = shadowOf(posts).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("ID"));
    }

    /**
     * With 1 and 2 as contacts and 1 and 3 not, the chat button shows a refusal dialog on uid 1's
     * own page. On contact 2's page it opens ChatActivity, or a dialog while 2 is blacklisted. On
     * stranger 3's page it opens the verification request.
     */
    @Test
    public void theVisitorPageRefusesMyselfAndABlockedContactAndChatsWithAContact() throws Exception {
        Ui.server();
        People.befriend("1", "2");
        People.unfriend("1", "3");
        VisitorCenterActivity self = visit("1");
        Ui.waitUntil(() -> "小明".equals(text(self, R.id.icon_nick)));
        People.click(self.findViewById(R.id.btn_vis_si));
        assertTrue(dialogText().contains("不能添加自己"));

        VisitorCenterActivity contact = visit("2");
        Ui.waitUntil(() -> "小红".equals(text(contact, R.id.icon_nick)));
        People.click(contact.findViewById(R.id.btn_vis_si));
        assertEquals(ChatActivity.class.getName(), started(contact));
        // The blacklist entry is removed right after the tap and before the assertion, so a
        // failing assertion cannot leave 2 blacklisted for later steps.
        EMClient.getInstance().contactManager().addUserToBlackList("2", false);
        People.click(contact.findViewById(R.id.btn_vis_si));
        EMClient.getInstance().contactManager().removeUserFromBlackList("2");
        assertTrue(dialogText().contains("此用户已是你的好友"));
        // On a contact's page, item_vis1 opens PrivateActivity with the contact's uid as "cid".
        People.click(contact.findViewById(R.id.item_vis1));
        Intent circle = shadowOf(contact).getNextStartedActivity();
        assertEquals(PrivateActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("2", circle.getStringExtra("cid"));

        VisitorCenterActivity stranger = visit("3");
        Ui.waitUntil(() -> "阿强".equals(text(stranger, R.id.icon_nick)));
        People.click(stranger.findViewById(R.id.btn_vis_si));
        assertEquals(ChatVerificationSendActivity.class.getName(), started(stranger));
    }

    /**
     * Taps made before the profile has loaded must start nothing, and the page must still load
     * once the server answers.
     */
    @Test
    public void tapsBeforeTheVisitorPageHasLoadedDoNothing() {
        Ui.server();
        People.signIn("2");
        final VisitorCenterActivity page;
        synchronized (Store.class) { // the server answers nothing while the test holds this lock
            page = visit("3");
            // Both taps happen while the lock is held, before any profile answer can be drawn.
            People.click(page.findViewById(R.id.btn_vis_guanzhu));
            People.click(page.findViewById(R.id.item_vis4));
        }
        assertEquals(null, started(page));
        // The page still fills in after the lock is released, which shows the taps were ignored
        // and did not break the screen.
        Ui.waitUntil(() -> "阿强".equals(text(page, R.id.icon_nick)));
    }

    /**
     * Eleven users named 书友1..书友11 fill a first answer of 10 rows, and load-more brings the 11th.
     * Tapping the first row must start an intent whose "cid" is the first user created in the
     * loop.
     */
    @Test
    public void aRowOfTheSecondPageOfResultsOpensItsOwnUser() {
        Ui.server();
        People.signIn("1");
        String first = null;
        synchronized (Store.class) {
            // Holding Store's lock while seeding means the search sees all eleven users or none of
            // them.
            for (int i = 1; i <= 11; i++) {
                // The mobiles are the prefix plus i, for example "13900000101" for i = 1 and
                // "139000001011" for i = 11.
                Store.User reader = Store.newUser("1390000010" + i);
                reader.nickname = "书友" + i;
                // Only the first user's uid is kept; later iterations leave it unchanged.
                first = first == null ? reader.uid : first;
            }
        }
        final AddContactActivity search = start(AddContactActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.edit_note)).setText("书友");
        Ui.tap(search, "搜索");
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.list);
        Ui.waitUntil(() -> list.getChildCount() == 10);
        ((TwinklingRefreshLayout) search.findViewById(R.id.refresh)).startLoadMore();
        Ui.waitUntil(() -> list.getChildCount() == 11);
        People.click(list.getChildAt(0));
        assertEquals(first, shadowOf(search).getNextStartedActivity().getStringExtra("cid"));
    }

    /**
     * With an empty search term, a pull to refresh and a load-more both end with the 搜索昵称不能为空
     * toast and no spinner. After paging through 棋友 results, a new term shows only its own first
     * answer.
     */
    @Test
    public void pullsBeforeASearchEndAndANewTermStartsAtItsFirstPage() {
        Ui.server();
        People.signIn("1");
        synchronized (Store.class) {
            for (int i = 1; i <= 11; i++) {
                Store.newUser("").nickname = "棋友" + i;
            }
            Store.newUser("").nickname = "琴友";
        }
        final AddContactActivity search = start(AddContactActivity.class, new Intent());
        final TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) search.findViewById(R.id.refresh);
        refresh.startRefresh();
        refresh.startLoadMore();
        Ui.waitUntil(() -> "搜索昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Both pulls must have been ended by the empty-term check; if either were left running,
        // the refresh layout would still report it is spinning.
        assertFalse(Ui.spinning(refresh));

        final RecyclerView list = (RecyclerView) search.findViewById(R.id.list);
        ((EditText) search.findViewById(R.id.edit_note)).setText("棋友");
        Ui.tap(search, "搜索");
        Ui.waitUntil(() -> list.getChildCount() == 10);
        refresh.startLoadMore();
        Ui.waitUntil(() -> list.getChildCount() == 11);
        ((EditText) search.findViewById(R.id.edit_note)).setText("琴友");
        Ui.tap(search, "搜索");
        Ui.waitUntil(() -> list.getChildCount() == 1 && Ui.texts(list).contains("琴友"));
    }

    /**
     * Signed in as 1, the chat tab shows the message 2 sent. Its left toolbar button opens the
     * verification inbox, and each row of the right-hand menu opens its own screen.
     */
    @Test
    public void theChatTabListsTheConversationsAndOpensTheChatScreens() throws Exception {
        Ui.server();
        People.befriend("2", "1");
        // The message is sent before uid 1 signs in, so the tab must show it from the conversation
        // list when it loads.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("周末一起打球", "1"));
        People.signIn("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main, "聊天");
        Ui.waitUntil(() -> Ui.texts(main).contains("周末一起打球"));

        People.click(main.findViewById(R.id.toolbar_left));
        assertEquals(ChatVerificationReceiveActivity.class.getName(), started(main));
        // screens[i] is the screen expected for rows[i], so the two arrays must keep the same
        // order.
        Class<?>[] screens = {PublicGroupsActivity2.class, NewGroupActivity.class, GroupsActivity2.class,
                FriendsActivity.class};
        String[] rows = {"加入圈子", "创建圈子", "我的圈子", "我的好友"};
        for (int i = 0; i < rows.length; i++) {
            // The menu is opened again for each row, and the latest popup window is read each
            // time.
            People.click(main.findViewById(R.id.toolbar_right_iv));
            // The click goes to the parent of the matching label, not to the label itself.
            People.click((android.view.View) Ui.withText(shadowOf(RuntimeEnvironment.getApplication())
                    .getLatestPopupWindow().getContentView(), rows[i]).getParent());
            assertEquals(screens[i].getName(), started(main));
        }
    }

    /**
     * From the chat tab's 添加好友 row, a search for 小 finds 小明 and 小红. The row button gives a refusal
     * dialog for 小明 (uid 1) and a verification request for non-contact 小红, and it opens a chat
     * with contact 阿强.
     */
    @Test
    public void usersFoundFromTheChatTabAreAskedOrChattedWith() throws Exception {
        Ui.server();
        People.befriend("1", "3");
        People.unfriend("1", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tap(main, "聊天");
        People.click(main.findViewById(R.id.toolbar_right_iv));
        TextView row = (TextView) Ui.withText(shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView(), "添加好友");
        People.click((android.view.View) row.getParent());
        // The search screen is built from the intent the menu row started, so it gets whatever
        // extras the chat tab set.
        final AddContactActivity search = start(AddContactActivity.class, shadowOf(main).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.edit_note)).setText("小");
        Ui.tap(search, "搜索");
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.list);
        Ui.waitUntil(() -> People.row(list, "小明") != null && People.row(list, "小红") != null);
        People.click(People.row(list, "小明").findViewById(R.id.indicator));
        assertTrue(dialogText().contains("不能添加自己"));
        People.click(People.row(list, "小红").findViewById(R.id.indicator));
        assertEquals(ChatVerificationSendActivity.class.getName(), started(search));

        ((EditText) search.findViewById(R.id.edit_note)).setText("3");
        Ui.tap(search, "搜索");
        Ui.waitUntil(() -> People.row(list, "阿强") != null);
        People.click(People.row(list, "阿强").findViewById(R.id.indicator));
        assertEquals(ChatActivity.class.getName(), started(search));
    }
}
