/*
 * Connects the app to the Hyphenate IM client and turns IM events into local state. init must run
 * first: it starts the client, keeps the application context that the DAOs open the per-user
 * database with, and registers the contact and group listeners. Those listeners store friend
 * requests and circle invitations through InviteMessgeDao, raise the unread count and post a
 * PointEvent. They also mirror contact changes into the in-memory map served by getContactList and
 * into the UserDao table. logout drops the cached contacts and user name so the next login starts
 * fresh.
 */
package com.melbemex.focusing.chatui;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.exceptions.HyphenateException;
import com.melbemex.focusing.bean.Event.PointEvent;
import com.melbemex.focusing.chatui.db.InviteMessgeDao;
import com.melbemex.focusing.chatui.db.UserDao;
import com.melbemex.focusing.chatui.domain.InviteMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's link to the IM: starts it, remembers the IM user name, keeps the contact list and logs out.
 */
public class DemoHelper {
    /**
     * Created lazily by getInstance, so one helper serves the whole process.
     */
    private static DemoHelper instance;

    private String username;
    /**
     * Null means not loaded yet: getContactList fills it on demand, and init and logout reset it
     * to null.
     */
    private Map<String, EaseUser> contactList;
    private Context appContext;
    private EaseNotifier notifier;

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
        // With false, the IM reports friend requests through onContactInvited instead of accepting
        // them, so they can wait in the verification list.
        options.setAcceptInvitationAlways(false);
        EMClient.getInstance().init(context, options);
        // The application context outlives any single screen; the DAOs created in the listeners
        // open the database with it.
        appContext = context.getApplicationContext();
        // Forces a fresh load from the server on the next getContactList call.
        contactList = null;
        notifier = new EaseNotifier(appContext);
        EMClient.getInstance().contactManager().setContactListener(new MyContactListener());
        EMClient.getInstance().groupManager().addGroupChangeListener(new MyGroupChangeListener());
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    /**
     * Keeps a request for the verification screens and shows the red dot of the chat tab.
     */
    private void saveInvitation(InviteMessage msg) {
        // Overwrites any time the caller set, so every stored request carries the moment it
        // reached this method.
        msg.setTime(System.currentTimeMillis());
        InviteMessgeDao dao = new InviteMessgeDao(appContext);
        dao.saveMessage(msg);
        // The stored count is read and then written back one higher, e.g. 2 unseen becomes 3.
        dao.saveUnreadMessageCount(dao.getUnreadMessagesCount() + 1);
        // PointEvent(true) asks subscribers to show the red dot.
        EventBus.getDefault().post(new PointEvent(true));
    }

    /**
     * Friend requests wait in the verification list; the contact list follows additions and deletions.
     */
    private class MyContactListener implements EMContactListener {
        @Override
        public void onContactAdded(String username) {
            EaseUser user = new EaseUser(username);
            // getContactList loads the map first if needed, so the new contact joins the loaded
            // list; when not logged in, the put goes to a fresh empty map that is not kept.
            getContactList().put(username, user);
            // UserDao replaces an existing row with the same username, so a repeated add leaves
            // one row.
            new UserDao(appContext).saveContact(user);
        }

        @Override
        public void onContactDeleted(String username) {
            getContactList().remove(username);
            new UserDao(appContext).deleteContact(username);
        }

        @Override
        public void onContactInvited(String username, String reason) {
            // a newer request from the same user replaces the older one
            new InviteMessgeDao(appContext).deleteMessage(username);
            InviteMessage msg = new InviteMessage();
            msg.setFrom(username);
            msg.setReason(reason);
            msg.setStatus(InviteMessage.InviteMessageStatus.BEINVITEED);
            saveInvitation(msg);
        }

        @Override
        public void onFriendRequestAccepted(String username) {
            // Saved directly rather than through saveInvitation, so it neither raises the unread
            // count nor posts a PointEvent.
            InviteMessage msg = new InviteMessage();
            msg.setFrom(username);
            msg.setStatus(InviteMessage.InviteMessageStatus.BEAGREED);
            msg.setTime(System.currentTimeMillis());
            new InviteMessgeDao(appContext).saveMessage(msg);
        }

        @Override
        public void onFriendRequestDeclined(String username) {
        }
    }

    /**
     * Applications to the user's circles and invitations into circles wait in the verification list.
     */
    private class MyGroupChangeListener implements EMGroupChangeListener {
        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
            InviteMessage msg = new InviteMessage();
            // The group id also goes into from, so deleteMessage, which matches on from, would
            // remove this invitation by group id.
            msg.setFrom(groupId);
            msg.setGroupId(groupId);
            msg.setGroupName(groupName);
            msg.setGroupInviter(inviter);
            msg.setReason(reason);
            msg.setStatus(InviteMessage.InviteMessageStatus.GROUPINVITATION);
            saveInvitation(msg);
        }

        @Override
        public void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) {
            InviteMessage msg = new InviteMessage();
            // Here from holds the applicant, so deleteMessage matches such an application by user
            // name, not by group.
            msg.setFrom(applicant);
            msg.setGroupId(groupId);
            msg.setGroupName(groupName);
            msg.setReason(reason);
            msg.setStatus(InviteMessage.InviteMessageStatus.BEAPPLYED);
            saveInvitation(msg);
        }

        @Override
        public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {
        }

        @Override
        public void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason) {
        }

        @Override
        public void onInvitationAccepted(String groupId, String invitee, String reason) {
        }

        @Override
        public void onInvitationDeclined(String groupId, String invitee, String reason) {
        }

        @Override
        public void onUserRemoved(String groupId, String groupName) {
        }

        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
        }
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
        // Loads only for a logged-in user and only while nothing is cached.
        if (contactList == null && isLoggedIn()) {
            contactList = new HashMap<>();
            try {
                for (String name : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                    contactList.put(name, new EaseUser(name));
                }
            } catch (HyphenateException e) {
                // On failure the map stays empty but non-null, so no new fetch happens until init
                // or logout resets it.
                e.printStackTrace();
            }
        }
        // Callers never get null: when logged out they receive a new empty map that is not kept.
        return contactList != null ? contactList : new HashMap<String, EaseUser>();
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // Cleared before the IM logout so the next user's getContactList reloads instead of
        // showing these contacts.
        contactList = null;
        username = null;
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
