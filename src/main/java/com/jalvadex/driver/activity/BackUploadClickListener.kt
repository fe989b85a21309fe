/*
 * Opens the back-side bottom sheet for the driver license when its view is clicked. Each click
 * builds a fresh BaseBottomView from verfy_id_front and sets license_back as the hint image. It
 * wires the camera, gallery and cancel buttons to listeners that share this sheet and reach the
 * activity through this object.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.BaseBottomView

class BackUploadClickListener : View.OnClickListener{
    var activity : AddDriverLicenseActivity? = null
    constructor(add: AddDriverLicenseActivity) : super() {
        activity = add
    }
    override fun onClick(it: View?) {
        // The activity must be non-null here, or the !! throws before any sheet is built.
        val bottomView = BaseBottomView(activity!!.context, R.layout.verfy_id_front);
        val hintImg = bottomView.findViewById<ImageView>(R.id.iv_hint) as ImageView;
        hintImg.setImageResource(R.drawable.license_back)
        val cameraBtn = bottomView.findViewById<View>(R.id.tv_camera)
        cameraBtn.setOnClickListener(BackCameraClickListener(this,bottomView))
        val photoBtn = bottomView.findViewById<View>(R.id.tv_photo)
        photoBtn.setOnClickListener(BackPhotoClickListener(this,bottomView))
        val cancelBtn = bottomView.findViewById<View>(R.id.tv_cancel)
        cancelBtn.setOnClickListener(BackCancelClickListener(bottomView))
        bottomView.setCancelable(true);
        bottomView.show();
    }

}
