package talvimex.sip.ui;

import android.widget.TextView;
import android.widget.Toast;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivitySystemNewsBinding;
import cn.solreren.hidecall.models.AdItem;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;
import cn.solreren.services.TimeTools;

import com.google.gson.JsonObject;

import talvimex.sip.utils.StringTools;

/**
 * Title: ActivitySystemNews<br>
 * Description: 系统消息：更多设置里的消息，按 "data.id" 显示标题、正文和时间<br>
 */
public class ActivitySystemNews extends BaseActivity<ActivitySystemNewsBinding> {

    private TextView tvContent;
    private TextView tvTime;
    private String adId;
    private CallApiService mCallApiService = new CallApiService();

    public ActivitySystemNews() {
        super(R.layout.activity_system_news);
    }

    @Override
    protected void initView() {
        adId = getIntent().getStringExtra("data.id");
        if (StringTools.isNull(adId)) {
            Toast.makeText(this, "id不能为空", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        viewInit();
        query();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void viewInit() {
        super.viewInit();
        showBackButton();
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvTime = (TextView) findViewById(R.id.tv_time);
    }

    private void query() {
        mCallApiService.get(ApiConfig.getContentUrl(adId), new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String url, String responseString) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsonObject statusNode = GsonTools.fromJson(responseString, JsonObject.class);
                        Integer status = GsonTools.parseJsonNodeAsInt(statusNode, "status");
                        String msg = GsonTools.parseJsonNodeAsString(statusNode, "msg");
                        if (status != null && status.equals(1)) {
                            AdItem item = GsonTools.fromJson(GsonTools.toJson(GsonTools.parseJsonNodeAsObject(statusNode, "datas")), AdItem.class);
                            if (item != null) {
                                if (!StringTools.isNull(item.getTitle())) {
                                    setMyTitle(item.getTitle());
                                }
                                tvContent.setText(item.getText());
                                tvTime.setText(TimeTools.getDateTimeString(item.getCreateTime()));
                            }
                        } else {
                            Toast.makeText(ActivitySystemNews.this, "获取数据失败：" + msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void apiResponse(String url, ReturnData returnData) {

            }
        });
    }
}
