/*
 * Shows one content record, chosen by the "data.id" extra, as a title, a body text and a creation
 * time. initView rejects a missing id by showing a toast and closing. Otherwise it builds the
 * views and calls query. The query response fills the views on the UI thread.
 */
package talvimex.sip.ui;

import android.widget.TextView;
import android.widget.Toast;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityHelpBinding;
import cn.solreren.hidecall.models.AdItem;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;
import cn.solreren.services.TimeTools;

import com.google.gson.JsonObject;

import talvimex.sip.utils.StringTools;

public class ActivityHelp extends BaseActivity<ActivityHelpBinding> {

    private TextView tvContent, tvTime;
    private CallApiService mCallApiService = new CallApiService();
    private String adId;

    public ActivityHelp() {
        super(R.layout.activity_help);
    }

    @Override
    protected void initView() {

        adId = getIntent().getStringExtra("data.id");
        if(StringTools.isNull(adId)){
            Toast.makeText(this, "id不能为空", Toast.LENGTH_LONG).show();
            finish();
            // Returning here skips viewInit and query, so no request is ever sent without an id.
            return;
        }

        viewInit();
        query();
    }

    protected void viewInit(){
        super.viewInit();
        showBackButton();
        tvContent = findViewById(R.id.tv_content);
        tvTime = findViewById(R.id.tv_time);
    }

    private void query(){
        // The response is handled on the UI thread because it writes to the title and the text
        // views.
        mCallApiService.get(ApiConfig.getContentUrl(adId), new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String apiType, String apiResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsonObject resJson = GsonTools.fromJson(apiResult, JsonObject.class);
                        Integer status = GsonTools.parseJsonNodeAsInt(resJson, "status");
                        String msg = GsonTools.parseJsonNodeAsString(resJson, "msg");
                        // Only status 1 fills the screen; anything else, including a missing
                        // status, shows the server's msg in a toast.
                        if (status != null && status.equals(1)) {
                            String datas = GsonTools.toJson(GsonTools.parseJsonNodeAsObject(resJson, "datas"));
                            AdItem adItem = GsonTools.fromJson(datas, AdItem.class);
                            if (adItem != null) {
                                String adTitle = adItem.getTitle();
                                if(!StringTools.isNull(adTitle)){
                                    setMyTitle(adTitle); //把标题设置出来
                                }
                                tvContent.setText(adItem.getText());
                                // The record's creation time is formatted by
                                // TimeTools.getDateTimeString before display.
                                tvTime.setText(TimeTools.getDateTimeString(adItem.getCreateTime()));
                            }
                        } else {
                            Toast.makeText(ActivityHelp.this, "获取数据失败：" + msg, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }

            @Override
            public void apiResponse(String apiType, ReturnData result) {

            }
        });
    }

    @Override
    protected void initData() {

    }
}
