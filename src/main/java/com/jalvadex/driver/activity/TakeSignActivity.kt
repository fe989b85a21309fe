/*
 * Shows a vehicle ownership declaration in which the driver and car details come from the
 * launching intent, and lets the driver sign it on a signature pad. On submit, the signature
 * bitmap is Base64-encoded and combined with those details and the stored carrier number into
 * JSON. That JSON is encrypted with Des3Util and posted as the single requestData parameter. The
 * reply's responseData field is decrypted and checked for a success code. A tip dialog is shown
 * while the request runs and is dismissed in both callbacks.
 */
package com.jalvadex.driver.activity

import android.view.View

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.BitmapUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.SignatureView
import com.jalvadex.driver.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_take_sign.*

import org.json.JSONObject

class TakeSignActivity : BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_take_sign
    }

    override fun init() {
        val driverName = intent.getStringExtra("driverName")
        val driverNum = intent.getStringExtra("driverNum")
        val carNum = intent.getStringExtra("carNum")
        val carName = intent.getStringExtra("carName")
        top_title.text = "车辆所有权声明"
        top_back.setOnClickListener { finish() }
        // Keeps the hint overlay in step with the pad: it is hidden once strokes exist and shown
        // again after a clear.
        sign_view.setOnSignedListener(object : SignatureView.OnSignedListener {
            override fun onSigned() {
                tv_hint.visibility = View.GONE
            }

            override fun onClear() {
                tv_hint.visibility = View.VISIBLE
            }
        })
        tv_name.append(driverName)
        tv_id.append(driverNum)
        // The longer placeholder must be replaced first: replacing "xxx" first would turn "xxxx"
        // into carNum followed by a stray "x".
        tv_content.text = tv_content.text.toString().replace("xxxx", carName)
        tv_content.text = tv_content.text.toString().replace("xxx", carNum)
        tv_submit.setOnClickListener {

            // An empty pad blocks the request, so no blank signature is ever sent.
            if (sign_view.isEmpty) {
                ToastUtil.ToastCenter(context, "请先签字")
                return@setOnClickListener
            }
            val map: HashMap<String, String> = HashMap()
            map["carrierSignImg"] = BitmapUtils.bitmapToBase64(sign_view.getSignatureBitmap())
            map["carrierName"] = driverName
            map["carrierIdNo"] = driverNum
            map["clsyr"] = carName
            map["carrierNum"] = App.get("carrierNum", "")
            val json: String = Gson().toJson(map)
            LogUtils.d(json)
            mTipDialog.show()
            val encode = Des3Util.encode(json)
            // All spaces are stripped from the encrypted string before it is sent as the form
            // value.
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/carAllPersonSign.action")
                    .params("requestData",encode.replace(" ".toRegex(), ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>) {
                            // Dismissal is guarded so that a failure here cannot skip the response
                            // handling below.
                            try {
                                mTipDialog.dismiss()
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                            try {
                                val responseData = JSONObject(response.body().toString()).getString("responseData")
                                val decode1 = Des3Util.decode(responseData)
                                Logger.json(decode1)
                                // Only code "0000" closes the screen, but the server's msg is
                                // toasted in both cases.
                                if (JSONObject(decode1).getString("code") == "0000") {
                                    finish()
                                }
                                ToastUtil.ToastCenter(context, JSONObject(decode1).getString("msg"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(context,"请求失败")
                            }
                        }
                        // Every transport error shows the same timeout message, whatever its real
                        // cause.
                        override fun onError(response: Response<String>) {
                            try {
                                mTipDialog.dismiss()
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                            ToastUtil.ToastCenter(context,"连接超时")
                        }
                    })
        }
    }
}
