/*
 * Hosts a tabbed screen whose pager holds two fixed message fragments, and reacts to codes
 * published on the shared error live data. Each code is handled one second after it arrives. One
 * code starts a login with the stored username, and two others open the recharge screen with
 * different mode arguments. The pager is given its adapter before the tab layout is linked to it.
 */
package talvimex.sip.ui.message

import androidx.fragment.app.Fragment
import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.ActivityMessageBinding
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.garrotix.mylibrary.livedata.observeNoBack
import com.zaldalor.mylibrary.network.ErrorLiveData
import com.zaldalor.mylibrary.network.ToolNetWorkApi
import talvimex.sip.ui.BaseActivity
import talvimex.sip.ui.message.adapter.ViewPage2Adapter
import talvimex.sip.ui.message.fragment.FragmentPassMessage
import talvimex.sip.ui.message.fragment.FragmentSendMessage
import talvimex.sip.utils.CallBackPreferencesWrapper

class MessageActivity : BaseActivity<ActivityMessageBinding>(R.layout.activity_message) {

    private val mPagerAdapter by lazy {
        ViewPage2Adapter(this, mutableListOf<Fragment>().apply {
            add(FragmentSendMessage())
            add(FragmentPassMessage())
        })
    }

    override fun initView() {
        // 监听接口错误提示
        ErrorLiveData.getInstance().observeNoBack(this) {
            binding.root.postDelayed({
                // The null check runs inside the delayed runnable, so a null emission is dropped
                // only after the wait. Codes not listed fall through the when and do nothing.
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
            // Reading itemCount here forces the lazy adapter to build both fragments. Matching the
            // limit to it keeps every page alive once created.
            offscreenPageLimit = mPagerAdapter.itemCount
            adapter = mPagerAdapter
        }
        ViewPager2Delegate.install(binding.viewPager, binding.tabLayout, null)
    }

    override fun initData() {

    }
}
