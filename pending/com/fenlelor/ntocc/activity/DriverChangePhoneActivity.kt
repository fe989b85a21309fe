/*
 * Lets a driver change their registered phone number through three server calls. When the typed
 * number reaches 11 characters it is checked with the server. A tap on the get-code view requests
 * an SMS captcha and starts a 120-second countdown. The next button compares the captcha and, if
 * it matches, submits the change. Every request turns a string map into JSON with Gson, encodes it
 * with Des3Util and posts it as "requestData"; the reply's "responseData" is decoded, and a "code"
 * of "0000" counts as success while any other code shows "msg". mTipDialog is shown before each
 * request and dismissed in both callbacks.
 */
package com.fenlelor.ntocc.activity

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlinx.android.synthetic.main.activity_driver_change_phone.*
import org.json.JSONObject

class DriverChangePhoneActivity : BaseActivity() {

    //倒计时
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            tv_get_code.text = "重新获取"
            tv_get_code.isClickable = true

        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so with 59500 ms left the label reads "59秒".
            tv_get_code.text = (millisUntilFinished / 1000).toString() + "秒"
            tv_get_code.isClickable = false
        }
    }

    /**
     * Set to a new TimeCount on every get-code tap before the request goes out, but started only
     * when the server answers "0000".
     */
    lateinit var timer: TimeCount

    override fun initLayout(): Int {
        return R.layout.activity_driver_change_phone
    }

    override fun init() {
        QMUIStatusBarHelper.setStatusBarLightMode(context)
        top_title.text = "修改手机号"
        top_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()

            }
        })

        tv_get_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only an empty field is rejected here; the length check is not applied to the
                // captcha request.
                if (et_phone.text.toString().length == 0) {
                    ToastUtil.ToastCenter(context, "手机号不能为空")
                } else {
                    mTipDialog.show()
                    var codeMap = HashMap<String, String>()
                    codeMap.put("phone", et_phone.text.toString().trim())
                    codeMap.put("type", "修改注册")
                    var gsons = Gson().toJson(codeMap)
                    LogUtils.d(gsons)
                    // 120000 ms at 1000 ms intervals gives a two-minute countdown with one label
                    // update per second.
                    timer = TimeCount(120000, 1000)
                    //获取验证码
                    val codeRequestData = Des3Util.encode(gsons)
                    OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmscommsmscaptcha/sendCaptcha.action")
                            .params("requestData", codeRequestData.replace(" ".toRegex(), ""))
                            .execute(object : StringCallback() {
                                override fun onSuccess(response: Response<String>?) {
                                    mTipDialog.dismiss()
                                    try {
                                        // A null response, a missing "responseData" or "code" key,
                                        // or a failed decode throws and ends in the catch below,
                                        // which shows "发送失败".
                                        val data1 = response!!.body().toString()
                                        val data2 = JSONObject(data1).getString("responseData")
                                        val requestData = Des3Util.decode(data2)
                                        LogUtils.d("解密数据-----$requestData")
                                        if (JSONObject(requestData).getString("code") == "0000") {
                                            // The countdown starts only after the server accepts
                                            // the send, so a rejected request leaves the view
                                            // clickable for another try.
                                            timer.start()
                                        } else {
                                            ToastUtil.ToastCenter(context, JSONObject(requestData).getString("msg"))
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ToastUtil.ToastCenter(context, "发送失败")
                                    }

                                }

                                // onError covers transport and HTTP failures; it dismisses the
                                // dialog that was shown before the post.
                                override fun onError(response: Response<String>?) {
                                    mTipDialog.dismiss()
                                    ToastUtil.ToastCenter(context, "服务器错误")
                                }
                            })
                }
            }
        })

        et_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs checkPhone each time the text becomes exactly 11 characters. Typing the
                // 11th digit triggers it, deleting back to 10 and retyping triggers it again, and
                // an edit that jumps past 11 does not.
                if (s!!.length == 11) {
                    checkPhone()
                }
            }
        })


        // Both fields must be non-empty; the captcha is then compared on the server, and only a
        // match leads on to checkInfo.
        bt_next.setOnClickListener {
            if (et_phone.text.toString().length == 0) {
                ToastUtil.ToastCenter(context, "手机号不能为空")
            } else {
                if (et_code.text.toString().length == 0) {
                    ToastUtil.ToastCenter(context, "验证码不能为空")
                } else {
                    mTipDialog.show()
                    var codeMap = HashMap<String, String>()
                    codeMap.put("phone", et_phone.text.toString().trim())
                    // The phone is trimmed but the captcha is sent exactly as typed.
                    codeMap.put("captcha", et_code.text.toString())
                    var gsons = Gson().toJson(codeMap)
                    val codeRequestData = Des3Util.encode(gsons)
                    OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmscommsmscaptcha/compareCaptcha.action")
                            .params("requestData", codeRequestData.replace(" ".toRegex(), ""))
                            .execute(object : StringCallback() {
                                override fun onSuccess(response: Response<String>?) {
                                    mTipDialog.dismiss()
                                    try {
                                        val data1 = response!!.body().toString()
                                        val data2 = JSONObject(data1).getString("responseData")
                                        val requestData = Des3Util.decode(data2)
                                        LogUtils.d("解密数据-----$requestData")
                                        if (JSONObject(requestData).getString("code") == "0000") {
                                            // checkInfo is chained here, so the number change is
                                            // submitted only after the captcha compare succeeds.
                                            checkInfo()
                                        } else {
                                            ToastUtil.ToastCenter(context, JSONObject(requestData).getString("msg"))
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        // Parsing or decoding failures in the compare reply end
                                        // here with "请求失败".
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
        }

    }


    /**
     * Asks the server about the typed number with type "driver". The only outcome is the next
     * button's background: the normal drawable on "0000", or the gray drawable plus the server
     * message otherwise.
     */
    fun checkPhone() {
        mTipDialog.show()
        var codeMap = HashMap<String, String>()
        codeMap.put("phone", et_phone.text.toString().trim())
        codeMap.put("type", "driver")
        var gsons = Gson().toJson(codeMap)
        LogUtils.d(gsons)
        val codeRequestData = Des3Util.encode(gsons)
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/sysUserController/selectPhone.action")
                .params("requestData", codeRequestData.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val data1 = response!!.body().toString()
                            val data2 = JSONObject(data1).getString("responseData")
                            val requestData = Des3Util.decode(data2)
                            LogUtils.d("解密数据-----$requestData")
                            if (JSONObject(requestData).getString("code") == "0000") {
                                // The background changes only the look of bt_next; its click
                                // listener is left as it is.
                                bt_next.background = ContextCompat.getDrawable(context, R.drawable.login_bg_sec)
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(requestData).getString("msg"))
                                bt_next.background = ContextCompat.getDrawable(context, R.drawable.login_bg_sec_gray)

                            }
                        } catch (e: Exception) {
                            // An exception leaves bt_next with whatever background it already had.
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
     * Declares Exception for callers, although failures while reading the reply are caught inside
     * the callback.
     */
    @Throws(Exception::class)
    fun checkInfo() {
        mTipDialog.show()
        var codeMap = HashMap<String, String>()
        codeMap.put("phone", et_phone.text.toString().trim())
        // The driver number comes from App's stored values, with "" as the default when nothing is
        // stored.
        codeMap.put("driverNum", App.get("driverNum", ""))
        var gsons = Gson().toJson(codeMap)
        LogUtils.d(gsons)
        val codeRequestData = Des3Util.encode(gsons)
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmsdriverinfo/modifyDriverPhone.action")
                .params("requestData", codeRequestData.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val data1 = response!!.body().toString()
                            val data2 = JSONObject(data1).getString("responseData")
                            val requestData = Des3Util.decode(data2)
                            LogUtils.d("解密数据-----$requestData")
                            // The server message is shown for both success and rejection.
                            ToastUtil.ToastCenter(context, JSONObject(requestData).getString("msg"))
                            if (JSONObject(requestData).getString("code") == "0000") {
                                // Stores the new number under "driverPhone" before closing the
                                // screen.
                                App.set("driverPhone",et_phone.text.toString())
                                finish()
                            } else {
                                // On rejection the ppe_pwd input is cleared and tv_wrong is shown,
                                // and the screen stays open.
                                ppe_pwd.clearText()
                                tv_wrong.visibility = View.VISIBLE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }

                    }

                    // As with the other requests, a transport or HTTP failure only shows "服务器错误"
                    // and leaves the stored phone unchanged.
                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

}
