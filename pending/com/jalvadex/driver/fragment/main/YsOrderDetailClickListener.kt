/*
 * Opens the order detail screen for one list row when its view is clicked. onClick does not run
 * the handler itself. It builds a join point, packs the listener, the view and that join point
 * into YsOrderDetailClickListenerClosure1, and hands the closure to AspectDoubleClick, which
 * decides whether performClick runs. clickJoinPoint is filled once during class initialization,
 * before any onClick reads it.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.YsOrderDetailActivity
import com.jalvadex.driver.bean.OrderDetailFragmentBean.ResponseBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class YsOrderDetailClickListener(
    private val adapter: OrderDetailFragment.OrderAdapter,
    private val data: Ref.ObjectRef<out Any>,
    private val addressNum: Ref.ObjectRef<out Any>,
    private val unloadAddress: Ref.ObjectRef<out Any>,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The join point names this listener as both this and target, with the clicked view as its
        // only argument.
        val point = Factory.makeJP(clickJoinPoint, this, this, v)
        val click = AspectDoubleClick.aspectOf()
        // Order matters: the closure reads slot 0 as the listener, slot 1 as the view and slot 2
        // as the join point.
        val args = arrayOf<Any>(this, v, point)
        click.onClickListener(YsOrderDetailClickListenerClosure1(args).linkClosureAndJoinPoint(69648))
    }


    companion object {
        private var clickJoinPoint: JoinPoint.StaticPart? = null


        init {
            preClinit()
        }

        private fun preClinit() {
            val factory =
                Factory("OrderDetailFragment.kt", YsOrderDetailClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                769
            )
        }


        // 实际的点击处理，经防抖切面调用
        @JvmStatic
        internal fun performClick(
            adapter: YsOrderDetailClickListener,
            it: View,
            joinPoint: JoinPoint
        ) {

            // The refs are read at click time, so later changes to their element show up here, and
            // an element of the wrong type fails its cast. A row at position 3 is sent as "click"
            // = "3".
            adapter.adapter.context.startActivity(
                Intent(
                    adapter.adapter.context, YsOrderDetailActivity::class.java
                ).putExtra(
                    "goodsSourceNum", (adapter.data.element as ResponseBean).goodsSourceNum
                ).putExtra(
                    "loadAddress", adapter.addressNum.element as String?
                ).putExtra(
                    "unloadAddress", adapter.unloadAddress.element as String?
                ).putExtra(
                    "click", adapter.position.toString()
                ).putExtra(
                    "type", "trans"
                )
            )
        }
    }


}
