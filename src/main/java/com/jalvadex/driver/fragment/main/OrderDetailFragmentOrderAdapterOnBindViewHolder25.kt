/*
 * When the row's button is clicked and the click has passed through the double-click aspect and
 * its closure, passes the order row's consignor phone number and the adapter's context to
 * PhoneUtils.CallPhone.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.utils.PhoneUtils

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `OrderDetailFragment$OrderAdapter$onBindViewHolder$25`(val adapter: OrderDetailFragment.OrderAdapter, val data: Ref.ObjectRef<OrderDetailFragmentBean.ResponseBean>) : View.OnClickListener {

    // The click is handed to the double-click aspect, which runs onClick_aroundBody0 through the closure
    override fun onClick(it: View) {
        val point = Factory.makeJP(tjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The array order must match the indices that the closure's run method casts.
        val args = arrayOf<Any?>(this, it, point)
        click.onClickListener(`OrderDetailFragment$OrderAdapter$onBindViewHolder$25$AjcClosure1`(args)
                .linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Static join-point part, built once in init and reused by makeJP for each click.
         */
        private var tjp0: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("OrderDetailFragment.kt", `OrderDetailFragment$OrderAdapter$onBindViewHolder$25`::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$25", "android.view.View", "it", "", "void"), 2835)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: `OrderDetailFragment$OrderAdapter$onBindViewHolder$25`, it: View, point: JoinPoint) {
            // The number is read from the holder's element at click time, so any later change to
            // that element is seen here.
            PhoneUtils.CallPhone(listener.adapter.context, listener.data.element.consignorPhone)
        }
    }

}
