/*
 * Pages a list of sent records from ToolNetWorkApi into a RecyclerView. The "type" extra chooses
 * between social messages with SocialListAdapter (type 2) and send logs with SendListAdapter (any
 * other type). getData picks the request and the adapter, and load subscribes and either replaces
 * or appends the page. load then updates mPage, mHasMore and mLoading, which the scroll listener
 * reads to ask for the next page. A true value from SmsListLiveData reloads from page 1.
 */
package talvimex.sip.ui.message

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.ActivityRecycleViewBinding
import com.garrotix.mylibrary.adapter.XRvBindingPureDataAdapter
import com.garrotix.mylibrary.livedata.observeNoBack
import com.garrotix.mylibrary.util.initAdapter
import com.garrotix.mylibrary.util.linear
import com.garrotix.mylibrary.util.verDivider
import com.luck.picture.lib.utils.ToastUtils
import com.zaldalor.mylibrary.network.BaseResDto
import com.zaldalor.mylibrary.network.BaseResPageDto
import com.zaldalor.mylibrary.network.ToolNetWorkApi
import com.zaldalor.mylibrary.util.SmsListLiveData
import io.reactivex.Observable
import talvimex.sip.ui.BaseActivity

/**
 * What was sent, newest first, a page at a time (the next page loads when the list is scrolled to
 * its end): type 1 the SMS sends (a row opens its details), type 2 the pass messages.
 */
class SendMessageListActivity : BaseActivity<ActivityRecycleViewBinding>(R.layout.activity_recycle_view) {

    companion object {
        /**
         * type defaults to 1, the send-log list.
         */
        fun start(context: Context, type: Int = 1) {
            val intent = Intent(context, SendMessageListActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * Any value other than 2, including a missing extra, gives the send-log list.
     */
    private val mType by lazy { intent.getIntExtra("type", 1) }
    /**
     * The adapter's concrete class follows mType, and getData relies on that when it casts the
     * adapter back.
     */
    private val mAdapter: XRvBindingPureDataAdapter<*> by lazy { if (mType == 2) SocialListAdapter() else SendListAdapter() }
    private var mPage = 1
    /**
     * mHasMore starts false, so scrolling does nothing until the first page reports more.
     */
    private var mHasMore = false
    private var mLoading = false

    override fun initView() {
        viewInit()
        showBackButton()
        setMyTitle(if (mType == 2) "传信记录" else "发送记录")
        binding.recycleView.linear().initAdapter(mAdapter).verDivider(1f, R.color.color_10000)
        binding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) returns false once the bottom is reached. mLoading keeps
                // repeated scroll events from requesting the same page again while a request is
                // out.
                if (mHasMore && !mLoading && !recyclerView.canScrollVertically(1)) {
                    getData(mPage + 1)
                }
            }
        })
        // A send cancelled on the detail screen changes its row.
        SmsListLiveData.getInstance().observeNoBack(this) {
            if (it) getData(1)
        }
    }

    override fun initData() {
        getData(1)
    }

    private fun getData(page: Int) {
        mLoading = true
        if (mType == 2) {
            load(ToolNetWorkApi.sendSocialAppMsgList(this, page), mAdapter as SocialListAdapter)
        } else {
            load(ToolNetWorkApi.sendLogs(this, page), mAdapter as SendListAdapter)
        }
    }

    private fun <T> load(request: Observable<BaseResDto<BaseResPageDto<T>>>, adapter: XRvBindingPureDataAdapter<T>) {
        request.subscribe({
            val page = it.dataDto
            // The page number in the response decides: page 1 or lower replaces the rows, so a
            // reload from 1 drops earlier pages, and later pages are appended.
            if (page.page <= 1) adapter.setDatas(page.listDto) else adapter.addDatas(page.listDto)
            // mPage follows the page the server returned, not the one that was asked for.
            mPage = page.page
            mHasMore = page.hasMore()
            mLoading = false
        }, {
            // On error mPage and mHasMore stay as they were, so the next scroll to the end retries
            // the same page.
            mLoading = false
            ToastUtils.showToast(this, it.message)
        })
    }
}
