package talvimex.sip.ui;

import android.view.View;
import android.widget.SimpleAdapter;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityCallLogListBinding;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;
import cn.solreren.services.TimeTools;

import com.external.xlistview.XListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import talvimex.sip.utils.CallBackPreferencesWrapper;

/**
 * Title: ActivityCallLogList<br>
 * Description: 通话记录：服务器记下的回拨通话（被叫、时间、时长、费用），下拉刷新<br>
 */
public class ActivityCallLogList extends BaseActivity<ActivityCallLogListBinding> implements XListView.IXListViewListener {
    /**
     * FROM and TO pair by position: "called" goes to call_log_number, "createdate" to
     * call_log_date, "duration" to call_log_duration and "money" to tv_fee.
     */
    private static final String[] FROM = {"called", "createdate", "duration", "money"};
    private static final int[] TO = {R.id.call_log_number, R.id.call_log_date, R.id.call_log_duration, R.id.tv_fee};

    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced.
     */
    private List<Map<String, String>> mCallLogList = new ArrayList<>();
    private CallApiService mCallApiService = new CallApiService();
    private SimpleAdapter mCallLogListAdapter = null;
    /**
     * Null until the first answer; until then the header shows "无更新".
     */
    private Long lastRefreshTime = null;

    public ActivityCallLogList() {
        super(R.layout.activity_call_log_list);
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        showBackButton();
        setMyTitle("通话记录");
        binding.xlist.setPullRefreshEnable(true);
        binding.xlist.setXListViewListener(this);
    }

    @Override
    protected void initView() {
        viewInit();
    }

    @Override
    protected void initData() {
        mCallLogListAdapter = new SimpleAdapter(this, mCallLogList, R.layout.call_log_entry2, FROM, TO);
        binding.xlist.setAdapter(mCallLogListAdapter);
        // The first load runs the same way a pull does.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (lastRefreshTime == null)
            binding.xlist.setRefreshTime("无更新");
        else
            binding.xlist.setRefreshTime(TimeTools.generateTimeStr(lastRefreshTime));
        mCallApiService.getCallList(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String apiName, final String rawResult) {
                // Set on the callback thread; it is shown in the header on the next pull.
                lastRefreshTime = System.currentTimeMillis();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A JSON array of {caller, called, createdate, duration (s), money}.
                        mCallLogList.clear();
                        // When the answer does not parse to an array, the list stays empty and the
                        // empty text shows.
                        JsonArray list = GsonTools.fromJson(rawResult, JsonArray.class);
                        if (list != null) {
                            for (JsonElement e : list) {
                                JsonObject record = e.getAsJsonObject();
                                Map<String, String> row = new HashMap<>();
                                row.put("called", GsonTools.parseJsonNodeAsString(record, "called"));
                                row.put("createdate", GsonTools.parseJsonNodeAsString(record, "createdate"));
                                // Example: duration "65" and money "0.5" show as "65秒" and "0.5元".
                                row.put("duration", GsonTools.parseJsonNodeAsString(record, "duration") + "秒");
                                row.put("money", GsonTools.parseJsonNodeAsString(record, "money") + "元");
                                mCallLogList.add(row);
                            }
                        }
                        mCallLogListAdapter.notifyDataSetChanged();
                        binding.xlist.stopRefresh();
                        // The server sends the whole list at once, so loading more is turned off.
                        binding.xlist.setPullLoadEnable(false);
                        // The list and the empty text are never shown together.
                        binding.xlist.setVisibility(mCallLogList.size() > 0 ? View.VISIBLE : View.GONE);
                        binding.tvListviewEmpty.setVisibility(mCallLogList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void apiResponse(String apiName, ReturnData returnData) {
            }
        });
    }

    @Override
    public void onLoadMore() {
    }
}
