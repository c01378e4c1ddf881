package com.melbemex.focusing;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.melbemex.focusing.chatui.DemoHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The application: keeps the application context for the static helpers and starts the image loader and the IM.
 */
public class MyApplication extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static helpers below read mContext, so they only work once onCreate has run. Keeping
        // the application context rather than an activity means this static field never pins a
        // screen.
        mContext = getApplicationContext();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        DemoHelper.getInstance().init(this);
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getAndroidID() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppName() {
        return mContext.getString(mContext.getApplicationInfo().labelRes);
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    /**
     * Whether now ("yyyy-M-d HH:mm:ss") is still within a day of the saved time (same format): the invitation
     * code the user accepted at the saved time still counts until then.
     */
    public static boolean jisuan(String savedTime, String now) throws ParseException {
        // A fresh formatter on every call, because a shared SimpleDateFormat is not safe across
        // threads. A string that doesn't match the pattern throws ParseException.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d HH:mm:ss", Locale.getDefault());
        // Example: saved 10:00:00, now 09:59:59 the next day gives 86,399,000 ms, under
        // 86,400,000, so true. A now earlier than saved is negative and also counts.
        long passed = format.parse(now).getTime() - format.parse(savedTime).getTime();
        return passed < 24L * 60 * 60 * 1000;
    }

    private static PackageInfo packageInfo() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this is turned into an unchecked
            // exception rather than handled.
            throw new IllegalStateException(e);
        }
    }
}
