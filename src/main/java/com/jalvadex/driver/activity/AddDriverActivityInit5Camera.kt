/*
 * Handles a tap on the sheet's camera button. It dismisses the sheet in the shared holder, then
 * opens the certificate camera for the activity owned by the AddDriverActivityInit5 parent.
 * onClick builds an AspectJ join point and passes a closure to the double-click aspect, which
 * calls onClick_aroundBody0 through AddDriverActivityInit5CameraAjcClosure1 if it proceeds.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

import win.smartown.android.library.certificateCamera.CameraActivity

class AddDriverActivityInit5Camera constructor(private val parent: AddDriverActivityInit5, private val bottomView: Ref.ObjectRef<*>) : View.OnClickListener {
    companion object {
        @JvmStatic
        private var ajcTjp0: JoinPoint.StaticPart? = null

        init {
            ajcPreClinit()
        }

        @JvmStatic
        private fun ajcPreClinit() {
            val factory = Factory("AddDriverActivity.kt", AddDriverActivityInit5Camera::class.java)
            ajcTjp0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick",
                    "com.jalvadex.driver.activity.AddDriverActivity\$init\$5\$1", "android.view.View", "it", "",
                    "void"), 192)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: AddDriverActivityInit5Camera, it: View?, point: JoinPoint) {
            (listener.bottomView.element as BaseBottomView).dismiss()
            // The activity's IDCARD_Z value and a fixed title string are passed to
            // openCertificateCamera as they are; the sheet has already been dismissed by then.
            CameraActivity.openCertificateCamera(listener.parent.activity, listener.parent.activity.IDCARD_Z,
                "\u884c\u9a76\u8bc1\u526f\u9875")
        }

        @JvmStatic
        private fun rethrow(thrown: Throwable): RuntimeException {
            throw thrown
        }
    }

    override fun onClick(it: View?) {
        try {
            val point: JoinPoint = Factory.makeJP(ajcTjp0, this, this, it)
            // The click body runs through the double-click guard aspect
            val click = AspectDoubleClick.aspectOf()
            val os = arrayOf<Any?>(this, it, point)
            click.onClickListener(AddDriverActivityInit5CameraAjcClosure1(os).linkClosureAndJoinPoint(69648))
        } catch (thrown: Throwable) {
            throw AddDriverActivityInit5Camera.Companion.rethrow(thrown)
        }

    }
}
