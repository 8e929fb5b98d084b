/*
 * Binds a list of image URL strings into rounded thumbnails. Tapping any thumbnail opens a
 * full-screen photo viewer over the whole list, starting at the tapped item.
 */
package talvimex.sip.ui.message

import cn.solreren.hidecall.R
import cn.solreren.hidecall.databinding.AdapterCircleImageBinding
import com.garrotix.mylibrary.activity.PhotoViewActivity
import com.garrotix.mylibrary.adapter.XRvBindingHolder
import com.garrotix.mylibrary.adapter.XRvBindingPureDataAdapter
import com.garrotix.mylibrary.util.LoadImageUtil
import com.garrotix.mylibrary.util.setOnClickNoDouble

class CircleImageAdapter : XRvBindingPureDataAdapter<String>(R.layout.adapter_circle_image) {
    override fun onBindViewHolder(holder: XRvBindingHolder, position: Int, data: String) {
        val bind = holder.binding as AdapterCircleImageBinding
        LoadImageUtil.loadImageUrl(bind.ivImage, data,12f)
        bind.ivImage .setOnClickNoDouble {
            val context = it.context
            val list = ArrayList<String>()
            // The adapter's current list is copied into a new ArrayList for the viewer. Position
            // is captured at bind time and indexes into that copy.
            list.addAll(listData)
            PhotoViewActivity.start(context, list, position)
        }
    }

}
