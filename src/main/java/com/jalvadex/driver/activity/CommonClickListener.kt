/*
 * Sends clicks through the double-click aspect before opening CommonActivity. onClick builds a
 * join point from the shared static part, wraps the listener, view and join point in a
 * CommonClickClosure and hands it to AspectDoubleClick. The aspect decides whether to run
 * clickBody, which starts CommonActivity with waybill, consignor and route fields taken from data.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CommonClickListener(
    val outer: YsOrderDetailActivity,
    val data: Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>
) : View.OnClickListener {

    override fun onClick(it: View?) {
        val point = Factory.makeJP(staticPart, this, this, it)
        //防止多次点击
        AspectDoubleClick.aspectOf().onClickListener(
            CommonClickClosure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648)
        )

    }

    companion object {
        /**
         * Set once by the companion init before any instance exists, so every onClick shares the
         * same static part.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        private fun initStaticPart() {
            val factory =
                Factory("YsOrderDetailActivity.kt", CommonClickListener::class.java)
            // Describes the wrapped code as the execution of an onClick(View) that returns void,
            // so the aspect sees a method-execution join point.
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.activity.YsOrderDetailActivity\$getInfo\$1\$onSuccess\$3",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ), 359
            )
        }

        @JvmStatic
        fun clickBody(listener: CommonClickListener, it: View?, point: JoinPoint) {
            println("zhixing-=-----------")
            listener.outer.startActivity(
                Intent(listener.outer.context, CommonActivity::class.java)
                    .putExtra("waybillNum", listener.data.element!!.waybillNum)
                    .putExtra("appraisesum", listener.data.element!!.appraisesum)
                    .putExtra("consignorNum", listener.data.element!!.consignorNum)
                    .putExtra("start", listener.data.element!!.startProvinceCity)
                    .putExtra("end", listener.data.element!!.endProvinceCity)
                    .putExtra("end", listener.data.element!!.endProvinceCity)
                    .putExtra("path", listener.data.element!!.consignorPath)
                    .putExtra(
                        "info", listener.data.element!!.consignorName + " " +
                                listener.data.element!!.goodsType + " " +
                                listener.data.element!!.goodsName
                    )

            )
        }
    }
}
