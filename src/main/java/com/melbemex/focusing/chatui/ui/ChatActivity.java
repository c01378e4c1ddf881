/*
 * Shows and sends the text messages of one IM conversation. onCreate reads the extras, builds a
 * list adapter over the messages list and registers a message listener. refresh rebuilds that list
 * from the IM conversation and runs again after each send and each incoming message. onDestroy
 * removes the listener again.
 */
package com.melbemex.focusing.chatui.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.melbemex.focusing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation with a user (extra chatType 1) or in a circle's group (2): userId is the other
 * user's IM name or the group id, chattitle the title shown. Shows the text messages, oldest
 * first, and sends what the user types.
 */
public class ChatActivity extends BaseActivity {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    private int chatType;
    private String toChatUsername;
    private ListView listView;
    private EditText input;
    private final List<EMMessage> messages = new ArrayList<>();
    private ArrayAdapter<EMMessage> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // A missing extra falls back to a one-to-one chat.
        chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
        toChatUsername = getIntent().getStringExtra("userId");
        String title = getIntent().getStringExtra("chattitle");
        ((TextView) findViewById(R.id.chat_title)).setText(title == null || title.isEmpty() ? toChatUsername : title);
        listView = (ListView) findViewById(R.id.chat_list);
        input = (EditText) findViewById(R.id.chat_input);
        // The layout id 0 is never inflated, because getView builds its own rows.
        adapter = new ArrayAdapter<EMMessage>(this, 0, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView != null ? (TextView) convertView
                        : (TextView) getLayoutInflater().inflate(R.layout.item_chat_message, parent, false);
                EMMessage msg = getItem(position);
                // Own messages align to the end, others' to the start.
                boolean mine = msg.direct() == EMMessage.Direct.SEND;
                row.setGravity(mine ? Gravity.END : Gravity.START);
                // The cast holds because refresh keeps only TXT messages.
                String text = ((EMTextMessageBody) msg.getBody()).getMessage();
                // Only other people's messages in a group chat get the sender prefix, as from + ":
                // " + text; in a one-to-one chat the side alone shows who wrote.
                row.setText(mine || chatType == CHATTYPE_SINGLE ? text : msg.getFrom() + ": " + text);
                return row;
            }
        };
        listView.setAdapter(adapter);
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // messageListener is a field set when the object is constructed, so it already exists
        // here.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    /** Shows the conversation's messages and marks them read. */
    private void refresh() {
        messages.clear();
        // The conversation can be null when nothing has been exchanged yet; the list then stays
        // empty.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            for (EMMessage m : conversation.getAllMessages()) {
                if (m.getType() == EMMessage.Type.TXT) {
                    messages.add(m);
                }
            }
            // Clears the unread count that the conversation list shows for this chat.
            conversation.markAllMessagesAsRead();
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the newest message at the bottom.
        listView.setSelection(messages.size() - 1);
    }

    private void send() {
        String content = input.getText().toString().trim();
        // Blank or whitespace-only input sends nothing.
        if (content.isEmpty()) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == CHATTYPE_GROUP) {
            // Without this, the message goes out as a one-to-one chat addressed to a group id.
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, final String error) {
                // The toast is posted to the UI thread rather than shown from the status callback
                // directly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast(getString(R.string.send_fail) + error);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        input.setText("");
        // Rebuilds the list after sending so it reflects the conversation including the new
        // message.
        refresh();
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            // The adapter is changed on the UI thread; refresh reads only this screen's
            // conversation, so messages for other chats change nothing shown.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering stops the IM client from calling refresh on a destroyed screen and from
        // holding on to it.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }
}
