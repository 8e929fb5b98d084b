package talvimex.sip.utils;

import java.util.regex.Pattern;

/**
 * Text and phone number helpers.
 */
public class StringTools {
    /**
     * matches() needs the whole string, so "+86" in front or spaces make it fail.
     */
    private static final Pattern CHINA_MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static boolean isNull(String s) {
        // True for both null and "".
        return s == null || s.length() == 0;
    }

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isChinaMobilePhoneNumber(String number) {
        return number != null && CHINA_MOBILE.matcher(number).matches();
    }

    /**
     * The text after the first begin up to the next end. An empty begin reads from the start, an
     * empty or missing end to the end; a missing begin gives "".
     */
    public static String getValue(String src, String begin, String end) {
        if (src == null) {
            return "";
        }
        // begin must not be null. For example, getValue("a=1;b=2", "b=", ";") finds no ";" after
        // "b=" and gives "2".
        int from = src.indexOf(begin);
        if (from < 0) {
            return "";
        }
        from += begin.length();
        int to = isNull(end) ? -1 : src.indexOf(end, from);
        return to < 0 ? src.substring(from) : src.substring(from, to);
    }

    /**
     * The number as the server dials it: digits only, without the country code 86, and a local
     * landline (7 or 8 digits) behind the area code set in PREF_AREA_CODE_KEY.
     */
    public static String convertToCallPhoneNumber(String number) {
        if (number == null) {
            return null;
        }
        // For example, "+86 138-1234-5678" becomes "8613812345678", and the 13-digit rule below
        // cuts it to "13812345678".
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.startsWith("0086")) {
            digits = digits.substring(4);
        } else if (digits.startsWith("86") && digits.length() == 13) {
            digits = digits.substring(2);
        }
        // For example, "5551234" with area code "0755" gives "07555551234". A key never written
        // adds "" and leaves the number as it is.
        if ((digits.length() == 7 || digits.length() == 8) && !digits.startsWith("0") && !digits.startsWith("1")) {
            digits = CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("PREF_AREA_CODE_KEY") + digits;
        }
        return digits;
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first, in lowercase. The & 0x0f drops the sign bits the shift brings in,
            // so byte -1 gives "ff".
            sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
        }
        return sb.toString();
    }
}
