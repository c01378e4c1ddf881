/* Stand-in for the Hyphenate IM SDK 3.x (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/** Registered with EMClient.getInstance().chatManager().addMessageListener. */
public interface EMMessageListener {
    /** Text messages addressed to the current user (or to a group it is in). */
    void onMessageReceived(List<EMMessage> messages);

    /** Command messages (EMCmdMessageBody) addressed to the current user. */
    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageRecalled(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
