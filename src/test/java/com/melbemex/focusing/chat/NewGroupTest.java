/*
 * Drives creating a circle from start to finish under Robolectric. NewGroupActivity refuses to
 * create until a photo, a name and a category are all given, and each refusal is checked through
 * its toast or alert dialog. The new IM group is then read back through EMClient, opened from
 * GroupsActivity2 and sent a message in ChatActivity. Each step relies on the state the previous
 * screen left behind, so the order of the steps matters.
 */
package com.melbemex.focusing.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.IndicatorExpandActivity;
import com.melbemex.focusing.chatui.ui.ChatActivity;
import com.melbemex.focusing.chatui.ui.activity.GroupsActivity2;
import com.melbemex.focusing.chatui.ui.activity.NewGroupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a circle (IM group + addquan), then my circles (GroupsActivity2) and its group chat. */
@RunWith(RobolectricTestRunner.class)
public class NewGroupTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, including one that failed, so the next test does not
        // start inside what Chat set up here.
        Chat.leave();
    }

    @Test
    public void circleIsCreatedListedAndChattedIn() throws Exception {
        String owner = Chat.newUser("圈主");
        Chat.as(owner);
        // Tapping create with nothing filled in shows that the photo is checked before the name
        // and the category.
        NewGroupActivity create = Chat.start(NewGroupActivity.class, new Intent());
        Ui.tap(create, "创建");
        assertEquals("请录入照片", ShadowToast.getTextOfLatestToast());

        // The photo is chosen through the menu dialog that the image view opens. The option's text
        // is searched in that dialog's decor view because the dialog is not part of the activity's
        // layout.
        create.findViewById(R.id.imageView2).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        Ui.withText(menu.getWindow().getDecorView(), "选择手机中图片").performClick();
        Chat.pickImage(create);

        // an empty group name is refused with the IM kit's notice
        Ui.tap(create, "创建");
        // The message is compared with the app's string resource, not a literal, so the check
        // follows whatever text that resource holds.
        assertEquals(create.getString(R.string.Group_name_cannot_be_empty),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((EditText) create.findViewById(R.id.ed_grou_name)).setText("摄影爱好者");
        ((EditText) create.findViewById(R.id.ed_group_content)).setText("一起拍照");
        Ui.tap(create, "创建");
        assertEquals("请设置圈子分类", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.rl_group_type).performClick();
        // The category screen is started by hand from the captured intent, and its result is
        // handed back with receiveResult. Robolectric does not run the started activity or return
        // its result on its own.
        Intent pick = shadowOf(create).getNextStartedActivity();
        IndicatorExpandActivity types = Chat.start(IndicatorExpandActivity.class, pick);
        // The category list fills in later, so its row is tapped only once the row's text shows.
        Ui.waitUntil(() -> Ui.texts(types).contains("同城"));
        Chat.tapRow((ExpandableListView) types.findViewById(R.id.expandable_list), "同城");
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertTrue(Ui.texts(create).contains("同城"));

        Ui.tap(create, "创建");
        // Creation completes asynchronously, so the test waits for the screen to finish before
        // reading its toast and its result code.
        Ui.waitUntil(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        List<EMGroup> groups = EMClient.getInstance().groupManager().getAllGroups();
        // The owner must belong to exactly one group, the one just created.
        assertEquals(1, groups.size());
        EMGroup group = groups.get(0);
        assertEquals("摄影爱好者", group.getGroupName());
        // The description is polled rather than read once, because it is expected to become a link
        // that starts with http.
        Ui.waitUntil(() -> group.getDescription().startsWith("http"));

        GroupsActivity2 mine = Chat.start(GroupsActivity2.class, new Intent());
        Ui.waitUntil(() -> Ui.texts(mine).containsAll(Arrays.asList("我的圈子", "摄影爱好者")));
        ((RecyclerView) mine.findViewById(R.id.list)).getChildAt(0).performClick();
        Intent chatIntent = shadowOf(mine).getNextStartedActivity();
        // The tapped row's intent must carry chatType 2 and the group's id under the key userId.
        assertEquals(2, chatIntent.getIntExtra("chatType", 0));
        assertEquals(group.getGroupId(), chatIntent.getStringExtra("userId"));

        ChatActivity chat = Chat.start(ChatActivity.class, chatIntent);
        ((EditText) chat.findViewById(R.id.chat_input)).setText("大家好");
        Ui.tap(chat, "发送");
        // The chat screen must show both the group's name and the message just sent.
        Ui.waitUntil(() -> Ui.texts(chat).containsAll(Arrays.asList("摄影爱好者", "大家好")));
    }
}
