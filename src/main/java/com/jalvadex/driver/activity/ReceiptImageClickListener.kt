/*
 * Shows the order's receipt image when its view is tapped, with the click first routed through the
 * AspectDoubleClick aspect. onClick wraps this listener, the view and a join point made from
 * ajc$tjp_0 into ReceiptImageClickListenerAjcClosure1. That closure's run calls
 * onClick_aroundBody0 with those values. The body starts PhotoActivity from the activity reached
 * through callback.outer, passing the bean's receiptImgUrl as "url".
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OpenOrderDetailBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ReceiptImageClickListener(
    internal val callback: OpenOrderDetailActivityGetInfoCallback,
    internal val data: Ref.ObjectRef<*>
) : View.OnClickListener {
    companion object {
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        /**
         * Sets ajc$tjp_0 when the companion is initialised, before onClick can read it.
         */
        init {
            `ajc$preClinit`()
        }

        private fun `ajc$preClinit`() {
            val factory = Factory("OpenOrderDetailActivity.kt", ReceiptImageClickListener::class.java)
            `ajc$tjp_0` = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.OpenOrderDetailActivity\$getInfo\$1\$onSuccess\$5", "android.view.View", "it",
                    "", "void"
                ), 1107
            )
        }

        @JvmStatic
        internal fun onClick_aroundBody0(listener: ReceiptImageClickListener, it: View?, joinPoint: JoinPoint) {
            // data.element must be an OpenOrderDetailBean.ResponseBean. An empty receiptImgUrl is
            // passed on unchanged, since nothing here checks it.
            listener.callback.outer.startActivity(
                Intent(
                    listener.callback.outer.context,
                    PhotoActivity::class.java
                ).putExtra(
                    "url",
                    (listener.data.element as OpenOrderDetailBean.ResponseBean).receiptImgUrl
                )
            )
        }
    }

    // The click is routed through the double-click aspect before the body runs.
    override fun onClick(it: View?) {
        val joinPoint: JoinPoint = Factory.makeJP(`ajc$tjp_0`, this, this, it)
        val aspectDoubleClick: AspectDoubleClick = AspectDoubleClick.aspectOf()
        aspectDoubleClick.onClickListener(
            ReceiptImageClickListenerAjcClosure1(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(
                69648
            )
        )
    }
}
