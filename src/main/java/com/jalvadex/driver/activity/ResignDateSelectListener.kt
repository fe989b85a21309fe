/*
 * Receives the date confirmed in the resign picker and formats it with the owner's activity
 * getTime. It then shows the text in the tv_resign TextView.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R

import java.util.Date

class ResignDateSelectListener internal constructor(private val owner: ResignDateClickListener) : TimePickerView.OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View?) {

        val str = owner.activity.getTime(date)
        (owner.activity.findViewById<View>(R.id.tv_resign) as TextView).text = str
    }
}
