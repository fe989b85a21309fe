/*
 * Opens CommonActivity for the bound order when its control is tapped, with the click first
 * passing through the double-click aspect. onClick wraps the listener, the view and a fresh join
 * point in CommonActivityClickClosure. When the aspect lets the click proceed, the closure's run
 * calls onClickAroundBody0, which builds the intent from the order's fields. The companion's init
 * fills tjp0 when the class loads, so it is set before any instance can be clicked.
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

internal class CommonActivityClickListener(
    private val adapter: OrderDetailFragment.OrderAdapter,
    private val data: Ref.ObjectRef<*>
) : View.OnClickListener {

    // The click body runs through the double-click aspect, which may swallow repeated clicks
    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(tjp0, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            CommonActivityClickClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private var tjp0: JoinPoint.StaticPart? = null

        fun onClickAroundBody0(binder: CommonActivityClickListener, it: View?, joinPoint: JoinPoint) {
            // Every extra reads data.element again, so the intent carries the order as the holder
            // holds it at click time. The "info" extra joins consignorName, goodsType and
            // goodsName with single spaces. String concatenation turns a null field into the text
            // "null": for example, "A", null and "B" give "A null B".
            binder.adapter.context.startActivity(
                Intent(binder.adapter.context, CommonActivity::class.java)
                    .putExtra("waybillNum", (binder.data.element as OrderDetailFragmentBean.ResponseBean).waybillNum)
                    .putExtra("appraisesum", (binder.data.element as OrderDetailFragmentBean.ResponseBean).appraisesum)
                    .putExtra("consignorNum", (binder.data.element as OrderDetailFragmentBean.ResponseBean).consignorNum)
                    .putExtra("start", (binder.data.element as OrderDetailFragmentBean.ResponseBean).startProvinceCity)
                    .putExtra("end", (binder.data.element as OrderDetailFragmentBean.ResponseBean).endProvinceCity)
                    .putExtra("end", (binder.data.element as OrderDetailFragmentBean.ResponseBean).endProvinceCity)
                    .putExtra("path", (binder.data.element as OrderDetailFragmentBean.ResponseBean).consignorPath)
                    .putExtra("info", (binder.data.element as OrderDetailFragmentBean.ResponseBean).consignorName + " " + (binder.data.element as OrderDetailFragmentBean.ResponseBean).goodsType
                            + " " + (binder.data.element as OrderDetailFragmentBean.ResponseBean).goodsName))
        }
        init {
            preClinit()
        }
        private fun preClinit() {
            // This static part describes the execution of an onClick that takes one View named it
            // and returns void. Every join point this listener builds shares it.
            val factory = Factory("OrderDetailFragment.kt", CommonActivityClickListener::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$26", "android.view.View", "it", "", "void"), 2959)
        }
    }
}
