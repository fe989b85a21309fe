/*
 * On click, builds a year-month-day picker whose confirmed choice is formatted by the activity's
 * getTime and written into tv_first_date; no picker is kept between clicks.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R
import java.util.Calendar
import java.util.Date

internal class AddDriverActivityInit9(val activity: AddDriverActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The flag order is year, month, day, hour, minute, second, so the time wheels stay
        // hidden.
        val pvTimes1: TimePickerView = TimePickerView.Builder(activity.context, object : TimePickerView.OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                val time = activity.getTime(date)
                val tv = activity.findViewById<TextView>(R.id.tv_first_date)
                tv.text = time
            }
        }).setType(booleanArrayOf(true, true, true, false, false, false)).setCancelText("取消")
            .setSubmitText("确定").setLabel("年", "月", "日", "", "", "").isCenterLabel(false).build()
        // Each opening starts from the current date, whatever the text view holds.
        pvTimes1.setDate(Calendar.getInstance())
        pvTimes1.show()
    }

}
