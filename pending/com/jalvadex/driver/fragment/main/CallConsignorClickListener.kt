/*
 * Dials the consignor's phone when a row control is tapped, with each click passing through the
 * double-click aspect first. onClick builds a join point from tjp0 and packs listener, view and
 * join point into CallConsignorClickClosure. It hands that closure to the aspect, and only if the
 * closure's run is reached does onClickAroundBody0 call PhoneUtils.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.utils.PhoneUtils
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CallConsignorClickListener(
    private val adapter: OrderDetailFragment.OrderAdapter,
    private val data: Ref.ObjectRef<*>
) : View.OnClickListener {

    // The click body runs through the double-click aspect, which may swallow repeated clicks
    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(tjp0, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            CallConsignorClickClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private var tjp0: JoinPoint.StaticPart? = null

        /**
         * data.element is read and cast when the click runs, so the call uses whatever order the
         * holder holds at that moment. An element that is not a ResponseBean throws
         * ClassCastException.
         */
        fun onClickAroundBody0(binder: CallConsignorClickListener, it: View?, joinPoint: JoinPoint) {
            PhoneUtils.CallPhone(binder.adapter.context, (binder.data.element as OrderDetailFragmentBean.ResponseBean).consignorPhone)
        }
        init {
            preClinit()
        }
        private fun preClinit() {
            val factory = Factory("OrderDetailFragment.kt", CallConsignorClickListener::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$3", "android.view.View", "it", "", "void"), 827)
        }
    }
}
