/*
 * Handles the choose-photo click on an order's bottom sheet. onClick wraps the call in an AspectJ
 * join point and closure and hands it to AspectDoubleClick, and the real work runs only when the
 * closure's run reaches onClick_aroundBody0. That body checks the shared
 * OrderDetailFragment.unloadAddress, copies the order status into OrderDetailFragment.status,
 * dismisses the sheet and asks the parent OrderFragment to choose a photo. The sheet is read
 * through a Ref.ObjectRef, so the one dismissed is whatever that holder contains at click time.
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

internal class ChoosePhotoClickListener(val outer: OrderAdapterBindClickListener, val bottomView: Ref.ObjectRef<BaseBottomView>) : View.OnClickListener {

    // Routes the click through the double-click aspect before running the body.
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        // The order must match the casts in ChoosePhotoClickListenerAjcClosure1.run: listener,
        // then view, then join point. Swapping entries throws ClassCastException.
        val os = arrayOf<Any?>(this, it, point)
        click.onClickListener(ChoosePhotoClickListenerAjcClosure1(os).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("OrderDetailFragment.kt", ChoosePhotoClickListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$21\$2",
                    "android.view.View", "it", "", "void"
                ), 2605
            )
        }

        @JvmStatic
        fun onClick_aroundBody0(ajcThis: ChoosePhotoClickListener, it: View, point: JoinPoint) {
            System.out.println("卸货地址=======" + OrderDetailFragment.unloadAddress)
            // An empty address returns here, so the status is not copied and the sheet stays open.
            if (OrderDetailFragment.unloadAddress.isEmpty()) {
                ToastUtil.ToastCenter(ajcThis.outer.adapter.context, "未获取到卸货地址")
                return
            }
            // The cast throws if data.element is not a ResponseBean. Status is written before
            // choicePhoto runs, so anything reading OrderDetailFragment.status during that call
            // sees the new value.
            OrderDetailFragment.status = (ajcThis.outer.data.element as OrderDetailFragmentBean.ResponseBean).status
            ajcThis.bottomView.element.dismiss()
            (ajcThis.outer.adapter.fragment.parentFragment as OrderFragment).choicePhoto(4)
        }
    }
}
