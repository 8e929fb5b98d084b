package talvimex.sip.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import talvimex.sip.models.UpdateInfo;
import talvimex.sip.utils.ConstValues;

/**
 * Asks the server for the newest release and tells the app in an ACTION_UPDATE broadcast: the
 * UpdateInfo, or null when the server could not be asked or its answer read.
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The answer comes by callback; the service stays started until sendUpdate stops it.
        new CallApiService().getUpdate(new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String tag, String result) {
                sendUpdate(GsonTools.fromJson(result, UpdateInfo.class), startId);
            }

            @Override
            public void apiResponse(String tag, ReturnData data) {
                // This answer counts as a failed request, so null is sent.
                sendUpdate(null, startId);
            }
        });
        // If the process dies, the check is not run again.
        return START_NOT_STICKY;
    }

    private void sendUpdate(UpdateInfo updateInfo, int startId) {
        Intent intent = new Intent(ConstValues.ACTION_UPDATE);
        // setPackage keeps the broadcast inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra(ConstValues.DATA_UPDATEINFO, updateInfo);
        intent.putExtra(ConstValues.DATA_UPDATE_SHOW_RESULT_DIALOG, true);
        sendBroadcast(intent);
        // stopSelf(startId) stops the service only if this is the latest start; a newer start
        // keeps it running until its own answer.
        stopSelf(startId);
    }
}
