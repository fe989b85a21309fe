/*
 * Click listener that dismisses a bottom sheet and clears OrderDetailFragment.callOnclick. onClick
 * only builds an AspectJ join point and hands AspectDoubleClick a closure over the listener, the
 * view and that join point, while onClick_aroundBody0 holds the actual work. The sheet sits in a
 * Ref.ObjectRef holder, so the element read at click time is the one used, not the one present
 * when the listener was made.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.fragment.main.OrderDetailFragment
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class YsOrderDetailActivityDownGood3(private val bottomView: Ref.ObjectRef<BaseBottomView?>) : View.OnClickListener {
    override fun onClick(it: View?) {
        // the click goes through AspectDoubleClick, which filters repeated taps
        val point = Factory.makeJP(staticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            YsOrderDetailActivityDownGood3AjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Static description of the onClick method-execution join point. It is built once in the
         * companion init and reused for every click's join point.
         */
        private val staticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("YsOrderDetailActivity.kt", YsOrderDetailActivityDownGood3::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.activity.YsOrderDetailActivity\$downGood\$3",
                    "android.view.View", "it", "", "void"
                ), 2507
            )
        }

        @JvmStatic
        fun onClick_aroundBody0(self: YsOrderDetailActivityDownGood3, it: View?, point: JoinPoint) {
            // The flag is set to false before the sheet is dismissed; if element is still null at
            // click time, the !! throws.
            OrderDetailFragment.callOnclick = false
            self.bottomView.element!!.dismiss()
        }
    }
}
