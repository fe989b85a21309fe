/*
 * Closes the sheet when its close button is tapped. onClick wraps the tap, the listener and a join
 * point in a closure and passes the closure to AspectDoubleClick. If that advice proceeds,
 * onClick_aroundBody0 calls performClick, which dismisses the dialog held in the shared Ref.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * bottomView is the holder that `AddDriverActivity$init$2` filled before it built this listener.
 */
internal class `AddDriverActivity$init$2$3`(private val bottomView: Ref.ObjectRef<BaseBottomView>) : View.OnClickListener {

    companion object {
        /**
         * Built once at class load and reused for every join point this listener creates.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        @JvmStatic
        fun onClick_aroundBody0(
            recipient: `AddDriverActivity$init$2$3`,
            view: View,
            joinPoint: JoinPoint
        ) {
            recipient.performClick(view, joinPoint)
        }

        private fun initStaticPart() {
            val factory = Factory("AddDriverActivity.kt", `AddDriverActivity$init$2$3`::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.activity.AddDriverActivity\$init\$2\$3",
                    "android.view.View",
                    "it",
                    "",
                    "void",
                ),
                135
            )
        }
    }

    /**
     * The closure casts these slots by position, so they must stay in the order listener, view,
     * join point.
     */
    override fun onClick(view: View) {
        // The click runs through the double-click guard aspect.
        AspectDoubleClick.aspectOf().onClickListener(`AddDriverActivity$init$2$3$AjcClosure1`(
            arrayOf(
                this,
                view,
                Factory.makeJP(staticPart, this, this, view)
            )
        ).linkClosureAndJoinPoint(69648))
    }

    private fun performClick(view: View, joinPoint: JoinPoint) {
        // element is read at click time, so this dismisses whatever sheet the opener stored in the
        // holder.
        bottomView.element.dismiss()
    }
}
