/*
 * Password recovery screen: the user enters a mobile number and an image captcha code, and the
 * server sends the password by SMS. The captcha image is fetched when the screen is built and
 * again each time it is tapped. On submit, the inputs are checked, a progress dialog is shown and
 * findPwd runs. Its raw string reply is packed into a Message for the handler, which reads numbers
 * of zero or more as success and turns other replies into readable errors. A clear icon beside the
 * number field appears only while the field has text.
 */
package talvimex.sip.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityFindPwdBinding;
import cn.solreren.services.CallApiService;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import java.io.IOException;

import talvimex.sip.ui.utils.ActionModeCallbackInterceptor;
import talvimex.sip.utils.StringTools;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ActivityFindPwd extends BaseActivity<ActivityFindPwdBinding> implements View.OnClickListener{
    private EditText etNumber,et_im_code;
    private ImageView ivImCode;
    private View vClearNumber;

    private CallApiService mCallApiService = new CallApiService();

    public ActivityFindPwd() {
        super(R.layout.activity_find_pwd);
    }

    @Override
    protected void initView() {
        viewInit();
    }

    protected void viewInit(){
        super.viewInit();
        showBackButton();
        setMyTitle("找回密码");

        ivImCode = findViewById(R.id.iv_im_code);
        et_im_code = findViewById(R.id.et_im_code);
        etNumber = findViewById(R.id.et_number);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        //清空
        vClearNumber = findViewById(R.id.iv_clear_number);
        vClearNumber.setOnClickListener(this);
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is hidden while the field is empty and shown as soon as a
                // character is typed.
                if(s == null || s.length() < 1){
                    vClearNumber.setVisibility(View.INVISIBLE);
                }else{
                    vClearNumber.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // Long press is disabled so the field's copy/paste popup does not appear.
        etNumber.setLongClickable(false); //禁用长按弹框功能

        // On API 23 and up, the text selection action mode is also routed through
        // ActionModeCallbackInterceptor.
        if (MyApplication.isCompatible(Build.VERSION_CODES.M)) {
            etNumber.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        }

        ivImCode.setOnClickListener(this);
        // The first captcha image is requested as soon as the views are wired up.
        getImCodeImage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_im_code:{
                getImCodeImage();
                break;
            }

            case R.id.btn_ok:{
                final String number = etNumber.getText().toString();

                String imagecode = et_im_code.getText().toString();

                // Checks run in order: empty number, then the mobile-number format, then empty
                // captcha. The first failure shows a dialog, focuses the offending field and stops
                // the submit.
                if(StringTools.isNull(number)){
                    new TalvimexDialog(this, null, "找回密码结果",
                            getString(R.string.register_number_null), true, false, false).show();
                    etNumber.requestFocus();
                    return;
                }

                if(!StringTools.isChinaMobilePhoneNumber(number)){
                    new TalvimexDialog(this, null, "找回密码结果",
                            "请输入11位手机号码！", true, false, false).show();
                    etNumber.requestFocus();
                    return;
                }

                if(StringTools.isNull(imagecode)){
                    new TalvimexDialog(this, null, "获取验证码结果",
                            "请输入图形验证码！", true, false, false).show();
                    et_im_code.requestFocus();
                    return;
                }

                //找回密码
                final TalvimexDialog mFindPwdDialog = new TalvimexDialog(this, null,
                        getString(R.string.title_warning), "正在处理，请稍后...", false, true);
                mFindPwdDialog.show();


                mCallApiService.findPwd(number, imagecode, new HttpThirdApiResponseCallback() {
                    @Override
                    public void apiResponse(final String apiType, final String apiResult) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply is already on the UI thread here; it is still passed
                                // through the handler under REGISTER_RESULT and
                                // DATA_REGISTER_RESULT to keep result handling in one place.
                                Message msg = Message.obtain();
                                msg.what = REGISTER_RESULT;
                                Bundle b = new Bundle();
                                b.putString(DATA_REGISTER_RESULT, apiResult);
                                msg.setData(b);

                                if(mFindPwdDialog != null){
                                    // The dialog is dismissed before the result dialog is posted,
                                    // so the two never overlap.
                                    mFindPwdDialog.dismiss();
                                }

                                handle.sendMessage(msg);
                            }
                        });

                    }

                    @Override
                    public void apiResponse(String apiType, ReturnData result) {
                    }

                });

                break;
            }
            case R.id.iv_clear_number:{
                etNumber.setText("");
                break;
            }
        }
    }

    private void getImCodeImage(){
        // Fetches the captcha image. On failure nothing happens and the previous image stays
        // visible.
        mCallApiService.getSmsImCodeImage(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {}

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is decoded into a bitmap on the network callback thread and the
                // response is closed. Only the setImageBitmap call is moved to the UI thread.
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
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
     * The message code and bundle key pair the result Message with the handler below.
     */
    private final int REGISTER_RESULT = 1000;
    private final String DATA_REGISTER_RESULT = "data.register.result";
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs on the UI thread.
     */
    private Handler handle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == REGISTER_RESULT){
                String apiResult = msg.getData().getString(DATA_REGISTER_RESULT);

                double v = 0.0;
                // A reply that is not a number, including null, throws and is mapped to −1 so it
                // takes the error branch. For example, "abc" gives −1 and "5" gives 5.0.
                try{
                    v = Double.parseDouble(apiResult);
                }catch (Exception e){
                    v = -1; //不是数字说明是异常
                }
                // For example, "5" opens the success dialog, whose OK button closes the screen.
                if(v >= 0){ //找回成功
                    TalvimexDialog dialog = new TalvimexDialog(ActivityFindPwd.this, new TalvimexDialog.TalvimexDialogListener() {
                        @Override
                        public void onOkClick() {
                            ActivityFindPwd.this.finish(); //直接关闭
                        }

                        @Override
                        public void onCancelClick() {}
                    }, "找回密码结果", "密码已通过短信下发，请注意查收短信！", true, false, false);
                    dialog.show();
                }else{ //显示错误内容
                    // Error replies are translated: null or empty becomes a network message, "-1"
                    // becomes user-not-found and "-3" becomes bad-parameters. Any other text is
                    // shown as received.
                    if(StringTools.isNull(apiResult)){
                        apiResult = "网络不通畅！";
                    }else if(apiResult.equals("0")){
                        apiResult = "收到请求，以短信的方式下发！";
                    }else if(apiResult.equals("-1")){
                        apiResult = "用户不存在！";
                    }else if(apiResult.equals("-3")){
                        apiResult = "参数不对！";
                    }

                    new TalvimexDialog(ActivityFindPwd.this, null,
                            "找回密码结果", apiResult, true, false, false).show();
                }

            }
        }
    };

    @Override
    protected void initData() {

    }
}
