/*
 * Opens CommonActivity with the waybill, rating, consignor and route details of one order row when
 * its view is clicked. The click goes through AspectDoubleClick. onClick packs the listener, the
 * view and a join point built from clickJoinPoint into CommonClickListenerClosure1, and
 * performClick builds the intent only when the aspect lets that closure run. The row is read from
 * the shared ref at click time, not when the listener is created.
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

class CommonClickListener(
    private val adapter: OrderDetailFragment.OrderAdapter,
    private val data: Ref.ObjectRef<out Any>
) : View.OnClickListener {

    override fun onClick(v: View) {
        val point = Factory.makeJP(clickJoinPoint, this, this, v)
        val click = AspectDoubleClick.aspectOf()
        // Slot order is fixed: the closure casts slot 0 to the listener, slot 1 to the view and
        // slot 2 to the join point.
        val args = arrayOf<Any>(this, v, point)
        click.onClickListener(CommonClickListenerClosure1(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory =
                Factory("OrderDetailFragment.kt", CommonClickListener::class.java)
            // This is created once when the class initializes, so every onClick reuses the same
            // static part.
            clickJoinPoint = factory.makeSJP(
                JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$11",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                1650
            )
        }

        // 实际的点击处理，经防抖切面调用
        @JvmStatic
        internal fun performClick(
            adapter: CommonClickListener,
            it: View,
            joinPoint: JoinPoint
        ) {

            (adapter.data.element as ResponseBean).apply {
                // If the ref's element is not a ResponseBean, the first cast fails before any
                // intent is built. "end" is put twice with the same value, and the second put
                // overwrites the first, so the activity sees one key. "info" joins three fields
                // with single spaces, so A, steel and coil give "A steel coil".
                adapter.adapter.context.startActivity(
                    Intent(
                        adapter.adapter.context, CommonActivity::class.java
                    ).putExtra(
                        "waybillNum", (adapter.data.element as ResponseBean).waybillNum
                    ).putExtra(
                        "appraisesum", (adapter.data.element as ResponseBean).appraisesum
                    ).putExtra(
                        "consignorNum", (adapter.data.element as ResponseBean).consignorNum
                    ).putExtra(
                        "start", (adapter.data.element as ResponseBean).startProvinceCity
                    ).putExtra(
                        "end", (adapter.data.element as ResponseBean).endProvinceCity
                    ).putExtra(
                        "end", (adapter.data.element as ResponseBean).endProvinceCity
                    ).putExtra(
                        "path", (adapter.data.element as ResponseBean).consignorPath
                    ).putExtra(
                        "info", (adapter.data.element as ResponseBean).consignorName + " " +
                                (adapter.data.element as ResponseBean).goodsType + " " +
                                (adapter.data.element as ResponseBean).goodsName
                    )
                )
            }
        }
    }


}
