/*
 * Shows the send log for one message record, identified by an id from the launching intent, and
 * can offer a cancel action. The log is requested once during view setup and loaded into a divided
 * vertical list. Cancelling asks for confirmation, then calls the cancel API. On success it shows
 * a toast, closes the screen and sets the shared SMS list live data to true.
 */
package talvimex.sip.ui.message

import android.content.Context
import android.content.Intent
import android.view.View
import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.ActivityMySmsDetailBinding
import com.garrotix.mylibrary.util.initAdapter
import com.garrotix.mylibrary.util.linear
import com.garrotix.mylibrary.util.toDefault
import com.garrotix.mylibrary.util.verDivider
import com.luck.picture.lib.utils.ToastUtils
import com.zaldalor.mylibrary.dialog.HintDialog
import com.zaldalor.mylibrary.network.ToolNetWorkApi
import com.zaldalor.mylibrary.util.SmsListLiveData
import talvimex.sip.ui.BaseActivity

class MySMSDetailActivity : BaseActivity<ActivityMySmsDetailBinding>(R.layout.activity_my_sms_detail) {

    companion object {
        /**
         * Stores the id and cancel flag under the keys read back by mId and isCancel. Omitting
         * isCancel passes false, which hides the cancel button.
         */
        fun start(context: Context, id: String, isCancel: Boolean = false) {
            val intent = Intent(context, MySMSDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("isCancel", isCancel)
            context.startActivity(intent)
        }
    }

    /**
     * Both values are read lazily from the intent on first access, here during initView.
     */
    val mId by lazy { intent.getStringExtra("id").toDefault("") }
    val isCancel by lazy { intent.getBooleanExtra("isCancel", false) }
    private val mAdapter by lazy { SmsDetailListAdapter() }

    override fun initView() {
        binding.activity = this

        binding.recycleView.linear().initAdapter(mAdapter).verDivider(1f, R.color.color_10000)

        binding.btnCancel.visibility = if (isCancel) View.VISIBLE else View.GONE
        getData()
    }

    fun getData() {
        // A failed request shows its message and leaves the list empty.
        ToolNetWorkApi.sendInfoLogs(this, mId).subscribe({
            // A null list in the response is replaced with an empty ArrayList before being handed
            // to the adapter.
            mAdapter.setDatas(it.dataDto.list.toDefault(ArrayList()))
        }, {
            ToastUtils.showToast(this, it.message)
        })
    }

    fun cancel() {
        HintDialog(this, object : HintDialog.HintListener {
            override fun onOkClick() {
                ToolNetWorkApi.sendCancel(this@MySMSDetailActivity, this@MySMSDetailActivity.mId).subscribe({
                    ToastUtils.showToast(this@MySMSDetailActivity, "取消成功")
                    // On success the steps run in this order: toast, finish, then the shared list
                    // update. On failure the screen stays open and only the error message is
                    // shown.
                    finish()
                    SmsListLiveData.getInstance().value = true
                }, {
                    ToastUtils.showToast(this@MySMSDetailActivity, it.message)
                })
            }

            // Dismissing the dialog sends no request.
            override fun onCancelClick() {}
        }).show("取消发送扣除的短信数量不会退回，确定取消发送吗？")
    }

    override fun initData() {

    }
}
