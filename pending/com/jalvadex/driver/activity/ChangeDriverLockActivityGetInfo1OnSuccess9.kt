/*
 * Click listener that starts PhotoActivity and passes the response bean's imageTypeIdCardFront
 * value as the "url" extra.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.DriverListBean

internal class ChangeDriverLockActivityGetInfo1OnSuccess9 (private val getInfo: ChangeDriverLockActivityGetInfo1, private val responseBean: DriverListBean.ResponseBean): View.OnClickListener{
    override fun onClick(view: View?) {
        // No !! assertion is applied here, so the value is put into the intent without any null
        // check.
        getInfo.activity.startActivity(Intent(this.getInfo.activity.context, PhotoActivity::class.java)
            .putExtra("url", responseBean.imageTypeIdCardFront))
    }
}
