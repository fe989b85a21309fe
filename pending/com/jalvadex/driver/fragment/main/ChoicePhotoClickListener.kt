/*
 * Handles a photo-choice click: the double-click aspect decides whether it proceeds, then the
 * shared unload address is checked. When an address is present, the click records the order
 * status, dismisses the bottom view and asks the parent OrderFragment to choose a photo. onClick
 * builds a join point from the static part and wraps itself, the view and that point in a closure
 * for AspectDoubleClick. The closure's run calls onClickAroundBody0.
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

class ChoicePhotoClickListener(private var outer: BottomViewClickListener, private var bottomView: Ref.ObjectRef<*>) : View.OnClickListener {
    companion object {

        /**
         * Set once by preClinit when the companion loads, so it is ready before any onClick call.
         */
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("OrderDetailFragment.kt", ChoicePhotoClickListener::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$5\$2", "android.view.View", "it", "", "void"), 1260)
        }

        internal fun onClickAroundBody0(listener: ChoicePhotoClickListener, it: View, joinPoint: JoinPoint) {
            //卸货地址必须存在
            println("卸货地址=======${OrderDetailFragment.unloadAddress}")
            // An empty address just shows a centered toast; the bottom view stays open and the
            // status is unchanged.
            if (OrderDetailFragment.unloadAddress.isEmpty()) {
                ToastUtil.ToastCenter(listener.outer.outer.context, "未获取到卸货地址")
            } else {
                // The cast throws if data.element holds anything other than a ResponseBean, and
                // the later steps are then skipped.
                OrderDetailFragment.status = (listener.outer.data.element as OrderDetailFragmentBean.ResponseBean).status
                OrderDetailFragment.callOnclick = false
                (listener.bottomView.element as BaseBottomView).dismiss()
                (listener.outer.outer.fragment.parentFragment as OrderFragment).choicePhoto(4)
            }
        }
    }

    override fun onClick(v: View) {
        // The click runs through the double-click guard aspect
        val joinPoint = Factory.makeJP(staticPart, this, this, v)
        AspectDoubleClick.aspectOf().onClickListener(
                ChoicePhotoClickListenerAjcClosure1(arrayOf<Any>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
