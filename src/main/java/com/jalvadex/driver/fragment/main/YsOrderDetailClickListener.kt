/*
 * Opens YsOrderDetailActivity for one order row when its view is clicked, sending the goods source
 * number, both addresses and the row's liststatus as "type". onClick wraps the listener, the view
 * and a join point from tjp0 in a closure and passes it to AspectDoubleClick. onClickAroundBody0
 * is the body that closure calls when the aspect proceeds. tjp0 is set once in the companion
 * initializer.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.YsOrderDetailActivity
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class YsOrderDetailClickListener(
    private val adapter: OrderDetailFragment.OrderAdapter,
    private val data: Ref.ObjectRef<*>,
    private val addressNum: Ref.ObjectRef<*>,
    private val unloadAddress: Ref.ObjectRef<*>
) : View.OnClickListener {

    // The click body runs through the double-click aspect, which may swallow repeated clicks
    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(tjp0, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            YsOrderDetailClickClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private var tjp0: JoinPoint.StaticPart? = null

        /**
         * All three refs are read at click time. data must hold a ResponseBean, and each address
         * must be a String or null, or the cast fails.
         */
        fun onClickAroundBody0(binder: YsOrderDetailClickListener, it: View?, joinPoint: JoinPoint) {
            binder.adapter.context.startActivity(
                Intent(binder.adapter.context, YsOrderDetailActivity::class.java)
                    .putExtra("goodsSourceNum", (binder.data.element as OrderDetailFragmentBean.ResponseBean).goodsSourceNum)
                    .putExtra("loadAddress", binder.addressNum.element as String?)
                    .putExtra("unloadAddress", binder.unloadAddress.element as String?)
                    .putExtra("type", (binder.data.element as OrderDetailFragmentBean.ResponseBean).liststatus))
        }
        init {
            preClinit()
        }
        private fun preClinit() {
            val factory = Factory("OrderDetailFragment.kt", YsOrderDetailClickListener::class.java)
            // The "method-execution" string is the same join point kind that
            // JoinPoint.METHOD_EXECUTION names in the other listeners.
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$28", "android.view.View", "it", "", "void"), 3076)
        }
    }
}
