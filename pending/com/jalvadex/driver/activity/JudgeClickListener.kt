/*
 * Opens JudgeActivity for the order in a shared reference when a view is clicked. It passes the
 * goods source, consignor, waybill and carrier numbers, plus a fixed status of "待确认". onClick
 * sends the click through AspectDoubleClick with an inline AroundClosure, so onClickBody runs only
 * if the aspect calls that closure's run. The join point static part is built once in the
 * companion and shared by every instance.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

class JudgeClickListener(private val activity: OrderDetailActivity, private val data: Ref.ObjectRef<*>) : View.OnClickListener {

    // The click body runs through the double-click guard aspect
    override fun onClick(it: View?) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            object : AroundClosure(arrayOf<Any?>(this, it, point)) {
                override fun run(args: Array<Any?>): Any? {
                    // The closure ignores its args and reads from state, whose slots follow the
                    // arrayOf order above: listener, view, join point.
                    onClickBody(state[0] as JudgeClickListener, state[1] as View?, state[2] as JoinPoint)
                    return null
                }
            }.linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("OrderDetailActivity.kt", JudgeClickListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.activity.JudgeClickListener",
                    "android.view.View", "it", "", "void"
                ),
                1722
            )
        }

        @JvmStatic
        internal fun onClickBody(listener: JudgeClickListener, it: View?, point: JoinPoint) {
            // data.element is read and cast again for each extra, so a null or non-GoodInfoBean
            // element throws before the activity starts.
            listener.activity.startActivity(
                Intent(listener.activity.context, JudgeActivity::class.java)
                    .putExtra("goodsSourceNum", (listener.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).goodsSourceNum)
                    .putExtra("consignorNum", (listener.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).consignorNum)
                    .putExtra("waybillNum", (listener.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).waybillNum)
                    .putExtra("carrierNum", (listener.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).carrierNum)
                    .putExtra("status", "待确认")
            )
        }
    }

}
