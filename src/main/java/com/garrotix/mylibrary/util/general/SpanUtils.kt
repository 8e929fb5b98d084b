package com.garrotix.mylibrary.util.general

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView

/**
 * Builds a TextView's text piece by piece: append() adds a piece, setClickSpan() makes the last
 * piece appended clickable (and styled by the span), create() puts the text on the TextView.
 */
class SpanUtils private constructor(private val textView: TextView) {
    private val builder = SpannableStringBuilder()
    private var start = 0
    private var clickable = false

    fun append(text: CharSequence): SpanUtils {
        // Remembered so setClickSpan() covers only this piece, not the text before it.
        start = builder.length
        builder.append(text)
        return this
    }

    fun setClickSpan(span: ClickableSpan): SpanUtils {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later outside the span.
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        clickable = true
        return this
    }

    fun create(): SpannableStringBuilder {
        if (clickable) {
            // Without LinkMovementMethod, taps never reach a ClickableSpan.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        textView.text = builder
        return builder
    }

    companion object {
        @JvmStatic
        fun with(textView: TextView): SpanUtils = SpanUtils(textView)
    }
}
