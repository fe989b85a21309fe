/*
 * Opens CommonActivity for an order row and passes the row's waybill, appraisal sum, consignor and
 * route fields as Intent extras. As with the other row listeners, onClick only routes the click
 * through the double-click aspect, and the work happens in onClick_aroundBody0 when the closure
 * runs.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.CommonActivity
import com.jalvadex.driver.bean.OrderDetailFragmentBean

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * data is a holder, so its fields are read from element at click time, not when the row was bound.
 */
internal class `OrderDetailFragment$OrderAdapter$onBindViewHolder$23`(
        val adapter: OrderDetailFragment.OrderAdapter,
        val data: Ref.ObjectRef<OrderDetailFragmentBean.ResponseBean>
                                                            ) : View.OnClickListener {

    // The click is handed to the double-click aspect, which runs onClick_aroundBody0 through the closure
    override fun onClick(it: View) {
        val point = Factory.makeJP(tjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The array order must match the indices that the closure's run method casts.
        val args = arrayOf<Any?>(this, it, point)
        click.onClickListener(`OrderDetailFragment$OrderAdapter$onBindViewHolder$23$AjcClosure1`(args)
                .linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Static join-point part, set once in init and used by makeJP on every click.
         */
        private var tjp0: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("OrderDetailFragment.kt", `OrderDetailFragment$OrderAdapter$onBindViewHolder$23`::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$23", "android.view.View", "it", "", "void"), 2693)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: `OrderDetailFragment$OrderAdapter$onBindViewHolder$23`, it: View, point: JoinPoint) {
            val adapter = listener.adapter
            val data = listener.data
            adapter.context.startActivity(Intent(adapter.context, CommonActivity::class.java)
                                                  .putExtra("waybillNum", data.element.waybillNum)
                                                  .putExtra("appraisesum", data.element.appraisesum)
                                                  .putExtra("consignorNum", data.element.consignorNum)
                                                  .putExtra("start", data.element.startProvinceCity)
                                                  .putExtra("end", data.element.endProvinceCity)
                                                  .putExtra("end", data.element.endProvinceCity)
                                                  .putExtra("path", data.element.consignorPath)
                                                  .putExtra("info", data.element.consignorName + " " + data.element.goodsType + " " + data.element.goodsName)
                                         )

        }
    }

}
