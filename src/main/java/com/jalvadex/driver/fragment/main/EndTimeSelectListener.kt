/*
 * Writes the date chosen in the end-time picker into the fragment's tv_end_time view, as text
 * returned by the fragment's getTime.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R
import java.util.Date

internal class EndTimeSelectListener(private val clickListener: EndTimeClickListener) : TimePickerView.OnTimeSelectListener{
    override fun onTimeSelect(date: Date, v: View?) {
        // Reaches the fragment through the click listener that built the picker.
        val time = clickListener.fragment.getTime(date)
        clickListener.fragment.view!!.findViewById<TextView>(R.id.tv_end_time).text = time
    }

}
