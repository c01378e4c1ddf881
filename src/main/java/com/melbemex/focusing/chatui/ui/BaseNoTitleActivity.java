/*
 * Base activity that unregisters itself from the default EventBus on destroy and adds short-toast
 * helpers for subclasses. It sets no content view of its own.
 */
package com.melbemex.focusing.chatui.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.melbemex.focusing.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("Registered")
public class BaseNoTitleActivity extends EaseBaseActivity {

    /**
     * Paging defaults for subclasses: the first page is 1, with ten items per request.
     */
    public int pagehttp = 1;
    public int numhttp = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus before the base teardown runs.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    protected void toast(String msg) {
        // Passes the application context, not this activity, to the toast helper.
        ToastUtil.shortToast(getApplication(), msg);
    }

    protected void toast(int resId) {
        ToastUtil.shortToast(getApplication(), resId);
    }

}
