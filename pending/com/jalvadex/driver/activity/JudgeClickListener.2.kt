/*
 * Opens JudgeActivity for an order's goods when clicked, routing the click through
 * AspectDoubleClick first. onClick wraps the listener, the view and a fresh join point in a
 * JudgeClickClosure. When the aspect proceeds, that closure calls onClickAroundBody, which reads
 * the shared Ref holder and builds the Intent.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean.ResponseBean.GoodInfoBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * data is a Ref.ObjectRef, so the goods info is read at click time, not when the listener is
 * created, and a later assignment to element is seen.
 */
internal class JudgeClickListener(private val outer: InfoCallback,private val data: Ref.ObjectRef<*>) : View.OnClickListener {
    companion object {

        private val tjp: JoinPoint.StaticPart

        init {
            val factory = Factory("PjOrderDetailActivity.kt", JudgeClickListener::class.java)
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.PjOrderDetailActivity\$getInfo\$1\$onSuccess\$8", "android.view.View", "it", "", "void"), 623)
        }

        // Opens the rating screen for the order's goods source, consignor, waybill and carrier.
        @JvmStatic fun onClickAroundBody(listener: JudgeClickListener, it: View, point: JoinPoint) {

            // Each cast throws if element is null or not a GoodInfoBean; status is a fixed string,
            // not taken from the bean.
            listener.outer.activity.startActivity(Intent(listener.outer.activity.context, JudgeActivity::class.java)
                .putExtra("goodsSourceNum", (listener.data.element as GoodInfoBean).goodsSourceNum)
                .putExtra("consignorNum", (listener.data.element as GoodInfoBean).consignorNum)
                .putExtra("waybillNum", (listener.data.element as GoodInfoBean).waybillNum)
                .putExtra("carrierNum", (listener.data.element as GoodInfoBean).carrierNum)
                .putExtra("status", "待评价"))
        }
    }
    // Routes the click through the double-click aspect.
    override fun onClick(it: View) {
        val point = Factory.makeJP(JudgeClickListener.tjp, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(JudgeClickClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }
}
