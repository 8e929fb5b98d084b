/*
 * A RecyclerView adapter for RechargeDto rows that does all display work through data binding.
 * Each bind only assigns the item to the layout's dto variable, so the layout's expressions decide
 * what is shown.
 */
package talvimex.sip.ui.message

import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.AdapterRechargeListBinding
import com.garrotix.mylibrary.adapter.XRvBindingHolder
import com.garrotix.mylibrary.adapter.XRvBindingPureDataAdapter
import com.zaldalor.mylibrary.dto.RechargeDto

class RechargeListAdapter:
    XRvBindingPureDataAdapter<RechargeDto>(R.layout.adapter_recharge_list) {
    override fun onBindViewHolder(holder: XRvBindingHolder, position: Int, data: RechargeDto) {
        (holder.binding as AdapterRechargeListBinding).apply {
            this.dto=data
        }
    }
}
