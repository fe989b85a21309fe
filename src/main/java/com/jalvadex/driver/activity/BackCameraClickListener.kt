/*
 * Handles the camera button of the back-side bottom sheet. It closes the sheet, then opens the
 * certificate camera on the owning AddDriverLicenseActivity with LICIENSE_FROUNT_F and a title
 * string.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.jalvadex.driver.utils.BaseBottomView
import win.smartown.android.library.certificateCamera.CameraActivity

class BackCameraClickListener : View.OnClickListener{
    /**
     * This is the upload listener that built the sheet, and the activity is reached through it.
     */
    private var outer : BackUploadClickListener? = null;
    private var bottomView : BaseBottomView? =null;
    constructor(activity: BackUploadClickListener,dialog: BaseBottomView) : super() {
        outer = activity;
        bottomView = dialog;
    }
    override fun onClick(it: View?) {
        bottomView!!.dismiss();
        CameraActivity.openCertificateCamera(outer!!.activity, outer!!.activity!!.LICIENSE_FROUNT_F, "驾驶证副页");

    }

}
