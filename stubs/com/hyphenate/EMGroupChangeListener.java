/* Stand-in for the Hyphenate IM SDK 3.x (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate;

/** Added with EMClient.getInstance().groupManager().addGroupChangeListener; told about the current user's groups. */
public interface EMGroupChangeListener {
    /** inviter invites the current user into the group. */
    void onInvitationReceived(String groupId, String groupName, String inviter, String reason);

    /** applicant asks to join a group the current user owns. */
    void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason);

    /** The owner (accepter) let the current user in. */
    void onRequestToJoinAccepted(String groupId, String groupName, String accepter);

    /** The owner (decliner) refused the current user's application. */
    void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason);

    /** invitee accepted the current user's invitation. */
    void onInvitationAccepted(String groupId, String invitee, String reason);

    /** invitee declined the current user's invitation. */
    void onInvitationDeclined(String groupId, String invitee, String reason);

    /** The owner removed the current user from the group. */
    void onUserRemoved(String groupId, String groupName);

    /** The owner destroyed a group the current user was in. */
    void onGroupDestroyed(String groupId, String groupName);
}
