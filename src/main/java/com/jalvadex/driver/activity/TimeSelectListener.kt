/*
 * Shows the date picked in the time picker in the tv_first_get text view, formatted by
 * AddDriverActivity.getTime.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.fenlelor.ntocc.R

import java.util.Date

/**
 * Description :初次领证时间监听
 **/
class TimeSelectListener(private val activity: AddDriverActivity) : TimePickerView.OnTimeSelectListener{

    override fun onTimeSelect(date: Date, v: View?) {
        var time = activity.getTime(date)
        val tvFirstGet = activity.findViewById<TextView>(R.id.tv_first_get)
        tvFirstGet.text = time
    }
}
