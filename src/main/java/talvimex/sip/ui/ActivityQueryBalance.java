/*
 * Shows the balance and a second value for the stored phone number. initView binds the views, then
 * query sends one getBalance request and writes its string reply into the two text views on the UI
 * thread. The recharge button switches the home screen to its recharge tab and closes this screen;
 * the call-list row opens ActivityCallLogList.
 */
package talvimex.sip.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityAccountInfoBinding;
import cn.solreren.services.CallApiService;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.StringTools;

public class ActivityQueryBalance extends BaseActivity<ActivityAccountInfoBinding> implements View.OnClickListener {

    public ActivityQueryBalance() {
        super(R.layout.activity_account_info);
    }

    private TextView tvNumber;
    private TextView tvBalance;
    private TextView tvValidate;
    private CallApiService mCallApiService = new CallApiService();

    @Override
    protected void initView() {
        // viewInit must run before query, because query writes into tvBalance and tvValidate,
        // which stay null until viewInit looks them up.
        viewInit();

        query();
    }

    @Override
    protected void viewInit() {
        super.viewInit();

        showBackButton();
        setMyTitle("话费查询");

        tvNumber = findViewById(R.id.tv_number);
        tvNumber.setText(CallBackPreferencesWrapper.getInstance().getPhoneNumber());
        tvBalance = findViewById(R.id.tv_balance);
        tvValidate = findViewById(R.id.tv_validate);

        findViewById(R.id.btn_recharge).setOnClickListener(this);
        findViewById(R.id.layout_call_list).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                // getInstance can return null when the home activity is not alive; then no tab is
                // switched, but this screen still closes.
                if (TabHomeActivity.getInstance() != null) {
                    TabHomeActivity.getInstance().selectRechargesTab();
                }

                finish();
                break;
            case R.id.layout_call_list:
                Intent intent = new Intent(ActivityQueryBalance.this, ActivityCallLogList.class);
                startActivity(intent);
                break;
        }
    }

    private void query() {
        // Placeholder text stays until the reply arrives; if no string reply ever arrives, it is
        // never replaced.
        tvBalance.setText("正在查询...");
        tvValidate.setText("正在查询...");

        mCallApiService.getBalance(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), "y", new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String tag, String data) {
                final String result = data;

                // The reply is handled on the UI thread through runOnUiThread, because Android
                // views may only be changed on that thread.
                ActivityQueryBalance.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!StringTools.isNull(result)) {
                            // The reply needs a comma after its first character: for "12.50,x" the
                            // text before the comma goes to tvBalance and the text after it to
                            // tvValidate. A reply with no comma, or one starting with a comma, is
                            // shown whole as the balance.
                            if (result.indexOf(",") > 0) {
                                String tmpBalance = StringTools.getValue(result, "", ",");
                                String tmpValidate = StringTools.getValue(result, ",", "");

                                tvBalance.setText(tmpBalance);
                                tvValidate.setText(tmpValidate);
                            } else {
                                tvBalance.setText(result);
                                tvValidate.setText("");
                            }
                        } else {
                            // A reply that StringTools.isNull treats as null or empty is shown as
                            // a network error.
                            tvBalance.setText("网络错误");
                            tvValidate.setText("");
                        }
                    }
                });
            }

            // The ReturnData form of the callback is left empty; only the string reply is handled
            // here.
            @Override
            public void apiResponse(String tag, ReturnData response) {

            }
        });
    }
}
