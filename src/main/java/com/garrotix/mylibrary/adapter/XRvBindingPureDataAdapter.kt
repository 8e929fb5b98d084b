package com.garrotix.mylibrary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter of data rows only (no header or footer): each row is the layout given,
 * inflated through data binding, and a subclass binds one item of listData to it.
 */
abstract class XRvBindingPureDataAdapter<T>(private val layoutId: Int) :
    RecyclerView.Adapter<XRvBindingHolder>() {

    val listData: MutableList<T> = ArrayList()

    /**
     * Shows the given items in place of the ones shown so far.
     */
    fun setDatas(list: List<T>) {
        // The list is copied first, so passing listData itself is not emptied by clear() before it
        // is added back.
        val items = ArrayList(list)
        listData.clear()
        listData.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Adds the given items after the ones shown (the next page of a list).
     */
    fun addDatas(list: List<T>) {
        val start = listData.size
        listData.addAll(list)
        // Only the new rows are announced, so the rows already shown are not bound again.
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): XRvBindingHolder {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        return XRvBindingHolder(binding)
    }

    override fun onBindViewHolder(holder: XRvBindingHolder, position: Int) {
        onBindViewHolder(holder, position, listData[position])
        // Binds now rather than on the next frame, so the row is measured with its data.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = listData.size

    abstract fun onBindViewHolder(holder: XRvBindingHolder, position: Int, data: T)
}
