package talvimex.sip.ui.message

import android.content.Context
import android.content.Intent
import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.ActivityRecycleViewBinding
import com.garrotix.mylibrary.util.initAdapter
import com.garrotix.mylibrary.util.linear
import com.garrotix.mylibrary.util.verDivider
import com.luck.picture.lib.utils.ToastUtils
import com.zaldalor.mylibrary.dto.SmsPackageDto
import com.zaldalor.mylibrary.network.ToolNetWorkApi
import talvimex.sip.ui.BaseActivity

/**
 * The packages on sale, type 1 SMS or 2 pass messages; tapping one opens its order to pay.
 */
class SendMessageRechargeActivity : BaseActivity<ActivityRecycleViewBinding>(R.layout.activity_recycle_view) {

    companion object {
        /**
         * No default here: the caller picks 1 for SMS packages or 2 for pass-message packages.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, SendMessageRechargeActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * An intent without the extra reads as 1, the SMS packages.
     */
    private val mType by lazy { intent.getIntExtra("type", 1) }
    /**
     * One dialog, made on the first tap and shown again for each package chosen.
     */
    private val mDialog by lazy { OrderPlayDialog(this, this) }
    private val mAdapter by lazy {
        SmsPackageAdapter(object : SmsPackageAdapter.PackageListener {
            override fun select(dto: SmsPackageDto) {
                mDialog.show(dto)
            }
        })
    }

    override fun initView() {
        viewInit()
        showBackButton()
        setMyTitle(if (mType == 2) "购买传信套餐" else "购买短信套餐")
        binding.recycleView.linear().initAdapter(mAdapter).verDivider(1f, R.color.color_10000)
    }

    override fun initData() {
        // Asks only for packages of this screen's type. A failure leaves the list empty and shows
        // the error.
        ToolNetWorkApi.packagePrices(this, mType).subscribe({
            mAdapter.setDatas(it.dataDto)
        }, {
            ToastUtils.showToast(this, it.message)
        })
    }
}
