/*
 * Drives a screen that changes the account's phone number through a chain of encrypted requests
 * that must run in order. Typing an 11-character number calls checkPhone, whose reply switches
 * bt_next between an active and a gray background. The get-code button requests a captcha and
 * starts the TimeCount countdown. bt_next checks the captcha and swaps ll_content for ll_check,
 * and completing the password box calls checkInfo to submit the change. Every request serialises a
 * HashMap with Gson, passes it through Des3Util.encode and posts it as requestData, then decodes
 * the reply's responseData before reading code and msg.
 */
package com.fenlelor.ntocc.activity

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.PayPwdEditText
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlinx.android.synthetic.main.activity_change_phone.*
import org.json.JSONObject

class ChangePhoneActivity : BaseActivity() {

    /**
     * Rebuilt on each get-code click before the request goes out, so the success callback that
     * starts it always has an instance; it is read nowhere else.
     */
    private lateinit var timer: TimeCount

    override fun initLayout(): Int = R.layout.activity_change_phone

    override fun init() {
        QMUIStatusBarHelper.setStatusBarLightMode(getContext())
        findViewById<TextView>(R.id.top_title).text = "修改手机号"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        //支付密码
        findViewById<PayPwdEditText>(R.id.ppe_pwd).initStyle(R.drawable.edit_num_bg, 6, 1f, R.color.color999999, R.color.color999999, 20)
        val param = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT)
        // The width is six 44sp cells plus 24*4 extra pixels; for example, if 44sp converts to 132
        // px, the width is 132*6 + 96 = 888 px, and the height is one cell, 132 px.
        param.width = PhoneUtils.sp2px(getContext(), 44f) * 6 + 24*4
        param.height = PhoneUtils.sp2px(getContext(), 44f)
        findViewById<PayPwdEditText>(R.id.ppe_pwd).layoutParams = param
        // Receives the entered password; checkInfo pairs it with whatever et_phone holds at that
        // moment, not necessarily the number that was checked earlier.
        findViewById<PayPwdEditText>(R.id.ppe_pwd).setOnTextFinishListener {
            checkInfo(it)
        }
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener {
            // The emptiness check uses the raw text, while the request below sends the trimmed
            // text.
            if (et_phone.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(getContext(), "手机号不能为空")
                return@setOnClickListener
            }
            getMTipDialog().show()
            val map = HashMap<String, String>()
            map["phone"] = et_phone.text.toString().trim()
            map["type"] = "修改注册"
            val json = Gson().toJson(map)
            LogUtils.d(json)

            // Two minutes counted down in one-second ticks; it starts only when the server accepts
            // the send request.
            timer = TimeCount(2 * 60 * 1000, 1000)
            val encodeUrl = Des3Util.encode(json)

            // Spaces are stripped from the encoded payload before it is posted; the same step
            // appears in every request on this screen.
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscommsmscaptcha/sendCaptcha.action").params("requestData", encodeUrl.replace(" ", "")).execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    var data = ""
                    try {
                        var json = response!!.body().toString()
                        data = JSONObject(json).getString("responseData")
                        data = Des3Util.decode(data)
                        LogUtils.d("解密数据-----$data")
                        // Only the success code starts the countdown; on any other code, or on a
                        // parse failure, the button keeps its label and stays clickable so the
                        // user can retry.
                        if (JSONObject(data).getString("code") == "0000") {
                            timer.start()
                        } else {
                            ToastUtil.ToastCenter(getContext(), JSONObject(data).getString("msg"))
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "发送失败")
                    }

                }

