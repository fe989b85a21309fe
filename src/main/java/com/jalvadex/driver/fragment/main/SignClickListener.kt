/*
 * Sends the clicked order's response bean to the adapter's fragment through isSignOrNot, after the
 * AspectDoubleClick aspect decides whether the click proceeds. onClick wraps this listener, the
 * view and a join point built from the companion's static part into a
 * SignClickListenerAjcClosure1. That closure's run calls onClickAroundBody0.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailFragmentBean

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class SignClickListener(private var outer: OrderDetailFragment.OrderAdapter, private var data: Ref.ObjectRef<*>) : View.OnClickListener {

    companion object {
        /**
         * Initialized by preClinit when the companion loads.
         */
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("OrderDetailFragment.kt", SignClickListener::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$4", "android.view.View", "it", "", "void"), 956)
        }

        internal fun onClickAroundBody0(listener: SignClickListener, it: View, joinPoint: JoinPoint) {
            // data.element must hold an OrderDetailFragmentBean.ResponseBean; any other value
            // makes the cast throw before isSignOrNot runs.
            listener.outer.fragment.isSignOrNot(listener.data.element as OrderDetailFragmentBean.ResponseBean)
        }
    }

    override fun onClick(v: View) {
        // The click runs through the double-click guard aspect
        val joinPoint = Factory.makeJP(staticPart, this, this, v)
        AspectDoubleClick.aspectOf().onClickListener(
                SignClickListenerAjcClosure1(arrayOf<Any>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
