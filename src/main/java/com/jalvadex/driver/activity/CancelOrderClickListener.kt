/*
 * Opens CancelOrderActivity for the order in a shared reference when a view is clicked, then
 * closes the order detail screen. onClick hands a CancelOrderClickListenerAjcClosure1 to
 * AspectDoubleClick, and onClickBody runs only when that aspect calls the closure. The method
 * signature static part is created once in the companion and reused for each click's join point.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CancelOrderClickListener(private val activity: OrderDetailActivity, private val data: Ref.ObjectRef<*>) : View.OnClickListener {

    // The click body runs through the double-click guard aspect
    override fun onClick(it: View?) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            CancelOrderClickListenerAjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("OrderDetailActivity.kt", CancelOrderClickListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.activity.CancelOrderClickListener",
                    "android.view.View", "it", "", "void"
                ),
                1736
            )
        }

        @JvmStatic
        internal fun onClickBody(listener: CancelOrderClickListener, it: View?, point: JoinPoint) {
            // Only the goods source, consignor and carrier numbers are passed. A null or
            // non-GoodInfoBean element makes the cast throw before any activity starts.
            listener.activity.startActivity(
                Intent(
                    listener.activity.context,
                    CancelOrderActivity::class.java
                )
                    .putExtra(
                        "goodsSourceNum",
                        (listener.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).goodsSourceNum
                    )
                    .putExtra(
                        "consignorNum",
                        (listener.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorNum
                    )
                    .putExtra(
                        "carrierNum",
                        (listener.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).carrierNum
                    )
            )
            // finish comes after startActivity, so the cancel screen is launched from this
            // activity before it closes. Going back from the cancel screen therefore does not
            // return to this finished instance.
            listener.activity.finish()
        }
    }

}
