/* Stand-in for EaseUI 3.x, the Hyphenate UI kit (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate.easeui.domain;

import com.hyphenate.chat.EMContact;

/** A contact as the chat screens show it: user name, nick and avatar (a URL or path). */
public class EaseUser extends EMContact {
    private String avatar;

    public EaseUser(String username) {
        super(username);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        return getNick();
    }
}
