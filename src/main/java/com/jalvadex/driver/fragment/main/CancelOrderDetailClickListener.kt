/*
 * Opens CancelOrderDetailActivity for the bound order when its control is tapped, after the
 * double-click aspect lets the click through. onClick creates a join point from tjp0 and packs it
 * with the listener and view into CancelOrderDetailClickClosure for the aspect. If the aspect
 * proceeds, the closure's run calls onClickAroundBody0, which starts the activity. tjp0 is set by
 * the companion's init, which runs when the class loads.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.CancelOrderDetailActivity
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CancelOrderDetailClickListener(
    private val adapter: OrderDetailFragment.OrderAdapter,
    private val data: Ref.ObjectRef<*>
) : View.OnClickListener {

    // The click body runs through the double-click aspect, which may swallow repeated clicks
    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(tjp0, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            CancelOrderDetailClickClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private var tjp0: JoinPoint.StaticPart? = null

        fun onClickAroundBody0(binder: CancelOrderDetailClickListener, it: View?, joinPoint: JoinPoint) {
            // goodsSourceNum and liststatus are read from data.element when the click runs. The
            // same liststatus value goes under both the "liststatus" and "type" keys, so the
            // activity finds it under either one.
            binder.adapter.context.startActivity(
                Intent(binder.adapter.context, CancelOrderDetailActivity::class.java)
                    .putExtra("goodsSourceNum", (binder.data.element as OrderDetailFragmentBean.ResponseBean).goodsSourceNum)
                    .putExtra("liststatus", (binder.data.element as OrderDetailFragmentBean.ResponseBean).liststatus)
                    .putExtra("type", (binder.data.element as OrderDetailFragmentBean.ResponseBean).liststatus))
        }
        init {
            preClinit()
        }
        private fun preClinit() {
            // All join points from this listener share this one static part for onClick(View).
            val factory = Factory("OrderDetailFragment.kt", CancelOrderDetailClickListener::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$27", "android.view.View", "it", "", "void"), 3052)
        }
    }
}
