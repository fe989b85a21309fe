/*
 * Click listener for ChangeCarInfoActivity whose onClick never acts directly: it wraps the click
 * in a join point and a ChangeCarInfoActivityClickClosure and passes them to AspectDoubleClick.
 * When that closure runs, onClickAroundBody0 finishes the activity.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ChangeCarInfoActivityInitClickListener(val activity: ChangeCarInfoActivity) : View.OnClickListener {
    companion object {
        /**
         * The static join-point description is built once by the companion init and shared by
         * every click.
         */
        private var ajcTjp0: JoinPoint.StaticPart? = null

        init {
            ajcPreClinit()
        }

        private fun ajcPreClinit() {
            val factory = Factory("ChangeCarInfoActivity.kt", ChangeCarInfoActivityInitClickListener::class.java)
            ajcTjp0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.ChangeCarInfoActivity\$init\$1",
                    "android.view.View", "it", "", "void"), 66)
        }

        @JvmStatic
        fun onClickAroundBody0(outerListener: ChangeCarInfoActivityInitClickListener, view: View, joinPoint: JoinPoint) {
            outerListener.activity.finish()
        }

    }

    // The click is routed through the double-click aspect, which decides whether the body runs
    override fun onClick(view: View) {
        val point = Factory.makeJP(ajcTjp0, this, this, view)
        val click = AspectDoubleClick.aspectOf()
        // The order matters, because the closure reads index 0 as this listener, index 1 as the
        // view and index 2 as the join point.
        val os = arrayOf<Any?>(this, view, point)
        click.onClickListener(ChangeCarInfoActivityClickClosure(os).linkClosureAndJoinPoint(69648))
    }


}
