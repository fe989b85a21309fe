/*
 * Click listener that starts PhotoActivity and passes the response bean's imageTypeQc value as the
 * "url" extra.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.DriverListBean

internal class ChangeDriverLockActivityGetInfo1OnSuccess6 (private val getInfo: ChangeDriverLockActivityGetInfo1, private val responseBean: DriverListBean.ResponseBean): View.OnClickListener {
    override fun onClick(view: View?) {
        // The !! assertion throws NullPointerException on click if imageTypeQc is null, and then
        // no activity starts.
        getInfo.activity.startActivity(Intent(this.getInfo.activity.context, PhotoActivity::class.java)
            .putExtra("url", responseBean.imageTypeQc!!))
    }
}
