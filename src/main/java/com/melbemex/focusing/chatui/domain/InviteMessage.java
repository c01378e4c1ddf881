package com.melbemex.focusing.chatui.domain;

/**
 * A friend request, a circle application or a circle invitation as the chat screens keep it, with
 * what became of it.
 */
public class InviteMessage {
    /**
     * This is the database row id, set by saveMessage; it is 0 until saved and -1 if the insert
     * failed.
     */
    private int id;
    /**
     * This is the sender's IM name, or the group id for GROUPINVITATION.
     */
    private String from;
    private long time;
    private String reason;
    private InviteMessageStatus status;
    private String groupId;
    private String groupName;
    private String groupInviter;

    /**
     * Stored by ordinal, so new values go only at the end and none may be removed or reordered.
     */
    public enum InviteMessageStatus {
        /** from asks to become the user's friend */
        BEINVITEED,
        /** from accepted the user's friend request */
        BEAGREED,
        /** from applies to join the user's circle */
        BEAPPLYED,
        /** the user accepted */
        AGREED,
        /** the user refused */
        REFUSED,
        /** groupInviter invites the user into a circle */
        GROUPINVITATION
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMessageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMessageStatus status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupInviter() {
        return groupInviter;
    }

    public void setGroupInviter(String groupInviter) {
        this.groupInviter = groupInviter;
    }

    @Override
    public String toString() {
        // time, groupName and groupInviter are left out.
        return "InviteMessage{id=" + id + ", from=" + from + ", status=" + status + ", groupId=" + groupId
                + ", reason=" + reason + "}";
    }
}
