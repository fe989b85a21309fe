/*
 * A click opens PhotoActivity and passes the bean's imageTypeDriver_f as the "url" extra, built on
 * the callback activity's context.
 */
package com.fenlelor.ntocc.activity

import android.content.Context
import android.content.Intent
import android.view.View

import com.fenlelor.ntocc.bean.DriverListBean

internal class PhotoClickListener5(private val callback: GetInfoCallback, private val responseBean: DriverListBean.ResponseBean) : View.OnClickListener {
    override fun onClick(view: View) {
        // A null imageTypeDriver_f throws at the !!, so nothing is started.
        callback.activity.startActivity(
            Intent(callback.activity.getContext() as Context, PhotoActivity::class.java).putExtra
                ("url",responseBean.imageTypeDriver_f!!))
    }
}
