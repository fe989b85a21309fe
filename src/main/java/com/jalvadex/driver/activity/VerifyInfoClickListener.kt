/*
 * Hands the order in a shared reference to OrderDetailActivity.getVerifyInfo when a view is
 * clicked. onClick wraps the call in a VerifyInfoClickListenerAjcClosure1 and passes it to
 * AspectDoubleClick, so onClickBody runs only if the aspect calls the closure. The join point's
 * static part is created once in the companion.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class VerifyInfoClickListener(private val activity: OrderDetailActivity, private val data: Ref.ObjectRef<*>) : View.OnClickListener {

    // The click body runs through the double-click guard aspect
    override fun onClick(it: View?) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            VerifyInfoClickListenerAjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("OrderDetailActivity.kt", VerifyInfoClickListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.activity.VerifyInfoClickListener",
                    "android.view.View", "it", "", "void"
                ),
                1782
            )
        }

        @JvmStatic
        internal fun onClickBody(listener: VerifyInfoClickListener, it: View?, point: JoinPoint) {
            // element is read when the click body runs, not when the listener is built. A null
            // value or one of another type makes this cast throw.
            listener.activity.getVerifyInfo(listener.data.element as OrderDetailBean.ResponseBean.GoodInfoBean)
        }
    }

}
