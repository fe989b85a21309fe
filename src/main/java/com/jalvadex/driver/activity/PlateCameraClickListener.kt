/*
 * Closes the plate verification sheet and opens the certificate camera when the sheet's camera
 * button is clicked. As in the sibling listeners, onClick puts the listener, the view and a join
 * point into a closure for the double-click aspect, which may run onClickAroundBody0. The listener
 * keeps the PlateVerifyClickListener that built the sheet, which gives it the activity and the
 * holder of the shared sheet.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

import win.smartown.android.library.certificateCamera.CameraActivity

internal class PlateCameraClickListener(val listener : PlateVerifyClickListener, val bottomView: Ref.ObjectRef<*>) : View.OnClickListener {

    // The click is routed through the double-click aspect, which decides whether the body runs.
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(PlateCameraClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("AddXsActivity.kt", PlateCameraClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddXsActivity\$setClick\$7\$1",
                    "android.view.View", "it", "", "void"), 788)
        }

        /**
         * The element cast throws if the holder is empty or holds another type. The sheet is
         * dismissed before the camera is opened.
         */
        fun onClickAroundBody0(cameraListener: PlateCameraClickListener, it: View, point: JoinPoint) {
            (cameraListener.bottomView.element as BaseBottomView).dismiss()
            // The activity is passed both as the launching context and as the owner of the
            // VERIFY_CAR_PEOPLE value, together with a fixed label string.
            CameraActivity.openCertificateCamera(
                cameraListener.listener.activity,
                cameraListener.listener.activity.VERIFY_CAR_PEOPLE,
                "车头照"
            )
        }
    }

}
