/* Stand-in for EaseUI 3.x, the Hyphenate UI kit (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.hyphenate.chat.EMMessage;

/** Tells the user of new messages with a notification on the device. */
public class EaseNotifier {
    private static final int NOTIFY_ID = 341;
    private final Context context;

    public EaseNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One notification naming the sender, replaced by the next message's. */
    @SuppressWarnings("deprecation")
    public synchronized void onNewMsg(EMMessage message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message.getFrom())
                .setAutoCancel(true)
                .build();
        nm.notify(NOTIFY_ID, n);
    }
}
