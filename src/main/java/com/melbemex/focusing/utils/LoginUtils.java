package com.melbemex.focusing.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melbemex.focusing.activity.LoginActivity;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

/**
 * Whether someone is signed in, from the user stored by SPUserUtils.
 */
public class LoginUtils {

    /**
     * True when a user is stored (its uid is not empty).
     */
    public static boolean isLogin() {
        // A uid made only of blanks counts as signed out.
        return !StringUtil.isNullOrEmpty(SPUserUtils.sharedInstance().getUid());
    }

    /**
     * Same as isLogin(); when no user is stored it also opens the login screen (unless context is
     * the login screen itself).
     */
    public static boolean isLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        // The login screen is not opened over itself.
        if (context != null && !(context instanceof LoginActivity)) {
            Intent intent = new Intent(context, LoginActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity
            // context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        // Also false when context is null, and then no screen opens.
        return false;
    }

    /**
     * True when the stored user has set a privacy protection code (signkey).
     */
    public static boolean isHaveSingnKey() {
        return !StringUtil.isNullOrEmpty(SPUserUtils.sharedInstance().getSignkey());
    }
}
