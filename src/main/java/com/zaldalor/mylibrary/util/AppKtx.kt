/*
 * Helpers for user-entered text: they convert sex codes to Chinese labels and back, run loose URL
 * and full email checks, take a surname, and show an SMS counter. setMsmText works out the
 * character count and message count once when called, then again on every edit, and hands both to
 * setSpanSms. setSpanSms rebuilds the text view each time, with both numbers shown in red.
 */
package com.zaldalor.mylibrary.util

import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.garrotix.mylibrary.util.general.SpanUtils
import com.garrotix.mylibrary.util.toDefault
import com.zaldalor.mylibrary.R

import java.util.regex.Matcher
import java.util.regex.Pattern

//性别转换
fun String.getSexText(): String {
    // Any value other than "1" or "2", including null-like or empty codes, gives "未知".
    return if (this == "1") "男"
    else if (this == "2") "女"
    else "未知"
}

fun String.getSexStatus(): String {
    // This is the reverse of getSexText, except that unknown labels give "0".
    return if (this == "男") "1"
    else if (this == "女") "2"
    else "0"
}

//是否是URL
fun String.isUrl(): Boolean {
    // True whenever "http" appears anywhere in the string, not only as a prefix.
    return this.contains("http") || this.contains("https")
}

//获取姓氏
fun String.getSurname(): String {
    // An empty string gives the placeholder "名"; otherwise the first UTF-16 char is returned.
    return if (this.length > 0) this.substring(0, 1) else "名"
}


fun AppCompatEditText.setMsmText(textView: AppCompatTextView, other: Int = 0, max: Int = 300) {
    var length = text?.length.toDefault(0) + other
    // The first message holds 70 chars and each later one holds 67, rounded up. For example, 140
    // gives 1 + (70/67 + 1) = 3; 137 gives 1 + 67/67 = 2; 70 gives 1.
    var num = if (length > 70)
        1 + if ((length - 70) % 67 > 0) {
            ((length - 70) / 67) + 1
        } else {
            (length - 70) / 67
        }
    else
        1
    textView.setSpanSms(length, num, max)
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // s is the whole current text, so the count is worked out from scratch each time;
            // other adds characters not in the field.
            length = s?.length.toDefault(0) + other
            num = if (length > 70)
                1 + if ((length - 70) % 67 > 0) {
                    ((length - 70) / 67) + 1
                } else {
                    (length - 70) / 67
                }
            else
                1
            textView.setSpanSms(length, num, max)
        }

        override fun afterTextChanged(s: Editable?) {
        }

    })
}

fun AppCompatTextView.setSpanSms(length: Int, num: Int, max: Int) {
    /*
     *已输入
     * */
    SpanUtils.with(this)
        .append("已输入 ")
        .append("$length")
        .setClickSpan(object : ClickableSpan() {
            // These ClickableSpans only style the number: red, no underline. onClick does nothing.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.color_FF0000)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
            }

        })
        .append(" 字，将作为 ")
        .append("$num")
        .setClickSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.color_FF0000)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
            }

        })
        .append(" 条信息发送。")

        .create()
}

//验证邮箱的正则表达式
fun String.isEmailValid(): Boolean {
    //邮箱验证规则
    val pattern: Pattern = Pattern.compile("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,6}")
    val matcher: Matcher = pattern.matcher(this)
    // matches() needs the entire string to fit the pattern, not just a part of it.
    return matcher.matches()
}
