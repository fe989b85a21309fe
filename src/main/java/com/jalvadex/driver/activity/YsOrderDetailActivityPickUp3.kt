/*
 * Dismisses the bottom sheet held in bottomView when its button is clicked, with no address check
 * and no status change. onClick wraps the listener, view and a new join point in a closure and
 * hands it to the double-click aspect; onClickBody runs when the aspect proceeds.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class YsOrderDetailActivityPickUp3(val bottomView: Ref.ObjectRef<*>) : View.OnClickListener {
    // Routes the click through the double-click aspect, which proceeds to onClickBody
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(YsOrderDetailActivityPickUp3AjcClosure1(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once per class when the companion loads, so all clicks reuse one static part.
         */
        private val onClickStaticPart: JoinPoint.StaticPart = Factory("YsOrderDetailActivity.kt", YsOrderDetailActivityPickUp3::class.java).let { factory ->
            factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.YsOrderDetailActivityPickUp3", "android.view.View", "it", "", "void"), 1697)
        }

        @JvmStatic
        fun onClickBody(listener: YsOrderDetailActivityPickUp3, it: View, point: JoinPoint) {
            with(listener) {
                (bottomView.element as BaseBottomView).dismiss()
            }
        }
    }
}
