/*
 * Loads the goods node list for one goods source when the view is tapped. onClick does not run the
 * request itself: it wraps itself, the view and an AspectJ join point in a
 * NodeInfoClickListenerClosure and hands that to the double-click aspect. clickBody holds the
 * request logic. It reads the goods source number from the owning screen's intent, pairs it with
 * the stored carrier number, encodes the JSON and posts it, leaving the reply to NodeInfoCallback.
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

class NodeInfoClickListener(val owner: GetInfoCallback) : View.OnClickListener {

    companion object {
        @JvmStatic
        private var clickJoinPoint: JoinPoint.StaticPart
        /**
         * Reaches the screen through owner.owner and shows its tip dialog before posting.
         * NodeInfoCallback receives this listener so it can act on the reply.
         */
        fun clickBody(it: NodeInfoClickListener, view: View, joinPoint: JoinPoint) {
            val goodsSourceNum = it.owner.owner.intent.getStringExtra("goodsSourceNum")
            it.owner.owner.mTipDialog.show()
            val hashMap = HashMap<String, String>()
            hashMap["carrierNum"] = App.get("carrierNum", "")
            hashMap["goodsSourceNum"] = goodsSourceNum
            val jsonRequest = Gson().toJson(hashMap)
            LogUtils.d(jsonRequest)
            it.owner.owner.mTipDialog.show()
            // The JSON is encoded by Des3Util, and every space is stripped from the result before
            // it is sent as requestData.
            val encode = Des3Util.encode(jsonRequest)
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getGoodsNodeInfoList.action")
                    .params("requestData", encode.replace(" ".toRegex(), ""))
                    .execute(NodeInfoCallback(it))
        }

        /**
         * 构建 onClick 的静态连接点，供防双击切面使用
         */
        init {
            val factory = Factory("OrderDetailActivity.kt", NodeInfoClickListener::class.java)
            // The static part is built once, when the companion is first loaded, so each click
            // only has to create the dynamic join point in onClick.
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.OrderDetailActivity\$getInfo\$1\$onSuccess\$1", "android.view.View", "it", "", "void"), 1495)
        }
    }

    override fun onClick(view: View?) {
        // Passes this listener as both this and target, with the clicked view as the only
        // argument.
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, view)
        AspectDoubleClick.aspectOf().onClickListener(NodeInfoClickListenerClosure(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }

}
