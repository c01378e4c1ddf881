/*
 * Publishes through WxDemoActivity, reached from the private circle's dialog or from the camera
 * screen, and checks what the server stored by reading the last entry of PostArea.posts.
 * Publish.login signs a user in, Publish.click taps and runs the posted work, and
 * Publish.pickImage runs the image picker and hands back its result. Empty content with no picture
 * is refused by a toast. CreameActivity either returns its clip as a result or, when started from
 * the publish menu, forwards it to WxDemoActivity.
 */
package com.melbemex.focusing.release;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.CreameActivity;
import com.melbemex.focusing.activity.PrivateActivity;
import com.melbemex.focusing.activity.ReleaseActivity;
import com.melbemex.focusing.imagepicker.wxdemo.WxDemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.PostArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quick publish (随手拍) and the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuickPublishTest {

    @Test
    public void picturesAndWordsArePublishedToThePrivateCircleAndListed() throws Exception {
        Ui.server();
        Publish.login("2");
        PrivateActivity circle = Robolectric.buildActivity(PrivateActivity.class).setup().get();
        View list = circle.findViewById(R.id.list);
        // right_view opens a dialog of publish choices, and d_ll_pic leads to the picture form.
        Publish.click(circle, R.id.right_view);
        ShadowDialog.getLatestDialog().findViewById(R.id.d_ll_pic).performClick();
        WxDemoActivity wx = Robolectric.buildActivity(WxDemoActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        ((EditText) wx.findViewById(R.id.et_wx_content)).setText("海边的日落");
        ((EditText) wx.findViewById(R.id.et_wx_fee)).setText("4");
        Ui.tap(wx, "添加图片");
        // Adding a picture starts the picker for a result; pickImage completes it and feeds
        // sunset.png back to the form.
        Publish.pickImage(wx, shadowOf(wx).getNextStartedActivityForResult(), Publish.image("sunset.png"));
        Publish.click(wx, R.id.right_view);
        // The form finishing marks the publish as accepted by the server.
        Ui.waitUntil(wx::isFinishing);
        // The last stored post is the one just made; the fee of 4 becomes its reward.
        PostArea.Post p = PostArea.posts.get(PostArea.posts.size() - 1);
        assertEquals("privacy", p.infotype);
        assertEquals("4", p.reward);
        assertEquals(1, p.imgs.size());
        // the circle reloads on the PrivateEvent the publish posts
        Ui.waitUntil(() -> Ui.withText(list, "海边的日落") != null);
    }

    @Test
    public void nothingToPublishIsRefused() {
        Ui.server();
        Publish.login("2");
        WxDemoActivity wx = Robolectric.buildActivity(WxDemoActivity.class).setup().get();
        // Nothing typed and no picture means the publish is refused at once, so the toast can be
        // read without waiting.
        wx.findViewById(R.id.right_view).performClick();
        assertEquals("请输入内容或添加图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCameraHandsItsClipToTheCallerOrToTheVideoPublish() {
        Ui.server();
        Publish.login("1");
        // asked for a result (the post form)
        CreameActivity cam = Robolectric.buildActivity(CreameActivity.class).setup().get();
        // Started without a caller, the camera returns the clip's file path under VoiceUrl, and
        // that file must exist.
        Ui.tap(cam, "拍摄");
        Intent data = shadowOf(cam).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cam).getResultCode());
        assertTrue(new File(data.getStringExtra("VoiceUrl")).isFile());
        // the publish menu's video entry: the clip goes on to the video channel
        ReleaseActivity menu = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        // Publish.click idles the looper so the camera has been started before it is read off the
        // queue.
        Publish.click(menu, R.id.ll_consult_sp);
        cam = Robolectric.buildActivity(CreameActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        Ui.tap(cam, "拍摄");
        Intent next = shadowOf(cam).getNextStartedActivity();
        assertEquals(WxDemoActivity.class.getName(), next.getComponent().getClassName());
        WxDemoActivity wx = Robolectric.buildActivity(WxDemoActivity.class, next).setup().get();
        ((EditText) wx.findViewById(R.id.et_wx_content)).setText("街头表演");
        wx.findViewById(R.id.right_view).performClick();
        Ui.waitUntil(wx::isFinishing);
        // The post takes the typed text as its title, the video channel's type and the clip as an
        // .mp4.
        PostArea.Post p = PostArea.posts.get(PostArea.posts.size() - 1);
        assertEquals("街头表演", p.title);
        assertEquals("1024", p.types);
        assertTrue(p.video.endsWith(".mp4"));
    }
}
