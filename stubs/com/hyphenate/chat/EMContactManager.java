/* Stand-in for the Hyphenate IM SDK 3.x (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

import static com.hyphenate.chat.ImService.Event.CONTACT_ADDED;
import static com.hyphenate.chat.ImService.Event.CONTACT_DELETED;
import static com.hyphenate.chat.ImService.Event.CONTACT_INVITED;
import static com.hyphenate.chat.ImService.Event.FRIEND_ACCEPTED;
import static com.hyphenate.chat.ImService.Event.FRIEND_DECLINED;

/** Contacts of the current user: EMClient.getInstance().contactManager(). Every call needs a logged-in user. */
public class EMContactManager {
    EMContactManager() {
    }

    /**
     * Asks username to become a contact. With EMOptions.getAcceptInvitationAlways() (the default) the two become
     * contacts at once: username hears onContactAdded(me), the current user onFriendRequestAccepted(username) and
     * onContactAdded(username). Otherwise the request waits for username, who hears onContactInvited(me, reason) and
     * answers with acceptInvitation / declineInvitation. A user who blacklisted the current user gets nothing.
     */
    public void addContact(String username, String reason) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            ImService.Account other = ImService.account(username);
            if (other == me) {
                throw ImService.error(EMError.USER_ILLEGAL_ARGUMENT, "Can not add yourself as a contact");
            }
            if (!other.blacklist.contains(me.name)) {
                if (EMClient.getInstance().options.getAcceptInvitationAlways()) {
                    me.contacts.add(other.name);
                    other.contacts.add(me.name);
                    ImService.post(other, CONTACT_ADDED, me.name, null, null, null);
                    ImService.post(me, FRIEND_ACCEPTED, other.name, null, null, null);
                    ImService.post(me, CONTACT_ADDED, other.name, null, null, null);
                } else {
                    other.invitations.put(me.name, reason);
                    ImService.post(other, CONTACT_INVITED, me.name, reason, null, null);
                }
            }
        }
        EMClient.getInstance().deliver();
    }

    /**
     * Accepts username's request: both become contacts; username hears onFriendRequestAccepted(me) and
     * onContactAdded(me), the current user onContactAdded(username). GENERAL_ERROR when there is no such request.
     */
    public void acceptInvitation(String username) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            ImService.Account other = ImService.account(username);
            if (!me.invitations.containsKey(username)) {
                throw ImService.error(EMError.GENERAL_ERROR, "No contact request from " + username);
            }
            me.invitations.remove(username);
            me.contacts.add(other.name);
            other.contacts.add(me.name);
            ImService.post(other, FRIEND_ACCEPTED, me.name, null, null, null);
            ImService.post(other, CONTACT_ADDED, me.name, null, null, null);
            ImService.post(me, CONTACT_ADDED, other.name, null, null, null);
        }
        EMClient.getInstance().deliver();
    }

    /** Declines username's request; username hears onFriendRequestDeclined(me). */
    public void declineInvitation(String username) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            ImService.Account other = ImService.account(username);
            if (!me.invitations.containsKey(username)) {
                throw ImService.error(EMError.GENERAL_ERROR, "No contact request from " + username);
            }
            me.invitations.remove(username);
            ImService.post(other, FRIEND_DECLINED, me.name, null, null, null);
        }
        EMClient.getInstance().deliver();
    }

    /** Ends the contact on both sides; username hears onContactDeleted(me). Nothing happens for a non-contact. */
    public void deleteContact(String username) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            ImService.Account other = ImService.account(username);
            if (me.contacts.remove(other.name)) {
                other.contacts.remove(me.name);
                ImService.post(other, CONTACT_DELETED, me.name, null, null, null);
            }
        }
        EMClient.getInstance().deliver();
    }

    /** The current user's contacts' names. */
    public List<String> getAllContactsFromServer() throws HyphenateException {
        synchronized (ImService.LOCK) {
            return new ArrayList<>(ImService.me().contacts);
        }
    }

    /** Users whose messages and contact requests the current user does not receive (empty when logged out). */
    public List<String> getBlackListUsernames() {
        synchronized (ImService.LOCK) {
            String me = EMClient.getInstance().currentUser;
            return me == null ? new ArrayList<String>() : new ArrayList<>(ImService.accounts.get(me).blacklist);
        }
    }

    /** Stops username's messages and contact requests to the current user (both is not told apart here). */
    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            me.blacklist.add(ImService.account(username).name);
        }
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.me().blacklist.remove(username);
        }
    }

    /** The device's contact listener (one; null removes it), told about the current user's contacts. */
    public void setContactListener(EMContactListener listener) {
        EMClient.getInstance().setContactListener(listener);
    }
}
