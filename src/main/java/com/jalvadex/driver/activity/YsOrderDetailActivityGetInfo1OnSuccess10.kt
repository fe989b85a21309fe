/*
 * Copies the order's waybill number to the system clipboard when tapped. onClick passes
 * AspectDoubleClick a closure over the listener, the view and a join point. The closure's run
 * calls onClick_aroundBody0, which reads the waybill from the Ref.ObjectRef holder at click time
 * and reports the outcome with centered toasts.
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

internal class YsOrderDetailActivityGetInfo1OnSuccess10(
    private val activity: YsOrderDetailActivity,
    val data: Ref.ObjectRef<OrderDetailBean.ResponseBean.GoodInfoBean>
) : View.OnClickListener {
    override fun onClick(it: View?) {
        // the click goes through AspectDoubleClick, which filters repeated taps
        val point = Factory.makeJP(staticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            YsOrderDetailActivityGetInfo1OnSuccess10AjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("YsOrderDetailActivity.kt", YsOrderDetailActivityGetInfo1OnSuccess10::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.activity.YsOrderDetailActivity\$getInfo\$1\$onSuccess\$10",
                    "android.view.View", "it", "", "void"
                ), 748
            )
        }

        @JvmStatic
        fun onClick_aroundBody0(self: YsOrderDetailActivityGetInfo1OnSuccess10, it: View?, point: JoinPoint) {
            // The bean is taken from the holder only now, so it reflects whatever was stored
            // before the click. A null element throws at the !! on the next line.
            val cm = self.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建普通字符型ClipData
            val mClipData =
                ClipData.newPlainText("Label", self.data!!.element!!.waybillNum)

            // Any exception from setPrimaryClip is caught, printed and shown as a 复制失败 (copy
            // failed) toast, so the click does not crash the screen.
            try {
                cm.setPrimaryClip(mClipData)
            } catch (e: Exception) {

                e.printStackTrace()
                ToastUtil.ToastCenter(self.activity.context, "复制失败");
            }
            ToastUtil.ToastCenter(self.activity.context, "复制成功");
        }
    }
}
