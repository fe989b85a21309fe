/*
 * Opens city selection for the province picked in the filter panel, behind the same double-click
 * aspect as the other order listeners. onClick packs the listener, view and join point into
 * OrderFragmentInit9AjcClosure1, whose run calls onClickAroundBody0. That body checks the province
 * label and then calls getCity with zProvinceCode.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.ToastUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

//获取城市
internal class OrderFragmentInit9(private val orderFragment: OrderFragment) : View.OnClickListener {
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        //点击事件交给防重复点击切面处理
        AspectDoubleClick.aspectOf()
            .onClickListener(OrderFragmentInit9AjcClosure1(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("OrderFragment.kt", OrderFragmentInit9::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.fragment.main.OrderFragmentInit9",
                    "android.view.View", "it", "", "void"
                ), 225
            )
        }

        @JvmStatic
        fun onClickAroundBody0(listener: OrderFragmentInit9, it: View, point: JoinPoint) {
            val orderFragment = listener.orderFragment
            // The guard reads the displayed label text, not zProvinceCode; the reset listener
            // blanks both together.
            val tv_home_city =
                orderFragment.requireView().findViewById<TextView>(R.id.tv_z_province).text.toString()
            // With no province shown, a centered toast asks the user to pick one first and no city
            // request is made.
            if (tv_home_city.isEmpty()) {
                ToastUtil.ToastCenter(orderFragment.context, "请先选择省")
                return
            }
            orderFragment.getCity(1, orderFragment.zProvinceCode)
        }
    }
}
