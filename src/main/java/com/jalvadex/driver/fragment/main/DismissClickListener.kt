/*
 * Dismisses the order bottom sheet and clears OrderDetailFragment.callOnclick, with the click
 * passing through AspectDoubleClick first. The companion's init fills the lateinit staticPart when
 * the class loads, so it is set before any onClick. Each click gets a fresh join point and closure
 * whose state holds the listener, view and point.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * bottomView is a star-projected Ref, so its element is cast to BaseBottomView only at dismiss
 * time. A non-sheet value fails there.
 */
class DismissClickListener(private var bottomView: Ref.ObjectRef<*>) : View.OnClickListener {
    companion object {

        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("OrderDetailFragment.kt", DismissClickListener::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$5\$3", "android.view.View", "it", "", "void"), 1273)
        }

        internal fun onClickAroundBody0(listener: DismissClickListener, it: View, joinPoint: JoinPoint) {
            // The flag is cleared before dismiss, so it is already false even if the cast below
            // throws.
            OrderDetailFragment.callOnclick = false
            (listener.bottomView.element as BaseBottomView).dismiss()
        }
    }

    override fun onClick(v: View) {
        // The click runs through the double-click guard aspect
        val joinPoint = Factory.makeJP(staticPart, this, this, v)
        AspectDoubleClick.aspectOf().onClickListener(
                DismissClickListenerAjcClosure1(arrayOf<Any>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
