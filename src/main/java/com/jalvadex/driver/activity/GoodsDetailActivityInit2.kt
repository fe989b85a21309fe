/*
 * Opens the route map for the waybill when enough track points exist. onClick wraps the click in a
 * join point and passes a closure to AspectDoubleClick, and the closure's run calls onClickBody.
 * The body checks the static list GoodsDetailActivity.pmsLocusInfo. It then either starts
 * GoodsDetailRoadActivity or shows a short toast.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.map.GoodsDetailRoadActivity
import com.jalvadex.driver.utils.ToastUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

//点击路线查看
internal class `GoodsDetailActivity$init$2`(private val activity: GoodsDetailActivity) :
    View.OnClickListener {
    override fun onClick(it: View?) {
        // `ajc$tjp_0` is filled by the companion init before any click reaches here.
        val point = Factory.makeJP(`ajc$tjp_0`, this, this, it)
        AspectDoubleClick.aspectOf()
            .onClickListener(
                `GoodsDetailActivity$init$2$AjcClosure1`(arrayOf<Any?>(this, it, point))
                    .linkClosureAndJoinPoint(69648)
            )
    }

    companion object {
        private var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        fun onClickBody(listener: `GoodsDetailActivity$init$2`, it: View?, point: JoinPoint) {
            // pmsLocusInfo is read from GoodsDetailActivity's companion, so the value here is the
            // one stored at the time of the click.
            val pmsLocusInfo = GoodsDetailActivity.pmsLocusInfo
            // At least two entries are needed. Null, an empty list or a single entry falls to the
            // toast. For example, size 1 fails the size check, and size 2 opens the map.
            if (pmsLocusInfo != null && !pmsLocusInfo.isEmpty() && pmsLocusInfo.size >= 2) {
                // Only loadWeight is put in the Intent; the point list itself is not passed along.
                listener.activity
                    .startActivity(
                        Intent(
                            listener.activity.context,
                            GoodsDetailRoadActivity::class.java
                        ).putExtra("loadWeight", listener.activity.loadWeight)
                    )
            } else {
                ToastUtil.ToastShort(listener.activity.context, "未获取到路线信息")
            }
        }

        init {
            `ajc$preClinit`()
        }

        private fun `ajc$preClinit`() {
            // Runs once when the class loads and builds the static part reused by every click.
            val factory = Factory("GoodsDetailActivity.kt", `GoodsDetailActivity$init$2`::class.java)
            `ajc$tjp_0` = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    11.toString(),
                    "onClick",
                    "com.jalvadex.driver.activity.GoodsDetailActivity\$init$2",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                87
            )
        }
    }
}
