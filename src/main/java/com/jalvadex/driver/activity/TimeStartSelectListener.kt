/*
 * Receives the picked date, formats it with the activity's getTime and puts the text into
 * tv_start_time, which is looked up on every pick; v is ignored.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R
import java.util.Date

class TimeStartSelectListener(val listener: TimeStartClickListener) : TimePickerView.OnTimeSelectListener {


    override fun onTimeSelect(date: Date, v: View?) {
        val result = listener.activity.getTime(date)
        val tv_start_time : TextView = listener.activity.findViewById(R.id.tv_start_time)
        tv_start_time.text = result
    }
}
