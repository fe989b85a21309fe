/*
 * Dismisses the plate verification sheet when its cancel button is clicked, if the double-click
 * aspect lets the click through. onClick builds a join point from the static part created once in
 * the companion init. It wraps that join point, the listener and the view in a closure, and the
 * closure's run calls onClickAroundBody0.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PlateCancelClickListener(val bottomView : Ref.ObjectRef<*>) : View.OnClickListener {

    // The click is routed through the double-click aspect, which decides whether the body runs.
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(PlateCancelClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("AddXsActivity.kt", PlateCancelClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddXsActivity\$setClick\$7\$3",
                    "android.view.View", "it", "", "void"), 797)
        }

        /**
         * Closes the sheet that PlateVerifyClickListener stored in the shared holder. The cast
         * throws if the element is null or is not a BaseBottomView.
         */
        fun onClickAroundBody0(listener: PlateCancelClickListener, it: View, point: JoinPoint) {
            (listener.bottomView.element as BaseBottomView).dismiss()
        }
    }

}
