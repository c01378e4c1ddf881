/* Stand-in for the Hyphenate IM SDK 3.x (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.hyphenate.chat.ImService.Event.GROUP_DESTROYED;
import static com.hyphenate.chat.ImService.Event.GROUP_INVITATION;
import static com.hyphenate.chat.ImService.Event.GROUP_INVITE_ACCEPTED;
import static com.hyphenate.chat.ImService.Event.GROUP_INVITE_DECLINED;
import static com.hyphenate.chat.ImService.Event.GROUP_REQUEST;
import static com.hyphenate.chat.ImService.Event.GROUP_REQUEST_ACCEPTED;
import static com.hyphenate.chat.ImService.Event.GROUP_REQUEST_DECLINED;
import static com.hyphenate.chat.ImService.Event.GROUP_USER_REMOVED;

/**
 * Groups of the current user: EMClient.getInstance().groupManager(). Every call that throws needs a logged-in user
 * (USER_NOT_LOGIN) and an existing group (GROUP_INVALID_ID); owner-only calls fail with GROUP_PERMISSION_DENIED for
 * others.
 */
public class EMGroupManager {
    public enum EMGroupStyle {
        /** Private; only the owner invites. */
        EMGroupStylePrivateOnlyOwnerInvite,
        /** Private; members invite too. */
        EMGroupStylePrivateMemberCanInvite,
        /** Public; joining takes an application that the owner accepts. */
        EMGroupStylePublicJoinNeedApproval,
        /** Public; anyone joins with joinGroup. */
        EMGroupStylePublicOpenJoin
    }

    EMGroupManager() {
    }

