/*
 * Guards a bottom-sheet button on the shared YsOrderDetailActivity.loadAddress: when empty it
 * shows a toast and changes nothing; otherwise activity.status takes the order's goods status and
 * the sheet in bottomView is dismissed. Each click builds a new join point and closure for the
 * double-click aspect, and onClickBody runs when the aspect proceeds.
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

 class YsOrderDetailActivityPickUp2(val activity: YsOrderDetailActivity, val order: OrderDetailBean, val bottomView: Ref.ObjectRef<*>) : View.OnClickListener {
    // Routes the click through the double-click aspect, which proceeds to onClickBody
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(YsOrderDetailActivityPickUp2AjcClosure1(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once when the companion loads and reused for every click's join point.
         */
        private val onClickStaticPart: JoinPoint.StaticPart = Factory("YsOrderDetailActivity.kt", YsOrderDetailActivityPickUp2::class.java).let { factory ->
            factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.YsOrderDetailActivityPickUp2", "android.view.View", "it", "", "void"), 1681)
        }

        @JvmStatic
        fun onClickBody(listener: YsOrderDetailActivityPickUp2, it: View, point: JoinPoint) {
            with(listener) {
                System.out.println("装货地址=======" + YsOrderDetailActivity.loadAddress)
                if (YsOrderDetailActivity.loadAddress.isEmpty()) {
                    ToastUtil.ToastCenter(activity.context, "未获取到装货地址")
                    return
                }
                // Status is written before the dismiss, so it is already set even if
                // bottomView.element is not a BaseBottomView and the cast throws.
                activity.status = order.getResponse().getGoodInfo().getStatus()
                (bottomView.element as BaseBottomView).dismiss()
            }
        }
    }

}
