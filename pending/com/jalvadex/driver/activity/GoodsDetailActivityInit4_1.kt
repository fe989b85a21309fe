/*
 * Dials the phone number shown on the detail screen. onClick wraps each click in a join point and
 * passes a closure to AspectDoubleClick. The closure's run calls onClickBody. The body reaches the
 * screen through the parent listener's this$0, reads tv_phone and hands its text to
 * PhoneUtils.CallPhone.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.utils.PhoneUtils
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class `GoodsDetailActivity$init$4$1`(private val `$parent`: `GoodsDetailActivity$init$4`) :
    View.OnClickListener {
    override fun onClick(it: View?) {
        // `ajc$tjp_0` is set by the companion init before any click arrives here.
        val point = Factory.makeJP(`ajc$tjp_0`, this, this, it)
        AspectDoubleClick.aspectOf()
            .onClickListener(
                `GoodsDetailActivity$init$4$1$AjcClosure1`(arrayOf<Any?>(this, it, point))
                    .linkClosureAndJoinPoint(69648)
            )
    }

    companion object {
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        fun onClickBody(`ajc$this`: `GoodsDetailActivity$init$4$1`, it: View?, point: JoinPoint) {
            // The number is read from tv_phone at click time. A later change to that text is used
            // without rebuilding this listener.
            PhoneUtils.CallPhone(
                `ajc$this`.`$parent`.`this$0`.context,
                `ajc$this`.`$parent`.`this$0`.findViewById<TextView>(R.id.tv_phone).text.toString()
            )
        }

        init {
            `ajc$preClinit`()
        }

        private fun `ajc$preClinit`() {
            // Built once when the class loads and shared by every click's join point.
            val factory = Factory("GoodsDetailActivity.kt", `GoodsDetailActivity$init$4$1`::class.java)
            `ajc$tjp_0` = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    11.toString(),
                    "onClick",
                    "com.jalvadex.driver.activity.GoodsDetailActivity\$init$4\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                122
            )
        }
    }
}
