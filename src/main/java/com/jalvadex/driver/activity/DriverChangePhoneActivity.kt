/*
 * Lets a driver replace the phone number on their account through a chain of form posts to one
 * server. Typing an eleventh character into the phone field asks the server whether that number is
 * acceptable and tints the next button. The get-code link requests an SMS captcha and, after a
 * success reply, starts a 120-second countdown that locks the link. The next button sends phone
 * and captcha for comparison, and only a "0000" reply leads to checkInfo, which submits the change
 * and saves the new number locally. Each request turns a map into JSON with Gson, passes it
 * through Des3Util.encode, and reads the reply's responseData field back through Des3Util.decode.
 */
package com.jalvadex.driver.activity

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.PayPwdEditText
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class DriverChangePhoneActivity : BaseActivity() {


    override fun initLayout(): Int = R.layout.activity_driver_change_phone

    override fun init() {

        QMUIStatusBarHelper.setStatusBarLightMode(context)
        findViewById<TextView>(R.id.top_title).setText("修改手机号")

        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }

        // Only an empty phone field is rejected here. The trimmed text is sent without any length
        // check, so the captcha can be requested before checkPhone has run.
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener {
            if (findViewById<EditText>(R.id.et_phone).text.toString().length == 0) {
                ToastUtil.ToastCenter(context,"手机号不能为空")
                return@setOnClickListener
            }
            mTipDialog.show()
            val params = HashMap<String, String>()
            params["phone"] = findViewById<EditText>(R.id.et_phone).text.toString().trim()
            // The type value is a fixed label for this phone-change case. checkPhone sends
            // "driver" under the same key to a different endpoint.
            params["type"] = "修改注册"
            val jsonObject = Gson().toJson(params)
            LogUtils.d(jsonObject)
            // This is the only place the lateinit timer is assigned, and a new one is built on
            // every click. It is started only after a "0000" reply, so a failed send leaves the
            // link clickable with its old label.
            timer = TimeCount(120000, 1000)
            val requestData = Des3Util.encode(jsonObject)


            // Spaces are stripped from the encoded payload before it is posted as the requestData
            // form field. Every request in this class repeats the same encode, strip and post
            // steps.
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscommsmscaptcha/sendCaptcha.action")
                    .params("requestData", requestData.replace(" ", ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                            // An exception thrown while dismissing the dialog is only printed, so
                            // the reply is still parsed below.
                            try {
                                mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {

                                // A null response, or a missing responseData, code or msg field,
                                // throws into the catch below, which shows a generic send-failed
                                // toast.
                                val body = response!!.body().toString()
                                val responseData = JSONObject(body).getString("responseData")
                                val decode = Des3Util.decode(responseData)
                                Logger.json(decode)
                                // "0000" is the success code checked by all four callbacks. Any
                                // other code shows the server's msg text instead.
                                if (JSONObject(decode).getString("code") == "0000") {
                                    timer.start()

                                } else {
                                    ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(context, "发送失败")
                            }
                        }

                        // Every transport-level failure ends here and shows the same timeout
                        // toast, whatever the real cause.
                        override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                            try {
                                mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            ToastUtil.ToastCenter(context, "连接超时")
                        }
                    })

        }

        findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Fires checkPhone whenever an edit leaves exactly 11 characters, for example typing
            // the 11th digit or replacing one digit of a full number. Lengths of 10 or 12 send
            // nothing. The count uses the untrimmed text, so spaces count toward 11.
            override fun afterTextChanged(s: Editable?) {
                if (s!!.length == 11) {
                    checkPhone()
                }
            }

        })

        // Only checks that both fields are non-empty. The button tint set by checkPhone is not
        // read, so a number the server rejected can still proceed.
        findViewById<Button>(R.id.bt_next).setOnClickListener {
            if (findViewById<EditText>(R.id.et_phone).text.toString().length == 0) {
                ToastUtil.ToastCenter(context,"手机号不能为空")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.et_code).text.toString().length == 0) {
                ToastUtil.ToastCenter(context,"验证码不能为空")
                return@setOnClickListener
            }
            mTipDialog.show()
            val params = HashMap<String, String>()
            params["phone"] = findViewById<EditText>(R.id.et_phone).text.toString().trim()
            // The captcha is sent untrimmed, unlike the phone number.
            params["captcha"] = findViewById<EditText>(R.id.et_code).text.toString()
            val jsonObject = Gson().toJson(params)
            val requestData = Des3Util.encode(jsonObject)
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscommsmscaptcha/compareCaptcha.action")
                    .params("requestData", requestData.replace(" ", ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                            try {
                                mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {

                                val body = response!!.body().toString()
                                val responseData = JSONObject(body).getString("responseData")
                                val decode = Des3Util.decode(responseData)
                                Logger.json(decode)
                                if (JSONObject(decode).getString("code") == "0000") {
                                    // A matching captcha chains straight into the phone-change
                                    // request. The phone field is read again there, so an edit
                                    // made in between is what gets saved.
                                    checkInfo()

                                } else {
                                    ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(context, "请求失败")
                            }
                        }

                        override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                            try {
                                mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            ToastUtil.ToastCenter(context, "连接超时")
                        }
                    })

        }

    }

    /**
     * Drives the get-code link's countdown. onTick shows whole seconds by integer division, so
     * 119400 ms left shows "119秒", and keeps the link unclickable on every tick. onFinish restores
     * the retry label and clickability.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            findViewById<TextView>(R.id.tv_get_code).setText("重新获取")
            findViewById<TextView>(R.id.tv_get_code).setClickable(true)
        }

        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.tv_get_code).setText(""+ millisUntilFinished / 1000 + "秒")
            findViewById<TextView>(R.id.tv_get_code).setClickable(false)
        }
    }

    /**
     * Assigned only in the get-code handler.
     */
    private lateinit var timer: TimeCount

    /**
     * Asks the server whether the entered number is acceptable for a driver account. The only
     * visible result is the next button's background or a toast.
     */
    fun checkPhone(){
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["phone"] = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        params["type"] = "driver"
        val jsonObject = Gson().toJson(params)
        LogUtils.d(jsonObject)
        val requestData = Des3Util.encode(jsonObject)

            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/sysUserController/selectPhone.action")
                .params("requestData", requestData.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {

                            val body = response!!.body().toString()
                            val responseData = JSONObject(body).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            Logger.json(decode)
                            // A "0000" reply gives the button the active drawable. Any other code
                            // shows msg and switches it to the gray one. Clickability is not
                            // changed in either case.
                            if (JSONObject(decode).getString("code") == "0000") {
                                findViewById<Button>(R.id.bt_next).setBackground(ContextCompat.getDrawable(this@DriverChangePhoneActivity.context,R.drawable.login_bg_sec))
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                                findViewById<Button>(R.id.bt_next).setBackground(ContextCompat.getDrawable(this@DriverChangePhoneActivity.context,R.drawable.login_bg_sec_gray))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })

    }

    /**
     * Submits the new phone together with driverNum read from the App store. If that key is
     * absent, an empty string is sent.
     */
    fun checkInfo(){
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["phone"] = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        params["driverNum"] = App.get("driverNum","")
        val jsonObject = Gson().toJson(params)
        LogUtils.d(jsonObject)
        val requestData = Des3Util.encode(jsonObject)

        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsdriverinfo/modifyDriverPhone.action")
                .params("requestData", requestData.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {

                            val body = response!!.body().toString()
                            val responseData = JSONObject(body).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            Logger.json(decode)
                            // The server's msg is shown for both outcomes, before the code is
                            // checked.
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            if (JSONObject(decode).getString("code") == "0000") {
                                // Stores the untrimmed field text as driverPhone, while the
                                // request sent the trimmed value. finish then closes the screen.
                                App.set("driverPhone", findViewById<EditText>(R.id.et_phone).getText().toString())
                                finish()
                            } else {
                                // On any other code the ppe_pwd entry is cleared and tv_wrong is
                                // shown. The activity stays open so the user can retry.
                                findViewById<PayPwdEditText>(R.id.ppe_pwd).clearText()
                                findViewById<TextView>(R.id.tv_wrong).visibility= View.VISIBLE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }
}
