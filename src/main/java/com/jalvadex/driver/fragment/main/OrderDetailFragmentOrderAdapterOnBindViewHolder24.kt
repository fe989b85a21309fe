/*
 * Opens PjOrderDetailActivity for an order row. Only goodsSourceNum comes from the row, and the
 * two address extras are passed as empty strings. The click reaches onClick_aroundBody0 only
 * through the double-click aspect and the AjcClosure1 class.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.PjOrderDetailActivity
import com.jalvadex.driver.bean.OrderDetailFragmentBean

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `OrderDetailFragment$OrderAdapter$onBindViewHolder$24`(
        val adapter: OrderDetailFragment.OrderAdapter,
        val data: Ref.ObjectRef<OrderDetailFragmentBean.ResponseBean>) : View.OnClickListener {

    // The click is handed to the double-click aspect, which runs onClick_aroundBody0 through the closure
    override fun onClick(it: View) {
        val point = Factory.makeJP(tjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The array order must match the indices that the closure's run method casts.
        val args = arrayOf<Any?>(this, it, point)
        click.onClickListener(`OrderDetailFragment$OrderAdapter$onBindViewHolder$24$AjcClosure1`(args)
                .linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Static join-point part, set once in init; makeJP combines it with this listener and the
         * view on each click.
         */
        private var tjp0: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("OrderDetailFragment.kt", `OrderDetailFragment$OrderAdapter$onBindViewHolder$24`::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$24", "android.view.View", "it", "", "void"), 2720)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: `OrderDetailFragment$OrderAdapter$onBindViewHolder$24`, it: View, point: JoinPoint) {
            // goodsSourceNum is read from data.element at click time, so it reflects the holder's
            // current element.
            listener.adapter.context.startActivity(  //跳转到详情页面
                    Intent(listener.adapter.context, PjOrderDetailActivity::class.java)
                            .putExtra("goodsSourceNum", listener.data.element.goodsSourceNum)
                            .putExtra("loadAddress", "")
                            .putExtra("unloadAddress", ""))
        }
    }

}
