/* Stand-in for the Hyphenate IM SDK 3.x (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate.chat;

/** How EMGroupManager.createGroup makes a group. */
public class EMGroupOptions {
    /** Most members (owner included); joining a full group fails with GROUP_MEMBERS_FULL. */
    public int maxUsers = 200;
    /** Kept for the app; in this stand-in every invitation waits for the invitee's answer. */
    public boolean inviteNeedConfirm = true;
    public EMGroupManager.EMGroupStyle style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
}
