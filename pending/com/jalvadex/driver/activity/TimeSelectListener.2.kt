/*
 * Takes the date chosen in a TimePickerView, formats it with the activity's getTime, and shows it
 * in the start-time text view while also storing it as the activity's startTime.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R
import java.util.Date

class TimeSelectListener(private val listener: PickTimeClickListener) : TimePickerView.OnTimeSelectListener {

    override fun onTimeSelect(date: Date?, v: View?) {
        val time = listener.activity.getTime(date!!)
        val startTime = listener.activity.findViewById<TextView>(R.id.tv_start_time)
        startTime.text = time
        listener.activity.startTime = time
    }
}
