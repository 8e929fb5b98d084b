/*
 * Shows a bottom dialog whose calendar runs from today to the same day one year later, and hands
 * the chosen day to a listener. Selecting a day writes it into mTime, and a day outside the range
 * clears it. The confirm button rejects an empty mTime with a toast; otherwise it calls sure and
 * closes.
 */
package com.zaldalor.mylibrary.dialog.tool

import android.content.Context
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.luck.picture.lib.utils.ToastUtils
import com.garrotix.mylibrary.base.BaseBindingDialog
import com.garrotix.mylibrary.util.setOnClickNoDouble
import com.zaldalor.mylibrary.R
import com.zaldalor.mylibrary.databinding.DialogTimeSelectBinding
import com.zaldalor.mylibrary.util.DateTime
import com.zaldalor.mylibrary.util.LogUtils

/**
 * 时间选择
 */
class TimeSelectDialog(val mContext: Context, val mListener: TimeSelectListener) :
    BaseBindingDialog<DialogTimeSelectBinding>(
        mContext,
        R.layout.dialog_time_select
    ) {

    init {
        initBottomDialog()
    }

    /**
     * Empty until a day is selected; the confirm handler treats empty as nothing chosen.
     */
    var mTime = ""
    override fun initView() {
        with(binding) {
            tvPlay.setOnClickNoDouble {
                if (mTime.isEmpty()) {
                    ToastUtils.showToast(mContext, "请选择时间")
                    return@setOnClickNoDouble
                }
                mListener.sure(mTime)
                dismiss()
            }
            tvCancel.setOnClickNoDouble {
                dismiss()
            }
            // The range runs from today to the same month and day one year on, both read from
            // DateTime when the view is built.
            calendarView.setRange(
                DateTime.getYear(),
                DateTime.getMonth(),
                DateTime.getDay(),
                DateTime.getYear() + 1,
                DateTime.getMonth(),
                DateTime.getDay()
            )
            // Posted so the scroll runs on a later pass of the UI thread rather than during setup.
            calendarView.post {
                calendarView.scrollToCurrent()
            }
            calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: Calendar?) {
                    // Cleared so that a tap outside the range cannot be confirmed with the
                    // previously selected day.
                    mTime = ""
                    LogUtils.e("=========", mTime)
                }

                override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                    val year = calendar?.year
                    val month = calendar?.month
                    val day = calendar?.day
                    // Fields are not zero-padded, so month 3, day 7 of year Y gives "Y-3-7".
                    mTime = "$year-$month-$day"
                    LogUtils.e("=========", mTime)
                }

            })
        }

    }

    override fun initData() {
    }

    interface TimeSelectListener {
        fun sure(startTime: String)
    }

}
