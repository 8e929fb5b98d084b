package talvimex.sip.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import talvimex.sip.utils.CallLogManager;

/**
 * Follows the phone state once the server has taken a call-back request (bListen): when the
 * call back is over, its withheld-number entry leaves the call log and listening stops.
 */
public class CallStatusReceiver extends BroadcastReceiver {
    /**
     * Static and not stored, so it lasts only as long as the process.
     */
    public static boolean bListen = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!bListen) {
            return;
        }
        // Only IDLE acts; RINGING and OFFHOOK pass through with the flag still set.
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            // Cleared before the delete, so a failure in the delete still ends the listening.
            bListen = false;
            try {
                CallLogManager.deletePrivateCallLog(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
