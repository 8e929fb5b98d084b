/*
 * Takes a recharge amount and starts a WeChat Pay payment in two server round trips. A click on
 * the OK button validates the amount, converts it to fen and calls payV2, which asks genOrder to
 * create an order for the stored phone number. When that reply has status 1, its datas string is
 * passed to getWxOrderInfo. That reply's datas object fills a PayReq that is handed to the WeChat
 * SDK. Each reply is handled on the UI thread, and a non-1 status at either step shows a toast
 * with the server's msg.
 */
package talvimex.sip.ui;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityRechargeWxpayBinding;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.LogTools;
import cn.solreren.services.ReturnData;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import talvimex.sip.ui.utils.ActionModeCallbackInterceptor;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.StringTools;

public class ActivityRechargeWxpay extends BaseActivity<ActivityRechargeWxpayBinding> implements View.OnClickListener {
    private EditText etAmount;
    private CallApiService mCallApiService = new CallApiService();
    /**
     * Created in initView without an app id; registerApp is called with the stored app id just
     * before each sendReq.
     */
    private IWXAPI api;

    public ActivityRechargeWxpay() {
        super(R.layout.activity_recharge_wxpay);
    }

    @Override
    protected void initView() {
        viewInit();
        api = WXAPIFactory.createWXAPI(ActivityRechargeWxpay.this, null);
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        showBackButton();
        setMyTitle("微信充值");

        etAmount = findViewById(R.id.et_amount);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        // Long-press is turned off, and where isCompatible allows, the field's text-selection
        // action mode is given to ActionModeCallbackInterceptor instead of the default callback.
        etAmount.setLongClickable(false);
        if (MyApplication.isCompatible(Build.VERSION_CODES.M)) {
            etAmount.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            String amount = etAmount.getText().toString();

            // When StringTools.isNull rejects the text, a dialog is shown and focus returns to the
            // field without any server call.
            if (StringTools.isNull(amount)) {
                new TalvimexDialog(ActivityRechargeWxpay.this, null, getString(R.string.recharge_dg_title), "充值金额不能为空！", true, false, false).show();
                etAmount.requestFocus();
                return;
            }

            // 取整数部分并转换为分
            Integer intAmount = 0;
            try {
                // The cast applies before the multiplication, so the fraction is dropped first:
                // "12.75" becomes 12, then 1200, while "0.5" becomes 0. Unparseable text throws,
                // which leaves intAmount at 0.
                intAmount = (int) Double.parseDouble(amount) * 100;
            } catch (final Exception ignored) {
            }

            // Zero or below covers a failed parse, amounts under 1 and negatives such as "-3"
            // (giving -300), so all of them get the same dialog.
            if (intAmount <= 0) {
                new TalvimexDialog(ActivityRechargeWxpay.this, null, getString(R.string.recharge_dg_title), "充值金额不能小于1！", true, false, false).show();
                etAmount.requestFocus();
                return;
            }

            payV2(intAmount);
        }
    }

    public void payV2(final int amount) {
        // The "5" and empty-string arguments go to genOrder unchanged, and amount is already in
        // fen. Both callbacks act only in the raw-string overload; the ReturnData overload does
        // nothing.
        mCallApiService.genOrder(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), "5", amount, "", new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String result, ReturnData obj) {

            }

            @Override
            public void apiResponse(String result, final String rawResult) {

                // The reply is parsed and acted on inside runOnUiThread, so the toast and the
                // follow-up request are started from the UI thread whatever thread delivers the
                // callback.
                ActivityRechargeWxpay.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JsonObject jData = GsonTools.fromJson(rawResult, JsonObject.class);
                        Integer code = GsonTools.parseJsonNodeAsInt(jData, "status");
                        String msg = GsonTools.parseJsonNodeAsString(jData, "msg");

                        // Only status 1 continues; a missing status (null code) or any other value
                        // counts as failure.
                        if (code != null && code.equals(1)) {
                            // In this first reply datas is read as a string and passed unchanged
                            // as the order reference for the second request.
                            String s_datas = GsonTools.parseJsonNodeAsString(jData, "datas");


                            mCallApiService.getWxOrderInfo(s_datas, new HttpThirdApiResponseCallback() {
                                @Override
                                public void apiResponse(String result, ReturnData obj) {

                                }

                                @Override
                                public void apiResponse(String result, final String rawResult) {

                                    ActivityRechargeWxpay.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            JsonObject jData = GsonTools.fromJson(rawResult, JsonObject.class);
                                            // In this second reply datas is a JSON object holding
                                            // the payment parameters copied into the PayReq below.
                                            JsonObject datas = GsonTools.parseJsonNodeAsObject(jData, "datas");

                                            Integer code = GsonTools.parseJsonNodeAsInt(jData, "status");
                                            String msg = GsonTools.parseJsonNodeAsString(jData, "msg");

                                            if (code != null && code.equals(1)) {

                                                String appid = GsonTools.parseJsonNodeAsString(datas, "appid");
                                                String partnerid = GsonTools.parseJsonNodeAsString(datas, "partnerid");
                                                String prepayid = GsonTools.parseJsonNodeAsString(datas, "prepayid");
                                                String noncestr = GsonTools.parseJsonNodeAsString(datas, "noncestr");
                                                String timestamp = GsonTools.parseJsonNodeAsString(datas, "timestamp");
                                                String wPackage = GsonTools.parseJsonNodeAsString(datas, "package");
                                                String sign = GsonTools.parseJsonNodeAsString(datas, "sign");
                                                // When the server leaves package out or empty, the
                                                // fixed value Sign=WXPay is used in its place.
                                                if (StringTools.isNull(wPackage)) {
                                                    wPackage = "Sign=WXPay";
                                                }
                                                // The id registered here comes from preferences
                                                // under PREF_WX_APP_ID, separately from the appid
                                                // field that the server puts in the request.
                                                api.registerApp(CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("PREF_WX_APP_ID"));

                                                PayReq req = new PayReq();
                                                req.appId = appid;
                                                req.partnerId = partnerid;
                                                req.prepayId = prepayid;
                                                req.nonceStr = noncestr;
                                                req.timeStamp = timestamp;
                                                req.packageValue = wPackage;
                                                req.sign = sign;
                                                // The whole request, sign included, is logged as
                                                // JSON before it is sent to the SDK.
                                                LogTools.info(ActivityRechargeWxpay.class, "req:" + GsonTools.toJson(req));
                                                api.sendReq(req);
                                            } else {
                                                Toast.makeText(ActivityRechargeWxpay.this, "统一下单失败：" + msg, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                                }
                            });


                        } else {
                            Toast.makeText(ActivityRechargeWxpay.this, "生成订单失败：" + msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }

}
