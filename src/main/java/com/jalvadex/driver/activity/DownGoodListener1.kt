/*
 * Handles the button that starts an unload photo from a bottom view for one order. The tap first
 * goes through the double-click aspect, and then onClick_aroundBody0 checks that
 * YsOrderDetailActivity.unloadAddress is not empty. BigAdapterListener sets that static field when
 * an unloading row is tapped. Once the check passes, the method copies the order's goods status to
 * the activity and calls takePhoto with the XIE code.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.fragment.main.OrderDetailFragment
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.ToastUtil

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class DownGoodListener1(private val activity: YsOrderDetailActivity, private val order:OrderDetailBean,private val bottomView:Ref.ObjectRef<*>) :
    View.OnClickListener {

    // Routed through the double-click aspect, which then runs onClick_aroundBody0.
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            DownGoodListener1AjcClosure1(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart =
            Factory("YsOrderDetailActivity.kt", DownGoodListener1::class.java).let { factory ->
                factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.DownGoodListener1",
                        "android.view.View", "it", "", "void"), 2480)
            }

        @JvmStatic
        fun onClick_aroundBody0(listener: DownGoodListener1, it: View, point: JoinPoint) {
            val activity = listener.activity
            val order = listener.order
            // bottomView is a Ref.ObjectRef, and its element is cast to BaseBottomView before
            // dismissing, so an element of any other type throws ClassCastException.
            val bottomView = listener.bottomView
            println("卸货地址======="+ YsOrderDetailActivity.unloadAddress)
            // If the address is empty, a centered toast is shown and the method returns, so the
            // bottom view stays open and the status and callOnclick values are left as they were.
            if(YsOrderDetailActivity.unloadAddress.isEmpty()){
                ToastUtil.ToastCenter(activity.context,"未获取到卸货地址")
                return
            }
            // status and callOnclick are set, and the sheet is dismissed, before takePhoto(XIE)
            // starts.
            activity.status = order.response.goodInfo.status
            OrderDetailFragment.callOnclick=false
            (bottomView.element as BaseBottomView).dismiss()
            activity.takePhoto(activity.XIE)
        }
    }
}
