/*
 * Closes the fee-detail activity when a view is clicked, but every click goes through the AspectJ
 * double-click aspect first. onClick packs itself, the view and a join point into a
 * FinishClickListenerAjcClosure1, and onClick_aroundBody0 calls finish only if the aspect runs
 * that closure.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class FinishClickListener(private val activity: FeeDetailActivity) : View.OnClickListener {
    companion object {
        /**
         * Built once in the companion init and shared by every instance, and onClick reads it on
         * each click.
         */
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("FeeDetailActivity.kt", FinishClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.FeeDetailActivity\$init\$1", "android.view.View", "it", "", "void"), 78)
        }

        fun onClick_aroundBody0(listener: FinishClickListener, it: View, point: JoinPoint) {
            listener.activity.finish()
        }
    }

    override fun onClick(it: View) {
        val point = Factory.makeJP(clickJoinPoint, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val closure = FinishClickListenerAjcClosure1(arrayOf(this, it, point))
        // The double-click aspect decides whether the closure is run
        click.onClickListener(closure.linkClosureAndJoinPoint(69648))
    }
}
