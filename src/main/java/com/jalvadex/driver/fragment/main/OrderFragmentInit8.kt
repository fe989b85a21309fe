/*
 * Routes a click through AspectDoubleClick the same way as the other order listeners: onClick
 * wraps itself, the view and a join point in OrderFragmentInit8AjcClosure1, whose run calls
 * onClickAroundBody0. That body only asks the order fragment for provinces via getProvince(1).
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class OrderFragmentInit8(private val orderFragment: OrderFragment) : View.OnClickListener {
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        //点击事件交给防重复点击切面处理
        AspectDoubleClick.aspectOf()
            .onClickListener(OrderFragmentInit8AjcClosure1(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        /**
         * Created once for the class; each click's join point reuses this static part.
         */
        init {
            val factory = Factory("OrderFragment.kt", OrderFragmentInit8::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.fragment.main.OrderFragmentInit8",
                    "android.view.View", "it", "", "void"
                ), 220
            )
        }

        @JvmStatic
        fun onClickAroundBody0(listener: OrderFragmentInit8, it: View, point: JoinPoint) {
            listener.orderFragment.getProvince(1)
        }
    }
}
