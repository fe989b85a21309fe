/*
 * Called with the picked date: it formats the date through the activity's getTime and shows the
 * result in tv_end_time, which is looked up again on each pick.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R
import java.util.Date

class TimeEndSelectListener(val listener: TimeEndClickListener) : TimePickerView.OnTimeSelectListener {


    override fun onTimeSelect(date: Date, v: View?) {
        val result = listener.activity.getTime(date)
        val tv_end_time : TextView = listener.activity.findViewById(R.id.tv_end_time)
        tv_end_time.text = result
    }
}
