/*
 * Lets the user pay for one recharge package, passed in as JSON under the "data.id" extra, by
 * Alipay or WeChat Pay. initView parses the package and closes the screen if it has no money
 * value. Otherwise it binds the views, creates the WeChat API object, registers on EventBus and
 * preselects Alipay. Pressing pay logs an analytics event and runs a two-step server flow:
 * genOrder creates an order, and its datas value goes to getAlipayOrderInfo or getWxOrderInfo for
 * the payment parameters. Those go to the Alipay SDK on a worker thread or to the WeChat app. An
 * Alipay result returns through the handle Handler, and WeChat success arrives as a
 * DataChangeEvent. Either one clears the new-user flag and finishes the screen.
 */
package talvimex.sip.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.solreren.alipay.PayResult;
import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityRechargeBinding;
import cn.solreren.hidecall.models.RechargeItem;
import cn.solreren.services.CallApiService;
import cn.solreren.services.DataChangeEvent;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.LogTools;
import cn.solreren.services.ReturnData;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.StringTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityRecharge extends BaseActivity<ActivityRechargeBinding> implements View.OnClickListener {

    public ActivityRecharge() {
        super(R.layout.activity_recharge);
    }

    private static final int PAY_ALIPAY = 1;
    private static final int PAY_WX = 2;
    /**
     * Holds PAY_ALIPAY or PAY_WX; null means no method is chosen. initView sets it to PAY_ALIPAY
     * before the views can be clicked.
     */
    private Integer payType = null;

    private View vAlipay;
    private View vWx;
    private ImageView ivAlipay;
    private ImageView ivWx;

    /**
     * Tags Alipay result messages sent to handle. It shares the value 1 with PAY_ALIPAY, but the
     * two are used in different places and are never compared.
     */
    private static final int SDK_PAY_FLAG = 1;

    private CallApiService mCallApiService = new CallApiService();
    /**
     * Raw JSON extra; rechargeItem is parsed from it. Code after initView's early return can rely
     * on rechargeItem and its money being non-null.
     */
    private String info = null;
    private RechargeItem rechargeItem = null;
    /**
     * Created in initView; wxPay uses it to register the server-supplied appid and to send the
     * payment request.
     */
    private IWXAPI api;

    @Override
    protected void initView() {
        this.info = getIntent().getStringExtra("data.id");
        this.rechargeItem = GsonTools.fromJson(this.info, RechargeItem.class);

        // When the extra is missing or does not parse, the item is null. finish is called, and
        // return skips viewInit, the WeChat API and EventBus registration. onDestroy's
        // isRegistered check then keeps unregister from running for a subscriber that never
        // registered.
        if (rechargeItem == null || rechargeItem.getMoney() == null) {
            Toast.makeText(ActivityRecharge.this, "请选择套餐", Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }

        viewInit();

        api = WXAPIFactory.createWXAPI(this, null);

        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //选中支付宝
        payType = PAY_ALIPAY;
        // The checkbox images must match payType; onClick sets the same pairs when the user
        // switches methods.
        ivAlipay.setImageResource(R.drawable.checkbox_on);
        ivWx.setImageResource(R.drawable.checkbox_off);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Unregister happens before super.onDestroy, so no further events are delivered to the
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        showBackButton();
        setMyTitle("话费充值");

        vAlipay = findViewById(R.id.layout_alipay);
        vWx = findViewById(R.id.layout_wx);
        ivAlipay = findViewById(R.id.iv_alipay);
        ivWx = findViewById(R.id.iv_wx);

        vAlipay.setOnClickListener(this);
        vWx.setOnClickListener(this);

        findViewById(R.id.btn_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_alipay:
                payType = PAY_ALIPAY;

                ivAlipay.setImageResource(R.drawable.checkbox_on);
                ivWx.setImageResource(R.drawable.checkbox_off);
                break;
            case R.id.layout_wx:
                payType = PAY_WX;

                ivAlipay.setImageResource(R.drawable.checkbox_off);
                ivWx.setImageResource(R.drawable.checkbox_on);
                break;
            case R.id.btn_pay:
                if (payType == null) {
                    Toast.makeText(ActivityRecharge.this, "请选择支付方式", Toast.LENGTH_LONG).show();
                    return;
                }

                // 友盟统计事件
                Map<String, Object> properties = new HashMap<>();
                // Analytics properties describe the chosen package; payType is recorded as its
                // number, 1 for Alipay and 2 for WeChat.
                properties.put("svprpagentid", rechargeItem.getAgentId());
                properties.put("svprpname", rechargeItem.getName());
                properties.put("svprpmoney", rechargeItem.getMoney());
                properties.put("svprprealmoney", rechargeItem.getRealMoney());
                properties.put("payType", payType);
                MobclickAgent.onEventObject(this, "order", properties);

                // payType is a boxed Integer, so it is compared with equals rather than ==.
                if (payType.equals(PAY_ALIPAY)) {
                    aliPayV2(rechargeItem.getRealMoney());
                } else if (payType.equals(PAY_WX)) {
                    // WeChat takes the amount in cents: a realMoney of 12.5 becomes 1250. The int
                    // cast drops any fraction left after multiplying.
                    wxPay((int) (rechargeItem.getRealMoney() * 100));
                }
                break;
        }
    }

    /**
     * 支付宝支付业务
     */
    public void aliPayV2(final double price) {
        // Creates the server order, passing null where wxPay passes the amount in cents. The reply
        // handling below runs on the UI thread.
        mCallApiService.genOrder(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), "6", null, rechargeItem.getId() + "", new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String tag, String data) {
                final String response = data;

                ActivityRecharge.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The order counts as created only when status is 1. Then datas is the
                        // order reference for the next request; otherwise the server msg is shown
                        // and the flow stops.
                        JsonObject jsonObject = GsonTools.fromJson(response, JsonObject.class);

                        String datas = null;

                        Integer status = GsonTools.parseJsonNodeAsInt(jsonObject, "status");
                        String msg = GsonTools.parseJsonNodeAsString(jsonObject, "msg");

                        if (status != null && status.equals(1)) {
                            datas = GsonTools.parseJsonNodeAsString(jsonObject, "datas");
                        } else {
                            Toast.makeText(ActivityRecharge.this, "生成订单失败：" + msg, Toast.LENGTH_SHORT).show();

                            return;
                        }

                        // Second request: exchanges the order reference for the Alipay order
                        // string.
                        mCallApiService.getAlipayOrderInfo(datas, new HttpThirdApiResponseCallback() {
                            @Override
                            public void apiResponse(String tag, String data) {
                                final String responseOrderInfo = data;
                                ActivityRecharge.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        JsonObject jsonObjectOrderInfo = GsonTools.fromJson(responseOrderInfo, JsonObject.class);

                                        String orderInfo = "";

                                        // When fromJson yields null, the raw reply is treated as
                                        // the order string. Otherwise datas is used, and it is
                                        // blanked with a toast unless status is 1.
                                        if (jsonObjectOrderInfo == null) {
                                            orderInfo = responseOrderInfo;
                                        } else {
                                            orderInfo = GsonTools.parseJsonNodeAsString(jsonObjectOrderInfo, "datas");

                                            Integer statusOrderInfo = GsonTools.parseJsonNodeAsInt(jsonObjectOrderInfo, "status");
                                            String msgOrderInfo = GsonTools.parseJsonNodeAsString(jsonObjectOrderInfo, "msg");

                                            if (statusOrderInfo == null || !statusOrderInfo.equals(1)) {
                                                Toast.makeText(ActivityRecharge.this, "获取订单失败：" + msgOrderInfo, Toast.LENGTH_SHORT).show();

                                                orderInfo = "";
                                            }
                                        }

                                        try {
                                            final String payInfo = orderInfo;

                                            // payV2 waits while the user completes payment in
                                            // Alipay, so it runs on a new thread. Its result map
                                            // is passed as a Message to handle, which processes it
                                            // on the main thread.
                                            Runnable payRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    PayTask alipay = new PayTask(ActivityRecharge.this);
                                                    Map<String, String> result = alipay.payV2(payInfo, true);

                                                    Message msg = new Message();
                                                    msg.what = SDK_PAY_FLAG;
                                                    msg.obj = result;
                                                    handle.sendMessage(msg);
                                                }
                                            };

                                            Thread payThread = new Thread(payRunnable);
                                            payThread.start();
                                        } catch (Exception ex) {
                                            Toast.makeText(ActivityRecharge.this, "您还未安装支付宝，请先安装支付宝！", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void apiResponse(String tag, ReturnData response) {

                            }
                        });
                    }
                });
            }

            @Override
            public void apiResponse(String tag, ReturnData response) {

            }
        });
    }

    public void wxPay(final int price) {
        // Same two-step flow as aliPayV2, but the amount in cents is sent with the order, and the
        // second request returns WeChat parameters instead of an order string.
        mCallApiService.genOrder(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), "6", price, rechargeItem.getId() + "", new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String tag, String data) {
                final String response = data;

                ActivityRecharge.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsonObject jsonObject = GsonTools.fromJson(response, JsonObject.class);

                        String datas = null;

                        Integer status = GsonTools.parseJsonNodeAsInt(jsonObject, "status");
                        String msg = GsonTools.parseJsonNodeAsString(jsonObject, "msg");

                        if (status != null && status.equals(1)) {
                            datas = GsonTools.parseJsonNodeAsString(jsonObject, "datas");
                        } else {
                            Toast.makeText(ActivityRecharge.this, "生成订单失败：" + msg, Toast.LENGTH_SHORT).show();

                            return;
                        }

                        mCallApiService.getWxOrderInfo(datas, new HttpThirdApiResponseCallback() {
                            @Override
                            public void apiResponse(String tag, String data) {
                                final String responseOrderInfo = data;
                                ActivityRecharge.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        JsonObject jsonObjectOrderInfo = GsonTools.fromJson(responseOrderInfo, JsonObject.class);

                                        // Here datas is a JSON object holding the WeChat request
                                        // fields, not a string.
                                        JsonObject dataElement = GsonTools.parseJsonNodeAsObject(jsonObjectOrderInfo, "datas");

                                        Integer statusOrderInfo = GsonTools.parseJsonNodeAsInt(jsonObjectOrderInfo, "status");
                                        String msgOrderInfo = GsonTools.parseJsonNodeAsString(jsonObjectOrderInfo, "msg");

                                        if (statusOrderInfo == null || !statusOrderInfo.equals(1)) {
                                            Toast.makeText(ActivityRecharge.this, "统一下单失败：" + msgOrderInfo, Toast.LENGTH_SHORT).show();

                                            return;
                                        } else {
                                            String appid = GsonTools.parseJsonNodeAsString(dataElement, "appid");
                                            String partnerid = GsonTools.parseJsonNodeAsString(dataElement, "partnerid");
                                            String prepayid = GsonTools.parseJsonNodeAsString(dataElement, "prepayid");
                                            String noncestr = GsonTools.parseJsonNodeAsString(dataElement, "noncestr");
                                            String timestamp = GsonTools.parseJsonNodeAsString(dataElement, "timestamp");
                                            String packageValue = GsonTools.parseJsonNodeAsString(dataElement, "package");
                                            String sign = GsonTools.parseJsonNodeAsString(dataElement, "sign");

                                            // When the server sends no package value, the fixed
                                            // "Sign=WXPay" value is used.
                                            if (StringTools.isNull(packageValue)) {
                                                packageValue = "Sign=WXPay";
                                            }

                                            // The appid from the server is saved to preferences
                                            // under PREF_WX_APP_ID and registered with the API
                                            // before the request is sent.
                                            CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("PREF_WX_APP_ID", appid);

                                            api.registerApp(appid);

                                            PayReq req = new PayReq();

                                            req.appId = appid;
                                            req.partnerId = partnerid;
                                            req.prepayId = prepayid;
                                            req.nonceStr = noncestr;
                                            req.timeStamp = timestamp;
                                            req.packageValue = packageValue;
                                            req.sign = sign;

                                            // The log entry is tagged with
                                            // ActivityRechargeWxpay.class and holds the full
                                            // request as JSON.
                                            LogTools.info(ActivityRechargeWxpay.class, "req:" + GsonTools.toJson(req));

                                            // sendReq hands the request to WeChat and returns
                                            // without a payment result. This screen reacts only
                                            // when a DataChangeEvent named wx_pay_success arrives
                                            // in onEventMainThread.
                                            api.sendReq(req);
                                        }


                                    }
                                });
                            }

                            @Override
                            public void apiResponse(String tag, ReturnData response) {

                            }
                        });
                    }
                });
            }

            @Override
            public void apiResponse(String tag, ReturnData response) {

            }
        });
    }

    @Subscribe
    public void onEventMainThread(DataChangeEvent event) {
        if (event != null) {
            // The Thread object only serves as a Runnable for handle.post; no new thread is
            // started, and its run executes on the handler's thread.
            handle.post(new Thread() {
                @Override
                public void run() {
                    super.run();

                    //支付结果
                    if ("wx_pay_success".equals(event.getDataName())) {
                        //支付成功清除新用户标记
                        CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_IS_NEW", false);

                        finish();
                    }
                }
            });
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs on the main looper and may touch views and call finish.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //友盟统计
                        Map<String, Object> properties = new HashMap<>();
                        // Only a successful Alipay payment is reported to analytics here, tagged
                        // with pay_method alipay.
                        properties.put("pay_method", "alipay");
                        MobclickAgent.onEventObject(ActivityRecharge.this, "order_success", properties);

                        //支付成功清除新用户标记
                        CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_IS_NEW", false);

                        Toast.makeText(ActivityRecharge.this, "支付宝支付成功", Toast.LENGTH_LONG).show();

                        finish();
                    } else {
                        // On failure the screen stays open with the SDK memo shown, so the user
                        // can retry or switch method.
                        Toast.makeText(ActivityRecharge.this, "支付宝支付失败：" + payResult.getMemo(), Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
