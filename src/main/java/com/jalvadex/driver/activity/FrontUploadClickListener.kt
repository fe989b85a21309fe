/*
 * Opens the front-side bottom sheet for the driver license when its view is clicked. Each click
 * builds a new BaseBottomView from verfy_id_front and shows license_front as the hint. Camera is
 * handled inline, while gallery and cancel go to listeners that receive this same sheet.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.BaseBottomView
import win.smartown.android.library.certificateCamera.CameraActivity

class FrontUploadClickListener : View.OnClickListener{
    var activity : AddDriverLicenseActivity? = null
    constructor(add: AddDriverLicenseActivity) : super() {
        activity = add
    }
    override fun onClick(it: View?) {
        val bottomView = BaseBottomView(activity!!.context, R.layout.verfy_id_front);
        val hintImg = bottomView.findViewById<ImageView>(R.id.iv_hint) as ImageView;
        hintImg.setImageResource(R.drawable.license_front)
        val cameraBtn = bottomView.findViewById<View>(R.id.tv_camera)
        // This is the inline counterpart of BackCameraClickListener: it dismisses the sheet first,
        // then opens the certificate camera with LICIENSE_FROUNT and a title string.
        cameraBtn.setOnClickListener({
            bottomView.dismiss();
            CameraActivity.openCertificateCamera(activity, activity!!.LICIENSE_FROUNT, "驾驶证正页");
        })
        val photoBtn = bottomView.findViewById<View>(R.id.tv_photo)
        photoBtn.setOnClickListener(FrontPhotoClickListener(this,bottomView))
        val cancelBtn = bottomView.findViewById<View>(R.id.tv_cancel)
        cancelBtn.setOnClickListener(FrontCancelClickListener(bottomView))
        bottomView.setCancelable(true);
        bottomView.show();
    }

}
