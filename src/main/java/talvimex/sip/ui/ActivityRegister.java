/*
 * Drives the account sign-up screen. It checks a phone number, password, confirmation and SMS
 * code, submits them through CallApiService, and turns the server's numeric reply into a dialog.
 * An SMS code is requested in two hops: the send button opens DialogImCode2, and a CodeResult
 * posted later on EventBus carries a token, session id and signature into getSmsCode. Network
 * callbacks hop back to the UI thread. The registration reply and the resend countdown both reach
 * the screen as messages to one Handler, told apart by their what code, and EventBus registration
 * made in initView is undone in onDestroy.
 */
package talvimex.sip.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityRegisterBinding;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

import talvimex.sip.models.CodeResult;
import talvimex.sip.ui.utils.ActionModeCallbackInterceptor;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.StringTools;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener, so every clickable view is routed through the switch on view id
 * in onClick.
 */
public class ActivityRegister extends BaseActivity<ActivityRegisterBinding> implements View.OnClickListener {

    private CheckBox 	cbReg;
    private CheckBox 	cbProv;
    private ImageView 	ivImCode;
    private EditText	etNumber;
    private EditText	etPwd;
    private EditText	etPwdCfm;
    private EditText 	etImCode;
    private EditText	etSmsCode;
    private Button 		btnGetSmsCode;

    private View ivClearNumber;
    private View ivClearPwd;
    private View ivClearPwdCfm;
    private View ivClearSmsCode;

    /**
     * What codes for a countdown tick and its end; REGISTER_RESULT below goes to the same handler,
     * so all three values must stay distinct.
     */
    private static final int CUT_DOWN_SECONDS = 1;
    private static final int RESUME = 2;

    private final int REGISTER_RESULT = 1000;
    /**
     * Bundle key under which the raw registration reply travels from the network callback to the
     * handler.
     */
    private final String DATA_REGISTER_RESULT = "data.register.result";

    private CallApiService mCallApiService = new CallApiService();

    public ActivityRegister() {
        super(R.layout.activity_register);
    }

    @Override
    protected void initView() {
        viewInit();
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice, for example if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops CodeResult events from reaching a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        showBackButton();


        ivImCode = findViewById(R.id.iv_im_code);
        etNumber = findViewById(R.id.et_number);
        etPwd = findViewById(R.id.et_pwd);
        etPwdCfm = findViewById(R.id.et_pwd_cfm);

        etImCode = findViewById(R.id.et_im_code);
        etSmsCode = findViewById(R.id.et_sms_code);
        btnGetSmsCode = findViewById(R.id.btn_get_sms_code);
        btnGetSmsCode.setOnClickListener(this);




        cbReg = findViewById(R.id.cb_protocol);
        cbProv = findViewById(R.id.cb_provicy);

        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
        findViewById(R.id.tv_provicy).setOnClickListener(this);

        ivClearNumber = findViewById(R.id.iv_clear_number);
        ivClearPwd = findViewById(R.id.iv_clear_pwd);
        ivClearPwdCfm = findViewById(R.id.iv_clear_pwd_cfm);
        ivClearSmsCode = findViewById(R.id.iv_clear_code);


        ivClearNumber.setOnClickListener(this);
        ivClearPwd.setOnClickListener(this);
        ivClearPwdCfm.setOnClickListener(this);
        ivClearSmsCode.setOnClickListener(this);

        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);


