/*
 * Handles a click on the camera button of the loading-photo bottom sheet. onClick packs the
 * listener, the view and a join point into a PopUpPicCameraClosure for AspectDoubleClick, and the
 * closure's run() calls onClickAroundBody, where the work happens. That body checks
 * OrderDetailFragment's static loadAddress, sets callOnclick and status, closes the sheet and asks
 * the parent OrderFragment to take a photo.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.ToastUtil

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PopUpPicCameraListener(
    private val orderDetailFragment: OrderDetailFragment,
    private val bottomView: Ref.ObjectRef<Any>,
    private val data: OrderDetailFragmentBean.ResponseBean
) : View.OnClickListener {
    // The click is routed through the double-click aspect, which decides whether the body runs
    override fun onClick(it: View?) {
        // The join point pairs the companion's static onClick description with this listener, as
        // both this and target, and with the clicked view as the argument.
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf()
            .onClickListener(PopUpPicCameraClosure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            // Join point metadata describing onClick for the aspect
            val factory = Factory("OrderDetailFragment.kt", PopUpPicCameraListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$popUpPic\$1",
                    "android.view.View", "it", "", "void"
                ),
                5805
            )
        }

        @JvmStatic
        fun onClickAroundBody(listener: PopUpPicCameraListener, it: View?, point: JoinPoint) {
            System.out.println("装货地址=======" + OrderDetailFragment.loadAddress)
            // IsSignOrNotCallback empties loadAddress when more than one loading point is pending,
            // so the click stops here with a toast and the sheet stays open until loadAddress
            // holds a non-empty value.
            if (OrderDetailFragment.loadAddress.isEmpty()) {
                ToastUtil.ToastCenter(
                    listener.orderDetailFragment.context,
                    "未获取到装货地址"
                )
                return
            }
            // The flags are set and the sheet is dismissed before capture starts; the cast below
            // throws if the fragment's parent is not an OrderFragment.
            OrderDetailFragment.callOnclick = false
            (listener.bottomView.element as BaseBottomView).dismiss()
            OrderDetailFragment.status = listener.data.status
            (listener.orderDetailFragment.fragment.parentFragment as OrderFragment).takePhoto(1)
        }
    }
}
