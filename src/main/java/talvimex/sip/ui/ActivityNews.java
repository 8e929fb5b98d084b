/*
 * Shows one news entry whose id arrives in the "data.id" intent extra. initView closes the screen
 * at once when the id is missing; otherwise it binds the views and calls query, which fetches the
 * entry and, on status 1, fills the title, body and formatted creation time, or shows the server
 * message on failure.
 */
package talvimex.sip.ui;

import android.widget.TextView;
import android.widget.Toast;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityNewsBinding;
import cn.solreren.hidecall.models.AdItem;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;
import cn.solreren.services.TimeTools;

import com.google.gson.JsonObject;

import talvimex.sip.utils.StringTools;

public class ActivityNews extends BaseActivity<ActivityNewsBinding> {

    private TextView tvContent;
    private TextView tvTime;
    private String adId;
    private CallApiService mCallApiService = new CallApiService();

    public ActivityNews() {
        super(R.layout.activity_news);
    }

    @Override
    protected void initView() {
        adId = getIntent().getStringExtra("data.id");
        if(StringTools.isNull(adId)){
            Toast.makeText(this,"id不能为空",Toast.LENGTH_LONG).show();
            // The return is needed because finish does not stop this method; without it, viewInit
            // and query would run with no id.
            finish();
            return;
        }
        viewInit();
        query();
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化组件
     */
    @Override
    protected void viewInit() {
        super.viewInit();
        showBackButton();
        tvContent = findViewById(R.id.tv_content);
        tvTime = findViewById(R.id.tv_time);
    }

    private void query(){
        mCallApiService.get(ApiConfig.getContentUrl(adId),new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String url, String responseString) {
                // The callback's views are updated on the main thread through runOnUiThread, which
                // Android requires for any view change.
                ActivityNews.this.runOnUiThread(new Runnable() {
                    public void run() {
                        JsonObject statusNode = GsonTools.fromJson(responseString, JsonObject.class);
                        Integer status = GsonTools.parseJsonNodeAsInt(statusNode, "status");
                        String msg = GsonTools.parseJsonNodeAsString(statusNode, "msg");
                        if(status!=null && status.equals(1)){
                            JsonObject datas = GsonTools.parseJsonNodeAsObject(statusNode, "datas");
                            //获取具体数据
                            final AdItem item = GsonTools.fromJson(GsonTools.toJson(datas), AdItem.class);
                            if(item!=null){
                                String title = item.getTitle();
                                // A blank title leaves the existing screen title unchanged, but
                                // the body and time are still filled.
                                if(!StringTools.isNull(title)){
                                    setMyTitle(title);
                                }
                                tvContent.setText(item.getText());
                                // The raw creation time is turned into display text by TimeTools.
                                tvTime.setText(TimeTools.getDateTimeString(item.getCreateTime()));
                            }
                        }else{
                            // Any status other than 1, including a missing one, shows the server's
                            // msg text in the toast.
                            Toast.makeText(ActivityNews.this,"获取数据失败："+msg,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void apiResponse(String s, ReturnData returnData) {

            }
        });
    }

}
