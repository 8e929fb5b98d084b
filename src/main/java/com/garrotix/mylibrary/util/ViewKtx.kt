package com.garrotix.mylibrary.util

import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A click listener that lets one tap through and ignores the taps that follow it within interval
 * milliseconds (a double tap acts once).
 */
fun View.setOnClickNoDouble(interval: Long = 800, action: (View) -> Unit) {
    // Null until the first tap, so the first tap always acts.
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime never goes back. With interval 800, taps at 0, 500 and 900 ms act at 0
        // and 900 only.
        if (last == null || now - last!! >= interval) {
            last = now
            action(it)
        }
    }
}

/**
 * A vertical list.
 */
fun RecyclerView.linear(): RecyclerView {
    layoutManager = LinearLayoutManager(context)
    return this
}

fun RecyclerView.initAdapter(adapter: RecyclerView.Adapter<*>): RecyclerView {
    this.adapter = adapter
    return this
}

/**
 * A line of height dp in the colour given between the rows of a vertical list.
 */
fun RecyclerView.verDivider(height: Float, @ColorRes color: Int): RecyclerView {
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, resources.displayMetrics)
    val line = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, color))
        // At least 1 px, so a thin line still shows. Width 0 is enough because the decoration
        // spans the row.
        setSize(0, maxOf(1, px.toInt()))
    }
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply { setDrawable(line) })
    return this
}
