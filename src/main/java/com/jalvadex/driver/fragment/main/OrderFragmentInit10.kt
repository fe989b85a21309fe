/*
 * Calls the fragment's getProvince with 2 when the view is clicked. The call goes through
 * OrderFragmentInit10AjcClosure1 and AspectDoubleClick's around advice rather than running
 * directly in onClick.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class OrderFragmentInit10(private val fragment: OrderFragment) : View.OnClickListener {

    companion object {
        private var staticPart : JoinPoint.StaticPart? = null

        init {
            Factory("OrderFragment.kt", OrderFragmentInit10::class.java).run {
                staticPart = makeSJP("method-execution", makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderFragment\$init\$10", "android.view.View", "it", "", "void"), 234)!!
            }
        }

        @JvmStatic
        internal fun onClick_aroundBody0(any: OrderFragmentInit10, it: View, joinPoint: JoinPoint) {
            // The same value 2 is passed to getCity by OrderFragmentInit11, which adds
            // xProvinceCode.
            any.fragment.getProvince(2)
        }
    }

    override fun onClick(it: View) {
        try {
            AspectDoubleClick.aspectOf().onClickListener(OrderFragmentInit10AjcClosure1(arrayOf(this, it, Factory.makeJP(staticPart, this, this, it))).linkClosureAndJoinPoint(69648));
        } catch (any: Throwable) {
            // Exceptions from the advice or the body are rethrown unchanged.
            throw any
        }
    }
}
