package com.melbemex.focusing.utils.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.melbemex.focusing.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The invitation-code state, kept in the "user_time" preferences file: the time of the last
 * accepted code ("yyyy-M-d HH:mm:ss") and whether a code has been accepted (first run done).
 * The setters only stage values; savePreferences() writes them.
 * <p>
 * When nothing is stored yet, the time is the moment the file was first opened, so the
 * invitation flow has a time to compare with on a new install.
 */
public class SPUserTime {
    private static final String FILE = "user_time";
    private static final String KEY_TIME = "isTime";
    private static final String KEY_FIRST_RUN = "firstRun";

    /**
     * Built on first use and rebuilt only when the application context changes.
     */
    private static SPUserTime instance;

    private final Context context;
    private String isTime;
    private boolean firstRun;

    private SPUserTime(Context context) {
        this.context = context;
        SharedPreferences sp = prefs();
        isTime = sp.getString(KEY_TIME, null);
        // Stays false until a true value is saved.
        firstRun = sp.getBoolean(KEY_FIRST_RUN, false);
        if (isTime == null) {
            // The month and day have no leading zeros. The time is written at once, so later
            // instances read the same first-open time.
            isTime = new SimpleDateFormat("yyyy-M-d HH:mm:ss", Locale.getDefault()).format(new Date());
            sp.edit().putString(KEY_TIME, isTime).apply();
        }
    }

    /**
     * The one instance for the running application.
     */
    public static synchronized SPUserTime nInstance() {
        Context current = MyApplication.getContext();
        // A rebuild reads the file again, so values staged and not yet saved are lost.
        if (instance == null || instance.context != current) {
            instance = new SPUserTime(current);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getIsTime() {
        return isTime;
    }

    /**
     * Stays in memory only until savePreferences().
     */
    public void setIsTime(String isTime) {
        this.isTime = isTime;
    }

    public boolean isFirstRun() {
        return firstRun;
    }

    public void setFirstRun(boolean firstRun) {
        this.firstRun = firstRun;
    }

    /**
     * Both values are written together. apply() writes in the background, while the values already
     * hold in this instance.
     */
    public void savePreferences() {
        prefs().edit()
                .putString(KEY_TIME, isTime)
                .putBoolean(KEY_FIRST_RUN, firstRun)
                .apply();
    }
}
