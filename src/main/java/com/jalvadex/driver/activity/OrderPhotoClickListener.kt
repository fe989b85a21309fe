/*
 * Click listener that opens OrderPhotoActivity for one order, but only through the double-click
 * aspect. Each click builds a join point from a class-wide static part. It packs listener, view
 * and join point into an OrderPhotoClickClosure and gives that closure to the aspect. When the
 * aspect proceeds, the closure calls onClickAroundBody0, which builds the intent from fromJson.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class OrderPhotoClickListener(
    private val callback: CancelOrderDetailActivityGetInfo1,
    private val fromJson: OrderDetailBean
) : View.OnClickListener {
    // Routes the click through the double-click aspect, which runs the body via the closure.
    override fun onClick(it: View) {
        // The array order here must match the casts in OrderPhotoClickClosure.run: slot 0 is the
        // listener, slot 1 the view and slot 2 the join point.
        val point = Factory.makeJP(clickPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            OrderPhotoClickClosure(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Built once when the class loads and shared by every instance; only the per-click join
         * point differs.
         */
        private val clickPart: JoinPoint.StaticPart

        init {
            val factory = Factory("CancelOrderDetailActivity.kt", OrderPhotoClickListener::class.java)
            clickPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.CancelOrderDetailActivity\$getInfo\$1\$onSuccess\$1",
                    "android.view.View", "it", "", "void"
                ),
                210
            )
        }

        /**
         * Reached only through the closure's run; the view and join point are passed along but not
         * read here.
         */
        fun onClickAroundBody0(listener: OrderPhotoClickListener, it: View, point: JoinPoint) {
            with(listener) {
                // All extras except "type" come from response.goodInfo. "type" is always "1" here,
                // while the sign listener (CancelOrderDetailActivityGetInfo1OnSuccess10) sends "2".
                callback.activity.startActivity(
                    Intent(callback.activity.context, OrderPhotoActivity::class.java)
                        .putExtra("sign_status", fromJson.response.goodInfo.signstatus)
                        .putExtra("goodsSourceNum", fromJson.response.goodInfo.goodsSourceNum)
                        .putExtra("waybillNum", fromJson.response.goodInfo.waybillNum)
                        .putExtra("type", "1")
                        .putExtra("status", fromJson.response.goodInfo.status)
                )
            }
        }
    }
}
