package com.melbemex.focusing.utils;

/**
 * Durations for display.
 */
public class TimeUtils {

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on; e.g. 1000 gives "16:40".
     */
    public static String secToTime(int seconds) {
        // Zero and negative values both give "00:00".
        if (seconds <= 0) {
            return "00:00";
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            // Hours are not padded, e.g. 3725 gives "1:02:05".
            return hours + ":" + twoDigits(minutes) + ":" + twoDigits(secs);
        }
        return twoDigits(minutes) + ":" + twoDigits(secs);
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
