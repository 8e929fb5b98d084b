package com.garrotix.mylibrary.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a binding adapter: holds the row's binding, whose root is the row's view.
 */
class XRvBindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