        // Shows the clear icon only while the field holds at least one character; the same pattern
        // repeats for the confirmation and SMS code fields.
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s!=null&&s.length()>=1){
                    ivClearNumber.setVisibility(View.VISIBLE);
                }else{
                    ivClearNumber.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPwdCfm.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
			 	if(s!=null&&s.length()>=1){
                    ivClearPwdCfm.setVisibility(View.VISIBLE);
				}else{
                    ivClearPwdCfm.setVisibility(View.INVISIBLE);
				}
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s!=null&&s.length()>=1){
                    ivClearSmsCode.setVisibility(View.VISIBLE);
                }else{
                    ivClearSmsCode.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Long-press is turned off on the four input fields, and from API level M each of them
        // also gets an ActionModeCallbackInterceptor as its selection action mode callback.
        etNumber.setLongClickable(false);
        etPwd.setLongClickable(false);
        etPwdCfm.setLongClickable(false);
        etSmsCode.setLongClickable(false);

        if (MyApplication.isCompatible(Build.VERSION_CODES.M)) {
            this.etNumber.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
            this.etPwd.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
            this.etPwdCfm.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
            this.etSmsCode.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        }

        ivImCode.setOnClickListener(this);
        // Loads the first image code as soon as the views exist; tapping the image reloads it.
        getImCodeImage();

    }


    /**
     * Created on the first SMS request and reset to null once a matching CodeResult arrives, so
     * the next request builds a fresh dialog.
     */
    private DialogImCode2 mDialogImCode2 = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_im_code:
                getImCodeImage();
            break;

            case R.id.iv_clear_number:
                // Clearing the text fires the watcher, which hides this icon again.
                etNumber.setText("");
                break;
            case R.id.iv_clear_pwd:
                // toggles the password field between hidden and visible digits
                if((etPwd.getInputType()&InputType.TYPE_NUMBER_VARIATION_PASSWORD)==0){
                    etPwd.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                }else{
                    etPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                break;
            case R.id.iv_clear_pwd_cfm:

                etPwdCfm.setText("");
                break;
            case R.id.iv_clear_code:
                etSmsCode.setText("");
                break;

            case R.id.btn_get_sms_code:
                // Both agreement boxes must be ticked before a code can be requested; the phone
                // number itself is checked only later, in getSmsCode.
                if (!cbReg.isChecked()) {
                    String title = getString(R.string.register_dg_title);
                    new TalvimexDialog(this, null, title, "请先同意注册协议！", true, false, false).show();
                    return;
                }
                if (!cbProv.isChecked()) {
                    String title = getString(R.string.register_dg_title);
                    new TalvimexDialog(this, null, title, "请先同意隐私协议！", true, false, false).show();
                    return;
                }

                if (mDialogImCode2 == null) {
                    // REGISTER_SUCCESS is the same string onEventMainThread compares against
                    // CodeResult.getResult.
                    mDialogImCode2 = new DialogImCode2(ActivityRegister.this, "REGISTER_SUCCESS", new DialogImCode2.DialogImCode2Listener(){
                        @Override
                        public void onOkClick(String token) {

                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                }
                // The dialog's listener methods do nothing, so the flow continues only through the
                // CodeResult event.
                mDialogImCode2.show();


                break;

            case R.id.tv_protocol:
                Intent intent = new Intent(this, ActivityWebProtocol.class);
                // Both links open the same web activity and differ only in the id from ApiConfig
                // that is passed as data.id.
                intent.putExtra("data.id", ApiConfig.getProcolId());
                startActivity(intent);
                break;

            case R.id.tv_provicy:
                Intent intent2 = new Intent(this, ActivityWebProtocol.class);
                intent2.putExtra("data.id", ApiConfig.getProvicyId());
                startActivity(intent2);
                break;

            case R.id.tv_forget_pwd:
                // Finishing first removes the register screen from the back stack, so backing out
                // of password recovery does not return here.
                finish();
                startActivity(new Intent(this, ActivityFindPwd.class));
                break;


            case R.id.btn_login:
                Intent mIntent = new Intent(this, ActivityLogin.class);
                // Request code 1001 is the one matched in onActivityResult.
                startActivityForResult(mIntent, 1001);
                break;

            case R.id.btn_ok:
                // Submission repeats the agreement checks, since the boxes can be unticked after a
                // code was requested.
                if (!cbReg.isChecked()) {
                    String title = getString(R.string.register_dg_title);
                    new TalvimexDialog(this, null, title, "请先同意注册协议！", true, false, false).show();
                    return;
                }
                if (!cbProv.isChecked()) {
                    String title = getString(R.string.register_dg_title);
                    new TalvimexDialog(this, null, title, "请先同意隐私协议！", true, false, false).show();
                    return;
                }

                String number = etNumber.getText().toString();
                String pwd = etPwd.getText().toString();
                String pwdCfm = etPwdCfm.getText().toString();
                String smsCode = etSmsCode.getText().toString();

                if (StringTools.isNull(number)) {
                    String title = getString(R.string.register_dg_title);
                    new TalvimexDialog(this, null, title, getString(R.string.register_number_null), true, false, false).show();
                    etNumber.requestFocus();
                    return;
                }

                // The number is checked for emptiness first, then for format, then the password
                // and its confirmation and the SMS code in that order. Focus moves to the first
                // failing field.
                if (!StringTools.isChinaMobilePhoneNumber(number)) {
                    String title = getString(R.string.register_dg_title);
                    new TalvimexDialog(this, null, title, "请输入11位手机号码！", true, false, false).show();
                    etNumber.requestFocus();
                    return;
                }

                if (StringTools.isNull(pwd)) {
                    String title = getString(R.string.register_dg_title);
                    new TalvimexDialog(this, null, title, getString(R.string.register_pwd_null), true, false, false).show();
                    etPwd.requestFocus();
                    return;
                }

                if (!pwd.equals(pwdCfm)) {
                    String title = getString(R.string.register_dg_title);
                    new TalvimexDialog(this, null, title, "两次输入的密码不一致！", true, false, false).show();
                    etPwdCfm.requestFocus();
                    return;
                }

                if (StringTools.isNull(smsCode)) {
                    String title = getString(R.string.register_dg_title);
                    new TalvimexDialog(this, null, title, "验证码不能为空！", true, false, false).show();
                    etSmsCode.requestFocus();
                    return;
                }

                // The progress dialog stays up until the reply arrives; it is dismissed on the UI
                // thread just before the reply is handed to the handler.
                final TalvimexDialog mRegisterDialog = new TalvimexDialog(this, null,
                        getString(R.string.title_warning),
                        getString(R.string.register_registering), false, true);
                mRegisterDialog.show();

                // The third argument is sent as an empty string. Only the String overload of
                // apiResponse acts; the ReturnData overload does nothing.
                mCallApiService.register(number, pwd, "", smsCode, new HttpThirdApiResponseCallback() {
                    @Override
                    public void apiResponse(String apiName, ReturnData returnData) {

                    }

                    @Override
                    public void apiResponse(String apiName,final String result) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Wraps the reply in a REGISTER_RESULT message, so that parsing
                                // and dialogs happen in handleMessage.
                                Message msg = Message.obtain();
                                msg.what = REGISTER_RESULT;
                                Bundle data = new Bundle();
                                data.putString(DATA_REGISTER_RESULT, result);
                                msg.setData(data);
                                if (mRegisterDialog != null) {
                                    mRegisterDialog.dismiss();
                                }
                                handle.sendMessage(msg);
                            }
                        });
                    }
                });

                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful login started from this screen also ends registration with RESULT_OK,
        // passing success back to whatever started this activity.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            //登陆成功后结束注册界面
            setResult(RESULT_OK);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Created while the activity is constructed on the main thread, so it handles messages on that
     * thread and its cases may touch views directly.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CUT_DOWN_SECONDS:
                    // arg1 carries the seconds left, and the button stays disabled while counting;
                    // for example an arg1 of 37 shows "37s".
                    int sec = msg.arg1;
                    btnGetSmsCode.setEnabled(false);
                    btnGetSmsCode.setText(sec + "s");
                    break;
                case RESUME:
                    // Re-enables the button and restores its label once the countdown thread has
                    // sent its final message.
                    btnGetSmsCode.setEnabled(true);
                    btnGetSmsCode.setText("获取验证码");
                    break;

                case REGISTER_RESULT:
                    Bundle data = msg.getData();
                    String result = data.getString(DATA_REGISTER_RESULT);
                    // Any non-negative number counts as success. A reply that is not a number,
                    // including null because parseDouble throws on it, becomes -1.0 and falls to
                    // the failure branch. For example, "15" gives 15.0 and shows the success
                    // dialog, while "-4" gives -4.0 and shows the verification code message.
                    Double code = 0.0;
                    try {
                        code = Double.parseDouble(result);
                    } catch (Exception e) {
                        code = -1.0;
                    }
                    if (code >= 0) {
                        //注册成功

                        MobclickAgent.onProfileSignIn(etNumber.getText().toString());


                        // Credentials are read from the fields again when OK is tapped, not when
                        // the reply arrived; the number is stored as both phone number and
                        // username.
                        new TalvimexDialog(ActivityRegister.this, new TalvimexDialog.TalvimexDialogListener() {

                            @Override
                            public void onOkClick() {
                                //保存账号，密码
                                CallBackPreferencesWrapper wrapper = CallBackPreferencesWrapper.getInstance();
                                wrapper.setPhoneNumber(etNumber.getText().toString());
                                wrapper.setUsername(etNumber.getText().toString());
                                wrapper.setPassword(etPwd.getText().toString());

                                wrapper.setPreferenceBooleanValue("PREF_IS_NEW", true);

                                MobclickAgent.onProfileSignIn(etNumber.getText().toString());


                                // RESULT_OK tells the starting activity that registration
                                // succeeded.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        }, getString(R.string.register_dg_title), "注册成功！", true, false, false).show();
                    } else {
                        String title = getString(R.string.register_dg_title);
                        // Known codes from -1 to -6 are replaced by readable messages, and a reply
                        // judged empty by StringTools.isNull becomes a network message. Any other
                        // text, such as "-9" or a non-numeric body, is shown exactly as received.
                        if (StringTools.isNull(result)) {
                            result = "网络不通畅！";
                        } else if (result.equals("0")) {
                            result = "注册成功！";

                            CallBackPreferencesWrapper wrapper = CallBackPreferencesWrapper.getInstance();
                            wrapper.setPreferenceBooleanValue("PREF_IS_NEW", true);
                            wrapper.setPreferenceBooleanValue("PREF_IS_NEW_CALLED", false);

                            MobclickAgent.onProfileSignIn(etNumber.getText().toString());

                        } else if (result.equals("-1")) {
                            result = "归属代理ID 没找到！";
                        } else if (result.equals("-2")) {
                            result = "用户已经存在！";
                        } else if (result.equals("-3")) {
                            result = "参数不对！";
                        } else if (result.equals("-4")) {
                            result = "验证码错误！";
                        } else if (result.equals("-5")) {
                            result = "手机格式不对！";
                        } else if (result.equals("-6")) {
                            result = "注册太快！";
                        }
                        new TalvimexDialog(ActivityRegister.this, null, title, result, true, false, false).show();
                    }

                    break;
            }
        }
    };


    /**
     * Requests the SMS code once the image-dialog step has produced a token, session id and
     * signature. The phone number is checked here first, with the same empty and format rules as
     * submission, and no request is made if either check fails.
     */
    private void getSmsCode( String ncToken, String csessionid, String  sig) {
        String number = etNumber.getText().toString();
        if (StringTools.isNull(number)) {
            String title = "获取验证码结果";
            new TalvimexDialog(this, null, title, getString(R.string.register_number_null), true, false, false).show();
            etNumber.requestFocus();
            return;
        }

        if (!StringTools.isChinaMobilePhoneNumber(number)) {
            String title = "获取验证码结果";
            new TalvimexDialog(this, null, title, "请输入11位手机号码！", true, false, false).show();
            etNumber.requestFocus();
            return;
        }


        final TalvimexDialog mGetCodeDialog = new TalvimexDialog(this, null,
                getString(R.string.title_warning),
                "正在获取验证码...", false, true);
        mGetCodeDialog.show();


        // The fifth argument is passed as null. The JSON reply is parsed on the callback's thread;
        // only the dialog work is posted to the UI thread.
        mCallApiService.getCode2022_2(number, ncToken, csessionid, sig, null, new HttpThirdApiResponseCallback() {
                @Override
                public void apiResponse(String apiName, ReturnData returnData) {

                }

                @Override
                public void apiResponse(String apiName,final String jsonData) {

                    Integer errorCode = null;
                    String msg = null;
                    // An empty body leaves errorCode null, and the status checks below treat that
                    // as failure.
                    if (StringTools.isNull(jsonData)) {
                        msg = "网络不通畅！";

                    } else {
                        JsonObject jsonObject = GsonTools.fromJson(jsonData, JsonObject.class);
                        errorCode = GsonTools.parseJsonNodeAsInt(jsonObject, "status");
                        msg = GsonTools.parseJsonNodeAsString(jsonObject, "msg");
                    }

                    // Copied into final locals so that the Runnable and the countdown thread can
                    // capture them.
                    final Integer status = errorCode;
                    final String showString = msg;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (mGetCodeDialog != null) {
                                mGetCodeDialog.dismiss();
                            }

                            // Only a status of exactly 0 means the code was sent; any other
                            // status, or none, shows the server's msg text instead.
                            if (status != null && status.equals(0)) {
                                String title = "获取验证码结果";
                                new TalvimexDialog(ActivityRegister.this, new TalvimexDialog.TalvimexDialogListener() {

                                    @Override
                                    public void onCancelClick() {

                                    }

                                    @Override
                                    public void onOkClick() {

                                    }
                                }, title, "验证码已发送到您的手机，请注意查收！", true, false, false).show();
                            } else {
                                String title = "获取验证码结果";
                                new TalvimexDialog(ActivityRegister.this, null, title, showString, true, false, false).show();
                            }

                        }
                    });

                    // The countdown runs for 120 one-second ticks, sending arg1 from 119 down to
                    // 0, then RESUME, on a new thread rather than the one that delivered this
                    // callback.
                    if (status != null && status.equals(0)) {


                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                int icount = 120; //120秒
                                while (icount-- > 0) {
                                    Message msg = new Message();
                                    msg.what = CUT_DOWN_SECONDS;
                                    msg.arg1 = icount;
                                    handle.sendMessage(msg);
                                    try {
                                        // Each tick sleeps one second. An interrupt is only
                                        // logged, so that tick ends early and the loop carries on.
                                        Thread.sleep(1000L);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Sent after the last tick so the handler enables the button
                                // again.
                                Message msg = new Message();
                                msg.what = RESUME;
                                handle.sendMessage(msg);
                            }

                        }).start();
                    }

                }
            }
        );
    }


    /**
     * Fetches the image code over OkHttp, decodes the body into a Bitmap on the callback's thread,
     * then sets it on the UI thread. If the bytes cannot be decoded, decodeStream returns null and
     * the image view is cleared.
     */
    private void getImCodeImage() {

        mCallApiService.getSmsImCodeImage(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream inputStream = response.body().byteStream();
                final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // The response is closed only after decoding has consumed the stream; closing it
                // earlier would cut the stream off.
                response.close();
                runOnUiThread(new Runnable() {

                    public void run() {

                        ivImCode.setImageBitmap(bitmap);
                    }
                });

            }
        });

    }


    /**
     * No thread mode is given, so EventBus delivers on the posting thread; the body therefore
     * posts to the UI thread before touching dialogs. Events carrying any other result string are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(CodeResult codeResult) {
        if (codeResult != null && "REGISTER_SUCCESS".equals(codeResult.getResult())) {
            //成功
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDialogImCode2 != null) {
                        mDialogImCode2.dismiss();
                        // Dropping the reference makes the next code request create a new dialog.
                        mDialogImCode2 = null;
                    }

                    //调用获取验证码接口
                    getSmsCode(codeResult.getNc_token(), codeResult.getCsessionid(), codeResult.getSig() );

                }
            });
        }
    }
}
