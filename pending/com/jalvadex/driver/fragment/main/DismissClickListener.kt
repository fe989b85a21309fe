/*
 * Closes the order bottom sheet on click, routing the call through AspectDoubleClick. onClick
 * builds a join point from the static part made once in the companion init. It packs the listener,
 * view and point into DismissClickListenerAjcClosure1, and the body runs only if that closure's
 * run is called.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class DismissClickListener(val bottomView: Ref.ObjectRef<BaseBottomView>) : View.OnClickListener {

    // Routes the click through the double-click aspect before running the body.
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The index order must match the casts in DismissClickListenerAjcClosure1.run.
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(DismissClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("OrderDetailFragment.kt", DismissClickListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$21\$3",
                    "android.view.View", "it", "", "void"
                ), 2620
            )
        }

        @JvmStatic
        fun onClick_aroundBody0(ajcThis: DismissClickListener, it: View, point: JoinPoint) {
            // The element is read at click time, so this dismisses whatever sheet the shared Ref
            // holds then.
            ajcThis.bottomView.element.dismiss()
        }
    }
}
