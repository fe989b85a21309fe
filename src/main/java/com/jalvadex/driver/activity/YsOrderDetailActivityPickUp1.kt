/*
 * Handles a bottom-sheet button click: with an empty YsOrderDetailActivity.loadAddress it shows a
 * toast and stops, otherwise it dismisses the sheet and copies the order's goods status into
 * activity.status. bottomView.element must hold a BaseBottomView by then, or the cast throws.
 * onClick packs the listener, the clicked view and a fresh join point into a closure for the
 * double-click aspect, and onClickBody runs with those three values when the aspect proceeds.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.ToastUtil
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

 class YsOrderDetailActivityPickUp1(val activity: YsOrderDetailActivity, val bottomView: Ref.ObjectRef<*>, val order: OrderDetailBean) : View.OnClickListener {
    // Routes the click through the double-click aspect, which proceeds to onClickBody
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(YsOrderDetailActivityPickUp1AjcClosure1(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Created once per class and shared by every click's join point; it describes onClick's
         * signature and View parameter.
         */
        private val onClickStaticPart: JoinPoint.StaticPart = Factory("YsOrderDetailActivity.kt", YsOrderDetailActivityPickUp1::class.java).let { factory ->
            factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.YsOrderDetailActivityPickUp1", "android.view.View", "it", "", "void"), 1665)
        }

        @JvmStatic
        fun onClickBody(listener: YsOrderDetailActivityPickUp1, it: View, point: JoinPoint) {
            with(listener) {
                System.out.println("装货地址=======" + YsOrderDetailActivity.loadAddress)
                if (YsOrderDetailActivity.loadAddress.isEmpty()) {
                    ToastUtil.ToastCenter(activity.context, "未获取到装货地址")
                    return
                }
                (bottomView.element as BaseBottomView).dismiss()
                activity.status = order.getResponse().getGoodInfo().getStatus()
            }
        }
    }
}
