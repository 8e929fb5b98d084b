/*
 * Fragment for composing one SMS to a single phone number. It also shows the SMS balance, pops up
 * an ad banner and opens screens for picking a contact, viewing records and recharging. onInitView
 * wires the binding and fills the phone field from the shared user list. onResume refreshes the
 * balance and onLoadData fetches ads. sendMessage checks both fields, asks for confirmation, then
 * posts the request and clears the form on success.
 */
package talvimex.sip.ui.message.fragment

import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.FragmentSendMessageBinding
import com.luck.picture.lib.utils.ToastUtils
import com.garrotix.mylibrary.base.XBaseBindingFragment
import com.garrotix.mylibrary.livedata.observeNoBack
import com.garrotix.mylibrary.util.GsonUtil
import com.garrotix.mylibrary.util.toDefault
import com.zaldalor.mylibrary.dialog.BannerDialog
import com.zaldalor.mylibrary.dialog.HintDialog
import com.zaldalor.mylibrary.dto.BannerDto
import com.zaldalor.mylibrary.dto.ContactDto
import com.zaldalor.mylibrary.network.ToolNetWorkApi
import com.zaldalor.mylibrary.permission.WebActivity
import com.zaldalor.mylibrary.util.PermissionDetectionUtil
import com.zaldalor.mylibrary.util.UserListLiveData
import com.zaldalor.mylibrary.util.setMsmText
import com.zaldalor.mylibrary.util.user.LoginUtil
import talvimex.sip.ui.message.SelectContactActivity
import talvimex.sip.ui.message.SendMessageListActivity
import talvimex.sip.ui.message.SendMessageRechargeActivity

class FragmentSendMessage :
    XBaseBindingFragment<FragmentSendMessageBinding>(R.layout.fragment_send_message) {
    override fun onInitView() {
        // Hands this fragment to the data-binding layout as its fragment variable, so the layout
        // can call the public methods below.
        binding.fragment = this
        binding.etContent.setMsmText(binding.tvTextNum)

        // Each emitted list that is non-null and non-empty puts its first entry's mobile into the
        // phone field; null or empty lists leave the field as it was.
        UserListLiveData.getInstance().observeNoBack(this) {
            if (it != null) {
                if (it.size > 0) {
                    binding.etPhone.setText(it[0].mobile)
                }
            }
        }
    }

    override fun onLoadData() {
        getData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance is reloaded after coming back from an activity
        // started here.
        getUser()
    }

    fun sendMessage() {
        val phone = binding.etPhone.text.toString()
        val content = binding.etContent.text.toString()

        // Only emptiness is checked, so a field holding just spaces passes.
        if (phone.isEmpty()) {
            ToastUtils.showToast(binding.root.context, "请输入收信人")
            return
        }

        if (content.isEmpty()) {
            ToastUtils.showToast(binding.root.context, "请输入短信内容")
            return
        }

        HintDialog(binding.root.context, object : HintDialog.HintListener {
            override fun onOkClick() {
                // The recipients go as a JSON array holding one ContactDto, made of a fixed name
                // label and the typed phone.
                ToolNetWorkApi.sendSms(
                    this@FragmentSendMessage,
                    content, GsonUtil.GsonString(mutableListOf(ContactDto("联系人", phone)))
                ).subscribe({
                    ToastUtils.showToast(binding.root.context, "发送成功")
                    clear()
                }, {
                    // A null error message becomes an empty toast through toDefault.
                    ToastUtils.showToast(binding.root.context, it.message.toDefault(""))
                })
            }

            override fun onCancelClick() {
            }
        }).show("确定发送短信吗？")
    }

    fun clear() {
        binding.etContent.setText("")
        binding.etPhone.setText("")
    }

    fun selectUser() {
        PermissionDetectionUtil.getContactPermission(binding.root.context, object :
            PermissionDetectionUtil.DetectionListener {
            override fun ok() {
                SelectContactActivity.start(binding.root.context)
            }
        })
    }

    private fun getUser() {
        // On success the returned user info is stored in LoginUtil and its num is shown as the
        // balance; errors are ignored, so the old text stays.
        ToolNetWorkApi.packageCount(this)
            .subscribe({
                LoginUtil.setUserInfo(it.dataDto)
                binding.tvBalance.text = "短信余额(条):" + it.dataDto.num
            }, {

            })
    }

    override fun onCloseFragment() {

    }

    fun record() {
        SendMessageListActivity.start(binding.root.context)
    }

    fun recharge() {
        SendMessageRechargeActivity.start(binding.root.context,1)
    }


    fun getData() {
        // The ad list is always passed to the dialog, but the dialog is shown only when that list
        // has at least one item; errors are ignored.
        ToolNetWorkApi.ads(this,3).subscribe({
            mDialog.setData(it.dataDto.listDto)
            if (it.dataDto.listDto.size > 0) {
                mDialog.show()
            }
        }, {

        })
    }

    /**
     * Built lazily, so binding.root.context is read on first use, inside the ads callback after
     * the view exists; a banner click opens its ad_url, with null turned into an empty string.
     */
    private val mDialog: BannerDialog by lazy {
        BannerDialog(binding.root.context, this,
            object : BannerDialog.BannerListener {
                override fun click(dto: BannerDto) {
                    WebActivity.start(binding.root.context, dto.ad_url.toDefault(""))
                }
            })
    }

}
