/*
 * Routes each click through the double-click aspect. When the aspect lets it proceed, the listener
 * shows the adapter's tip dialog and posts the carrier and goods-source numbers to the bill-info
 * endpoint, JSON-encoded and then passed through Des3Util. The response goes to BillInfoCallback.
 * The companion builds the static join-point part once, and onClick wraps it, this listener and
 * the view into a BillInfoClickClosure for the aspect.
 */
package com.jalvadex.driver.fragment.main

import android.view.View

import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.lzy.okgo.OkGo
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.utils.Des3Util

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class BillInfoClickListener(val adapter: OrderDetailFragment.OrderAdapter,
val data: OrderDetailFragmentBean.ResponseBean) : View.OnClickListener {


    companion object {

        private var tjp0: JoinPoint.StaticPart? = null

        /**
         * Runs when the class loads, so tjp0 is set before any onClick builds a join point from
         * it.
         */
        init { preClinit() }

        private fun preClinit() {
            val factory = Factory("OrderDetailFragment.kt", BillInfoClickListener::class.java)
            tjp0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$showWaitOrder\$3", "android.view.View", "it", "", "void"), 3503)

        }

        /**
         * Holds the click body; onClick does not call it directly but hands the aspect a closure
         * instead.
         */
        fun onClick_aroundBody0(billInfoClickListener: BillInfoClickListener, it: View, joinPoint: JoinPoint) {
            billInfoClickListener.adapter.mTipDialog.show()
            val bodyMap = HashMap<String, String>()
            val carrierNum = App.get("carrierNum","")
            bodyMap["carrierNum"] = carrierNum
            bodyMap["goodsSourceNum"] = billInfoClickListener.data.goodsSourceNum
            val requestData = Gson().toJson(bodyMap)
            LogUtils.d(requestData)
            val encode = Des3Util.encode(requestData)
            LogUtils.d(encode)
            // Every space is stripped from the encoded payload before it is sent as requestData.
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getBillInfo.action")
                    .params("requestData",encode.replace(" ".toRegex(), ""))
                    .execute(BillInfoCallback(billInfoClickListener))
        }
    }

    override fun onClick(it: View) {
        try {
            // The double-click aspect decides whether the click body runs
            val makeJP = Factory.makeJP(tjp0, this, this, it)
            AspectDoubleClick.aspectOf().onClickListener(BillInfoClickClosure(arrayOf<Any?>(this, it, makeJP)).linkClosureAndJoinPoint(69648))
        } catch (throwable: Throwable) {
            // rethrow throws t itself, so this throw only satisfies the compiler's need for a
            // thrown expression.
            throw rethrow(throwable)
        }
    }
    private fun rethrow(t:Throwable):RuntimeException = throw t

}
