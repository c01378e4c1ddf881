/*
 * Lists the logged-in user's IM conversations. refresh, called from onResume, copies every
 * conversation that has a last message into a list sorted newest first, and the adapter draws each
 * row from it. title names a row: a circle by its group name from the IM, a one-to-one chat by a
 * nickname fetched from the server once per id and cached in a map, with the id shown until it
 * arrives. A tap opens ChatActivity with the chat type, the id and that title.
 */
package com.melbemex.focusing.chatui.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.melbemex.focusing.R;
import com.melbemex.focusing.base.BaseFragment;
import com.melbemex.focusing.chatui.ui.ChatActivity;
import com.melbemex.focusing.constants.MyConstants;
import com.yunzhanghu.redpacketui.utils.api.ReApi;
import com.yunzhanghu.redpacketui.utils.api.ReGsonUtil;
import com.yunzhanghu.redpacketui.utils.api.UserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The user's conversations from the IM, newest message first: the other user's nickname or the
 * circle's name, the last message and the unread count. A tap opens the chat.
 */
public class ConversationListFragment extends BaseFragment {
    private final List<EMConversation> conversations = new ArrayList<>();
    /** Nicknames of the other users, by IM name, as the server gave them. */
    private final Map<String, String> nicknames = new HashMap<>();
    private ArrayAdapter<EMConversation> adapter;

    @Override
    protected int setContentView() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    protected void initView(View view) {
        ListView listView = (ListView) view.findViewById(R.id.conversation_list);
        listView.setEmptyView(view.findViewById(R.id.conversation_empty));
        adapter = new ArrayAdapter<EMConversation>(getActivity(), 0, conversations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView
                        : getActivity().getLayoutInflater().inflate(R.layout.item_conversation, parent, false);
                EMConversation c = getItem(position);
                EMMessage last = c.getLastMessage();
                ((TextView) row.findViewById(R.id.conversation_name)).setText(title(c));
                ((TextView) row.findViewById(R.id.conversation_message)).setText(
                        last != null && last.getBody() instanceof EMTextMessageBody
                                ? ((EMTextMessageBody) last.getBody()).getMessage() : "");
                TextView unread = (TextView) row.findViewById(R.id.conversation_unread);
                unread.setText(String.valueOf(c.getUnreadMsgCount()));
                // Hidden at zero so read conversations show no badge.
                unread.setVisibility(c.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                EMConversation c = conversations.get(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // Group conversations open in group mode, so ChatActivity sends as a group chat
                // and prefixes senders' names.
                intent.putExtra("chatType", c.getType() == EMConversation.EMConversationType.GroupChat
                        ? ChatActivity.CHATTYPE_GROUP : ChatActivity.CHATTYPE_SINGLE);
                intent.putExtra("userId", c.conversationId());
                // Passes the same title, which is still the bare id if the nickname has not
                // arrived yet.
                intent.putExtra("chattitle", title(c));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so that returning from a chat shows its new last message and
        // cleared unread count.
        refresh();
    }

    /** Reloads the conversations from the IM. */
    public void refresh() {
        // refresh can run before initView has built the adapter; then there is nothing to fill.
        if (adapter == null) {
            return;
        }
        conversations.clear();
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Skips conversations without messages, which also keeps the comparator below from
            // meeting a null last message.
            if (c.getLastMessage() != null) {
                conversations.add(c);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // Comparing b before a gives descending order: message times 100 and 200 sort as
                // 200, then 100.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        adapter.notifyDataSetChanged();
    }

    private String title(EMConversation c) {
        String id = c.conversationId();
        if (c.getType() == EMConversation.EMConversationType.GroupChat) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
            // Falls back to the id when the IM does not know the group locally.
            return group != null ? group.getGroupName() : id;
        }
        if (!nicknames.containsKey(id)) {
            // The id goes in as a placeholder before the request, so later getView calls for the
            // same row start no second request.
            nicknames.put(id, id);
            loadNickname(id);
        }
        return nicknames.get(id);
    }

    private void loadNickname(final String uid) {
        OkGo.<String>post(ReApi.GET_URL_GETONE)
                .tag(this)
                .params("uid", uid)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UserModel model = ReGsonUtil.fromJson(s, UserModel.class);
                        // Only a successful answer replaces the placeholder; otherwise the id
                        // stays as the shown name.
                        if (model != null && model.getStatus() == MyConstants.HTTP_SUCCESS && adapter != null) {
                            nicknames.put(uid, model.getList().getNickname());
                            // Redraws the rows so the nickname takes the place of the id.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // Cached data takes the same path as a network answer; the null response
                        // is not read there.
                        onSuccess(s, call, null);
                    }
                });
    }
}
