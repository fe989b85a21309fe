/*
 * Starts the province lookup with type 2 on click, once the AspectJ double-click aspect has let
 * the click through. onClick packs itself, the view and a join point into a
 * SecondProvinceClickListenerAjcClosure1, whose run reaches onClick_aroundBody0.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class SecondProvinceClickListener(private val activity: FeeDetailActivity) : View.OnClickListener {
    companion object {
        /**
         * Created once in the companion init and shared by all instances, and every onClick builds
         * its join point from it.
         */
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("FeeDetailActivity.kt", SecondProvinceClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.FeeDetailActivity\$init\$11", "android.view.View", "it", "", "void"), 243)
        }

        fun onClick_aroundBody0(listener: SecondProvinceClickListener, it: View, point: JoinPoint) {
            listener.activity.getProvince(2)
        }
    }

    override fun onClick(it: View) {
        val point = Factory.makeJP(clickJoinPoint, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val closure = SecondProvinceClickListenerAjcClosure1(arrayOf(this, it, point))
        // The double-click aspect decides whether the closure is run
        click.onClickListener(closure.linkClosureAndJoinPoint(69648))
    }
}
