/*
 * Handles one button in the order-detail bottom sheet. A click is routed through the AspectJ
 * double-click aspect, which may run onClickAroundBody0. That body closes the sheet, clears the
 * fragment's click flag, copies the order's goods status onto the activity and then starts the
 * photo-taking flow with the activity's HUI code.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.fragment.main.OrderDetailFragment
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class YsOrderDetailActivityRetOrder1(
    private val activity: YsOrderDetailActivity,
    private val bottomView: Ref.ObjectRef<BaseBottomView>,
    private val order: OrderDetailBean
) :
    View.OnClickListener {

    // The click is handed to the double-click aspect, which decides whether the body runs
    override fun onClick(it: View) {
        // The join point records this listener as both the caller and the target, and the clicked
        // view as its only argument. Its static part, tjp0, is built once in the companion object.
        val point = Factory.makeJP(tjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val args = arrayOf<Any>(this, it, point)
        click.onClickListener(YsOrderDetailActivityRetOrder1AjcClosure1(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val tjp0: JoinPoint.StaticPart

        init {
            val factory = Factory("YsOrderDetailActivity.kt", YsOrderDetailActivityRetOrder1::class.java)
            // One static signature describes the public void onClick(View) method. It is shared by
            // every click on every instance of this listener.
            tjp0 = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.activity.YsOrderDetailActivity\$retOrder\$1",
                    "android.view.View", "it", "", "void"
                ), 2535
            )
        }

        @JvmStatic
        fun onClickAroundBody0(listener: YsOrderDetailActivityRetOrder1, it: View, point: JoinPoint) {
            // The !! throws if the holder is empty, so the sheet must be stored in bottomView
            // before this listener can fire.
            listener.bottomView.element!!.dismiss()
            OrderDetailFragment.callOnclick = false
            // The status is set before takePhoto is called, so the activity already holds this
            // order's status when the photo flow starts.
            listener.activity.status = listener.order.response.goodInfo.status
            listener.activity.takePhoto(listener.activity.HUI)
        }
    }
}
