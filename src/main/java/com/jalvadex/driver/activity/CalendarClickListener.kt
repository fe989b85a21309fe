/*
 * Opens a year-month-day picker starting at today and writes the chosen date, formatted by the
 * activity's getTime, into the tv_get text view.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R
import java.util.Calendar
import java.util.Date

class CalendarClickListener(private val activity: AddXsActivity) : View.OnClickListener {

    override fun onClick(it: View?) {
        // The setType flags keep only the year, month and day wheels, and the last three labels
        // are empty strings so no unit text shows for the hidden wheels.
        val pvTimes = TimePickerView.Builder(this.activity.context, object : TimePickerView.OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                val time = activity.getTime(date!!)
                val tv = activity.findViewById(R.id.tv_get) as TextView
                tv.text = time
            }
        })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setLabel("年", "月", "日", "", "", "")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false)
                .build()
        // A new picker is built on every click, so it always opens at the current date rather than
        // the last choice.
        pvTimes.setDate(Calendar.getInstance())
        pvTimes.show()
    }
}
