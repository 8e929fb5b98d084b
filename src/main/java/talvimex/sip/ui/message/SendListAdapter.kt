/*
 * Binds SendListDto rows to the layout's dto variable and opens MySMSDetailActivity on a tap. The
 * tap passes the item's id and a flag that is true only when is_cancel equals 1.
 */
package talvimex.sip.ui.message

import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.AdapterSendListBinding
import com.garrotix.mylibrary.adapter.XRvBindingHolder
import com.garrotix.mylibrary.adapter.XRvBindingPureDataAdapter
import com.garrotix.mylibrary.util.setOnClickNoDouble
import com.garrotix.mylibrary.util.toDefault
import com.zaldalor.mylibrary.dto.SendListDto

class SendListAdapter : XRvBindingPureDataAdapter<SendListDto>(R.layout.adapter_send_list) {
    override fun onBindViewHolder(holder: XRvBindingHolder, position: Int, data: SendListDto) {
        (holder.binding as AdapterSendListBinding).apply {
            dto = data
            item.setOnClickNoDouble {
                // Rows whose is_cancel is 2 ignore taps. A null or any other value opens the
                // detail screen.
                if (data.is_cancel == null || data.is_cancel != 2) {
                    MySMSDetailActivity.start(it.context, data.id.toDefault(""), data.is_cancel == 1)
                }
            }
        }
    }
}
