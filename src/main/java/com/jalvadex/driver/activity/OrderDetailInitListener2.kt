/*
 * Click listener for OrderDetailActivity whose handler body, onClick_aroundBody0, forwards the
 * click to the tv_sign view. onClick wraps this listener, the view and a fresh join point into an
 * OrderDetailInitListener2AjcClosure1 and hands it to AspectDoubleClick.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView

import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class OrderDetailInitListener2 constructor(private val activity: OrderDetailActivity): View.OnClickListener {

    // The click is routed through the double-click aspect, which decides whether the handler runs.
    override fun onClick(it: View?) {
        // Builds the per-click join point from the static part tjp, with this listener as both
        // this and target and the clicked view as the argument.
        val point = Factory.makeJP(tjp, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val args = arrayOf<Any?>(this, it, point)
        click.onClickListener(OrderDetailInitListener2AjcClosure1(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val tjp: JoinPoint.StaticPart

        init {
            val factory = Factory("OrderDetailActivity.kt", OrderDetailInitListener2::class.java)
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.OrderDetailActivity\$init\$2", "android.view.View", "it", "", "void"), 77)
        }

        @JvmStatic
        internal fun onClick_aroundBody0(listener: OrderDetailInitListener2,
            it: View?,
            join: JoinPoint) {
            // The outcome is whatever the OnClickListener on tv_sign does; callOnClick has no
            // effect if that view has no listener.
            listener.activity.findViewById<TextView>(R.id.tv_sign).callOnClick()
        }
    }
}
