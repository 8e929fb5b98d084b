/*
 * Shows the outcome of a WeChat payment. initView builds the screen and hands the launching intent
 * to the WeChat API, which reports the result to onResp. onNewIntent does the same when a later
 * result arrives at the running screen. On success the screen posts a DataChangeEvent on the
 * default EventBus; any other result shows its error code.
 */
package cn.solreren.hidecall.wxapi;

import android.content.Intent;
import android.widget.TextView;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityWxResultBinding;
import cn.solreren.services.DataChangeEvent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import talvimex.sip.ui.BaseActivity;
import talvimex.sip.utils.CallBackPreferencesWrapper;

/**
 * WeChat pay result screen: WeChat hands the result of a pay request to this screen, which shows it;
 * a paid order is posted as DataChangeEvent "wx_pay_success" to the screens waiting for it.
 */
public class WXPayEntryActivity extends BaseActivity<ActivityWxResultBinding> implements IWXAPIEventHandler {
    private IWXAPI api;
    private TextView tvResult;

    public WXPayEntryActivity() {
        super(R.layout.activity_wx_result);
    }

    @Override
    protected void initView() {
        viewInit();
        showBackButton();
        setMyTitle("支付结果");
        tvResult = findViewById(R.id.tv_content);

        // tvResult must be found before this call, because handleIntent can call onResp straight
        // away. The WeChat app id is read from preferences each time the screen is created.
        api = WXAPIFactory.createWXAPI(this, CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("PREF_WX_APP_ID"));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest result intent rather than the one the screen
        // was started with.
        setIntent(intent);
        // This relies on initView having created api first; before that, api is null.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            tvResult.setText("支付成功");
            EventBus.getDefault().post(new DataChangeEvent("wx_pay_success"));
        } else {
            // Any code other than ERR_OK, such as a cancel, is shown as its number after "支付未完成"
            // (payment not completed), and no event is posted.
            tvResult.setText("支付未完成，code:" + resp.errCode);
        }
    }
}
