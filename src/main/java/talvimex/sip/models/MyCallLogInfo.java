package talvimex.sip.models;

import android.content.ContentValues;
import android.content.Context;
import android.provider.CallLog;

/**
 * A call the app made, written to the phone's call log.
 */
public class MyCallLogInfo {
    private final Context context;
    private String number;
    private int type;

    public MyCallLogInfo(Context context) {
        this.context = context;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Adds the call to the system call log, now and with no duration, when the app's calls are
     * to show there. Without the call log permission nothing is written.
     */
    public void insertCallLog(boolean integrateWithNative) {
        // Returns before building anything when the app's calls are not to appear in the phone's
        // log.
        if (!integrateWithNative) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        // type should be a CallLog.Calls type constant. It is 0 if setType was never called.
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, System.currentTimeMillis());
        values.put(CallLog.Calls.DURATION, 0);
        // NEW = 0 marks the entry as already seen.
        values.put(CallLog.Calls.NEW, 0);
        try {
            context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
