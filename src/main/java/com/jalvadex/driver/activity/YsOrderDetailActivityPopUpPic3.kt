/*
 * Clears the shared OrderDetailFragment.callOnclick flag and dismisses the bottom sheet, with no
 * address check, status copy or photo call. onClick packs listener, view and a fresh join point
 * into a closure for the double-click aspect, and onClickBody runs when the aspect proceeds.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.fragment.main.OrderDetailFragment
import com.jalvadex.driver.utils.BaseBottomView
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

 class YsOrderDetailActivityPopUpPic3(val bottomView: Ref.ObjectRef<*>) : View.OnClickListener {
    // Routes the click through the double-click aspect, which proceeds to onClickBody
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(YsOrderDetailActivityPopUpPic3AjcClosure1(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * One static part per class, created when the companion loads and reused by each click.
         */
        private val onClickStaticPart: JoinPoint.StaticPart = Factory("YsOrderDetailActivity.kt", YsOrderDetailActivityPopUpPic3::class.java).let { factory ->
            factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.YsOrderDetailActivityPopUpPic3", "android.view.View", "it", "", "void"), 2273)
        }

        @JvmStatic
        fun onClickBody(listener: YsOrderDetailActivityPopUpPic3, it: View, point: JoinPoint) {
            with(listener) {
                // The flag is reset before the cast, so it is false even if bottomView.element is
                // not a BaseBottomView.
                OrderDetailFragment.callOnclick = false
                (bottomView.element as BaseBottomView).dismiss()
            }
        }
    }
}
