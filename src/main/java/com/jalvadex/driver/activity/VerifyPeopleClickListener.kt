/*
 * Shows a bottom sheet that lets the user take this photo with the certificate camera, pick it
 * from the gallery, or cancel. Each click builds a new sheet from the same layout and hint image
 * as the vehicle-photo listener. Both photo options close the sheet first and then hand off to
 * AddDriverActivity.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.ImageView

import com.fenlelor.ntocc.R
import com.jalvadex.driver.utils.BaseBottomView

import win.smartown.android.library.certificateCamera.CameraActivity

/**
 * Description :人车合照监听
 **/
class VerifyPeopleClickListener(private val activity: AddDriverActivity) : View.OnClickListener {


    override fun onClick(v: View?) {
        val bottomView = BaseBottomView(activity.context, R.layout.verfy_id_front)
        val ivHint = bottomView.findViewById<ImageView>(R.id.iv_hint)
        ivHint.setImageResource(R.drawable.verify_car)
        val tvCamera = bottomView.findViewById<View>(R.id.tv_camera)
        tvCamera.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bottomView.dismiss()
                // The camera is opened with VERIFY_CAR_PEOPLE, while the gallery path below passes
                // VERIFY_CAR_PEOPLE_CHOICE, so the two sources reach the activity with different
                // constants.
                CameraActivity.openCertificateCamera(activity, activity.VERIFY_CAR_PEOPLE, "车头照")
            }
        })
        val tvPhoto = bottomView.findViewById<View>(R.id.tv_photo)
        tvPhoto.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bottomView.dismiss()
                activity.choicePhoto(activity.VERIFY_CAR_PEOPLE_CHOICE)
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
