/*
 * Starts the province lookup with type 1 when its view is clicked, once the AspectJ double-click
 * aspect lets the click through. onClick bundles itself, the view and a join point into a
 * FirstProvinceClickListenerAjcClosure1, whose run calls onClick_aroundBody0.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class FirstProvinceClickListener(private val activity: FeeDetailActivity) : View.OnClickListener {
    companion object {
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("FeeDetailActivity.kt", FirstProvinceClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.FeeDetailActivity\$init\$10", "android.view.View", "it", "", "void"), 239)
        }

        fun onClick_aroundBody0(listener: FirstProvinceClickListener, it: View, point: JoinPoint) {
            // The argument 1 is the only thing that sets this listener apart from
            // SecondProvinceClickListener, which passes 2.
            listener.activity.getProvince(1)
        }
    }

    override fun onClick(it: View) {
        val point = Factory.makeJP(clickJoinPoint, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val closure = FirstProvinceClickListenerAjcClosure1(arrayOf(this, it, point))
        // The double-click aspect decides whether the closure is run
        click.onClickListener(closure.linkClosureAndJoinPoint(69648))
    }
}
