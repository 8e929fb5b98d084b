package com.garrotix.mylibrary.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * A fragment whose view is the layout given, inflated through data binding. onInitView() runs once
 * the view exists; onLoadData() runs the first time the fragment is resumed (a page of a pager is
 * resumed when it is shown); onCloseFragment() runs when the view goes.
 */
abstract class XBaseBindingFragment<B : ViewDataBinding>(private val layoutId: Int) : Fragment() {
    lateinit var binding: B
    /**
     * This is kept on the fragment, not on its view. When the view is rebuilt from the back stack,
     * onInitView runs again but onLoadData does not.
     */
    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is set here, and reading it before onCreateView throws.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitView()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            onLoadData()
        }
    }

    override fun onDestroyView() {
        // Runs before super, so subclasses can still reach binding and its views.
        onCloseFragment()
        super.onDestroyView()
    }

    abstract fun onInitView()

    abstract fun onLoadData()

    abstract fun onCloseFragment()
}
