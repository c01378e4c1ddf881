/* Stand-in for the Hyphenate IM SDK 3.x (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate;

/** Set with EMClient.getInstance().contactManager().setContactListener; told about the current user's contacts. */
public interface EMContactListener {
    /** username is now a contact of the current user. */
    void onContactAdded(String username);

    /** username is no longer a contact of the current user. */
    void onContactDeleted(String username);

    /** username asks to become a contact of the current user. */
    void onContactInvited(String username, String reason);

    /** username accepted the current user's request. */
    void onFriendRequestAccepted(String username);

    /** username declined the current user's request. */
    void onFriendRequestDeclined(String username);
}
