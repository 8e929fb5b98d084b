package talvimex.sip.ui.message

import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.AdapterSmsPackageBinding
import com.garrotix.mylibrary.adapter.XRvBindingHolder
import com.garrotix.mylibrary.adapter.XRvBindingPureDataAdapter
import com.garrotix.mylibrary.util.setOnClickNoDouble
import com.garrotix.mylibrary.util.toDefault
import com.zaldalor.mylibrary.dto.SmsPackageDto

/**
 * One row a package on sale; tapping it tells the listener.
 */
class SmsPackageAdapter(val listener: PackageListener) :
    XRvBindingPureDataAdapter<SmsPackageDto>(R.layout.adapter_sms_package) {
    override fun onBindViewHolder(holder: XRvBindingHolder, position: Int, data: SmsPackageDto) {
        (holder.binding as AdapterSmsPackageBinding).apply {
            tvName.text = data.name.toDefault("")
            // The price is followed by the yuan sign, e.g. "9.9" shows as "9.9元". A missing
            // validity shows as 0 days.
            tvPrice.text = "${data.price.toDefault("")}元"
            tvValidity.text = "有效期${data.validity_day.toDefault(0)}天"
            // Set on every bind, so a recycled row reports the package it shows now.
            root.setOnClickNoDouble {
                listener.select(data)
            }
        }
    }

    interface PackageListener {
        fun select(dto: SmsPackageDto)
    }
}
