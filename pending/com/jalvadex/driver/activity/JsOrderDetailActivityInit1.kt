/*
 * Closes the owning JsOrderDetailActivity on click, with the click routed through the double-click
 * aspect. onClick builds a join point and a closure over this listener, the view and the point,
 * and the aspect decides whether onClick_aroundBody0 runs and calls finish().
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class JsOrderDetailActivityInit1(val activity:JsOrderDetailActivity): View.OnClickListener {

    // The click is handed to the double-click aspect, which decides whether the body runs.
    override fun onClick(it:View){
        val point = Factory.makeJP(`ajc$tjp_0`, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(JsOrderDetailActivityInit1AjcClosure1(os).linkClosureAndJoinPoint(69648))
    }
    companion object {
        /**
         * Stays null until the companion's init block calls ajcPreClinit; onClick passes it to
         * makeJP, so that setup has to run before any click.
         */
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        private fun ajcPreClinit() {
            val factory: Factory = Factory("JsOrderDetailActivity.kt", JsOrderDetailActivityInit1::class.java)
            `ajc$tjp_0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.JsOrderDetailActivity\$init\$1", "android.view.View", "it", "", "void"), 82)
        }

        @JvmStatic
        fun onClick_aroundBody0(ajcThis: JsOrderDetailActivityInit1, it: View, point: JoinPoint) {
            ajcThis.activity.finish()
        }

        init {
            ajcPreClinit()
        }
    }
}
