/*
 * Dismisses a BaseBottomView when a view is clicked, sending each click through AspectDoubleClick
 * instead of dismissing directly. onClick combines the shared static part, this listener and the
 * clicked view into a join point and wraps them in a DismissClickClosure. The dismiss in
 * onClickAroundBody0 runs only if the aspect proceeds and calls the closure.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * The bottom view is held through an ObjectRef, so it may be assigned after this listener is
 * created.
 */
internal class DismissClickListener(private val bottomView: Ref.ObjectRef<BaseBottomView?>) :
    View.OnClickListener {
    // For a caller that holds the bottom view itself.
    constructor(view: BaseBottomView) : this(Ref.ObjectRef<BaseBottomView?>().apply { element = view })

    // Routes the click through the double-click aspect, which runs the body via the closure.
    override fun onClick(it: View) {
        // The listener is both this and target, and the clicked view is the single argument.
        val point = Factory.makeJP(clickPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            DismissClickClosure(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Built once when the companion is initialized and shared by every listener, so each click
         * only creates its own join point.
         */
        private val clickPart: JoinPoint.StaticPart

        init {
            val factory = Factory("CancelOrderDetailActivity.kt", DismissClickListener::class.java)
            clickPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.CancelOrderDetailActivity\$getInfo\$1\$onSuccess\$12\$1\$onSuccess\$1",
                    "android.view.View", "it", "", "void"
                ),
                721
            )
        }

        fun onClickAroundBody0(listener: DismissClickListener, it: View, point: JoinPoint) {
            with(listener) {
                // The !! throws NullPointerException if element is still null when the click
                // arrives.
                bottomView.element!!.dismiss()
            }
        }
    }
}
