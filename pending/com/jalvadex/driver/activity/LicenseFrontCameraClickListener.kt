/*
 * Handles a tap on the camera entry of the licence front-photo bottom sheet. onClick wraps the
 * listener, the view and a fresh join point, in that order, in
 * LicenseFrontCameraClickListenerAjcClosure1 and passes it to
 * AspectDoubleClick.aspectOf().onClickListener. The closure's run then calls onClickAroundBody0,
 * which does the actual work. The static join-point part is built once, when the companion
 * initialises.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import win.smartown.android.library.certificateCamera.CameraActivity

/**
 * 驾驶证主页调用摄像头
 */
class LicenseFrontCameraClickListener internal constructor(private val owner: LicenseOptionsClickListener, private val bottomView: Ref.ObjectRef<BaseBottomView>) :
    View.OnClickListener {
    companion object { private var onClickJoinPoint: JoinPoint.StaticPart? = null
     init {  preClinit()  }
    private fun preClinit() {
        val factory = Factory("AddDriverActivity.kt", LicenseFrontCameraClickListener::class.java)
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11","onClick","com.jalvadex.driver.activity.AddDriverActivity\$init\$2\$1","android.view.View","it","","void"),125) }
    /**
     * Dismisses the shared sheet before opening the certificate camera with the LICIENSE_FROUNT
     * request value; element must already hold the sheet, or the !! throws.
     */
    fun onClickAroundBody0(listener: LicenseFrontCameraClickListener,`it`: View?,point: JoinPoint){listener.bottomView.element!!.dismiss()
        CameraActivity.openCertificateCamera(
            listener.owner.activity as Activity,
            listener.owner.activity.LICIENSE_FROUNT,
            "驾驶证主页"
        )
    }
}

override fun onClick(`it`: View?) {
    val makeJP = Factory.makeJP(onClickJoinPoint, this, this, it)
    AspectDoubleClick.aspectOf().onClickListener(
        LicenseFrontCameraClickListenerAjcClosure1(arrayOf(this, it, makeJP)).linkClosureAndJoinPoint(69648)
    )}}