    /**
     * Makes a group owned by the current user, with a new numeric id. Each of members (existing users; USER_NOT_FOUND
     * otherwise) gets an invitation with reason, as with inviteUser.
     */
    public EMGroup createGroup(String groupName, String desc, String[] members, String reason, EMGroupOptions option)
            throws HyphenateException {
        EMGroup g;
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            if (members != null) {
                for (String m : members) {
                    ImService.account(m);
                }
            }
            g = new EMGroup(ImService.newGroupId(), groupName, desc, me.name,
                    option != null ? option : new EMGroupOptions());
            ImService.groups.put(g.getGroupId(), g);
            invite(g, me.name, members, reason);
        }
        EMClient.getInstance().deliver();
        return g;
    }

    /** A group the current user is in, or null (not a member, no such group, or nobody logged in). */
    public EMGroup getGroup(String groupId) {
        synchronized (ImService.LOCK) {
            String me = EMClient.getInstance().currentUser;
            EMGroup g = groupId == null ? null : ImService.groups.get(groupId);
            return g != null && g.members.contains(me) ? g : null;
        }
    }

    /** Any existing group, member or not. */
    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.me();
            return ImService.group(groupId);
        }
    }

    /** The groups the current user is in (empty when nobody is logged in). */
    public List<EMGroup> getAllGroups() {
        synchronized (ImService.LOCK) {
            String me = EMClient.getInstance().currentUser;
            List<EMGroup> list = new ArrayList<>();
            for (EMGroup g : ImService.groups.values()) {
                if (g.members.contains(me)) {
                    list.add(g);
                }
            }
            return list;
        }
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.me();
        }
        return getAllGroups();
    }

    /** Joins an EMGroupStylePublicOpenJoin group; other styles need applyJoinToGroup (GROUP_PERMISSION_DENIED). */
    public void joinGroup(String groupId) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            EMGroup g = ImService.group(groupId);
            notMember(g, me.name);
            if (g.style != EMGroupStyle.EMGroupStylePublicOpenJoin) {
                throw ImService.error(EMError.GROUP_PERMISSION_DENIED, "The group needs the owner's approval");
            }
            add(g, me.name);
        }
    }

    /**
     * Applies to join a public group: the application waits for the owner, who hears
     * onRequestToJoinReceived(groupId, groupName, applicant, reason) and answers with acceptApplication /
     * declineApplication. Private groups: GROUP_PERMISSION_DENIED.
     */
    public void applyJoinToGroup(String groupId, String reason) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            EMGroup g = ImService.group(groupId);
            notMember(g, me.name);
            if (!g.isPublic()) {
                throw ImService.error(EMError.GROUP_PERMISSION_DENIED, "The group is private");
            }
            g.applications.put(me.name, reason);
            ImService.post(ImService.accounts.get(g.getOwner()), GROUP_REQUEST, g.getGroupId(), g.groupName, me.name,
                    reason);
        }
        EMClient.getInstance().deliver();
    }

    /**
     * The owner lets an applicant in; the applicant hears onRequestToJoinAccepted(groupId, groupName, owner).
     * GROUP_ALREADY_JOINED ("User already joined the group") when the applicant is a member already, GENERAL_ERROR
     * when there is no application.
     */
    public void acceptApplication(String username, String groupId) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            EMGroup g = ImService.group(groupId);
            owner(g, me.name);
            ImService.Account applicant = ImService.account(username);
            if (g.members.contains(username)) {
                g.applications.remove(username);
            }
            notMember(g, username);
            if (!g.applications.containsKey(username)) {
                throw ImService.error(EMError.GENERAL_ERROR, "No application from " + username);
            }
            add(g, username);
            g.applications.remove(username);
            ImService.post(applicant, GROUP_REQUEST_ACCEPTED, g.getGroupId(), g.groupName, me.name, null);
        }
        EMClient.getInstance().deliver();
    }

    /** The owner refuses an application; the applicant hears onRequestToJoinDeclined(groupId, groupName, owner, reason). */
    public void declineApplication(String username, String groupId, String reason) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            EMGroup g = ImService.group(groupId);
            owner(g, me.name);
            ImService.Account applicant = ImService.account(username);
            if (!g.applications.containsKey(username)) {
                throw ImService.error(EMError.GENERAL_ERROR, "No application from " + username);
            }
            g.applications.remove(username);
            ImService.post(applicant, GROUP_REQUEST_DECLINED, g.getGroupId(), g.groupName, me.name, reason);
        }
        EMClient.getInstance().deliver();
    }

    /**
     * A member invites users (the owner always may; others when isMemberAllowToInvite): each invitee that is not a
     * member hears onInvitationReceived(groupId, groupName, inviter, reason) and answers with acceptInvitation /
     * declineInvitation.
     */
    public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            EMGroup g = ImService.group(groupId);
            if (!g.members.contains(me.name)) {
                throw ImService.error(EMError.GROUP_NOT_JOINED, "User is not in the group");
            }
            if (!me.name.equals(g.getOwner()) && !g.isMemberAllowToInvite()) {
                throw ImService.error(EMError.GROUP_PERMISSION_DENIED, "Only the owner may invite");
            }
            for (String u : beInvitedUsernames) {
                ImService.account(u);
            }
            invite(g, me.name, beInvitedUsernames, reason);
        }
        EMClient.getInstance().deliver();
    }

    /** The owner invites users, with no reason; as inviteUser. */
    public void addUsersToGroup(String groupId, String[] newmembers) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            owner(ImService.group(groupId), me.name);
        }
        inviteUser(groupId, newmembers, "");
    }

    /**
     * The current user accepts inviter's invitation and joins; inviter hears onInvitationAccepted(groupId, invitee,
     * ""). GENERAL_ERROR when there is no such invitation.
     */
    public EMGroup acceptInvitation(String groupId, String inviter) throws HyphenateException {
        EMGroup g;
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            g = ImService.group(groupId);
            ImService.Account from = ImService.account(inviter);
            Map<String, String> mine = g.invitations.get(me.name);
            if (mine == null || !mine.containsKey(inviter)) {
                throw ImService.error(EMError.GENERAL_ERROR, "No invitation from " + inviter);
            }
            notMember(g, me.name);
            add(g, me.name);
            g.invitations.remove(me.name);
            ImService.post(from, GROUP_INVITE_ACCEPTED, g.getGroupId(), me.name, "", null);
        }
        EMClient.getInstance().deliver();
        return g;
    }

    /** The current user declines inviter's invitation; inviter hears onInvitationDeclined(groupId, invitee, reason). */
    public void declineInvitation(String groupId, String inviter, String reason) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            EMGroup g = ImService.group(groupId);
            ImService.Account from = ImService.account(inviter);
            Map<String, String> mine = g.invitations.get(me.name);
            if (mine == null || !mine.containsKey(inviter)) {
                throw ImService.error(EMError.GENERAL_ERROR, "No invitation from " + inviter);
            }
            mine.remove(inviter);
            if (mine.isEmpty()) {
                g.invitations.remove(me.name);
            }
            ImService.post(from, GROUP_INVITE_DECLINED, g.getGroupId(), me.name, reason, null);
        }
        EMClient.getInstance().deliver();
    }

    /** Owner only. */
    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        synchronized (ImService.LOCK) {
            EMGroup g = ImService.group(groupId);
            owner(g, ImService.me().name);
            g.groupName = changedGroupName;
        }
    }

    /** Owner only. */
    public void changeGroupDescription(String groupId, String desc) throws HyphenateException {
        synchronized (ImService.LOCK) {
            EMGroup g = ImService.group(groupId);
            owner(g, ImService.me().name);
            g.description = desc;
        }
    }

    /** The owner removes a member (not itself; GROUP_NOT_JOINED for a non-member), who hears onUserRemoved. */
    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            EMGroup g = ImService.group(groupId);
            owner(g, me.name);
            ImService.Account user = ImService.account(username);
            if (username.equals(g.getOwner())) {
                throw ImService.error(EMError.GROUP_PERMISSION_DENIED, "The owner can not be removed");
            }
            if (!g.members.remove(username)) {
                throw ImService.error(EMError.GROUP_NOT_JOINED, "User " + username + " is not in the group");
            }
            ImService.post(user, GROUP_USER_REMOVED, g.getGroupId(), g.groupName, null, null);
        }
        EMClient.getInstance().deliver();
    }

    /** The current user leaves (GROUP_NOT_JOINED when not a member; the owner may only destroyGroup). */
    public void leaveGroup(String groupId) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            EMGroup g = ImService.group(groupId);
            if (me.name.equals(g.getOwner())) {
                throw ImService.error(EMError.GROUP_PERMISSION_DENIED, "The owner can not leave the group");
            }
            if (!g.members.remove(me.name)) {
                throw ImService.error(EMError.GROUP_NOT_JOINED, "User is not in the group");
            }
        }
    }

    /** The owner ends the group; the other members hear onGroupDestroyed. */
    public void destroyGroup(String groupId) throws HyphenateException {
        synchronized (ImService.LOCK) {
            ImService.Account me = ImService.me();
            EMGroup g = ImService.group(groupId);
            owner(g, me.name);
            ImService.groups.remove(groupId);
            for (String m : g.members) {
                if (!m.equals(me.name)) {
                    ImService.post(ImService.accounts.get(m), GROUP_DESTROYED, g.getGroupId(), g.groupName, null,
                            null);
                }
            }
            g.members.clear();
            g.applications.clear();
            g.invitations.clear();
        }
        EMClient.getInstance().deliver();
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        EMClient.getInstance().addGroupChangeListener(listener);
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        EMClient.getInstance().removeGroupChangeListener(listener);
    }

    private static void owner(EMGroup g, String user) throws HyphenateException {
        if (!user.equals(g.getOwner())) {
            throw ImService.error(EMError.GROUP_PERMISSION_DENIED, "Only the group owner may do this");
        }
    }

    private static void notMember(EMGroup g, String user) throws HyphenateException {
        if (g.members.contains(user)) {
            throw ImService.error(EMError.GROUP_ALREADY_JOINED, "User already joined the group");
        }
    }

    private static void add(EMGroup g, String user) throws HyphenateException {
        if (g.members.size() >= g.maxUsers) {
            throw ImService.error(EMError.GROUP_MEMBERS_FULL, "The group is full");
        }
        g.members.add(user);
    }

    /** Leaves an invitation for each user (existing, checked by the caller) who is not a member. */
    private static void invite(EMGroup g, String inviter, String[] users, String reason) {
        // EMGroupOptions.inviteNeedConfirm is never read, so every invitee must answer; in the
        // SDK, false adds invitees to the group at once.
        if (users == null) {
            return;
        }
        for (String u : users) {
            if (!g.members.contains(u)) {
                Map<String, String> invitations = g.invitations.get(u);
                if (invitations == null) {
                    invitations = new LinkedHashMap<>();
                    g.invitations.put(u, invitations);
                }
                invitations.put(inviter, reason);
                ImService.post(ImService.accounts.get(u), GROUP_INVITATION, g.getGroupId(), g.groupName, inviter,
                        reason);
            }
        }
    }
}
