/*
 * Copies the waybill number of the order in a shared reference to the system clipboard when a view
 * is clicked, then shows a centered toast with the result. onClick packs the listener, the view
 * and a join point into a closure and hands it to AspectDoubleClick. The copy in onClickBody runs
 * only if that aspect calls the closure's run. The static part is built once in the companion and
 * reused for every click.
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

class CopyWaybillClickListener(private val activity: OrderDetailActivity, private val data: Ref.ObjectRef<*>) : View.OnClickListener {

    // The click body runs through the double-click guard aspect
    override fun onClick(it: View?) {
        // A new join point is built for each click, with this listener as both caller and target
        // and the clicked view as its argument.
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            CopyWaybillClickListenerAjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("OrderDetailActivity.kt", CopyWaybillClickListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.activity.CopyWaybillClickListener",
                    "android.view.View", "it", "", "void"
                ),
                1753
            )
        }

        @JvmStatic
        internal fun onClickBody(listener: CopyWaybillClickListener, it: View?, point: JoinPoint) {


            //获取剪贴板管理器：
            val cm = listener.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建普通字符型ClipData
            val mClipData = ClipData.newPlainText(
                "Label",
                (listener.data.element as OrderDetailBean.ResponseBean.GoodInfoBean).waybillNum
            )
            // 将ClipData内容放到系统剪贴板里。

            try {
                // Any exception here shows the failure toast and returns early, so the success
                // toast below only appears after a copy that did not throw.
                cm.setPrimaryClip(mClipData)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.ToastCenter(listener.activity.context, "复制失败")
                return
            }

            ToastUtil.ToastCenter(listener.activity.context, "复制成功")

        }
    }

}
