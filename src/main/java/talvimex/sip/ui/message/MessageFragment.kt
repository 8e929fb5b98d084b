/*
 * Fragment that inflates the tabbed message layout, pages two fixed message fragments, and listens
 * to the shared error live data. Each error code is acted on one second after arrival. One code
 * triggers a login with the stored username, and two others open the recharge screen with
 * different mode arguments. Its data-loading and close hooks are empty.
 */
package talvimex.sip.ui.message

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.ActivityMessageBinding
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.garrotix.mylibrary.base.XBaseBindingFragment
import com.garrotix.mylibrary.livedata.observeNoBack
import com.zaldalor.mylibrary.network.ErrorLiveData
import com.zaldalor.mylibrary.network.ToolNetWorkApi
import talvimex.sip.ui.message.adapter.ViewPage2Adapter
import talvimex.sip.ui.message.fragment.FragmentPassMessage
import talvimex.sip.ui.message.fragment.FragmentSendMessage
import talvimex.sip.utils.CallBackPreferencesWrapper

/**
 * A host activity is required at construction and kept as a public property. In this class it is
 * used only to build the pager adapter.
 */
class MessageFragment constructor(val activity: AppCompatActivity) :
    XBaseBindingFragment<ActivityMessageBinding>(R.layout.activity_message) {

    private val mPagerAdapter by lazy {
        // The pager adapter is built from the passed activity rather than this fragment.
        ViewPage2Adapter(activity, mutableListOf<Fragment>().apply {
            add(FragmentSendMessage())
            add(FragmentPassMessage())
        })
    }

    override fun onInitView() {
        // 监听接口错误提示
        ErrorLiveData.getInstance().observeNoBack(this) {
            binding.root.postDelayed({
                // Null emissions are discarded after the one-second delay. Codes other than the
                // three listed have no effect.
                it ?: return@postDelayed
                when (it) {
                    8001 -> {
                        //重新登录
                        ToolNetWorkApi.login(this, CallBackPreferencesWrapper.getInstance().username)
                    }
                    822613 -> {
                        SendMessageRechargeActivity.start(binding.root.context, 2)
                    }
                    822713 -> {
                        SendMessageRechargeActivity.start(binding.root.context, 1)
                    }
                }
            }, 1000)
        }
        binding.viewPager.apply {
            // Accessing itemCount builds the lazy adapter with both pages. Setting the limit to
            // that count keeps both pages attached.
            offscreenPageLimit = mPagerAdapter.itemCount
            adapter = mPagerAdapter
        }
        ViewPager2Delegate.install(binding.viewPager, binding.tabLayout, null)
    }

    override fun onLoadData() {

    }

    override fun onCloseFragment() {

    }

}
