/*
 * Handles the tap that starts transport-agreement signing on the order detail screen, routed
 * through the AspectDoubleClick aspect like the other listeners here. onClick wraps this listener,
 * the view and a join point into ReceiptClickListenerAjcClosure1, whose run calls
 * onClick_aroundBody0. That body does one of two things. If no receipt is known, it blocks signing
 * with a prompt whose ReceiptDialogListener can open the receipt image view. Otherwise it calls
 * getVerifyInfo with the order's ResponseBean.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OpenOrderDetailBean
import com.jalvadex.driver.utils.CommonDialog
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ReceiptClickListener(
    internal val callback: OpenOrderDetailActivityGetInfoCallback,
    internal val data: Ref.ObjectRef<*>
) : View.OnClickListener {
    companion object {
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        /**
         * Runs when the companion is initialised, so ajc$tjp_0 is set before onClick first uses
         * it.
         */
        init {
            `ajc$preClinit`()
        }

        private fun `ajc$preClinit`() {
            val factory = Factory("OpenOrderDetailActivity.kt", ReceiptClickListener::class.java)
            `ajc$tjp_0` = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.OpenOrderDetailActivity\$getInfo\$1\$onSuccess\$4", "android.view.View", "it",
                    "", "void"
                ), 1068
            )
        }

        @JvmStatic
        @Throws(Exception::class)
        internal fun onClick_aroundBody0(listener: ReceiptClickListener, it: View?, joinPoint: JoinPoint) {
            // Without an uploaded receipt, ask for one before signing the transport agreement.
            if ((listener.data.element as OpenOrderDetailBean.ResponseBean).receiptImgUrl.length == 0 && !listener.callback.outer.receiptImgUrl) {
                // Both checks must hold for the prompt to show. With the bean's receiptImgUrl ""
                // and the activity's receiptImgUrl flag false, the prompt appears. If that flag is
                // true, getVerifyInfo runs even though the bean's URL is still empty.
                val commonDialog: CommonDialog = CommonDialog(listener.callback.outer.context)
                commonDialog.setContent("请先上传回单后再进行运输协议签约。")
                commonDialog.setTitle("提示")
                commonDialog.setCancelable(false)
                commonDialog.show()
                // The listener is attached after show. The return below leaves getVerifyInfo for a
                // later tap, once a receipt exists.
                commonDialog.setMessageListener(
                    ReceiptDialogListener(
                        listener,
                        commonDialog
                    )
                )
                commonDialog.dissmissCancel()
                return
            }
            listener.callback.outer.getVerifyInfo(listener.data.element as OpenOrderDetailBean.ResponseBean)
        }
    }

    // The click is routed through the double-click aspect before the body runs.
    override fun onClick(it: View?) {
        val joinPoint: JoinPoint = Factory.makeJP(`ajc$tjp_0`, this, this, it)
        val aspectDoubleClick: AspectDoubleClick = AspectDoubleClick.aspectOf()
        aspectDoubleClick.onClickListener(
            ReceiptClickListenerAjcClosure1(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(
                69648
            )
        )
    }
}
