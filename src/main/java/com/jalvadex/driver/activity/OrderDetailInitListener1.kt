/*
 * Click listener for OrderDetailActivity whose actual work, finishing the activity, lives in
 * onClick_aroundBody0. onClick packs this listener, the view and a join point into an
 * OrderDetailInitListener1AjcClosure1 and passes it to the AspectDoubleClick advice.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class OrderDetailInitListener1 constructor(private val activity: OrderDetailActivity): View.OnClickListener {

    // The click is routed through the double-click aspect, which decides whether the handler runs.
    override fun onClick(it: View?) {
        // Builds a per-click join point from the static part tjp, with this listener as both this
        // and target and the clicked view as the argument.
        val point = Factory.makeJP(tjp, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val args = arrayOf<Any?>(this, it, point)
        click.onClickListener(OrderDetailInitListener1AjcClosure1(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val tjp: JoinPoint.StaticPart

        init {
            val factory = Factory("OrderDetailActivity.kt", OrderDetailInitListener1::class.java)
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.OrderDetailActivity\$init\$1", "android.view.View", "it", "", "void"), 73)
        }

        @JvmStatic
        internal fun onClick_aroundBody0(listener: OrderDetailInitListener1,
            it: View?,
            join: JoinPoint) {
            listener.activity.finish()
        }
    }
}
