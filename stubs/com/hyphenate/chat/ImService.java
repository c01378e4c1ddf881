/* Stand-in for the Hyphenate IM SDK 3.x (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.hyphenate.EMError.GROUP_INVALID_ID;
import static com.hyphenate.EMError.USER_ILLEGAL_ARGUMENT;
import static com.hyphenate.EMError.USER_NOT_FOUND;
import static com.hyphenate.EMError.USER_NOT_LOGIN;

/**
 * The IM server of this stand-in, kept in memory, one per JVM: the accounts with their contacts, invitations and
 * conversations, the groups, and for each account the events that wait for its listeners. Only the SDK classes of
 * this package use it; everything goes through EMClient and its managers. All state is guarded by LOCK.
 */
final class ImService {
    static final Object LOCK = new Object();

    static final Map<String, Account> accounts = new HashMap<>();
    static final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private static long nextGroupId = 1700000000001L;

    private ImService() {
    }

    static final class Account {
        final String name;
        final String password;
        final Set<String> contacts = new LinkedHashSet<>();
        final Set<String> blacklist = new LinkedHashSet<>();
        /** Contact requests received and not yet answered: inviter -> reason. */
        final Map<String, String> invitations = new LinkedHashMap<>();
        final Map<String, EMConversation> conversations = new LinkedHashMap<>();
        /** Events for this account that no listener has heard yet. */
        final List<Event> pending = new ArrayList<>();

        Account(String name, String password) {
            this.name = name;
            this.password = password;
        }

        EMConversation conversation(String id, EMConversation.EMConversationType type) {
            EMConversation c = conversations.get(id);
            if (c == null) {
                c = new EMConversation(id, type);
                conversations.put(id, c);
            }
            return c;
        }
    }

    /** Something that happened to an account, told to its listeners when it is the current user. */
    static final class Event {
        static final int MESSAGE = 1, CMD = 2;
        static final int CONTACT_ADDED = 11, CONTACT_DELETED = 12, CONTACT_INVITED = 13, FRIEND_ACCEPTED = 14,
                FRIEND_DECLINED = 15;
        static final int GROUP_INVITATION = 21, GROUP_REQUEST = 22, GROUP_REQUEST_ACCEPTED = 23,
                GROUP_REQUEST_DECLINED = 24, GROUP_INVITE_ACCEPTED = 25, GROUP_INVITE_DECLINED = 26,
                GROUP_USER_REMOVED = 27, GROUP_DESTROYED = 28;

        final int what;
        final EMMessage message;
        final String a, b, c, d;

        Event(EMMessage message) {
            this.what = message.getType() == EMMessage.Type.CMD ? CMD : MESSAGE;
            this.message = message;
            this.a = this.b = this.c = this.d = null;
        }

        Event(int what, String a, String b, String c, String d) {
            this.what = what;
            this.message = null;
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }

        boolean isMessage() {
            return what < 10;
        }

        boolean isContact() {
            return what > 10 && what < 20;
        }

        void tell(EMContactListener l) {
            switch (what) {
                case CONTACT_ADDED: l.onContactAdded(a); break;
                case CONTACT_DELETED: l.onContactDeleted(a); break;
                case CONTACT_INVITED: l.onContactInvited(a, b); break;
                case FRIEND_ACCEPTED: l.onFriendRequestAccepted(a); break;
                case FRIEND_DECLINED: l.onFriendRequestDeclined(a); break;
            }
        }

        void tell(EMGroupChangeListener l) {
            switch (what) {
                case GROUP_INVITATION: l.onInvitationReceived(a, b, c, d); break;
                case GROUP_REQUEST: l.onRequestToJoinReceived(a, b, c, d); break;
                case GROUP_REQUEST_ACCEPTED: l.onRequestToJoinAccepted(a, b, c); break;
                case GROUP_REQUEST_DECLINED: l.onRequestToJoinDeclined(a, b, c, d); break;
                case GROUP_INVITE_ACCEPTED: l.onInvitationAccepted(a, b, c); break;
                case GROUP_INVITE_DECLINED: l.onInvitationDeclined(a, b, c); break;
                case GROUP_USER_REMOVED: l.onUserRemoved(a, b); break;
                case GROUP_DESTROYED: l.onGroupDestroyed(a, b); break;
            }
        }
    }

    static void post(Account to, int what, String a, String b, String c, String d) {
        to.pending.add(new Event(what, a, b, c, d));
    }

    static HyphenateException error(int code, String desc) {
        return new HyphenateException(code, desc);
    }

    /** The account of the device's current user; callers hold LOCK. */
    static Account me() throws HyphenateException {
        String user = EMClient.getInstance().currentUser;
        if (user == null) {
            throw error(USER_NOT_LOGIN, "User is not logged in");
        }
        return accounts.get(user);
    }

    static Account account(String name) throws HyphenateException {
        if (name == null || name.isEmpty()) {
            throw error(USER_ILLEGAL_ARGUMENT, "Username is empty");
        }
        Account a = accounts.get(name);
        if (a == null) {
            throw error(USER_NOT_FOUND, "User " + name + " not found");
        }
        return a;
    }

    static EMGroup group(String groupId) throws HyphenateException {
        EMGroup g = groupId == null ? null : groups.get(groupId);
        if (g == null) {
            throw error(GROUP_INVALID_ID, "Group " + groupId + " does not exist");
        }
        return g;
    }

    static String newGroupId() {
        return String.valueOf(nextGroupId++);
    }
}
