package talvimex.sip.utils;

import android.content.Context;
import android.provider.CallLog;

/**
 * Removes entries from the phone's call log.
 */
public class CallLogManager {

    public static void deleteCallLog(Context context, String selection, String[] selectionArgs) {
        // A null selection deletes every entry. This needs the WRITE_CALL_LOG permission.
        context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, selection, selectionArgs);
    }

    /**
     * Removes the entries the system made for calls dialed through the "96" route: the prefix
     * with a full number (ten or more digits) behind it, so short service numbers stay. The app
     * logs these calls under the plain number.
     */
    public static void deleteWapCallLogs(Context context) {
        // In LIKE, each _ is one character and % is any rest, so this matches "96" plus at least
        // ten more. For example, "9613812345678" goes and "9610086" stays.
        deleteCallLog(context, CallLog.Calls.NUMBER + " LIKE ?",
                new String[] { MyConfig.PREFIX_96 + "__________%" });
    }

    /**
     * Removes the entries of calls whose number was withheld, as the server's call back is.
     */
    public static void deletePrivateCallLog(Context context) {
        // Every presentation other than allowed goes: restricted, unknown and payphone entries
        // alike.
        deleteCallLog(context, CallLog.Calls.NUMBER_PRESENTATION + " != ?",
                new String[] { String.valueOf(CallLog.Calls.PRESENTATION_ALLOWED) });
    }
}
