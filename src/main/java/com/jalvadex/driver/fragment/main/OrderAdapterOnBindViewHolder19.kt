/*
 * On click, hands the row bean's consignorPhone and the adapter's context to PhoneUtils.CallPhone.
 * The click first passes through the AspectDoubleClick around-advice and AjcClosure1 before
 * onClickAroundBody0 runs. The companion builds the shared static join-point part once, at class
 * load, so it is already set before any onClick.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailFragmentBean.ResponseBean
import com.jalvadex.driver.utils.PhoneUtils
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `OrderDetailFragment$OrderAdapter$onBindViewHolder$19`(private val adapter: OrderDetailFragment.OrderAdapter, private val data: Ref.ObjectRef<*>) : View.OnClickListener {
    companion object {
        private var joinPoint: JoinPoint.StaticPart? = null
        @JvmStatic
        internal fun onClickAroundBody0(listener: `OrderDetailFragment$OrderAdapter$onBindViewHolder$19`, it: View, joinPoint: JoinPoint) {
            // data.element is read at click time, and the cast throws if it is null or not a
            // ResponseBean.
            PhoneUtils.CallPhone(listener.adapter.context, (listener.data.element as ResponseBean).consignorPhone)
        }

        init {
            val factory = Factory("OrderDetailFragment.kt", `OrderDetailFragment$OrderAdapter$onBindViewHolder$19`::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$19", "android.view.View", "it", "", "void"), 2086)
        }
    }

    // The click body runs only through the double-click guard aspect
    override fun onClick(it: View) {
        AspectDoubleClick.aspectOf().onClickListener(`OrderDetailFragment$OrderAdapter$onBindViewHolder$19$AjcClosure1`(arrayOf(this, it, Factory.makeJP(joinPoint, this, this, it))).linkClosureAndJoinPoint(69648))
    }
}
