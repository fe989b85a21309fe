/*
 * Click listener that finishes AddCarActivity, routing each click through the AspectDoubleClick
 * aspect. onClick builds a JoinPoint from the static part prepared when the companion initializes.
 * It then hands the advice a closure holding the listener, view and point, and the advice decides
 * whether onClickAroundBody runs.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class AddCarActivityInit1 internal constructor(internal val outer: AddCarActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        // 点击经 AspectDoubleClick 切面处理后执行 onClickAroundBody
        val point = Factory.makeJP(clickStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(AddCarActivityInit1AjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Set once by preClinit during companion initialization. onClick reads it, so it is
         * already set before any click arrives.
         */
        private var clickStaticPart: JoinPoint.StaticPart? = null

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("AddCarActivity.kt", AddCarActivityInit1::class.java)
            clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.AddCarActivity\$init\$1", "android.view.View", "it", "", "void"), 70)
        }

        @JvmStatic
        internal fun onClickAroundBody(outer: AddCarActivityInit1, it: View, point: JoinPoint) {
            outer.outer.finish()
        }
    }
}
