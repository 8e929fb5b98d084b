package talvimex.sip.ui.message.fragment

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.GridLayoutManager
import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.FragmentPassMessageBinding
import com.garrotix.mylibrary.base.XBaseBindingFragment
import com.garrotix.mylibrary.util.GsonUtil
import com.garrotix.mylibrary.util.toDefault
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.ToastUtils
import com.zaldalor.mylibrary.dialog.SocialSoftwareDialog
import com.zaldalor.mylibrary.dialog.tool.TimeSelectDialog
import com.zaldalor.mylibrary.network.ToolNetWorkApi
import com.zaldalor.mylibrary.util.PermissionDetectionUtil
import io.reactivex.Observable
import talvimex.sip.ui.message.CircleImageAdapter
import talvimex.sip.ui.message.SendMessageListActivity
import talvimex.sip.ui.message.SendMessageRechargeActivity
import java.io.File

/**
 * Screen for creating one pass message: the social software it goes through, the contact there,
 * the day it is sent, the text, and a video with pictures; the pass-message balance is shown.
 */
class FragmentPassMessage :
    XBaseBindingFragment<FragmentPassMessageBinding>(R.layout.fragment_pass_message) {

    /**
     * Filled by onLoadData. It stays empty until then or when the load fails, and socialSoftware
     * will not open its dialog while it is empty.
     */
    private var mSoftwareList: List<String> = listOf()
    private var mSoftware = ""
    /**
     * mSoftware and mTime stay "" until the user chooses them; uploadVideo refuses to send while
     * either is "".
     */
    private var mTime = ""
    /**
     * Path of the picked video, or "" when there is none. The picture paths are kept in mAdapter.
     */
    private var mVideo = ""
    private val mAdapter by lazy { CircleImageAdapter() }

    override fun onInitView() {
        binding.fragment = this
        binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, 3)
        binding.recyclerView.adapter = mAdapter
        binding.ivVideo.setImageResource(R.mipmap.img_camera)
        showNumber()
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                showNumber()
            }
        })
    }

    override fun onLoadData() {
        ToolNetWorkApi.sendSocialAppMsgConfig(this).subscribe({
            mSoftwareList = it.dataDto.software.toDefault(mutableListOf())
        }, {})
    }

    override fun onResume() {
        super.onResume()
        // The balance is read on every resume, so a package bought on the recharge screen shows on
        // return.
        getUser()
    }

    private fun showNumber() {
        // Shows the character count against MAX_CONTENT, e.g. 12 characters show as "12/300".
        binding.tvNumber.text = "${binding.etContent.text?.length.toDefault(0)}/$MAX_CONTENT"
    }

    private fun getUser() {
        ToolNetWorkApi.packageCount(this).subscribe({
            binding.tvBalance.text = "传信余额(条):" + it.dataDto.pass_num
        }, {})
    }

    fun socialSoftware() {
        if (mSoftwareList.isEmpty()) {
            ToastUtils.showToast(binding.root.context, "暂无可选的社交软件")
            return
        }
        SocialSoftwareDialog(binding.root.context, object : SocialSoftwareDialog.SocialSoftwareListener {
            override fun sure(software: String) {
                mSoftware = software
                binding.tvSocialSoftware.text = software
            }
        }).show(mSoftwareList)
    }

    fun selectTime() {
        TimeSelectDialog(binding.root.context, object : TimeSelectDialog.TimeSelectListener {
            override fun sure(startTime: String) {
                mTime = startTime
                binding.tvTime.text = startTime
            }
        }).show()
    }

    /**
     * Picks a video (one at most) and pictures; a new pick takes the place of the last one.
     */
    fun selectVideo() {
        // MAX_MEDIA caps the whole pick, the video included.
        PermissionDetectionUtil.selectPhoto(requireActivity(), MAX_MEDIA, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                val images = mutableListOf<String>()
                // Cleared before the loop, so a pick without a video drops the earlier one. If
                // several videos are picked, the last one counts.
                mVideo = ""
                result.forEach {
                    // Uses realPath when there is one, and path otherwise.
                    val path = it.realPath.toDefault(it.path)
                    if (PictureMimeType.isHasVideo(it.mimeType)) mVideo = path else images.add(path)
                }
                binding.ivVideo.setImageResource(if (mVideo.isEmpty()) R.mipmap.img_camera else R.mipmap.icon_play_video)
                mAdapter.setDatas(images)
            }

            override fun onCancel() {}
        })
    }

    fun record() {
        SendMessageListActivity.start(binding.root.context, 2)
    }

    fun recharge() {
        SendMessageRechargeActivity.start(binding.root.context, 2)
    }

    /**
     * Uploads the video and pictures, then creates the pass message with their addresses.
     */
    fun uploadVideo() {
        val contact = binding.etContactInformation.text.toString()
        val content = binding.etContent.text.toString()
        // The checks run in this order and only the first missing field is reported.
        when {
            mSoftware.isEmpty() -> ToastUtils.showToast(binding.root.context, "请选择社交软件")
            contact.isEmpty() -> ToastUtils.showToast(binding.root.context, "请输入联系方式")
            mTime.isEmpty() -> ToastUtils.showToast(binding.root.context, "请选择发送时间")
            content.isEmpty() -> ToastUtils.showToast(binding.root.context, "请输入内容")
            else -> {
                // Upload order is the video first, if any, then the pictures in grid order. The
                // flatMap below takes the video's address from index 0 because of this order.
                val files = (listOf(mVideo).filter { it.isNotEmpty() } + mAdapter.listData).map { File(it) }
                // concatMap uploads one file at a time and keeps their order. A failed upload ends
                // the chain with the error toast, and no message is created.
                Observable.fromIterable(files)
                    .concatMap { file -> ToolNetWorkApi.ossUpload(this, file).map { it.dataDto.url.toDefault("") } }
                    .toList()
                    .toObservable()
                    .flatMap { urls ->
                        val video = if (mVideo.isEmpty()) "" else urls[0]
                        // The picture addresses are sent as one JSON array string.
                        val images = if (mVideo.isEmpty()) urls else urls.drop(1)
                        ToolNetWorkApi.sendSocialAppMsg(this, mSoftware, contact, content, mTime, video, GsonUtil.GsonString(images))
                    }
                    .subscribe({
                        ToastUtils.showToast(binding.root.context, "创建成功")
                        // Clears the text, contact and media. The chosen software and time stay
                        // for the next message.
                        clear()
                        // The balance is read again after each message is created.
                        getUser()
                    }, {
                        ToastUtils.showToast(binding.root.context, it.message.toDefault(""))
                    })
            }
        }
    }

    private fun clear() {
        binding.etContent.setText("")
        binding.etContactInformation.setText("")
        mVideo = ""
        binding.ivVideo.setImageResource(R.mipmap.img_camera)
        mAdapter.setDatas(listOf())
    }

    override fun onCloseFragment() {

    }

    companion object {
        /**
         * MAX_CONTENT is only shown beside the count; MAX_MEDIA caps one pick.
         */
        private const val MAX_CONTENT = 300
        private const val MAX_MEDIA = 9
    }
}
