/*
 * Opens a year-month-day picker for AddDriverLicenseActivity, preset to the current date. Here the
 * click reaches the picker directly, with no double-click aspect in between. The select callback
 * is an inline lambda: it formats the chosen date with the activity's getTime and writes the
 * result into tv_first_end_date.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R
import java.util.Calendar
import java.util.Date

internal class FirstEndDateClickListener(
    internal val activity: AddDriverLicenseActivity
) : View.OnClickListener {
    override fun onClick(it: View) {

        val pvTimes = TimePickerView.Builder(
            activity.getContext(),
            TimePickerView.OnTimeSelectListener { date: Date, v: View? ->
                val time = activity.getTime(date)
                val mBtn_commit: TextView = activity.findViewById(R.id.tv_first_end_date)
                mBtn_commit.setText(time)
            })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消")
            .setSubmitText("确定")
            .setLabel("年", "月", "日", "", "", "")
            .isCenterLabel(false)
            .build()
        pvTimes.setDate(Calendar.getInstance())
        pvTimes.show()
    }
}
