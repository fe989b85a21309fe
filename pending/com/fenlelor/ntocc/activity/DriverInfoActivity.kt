/*
 * Loads and shows the signed-in driver's profile. init sets up the title bar and the navigation
 * rows, then calls getInfo. getInfo serializes the stored driverNum to JSON, encodes it with
 * Des3Util and posts it; the reply's responseData is decoded, and a code of "0000" is mapped
 * through DriverInfoBean into the text views. Any other code shows the server's msg, and parse
 * failures show a generic toast. mTipDialog is shown before each request and dismissed in both
 * callbacks. onRestart repeats the request.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.DriverInfoBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import org.json.JSONObject

class DriverInfoActivity : BaseActivity() {
    /**
     * Supplies the layout BaseActivity inflates; every id looked up in init and getInfo must exist
     * in it.
     */
    override fun initLayout(): Int {
        return R.layout.activity_driver_info
    }

    override fun init() {
        QMUIStatusBarHelper.setStatusBarLightMode(context)
        val title = findViewById<TextView>(R.id.top_title)
        title.text = "个人资料"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_my_identity).setOnClickListener {

        }

        findViewById<TextView>(R.id.tv_change_phone).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    DriverChangePhoneActivity::class.java
                )
            )
        }

        // Opens the driver file screen; on return, onRestart refetches and refreshes this row's
        // certificate status text.
        findViewById<TextView>(R.id.tv_status).setOnClickListener {
            startActivity(
                Intent(
                    context,
                    DriverFileActivity::class.java
                )
            )
        }
        getInfo()
    }

    /**
     * Runs from init and again from every onRestart, so each call sends a fresh request; the
     * dialog shown here is closed by whichever callback fires.
     */
    fun getInfo() {
        mTipDialog.show()
        val map: MutableMap<String, String> = HashMap()
        // Falls back to an empty string when no driverNum is stored, and the request is still
        // sent.
        map["driverNum"] = App.get("driverNum", "")

        val json = Gson().toJson(map)
        LogUtils.d(json)
        val encodeJson = Des3Util.encode(json)

        // Spaces are stripped from the encoded payload before it goes out as the requestData form
        // field.
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsdriverinfo/getPersonalDataForDriver.action")
            .params("requestData", encodeJson.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                        // response!! throws on a null response, which the catch below turns into
                        // the failure toast.
                        val body = response!!.body().toString()
                        val requestData = JSONObject(body).getString("responseData")
                        val decodeJson = Des3Util.decode(requestData)
                        LogUtils.d("解密数据-----$decodeJson")
                        // Only "0000" counts as success; the decoded text is parsed once here for
                        // the code and again by Gson for the fields.
                        if (JSONObject(decodeJson).getString("code") == "0000") {
                            val responseBean = Gson().fromJson(
                                decodeJson,
                                DriverInfoBean::class.java
                            ).response
                            findViewById<TextView>(R.id.tv_phone).text = responseBean.phone
                            findViewById<TextView>(R.id.tv_my_identity).text =
                                responseBean.driverName
                            findViewById<TextView>(R.id.tv_bank_number).text =
                                responseBean.idCardNo
                            findViewById<TextView>(R.id.tv_license_type).text =
                                responseBean.licenceType
                            findViewById<TextView>(R.id.tv_driver_status).text =
                                responseBean.status
                            findViewById<TextView>(R.id.tv_id_date).text =
                                responseBean.idCardDate
                            findViewById<TextView>(R.id.tv_status).text =
                                responseBean.certificateStatus
                        } else {
                            // If msg is missing, getString throws and the catch shows the generic
                            // failure toast instead.
                            ToastUtil.ToastCenter(
                                context,
                                JSONObject(decodeJson).getString("msg")
                            );
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                // Network and HTTP failures land here, so the dialog must be dismissed here as
                // well as in onSuccess.
                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }

            })
    }

    /**
     * Reloads on return from another activity, so a phone change made there shows up here.
     */
    override fun onRestart() {
        super.onRestart()
        getInfo()
    }

}
