/*
 * Finishes OpenOrderDetailActivity when a view is clicked, with the finish call wrapped in an
 * AspectJ around-closure. The companion's init fills the static join-point part. onClick builds a
 * join point from it and packs listener, view and join point into an OnClickAjcClosure1 for
 * AspectDoubleClick. If the aspect runs that closure, onClick_aroundBody0 performs the finish.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class FinishOnClickListener: View.OnClickListener{
    private val activity: OpenOrderDetailActivity

    constructor(activity:OpenOrderDetailActivity){
        this.activity = activity
    }

    override fun onClick(it: View) {
        val point = Factory.makeJP(`tjp$0`, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        // The click body runs through the AspectDoubleClick aspect.
        click.onClickListener(OnClickAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Set once by `ajc$preClinit` from the companion init, before any onClick reads it to
         * build the runtime join point.
         */
        private var `tjp$0`: JoinPoint.StaticPart? = null

        @JvmStatic
        private fun `ajc$preClinit`() {
            val factory = Factory("OpenOrderDetailActivity.kt", FinishOnClickListener::class.java)
            `tjp$0` = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.OpenOrderDetailActivity\$init$1", "android.view.View", "it", "", "void"), 148)
        }

        init {
            `ajc$preClinit`()
        }

        @JvmStatic
        fun onClick_aroundBody0(
            listener: FinishOnClickListener,
            it: View,
            point: JoinPoint
        ) {
            listener.activity.finish()
        }
    }
}
