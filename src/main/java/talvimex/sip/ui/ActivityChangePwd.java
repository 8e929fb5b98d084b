package talvimex.sip.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityChangePwdBinding;
import cn.solreren.services.CallApiService;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.StringTools;

/**
 * Title: ActivityChangePwd<br>
 * Description: 修改密码：输入旧密码和两次新密码，服务器改好后保存新密码<br>
 */
public class ActivityChangePwd extends BaseActivity<ActivityChangePwdBinding> implements View.OnClickListener {

    private CallApiService mCallApiService = new CallApiService();

    public ActivityChangePwd() {
        super(R.layout.activity_change_pwd);
    }

    @Override
    protected void initView() {
        viewInit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void viewInit() {
        super.viewInit();
        showBackButton();
        setMyTitle("修改密码");

        // Shows the saved number; the request also takes the saved number, not this field.
        binding.etPhone.setText(CallBackPreferencesWrapper.getInstance().getPhoneNumber());
        binding.btnOk.setOnClickListener(this);
        clearWith(binding.etOldPwd, binding.ivClearOldPwd);
        clearWith(binding.etNewPwd, binding.ivClearNewPwd);
        clearWith(binding.etNewPwdCfm, binding.ivClearNewPwdCfm);
    }

    /**
     * The clear key is shown while its field has text, and empties it.
     */
    private void clearWith(final EditText field, final View clear) {
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                field.setText("");
            }
        });
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the key's space, so the field does not shift as
                // text comes and goes.
                clear.setVisibility(s != null && s.length() >= 1 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        final String title = "修改密码结果";
        final String oldPwd = binding.etOldPwd.getText().toString();
        final String newPwd = binding.etNewPwd.getText().toString();
        String newPwdCfm = binding.etNewPwdCfm.getText().toString();
        // Checks run in order: old password, new password, then match. The first failure shows a
        // dialog and focuses its field.
        if (StringTools.isNull(oldPwd)) {
            new TalvimexDialog(this, null, title, "请输入旧密码！", true, false, false).show();
            binding.etOldPwd.requestFocus();
            return;
        }
        if (StringTools.isNull(newPwd)) {
            new TalvimexDialog(this, null, title, "请输入新密码！", true, false, false).show();
            binding.etNewPwd.requestFocus();
            return;
        }
        // The match is exact and case-sensitive. The new password is already known not to be
        // empty.
        if (!newPwd.equals(newPwdCfm)) {
            new TalvimexDialog(this, null, title, "两次输入的新密码不一致！", true, false, false).show();
            binding.etNewPwdCfm.requestFocus();
            return;
        }

        // Stays up until the server answers; the answer dismisses it first.
        final TalvimexDialog mChangeDialog = new TalvimexDialog(this, null,
                getString(R.string.title_warning), "正在处理，请稍后...", false, true);
        mChangeDialog.show();
        // The account is the saved phone number.
        mCallApiService.changePwd(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), oldPwd, newPwd, new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String apiName, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mChangeDialog.dismiss();
                        // "0" is success; the other codes are the server's errors.
                        if ("0".equals(result)) {
                            // Saved only after "0", so the stored password follows the server's.
                            CallBackPreferencesWrapper.getInstance().setPassword(newPwd);
                            new TalvimexDialog(ActivityChangePwd.this, new TalvimexDialog.TalvimexDialogListener() {
                                @Override
                                public void onOkClick() {
                                    // The screen closes only after OK on the success dialog.
                                    finish();
                                }

                                @Override
                                public void onCancelClick() {
                                }
                            }, title, "密码修改成功！", true, false, false).show();
                            return;
                        }
                        // Codes with no message of their own are shown as they came, e.g. "-9" as
                        // "-9".
                        String msg = result;
                        // A result that StringTools.isNull accepts is taken as no answer from the
                        // network.
                        if (StringTools.isNull(result)) {
                            msg = "网络不通畅！";
                        } else if (result.equals("-1")) {
                            msg = "用户不存在！";
                        } else if (result.equals("-2")) {
                            msg = "旧密码错误！";
                        } else if (result.equals("-3")) {
                            msg = "参数不对！";
                        } else if (result.equals("-4")) {
                            msg = "登录已失效，请重新登录！";
                        }
                        new TalvimexDialog(ActivityChangePwd.this, null, title, msg, true, false, false).show();
                    }
                });
            }

            @Override
            public void apiResponse(String apiName, ReturnData returnData) {
            }
        });
    }
}
