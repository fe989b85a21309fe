/*
 * Passes the clicked row's bean to isSignOrNot on the adapter's fragment. onClick wraps itself,
 * the view and a join point in AjcClosure1 for the AspectDoubleClick around-advice.
 * onClickAroundBody0 runs only when that advice proceeds. The companion builds the shared static
 * join-point part once, at class load.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailFragmentBean.ResponseBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `OrderDetailFragment$OrderAdapter$onBindViewHolder$20`(private val adapter: OrderDetailFragment.OrderAdapter, private val data: Ref.ObjectRef<*>) : View.OnClickListener {
    companion object {
        private var joinPoint: JoinPoint.StaticPart? = null
        @JvmStatic
        internal fun onClickAroundBody0(listener: `OrderDetailFragment$OrderAdapter$onBindViewHolder$20`, it: View, joinPoint: JoinPoint) {
            // The bean is read from the ref at click time. A null or non-ResponseBean element
            // makes the cast throw before the fragment is called.
            listener.adapter.fragment.isSignOrNot((listener.data.element as ResponseBean))
        }

        init {
            val factory = Factory("OrderDetailFragment.kt", `OrderDetailFragment$OrderAdapter$onBindViewHolder$20`::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$20", "android.view.View", "it", "", "void"), 2303)
        }
    }

    // The click body runs only through the double-click guard aspect
    override fun onClick(it: View) {
        AspectDoubleClick.aspectOf().onClickListener(`OrderDetailFragment$OrderAdapter$onBindViewHolder$20$AjcClosure1`(arrayOf(this, it, Factory.makeJP(joinPoint, this, this, it))).linkClosureAndJoinPoint(69648))
    }
}
