/*
 * Lets one click on the waybill detail screen switch back from the detailed panel or close the
 * screen. onClick wraps the click in a join point and hands a closure to AspectDoubleClick. The
 * closure's run calls onClickBody. The body hides ll_detail and shows ll_simple when the detailed
 * panel is showing, and otherwise finishes the activity. GoodsDetailActivity$init$3 makes the
 * opposite switch.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.LinearLayout
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/*运单详情界面：
双击保护
*/
internal class `GoodsDetailActivity$init$1`(private val activity: GoodsDetailActivity) :
    View.OnClickListener {
    override fun onClick(it: View?) {
        // makeJP reads `ajc$tjp_0`, which the companion init fills before any click can reach this
        // method.
        val point = Factory.makeJP(`ajc$tjp_0`, this, this, it)
        // onClickBody runs only if this advice proceeds through the closure, because the closure's
        // run is its only caller.
        AspectDoubleClick.aspectOf()
            .onClickListener(
                `GoodsDetailActivity$init$1$AjcClosure1`(arrayOf<Any?>(this, it, point))
                    .linkClosureAndJoinPoint(69648)
            )
    }

    companion object {
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        fun onClickBody(`ajc$this`: `GoodsDetailActivity$init$1`, it: View?, point: JoinPoint) {
            // Example: with ll_detail VISIBLE, ll_simple becomes VISIBLE and ll_detail GONE, and
            // the activity stays open. With ll_detail GONE or INVISIBLE, the activity is finished.
            if (`ajc$this`.activity.findViewById<LinearLayout>(R.id.ll_detail).visibility == View.VISIBLE) {
                `ajc$this`.activity.findViewById<LinearLayout>(R.id.ll_simple).visibility =
                    View.VISIBLE
                `ajc$this`.activity.findViewById<LinearLayout>(R.id.ll_detail).visibility =
                    View.GONE
            } else {
                `ajc$this`.activity.finish() //关闭具体信息界面
            }
        }

        init {
            `ajc$preClinit`()
        }

        private fun `ajc$preClinit`() {
            // Runs once when the class loads and builds the static part that every click's join
            // point reuses.
            val factory = Factory("GoodsDetailActivity.kt", `GoodsDetailActivity$init$1`::class.java)
            `ajc$tjp_0` = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    11.toString(),
                    "onClick",
                    "com.jalvadex.driver.activity.GoodsDetailActivity\$init$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                78
            )
        }
    }
}
