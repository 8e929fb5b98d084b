/*
 * Binds ContactDto rows, showing getSurname of the name, the full name and the mobile. A tap on a
 * row goes to the optional ContactListener; with no listener, taps do nothing.
 */
package talvimex.sip.ui.message

import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.AdapterSelectContactBinding
import com.garrotix.mylibrary.adapter.XRvBindingHolder
import com.garrotix.mylibrary.adapter.XRvBindingPureDataAdapter
import com.garrotix.mylibrary.util.toDefault
import com.zaldalor.mylibrary.dto.ContactDto
import com.zaldalor.mylibrary.util.getSurname

class SelectContactAdapter(val listener: ContactListener? = null) :
    XRvBindingPureDataAdapter<ContactDto>(R.layout.adapter_select_contact) {
    override fun onBindViewHolder(holder: XRvBindingHolder, position: Int, data: ContactDto) {
        (holder.binding as AdapterSelectContactBinding).apply {
            // The click handler is set on every bind with that row's data, so a recycled row
            // reports the item it currently shows.
            root.setOnClickListener {
                listener?.contact(data)
            }
            tvSurname.text = getSurname(data.name.toDefault(""))
            tvName.text = data.name.toDefault("")
            tvPhone.text = data.mobile.toDefault("")
        }
    }

    interface ContactListener {
        fun contact(data: ContactDto)
    }
}
