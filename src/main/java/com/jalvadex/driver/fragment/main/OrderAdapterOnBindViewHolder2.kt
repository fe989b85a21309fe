/*
 * Opens YsOrderDetailActivity with type "trans" for a row. It sends the bean's goods source
 * number, the row position as text, and literal empty strings for both addresses. The body runs
 * only when the AspectDoubleClick around-advice proceeds the matching AjcClosure1. The companion
 * creates the static join-point part once, when the class loads, and every click reuses it.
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

/**
 * data is read at click time, but position is copied when the listener is created, so a listener
 * built for position 5 always sends "5".
 */
internal class `OrderDetailFragment$OrderAdapter$onBindViewHolder$2`(private val adapter: OrderDetailFragment.OrderAdapter, private val data: Ref.ObjectRef<*>, private val position: Int) : View.OnClickListener {
    companion object {
        private var joinPoint: JoinPoint.StaticPart? = null
        @JvmStatic
        internal fun onClickAroundBody0(listener: `OrderDetailFragment$OrderAdapter$onBindViewHolder$2`, it: View, joinPoint: JoinPoint) {
            listener.adapter.context.startActivity(Intent(listener.adapter.context, YsOrderDetailActivity::class.java)
                    .putExtra("goodsSourceNum", (listener.data.element as ResponseBean).goodsSourceNum)
                    .putExtra("loadAddress", "")
                    .putExtra("unloadAddress", "")
                    .putExtra("click", listener.position.toString())
                    .putExtra("type", "trans"))
        }

        init {
            val factory = Factory("OrderDetailFragment.kt", `OrderDetailFragment$OrderAdapter$onBindViewHolder$2`::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$2", "android.view.View", "it", "", "void"), 783)
        }
    }

    // The click body runs only through the double-click guard aspect
    override fun onClick(it: View) {
        AspectDoubleClick.aspectOf().onClickListener(`OrderDetailFragment$OrderAdapter$onBindViewHolder$2$AjcClosure1`(arrayOf(this, it, Factory.makeJP(joinPoint, this, this, it))).linkClosureAndJoinPoint(69648))
    }
}
