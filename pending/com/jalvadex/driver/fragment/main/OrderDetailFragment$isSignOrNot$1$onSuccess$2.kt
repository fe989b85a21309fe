/*
 * Handles the second photo choice in the signing bottom sheet. It works like the take-photo
 * listener except that it finally calls choicePhoto(2) on the parent OrderFragment.
 * AspectDoubleClick gates each click. When it proceeds, onClick_aroundBody0 checks that the static
 * loadAddress is not empty, clears callOnclick, dismisses the shared sheet and stores the order
 * status.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.ToastUtil

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `OrderDetailFragment$isSignOrNot$1$onSuccess$2`(private val callback: `OrderDetailFragment$isSignOrNot$1`, private val bottomView: Ref.ObjectRef<*>) : View.OnClickListener {
    //交给 AspectDoubleClick 做防重复点击处理，通过后再执行 onClick_aroundBody0
    override fun onClick(view: View?) {
        // A new join point is made for each click.
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        AspectDoubleClick.aspectOf().onClickListener(`OrderDetailFragment$isSignOrNot$1$onSuccess$2$AjcClosure1`(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("OrderDetailFragment.kt", `OrderDetailFragment$isSignOrNot$1$onSuccess$2`::class.java)
            // Created once, when the companion is initialised.
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$isSignOrNot\$1\$onSuccess\$2", "android.view.View", "it", "", "void"), 5555)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: `OrderDetailFragment$isSignOrNot$1$onSuccess$2`, view: View?, point: JoinPoint) {
            println("装货地址=======" + OrderDetailFragment.loadAddress)
            // An empty address ends the handler after a toast, leaving the sheet and the static
            // flags unchanged.
            if (OrderDetailFragment.loadAddress.length == 0) {
                ToastUtil.ToastCenter(listener.callback.`this$0`.context, "未获取到装货地址")
                return
            }
            OrderDetailFragment.callOnclick = false
            (listener.bottomView.element as BaseBottomView?)!!.dismiss()
            // status is written to the static field before choicePhoto runs. The cast that follows
            // requires the parent fragment to be an OrderFragment.
            OrderDetailFragment.status = listener.callback.`$data`.status
            (listener.callback.`this$0`.fragment.parentFragment as OrderFragment).choicePhoto(2)
        }
    }
}
