/*
 * Handles the photo button on the sheet opened by `AddDriverActivity$init$3`. The tap is wrapped
 * with its join point in a closure and passed to AspectDoubleClick. If the advice proceeds,
 * onClick_aroundBody0 reaches performClick. performClick dismisses the shared sheet and calls the
 * activity's choicePhoto with LICIENSE_FROUNT_CHOICE_F.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * bottomView already points at the live sheet, because the parent assigned element before it built
 * this listener.
 */
internal class `AddDriverActivity$init$3$2`(
    private val parent: `AddDriverActivity$init$3`,
    private val bottomView: Ref.ObjectRef<BaseBottomView>
) : View.OnClickListener {

    companion object {
        /**
         * A static join point description, set when the class loads and shared by every click.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        @JvmStatic
        fun onClick_aroundBody0(
            recipient: `AddDriverActivity$init$3$2`,
            view: View,
            joinPoint: JoinPoint
        ) {
            recipient.performClick(view, joinPoint)
        }

        private fun initStaticPart() {
            val factory = Factory(
                "AddDriverActivity.kt",
                `AddDriverActivity$init$3$2`::class.java)
            staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.activity.AddDriverActivity\$init\$3\$2",
                    "android.view.View",
                    "it",
                    "",
                    "void",
                ),
                152
            )
        }
    }

    /**
     * The slot order (listener, view, join point) must match the casts in the closure's run.
     */
    override fun onClick(view: View) {
        // The click runs through the double-click guard aspect.
        AspectDoubleClick.aspectOf().onClickListener(
            `AddDriverActivity$init$3$2$AjcClosure1`(
                arrayOf(
                    this,
                    view,
                    Factory.makeJP(staticPart, this, this, view)
                )
            )
            .linkClosureAndJoinPoint(69648))
    }

    private fun performClick(view: View, joinPoint: JoinPoint) {
        // The sheet is dismissed first, so it is closed before choicePhoto does anything.
        bottomView.element.dismiss()
        parent.activity
            .choicePhoto(parent.activity.LICIENSE_FROUNT_CHOICE_F)
    }
}
