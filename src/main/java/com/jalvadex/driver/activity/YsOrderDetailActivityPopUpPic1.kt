/*
 * Serves a bottom-sheet button, reading the shared YsOrderDetailActivity.loadAddress and writing
 * the shared OrderDetailFragment.callOnclick flag. A click goes from onClick, which packs
 * listener, view and a fresh join point into a closure, through the double-click aspect, to
 * onClickBody; the work uses the activity, the sheet box and the order captured at construction.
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

 /**
  * Needs a loading address. It then clears callOnclick, dismisses the sheet, copies the order
  * status and calls takePhoto(ZHUANG).
  */
 class YsOrderDetailActivityPopUpPic1(val activity: YsOrderDetailActivity, val bottomView: Ref.ObjectRef<*>, val order: OrderDetailBean) : View.OnClickListener {
    // Routes the click through the double-click aspect, which proceeds to onClickBody
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(YsOrderDetailActivityPopUpPic1AjcClosure1(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart = Factory("YsOrderDetailActivity.kt", YsOrderDetailActivityPopUpPic1::class.java).let { factory ->
            factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.YsOrderDetailActivityPopUpPic1", "android.view.View", "it", "", "void"), 2246)
        }

        @JvmStatic
        fun onClickBody(listener: YsOrderDetailActivityPopUpPic1, it: View, point: JoinPoint) {
            with(listener) {
                System.out.println("装货地址=======" + YsOrderDetailActivity.loadAddress)
                // With no address the method leaves callOnclick, the sheet and the status
                // untouched and starts no photo step.
                if (YsOrderDetailActivity.loadAddress.isEmpty()) {
                    ToastUtil.ToastCenter(activity.context, "未获取到装货地址")
                    return
                }
                // Reset before the dismiss, so code run while the sheet closes already sees false.
                OrderDetailFragment.callOnclick = false
                (bottomView.element as BaseBottomView).dismiss()
                // Set before takePhoto, so the activity holds this order's goods status when that
                // call runs.
                activity.status = order.getResponse().getGoodInfo().getStatus()
                activity.takePhoto(activity.ZHUANG)
            }
        }
    }
}
