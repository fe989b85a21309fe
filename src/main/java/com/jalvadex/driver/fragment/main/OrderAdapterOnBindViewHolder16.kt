/*
 * Opens CommonActivity for one order row and passes fields of the row's bean as extras. A click
 * does not run the body directly. onClick packs itself, the view and a new join point into the
 * matching AjcClosure1 and hands it to the AspectDoubleClick advice. The closure calls
 * onClickAroundBody0 only if that advice proceeds. The companion builds the static join-point part
 * once, when the class loads, and every instance shares it.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.activity.CommonActivity
import com.jalvadex.driver.bean.OrderDetailFragmentBean.ResponseBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * The data ref is read when the click happens, so the bean used is whatever data.element holds at
 * that moment, not at bind time.
 */
internal class `OrderDetailFragment$OrderAdapter$onBindViewHolder$16`(private val adapter: OrderDetailFragment.OrderAdapter, private val data: Ref.ObjectRef<*>) : View.OnClickListener {
    companion object {
        private var joinPoint: JoinPoint.StaticPart? = null
        @JvmStatic
        internal fun onClickAroundBody0(listener: `OrderDetailFragment$OrderAdapter$onBindViewHolder$16`, it: View, joinPoint: JoinPoint) {
            // The cast throws if data.element is null or is not a ResponseBean, so startActivity
            // is never reached. The info extra joins three fields with spaces: A, B and C give "A
            // B C", and a null field shows up as the text null.
            listener.adapter.context.startActivity(Intent(listener.adapter.context, CommonActivity::class.java)
                    .putExtra("waybillNum", (listener.data.element as ResponseBean).waybillNum)
                    .putExtra("appraisesum", (listener.data.element as ResponseBean).appraisesum)
                    .putExtra("consignorNum", (listener.data.element as ResponseBean).consignorNum)
                    .putExtra("start", (listener.data.element as ResponseBean).startProvinceCity)
                    .putExtra("end", (listener.data.element as ResponseBean).endProvinceCity)
                    .putExtra("end", (listener.data.element as ResponseBean).endProvinceCity)
                    .putExtra("path", (listener.data.element as ResponseBean).consignorPath)
                    .putExtra("info", (listener.data.element as ResponseBean).consignorName + " " + (listener.data.element as ResponseBean).goodsType + " " + (listener.data.element as ResponseBean).goodsName))
        }

        init {
            val factory = Factory("OrderDetailFragment.kt", `OrderDetailFragment$OrderAdapter$onBindViewHolder$16`::class.java)
            // Describes the execution of onClick, which takes one View named it and returns void;
            // makeJP combines this with each click's objects.
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$16", "android.view.View", "it", "", "void"), 2013)
        }
    }

    // The click body runs only through the double-click guard aspect
    override fun onClick(it: View) {
        // The array order this, view, join point must match the slots that AjcClosure1.run casts
        // back.
        AspectDoubleClick.aspectOf().onClickListener(`OrderDetailFragment$OrderAdapter$onBindViewHolder$16$AjcClosure1`(arrayOf(this, it, Factory.makeJP(joinPoint, this, this, it))).linkClosureAndJoinPoint(69648))
    }
}
