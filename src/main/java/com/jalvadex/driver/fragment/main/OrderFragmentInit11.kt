/*
 * Calls the fragment's getCity with 2 and xProvinceCode on click, but only when tv_x_province
 * shows text. Otherwise it shows a centered toast asking for the province first. The body runs
 * inside OrderFragmentInit11AjcClosure1 once the advice invokes it.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.ToastUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class OrderFragmentInit11(private val fragment: OrderFragment) : View.OnClickListener {

    companion object {
        private var staticPart : JoinPoint.StaticPart? = null

        init {
            Factory("OrderFragment.kt", OrderFragmentInit11::class.java).run {
                staticPart = makeSJP("method-execution", makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderFragment\$init\$11", "android.view.View", "it", "", "void"), 238)!!
            }
        }

        @JvmStatic
        internal fun onClick_aroundBody0(any: OrderFragmentInit11, it: View, joinPoint: JoinPoint) {
            // The guard reads the displayed text, not xProvinceCode. When the text is non-empty,
            // getCity receives whatever code that field holds.
            if (any.fragment.requireView().findViewById<TextView>(R.id.tv_x_province).text.isEmpty()){
                ToastUtil.ToastCenter(any.fragment.context ,"请先选择省")
                // Returning here skips getCity, so no city lookup starts without a province shown.
                return
            }
            any.fragment.getCity(2, any.fragment.xProvinceCode)
        }
    }

    override fun onClick(it: View) {
        try {
            AspectDoubleClick.aspectOf().onClickListener(OrderFragmentInit11AjcClosure1(arrayOf(this, it, Factory.makeJP(staticPart, this, this, it))).linkClosureAndJoinPoint(69648));
        } catch (any: Throwable) {
            throw any
        }
    }
}
