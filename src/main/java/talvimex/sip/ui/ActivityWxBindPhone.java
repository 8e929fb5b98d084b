/*
 * Binds the account named by the data.wxid, data.wxnickname and data.wximgurl extras to a phone
 * number that is checked by an SMS code. Asking for a code first opens DialogImCode2. When a
 * CodeResult event with result WX_BIND_SUCCESS arrives over EventBus, the dialog is closed and
 * getSmsCode requests the code using the token, session id and signature from that event. A
 * background thread then counts down on the code button through the Handler. Submitting calls
 * wxBindPhone; on success the returned key and the number are saved to preferences, a LoginResult
 * event is posted, and the screen finishes with RESULT_OK. Logging in through ActivityLogin also
 * closes this screen with RESULT_OK.
 */
package talvimex.sip.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityWxBindPhoneBinding;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;

import talvimex.sip.models.CodeResult;
import talvimex.sip.models.LoginResult;
import talvimex.sip.ui.utils.ActionModeCallbackInterceptor;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.StringTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityWxBindPhone extends BaseActivity<ActivityWxBindPhoneBinding> implements View.OnClickListener {
    private final CallApiService mCallApiService = new CallApiService();

    private EditText etNumber;
    private EditText etSmsCode;
    private Button btnGetSmsCode;

    private View vClearNumber;
    private View vClearCode;

    private CheckBox cbReg;
    private CheckBox cbProv;
    /**
     * Read once in initView and sent unchanged with wxBindPhone; each is null when its extra is
     * absent.
     */
    private String wxId;
    private String wxnickname;
    private String wximgurl;
    public ActivityWxBindPhone() {
        super(R.layout.activity_wx_bind_phone);
    }
    @Override
    protected void initView() {
        wxId = getIntent().getStringExtra("data.wxid");
        wxnickname = getIntent().getStringExtra("data.wxnickname");
        wximgurl = getIntent().getStringExtra("data.wximgurl");

        viewInit();

        // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
        // unregisters behind the same guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected void viewInit() {
        super.viewInit();

        showBackButton();

        etNumber = findViewById(R.id.et_number);
        etSmsCode = findViewById(R.id.et_sms_code);
        btnGetSmsCode = findViewById(R.id.btn_get_sms_code);
        btnGetSmsCode.setOnClickListener(this);
        cbReg = findViewById(R.id.cb_protocol);
        cbProv = findViewById(R.id.cb_provicy);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
        findViewById(R.id.tv_provicy).setOnClickListener(this);

        vClearNumber = findViewById(R.id.iv_clear_number);
        vClearCode = findViewById(R.id.iv_clear_code);
        vClearNumber.setOnClickListener(this);
        vClearCode.setOnClickListener(this);

        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);

        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows whenever the field holds at least one character; when the
                // field is empty the icon is hidden but keeps its space.
                if (s != null && s.length() >= 1) {
                    vClearNumber.setVisibility(View.VISIBLE);
                } else {
                    vClearNumber.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() >= 1) {
                    vClearCode.setVisibility(View.VISIBLE);
                } else {
                    vClearCode.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        // Long press is turned off on both fields, and from Android M onward their text-selection
        // action mode goes through ActionModeCallbackInterceptor.
        etNumber.setLongClickable(false);
        etSmsCode.setLongClickable(false);
        
        if (MyApplication.isCompatible(Build.VERSION_CODES.M)) {
            etNumber.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
            etSmsCode.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_sms_code:
                // The two agreement checks run in order, so when neither box is ticked only the
                // registration notice appears.
                if (!cbReg.isChecked()) {
                    new TalvimexDialog(this, null, getString(R.string.register_dg_title), "请先同意注册协议！", true, false, false).show();
                    return;
                }

                if (!cbProv.isChecked()) {
                    new TalvimexDialog(this, null, getString(R.string.register_dg_title), "请先同意隐私协议！", true, false, false).show();
                    return;
                }

                // The dialog is built once and reused until the WX_BIND_SUCCESS event clears it.
                // Its tag is the same string that onEventMainThread matches, and its own ok and
                // cancel callbacks do nothing here.
                if (mDialogImCode2 == null) {
                    mDialogImCode2 = new DialogImCode2(this, "WX_BIND_SUCCESS", new DialogImCode2.DialogImCode2Listener() {

                        @Override
                        public void onOkClick(String code) {
                        }

                        @Override
                        public void onCancelClick() {
                        }

                    });
                }
                mDialogImCode2.show();
                break;
            case R.id.btn_login:
                // Request code 1001 is matched in onActivityResult, which closes this screen as
                // well when that login succeeds.
                startActivityForResult(new Intent(ActivityWxBindPhone.this, ActivityLogin.class), 1001);
                break;
            case R.id.btn_ok:
                if (!cbReg.isChecked()) {
                    new TalvimexDialog(this, null, getString(R.string.register_dg_title), "请先同意注册协议！", true, false, false).show();
                    return;
                }

                if (!cbProv.isChecked()) {
                    new TalvimexDialog(this, null, getString(R.string.register_dg_title), "请先同意隐私协议！", true, false, false).show();
                    return;
                }

                // number is final because the success runnable stores it later.
                final String number = etNumber.getText().toString();
                String smsCode = etSmsCode.getText().toString();

                // Validation runs in order: empty number, number format, then empty code. Each
                // failure shows a dialog, focuses the field and returns before any request is
                // sent.
                if (StringTools.isNull(number)) {
                    new TalvimexDialog(this, null, getString(R.string.register_dg_title), getString(R.string.register_number_null), true, false, false).show();
                    etNumber.requestFocus();
                    return;
                }

                if (!StringTools.isChinaMobilePhoneNumber(number)) {
                    new TalvimexDialog(this, null, getString(R.string.register_dg_title), "请输入11位手机号码！", true, false, false).show();
                    etNumber.requestFocus();
                    return;
                }

                if (StringTools.isNull(smsCode)) {
                    new TalvimexDialog(this, null, getString(R.string.register_dg_title), "验证码不能为空！", true, false, false).show();
                    etSmsCode.requestFocus();
                    return;
                }

                final TalvimexDialog mBindDialog = new TalvimexDialog(this, null, getString(R.string.title_warning),
                        "正在绑定，请稍后...", false, true);
                mBindDialog.show();

                mCallApiService.wxBindPhone(smsCode, number,wxId, wxnickname, wximgurl, new HttpThirdApiResponseCallback() {
                    @Override
                    public void apiResponse(String requestTag, String jsonBody) {
                        // The progress dialog closes as soon as any response arrives, before the
                        // body is parsed.
                        mBindDialog.dismiss();
                        JsonObject jo = GsonTools.fromJson(jsonBody, JsonObject.class);

                        // For this call success is status 1, and the key is read from the datas
                        // object. All UI and preference work is wrapped in runOnUiThread.
                        Integer status = GsonTools.parseJsonNodeAsInt(jo, "status");
                        String msg = GsonTools.parseJsonNodeAsString(jo, "msg");
                        if (status != null && status.equals(1)) {
                            JsonObject jdata = GsonTools.parseJsonNodeAsObject(jo, "datas");
                            final String key = GsonTools.parseJsonNodeAsString(jdata, "key");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The number is saved as both phone number and username with
                                    // an empty password, and the returned key is saved under
                                    // pref_call_key; the two boolean flags are set to true.
                                    CallBackPreferencesWrapper.getInstance().setPhoneNumber(number);
                                    CallBackPreferencesWrapper.getInstance().setUsername(number);
                                    CallBackPreferencesWrapper.getInstance().setPassword("");
                                    CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("pref_call_key", key);
                                    CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_IS_NEW", true);
                                    CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("first_launch_suceeded_once_key", true);

                                    // Records the sign-in with analytics under the phone number.
                                    MobclickAgent.onProfileSignIn(number);

                                    // The result is set before finish, and the LoginResult event
                                    // is posted last for other subscribers.
                                    setResult(RESULT_OK);
                                    finish();
                                    EventBus.getDefault().post(new LoginResult("LOGIN_WITH_WX_SUCCESS", null));
                                }
                            });
                        } else {
                            // Any other status, including a missing one, shows the server's msg,
                            // or a fallback text when msg is empty.
                            if (StringTools.isNull(msg)) {
                                msg = "绑定失败";
                            }
                            final String msg1 = msg;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ActivityWxBindPhone.this, msg1, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void apiResponse(String requestTag, ReturnData ret) {

                    }
                });

                break;

            case R.id.iv_clear_number:
                // Clearing the text fires the watcher above, which hides the clear icon again.
                etNumber.setText("");
                break;

            case R.id.iv_clear_code:
                etSmsCode.setText("");
                break;

            case R.id.tv_forget_pwd:
                // This screen finishes before the recovery screen opens, so pressing back there
                // does not return here.
                finish();
                startActivity(new Intent(ActivityWxBindPhone.this, ActivityFindPwd.class));
                break;
            case R.id.tv_protocol:
                // Both agreement links open ActivityWebProtocol, passing the id from ApiConfig
                // under data.id.
                Intent intent = new Intent(ActivityWxBindPhone.this, ActivityWebProtocol.class).putExtra("data.id", ApiConfig.getProcolId());
                startActivity(intent);
                break;

            case R.id.tv_provicy:
                Intent intent1 = new Intent(ActivityWxBindPhone.this, ActivityWebProtocol.class).putExtra("data.id", ApiConfig.getProvicyId());
                startActivity(intent1);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 1001 closes this screen; every result is still
        // passed on to the base class.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Non-null from the first code tap until the WX_BIND_SUCCESS event arrives.
     */
    private DialogImCode2 mDialogImCode2 = null;

    /**
     * Message codes for handle: CUT_DOWN_SECONDS carries the remaining seconds in arg1, and RESUME
     * restores the button.
     */
    private static final int CUT_DOWN_SECONDS = 1;
    private static final int RESUME = 2;
    /**
     * Built in a field initializer on the UI thread with no looper argument, so it binds to the
     * main looper. handleMessage therefore runs there even though the countdown thread sends the
     * messages.
     */
    private final Handler handle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CUT_DOWN_SECONDS:
                    int sec = msg.arg1;
                    // The button is disabled again on every tick, so taps stay blocked until
                    // RESUME.
                    btnGetSmsCode.setEnabled(false);
                    btnGetSmsCode.setText(sec + "s");
                    break;

                case RESUME:
                    btnGetSmsCode.setEnabled(true);
                    btnGetSmsCode.setText("获取验证码");
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Receives the three verification values from the CodeResult event. It checks the number the
     * same way the bind path does, then requests the code with them.
     */
    private void getSmsCode(String ncToken,String csessionid,String sig){
        final String number = etNumber.getText().toString();

        if (StringTools.isNull(number)) {
            new TalvimexDialog(this, null, "获取验证码结果", getString(R.string.register_number_null), true, false, false).show();
            etNumber.requestFocus();
            return;
        }

        if (!StringTools.isChinaMobilePhoneNumber(number)) {
            new TalvimexDialog(this, null, "获取验证码结果", "请输入11位手机号码！", true, false, false).show();
            etNumber.requestFocus();
            return;
        }

        final TalvimexDialog mGetCodeDialog = new TalvimexDialog(this, null, getString(R.string.title_warning),
                "正在获取验证码...", false, true);
        mGetCodeDialog.show();

        mCallApiService.getCode2022_2(number,ncToken, csessionid, sig, 2, new HttpThirdApiResponseCallback() {

            @Override
            public void apiResponse(String requestTag, String jsonBody) {
                // status stays null when the body is empty; both the result dialog and the
                // countdown check below treat that as failure, with a network message.
                final Integer status;
                final String msg;

                if (StringTools.isNull(jsonBody)) {
                    status = null;
                    msg = "网络不通畅！";
                } else {
                    JsonObject jo = GsonTools.fromJson(jsonBody, JsonObject.class);

                    status = GsonTools.parseJsonNodeAsInt(jo, "status");
                    msg = GsonTools.parseJsonNodeAsString(jo, "msg");
                }

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mGetCodeDialog != null) {
                            mGetCodeDialog.dismiss();
                        }
                        // For this call success is status 0, unlike the bind call, where it is 1.
                        if (status != null && status.equals(0)) {
                            TalvimexDialog dg = new TalvimexDialog(ActivityWxBindPhone.this, new TalvimexDialog.TalvimexDialogListener() {
                                @Override
                                public void onOkClick() {
                                }

                                @Override
                                public void onCancelClick() {
                                }

                            }, "获取验证码结果", "验证码已发送到您的手机，请注意查收！", true, false, false);
                            dg.show();
                        } else {
                            TalvimexDialog dg = new TalvimexDialog(ActivityWxBindPhone.this, null, "获取验证码结果", msg, true, false, false);
                            dg.show();
                        }
                    }
                });

                // The countdown sleeps 120 × 1 s on a thread of its own, not the callback's.
                // Labels count from 119s down to 0s, then RESUME.
                if (status != null && status.equals(0)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            for (int i = 120; i > 0; i--) {
                                try {
                                    Message msg = new Message();
                                    msg.what = CUT_DOWN_SECONDS;
                                    msg.arg1 = i - 1;
                                    handle.sendMessage(msg);
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Sent once the loop ends, even if a sleep was interrupted, because
                            // the exception is only printed.
                            Message msg = new Message();
                            msg.what = RESUME;
                            handle.sendMessage(msg);
                        }
                    }).start();
                }
            }

            @Override
            public void apiResponse(String requestTag, ReturnData ret) {
            }

        });
    }

    @Subscribe
    public void onEventMainThread(final CodeResult event) {
        if (event == null) {
            return;
        }
        // Only the WX_BIND_SUCCESS result counts. The dialog is dismissed and dropped, so the next
        // tap builds a new one.
        if ("WX_BIND_SUCCESS".equals(event.getResult())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDialogImCode2 != null) {
                        mDialogImCode2.dismiss();
                        mDialogImCode2 = null;
                    }
                    getSmsCode(event.getNc_token(),event.getCsessionid(),event.getSig());
                }
            });
        }
    }
}
