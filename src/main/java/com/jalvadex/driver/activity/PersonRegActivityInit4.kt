/*
 * Opens a bottom sheet for supplying the back of the ID card. The user can shoot it with the
 * certificate camera or pick an existing photo, each passing its own request code (IDCARD_BACK or
 * IDCARD_BACK_CHOICE) so the results can be told apart. Every option closes the sheet.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.BaseBottomView
import win.smartown.android.library.certificateCamera.CameraActivity

class PersonRegActivityInit4(private val activity: PersonRegActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val bottomView = BaseBottomView(activity.context, R.layout.verfy_id_back)
        bottomView.findViewById<View>(R.id.tv_camera).setOnClickListener {
            CameraActivity.openCertificateCamera(activity, activity.IDCARD_BACK, "身份证反面")
            bottomView.dismiss()
        }
        bottomView.findViewById<View>(R.id.tv_photo).setOnClickListener {
            activity.choicePhoto(activity.IDCARD_BACK_CHOICE)
            bottomView.dismiss()
        }
        bottomView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            bottomView.dismiss()
        }
        bottomView.setCancelable(true)
        bottomView.show()
    }
}
