/*
 * Dismisses a bottom view on click, with the dismissal routed through the AspectDoubleClick
 * aspect. onClick builds a join point, wraps the listener, view and point in a closure and hands
 * it to the aspect, which decides whether onClickBody runs.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * bottomView is read on each click, so it can be filled after this listener is attached. It must
 * hold a BaseBottomView by the time of the click.
 */
class DismissBottomViewClickListener(private val bottomView: Ref.ObjectRef<*>) : View.OnClickListener {

    // The click body runs through the double-click guard aspect
    override fun onClick(it: View?) {
        // The array order must match DismissBottomViewClickListenerAjcClosure1.run: listener,
        // view, join point.
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            DismissBottomViewClickListenerAjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * This is built once when the class loads, so every click reuses the same static
         * description of onClick.
         */
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            // The file name given here only labels the join point's source location.
            val factory = Factory("OrderDetailActivity.kt", DismissBottomViewClickListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.activity.DismissBottomViewClickListener",
                    "android.view.View", "it", "", "void"
                ),
                1866
            )
        }

        /**
         * It is static so the closure can call it without an instance. It is the real click body
         * and performs the dismissal.
         */
        @JvmStatic
        internal fun onClickBody(listener: DismissBottomViewClickListener, it: View?, point: JoinPoint) {
            (listener.bottomView.element as BaseBottomView).dismiss()
        }
    }

}
