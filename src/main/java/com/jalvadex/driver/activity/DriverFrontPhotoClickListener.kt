/*
 * On a click, starts PhotoActivity from the given activity with the bean's getImageTypeDriver_f()
 * value as the "url" extra.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.DriverListBean

class DriverFrontPhotoClickListener(private val activity: ChangeDriverLockActivity, private val responseBean: DriverListBean.ResponseBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If getImageTypeDriver_f() returns null, the !! below throws a NullPointerException and
        // PhotoActivity is not started.
        val intent = Intent(activity.getContext(), PhotoActivity::class.java)
                .putExtra("url", responseBean.getImageTypeDriver_f()!!)
        activity.startActivity(intent)
    }

}
