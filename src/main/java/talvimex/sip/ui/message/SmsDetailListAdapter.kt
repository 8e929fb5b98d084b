package talvimex.sip.ui.message

import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.AdapterSmsDetailListBinding
import com.garrotix.mylibrary.adapter.XRvBindingHolder
import com.garrotix.mylibrary.adapter.XRvBindingPureDataAdapter
import com.garrotix.mylibrary.util.toDefault
import com.zaldalor.mylibrary.dto.SMSDetailDto

/**
 * One row a recipient of a sent batch: name, number, state and send time.
 */
class SmsDetailListAdapter : XRvBindingPureDataAdapter<SMSDetailDto>(R.layout.adapter_sms_detail_list) {
    override fun onBindViewHolder(holder: XRvBindingHolder, position: Int, data: SMSDetailDto) {
        (holder.binding as AdapterSmsDetailListBinding).apply {
            // Every field is set on each bind, so a recycled row never keeps text from the data it
            // showed before.
            tvName.text = data.name.toDefault("")
            tvPhone.text = data.mobile.toDefault("")
            tvStatusName.text = data.status.toDefault("")
            tvTime.text = data.send_time.toDefault("")
        }
    }
}
