/*
 * Handles a click on the licence-level field of AddDriverActivity by asking the server for the
 * driver_license_level dictionary. onClick builds an AspectJ join point from the static part set
 * up in the companion, then hands a closure to AspectDoubleClick, which decides whether the body
 * runs. The body, onClickAroundBody0, turns the request into JSON, shows the activity's tip
 * dialog, encrypts the JSON with Des3Util and posts it, and LicenseLevelCallback receives the
 * reply.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.lzy.okgo.OkGo
import com.jalvadex.driver.utils.Des3Util
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 准驾车型
 */
class LicenseLevelClickListener internal constructor(private val activity: AddDriverActivity) :
    View.OnClickListener {
    companion object { private var onClickJoinPoint: JoinPoint.StaticPart? = null
        /**
         * Runs once when the companion is first used, so onClickJoinPoint is set before any
         * onClick builds a join point from it.
         */
        init { preClinit() }
        private fun preClinit() {
            val factory = Factory("AddDriverActivity.kt", LicenseLevelClickListener::class.java)
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11","onClick","com.jalvadex.driver.activity.AddDriverActivity\$init\$16","android.view.View","it","","void"),776) }
        fun onClickAroundBody0(listener: LicenseLevelClickListener,`it`:View?,point: JoinPoint){var map: HashMap<String, String> =
                HashMap()
            map.put("type", "driver_license_level")
            var json = Gson().toJson(map)
            LogUtils.d(json)
            listener.activity.mTipDialog.show()
            var encode = Des3Util.encode(json)
            OkGo.post<String>("https://203.0.113.34:3000/tax_carrier_app/pmsdictionaryusers/getDict.action")
                .params(
                    "requestData",
                    encode.replace(" ".toRegex(), ""),
                    *booleanArrayOf()

                )
                .execute(LicenseLevelCallback(listener))}}
    override fun onClick(`it`: View?) { val makeJP = Factory.makeJP(onClickJoinPoint, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            LicenseLevelClickListenerAjcClosure1(arrayOf(this, it, makeJP)).linkClosureAndJoinPoint(69648)
        )
    }
}
