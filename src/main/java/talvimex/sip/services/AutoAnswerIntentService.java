package talvimex.sip.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.TelecomManager;

import talvimex.sip.ui.MyApplication;

/**
 * Answers the ringing call (the server's call back) through the telecom service.
 */
public class AutoAnswerIntentService extends IntentService {

    /**
     * IntentService runs onHandleIntent on a worker thread and stops itself when it is done.
     */
    public AutoAnswerIntentService() {
        super("AutoAnswerIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // acceptRingingCall needs API 26 (O), so older systems return here.
        if (!MyApplication.isCompatible(Build.VERSION_CODES.O)) {
            return;
        }
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        try {
            telecomManager.acceptRingingCall();
        } catch (SecurityException e) {
            // ANSWER_PHONE_CALLS not granted: the user answers
            e.printStackTrace();
        }
    }
}