                override fun onError(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    ToastUtil.ToastCenter(getContext(), "服务器错误")
                }

            })
        }
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // The lookup fires whenever the text length becomes exactly 11, including when the
                // user deletes characters from a longer entry back down to 11, so it can run more
                // than once for the same number.
                if (s!!.length == 11) {
                    checkPhone()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        bt_next.setOnClickListener {

            // The gray background serves as the disabled state. Comparing constantState against a
            // freshly loaded gray drawable detects whether checkPhone last rejected the number.
            if (bt_next.background?.constantState == ContextCompat.getDrawable(getContext(), R.drawable.login_bg_sec_gray)?.constantState) {
                return@setOnClickListener
            }

            if (et_phone.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(getContext(), "手机号不能为空")
                return@setOnClickListener
            }
            if (et_code.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(getContext(), "验证码不能为空")
                return@setOnClickListener
            }
            getMTipDialog().show()
            val map = HashMap<String, String>()
            map["phone"] = et_phone.text.toString().trim()
            map["captcha"] = et_code.text.toString()
            val json = Gson().toJson(map)
            LogUtils.d(json)
            val encodeUrl = Des3Util.encode(json)
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscommsmscaptcha/compareCaptcha.action").params("requestData", encodeUrl.replace(" ", "")).execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    var data = ""
                    try {
                        var json = response!!.body().toString()
                        data = JSONObject(json).getString("responseData")
                        data = Des3Util.decode(data)
                        LogUtils.d("解密数据-----$data")
                        // A confirmed captcha hides ll_content and shows ll_check; a rejected one
                        // keeps or restores the opposite, so the user stays on the entry step.
                        if (JSONObject(data).getString("code") == "0000") {
                            ll_check.visibility = View.VISIBLE
                            ll_content.visibility = View.GONE
                        } else {
                            ToastUtil.ToastCenter(getContext(), JSONObject(data).getString("msg"))
                            ll_check.visibility = View.GONE
                            ll_content.visibility = View.VISIBLE
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }

                }

                override fun onError(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    ToastUtil.ToastCenter(getContext(), "服务器错误")
                }

            })
        }
    }

    /**
     * Sends the typed number with type "carrier" and sets bt_next from the reply: the success code
     * gives the active background, and any other code gives the gray one that the next button
     * ignores. On a network or parse error the background is left unchanged.
     */
    fun checkPhone() {
        getMTipDialog().show()
        val map = HashMap<String, String>()
        map["phone"] = et_phone.text.toString().trim()
        map["type"] = "carrier"
        val json = Gson().toJson(map)
        LogUtils.d(json)
        val encodeUrl = Des3Util.encode(json)

        OkGo.post<String>("https://203.0.113.10:9125/freight_app/sysUserController/selectPhone.action").params("requestData", encodeUrl.replace(" ", "")).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                getMTipDialog().dismiss()
                var data = ""
                try {
                    var json = response!!.body().toString()
                    data = JSONObject(json).getString("responseData")
                    data = Des3Util.decode(data)
                    LogUtils.d("解密数据-----$data")
                    if (JSONObject(data).getString("code") == "0000") {
                        bt_next.background = ContextCompat.getDrawable(getContext(), R.drawable.login_bg_sec)
                    } else {
                        ToastUtil.ToastCenter(getContext(), JSONObject(data).getString("msg"))
                        bt_next.background = ContextCompat.getDrawable(getContext(), R.drawable.login_bg_sec_gray)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ToastUtil.ToastCenter(getContext(), "请求失败")
                }

            }

            override fun onError(response: Response<String>?) {
                getMTipDialog().dismiss()
                ToastUtil.ToastCenter(getContext(), "服务器错误")
            }

        })
    }

    /**
     * Submits the new number, the stored carrierNum and the pay password in one request. On
     * success it saves the number as carrierPhone and closes the screen; otherwise the user stays
     * here to enter the password again.
     */
    fun checkInfo(str: String) {
        getMTipDialog().show()
        val map = HashMap<String, String>()
        map["newPhone"] = et_phone.text.toString().trim()
        // If nothing is stored under carrierNum, App.get returns the supplied default and that
        // value is sent as is.
        map["carrierNum"] = App.get("carrierNum", "")
        map["payPassword"] = str
        val json = Gson().toJson(map)
        val encodeUrl = Des3Util.encode(json)

        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/modifyPhone.action").params("requestData", encodeUrl.replace(" ", "")).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                getMTipDialog().dismiss()
                var data = ""
                try {
                    var json = response!!.body().toString()
                    data = JSONObject(json).getString("responseData")
                    data = Des3Util.decode(data)
                    LogUtils.d("解密数据-----$data")
                    // The server's msg is shown for both outcomes, before the code is checked.
                    ToastUtil.ToastCenter(getContext(), JSONObject(data).getString("msg"))
                    if (JSONObject(data).getString("code") == "0000") {
                        App.set("carrierPhone", et_phone.text.toString())
                        finish()
                    } else {
                        // Clearing the box lets the user enter the password again, and the finish
                        // listener calls checkInfo anew; tv_wrong keeps the last error text
                        // visible.
                        ppe_pwd.clearText()
                        tv_wrong.visibility = View.VISIBLE
                        tv_wrong.text = JSONObject(data).getString("msg")
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ToastUtil.ToastCenter(getContext(), "请求失败")
                }

            }

            override fun onError(response: Response<String>?) {
                getMTipDialog().dismiss()
                ToastUtil.ToastCenter(getContext(), "服务器错误")
            }

        })
    }

    /**
     * Inner class so its callbacks can update tv_get_code on the enclosing activity; it locks the
     * button while counting and frees it at the end.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            tv_get_code.text = "重新获取"
            tv_get_code.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division turns the remaining milliseconds into whole seconds; for example,
            // 119500 ms shows 119. Clickability is cleared on every tick because the click
            // listener set on the view enables it.
            tv_get_code.text = (millisUntilFinished / 1000).toString() + "秒"
            tv_get_code.isClickable = false
        }
    }
}
