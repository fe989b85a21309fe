/*
 * On click, starts PhotoActivity and passes the bean's drivingLicenceImg value as the "url" extra.
 * The value is read from the bean supplied at construction each time the view is tapped.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.jalvadex.driver.bean.InfoBean

class DrivingLicenceImageClickListener(
    private val activity: AddDriverLicenseActivity,
    private val drivingLicenceInfo: InfoBean.ResponseBean.DrivingLicenceInfoBean
) : View.OnClickListener {
    override fun onClick(it: View) {
        activity.startActivity(
            Intent(activity.context, PhotoActivity::class.java).putExtra(
                "url",
                drivingLicenceInfo.drivingLicenceImg
            )
        )
    }
}
