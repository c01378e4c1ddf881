/* Stand-in for the Hyphenate IM SDK 3.x (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A message. The sender's copy stays in the sender's conversation (direct() SEND); each receiver gets its own copy
 * with the same id (direct() RECEIVE, unread until its conversation is marked read).
 */
public class EMMessage {
    /**
     * Only TXT and CMD exist here; the SDK also has IMAGE, VOICE, VIDEO, LOCATION and FILE.
     */
    public enum Type { TXT, CMD }

    /**
     * There is no ChatRoom here, unlike the SDK.
     */
    public enum ChatType { Chat, GroupChat }

    public enum Direct { SEND, RECEIVE }

    /**
     * There is no INPROGRESS here, unlike the SDK.
     */
    public enum Status { CREATE, SUCCESS, FAIL }

    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis() * 1000);

    private final String msgId;
    private final Type type;
    String from;
    private String to;
    private long msgTime;
    private ChatType chatType = ChatType.Chat;
    private EMMessageBody body;
    Direct direct = Direct.SEND;
    boolean unread;
    Status status = Status.CREATE;
    EMCallBack callback;

    private EMMessage(String msgId, Type type) {
        this.msgId = msgId;
        this.type = type;
        this.msgTime = System.currentTimeMillis();
    }

    /** A message from the current user; give it a receiver with setTo and a body with addBody. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(String.valueOf(ids.incrementAndGet()), type);
        m.from = EMClient.getInstance().getCurrentUser();
        return m;
    }

    /** A text message from the current user to username (a user, or a group id after setChatType(GroupChat)). */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage m = createSendMessage(Type.TXT);
        m.setTo(username);
        m.addBody(new EMTextMessageBody(content));
        return m;
    }

    /** The receiver's copy of a sent message. */
    EMMessage received() {
        EMMessage m = new EMMessage(msgId, type);
        m.from = from;
        m.to = to;
        m.msgTime = msgTime;
        m.chatType = chatType;
        m.body = body;
        m.direct = Direct.RECEIVE;
        m.unread = true;
        m.status = Status.SUCCESS;
        return m;
    }

    /** The conversation this copy belongs to: the other user, or the group. */
    String conversationId() {
        return direct == Direct.SEND || chatType == ChatType.GroupChat ? to : from;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public Direct direct() {
        return direct;
    }

    public boolean isUnread() {
        synchronized (ImService.LOCK) {
            return unread;
        }
    }

    public Status status() {
        synchronized (ImService.LOCK) {
            return status;
        }
    }

    /** Told the result of chatManager().sendMessage(this). */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
