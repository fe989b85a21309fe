/*
 * Click listener that copies the waybill number from the shared goodInfo ref to the system
 * clipboard. onClick wraps this listener, the view and a fresh join point in a
 * CopyWaybillClickClosure and passes it to AspectDoubleClick. The copy and its toasts happen in
 * onClickAroundBody0, which runs only when that closure is run. The static join point part is
 * built once in the companion's init and reused by every click.
 */
package com.jalvadex.driver.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.ToastUtil

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * The waybill number is read from data.element on each click, so it follows later reassignment of
 * the ref.
 */
internal class CancelOrderDetailActivityGetInfo1OnSuccess11(
    private val callback: CancelOrderDetailActivityGetInfo1,
    private  val data: Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>
) : View.OnClickListener {
    // Routes the click through the double-click aspect, which runs the body via the closure.
    override fun onClick(it: View) {
        // A new join point per click, built from the shared static part.
        val point = Factory.makeJP(clickPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            CopyWaybillClickClosure(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val clickPart: JoinPoint.StaticPart

        init {
            val factory = Factory("CancelOrderDetailActivity.kt", CancelOrderDetailActivityGetInfo1OnSuccess11::class.java)
            clickPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.CancelOrderDetailActivity\$getInfo\$1\$onSuccess\$11",
                    "android.view.View", "it", "", "void"
                ),
                641
            )
        }

        fun onClickAroundBody0(listener: CancelOrderDetailActivityGetInfo1OnSuccess11, it: View, point: JoinPoint) {
            with(listener) {
                // The clipboard service is fetched through the stored activity on every click, so
                // the listener depends on the activity it was built with.
                val cm: ClipboardManager = callback.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip uses the fixed label "Label" and holds waybillNum as it is at the
                // moment of the click.
                val mClipData = ClipData.newPlainText("Label", data.element.waybillNum)
                // An exception from setPrimaryClip is logged and shows a toast instead of escaping
                // the click.
                try {
                    cm.setPrimaryClip(mClipData)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    ToastUtil.ToastCenter(callback.activity.context, "复制失败")
                }
                // Runs after the try in every case, including after the catch has already shown
                // its toast.
                ToastUtil.ToastCenter(callback.activity.context, "复制成功")
            }
        }
    }
}
