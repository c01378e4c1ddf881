/* Stand-in for the Hyphenate IM SDK 3.x (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** The messages the current user exchanged with one user or in one group, oldest first. */
public class EMConversation {
    /**
     * There is no ChatRoom type here, unlike the SDK, which has it among other conversation types.
     */
    public enum EMConversationType { Chat, GroupChat }

    private final String id;
    private final EMConversationType type;
    final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    /** The other user's name, or the group id. */
    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public List<EMMessage> getAllMessages() {
        synchronized (ImService.LOCK) {
            return new ArrayList<>(messages);
        }
    }

    public int getUnreadMsgCount() {
        synchronized (ImService.LOCK) {
            int n = 0;
            for (EMMessage m : messages) {
                if (m.unread) {
                    n++;
                }
            }
            return n;
        }
    }

    public void markAllMessagesAsRead() {
        synchronized (ImService.LOCK) {
            for (EMMessage m : messages) {
                m.unread = false;
            }
        }
    }

    /** The newest message, or null when there is none. */
    public EMMessage getLastMessage() {
        synchronized (ImService.LOCK) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }
}
