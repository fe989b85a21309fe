/*
 * Receives the date chosen in the end-time picker and formats it with the activity's getTime. It
 * then shows that string in tv_end_time and stores the same string in endTime, so the label and
 * the field always match.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R
import java.util.Date

class EndTimeSelectListener(private val listener: EndTimeClickListener) :
    TimePickerView.OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View?) {
        val time = listener.activity.getTime(date)
        listener.activity.findViewById<TextView>(R.id.tv_end_time).text = time
        listener.activity.endTime = time
    }
}
