package com.melbemex.focusing.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web links inside post text.
 */
public class UrlUtils {
    /**
     * A match stops at the first character outside the set, such as a space or Chinese text.
     * Trailing "." or ")" becomes part of the link.
     */
    private static final Pattern URL = Pattern.compile("(https?://|www\\.)[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+",
            Pattern.CASE_INSENSITIVE);

    /**
     * The text with every web address in it made a link (a URLSpan over the address, opened by
     * the browser when the text view has a LinkMovementMethod). Null gives "".
     */
    public static CharSequence formatUrlString(String text) {
        if (text == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = URL.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            if (url.toLowerCase().startsWith("www.")) {
                url = "http://" + url;
            }
            // Text inserted at either edge does not join the link.
            builder.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
