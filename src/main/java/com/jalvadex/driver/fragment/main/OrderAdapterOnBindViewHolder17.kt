/*
 * Opens YsOrderDetailActivity with type "all" for a row. It passes the bean's goods source number,
 * both captured addresses and the row position. Clicks go through the AspectDoubleClick
 * around-advice by way of AjcClosure1, which calls onClickAroundBody0 only when the advice
 * proceeds. The companion's static join-point part is set once, at class load.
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
 * The three refs are read at click time, but position is copied as an Int when the listener is
 * built.
 */
internal class `OrderDetailFragment$OrderAdapter$onBindViewHolder$17`(private val adapter: OrderDetailFragment.OrderAdapter, private val data: Ref.ObjectRef<*>, private val addressNum: Ref.ObjectRef<*>, private val unloadAddress: Ref.ObjectRef<*>, private val position: Int) : View.OnClickListener {
    companion object {
        private var joinPoint: JoinPoint.StaticPart? = null
        @JvmStatic
        internal fun onClickAroundBody0(listener: `OrderDetailFragment$OrderAdapter$onBindViewHolder$17`, it: View, joinPoint: JoinPoint) {
            // The click extra carries the position as text, so 3 becomes "3". A null address
            // element is sent as a null extra, because it is cast to String?.
            listener.adapter.context.startActivity(Intent(listener.adapter.context, YsOrderDetailActivity::class.java)
                    .putExtra("goodsSourceNum", (listener.data.element as ResponseBean).goodsSourceNum)
                    .putExtra("loadAddress", listener.addressNum.element as String?)
                    .putExtra("unloadAddress", listener.unloadAddress.element as String?)
                    .putExtra("click", listener.position.toString())
                    .putExtra("type", "all"))
        }

        init {
            val factory = Factory("OrderDetailFragment.kt", `OrderDetailFragment$OrderAdapter$onBindViewHolder$17`::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$17", "android.view.View", "it", "", "void"), 2053)
        }
    }

    // The click body runs only through the double-click guard aspect
    override fun onClick(it: View) {
        AspectDoubleClick.aspectOf().onClickListener(`OrderDetailFragment$OrderAdapter$onBindViewHolder$17$AjcClosure1`(arrayOf(this, it, Factory.makeJP(joinPoint, this, this, it))).linkClosureAndJoinPoint(69648))
    }
}
