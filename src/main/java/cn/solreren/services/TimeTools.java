package cn.solreren.services;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as text, in the phone's time zone.
 */
public class TimeTools {

    /**
     * "yyyy-MM-dd HH:mm:ss", as the server takes and the content screens show it.
     */
    public static String getDateTimeString(long millis) {
        // Both the pattern and the time zone must match what the server expects.
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * "yyyyMMddHHmmss", 14 digits, as the payment orders take it.
     */
    public static String getTimeNum(long millis) {
        return format("yyyyMMddHHmmss", millis);
    }

    /**
     * "HH:mm:ss", the time of day of the last refresh of a list.
     */
    public static String generateTimeStr(long millis) {
        return format("HH:mm:ss", millis);
    }

    private static String format(String pattern, long millis) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe. Locale.CHINA
        // keeps the digits ASCII whatever the phone's language.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
