/*
 * Drives the publish flow under Robolectric. Each test signs a user in, opens the publish menu
 * from MainActivity and taps an entry to reach ReleaseWiKiActivity, fills the form, then checks
 * what PostArea and Store hold. Screens the form starts for a result (city list, category picker,
 * video list, image chooser) are built as real activities from the captured intent. Their result
 * code and intent are then fed back through receiveResult, so the form gets the same round trip as
 * on a device. Dialog checks read the latest shown dialog, so each one comes after the click that
 * opens that dialog.
 */
package com.melbemex.focusing.release;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.AuthenticationActivity;
import com.melbemex.focusing.activity.IndicatorExpandActivity;
import com.melbemex.focusing.activity.LocationListActivity;
import com.melbemex.focusing.activity.MainActivity;
import com.melbemex.focusing.activity.ReleaseActivity;
import com.melbemex.focusing.activity.ReleaseWiKiActivity;
import com.melbemex.focusing.activity.ViedeActivity;
import com.melbemex.focusing.activity.WalletGoldAddActivity;
import com.melbemex.focusing.utils.LocationUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import standin.PostArea;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's 发布, the publish menu and the post form (焦点 / 史记 / 悬赏). */
@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {

    @Test
    public void aPostWithTitleTextCategoryPlaceAndImageIsPublishedAndListed() throws Exception {
        Ui.server();
        // The file returned here is what the image chooser hands back later, and its name,
        // harbour.png, is what the editor text is checked for.
        File photo = Publish.image("harbour.png");
        // User 1, verified with audit 1, enters through ll_consult, and the test expects posts
        // from this entry to be stored with infotype "info".
        ReleaseWiKiActivity form = openForm("1", 1, R.id.ll_consult);
        type(form, "港口的早晨", "渔船陆续出海。");
        category(form, "娱乐");
        assertEquals("娱乐", text(form, R.id.tv_wiki_ex));
        Publish.click(form, R.id.wi_add_ll);
        // The captured request is used twice: once to build the city list, and once to deliver its
        // answer back under the same request.
        ShadowActivity.IntentForResult place = shadowOf(form).getNextStartedActivityForResult();
        LocationListActivity cities = Robolectric.buildActivity(LocationListActivity.class, place.intent).setup().get();
        Publish.pickCity(cities, "浙江", "宁波");
        shadowOf(form).receiveResult(place.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("宁波", text(form, R.id.wi_add_tv));
        Publish.click(form, R.id.ll_rewiki_pic);
        Ui.withText(dialog(), "选择手机中图片").performClick();
        Publish.pickImage(form, shadowOf(form).getNextStartedActivityForResult(), photo);
        // Once the chooser answers, the file name shows in the editor body, and after publishing
        // the body holds the ψimage1.jpgψ marker after the text, with one entry in imgs.
        assertTrue(text(form, R.id.editor_edit_area).contains("harbour.png"));
        publish(form);
        Ui.waitUntil(() -> Ui.withText(dialog(), "发布成功") != null);
        PostArea.Post p = newest();
        assertEquals("港口的早晨", p.title);
        assertEquals("info", p.infotype);
        assertEquals("3", p.types);
        assertEquals("宁波", p.address);
        assertEquals("渔船陆续出海。ψimage1.jpgψ", p.content);
        assertEquals(1, p.imgs.size());
        // A post without a reward must not bring up the insufficient-balance dialog.
        assertNull(Ui.withText(dialog(), "余额不足"));
        Ui.withText(dialog(), "我知道了").performClick();
        // Idling the main looper runs the work queued by the 我知道了 click, after which the form is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
        // the home feed's 娱乐 tab lists it
        LocationUtil.sharedInstance().setCity2("全国");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tabs appear only after the main screen has loaded them, so 娱乐 is tapped only once
        // its text is present.
        Ui.waitUntil(() -> Ui.texts(main).contains("娱乐"));
        Ui.tap(main, "娱乐");
        Ui.waitUntil(() -> Ui.texts(main).contains("港口的早晨"));
    }

    @Test
    public void aVideoFromThePhoneGoesUpWithItsPoster() throws Exception {
        Ui.server();
        // The clip goes in the public Movies directory, where the local video list is expected to
        // offer it by file name.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        File clip = new File(dir, "walk.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        // the device's decoder: the clip's first frame
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 1, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        // Entry ll_botton_wiki, as user 2, is expected to store the post with infotype "baike"
        // instead of "info".
        ReleaseWiKiActivity form = openForm("2", 1, R.id.ll_botton_wiki);
        type(form, "散步", "傍晚的公园。");
        category(form, "人物");
        Publish.click(form, R.id.ll_rewiki_video);
        Ui.withText(dialog(), "本地视频").performClick();
        ShadowActivity.IntentForResult req = shadowOf(form).getNextStartedActivityForResult();
        ViedeActivity videos = Robolectric.buildActivity(ViedeActivity.class, req.intent).setup().get();
        // tapRow lays the list out first, so the walk.mp4 row exists as a view before it is
        // clicked.
        tapRow((ListView) videos.findViewById(R.id.lv_viede), "walk.mp4");
        shadowOf(form).receiveResult(req.intent, shadowOf(videos).getResultCode(), shadowOf(videos).getResultIntent());
        publish(form);
        Ui.waitUntil(() -> Ui.withText(dialog(), "发布成功") != null);
        PostArea.Post p = newest();
        assertEquals("baike", p.infotype);
        // The video is stored as a ψvideo1ψ marker in the body, with the uploaded file ending in
        // .mp4 and its poster ending in .jpg.
        assertEquals("傍晚的公园。ψvideo1ψ", p.content);
        assertTrue(p.video.endsWith(".mp4"));
        assertTrue(p.videopic.endsWith(".jpg"));
    }

    @Test
    public void aPostNeedsAVerifiedUserATitleATextAndACategory() {
        Ui.server();
        Publish.login("1");
        // With audit 0 the menu refuses the entry: it shows a toast and starts
        // AuthenticationActivity instead of the form.
        SPUserUtils.sharedInstance().setIs_audit(0);
        SPUserUtils.sharedInstance().savePreferences();
        ReleaseActivity menu = openMenu();
        Publish.click(menu, R.id.ll_consult);
        assertEquals("认证后才可以发布", ShadowToast.getTextOfLatestToast());
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // Each case gets a fresh form and fills one more field than the last, so the refusals come
        // in order: title, then text, then category.
        ReleaseWiKiActivity form = openForm("1", 1, R.id.ll_consult);
        publish(form);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        form = openForm("1", 1, R.id.ll_consult);
        type(form, "只有标题", "");
        publish(form);
        assertEquals("请输入正文", ShadowToast.getTextOfLatestToast());
        form = openForm("1", 1, R.id.ll_consult);
        type(form, "标题", "正文");
        publish(form);
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        // The last refused publish starts no other screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aRewardTakesTheCoinsOrOffersTheTopUp() {
        Ui.server();
        // The post count is taken first, so the refused 50-coin reward can be shown to add no
        // post.
        int posts = PostArea.posts.size();
        ReleaseWiKiActivity form = rewardForm("50");
        publish(form);
        Ui.waitUntil(() -> Ui.withText(dialog(), "余额不足") != null);
        assertEquals(posts, PostArea.posts.size());
        Ui.withText(dialog(), "确定").performClick();
        Intent topUp = shadowOf(form).getNextStartedActivity();
        assertEquals(WalletGoldAddActivity.class.getName(), topUp.getComponent().getClassName());
        // Confirming the 余额不足 dialog opens the top-up screen with wallType 1.
        assertEquals(1, topUp.getIntExtra("wallType", 0));

        // The balance is read from Store after the refusal, so the 5-coin reward can be checked as
        // a deduction: with "40" coins the wallet should end at "35".
        int coins = Integer.parseInt(Store.user("3").wallet);
        form = rewardForm("5");
        publish(form);
        Ui.waitUntil(() -> Ui.withText(dialog(), "发布成功") != null);
        assertEquals("5", newest().reward);
        assertEquals(String.valueOf(coins - 5), Store.user("3").wallet);
    }

    /** A 悬赏 form by user 3: a week's deadline (the picker offers the days from the one it opens on, today) and the reward. */
    private static ReleaseWiKiActivity rewardForm(String coins) {
        ReleaseWiKiActivity form = openForm("3", 1, R.id.ll_botton_reward);
        type(form, "寻找丢失的猫", "橘色的猫，脖子上有铃铛。");
        category(form, "寻物");
        Publish.click(form, R.id.ll_lifetime);
        // The ll_lifetime click shows a DatePickerDialog. Its minimum date, written as yyyy-MM-dd
        // through %tF, must equal the day it opens on, with the month made 1-based.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker days = date.getDatePicker();
        assertEquals(String.format("%d-%02d-%02d", days.getYear(), days.getMonth() + 1, days.getDayOfMonth()),
                String.format("%tF", days.getMinDate()));
        // Calendar.add carries over into month and year, so a week after 28 March is 4 April.
        Calendar week = Calendar.getInstance();
        week.add(Calendar.DAY_OF_MONTH, 7);
        date.updateDate(week.get(Calendar.YEAR), week.get(Calendar.MONTH), week.get(Calendar.DAY_OF_MONTH));
        // The positive button hands the chosen date to the form.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Publish.click(form, R.id.ll_rewiki_xs);
        // The reward dialog holds one EditText for the coin amount, and its 确定 applies it to the
        // form.
        Ui.find(dialog(), EditText.class).setText(coins);
        Ui.withText(dialog(), "确定").performClick();
        return form;
    }

    /** Opens the publish menu from the main screen (发布), as the signed-in user. */
    private static ReleaseActivity openMenu() {
        // The menu is reached the way a user reaches it: tapping tv_main_release starts
        // ReleaseActivity, and the captured intent builds it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Publish.click(main, R.id.tv_main_release);
        Intent menu = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ReleaseActivity.class, menu).setup().get();
    }

    /** Signs in user uid (verified when audit is 1), opens the publish menu and taps its entry to open the post form. */
    private static ReleaseWiKiActivity openForm(String uid, int audit, int entry) {
        Publish.login(uid);
        // The audit flag is saved to preferences before the menu exists, so the menu sees the
        // chosen state.
        SPUserUtils.sharedInstance().setIs_audit(audit);
        SPUserUtils.sharedInstance().savePreferences();
        ReleaseActivity menu = openMenu();
        Publish.click(menu, entry);
        // The menu finishes itself once an entry opens the form, and the form is built from the
        // intent the menu started.
        assertTrue(menu.isFinishing());
        return Robolectric.buildActivity(ReleaseWiKiActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /**
     * Sets the title but appends the body, so text already in the editor stays and an empty body
     * leaves it as it was.
     */
    private static void type(Activity form, String title, String body) {
        ((EditText) form.findViewById(R.id.et_main_title)).setText(title);
        ((EditText) form.findViewById(R.id.editor_edit_area)).append(body);
    }

    /** Opens the category picker as the form does, taps the category and hands its answer back. */
    private static void category(ReleaseWiKiActivity form, String title) {
        Publish.click(form, R.id.add_type);
        ShadowActivity.IntentForResult req = shadowOf(form).getNextStartedActivityForResult();
        IndicatorExpandActivity picker = Robolectric.buildActivity(IndicatorExpandActivity.class, req.intent).setup().get();
        AbsListView list = (AbsListView) picker.findViewById(R.id.expandable_list);
        // The category rows fill in after the picker starts, so the row is tapped only once a view
        // with the title exists.
        Ui.waitUntil(() -> Ui.withText(list, title) != null);
        tapRow(list, title);
        shadowOf(form).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * A list has no child views until it is laid out, so it is measured and laid out at 480 by 800
     * first. The row's adapter position and id are then passed to performItemClick, just as a real
     * tap reports them.
     */
    private static void tapRow(AbsListView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = Ui.withText(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static void publish(ReleaseWiKiActivity form) {
        Publish.click(form, R.id.right_view);
    }

    /**
     * Decor view of the most recently shown dialog, so text lookups see whichever dialog opened
     * last.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The last entry of PostArea.posts, taken as the post this test just published.
     */
    private static PostArea.Post newest() {
        return PostArea.posts.get(PostArea.posts.size() - 1);
    }
}
