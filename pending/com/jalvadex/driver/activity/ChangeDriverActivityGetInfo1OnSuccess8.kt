/*
 * Opens PhotoActivity for one driver list response when a view is clicked, passing the item's
 * imageTypeQc as the "url" extra. onClick packs the listener, the view and a fresh join point into
 * an array in that order. It then gives that array, wrapped in a closure, to the double-click
 * aspect. The closure unpacks the array by position and calls onClickAroundBody0. The body
 * therefore runs only if the aspect runs the closure.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.DriverListBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ChangeDriverActivityGetInfo1OnSuccess8 : View.OnClickListener {

    private val outer: ChangeDriverActivityGetInfo1
    private val responseBean: DriverListBean.ResponseBean

    constructor(outer: ChangeDriverActivityGetInfo1, responseBean: DriverListBean.ResponseBean) {
        this.outer = outer
        this.responseBean = responseBean
    }

    // The click is routed through the double-click aspect, which decides whether the body runs
    override fun onClick(it: View) {
        // Each click gets its own join point, built from the static part and the clicked view.
        val point = Factory.makeJP(staticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(ChangeDriverActivityGetInfo1OnSuccess8AjcClosure1(arrayOf(this, it, point))
                .linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("ChangeDriverActivity.kt", ChangeDriverActivityGetInfo1OnSuccess8::class.java)
            // Built once when the companion initialises, before any click can reach onClick.
            staticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick",
                            "com.jalvadex.driver.activity.ChangeDriverActivityGetInfo1OnSuccess8", "android.view.View", "it", "",
                            "void"), 584)
        }

        @JvmStatic
        fun onClickAroundBody0(listener: ChangeDriverActivityGetInfo1OnSuccess8, it: View, joinPoint: JoinPoint) {
            // If imageTypeQc is null, the !! throws instead of starting the activity.
            listener.outer.activity.startActivity(Intent(listener.outer.activity.getContext(), PhotoActivity::class.java).putExtra("url", listener.responseBean.imageTypeQc!!))
        }
    }
}
