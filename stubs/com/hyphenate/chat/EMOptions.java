/* Stand-in for the Hyphenate IM SDK 3.x (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate.chat;

/** Options given to EMClient.init; the defaults are the SDK's. */
public class EMOptions {
    private boolean acceptInvitationAlways = true;
    private boolean autoLogin = true;

    /** When true, a contact request to a user of this device makes the two contacts at once, without asking. */
    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public boolean getAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }

    /** When false, EMClient.init (the app's start) forgets the logged-in user. */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }
}
