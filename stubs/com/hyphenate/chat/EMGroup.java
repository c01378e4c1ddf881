/* Stand-in for the Hyphenate IM SDK 3.x (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/** A group as the server holds it; its getters always show the present state. */
public class EMGroup {
    private final String groupId;
    String groupName;
    String description;
    private final String owner;
    /** The owner first, then the others in the order they joined. */
    final LinkedHashSet<String> members = new LinkedHashSet<>();
    final EMGroupManager.EMGroupStyle style;
    final int maxUsers;
    /** Applications waiting for the owner: applicant -> reason. */
    final Map<String, String> applications = new LinkedHashMap<>();
    /** Invitations waiting for the invitee: invitee -> (inviter -> reason). */
    final Map<String, Map<String, String>> invitations = new LinkedHashMap<>();

    EMGroup(String groupId, String groupName, String description, String owner, EMGroupOptions options) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.style = options.style;
        this.maxUsers = options.maxUsers;
        members.add(owner);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        synchronized (ImService.LOCK) {
            return groupName;
        }
    }

    public String getDescription() {
        synchronized (ImService.LOCK) {
            return description;
        }
    }

    public String getOwner() {
        return owner;
    }

    /** The members' names, the owner included (first). */
    public List<String> getMembers() {
        synchronized (ImService.LOCK) {
            return new ArrayList<>(members);
        }
    }

    public int getMemberCount() {
        synchronized (ImService.LOCK) {
            return members.size();
        }
    }

    /** Public groups are found and applied to by anyone. */
    public boolean isPublic() {
        return style == EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval
                || style == EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
    }

    /** True unless anyone may join without the owner's approval (EMGroupStylePublicOpenJoin). */
    public boolean isMembersOnly() {
        return style != EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
    }

    /** Whether members other than the owner may invite. */
    public boolean isMemberAllowToInvite() {
        return style == EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
    }

    @Override
    public String toString() {
        return groupName;
    }
}
