/*
 * A bottom-sheet dialog that shows the order summary for one SmsPackageDto and asks the server for
 * a payment order through Alipay or WeChat. show(dto) must run before play(), because it stores
 * the package whose id is sent. selectPlayType sets mPlayType and swaps the two check icons. play
 * closes the dialog, sends the request that matches mPlayType (bound to owner), and passes the
 * response data to AliPayUtil or WxPayUtil. On failure it shows the error message as a toast.
 */
package talvimex.sip.ui.message

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.DialogOrderPlayBinding
import com.luck.picture.lib.utils.ToastUtils
import com.garrotix.mylibrary.base.BaseBindingDialog
import com.garrotix.mylibrary.base.XAppActivityManager
import com.garrotix.mylibrary.util.setOnClickNoDouble
import com.garrotix.mylibrary.util.toDefault
import com.garrotix.mylibrary.util.pay.AliPayUtil
import com.garrotix.mylibrary.util.pay.WxPayUtil
import com.zaldalor.mylibrary.dto.SmsPackageDto
import com.zaldalor.mylibrary.network.ToolNetWorkApi
import com.zaldalor.mylibrary.util.DateTime

class OrderPlayDialog(
    val mContext: Context,
    val owner: LifecycleOwner
) :
    BaseBindingDialog<DialogOrderPlayBinding>(mContext, R.layout.dialog_order_play) {
    var mDto: SmsPackageDto? = null
    /**
     * Starts as "alipay", so tapping pay without choosing sends an Alipay order. play() acts only
     * on "alipay" and "wechat".
     */
    var mPlayType: String = "alipay"

    init {
        initBottomDialog()
    }

    override fun initData() {}

    override fun initView() {
        binding.apply {
            itemAliPlay.setOnClickListener { selectPlayType(1) }
            itemWechat.setOnClickListener { selectPlayType(2) }
            tvPlay.setOnClickNoDouble {
                play()
            }
        }
    }

    /**
     * Stores dto first so a later play() reads this package's id. The order time is the device
     * time at the moment show is called.
     */
    fun show(dto: SmsPackageDto) {
        mDto = dto
        binding.apply {
            tvName.text = "商品名称：${dto.name}"
            tvPrice.text = "订单金额：${dto.price}元"
            tvTime.text = "下单时间：${DateTime.getNowTime8()}"
            tvValidity.text = "有效期限：${dto.validity_day}天"
        }
        show()
    }

    /**
     * 选择支付方式
     */
    fun selectPlayType(type: Int) {
        // 1 means Alipay and 2 means WeChat. Any other value changes neither mPlayType nor the
        // icons.
        when (type) {
            1 -> {
                mPlayType = "alipay"
                binding.ivZfbSelect.setImageResource(R.mipmap.icon_select_color)
                binding.ivWechatSelect.setImageResource(R.mipmap.icon_select_default)
            }

            2 -> {
                mPlayType = "wechat"
                binding.ivZfbSelect.setImageResource(R.mipmap.icon_select_default)
                binding.ivWechatSelect.setImageResource(R.mipmap.icon_select_color)
            }
        }
    }

    /**
     * 去支付
     */
    fun play() {
        if (mPlayType == "alipay") {
            // The dialog is dismissed before the request, so it is closed whether the order
            // succeeds or fails. A failure only produces a toast through mContext.
            dismiss()
            ToolNetWorkApi.rechargeIconAlipayBuy(
                owner,
                id = mDto?.id.toDefault("")
            ).subscribe({
                // Needs the activity that XAppActivityManager reports as current to be an
                // AppCompatActivity. Alipay receives the string form of dataDto.
                AliPayUtil.startAliPay(
                    XAppActivityManager.getInstance()
                        .currentActivity() as AppCompatActivity, it.dataDto.toString()
                )
            }, {
                ToastUtils.showToast(mContext, it.message)
            })
        } else if (mPlayType == "wechat") {
            dismiss()
            ToolNetWorkApi.rechargeIconWxBuy(
                owner,
                id = mDto?.id.toDefault("")
            ).subscribe({
                // WeChat receives the dataDto object itself, not its string, along with the
                // dialog's context.
                WxPayUtil.startWechatPay(mContext, it.dataDto)
            }, {
                ToastUtils.showToast(mContext, it.message)
            })
        }
    }
}
