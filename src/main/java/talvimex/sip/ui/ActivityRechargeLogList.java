/*
 * Shows the records returned by getCallList for the stored username in a pull-to-refresh
 * XListView. Each refresh empties the shared item list and calls onLoadMore, which sends the
 * request. The reply is handled in a callback that moves to the UI thread, parses the raw JSON
 * into RechargeLogItem objects and appends them to the same list the adapter reads. It then shows
 * either the list or the empty view. Load-more is switched off after every reply, so one request
 * fills the screen.
 */
package talvimex.sip.ui;

import android.view.View;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityRechargeLogListBinding;
import cn.solreren.hidecall.models.RechargeLogItem;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;
import cn.solreren.services.TimeTools;

import com.external.xlistview.XListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import talvimex.sip.utils.CallBackPreferencesWrapper;

public class ActivityRechargeLogList extends BaseActivity<ActivityRechargeLogListBinding> implements XListView.IXListViewListener {
    private int mStart = 0;
    private int mSize = 10;
    /**
     * Shared with the adapter: it is cleared in place and appended to but never reassigned, so the
     * adapter keeps reading the same list object.
     */
    private List<RechargeLogItem> mRechargeLogItemList = new ArrayList<>();
    private CallApiService mCallApiService = new CallApiService();
    private XListView mXList;
    private View mEmptyView;
    private RechargeLogListAdapter mRechargeLogListAdapter = null;
    /**
     * Null until the first reply arrives; while null, onRefresh shows a no-update label instead of
     * a formatted time.
     */
    private Long lastRefreshTime = null;

    public ActivityRechargeLogList() {
        super(R.layout.activity_recharge_log_list);
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        showBackButton();
        setMyTitle("账单");
        mXList = this.findViewById(R.id.xlist);
        mXList.setPullRefreshEnable(true);
        mXList.setXListViewListener(this);
        mEmptyView = this.findViewById(R.id.tv_listview_empty);
    }

    @Override
    protected void initView() {
        viewInit();
        onRefresh();
    }

    @Override
    protected void initData() {
        mRechargeLogListAdapter = new RechargeLogListAdapter(this, mRechargeLogItemList, new RechargeLogListAdapter.IOnItemClick() {
            @Override
            public void onItemClicked(RechargeLogItem item) {
            }
        });
        mXList.setAdapter(mRechargeLogListAdapter);
    }

    @Override
    public void onRefresh() {
        if (lastRefreshTime == null)
            mXList.setRefreshTime("无更新");
        else
            mXList.setRefreshTime(TimeTools.generateTimeStr(lastRefreshTime));
        // Resetting the offset and clearing the items before fetching makes a pull-to-refresh
        // replace the shown records rather than append a second copy.
        mStart = 0;
        synchronized (mRechargeLogItemList) {
            mRechargeLogItemList.clear();
        }
        // The first refresh runs from initView, before initData makes the adapter.
        if (mRechargeLogListAdapter != null)
            mRechargeLogListAdapter.notifyDataSetChanged();
        onLoadMore();
    }

    @Override
    public void onLoadMore() {
        HttpThirdApiResponseCallback callback = new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String result, ReturnData obj) {

            }

            @Override
            public void apiResponse(final String result, final String rawResult) {
                // Stamped on the callback's own thread before the switch to the UI thread; only
                // the next onRefresh reads it, for the header label.
                lastRefreshTime = System.currentTimeMillis();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<RechargeLogItem> list = GsonTools.fromJson(rawResult, new TypeToken<List<RechargeLogItem>>() {
                        }.getType());
                        // If parsing yields null, nothing is added, and the visibility check below
                        // then shows the empty view when the list was already empty.
                        if (list != null) {
                            for (RechargeLogItem item : list) {
                                mRechargeLogItemList.add(item);
                            }
                        }

                        mRechargeLogListAdapter.notifyDataSetChanged();
                        mXList.stopRefresh();
                        mXList.stopLoadMore();
                        // 设置不显示加载
                        mXList.setPullLoadEnable(false);

                        // Exactly one of the two views ends up visible: the list when it holds one
                        // or more items, the empty view when it holds none.
                        mXList.setVisibility(mRechargeLogItemList != null && mRechargeLogItemList.size() > 0 ? View.VISIBLE : View.GONE);
                        mEmptyView.setVisibility(mRechargeLogItemList == null || mRechargeLogItemList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });

            }
        };

        // Sends only the stored username; the result comes back through the callback above rather
        // than as a return value.
        mCallApiService.getCallList(CallBackPreferencesWrapper.getInstance().getUsername(), callback);
    }
}
