/*
 * Shows a waiting screen while a callback call to the chosen number is requested from a server,
 * and closes the screen when the phone reports a call state. onCreate takes the number from the
 * intent extras or from the dialer screen and fills the views. If a preference is set, it loops a
 * waiting tone on a background thread. It then registers a phone-state receiver and posts MSG_CALL
 * to the main-thread handler, while a second thread looks up the number's location and posts
 * MSG_GET_LOCAL. The handler checks and converts dial_number before makeCall writes a call-log
 * entry and sends the request; the reply is shown in tvStatus and a dialog. play and stopPlay are
 * synchronized because the tone is prepared off the main thread while the lifecycle callbacks
 * release the player.
 */
package talvimex.sip.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.solreren.hidecall.R;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import com.google.gson.JsonObject;

import talvimex.sip.contacts.ContactsWrapper;
import talvimex.sip.models.MyCallLogInfo;
import talvimex.sip.services.AutoAnswerIntentService;
import talvimex.sip.services.AutoAnswerIntentService2;
import talvimex.sip.services.CallStatusReceiver;
import talvimex.sip.ui.utils.StatusBarUtil;
import talvimex.sip.utils.AbstractCallBack;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.CallLogManager;
import talvimex.sip.utils.ConstValues;
import talvimex.sip.utils.StringTools;

