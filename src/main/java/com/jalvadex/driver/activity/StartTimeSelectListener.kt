/*
 * Writes the date chosen in the time picker into the start-time field of the listener's activity.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R
import java.util.Date

// Written for StartTimeClickListener (no copy in the repo): the start-date twin of EndTimeSelectListener.
class StartTimeSelectListener(private val listener: StartTimeClickListener) : TimePickerView.OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View?) {
        // One formatted string feeds both the tv_start_time label and startTime, so the two always
        // match.
        val time = listener.activity.getTime(date)
        listener.activity.findViewById<TextView>(R.id.tv_start_time).text = time
        listener.activity.startTime = time
    }
}
