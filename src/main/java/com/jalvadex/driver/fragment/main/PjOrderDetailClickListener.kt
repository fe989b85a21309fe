/*
 * Opens PjOrderDetailActivity for one order row when its view is clicked, sending the row's goods
 * source number. onClick hands the work to AspectDoubleClick through
 * PjOrderDetailClickListenerClosure1, which carries the listener, the view and a join point made
 * from clickJoinPoint. performClick runs only if the aspect proceeds. clickJoinPoint is set once
 * by the companion initializer, before any click reads it.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.PjOrderDetailActivity
import com.jalvadex.driver.bean.OrderDetailFragmentBean.ResponseBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PjOrderDetailClickListener(
    private val adapter: OrderDetailFragment.OrderAdapter,
    private val data: Ref.ObjectRef<out Any>
) : View.OnClickListener {

    override fun onClick(v: View) {
        val point = Factory.makeJP(clickJoinPoint, this, this, v)
        val click = AspectDoubleClick.aspectOf()
        // The closure reads these slots by position, so this order must match its casts.
        val args = arrayOf<Any>(this, v, point)
        click.onClickListener(PjOrderDetailClickListenerClosure1(args).linkClosureAndJoinPoint(69648))
    }


    companion object {
        private var clickJoinPoint: JoinPoint.StaticPart? = null


        init {
            preClinit()
        }

        private fun preClinit() {
            val factory =
                Factory("OrderDetailFragment.kt", PjOrderDetailClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$10",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                1586
            )
        }


        // 实际的点击处理，经防抖切面调用
        @JvmStatic
        internal fun performClick(
            adapter: PjOrderDetailClickListener,
            it: View,
            joinPoint: JoinPoint
        ) {

            // The data ref is read at click time and must hold a ResponseBean, or the cast fails.
            // Both address keys are present but carry no text, unlike YsOrderDetailClickListener,
            // which reads them from refs.
            adapter.adapter.context.startActivity(
                Intent(
                    adapter.adapter.context, PjOrderDetailActivity::class.java
                ).putExtra(
                    "goodsSourceNum", (adapter.data.element as ResponseBean).goodsSourceNum
                ).putExtra(
                    "loadAddress", ""
                ).putExtra(
                    "unloadAddress", ""
                )
            )
        }
    }

}
