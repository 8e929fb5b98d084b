/*
 * Shows the built-in user agreement text by default. When the intent carries a "data.id", it
 * fetches that content item from the backend and replaces the title, body and time with it.
 * Response handling runs on the UI thread. A non-1 status shows the server message, while the
 * default text stays in place.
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

public class ActivityProtocol extends BaseActivity<ActivityNewsBinding>
{
    private TextView tvContent,tvTime;

    private String adId;

    private CallApiService mCallApiService = new CallApiService();

    public ActivityProtocol()
    {
        super(R.layout.activity_news);
    }

    /**
     * The local protocol string is set before any request, so the screen has content even when no
     * id is given or the fetch fails.
     */
    @Override
    protected void initView()
    {
        adId = getIntent().getStringExtra("data.id");
        viewInit();
        setMyTitle("用户协议");

        tvContent.setText(R.string.protocol);
        if(!StringTools.isNull(adId))
        {
            query();
        }
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void viewInit()
    {
        super.viewInit();
        showBackButton();

        tvContent = findViewById(R.id.tv_content);
        tvTime = findViewById(R.id.tv_time);
    }

    /**
     * Requests the URL that ApiConfig builds for adId. The fetched title replaces the screen title
     * only when it is not empty, but text and time are always overwritten once an item parses.
     */
    private void query()
    {
        mCallApiService.get(ApiConfig.getContentUrl(adId), new HttpThirdApiResponseCallback()
        {
            @Override
            public void apiResponse(String apiMark, String response)
            {
                ActivityProtocol.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        JsonObject j = GsonTools.fromJson(response,JsonObject.class);
                        Integer status = GsonTools.parseJsonNodeAsInt(j,"status");
                        String msg = GsonTools.parseJsonNodeAsString(j,"msg");
                        // Success requires status exactly 1; a missing status takes the failure
                        // branch and shows msg, which may itself be null.
                        if(status != null && status.equals(1))
                        {
                            JsonObject datas = GsonTools.parseJsonNodeAsObject(j,"datas");
                            // The datas node is serialized back to JSON and parsed again as
                            // AdItem, which maps the object onto the model class through Gson.
                            String dataJson = GsonTools.toJson(datas);
                            AdItem item = GsonTools.fromJson(dataJson,AdItem.class);
                            if(item != null)
                            {
                                String title = item.getTitle();
                                if(!StringTools.isNull(title))
                                {
                                    setMyTitle(title);
                                }
                                tvContent.setText(item.getText());

                                // getCreateTime's value is formatted by TimeTools before display.
                                tvTime.setText(TimeTools.getDateTimeString(item.getCreateTime()));
                            }
                        }
                        else
                        {
                            Toast.makeText(ActivityProtocol.this,"获取数据失败："+msg,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void apiResponse(String apiMark, ReturnData rd)
            {

            }
        });
    }
}
