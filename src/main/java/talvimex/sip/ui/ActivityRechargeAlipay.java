/*
 * Takes a typed amount, checks that it parses to a positive number, and starts an Alipay payment
 * whose order string is built and signed on the device by OrderInfoUtil2_0. The SDK call runs on a
 * worker thread, and its result returns through the handle Handler on the main thread. Unlike
 * ActivityRecharge, success does not close the screen; it clears the new-user flag and shows a
 * toast.
 */
package talvimex.sip.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.solreren.alipay.OrderInfoUtil2_0;
import cn.solreren.alipay.PayResult;
import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityRechargeAlipayBinding;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import talvimex.sip.ui.utils.ActionModeCallbackInterceptor;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.StringTools;

public class ActivityRechargeAlipay extends BaseActivity<ActivityRechargeAlipayBinding> implements View.OnClickListener {

    private EditText etAmount;

    public ActivityRechargeAlipay() {
        super(R.layout.activity_recharge_alipay);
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
        setMyTitle("支付宝充值");

        etAmount = findViewById(R.id.et_amount);

        findViewById(R.id.btn_ok).setOnClickListener(this);

        //禁用长按事件
        etAmount.setLongClickable(false);

        //Android6.0
        if (MyApplication.isCompatible(Build.VERSION_CODES.M)) {
            etAmount.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                String amount = etAmount.getText().toString();
                // An empty entry shows a dialog and puts focus back on the field; no payment
                // starts.
                if (StringTools.isNull(amount)) {
                    new TalvimexDialog(ActivityRechargeAlipay.this, null, getString(R.string.recharge_dg_title), "充值金额不能为空！", true, false, false).show();
                    etAmount.requestFocus();
                    return;
                } else {
                    double amountDouble = 0;

                    // Text that fails to parse leaves amountDouble at 0, so "abc" reaches the
                    // error branch below along with "0" and negatives, while "0.5" is accepted.
                    try {
                        amountDouble = Double.parseDouble(amount);
                    } catch (Exception ex) {

                    }

                    if (amountDouble <= 0) {
                        new TalvimexDialog(ActivityRechargeAlipay.this, null, getString(R.string.recharge_dg_title), "充值金额不能小于1！", true, false, false).show();
                        etAmount.requestFocus();
                        return;
                    } else {
                        payV2(amountDouble);
                    }
                }
                break;
        }
    }

    /**
     * 支付宝支付业务
     */
    public void payV2(double amount) {
        // Subject and body are both the app name followed by the recharge label; the parsed amount
        // goes in as given.
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap("", this.getString(R.string.app_name) + "充值", this.getString(R.string.app_name) + "充值", amount, false);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

        try {
            String sign = OrderInfoUtil2_0.getSign(params, "", false);
            // The order string sent to the SDK is the encoded parameters and the signature joined
            // by "&".
            final String orderInfo = orderParam + "&" + sign;

            // PayTask.payV2 waits for the user, so it runs on a new thread; the result map goes
            // back to handle tagged with SDK_PAY_FLAG.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(ActivityRechargeAlipay.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    handle.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception ex) {
            Toast.makeText(this, "您还未安装支付宝，请先安装支付宝！", Toast.LENGTH_LONG).show();
        }
    }

    private static final int SDK_PAY_FLAG = 1;

    @SuppressWarnings("deprecation")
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
                        // Success clears the new-user flag, but the screen stays open, unlike in
                        // ActivityRecharge.
                        CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_IS_NEW", false);

                        Toast.makeText(ActivityRechargeAlipay.this, "支付成功", Toast.LENGTH_LONG).show();
                    } else {
                        // The failure toast shows the SDK memo from the result.
                        Toast.makeText(ActivityRechargeAlipay.this, "支付失败：" + payResult.getMemo(), Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
