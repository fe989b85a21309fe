/*
 * Click listener that opens SignActivity. onClick builds a join point from the shared static part
 * and hands AspectDoubleClick a SignClickClosure that carries this listener, the view and that
 * point. The intent is built in onClickAroundBody0, which runs only when the closure is run. The
 * static part is created once in the companion's init and reused by every instance and click.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * data is an ObjectRef, so element is read on click, not on construction. A later reassignment of
 * element changes what gets sent.
 */
internal class CancelOrderDetailActivityGetInfo1OnSuccess10(
    private val callback: CancelOrderDetailActivityGetInfo1,
    private val decode: String,
    private  val data: Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>
) : View.OnClickListener {
    // Routes the click through the double-click aspect, which runs the body via the closure.
    override fun onClick(it: View) {
        // Each click gets a fresh join point. Only the static part is shared.
        val point = Factory.makeJP(clickPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            SignClickClosure(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val clickPart: JoinPoint.StaticPart

        init {
            val factory = Factory("CancelOrderDetailActivity.kt", CancelOrderDetailActivityGetInfo1OnSuccess10::class.java)
            clickPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.CancelOrderDetailActivity\$getInfo\$1\$onSuccess\$10",
                    "android.view.View", "it", "", "void"
                ),
                628
            )
        }

        /**
         * The intent is built only from the listener's fields, and the type extra is always "2".
         * startActivity goes through callback.activity, so the listener depends on the activity it
         * was built for.
         */
        fun onClickAroundBody0(listener: CancelOrderDetailActivityGetInfo1OnSuccess10, it: View, point: JoinPoint) {
            with(listener) {
                // decode travels under the "data" key. goodsSourceNum and consignorNum are taken
                // from whatever element holds at click time.
                callback.activity.startActivity(
                    Intent(callback.activity.context, SignActivity::class.java)
                        .putExtra("data", decode)
                        .putExtra("type", "2")
                        .putExtra("goodsSourceNum", data.element.goodsSourceNum)
                        .putExtra("consignorNum", data.element.consignorNum)
                )
            }
        }
    }
}
