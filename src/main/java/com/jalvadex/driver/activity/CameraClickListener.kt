/*
 * Closes the bottom sheet, then opens the certificate camera with the activity's IDCARD_FROUNT
 * request code and the title 行驶证主页 shown on screen.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.utils.BaseBottomView
import win.smartown.android.library.certificateCamera.CameraActivity

class CameraClickListener(private val activity: AddXsActivity, private val bottomView: BaseBottomView) : View.OnClickListener {
    override fun onClick(it: View?) {
        bottomView?.let { it.dismiss() }
        CameraActivity.openCertificateCamera(activity, activity.IDCARD_FROUNT, "行驶证主页")
    }
}
