/*
 * On click, starts PhotoActivity and passes the bean's drivingLicenceImg_f value as the "url"
 * extra. The image shown therefore always comes from the bean given when this listener was
 * created.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.InfoBean

class DrivingLicenceImageFClickListener(
    private val activity: AddDriverLicenseActivity,
    private val drivingLicenceInfo: InfoBean.ResponseBean.DrivingLicenceInfoBean
) : View.OnClickListener {
    override fun onClick(it: View) {
        activity.startActivity(
            Intent(activity.context, PhotoActivity::class.java).putExtra(
                "url",
                drivingLicenceInfo.drivingLicenceImg_f
            )
        )
    }
}
