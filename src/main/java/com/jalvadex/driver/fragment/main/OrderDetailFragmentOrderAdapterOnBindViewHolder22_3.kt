/*
 * Listener for the bottom view's btnSubmit button, which the $22 handler wires up. A click goes
 * through the double-click aspect and, when the closure runs, dismisses the view held in the
 * shared Ref.ObjectRef.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `OrderDetailFragment$OrderAdapter$onBindViewHolder$22$3`(val bottomView: Ref.ObjectRef<BaseBottomView>)//取消
 : View.OnClickListener {

    // The click is handed to the double-click aspect, which runs onClick_aroundBody0 through the closure
    override fun onClick(it: View) {
        val point = Factory.makeJP(tjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val args = arrayOf<Any?>(this, it, point)
        click.onClickListener(`OrderDetailFragment$OrderAdapter$onBindViewHolder$22$3$AjcClosure1`(args)
                .linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Static join-point part built once in init; makeJP pairs it with this listener and the
         * clicked view on each click.
         */
        private var tjp0: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("OrderDetailFragment.kt", `OrderDetailFragment$OrderAdapter$onBindViewHolder$22$3`::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$22\$3", "android.view.View", "it", "", "void"), 2670)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: `OrderDetailFragment$OrderAdapter$onBindViewHolder$22$3`, it: View, point: JoinPoint) {
            // Reads element at click time, from the same holder that $22 filled before calling
            // show, so the instance dismissed is the one on screen.
            listener.bottomView.element.dismiss()
        }
    }

}
