/*
 * Click handler on the order detail screen whose work, in onClick_aroundBody0, depends on the
 * activity's type. For "trans" or "all" it copies the activity's click position into the matching
 * OrderDetailFragment static field, raises the matching flag and finishes the activity. For an
 * empty type it reads the bt_status text and starts the load, unload or return-receipt flow with
 * the order bean. onClick only packs a closure for AspectDoubleClick, whose run reaches
 * onClick_aroundBody0.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.fragment.main.OrderDetailFragment
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import com.fenlelor.ntocc.R
import android.widget.TextView

internal class YsOrderDetailActivityGetInfo1OnSuccess1(
    private val activity: YsOrderDetailActivity,
    private val fromJson: OrderDetailBean
) : View.OnClickListener {

    override fun onClick(it: View?) {
        // the click goes through AspectDoubleClick, which filters repeated taps
        val point = Factory.makeJP(staticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            YsOrderDetailActivityGetInfo1OnSuccess1AjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("YsOrderDetailActivity.kt", YsOrderDetailActivityGetInfo1OnSuccess1::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.activity.YsOrderDetailActivity\$getInfo\$1\$onSuccess\$1",
                    "android.view.View", "it", "", "void"
                ), 269
            )
        }

        @JvmStatic
        fun onClick_aroundBody0(self: YsOrderDetailActivityGetInfo1OnSuccess1, it: View?, point: JoinPoint) {
            val activity = self.activity
            val fromJson = self.fromJson

            // Position and flag are written before finish(), so the static fields already hold the
            // new values when this screen closes.
            if (activity.type == "trans") {
                OrderDetailFragment.clickPosition = activity.click
                OrderDetailFragment.callOnclick = true
                activity.finish()

            } else if (activity.type == "all") {
                OrderDetailFragment.allClickPosition = activity.click
                OrderDetailFragment.allOnclick = true
                activity.finish()
            }

            // This check runs after the two branches above, so any type other than trans, all or
            // empty does nothing. With an empty type the button text picks the flow: 已装货 (loaded)
            // calls loadGoods, 已卸货 (unloaded) calls downGood, 上传回单 (upload receipt) calls
            // retOrder, and any other text does nothing.
            if(activity.type.isEmpty()){
                fromJson.response.goodInfo

                if (activity.findViewById<TextView>(R.id.bt_status).text == "已装货") {

                    activity.loadGoods(fromJson)
                }else if (activity.findViewById<TextView>(R.id.bt_status).text == "已卸货") {
                    activity.downGood(fromJson)
                }else if (activity.findViewById<TextView>(R.id.bt_status).text == "上传回单") {
                    activity.retOrder(fromJson)
                }
            }
        }
    }

}
