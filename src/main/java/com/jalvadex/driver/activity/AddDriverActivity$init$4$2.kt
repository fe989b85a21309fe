/*
 * Handles a photo button whose parent is AddDriverActivityInit4. The tap is wrapped with its join
 * point in a closure and passed to AspectDoubleClick. If the advice proceeds, the closure reaches
 * performClick through onClick_aroundBody0. performClick dismisses the shared sheet and calls the
 * activity's choicePhoto with IDCARD_FROUNT_CHOICE.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * bottomView was filled by the parent before this listener was built, so element refers to the
 * open sheet.
 */
internal class `AddDriverActivity$init$4$2`(
    private val parent: AddDriverActivityInit4,
    private val bottomView: Ref.ObjectRef<BaseBottomView>
) : View.OnClickListener {

    companion object {
        /**
         * The companion's init sets this at class load, and every click reuses it.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        @JvmStatic
        fun onClick_aroundBody0(
            recipient: `AddDriverActivity$init$4$2`,
            view: View,
            joinPoint: JoinPoint
        ) {
            recipient.performClick(view, joinPoint)
        }

        private fun initStaticPart() {
            val factory = Factory(
                "AddDriverActivity.kt",
                `AddDriverActivity$init$4$2`::class.java)
            staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.activity.AddDriverActivity\$init\$4\$2",
                    "android.view.View",
                    "it",
                    "",
                    "void",
                ),
                175
            )
        }
    }

    /**
     * The closure casts the slots in the order listener, view, join point, so the array must match
     * that order.
     */
    override fun onClick(view: View) {
        // The click runs through the double-click guard aspect.
        AspectDoubleClick.aspectOf().onClickListener(`AddDriverActivity$init$4$2$AjcClosure1`(
            arrayOf(
                this,
                view,
                Factory.makeJP(staticPart, this, this, view)
            )
        ).linkClosureAndJoinPoint(69648))
    }

    private fun performClick(view: View, joinPoint: JoinPoint) {
        // The sheet is dismissed first, so it is closed before choicePhoto is asked to run.
        bottomView.element.dismiss()
        parent.activity.choicePhoto(parent.activity
            .IDCARD_FROUNT_CHOICE)
    }
}
