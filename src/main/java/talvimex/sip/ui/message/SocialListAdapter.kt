package talvimex.sip.ui.message

import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.AdapterSocialListBinding
import com.garrotix.mylibrary.adapter.XRvBindingHolder
import com.garrotix.mylibrary.adapter.XRvBindingPureDataAdapter
import com.garrotix.mylibrary.util.toDefault
import com.zaldalor.mylibrary.dto.SocialListDto

/**
 * One row a sent pass message: the software, the contact there, the text and the send time.
 */
class SocialListAdapter : XRvBindingPureDataAdapter<SocialListDto>(R.layout.adapter_social_list) {
    override fun onBindViewHolder(holder: XRvBindingHolder, position: Int, data: SocialListDto) {
        (holder.binding as AdapterSocialListBinding).apply {
            // Every field is set on each bind, so a recycled row keeps nothing from earlier data.
            tvSocialAppName.text = data.software.toDefault("")
            tvSocialAccount.text = data.contact.toDefault("")
            tvContent.text = data.content.toDefault("")
            tvTime.text = data.send_time.toDefault("")
        }
    }
}
