/*
 * Click listener for the order-detail screen. After the double-click aspect lets a click through,
 * it posts the carrier number and the goodsSourceNum extra from the activity's intent as
 * Des3Util-encoded JSON. YsOrderDetailActivityGetInfo1OnSuccess11Sub1 handles the reply and is
 * given the activity.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.lzy.okgo.OkGo
import com.jalvadex.driver.App
import com.jalvadex.driver.utils.Des3Util
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class YsOrderDetailActivityGetInfo1OnSuccess11(val outer: YsOrderDetailActivity) : View.OnClickListener {

    override fun onClick(it: View?) {
        val point = Factory.makeJP(staticPart, this, this, it)
        //防止多次点击
        AspectDoubleClick.aspectOf().onClickListener(
            YsOrderDetailActivityGetInfo1OnSuccess11AjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        /**
         * Built once from the companion's init block, and shared by the join point of every click.
         */
        private fun initStaticPart() {
            val factory = Factory("YsOrderDetailActivity.kt",YsOrderDetailActivityGetInfo1OnSuccess11::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.YsOrderDetailActivity\$getInfo\$1\$onSuccess\$11", "android.view.View", "it", "", "void"), 808)
        }

        @JvmStatic
        fun onClick_aroundBody0(listener: YsOrderDetailActivityGetInfo1OnSuccess11, it: View?, point: JoinPoint) {

            // The goods source number is read from the intent when the click happens, not when the
            // listener is created.
            val goodsSourceNum = listener.outer.intent.getStringExtra("goodsSourceNum")
            listener.outer.mTipDialog.show()
            val params: HashMap<String, String> = HashMap()
            params["carrierNum"] = App.get("carrierNum", "")
            params["goodsSourceNum"] = goodsSourceNum
            val toJson = Gson().toJson(params)
            LogUtils.d(toJson)
            listener.outer.mTipDialog.show()
            val encode = Des3Util.encode(toJson)
            // Spaces are removed from the encoded text before it is posted. The dialog shown above
            // stays up until the callback handles it.
            OkGo.post<String>("https://203.0.113.34:3000/tax_carrier_app/pmsgoodssourceinfo/getDepositNodeList.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(YsOrderDetailActivityGetInfo1OnSuccess11Sub1(listener.outer))
        }
    }
}
