package com.melbemex.focusing.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String checks and small formatters used by the screens.
 */
public class StringUtil {

    /**
     * True for null, "" and text made only of blanks.
     */
    public static boolean isNullOrEmpty(String str) {
        // trim removes every character up to a space, so tabs and newlines also count as blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 (blanks around it are ignored).
     */
    public static boolean isPhone(String phone) {
        if (phone == null) {
            return false;
        }
        // The whole trimmed text must match, so a "+86" prefix or dashes fail.
        return phone.trim().matches("1\\d{10}");
    }

    /**
     * Masks a bank card number for display: the first and last four digits stay, the middle is
     * shown as two groups of stars, e.g. "6222 **** **** 1234". Numbers of eight digits or fewer
     * are only grouped by four.
     */
    public static String formBankCard(String cardId) {
        if (cardId == null) {
            return "";
        }
        // Only spaces are removed. Any other character stays and counts toward the length.
        String digits = cardId.replace(" ", "");
        if (digits.length() <= 8) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digits.length(); i++) {
                // E.g. "12345678" gives "1234 5678". An empty number gives "".
                if (i > 0 && i % 4 == 0) {
                    sb.append(' ');
                }
                sb.append(digits.charAt(i));
            }
            return sb.toString();
        }
        // E.g. "6222021234567890" gives "6222 **** **** 7890". The middle always shows eight
        // stars, whatever the real length.
        return digits.substring(0, 4) + " **** **** " + digits.substring(digits.length() - 4);
    }

    /**
     * How many times sub occurs in text, counting occurrences that do not overlap.
     */
    public static int getRepeatCount(String text, String sub) {
        if (text == null || sub == null || sub.length() == 0) {
            return 0;
        }
        int count = 0;
        int index = text.indexOf(sub);
        while (index != -1) {
            count++;
            // The search resumes after the match, so "aaa" contains "aa" once.
            index = text.indexOf(sub, index + sub.length());
        }
        return count;
    }

    /**
     * The current time in the given SimpleDateFormat pattern, e.g. getTime("yyyy") gives the year.
     */
    public static String getTime(String pattern) {
        // A new formatter on each call. An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
