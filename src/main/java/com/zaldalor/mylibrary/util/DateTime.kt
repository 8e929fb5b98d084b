package com.zaldalor.mylibrary.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Today's date, and the time now as text.
 */
object DateTime {
    /**
     * Each call reads the clock again, so year, month and day from separate calls can straddle
     * midnight.
     */
    fun getYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * 1 to 12.
     */
    fun getMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    fun getDay(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    fun getNowTime8(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
}
