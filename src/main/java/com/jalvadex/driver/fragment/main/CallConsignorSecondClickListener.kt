/*
 * Dials the consignor's phone from a second control in the order row, with each tap going through
 * the double-click aspect. onClick builds a join point from tjp0, wraps it with the listener and
 * view in CallConsignorSecondClickClosure, and gives the closure to the aspect. The call happens
 * only when the aspect lets the closure's run reach onClickAroundBody0. tjp0 is filled when the
 * companion initializes.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.utils.PhoneUtils
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CallConsignorSecondClickListener(
    private val adapter: OrderDetailFragment.OrderAdapter,
    private val data: Ref.ObjectRef<*>
) : View.OnClickListener {

    // The click body runs through the double-click aspect, which may swallow repeated clicks
    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(tjp0, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            CallConsignorSecondClickClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private var tjp0: JoinPoint.StaticPart? = null

        /**
         * The phone number comes from data.element at click time. A holder whose element is not a
         * ResponseBean makes this cast throw.
         */
        fun onClickAroundBody0(binder: CallConsignorSecondClickListener, it: View?, joinPoint: JoinPoint) {
            PhoneUtils.CallPhone(binder.adapter.context, (binder.data.element as OrderDetailFragmentBean.ResponseBean).consignorPhone)
        }
        init {
            preClinit()
        }
        private fun preClinit() {
            val factory = Factory("OrderDetailFragment.kt", CallConsignorSecondClickListener::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$30", "android.view.View", "it", "", "void"), 3107)
        }
    }
}
