/*
 * Expands the waybill detail. onClick wraps the click in a join point and a closure for
 * AspectDoubleClick, and the closure's run calls onClickBody. The body hides ll_simple and shows
 * ll_detail. GoodsDetailActivity$init$1 reverses this, or finishes the screen when ll_detail is
 * not visible.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.LinearLayout
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `GoodsDetailActivity$init$3`(private val activity: GoodsDetailActivity) :
    View.OnClickListener {
    override fun onClick(it: View?) {
        // makeJP reads the static part set by the companion init.
        val point = Factory.makeJP(`ajc$tjp_0`, this, this, it)
        AspectDoubleClick.aspectOf()
            .onClickListener(
                `GoodsDetailActivity$init$3$AjcClosure1`(arrayOf<Any?>(this, it, point))
                    .linkClosureAndJoinPoint(69648)
            )
    }

    companion object {
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        fun onClickBody(listener: `GoodsDetailActivity$init$3`, it: View?, point: JoinPoint) {
            // The same panels are set every time, so repeated clicks leave ll_simple GONE and
            // ll_detail VISIBLE.
            listener.activity.findViewById<LinearLayout>(R.id.ll_simple).visibility = View.GONE
            listener.activity.findViewById<LinearLayout>(R.id.ll_detail).visibility =
                View.VISIBLE
        }

        init {
            `ajc$preClinit`()
        }

        private fun `ajc$preClinit`() {
            // Built once when the class loads and shared by every click's join point.
            val factory = Factory("GoodsDetailActivity.kt", `GoodsDetailActivity$init$3`::class.java)
            `ajc$tjp_0` = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    11.toString(),
                    "onClick",
                    "com.jalvadex.driver.activity.GoodsDetailActivity\$init$3",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                102
            )
        }
    }
}
