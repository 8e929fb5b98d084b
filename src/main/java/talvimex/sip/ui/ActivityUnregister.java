/*
 * Unregisters the stored phone number in two server calls: getSmsCode asks for a code to be
 * texted, and the OK button sends that code with the number. Each call shows a waiting dialog,
 * reads "status" and "msg" from the JSON reply in the callback, then posts to the UI thread to
 * close that dialog and show the result. Status 1 is success for both calls. A successful
 * unregister clears the stored login and opens the login screen.
 */
package talvimex.sip.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityUnregisterBinding;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.zaldalor.mylibrary.util.user.LoginUtil;

import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.StringTools;

/**
 * Title: ActivityUnregister<br>
 * Description: 账号注销：短信验证码确认后注销当前账号，然后退出登录并重新要求登录<br>
 */
public class ActivityUnregister extends BaseActivity<ActivityUnregisterBinding> implements View.OnClickListener {

    private EditText etSmsCode;
    private View vClearCode;
    /**
     * One service instance serves both the code request and the unregister request.
     */
    private CallApiService mCallApiService = new CallApiService();

    public ActivityUnregister() {
        super(R.layout.activity_unregister);
    }

    @Override
    protected void initView() {
        // viewInit wires every view here; initData has nothing to load.
        viewInit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void viewInit() {
        super.viewInit();
        showBackButton();
        setMyTitle("账号注销");

        ((TextView) findViewById(R.id.tv_phone)).setText(CallBackPreferencesWrapper.getInstance().getPhoneNumber());
        etSmsCode = findViewById(R.id.et_sms_code);
        vClearCode = findViewById(R.id.iv_clear_code);
        vClearCode.setOnClickListener(this);
        findViewById(R.id.btn_get_sms_code).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field holds at least one character;
                // INVISIBLE keeps its space in the layout.
                vClearCode.setVisibility(s != null && s.length() >= 1 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_code:
                // Clearing the field fires onTextChanged, which hides the clear icon again.
                etSmsCode.setText("");
                break;
            case R.id.btn_get_sms_code:
                getSmsCode();
                break;
            case R.id.btn_ok:
                String code = etSmsCode.getText().toString();
                // A code StringTools.isNull rejects stops here with a message and focus back on
                // the field; no request is sent.
                if (StringTools.isNull(code)) {
                    new TalvimexDialog(this, null, "账号注销结果", "验证码不能为空！", true, false, false).show();
                    etSmsCode.requestFocus();
                    return;
                }
                unregister(code);
                break;
            default:
                break;
        }
    }

    private void getSmsCode() {
        // Kept final so the callback can dismiss it once the reply arrives.
        final TalvimexDialog mGetCodeDialog = new TalvimexDialog(this, null, getString(R.string.title_warning),
                "正在获取验证码...", false, true);
        mGetCodeDialog.show();
        mCallApiService.getUnregisterCode(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String apiName, String jsonData) {
                JsonObject jo = GsonTools.fromJson(jsonData, JsonObject.class);
                final Integer status = GsonTools.parseJsonNodeAsInt(jo, "status");
                // An empty reply sets msg to the network message. Example: {"status":0,"msg":"X"}
                // gives status 0 and msg "X", so the result dialog shows "X".
                final String msg = StringTools.isNull(jsonData) ? "网络不通畅！" : GsonTools.parseJsonNodeAsString(jo, "msg");
                // Dialogs may only be changed on the UI thread, so the result is handled there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The waiting dialog is closed on every outcome before the result is
                        // shown.
                        mGetCodeDialog.dismiss();
                        // status 1: the code is sent
                        String text = status != null && status.equals(1) ? "验证码已发送到您的手机，请注意查收！"
                                : StringTools.isNull(msg) ? "获取验证码失败" : msg;
                        new TalvimexDialog(ActivityUnregister.this, null, "获取验证码结果", text, true, false, false).show();
                    }
                });
            }

            @Override
            public void apiResponse(String apiName, ReturnData returnData) {
            }
        });
    }

    private void unregister(String code) {
        final TalvimexDialog mUnregisterDialog = new TalvimexDialog(this, null, getString(R.string.title_warning),
                "正在注销，请稍后...", false, true);
        mUnregisterDialog.show();
        // Sends the stored phone number, not the one a user could edit, together with the typed
        // code.
        mCallApiService.unregister(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), code, new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String apiName, String jsonData) {
                JsonObject jo = GsonTools.fromJson(jsonData, JsonObject.class);
                final Integer status = GsonTools.parseJsonNodeAsInt(jo, "status");
                final String msg = StringTools.isNull(jsonData) ? "网络不通畅！" : GsonTools.parseJsonNodeAsString(jo, "msg");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUnregisterDialog.dismiss();
                        // A missing or unreadable status counts as failure, so the account stays
                        // logged in.
                        if (status != null && status.equals(1)) {
                            Toast.makeText(ActivityUnregister.this, "账号已注销", Toast.LENGTH_SHORT).show();
                            // logout also closes this screen.
                            logout();
                        } else {
                            // Shows the server's msg, or "注销失败" when it is empty.
                            new TalvimexDialog(ActivityUnregister.this, null, "账号注销结果",
                                    StringTools.isNull(msg) ? "注销失败" : msg, true, false, false).show();
                        }
                    }
                });
            }

            @Override
            public void apiResponse(String apiName, ReturnData returnData) {
            }
        });
    }

    /**
     * The account is gone: the stored login is cleared as ActivityMoreSettings' logout does, and a
     * login is asked for again.
     */
    private void logout() {
        // Clears the stored login in order: the first-launch flag, pref_call_key, the password,
        // the analytics profile and the login token.
        CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("first_launch_suceeded_once_key", false);
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("pref_call_key", "");
        CallBackPreferencesWrapper.getInstance().setPassword("");
        MobclickAgent.onProfileSignOff();
        LoginUtil.setToken("");
        // When the home screen exists, it opens the login with request code 101, so the result
        // goes to it; otherwise this screen starts the login. This screen then finishes.
        if (TabHomeActivity.getInstance() != null) {
            TabHomeActivity.getInstance().startActivityForResult(new Intent(TabHomeActivity.getInstance(), ActivityLogin.class), 101);
        } else {
            startActivity(new Intent(this, ActivityLogin.class));
        }
        finish();
    }
}
