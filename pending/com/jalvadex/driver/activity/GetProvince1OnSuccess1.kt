/*
 * When the alert view is dismissed, it prints the activity's parentPosition, childPosition,
 * startName and endName to standard output, then shows startName in tv_type and endName in
 * tv_status, both reached through callback.activity.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.alertview.OnDismissListener
import com.fenlelor.ntocc.R

internal class GetProvince1OnSuccess1(private val callback: GetProvince1) : OnDismissListener {

    override fun onDismiss(`object`: Any?) {

        System.out.println(callback.activity.parentPosition)
        System.out.println(callback.activity.childPosition)
        System.out.println(callback.activity.startName)
        System.out.println(callback.activity.endName)
        (callback.activity.findViewById<View>(R.id.tv_type) as TextView).text = callback.activity.startName
        (callback.activity.findViewById<View>(R.id.tv_status) as TextView).text = callback.activity.endName
    }
}
