/* Stand-in for the Hyphenate IM SDK 3.x (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Messages and conversations of the current user: EMClient.getInstance().chatManager(). */
public class EMChatManager {
    EMChatManager() {
    }

    /**
     * Sends a message from the current user. The result goes to the message's status callback
     * (setMessageStatusCallback) before this returns: onError(USER_NOT_LOGIN, USER_NOT_FOUND, GROUP_INVALID_ID or
     * GROUP_NOT_JOINED) or onSuccess. A text message is kept in the sender's conversation (also when it fails) and in
     * each receiver's; each receiver's EMMessageListener hears it (onMessageReceived, or onCmdMessageReceived for a
     * command) when that receiver is the current user. A user who blacklisted the sender gets nothing.
     */
    public void sendMessage(EMMessage message) {
        int code = EMError.EM_NO_ERROR;
        String desc = null;
        synchronized (ImService.LOCK) {
            String me = EMClient.getInstance().currentUser;
            String to = message.getTo();
            boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
            EMConversation.EMConversationType type = group ? EMConversation.EMConversationType.GroupChat
                    : EMConversation.EMConversationType.Chat;
            List<ImService.Account> receivers = new ArrayList<>();
            if (me == null) {
                code = EMError.USER_NOT_LOGIN;
                desc = "User is not logged in";
            } else if (to == null || to.isEmpty()) {
                code = EMError.USER_ILLEGAL_ARGUMENT;
                desc = "The message has no receiver";
            } else if (group) {
                EMGroup g = ImService.groups.get(to);
                if (g == null) {
                    code = EMError.GROUP_INVALID_ID;
                    desc = "Group " + to + " does not exist";
                } else if (!g.members.contains(me)) {
                    code = EMError.GROUP_NOT_JOINED;
                    desc = "User is not in the group";
                } else {
                    for (String member : g.members) {
                        if (!member.equals(me)) {
                            receivers.add(ImService.accounts.get(member));
                        }
                    }
                }
            } else {
                ImService.Account a = ImService.accounts.get(to);
                if (a == null) {
                    code = EMError.USER_NOT_FOUND;
                    desc = "User " + to + " not found";
                } else if (!to.equals(me) && !a.blacklist.contains(me)) {
                    receivers.add(a);
                }
            }
            if (me != null) {
                message.from = me;
                message.direct = EMMessage.Direct.SEND;
                message.unread = false;
                message.status = code == EMError.EM_NO_ERROR ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
                // Only text messages are kept, whereas the SDK also stores image, voice and other
                // non-command messages in the conversation.
                if (message.getType() == EMMessage.Type.TXT && to != null && !to.isEmpty()) {
                    ImService.accounts.get(me).conversation(to, type).messages.add(message);
                }
            } else {
                message.status = EMMessage.Status.FAIL;
            }
            if (code == EMError.EM_NO_ERROR) {
                for (ImService.Account r : receivers) {
                    EMMessage copy = message.received();
                    if (copy.getType() == EMMessage.Type.TXT) {
                        r.conversation(copy.conversationId(), type).messages.add(copy);
                    }
                    r.pending.add(new ImService.Event(copy));
                }
            }
        }
        EMCallBack callback = message.callback;
        if (code != EMError.EM_NO_ERROR) {
            if (callback != null) {
                callback.onError(code, desc);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        EMClient.getInstance().deliver();
    }

    /** The current user's conversation with this id (a user name or group id), or null. */
    public EMConversation getConversation(String id) {
        synchronized (ImService.LOCK) {
            String me = EMClient.getInstance().currentUser;
            return me == null ? null : ImService.accounts.get(me).conversations.get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    /** As getConversation(id), making an empty one when asked; null when nobody is logged in. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        synchronized (ImService.LOCK) {
            String me = EMClient.getInstance().currentUser;
            if (me == null || id == null) {
                return null;
            }
            ImService.Account a = ImService.accounts.get(me);
            return createIfNotExists ? a.conversation(id, type) : a.conversations.get(id);
        }
    }

    /** The current user's conversations by id, in the order they began (empty when nobody is logged in). */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (ImService.LOCK) {
            String me = EMClient.getInstance().currentUser;
            Map<String, EMConversation> all = new LinkedHashMap<>();
            if (me != null) {
                all.putAll(ImService.accounts.get(me).conversations);
            }
            return all;
        }
    }

    /** Removes the current user's conversation (with its messages); false when there was none. */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        synchronized (ImService.LOCK) {
            String me = EMClient.getInstance().currentUser;
            // deleteMessages is ignored and the messages always go with the conversation; the SDK
            // keeps the stored messages when it is false.
            return me != null && ImService.accounts.get(me).conversations.remove(id) != null;
        }
    }

    /** Unread messages over all the current user's conversations. */
    public int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : getAllConversations().values()) {
            n += c.getUnreadMsgCount();
        }
        return n;
    }

    public void addMessageListener(EMMessageListener listener) {
        EMClient.getInstance().addMessageListener(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        EMClient.getInstance().removeMessageListener(listener);
    }
}
