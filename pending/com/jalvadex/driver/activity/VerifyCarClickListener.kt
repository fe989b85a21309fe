/*
 * Shows a bottom sheet with camera, gallery and cancel options for the vehicle photo. A new sheet
 * is built on each click. The gallery option hands control back to AddDriverActivity with
 * VERIFY_CAR_CHOICE, and the camera option is passed to CameraClickListener.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView

import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.BaseBottomView

/**
 * Description :车辆照监听
 **/
class VerifyCarClickListener(private val activity: AddDriverActivity) : View.OnClickListener{

    override fun onClick(v: View?) {
        val bottomView = BaseBottomView(activity.context, R.layout.verfy_id_front)
        val ivHint = bottomView.findViewById<ImageView>(R.id.iv_hint)
        ivHint.setImageResource(R.drawable.verify_car)
        val tvCamera = bottomView.findViewById<View>(R.id.tv_camera)
        // CameraClickListener receives both this listener and the sheet. The gallery and cancel
        // buttons below close the sheet inline instead.
        tvCamera.setOnClickListener(CameraClickListener(this,bottomView))
        val tvPhoto = bottomView.findViewById<View>(R.id.tv_photo)
        tvPhoto.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bottomView.dismiss()
                activity.choicePhoto(activity.VERIFY_CAR_CHOICE)
            }
        })
        val tvCancel = bottomView.findViewById<View>(R.id.tv_cancel)
        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bottomView.dismiss()
            }
        })
        bottomView.setCancelable(true)
        bottomView.show()
    }
}
