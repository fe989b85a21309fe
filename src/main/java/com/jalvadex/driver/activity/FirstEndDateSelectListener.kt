/*
 * Callback for the picker opened by FirstEndDateClickListener. It formats the confirmed date with
 * the owner's activity getTime and shows it in the tv_first_end_date TextView.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R

import java.util.Date

class FirstEndDateSelectListener internal constructor(private val owner: FirstEndDateClickListener) : TimePickerView.OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View?) {

        val str = owner.activity.getTime(date)
        (owner.activity.findViewById<View>(R.id.tv_first_end_date) as TextView).text = str
    }
}
