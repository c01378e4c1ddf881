package com.melbemex.focusing.chatui;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's link to the IM: starts it, remembers the IM user name, keeps the contact list and logs out.
 */
public class DemoHelper {
    private static DemoHelper instance;

    private String username;
    private Map<String, EaseUser> contactList;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * Starts the IM; friend requests wait for the user's answer instead of being accepted at once.
     */
    public void init(Context context) {
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);
        EMClient.getInstance().init(context, options);
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void setCurrentUserName(String username) {
        this.username = username;
    }

    public String getCurrentUserName() {
        return username;
    }

    /**
     * The user's contacts by IM user name, read from the IM the first time after login and kept until logout.
     */
    public Map<String, EaseUser> getContactList() {
        if (contactList == null && isLoggedIn()) {
            contactList = new HashMap<>();
            try {
                for (String name : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                    contactList.put(name, new EaseUser(name));
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        return contactList != null ? contactList : new HashMap<String, EaseUser>();
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        contactList = null;
        username = null;
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
