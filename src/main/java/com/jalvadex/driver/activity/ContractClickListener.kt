/*
 * Opens the order's contract in WebActivity when its view is tapped, with the click first routed
 * through the AspectDoubleClick aspect. onClick wraps this listener, the view and a join point
 * built from ajc$tjp_0 into ContractClickListenerAjcClosure1. That closure's run passes the three
 * values back to onClick_aroundBody0. The body reads agreementFile from the ResponseBean in data
 * and starts the page from the activity reached through callback.outer.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OpenOrderDetailBean
import kotlin.jvm.internal.Ref
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ContractClickListener(
    internal val callback: OpenOrderDetailActivityGetInfoCallback,
    internal val data: Ref.ObjectRef<*>
) : View.OnClickListener {
    companion object {
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        /**
         * Fills ajc$tjp_0 when the companion is initialised, which happens before onClick first
         * reads it.
         */
        init {
            `ajc$preClinit`()
        }

        private fun `ajc$preClinit`() {
            val factory = Factory("OpenOrderDetailActivity.kt", ContractClickListener::class.java)
            `ajc$tjp_0` = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.OpenOrderDetailActivity\$getInfo\$1\$onSuccess\$2", "android.view.View", "it",
                    "", "void"
                ), 1038
            )
        }

        @JvmStatic
        internal fun onClick_aroundBody0(listener: ContractClickListener, it: View?, joinPoint: JoinPoint) {
            // The extras title "合同" and type "4" travel with the url. data.element must hold an
            // OpenOrderDetailBean.ResponseBean; any other value, null included, makes the cast
            // throw.
            val intent: Intent = Intent(listener.callback.outer.context, WebActivity::class.java)
                .putExtra("title", "合同").putExtra("type", "4")
            listener.callback.outer.startActivity(
                intent.putExtra(
                    "url",
                    (listener.data.element as OpenOrderDetailBean.ResponseBean).agreementFile))
        }
    }

    // The click is routed through the double-click aspect before the body runs.
    override fun onClick(it: View?) {
        val joinPoint: JoinPoint = Factory.makeJP(`ajc$tjp_0`, this, this, it)
        val aspectDoubleClick: AspectDoubleClick = AspectDoubleClick.aspectOf()
        aspectDoubleClick.onClickListener(
            ContractClickListenerAjcClosure1(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(
                69648
            )
        )
    }
}
