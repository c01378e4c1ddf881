package com.melbemex.focusing.chatui.util;

import com.hyphenate.chat.EMMessage;
import com.melbemex.focusing.chatui.DemoHelper;

/**
 * Red-packet messages of the chat.
 */
public class RedPacketUtil {

    /**
     * A receipt that someone opened a red packet the user sent in a group: the user is told with a
     * notification.
     */
    public static void receiveRedPacketAckMessage(EMMessage message) {
        // The receipt goes to the notifier like any new message, so the user is told of it the
        // same way.
        DemoHelper.getInstance().getNotifier().onNewMsg(message);
    }
}
