package com.melbemex.focusing.chatui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;
import com.melbemex.focusing.chatui.DemoHelper;

public class CallReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        // Incoming calls are ignored unless a user is logged in; then only a
        // log line follows.
        if(!DemoHelper.getInstance().isLoggedIn())
            return;
        EMLog.d("CallReceiver", "app received a incoming call");
    }
}