public class ActivityWaiting extends Activity implements View.OnClickListener {
    public static final String THIS_FILE = "ActivityWaiting";
    /**
     * Message codes for the handler: MSG_CALL starts the check-and-dial step, and MSG_GET_LOCAL
     * carries the looked-up location string in msg.obj.
     */
    private static final int MSG_CALL = 301;
    private static final int MSG_GET_LOCAL = 302;
    /**
     * Set in onCreate and set back to null in onDestroy, so getInstance returns null when no
     * waiting screen is alive.
     */
    private static ActivityWaiting instance;
    public TextView tvContactName;
    public TextView tvContactNumber;
    public TextView tvLocal;
    public TextView tvStatus;
    private MediaPlayer mediaPlayer;
    private CallApiService mCallApiService = new CallApiService();
    // recevier
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Runs for each PHONE_STATE broadcast while the screen is registered. Any exception,
        // including one from a missing state string or a missing preference value, lands in the
        // empty catch block, and the screen then stays open.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                if (action.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
                    // A preference value of "1" starts AutoAnswerIntentService and "2" starts
                    // AutoAnswerIntentService2. Any other value starts neither, but the screen
                    // still finishes.
                    String option = CallBackPreferencesWrapper.getInstance().
                            getPreferenceStringValue("pref_choose_dialcallback_answer_key");
                    if (option.equals("1")) {
                        Intent it = new Intent(context, AutoAnswerIntentService.class);
                        context.startService(it);
                    } else if (option.equals("2")) {
                        Intent it = new Intent(context, AutoAnswerIntentService2.class);
                        context.startService(it);
                    }
                } else if (action.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    CallLogManager.deletePrivateCallLog(context);
                }
                // Reached for RINGING, OFFHOOK and IDLE alike, so the first state broadcast that
                // parses closes the waiting screen.
                finish();

            } catch (Exception e) {
            }
        }
    };
    /**
     * Holds the raw number from onCreate until MSG_CALL replaces it with its converted form. The
     * location thread reads it at the same time and converts it on its own.
     */
    private String dial_number;
    /**
     * Built during construction on the main thread, so its messages are handled there and may
     * touch the views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CALL:

                    // This number skips the format and area code checks and is dialed as given. A
                    // null number goes on to the isNull check below.
                    if ("10086".equals(dial_number)) {
                        makeCall(dial_number);
                    } else {

                        // Length is measured on the converted number and must be 5 to 12
                        // characters inclusive. For example, a converted length of 4 or 13 shows
                        // the format toast and dials nothing, and a null number is caught by
                        // isNull first.
                        if (StringTools.isNull(dial_number)
                                || (StringTools.convertToCallPhoneNumber(dial_number).length() < 5)
                                || (StringTools.convertToCallPhoneNumber(dial_number).length() > 12)) {
                            Toast.makeText(ActivityWaiting.this, "呼叫号码格式不正确！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        dial_number = StringTools.convertToCallPhoneNumber(dial_number);
                        // A converted number shorter than 11 characters needs a non-empty
                        // PREF_AREA_CODE_KEY before dialing. For example, an 8-character number
                        // with no area code set stops here with a toast, while an 11-character
                        // number skips the check.
                        if (dial_number.length() < 11) {
                            if (CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("PREF_AREA_CODE_KEY").length() < 1) {
                                Toast.makeText(ActivityWaiting.this, "请先设置区号后再拨打本地座机！", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        dial_number = StringTools.convertToCallPhoneNumber(dial_number);
                        tvStatus.setText(R.string.text_prepare_calling);
                        makeCall(dial_number);
                    }
                    break;
                case MSG_GET_LOCAL:
                    String local = (String) msg.obj;
                    // A null or empty lookup result leaves the location text as the layout set it.
                    if (!StringTools.isNull(local)) {
                        tvLocal.setText(local);
                    }
                    break;
                default:
                    break;
            }

        }
    };

    public static final ActivityWaiting getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        // Published before any view work, so other screens can reach this one while it is still
        // starting.
        instance = this;
        // Extras take priority. Without extras, the dialer's current number is used if the dialer
        // exists. If neither source applies, dial_number stays null and MSG_CALL later shows the
        // format toast.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dial_number = bundle.getString(ConstValues.DATA_CONTACT_NUMBER);
        } else {
            if (ActivityDialer.getInstance() != null) {
                dial_number = ActivityDialer.getInstance().getAddressNumber();
            }
        }
        initView();
        // Created before the tone thread starts, so play() has a player to reset. stopPlay later
        // releases it and sets the field to null.
        mediaPlayer = new MediaPlayer();
        boolean playTips = CallBackPreferencesWrapper.getInstance().
                getPreferenceBooleanValue("pref_play_tips_key");
        // The tone is prepared on a separate thread so the blocking prepare() does not run on the
        // main thread.
        if (playTips) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    play(0);
                }
            }).start();
        }

        // 来电
        IntentFilter filter = new IntentFilter("android.intent.action.PHONE_STATE");
        // Priority 1000 places this receiver early among the receivers of this broadcast when it
        // is delivered in order.
        filter.setPriority(1000);
        registerReceiver(receiver, filter);

        // Posting the message rather than dialing inline lets the check run after onCreate
        // returns, while the location lookup runs in parallel.
        handler.sendEmptyMessage(MSG_CALL);
        new Thread("getlocal") {

            @Override
            public void run() {
                super.run();
                // The lookup may return null; MSG_GET_LOCAL then leaves the location text
                // unchanged.
                String local = AbstractCallBack.getInstance().getLocal(StringTools.convertToCallPhoneNumber(dial_number));
                Message message = Message.obtain();
                message.what = MSG_GET_LOCAL;
                message.obj = local;
                handler.sendMessage(message);
            }
        }.start();

    }

    /**
     * Depends on dial_number already being set by onCreate.
     */
    private void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true);
        tvContactName = findViewById(R.id.contact_name_display_name);
        tvContactNumber = findViewById(R.id.contact_name_sip_address);
        tvLocal = findViewById(R.id.text_call_location);
        tvStatus = findViewById(R.id.call_status_text);
        // This number shows a fixed label instead of a contact lookup, matching its special
        // handling in MSG_CALL.
        if ("10086".equals(dial_number)) {
            tvContactName.setText("客服");
        } else {
            String calledName = "";
            try {
                // The contact name is shown only when it exists and differs from the number;
                // otherwise the number itself is shown. Lookup exceptions are swallowed, leaving
                // the layout's text.
                calledName = ContactsWrapper.getInstance().getContactNameByNumber(this, dial_number);
                if (!StringTools.isNull(calledName) && !calledName.equals(dial_number)) {
                    tvContactName.setText(calledName);
                } else {
                    tvContactName.setText(dial_number);
                }
            } catch (Exception e) {
            }
        }
        tvContactNumber.setText(dial_number);
        findViewById(R.id.endButton).setOnClickListener(this);
    }

    /**
     * The null check makes repeat calls from onPause, onStop and onDestroy do nothing after the
     * first. A later play() call finds a null player, fails inside its try block and only logs.
     */
    private synchronized void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @Override
    protected void onStop() {
        stopPlay();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        stopPlay();
        // Pairs with the registerReceiver call in onCreate. It is called once, on destroy, so the
        // receiver stays active while the screen is paused or stopped.
        unregisterReceiver(receiver);
        instance = null;
        super.onDestroy();
    }

    /**
     * The outgoing call-log entry is written before the request is sent, so it is recorded even
     * when the server later refuses. The boolean preference is passed on to insertCallLog as
     * given.
     */
    private void makeCall(String strNumber) {
        MyCallLogInfo callLogInfo = new MyCallLogInfo(MyApplication.getContext());
        callLogInfo.setNumber(strNumber);
        callLogInfo.setType(CallLog.Calls.OUTGOING_TYPE);
        callLogInfo.insertCallLog(CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("integrate_with_native_calllogs"));
        mCallApiService.webCall2020(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), strNumber, new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String tag, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // -999 marks that no status was parsed. For example, an empty result
                        // leaves -999 with the network message, and a reply without "status" keeps
                        // the server's "msg" text.
                        int status = -999;
                        boolean needRecharge = false;
                        String message = "";
                        if (StringTools.isNull(result)) {
                            message = "网络不通畅！";
                        } else {
                            JsonObject data = GsonTools.fromJson(result, JsonObject.class);
                            Integer parsedStatus = GsonTools.parseJsonNodeAsInt(data, "status");
                            String msg = GsonTools.parseJsonNodeAsString(data, "msg");
                            message = msg;
                            if (parsedStatus != null) {
                                status = parsedStatus;

                                // Status 0 replaces the server text with call_success and sets
                                // CallStatusReceiver.bListen. Status -4 sets bListen but keeps the
                                // server text. Status -1 asks for a recharge only when PREF_IS_NEW
                                // is true. Any other status shows the server text.
                                if (status == 0) {
                                    message = getString(R.string.call_success);
                                    CallStatusReceiver.bListen = true;
                                } else if (status == -4) {
                                    CallStatusReceiver.bListen = true;
                                } else if (status == -1) {
                                    boolean isNew = CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("PREF_IS_NEW");
                                    if (isNew) {
                                        needRecharge = true;
                                    }
                                }
                            }
                        }
                        // An empty or missing message becomes a generic failure text, so the
                        // status line and dialog are never blank.
                        if (StringTools.isNull(message)) {
                            message = "呼叫失败";
                        }

                        tvStatus.setText(message);
                        // A screen already closed (End pressed) has no window for the dialog.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        // A final copy so the dialog listener can read the flag.
                        final boolean goRecharge = needRecharge;
                        TalvimexDialog2 dialog = new TalvimexDialog2(ActivityWaiting.this, new TalvimexDialog2.TalvimexDialogListener() {
                            @Override
                            public void onOkClick() {
                                // OK only leaves for the recharge tab when a recharge was flagged
                                // and the home screen exists. Otherwise OK does nothing here.
                                if (goRecharge && TabHomeActivity.getInstance() != null) {
                                    TabHomeActivity.getInstance().selectRechargesTab();
                                    finish();
                                }
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        }, "提示", message, true, false, false);
                        dialog.show();

                        if (goRecharge) {
                            // The OK label is changed after show(), and only for the recharge
                            // case.
                            dialog.setOKString("去充值");
                        }
                    }
                });
            }

            @Override
            public void apiResponse(String tag, ReturnData data) {

            }
        });

    }

    @Override
    protected void onPause() {
        stopPlay();
        super.onPause();
    }

    /**
     * The argument is a start position in milliseconds, applied once playback has been prepared.
     * This activity always passes 0. The listener is set before prepare(), so onPrepared starts
     * the tone. Synchronized with stopPlay, which releases the player.
     */
    private synchronized void play(int startMillis) {
        // A new descriptor is opened on each call and closed in finally, whether or not prepare()
        // succeeds.
        AssetFileDescriptor afd = this.getResources().openRawResourceFd(R.raw.waiting);

        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());
            mediaPlayer.setOnPreparedListener(new PrepareListener(startMillis));
            mediaPlayer.prepare();
            // Looping is turned on after prepare(), so the tone repeats until stopPlay releases
            // the player.
            mediaPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                afd.close();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.endButton) {
            // Finishing leads to onPause, onStop and onDestroy, which stop the tone and unregister
            // the receiver.
            finish();
        }

    }

    /**
     * Starts playback once the player is prepared, then seeks only for a positive start position.
     * With the 0 used here, the tone plays from its beginning.
     */
    private final class PrepareListener implements MediaPlayer.OnPreparedListener {

        private int startMillis;

        public PrepareListener(int startMillis) {
            this.startMillis = startMillis;
        }

        public void onPrepared(MediaPlayer mp) {
            mp.start();
            if (startMillis > 0) {
                mp.seekTo(startMillis);
            }
        }
    }
}
