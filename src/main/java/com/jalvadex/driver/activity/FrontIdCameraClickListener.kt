/*
 * Handles the camera option on the front-ID bottom sheet. A click passes through the double-click
 * aspect. If it goes ahead, onClickAroundBody0 dismisses the shared sheet and opens the
 * certificate camera on PersonRegActivity, which it reaches through the parent
 * FrontIdBottomClickListener.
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
 * bottomView is the same Ref that FrontIdBottomClickListener filled and handed to its photo and
 * cancel listeners as well.
 */
class FrontIdCameraClickListener(private val outer: FrontIdBottomClickListener, private val bottomView: Ref.ObjectRef<Any>) : View.OnClickListener {
    override fun onClick(view: View) {
        // The double-click aspect decides whether onClickAroundBody0 runs
        val point = Factory.makeJP(tjp0, this, this, view)
        // The argument order must match the state indexes that
        // FrontIdCameraClickListenerAjcClosure1.run casts.
        AspectDoubleClick.aspectOf().onClickListener(FrontIdCameraClickListenerAjcClosure1(arrayOf<Any>(this, view, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val tjp0: JoinPoint.StaticPart

        init {
            val factory = Factory("PersonRegActivity.kt", FrontIdCameraClickListener::class.java)
            tjp0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.PersonRegActivity\$init\$3\$1",
                    "android.view.View", "it", "", "void"), 113)
        }

        @JvmStatic
        fun onClickAroundBody0(listener: FrontIdCameraClickListener, view: View, point: JoinPoint) {
            (listener.bottomView.element as BaseBottomView).dismiss()
            // The sheet is dismissed before the camera opens. PersonRegActivity is cast to
            // Activity and supplies the IDCARD_FROUNT value, together with a fixed title string.
            CameraActivity.openCertificateCamera(listener.outer.outer as Activity, listener.outer.outer.IDCARD_FROUNT, "身份证正面")
        }
    }
}
