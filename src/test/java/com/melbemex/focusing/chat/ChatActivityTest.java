/*
 * Drives a one-to-one text chat between two new server users through the real screens. User a
 * opens ChatActivity toward b with chatType 1 and sends a text. Then, signed in as b, the test
 * hosts ConversationListFragment in a bare FragmentActivity and taps the conversation row. It
 * checks that the queued intent names a as userId with chatType 1, and opens that intent to see
 * the text from b's side. Every screen is started through Chat.start, so Chat.leave closes all of
 * them after the test.
 */
package com.melbemex.focusing.chat;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.chatui.ui.ChatActivity;
import com.melbemex.focusing.chatui.ui.fragment.ConversationListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A text sent from the chat screen reaches the other user's conversation list (the chat tab's list) and chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @After
    public void tearDown() {
        Chat.leave();
    }

    @Test
    public void textIsSentAndReadByTheOtherUser() {
        String a = Chat.newUser("聊天甲"), b = Chat.newUser("聊天乙");
        // Chat.as logs the IM client out before logging in, so the message below is sent as a.
        Chat.as(a);
        ChatActivity chat = Chat.start(ChatActivity.class, new Intent()
                .putExtra("chatType", 1).putExtra("userId", b).putExtra("chattitle", "聊天乙"));
        ((EditText) chat.findViewById(R.id.chat_input)).setText("你好乙");
        Ui.tap(chat, "发送");
        Ui.waitUntil(() -> Ui.texts(chat).containsAll(Arrays.asList("聊天乙", "你好乙")));

        // the chat tab hosts the conversation list as ChatHomeFragment does
        Chat.as(b);
        FragmentActivity host = Chat.start(FragmentActivity.class, new Intent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ConversationListFragment()).commit();
        Ui.waitUntil(() -> Ui.texts(host).containsAll(Arrays.asList("聊天甲", "你好乙", "1")));
        Chat.tapRow((ListView) host.findViewById(R.id.conversation_list), "你好乙");
        // The row tap only queues an intent; getNextStartedActivity takes it, and the reply screen
        // is built from it by hand.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(a, started.getStringExtra("userId"));
        assertEquals(1, started.getIntExtra("chatType", 0));

        ChatActivity reply = Chat.start(ChatActivity.class, started);
        Ui.waitUntil(() -> Ui.texts(reply).containsAll(Arrays.asList("聊天甲", "你好乙")));
    }
}
