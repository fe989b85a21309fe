/*
 * Handles the take-photo click on an order's bottom sheet. onClick wraps the call in a join point
 * and closure and passes it to AspectDoubleClick, and onClick_aroundBody0 runs only when the
 * closure's run is called. The body requires a non-empty OrderDetailFragment.unloadAddress, stores
 * the order status in the shared OrderDetailFragment.status, dismisses the sheet and calls
 * takePhoto(3) on the parent OrderFragment. Both outer and bottomView are read at click time.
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

internal class TakePhotoClickListener(val outer: OrderAdapterBindClickListener, val bottomView: Ref.ObjectRef<BaseBottomView>) : View.OnClickListener {

    // Routes the click through the double-click aspect before running the body.
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // Entries must stay in the order TakePhotoClickListenerAjcClosure1.run casts them:
        // listener, view, join point.
        val os = arrayOf<Any>(this, it, point)
        click.onClickListener(TakePhotoClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("OrderDetailFragment.kt", TakePhotoClickListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$21\$1",
                    "android.view.View", "it", "", "void"
                ), 2590
            )
        }

        @JvmStatic
        fun onClick_aroundBody0(ajcThis: TakePhotoClickListener, it: View, point: JoinPoint) {
            System.out.println("卸货地址=======" + OrderDetailFragment.unloadAddress)
            // With an empty address, only a toast is shown. The status is left unchanged and the
            // sheet remains open.
            if (OrderDetailFragment.unloadAddress.isEmpty()) {
                ToastUtil.ToastCenter(ajcThis.outer.adapter.context, "未获取到卸货地址")
                return
            }
            // This throws if data.element is not a ResponseBean. Status is set before takePhoto,
            // so code reading it during that call sees this order's value.
            OrderDetailFragment.status = (ajcThis.outer.data.element as OrderDetailFragmentBean.ResponseBean).status
            ajcThis.bottomView.element.dismiss()
            (ajcThis.outer.adapter.fragment.parentFragment as OrderFragment).takePhoto(3)
        }
    }
}
