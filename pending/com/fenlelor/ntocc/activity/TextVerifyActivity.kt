/*
 * Runs an SMS check before cargo details may be changed. The user picks one of two phone numbers
 * passed in the intent, requests a code for it, then submits that code; on success the screen sets
 * shouldUpload on GoodsInfoActivity or UnLoadingGoodsInfoActivity and closes. The type extra read
 * in init decides the hint text, the bottom-sheet labels and which of those two flags is set.
 * selectPhone, filled by the bottom sheet, is the number both requests send, while et_phone only
 * shows the chosen label. Each request is a JSON map encoded by Des3Util; each reply's
 * responseData is decoded the same way, and code "0000" means success.
 */
package com.fenlelor.ntocc.activity

import android.os.CountDownTimer
import android.view.View
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.HideNumberUtil
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import kotlinx.android.synthetic.main.activity_text_verify.*
import org.json.JSONObject

class TextVerifyActivity : BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_text_verify
    }

    /**
     * Compared against 装货 for the hint, the sheet labels and the success branch, so any other
     * value, empty included, takes the unloading path everywhere.
     */
    var type:String = ""
    override fun init() {
        QMUIStatusBarHelper.setStatusBarLightMode(context)

        top_title.text = "短信验证"
        top_back.setOnClickListener({ finish() })

        // In both sheet branches, position 0 maps to consignorPhone and position 1 to linkphone,
        // both for the masked label and for selectPhone.
        var  consignorPhone = intent.getStringExtra("consignorPhone")
        var  linkphone = intent.getStringExtra("linkphone")

        type = intent.getStringExtra("type")

        if(type == "装货"){
            tv_hint.text = "修改货物信息，需要货主或是装货联系人的短信验证"
        }else{
            tv_hint.text = "修改货物信息，需要收货人或是卸货联系人的短信验证"
        }


        // Let the user pick which contact receives the verification SMS
        val onClickListener = View.OnClickListener {
            // Any exception while building or showing the sheet is swallowed, which leaves
            // et_phone and selectPhone as they were.
            try {
                if(type == "装货"){
                    tv_hint.text = "修改货物信息，需要货主或是装货联系人的短信验证"
                    QMUIBottomSheet.BottomListSheetBuilder(context)
                        .addItem("货主（" + HideNumberUtil.hideCardNo(3, 4, consignorPhone) + ")")
                        .addItem("装货联系人（" + HideNumberUtil.hideCardNo(3, 4, linkphone) + ")")
                        .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                            dialog.dismiss()
                            // et_phone receives the tag passed to the listener, while selectPhone
                            // gets the unmasked number taken from the intent.
                            et_phone.text = tag
                            selectPhone = if (position == 0) consignorPhone else linkphone
                        })
                        .build().show()
                }else{
                    tv_hint.text = "修改货物信息，需要收货人或是卸货联系人的短信验证"
                    QMUIBottomSheet.BottomListSheetBuilder(context)
                        .addItem("收货人（" + HideNumberUtil.hideCardNo(3, 4, consignorPhone) + ")")
                        .addItem("卸货联系人（" + HideNumberUtil.hideCardNo(3, 4, linkphone) + ")")
                        .setOnSheetItemClickListener(QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener { dialog, itemView, position, tag ->
                            dialog.dismiss()
                            et_phone.text = tag
                            selectPhone = if (position == 0) consignorPhone else linkphone
                        })
                        .build().show()
                }

            } catch (e: Exception) {

            }
        }

        et_phone.setOnClickListener(onClickListener)

        tv_get_code.setOnClickListener {
            // The emptiness check looks at the displayed text, but the request sends selectPhone,
            // which only a sheet pick sets.
            if (et_phone.text.toString().length == 0) {
                ToastUtil.ToastCenter(context, "手机号不能为空")
                return@setOnClickListener
            }

            mTipDialog.show()
            val maps = HashMap<String, String>()
            maps["phone"] = selectPhone
            maps["type"] = "修改货物"
            val request = Gson().toJson(maps)
            LogUtils.d(request)

            // Created before the request so the success callback can start it: 120000 ms in 1000
            // ms steps, about 120 ticks.
            timer = TimeCount(120000, 1000)
            val requestData = Des3Util.encode(request)
            // The encoded payload has every space removed before it is posted as requestData.
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscommsmscaptcha/sendCaptcha.action")
                .params("requestData", requestData.replace(Regex(" "), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            // A null response, bad JSON or a missing field falls into the catch
                            // and shows the send-failure toast instead.
                            val bodyStr = response!!.body().toString()
                            val jsonObject = JSONObject(bodyStr)
                            val dataStr = jsonObject.getString("responseData")
                            val decodeStr = Des3Util.decode(dataStr)
                            LogUtils.d("解密数据-----" + decodeStr)
                            // Only code 0000 starts the countdown; any other code shows the
                            // server's msg and leaves the button clickable.
                            if (JSONObject(decodeStr).getString("code") == "0000") {
                                timer.start()
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(decodeStr).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "发送失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
        }

        bt_next.setOnClickListener {

            if (et_phone.text.toString().length == 0) {
                ToastUtil.ToastCenter(context, "手机号不能为空")
                return@setOnClickListener
            }

            if (et_code.text.toString().length == 0) {
                ToastUtil.ToastCenter(context, "验证码不能为空")
                return@setOnClickListener
            }

            mTipDialog.show()
            val maps = HashMap<String, String>()
            // The captcha is checked against selectPhone, the same field the send request used.
            maps["phone"] = selectPhone
            maps["captcha"] = et_code.text.toString()
            val request = Gson().toJson(maps)
            LogUtils.d(request)

            val requestData = Des3Util.encode(request)
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscommsmscaptcha/compareCaptcha.action")
                .params("requestData", requestData.replace(Regex(" "), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val bodyStr = response!!.body().toString()
                            val jsonObject = JSONObject(bodyStr)
                            val dataStr = jsonObject.getString("responseData")
                            val decodeStr = Des3Util.decode(dataStr)
                            LogUtils.d("解密数据-----" + decodeStr)
                            // On success exactly one shouldUpload flag is set, chosen by type,
                            // then the activity finishes; other codes show the server's msg and
                            // keep the screen open.
                            if (JSONObject(decodeStr).getString("code") == "0000") {
                                if(type == "装货"){
                                    GoodsInfoActivity.shouldUpload = true
                                }else{
                                    UnLoadingGoodsInfoActivity.shouldUpload = true
                                }
                                finish()
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(decodeStr).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })


        }
    }
    /**
     * The unmasked number chosen in the sheet; it stays empty until an item is picked.
     */
    var selectPhone = ""
    /**
     * Replaced with a new TimeCount on each get-code tap that passes the empty check; it is only
     * started inside that tap's success callback.
     */
    lateinit var timer: TimeCount

    /**
     * Posts a phone change for the carrier: newPhone is the trimmed et_phone text, carrierNum
     * comes from App.get with an empty default, and str is sent as payPassword. When the reply
     * parses, its msg is toasted whatever the code; 0000 finishes the activity, while any other
     * code clears ppe_pwd and shows tv_wrong.
     */
    @Throws(Exception::class)
    fun checkInfo(str:String) {
        mTipDialog.show()
        val maps = HashMap<String, String>()
        maps["newPhone"] = et_phone.text.toString().trim()
        maps["carrierNum"] =  App.get("carrierNum", "")
        maps["payPassword"] = str
        val request = Gson().toJson(maps)

        val requestData = Des3Util.encode(request)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/modifyPhone.action")
            .params("requestData", requestData.replace(Regex(" "), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                        val bodyStr = response!!.body().toString()
                        val jsonObject = JSONObject(bodyStr)
                        val dataStr = jsonObject.getString("responseData")
                        val decodeStr = Des3Util.decode(dataStr)
                        LogUtils.d("解密数据-----" + decodeStr)
                        ToastUtil.ToastCenter(context, JSONObject(decodeStr).getString("msg"))
                        if (JSONObject(decodeStr).getString("code") == "0000") {
                            finish()
                        } else {
                            ppe_pwd.clearText()
                            tv_wrong.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }

    /**
     * Inner so it can reach the activity's views. Each tick keeps tv_get_code unclickable, and
     * onFinish restores the retry label and clickability.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {//参数依次为总时长,和计时的时间间隔
        override fun onFinish() {//计时完毕时触发
            tv_get_code.text = "重新获取"
            tv_get_code.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            // Integer division drops the remainder, so 119500 ms left shows as 119秒.
            tv_get_code.text = (millisUntilFinished / 1000).toString() + "秒"
            tv_get_code.isClickable = false
        }
    }
}
