/*
 * Starts a phone call through PhoneUtils using tv_phone's text, which is read at click time so the
 * latest bound number is used.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.utils.PhoneUtils

class PhoneClickListener(private val activity: GoodsDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        PhoneUtils.CallPhone(activity.context, activity.findViewById<TextView>(R.id.tv_phone).text.toString())
    }
}
