/*
 * Handles a tap on the car-type control of AddDriverActivity by passing it through
 * AspectDoubleClick's around advice, which decides whether the request body runs. The companion
 * builds one static join point when it is first initialized, and each onClick wraps it with the
 * listener and the view into a closure. The body shows the activity's tip dialog, sends the stored
 * carrierNum as Des3-encoded JSON in requestData, and hands the reply to CarTypeCallback together
 * with this listener.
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

/**
 * 车辆类型
 */
class CarTypeClickListener internal constructor(internal val activity: AddDriverActivity) :
    View.OnClickListener {
    companion object { private var onClickJoinPoint: JoinPoint.StaticPart? = null
        /**
         * This runs once when the companion is initialized, so every click reuses the same static
         * join point.
         */
        init { preClinit()  }
        private fun preClinit() {
            val factory = Factory("AddDriverActivity.kt", CarTypeClickListener::class.java)
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11","onClick","com.jalvadex.driver.activity.AddDriverActivity\$init\$17","android.view.View","it","","void"),868) }
        fun onClickAroundBody0(listener: CarTypeClickListener,it: View?,point: JoinPoint){listener.activity.mTipDialog.show()
            val map = HashMap<String, String>()
            map["carrierNum"] = App.get("carrierNum", "")
            val json = Gson().toJson(map)
            LogUtils.d(json)
            val encode = Des3Util.encode(json)
            println(encode)
            // The regex removes each space from the encoded text, and the empty boolean array adds
            // no vararg flags.
            OkGo.post<String>("https://203.0.113.34:3000/tax_carrier_app/pmscartype/getCarType.action")
            .params(
                "requestData",
                encode.replace(" ".toRegex(),""),
                *booleanArrayOf())
            .execute(CarTypeCallback(listener))}}

    override fun onClick(it: View?){val makeJP = Factory.makeJP(onClickJoinPoint, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            CarTypeClickListenerAjcClosure1(arrayOf(this, it, makeJP)).linkClosureAndJoinPoint(69648)
        )}}
