package com.melbemex.focusing.utils;

/**
 * Times in milliseconds.
 */
public class DateUtil {

    /**
     * Now, in milliseconds since the epoch.
     */
    public static long getCurTime() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds that have passed since time (a getCurTime() value).
     */
    public static long getGrpTime(long time) {
        // Negative when time lies in the future, e.g. after the clock was set back.
        return getCurTime() - time;
    }
}
