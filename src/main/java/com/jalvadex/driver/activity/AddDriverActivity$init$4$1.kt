/*
 * Handles a camera button whose parent is AddDriverActivityInit4. A tap goes to AspectDoubleClick
 * as a closure holding the listener, the view and a join point. If the advice proceeds,
 * onClick_aroundBody0 calls performClick. performClick dismisses the shared sheet and opens the
 * certificate camera for the parent's activity, passing IDCARD_FROUNT and a fixed label string.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

import win.smartown.android.library.certificateCamera.CameraActivity

/**
 * parent gives access to the activity and IDCARD_FROUNT. bottomView is the shared holder for the
 * sheet this button sits on.
 */
internal class `AddDriverActivity$init$4$1`(
    private val parent: AddDriverActivityInit4,
    private val bottomView: Ref.ObjectRef<BaseBottomView>
) : View.OnClickListener {

    companion object {
        /**
         * Assigned once when the class loads, so every click's makeJP uses the same static
         * description.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        @JvmStatic
        fun onClick_aroundBody0(
            recipient: `AddDriverActivity$init$4$1`,
            view: View,
            joinPoint: JoinPoint
        ) {
            recipient.performClick(view, joinPoint)
        }

        private fun initStaticPart() {
            val factory = Factory(
                "AddDriverActivity.kt",
                `AddDriverActivity$init$4$1`::class.java)
            staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.activity.AddDriverActivity\$init\$4\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void",
                ),
                171
            )
        }
    }

    /**
     * The closure reads these slots back by position, so the order listener, view, join point must
     * not change.
     */
    override fun onClick(view: View) {
        // The click runs through the double-click guard aspect.
        AspectDoubleClick.aspectOf().onClickListener(`AddDriverActivity$init$4$1$AjcClosure1`(
            arrayOf(
                this,
                view,
                Factory.makeJP(staticPart, this, this, view)
            )
        ).linkClosureAndJoinPoint(69648))
    }

    private fun performClick(view: View, joinPoint: JoinPoint) {
        // The sheet is dismissed before the camera is opened, so it does not remain on screen
        // underneath.
        bottomView.element.dismiss()
        CameraActivity.openCertificateCamera(
            parent.activity,
            parent.activity.IDCARD_FROUNT, "行驶证主页")
    }
}
