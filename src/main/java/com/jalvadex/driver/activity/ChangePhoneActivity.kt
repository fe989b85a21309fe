/*
 * Drives a two-stage phone-number change screen. First the user proves they own the stored number
 * with an SMS captcha; then they enter a new number and its captcha, and the account is updated.
 * Every request takes the same path: a HashMap is serialized with Gson, passed through
 * Des3Util.encode, stripped of spaces and POSTed through OkGo as requestData. The reply's
 * responseData is then decoded and the code branches on "0000". The bt_next label holds the stage,
 * and two CountDownTimer subclasses throttle the two captcha buttons, each started only after a
 * successful send.
 */
package com.jalvadex.driver.activity

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.PhoneUtils
import com.jalvadex.driver.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_change_phone.*
import org.json.JSONObject

class ChangePhoneActivity : BaseActivity() {
    //倒计时
    private lateinit var timer: TimeCount
    /**
     * Countdown for the new-number captcha button, kept apart from timer so both sections can
     * count down independently.
     */
    private lateinit var newTimer: NewTimeCount

    override fun initLayout(): Int {
        return R.layout.activity_change_phone
    }

    /**
     * Wires every listener once. mTipDialog is shown before each request and dismissed in both the
     * success and error callbacks.
     */
    override fun init() {
        QMUIStatusBarHelper.setStatusBarLightMode(context)
        top_title.text = "修改手机号"
        top_back.setOnClickListener { finish() }
        // Prefills the current number from App storage, or an empty string if it is absent. The
        // text watcher is attached later, so this prefill does not trigger checkPhone.
        et_phone.text = App.get("phone", "")
        val lp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        // Six 44sp cells plus 96 px; for example, if sp2px returns 132, the width is 132 * 6 + 96
        // = 888 px.
        lp.width = PhoneUtils.sp2px(context, 44f) * 6 + 96
        lp.height = PhoneUtils.sp2px(context, 44f)

        // Requests a captcha for the old number. Only emptiness is checked here, not length or
        // format.
        tv_get_code.setOnClickListener {
            if (et_phone.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "手机号不能为空")
                return@setOnClickListener
            }

            mTipDialog.show()
            val params = HashMap<String, String>()
            params["phone"] = et_phone.text.toString().trim()
            // Fixed type value that both captcha buttons send; checkPhone sends "carrier" instead.
            params["type"] = "修改注册"

            val s = Gson().toJson(params)
            LogUtils.d(s)
            // 120000 ms total with 1000 ms ticks gives a 120-second lockout. It is created before
            // the request so onSuccess can start it, and it is never started on failure, so the
            // button stays tappable.
            timer = TimeCount(120000, 1000)
            // Spaces are removed from the encoded text before it is posted, since the regex
            // replaces every single space.
            val data = Des3Util.encode(s)
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscommsmscaptcha/sendCaptcha.action")     // 请求方式和请求url
                    .params("requestData", data.replace(" ".toRegex(), ""))
                    .execute(object : StringCallback() {
                        // Dismissal sits in its own try so that a failure there is only logged and
                        // does not stop the response from being parsed.
                        override fun onSuccess(response: Response<String>?) {
                            try {
                                mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            try {
                                // The outer JSON wraps an encoded responseData field, which is
                                // decoded and parsed a second time. A null response, a missing
                                // field or a decode failure all fall into the catch and show the
                                // send-failed toast.
                                val res = JSONObject(response!!.body().toString())
                                val s1 = res.getString("responseData")
                                val s2 = Des3Util.decode(s1)
                                Logger.json(s2)
                                val ob = JSONObject(s2)
                                // "0000" is the success code; any other code shows the server's
                                // msg, and the countdown does not start.
                                if (ob.getString("code") == "0000") {
                                    timer.start()
                                } else {
                                    ToastUtil.ToastCenter(context, JSONObject(s2).getString("msg"))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(context, "发送失败")
                            }

                        }

                        // Any transport failure shows the same timeout toast, whatever the actual
                        // cause.
                        override fun onError(response: Response<String>?) {
                            try {
                                mTipDialog.dismiss()

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            ToastUtil.ToastCenter(context, "连接超时")

                        }
                    })
        }
        // Same flow as the old-number button, but for new_phone and newTimer, so the countdown
        // shows on new_get_code.
        new_get_code.setOnClickListener {
            if (new_phone.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "手机号不能为空")
                return@setOnClickListener
            }

            mTipDialog.show()
            val params = HashMap<String, String>()
            params["phone"] = new_phone.text.toString().trim()
            params["type"] = "修改注册"

            val s = Gson().toJson(params)
            LogUtils.d(s)
            newTimer = NewTimeCount(120000, 1000)
            val data = Des3Util.encode(s)
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscommsmscaptcha/sendCaptcha.action")     // 请求方式和请求url
                    .params("requestData", data.replace(" ".toRegex(), ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            try {
                                mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            try {
                                val res = JSONObject(response!!.body().toString())
                                val s1 = res.getString("responseData")
                                val s2 = Des3Util.decode(s1)
                                Logger.json(s2)
                                val ob = JSONObject(s2)
                                if (ob.getString("code") == "0000") {
                                    newTimer.start()
                                } else {
                                    ToastUtil.ToastCenter(context, JSONObject(s2).getString("msg"))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(context, "发送失败")
                            }

                        }

                        override fun onError(response: Response<String>?) {
                            try {
                                mTipDialog.dismiss()

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            ToastUtil.ToastCenter(context, "连接超时")

                        }
                    })
        }

        et_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs the lookup whenever the text reaches exactly 11 characters. Deleting one digit
            // and typing it again therefore sends a second request.
            override fun afterTextChanged(s: Editable?) {
                if (s!!.length == 11) {
                    checkPhone()
                }

            }
        })

        // The button's label selects the stage. The two ifs are independent, but the label changes
        // only inside an asynchronous callback, so one click never runs both blocks.
        bt_next.setOnClickListener {
            //验证旧手机号
            if (bt_next.text == "下一步") {

                if (et_phone.text.toString().isEmpty()) {
                    ToastUtil.ToastCenter(context, "手机号不能为空")
                    return@setOnClickListener
                }
                if (et_code.text.toString().isEmpty()) {
                    ToastUtil.ToastCenter(context, "验证码不能为空")
                    return@setOnClickListener
                }

                mTipDialog.show()
                val params = HashMap<String, String>()
                params["phone"] = et_phone.text.toString().trim()
                // The captcha is sent as typed, without the trim applied to the phone.
                params["captcha"] = et_code.text.toString()

                val s = Gson().toJson(params)
                LogUtils.d(s)
                val data = Des3Util.encode(s)
                // Verifies the captcha that was sent to the old number.
                OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/sysUserController/compareCaptcha.action")     // 请求方式和请求url
                        .params("requestData", data.replace(" ".toRegex(), ""))
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>?) {
                                try {
                                    mTipDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                try {
                                    val res = JSONObject(response!!.body().toString())
                                    val s1 = res.getString("responseData")
                                    val s2 = Des3Util.decode(s1)
                                    Logger.json(s2)
                                    val ob = JSONObject(s2)
                                    // On success the label becomes the submit text, which routes
                                    // the next click to the second block. The new-number section
                                    // also replaces the old one.
                                    if (ob.getString("code") == "0000") {
                                        bt_next.text = "提交"
                                        ll_new.visibility = View.VISIBLE
                                        ll_old.visibility = View.GONE
                                    }
                                    // The server's msg is shown whether or not the code was
                                    // "0000".
                                    ToastUtil.ToastCenter(context, JSONObject(s2).getString("msg"))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ToastUtil.ToastCenter(context, "请求失败")
                                }
                            }

                            override fun onError(response: Response<String>?) {
                                try {
                                    mTipDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                ToastUtil.ToastCenter(context, "连接超时")
                            }
                        })
            }
            //检测新手机号
            if (bt_next.text == "提交") {

                if (new_phone.text.toString().isEmpty()) {
                    ToastUtil.ToastCenter(context, "手机号不能为空")
                    return@setOnClickListener
                }

                if (new_code.text.toString().isEmpty()) {
                    ToastUtil.ToastCenter(context, "验证码不能为空")
                    return@setOnClickListener
                }

                mTipDialog.show()
                val params = HashMap<String, String>()
                // The new number goes under updatePhone. carrierNum comes from App storage and is
                // an empty string if it was never stored.
                params["updatePhone"] = new_phone.text.toString().trim()
                params["captcha"] = new_code.text.toString()
                params["carrierNum"] = App.get("carrierNum", "")
                val s = Gson().toJson(params)
                LogUtils.d(s)
                val data = Des3Util.encode(s)
                OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/updateCarrierMobile.action")     // 请求方式和请求url
                        .params("requestData", data.replace(" ".toRegex(), ""))
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>?) {
                                try {
                                    mTipDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                try {
                                    val res = JSONObject(response!!.body().toString())
                                    val s1 = res.getString("responseData")
                                    val s2 = Des3Util.decode(s1)
                                    Logger.json(s2)
                                    val ob = JSONObject(s2)
                                    // On success the new number is written under both carrierPhone
                                    // and phone, so the next opening of this screen prefills it.
                                    // Then the activity finishes, and the msg toast still shows
                                    // afterwards.
                                    if (ob.getString("code") == "0000") {
                                       App.set("carrierPhone", new_phone.text.toString().trim())
                                       App.set("phone", new_phone.text.toString().trim())
                                       finish()
                                    }
                                    ToastUtil.ToastCenter(context, JSONObject(s2).getString("msg"))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ToastUtil.ToastCenter(context, "请求失败")
                                }
                            }

                            override fun onError(response: Response<String>?) {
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
    }

    /**
     * Checks the typed old number with type "carrier". Its only effect is bt_next's background:
     * login_bg_sec on "0000", or the gray drawable plus the server's msg otherwise. The click
     * handler never reads the background, so taps still proceed.
     */
    fun checkPhone() {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["phone"] = et_phone.text.toString().trim()
        params["type"] = "carrier"

        val s = Gson().toJson(params)
        LogUtils.d(s)
        val data = Des3Util.encode(s)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/sysUserController/selectPhone.action")     // 请求方式和请求url
                .params("requestData", data.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            val res = JSONObject(response!!.body().toString())
                            val s1 = res.getString("responseData")
                            val s2 = Des3Util.decode(s1)
                            Logger.json(s2)
                            val ob = JSONObject(s2)
                            // Success restores the normal drawable, so a number that first failed
                            // and then passes turns the button back from gray.
                            if (ob.getString("code") == "0000") {
                                bt_next.background = ContextCompat.getDrawable(context, R.drawable.login_bg_sec)
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(s2).getString("msg"))
                                bt_next.background = ContextCompat.getDrawable(context, R.drawable.login_bg_sec_gray)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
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
     * Submits et_phone, not new_phone, as newPhone, together with the payment password str,
     * through a separate modify endpoint.
     */
    fun checkInfo(str: String) {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["newPhone"] = et_phone.text.toString().trim()
        params["carrierNum"] = App.get("carrierNum", "")
        params["payPassword"] = str

        val s = Gson().toJson(params)
        val data = Des3Util.encode(s)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/modifyPhone.action")     // 请求方式和请求url
                .params("requestData", data.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            val res = JSONObject(response!!.body().toString())
                            val s1 = res.getString("responseData")
                            val s2 = Des3Util.decode(s1)
                            Logger.json(s2)
                            // The msg toast is shown before the code is checked, so it appears on
                            // both success and failure.
                            ToastUtil.ToastCenter(context, JSONObject(s2).getString("msg"))
                            val ob = JSONObject(s2)
                            if (ob.getString("code") == "0000") {
                                // On success the untrimmed et_phone text is saved as carrierPhone;
                                // the phone key is left unchanged here.
                                App.set("carrierPhone", et_phone.text.toString())
                                finish()
                            } else {
                                // On failure the password entry is cleared and the server's msg is
                                // also shown inline in tv_wrong.
                                ppe_pwd.clearText()
                                tv_wrong.visibility = View.VISIBLE
                                tv_wrong.text = JSONObject(s2).getString("msg")
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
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
     * Shows the whole seconds remaining on tv_get_code. Integer division truncates, so 119999 ms
     * shows as 119.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval)//参数依次为总时长,和计时的时间间隔
    {

        /**
         * When the countdown ends, the button shows the retry text and becomes tappable again.
         */
        override fun onFinish()//计时完毕时触发
        {
            tv_get_code.text = "重新获取"
            tv_get_code.isClickable = true
        }

        /**
         * Clicks are blocked again on every tick, so the button cannot be tapped until onFinish.
         */
        override fun onTick(millisUntilFinished: Long) {
            tv_get_code.text = (millisUntilFinished / 1000).toString() + "秒"
            tv_get_code.isClickable = false
        }
    }

    /**
     * Mirror of TimeCount that drives new_get_code, so the new-number button has its own
     * independent lockout.
     */
    inner class NewTimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval)//参数依次为总时长,和计时的时间间隔
    {

        override fun onFinish()//计时完毕时触发
        {
            new_get_code.text = "重新获取"
            new_get_code.isClickable = true
        }

        /**
         * Same truncating division as TimeCount; for example, 45300 ms left shows as 45.
         */
        override fun onTick(millisUntilFinished: Long) {
            new_get_code.text = (millisUntilFinished / 1000).toString() + "秒"
            new_get_code.isClickable = false
        }
    }
}
