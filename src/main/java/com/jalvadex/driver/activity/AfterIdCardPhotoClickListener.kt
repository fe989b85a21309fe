/*
 * Handles a click by starting PhotoActivity with the bean's getImageTypeIdCardAfter() value as the
 * "url" extra, launched from the ChangeDriverLockActivity it was built with.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.DriverListBean

class AfterIdCardPhotoClickListener(private val activity: ChangeDriverLockActivity, private val responseBean: DriverListBean.ResponseBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity.getContext(), PhotoActivity::class.java)
                .putExtra("url", responseBean.getImageTypeIdCardAfter())
        activity.startActivity(intent)
    }

}
