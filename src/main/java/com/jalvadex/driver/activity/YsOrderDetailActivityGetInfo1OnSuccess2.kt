/*
 * Opens OrderPhotoActivity for the order whose details were just loaded. The listener keeps the
 * activity, the parsed OrderDetailBean and the decoded reply text it was built with. onClick packs
 * itself, the view and a join point into a YsOrderDetailActivityGetInfo1OnSuccess2AjcClosure1 and
 * passes it to AspectDoubleClick. When that closure runs, it calls clickBody. clickBody copies
 * four goodInfo fields, the two addresses stored on YsOrderDetailActivity's companion, the
 * incoming type extra and the decoded text into the Intent extras.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * decode may be null; it is forwarded unchanged as the data extra.
 */
class YsOrderDetailActivityGetInfo1OnSuccess2(
    val activity: YsOrderDetailActivity,
    val fromJson: OrderDetailBean,
    val decode: String?
) : View.OnClickListener {

    override fun onClick(it: View?) {
        val point = Factory.makeJP(staticPart, this, this, it)
        //防止多次点击
        AspectDoubleClick.aspectOf().onClickListener(
            YsOrderDetailActivityGetInfo1OnSuccess2AjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648)
        )

    }

    companion object {
        /**
         * Null until initStaticPart runs in the companion init; every onClick reads it.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        private fun initStaticPart() {
            val factory = Factory("YsOrderDetailActivity.kt", YsOrderDetailActivityGetInfo1OnSuccess2::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.activity.YsOrderDetailActivity\$getInfo\$1\$onSuccess\$2",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ), 299
            )
        }

        @JvmStatic
        fun clickBody(listener: YsOrderDetailActivityGetInfo1OnSuccess2, it: View?, point: JoinPoint) {

            // response and goodInfo are dereferenced without checks, so clickBody needs a reply
            // where both are present.
            listener.activity.startActivity(
                Intent(listener.activity.context, OrderPhotoActivity::class.java)
                    .putExtra("sign_status", listener.fromJson.response.goodInfo.signstatus)
                    .putExtra("goodsSourceNum", listener.fromJson.response.goodInfo.goodsSourceNum)
                    .putExtra("waybillNum", listener.fromJson.response.goodInfo.waybillNum)
                    .putExtra("status", listener.fromJson.response.goodInfo.status)
                    .putExtra("loadAddress", YsOrderDetailActivity.loadAddress)
                    .putExtra("unloadAddress", YsOrderDetailActivity.unloadAddress)
                    .putExtra("type", listener.activity.intent.getStringExtra("type"))
                    .putExtra("data", listener.decode)
            )
        }
    }
}
