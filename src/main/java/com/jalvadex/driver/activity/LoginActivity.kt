/*
 * Runs the phone-and-SMS-code login screen. Tapping tv_code asks the server to send a code and
 * starts a 120 s countdown once it succeeds. Tapping bt_login sends the phone, the code and
 * carrierNum, stores the account values with App.set, and opens either registration or the main
 * screen. Every request uses one pattern: Gson JSON encoded by Des3Util and posted as requestData,
 * then the reply's responseData is decoded and its code is checked against "0000". Around 300 ms
 * after init, a runtime permission request is posted; the class also has helpers for a version
 * check and for counting weekdays.
 */
package com.jalvadex.driver.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.text.InputType
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.MainActivity
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.LoginBean
import com.jalvadex.driver.bean.UpdateBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import com.jalvadex.driver.utils.UpdateDialog
import kotlinx.android.synthetic.main.activity_login.*
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

class LoginActivity : BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_login
    }

    private var responseProperty: JSONObject? = null

    //设置成120s
    lateinit var timer: TimeCount

    /**
     * Goes out as userNum in the login request and is passed to AddCarActivity by openRegister;
     * its starting value is an empty string.
     */
    var carrierNum = ""

    /**
     * Drives the label on tv_code. Each tick shows the whole seconds left and blocks clicks, and
     * onFinish restores a clickable retry label, so no new code can be requested until the
     * countdown ends.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {//计时完毕时触发
            tv_code!!.text = "重新获取"
            tv_code.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            // Integer division drops the fraction, so 45,300 ms left shows 45秒.
            tv_code!!.text = "${millisUntilFinished / 1000}秒"
            tv_code.isClickable = false
        }
    }


    override fun init() {

        tv_code.setOnClickListener {
            // Only an empty field is rejected here, and the text is not trimmed for this check;
            // the 11-character length check happens only at login.
            if (et_phone.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(getContext(), "手机号不能为空")
                return@setOnClickListener
            }
            // Focus moves to the code field as a numeric input and the soft keyboard opens before
            // the request goes out. A keyboard failure is only logged and does not stop the send.
            et_code!!.isFocusable = true
            et_code!!.isFocusableInTouchMode = true
            et_code!!.requestFocusFromTouch()
            et_code!!.inputType = InputType.TYPE_CLASS_NUMBER
            et_code!!.selectAll()
            et_code!!.callOnClick()
            try {
                val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(et_code, 0)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            val params = HashMap<String, Any>()
            params["phone"] = et_phone.text.toString().trim()
            params["type"] = "登录"
            val postJson = Gson().toJson(params)
            LogUtils.d(postJson)
            // The timer is built here with 120 s and 1 s ticks but started only when the reply
            // carries code 0000, so a failed send leaves tv_code clickable for another try.
            timer = TimeCount(120000, 1000)
            val encode = Des3Util.encode(postJson)
            // The JSON is encoded with Des3Util and stripped of spaces before it is sent as the
            // requestData form field; the reply is unpacked the same way in reverse.
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscommsmscaptcha/sendCaptcha.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String?>?) {
                        try {
                            // mTipDialog!! throws when the dialog is null, so each dismiss sits in
                            // its own try and the reply handling still runs.
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val bodyString = response!!.body()
                            val jsonObject = JSONObject(bodyString)
                            val responseData = jsonObject.getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            Logger.json(decode)
                            val jsonObjectContext = JSONObject(decode)
                            val code = jsonObjectContext.getString("code")
                            if (code == "0000") {
                                timer.start()
                            } else {
                                val msg = jsonObjectContext.getString("msg")
                                ToastUtil.ToastCenter(getContext(), msg)
                            }
                        } catch (e: Exception) {
                            // A missing key or a body that fails to parse lands here. The user
                            // sees a generic failure toast and the timer stays stopped.
                            e.printStackTrace()
                            ToastUtil.ToastCenter(getContext(), "发送失败")
                        }
                    }

                    override fun onError(response: Response<String?>?) {
                        //发送失败 隐藏弹出框
                        try {
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(getContext(), "连接超时")
                    }
                })
        }

        //登录
        bt_login.setOnClickListener {
            if (et_phone.text.isEmpty() && et_phone.text.isEmpty()) {
                ToastUtil.ToastCenter(getContext(), "手机号不能为空")
                bt_login.setBackgroundResource(R.drawable.round_gray_bg)
                return@setOnClickListener
            }
            // The length is measured on the raw, untrimmed text. Each failed check also greys the
            // button background before returning.
            if (et_phone.text.length != 11) {
                ToastUtil.ToastCenter(getContext(), "手机号长度不正确")
                bt_login.setBackgroundResource(R.drawable.round_gray_bg)
                return@setOnClickListener
            }
            if (et_code.text.isEmpty()) {
                ToastUtil.ToastCenter(getContext(), "验证码不能为空")
                bt_login.setBackgroundResource(R.drawable.round_gray_bg)
                return@setOnClickListener
            }
            // The progress dialog is shown before either path. The fixed-account branch cancels
            // it, and the server callbacks dismiss it.
            mTipDialog!!.show()
            // One fixed phone-and-code pair skips the server entirely: it stores a fixed
            // carrierNum, opens MainActivity and closes this screen without any request.
            if (et_phone.text.toString().trim().equals("13800000000") && et_code.text.toString().trim().equals("000000")) {
                mTipDialog!!.cancel()
                App.set("carrierNum", "Pb0000000")
                val intent = Intent(getContext(), MainActivity::class.java)
                startActivity(intent)
                finish()
                return@setOnClickListener
            }
            val params = HashMap<String, Any>()
            params["userNum"] = carrierNum
            params["captcha"] = et_code.text.toString()
            params["phone"] = et_phone.text.toString()

            val postJson = Gson().toJson(params)
            val encode = Des3Util.encode(postJson)
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/sysUserController/compareCaptcha.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String?>?) {
                        try {
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val bodyString = response!!.body().toString()
                            val jsonObject = JSONObject(bodyString)
                            val responseData = jsonObject.getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            // The decoded text is parsed twice: as LoginBean for rspBody and
                            // carrierNum, and as a JSONObject for code and msg. If either parse
                            // fails, the catch below clears the code field.
                            val bean = Gson().fromJson(decode, LoginBean::class.java)
                            Logger.json(decode)
                            val jsonObjectContext = JSONObject(decode)
                            val code = jsonObjectContext.getString("code")
                            if (code == "0000") {
                                // Phone and account type are stored before branching, so they
                                // persist even when rspBody matches neither case.
                                App.set("phone", et_phone.text.toString()); App.set("carrierPhone", et_phone.text.toString()); App.set("accountType", "carrier"); App.set("accountTypeNow", "carrier")
                                // rspBody chooses the next screen. "empty" opens
                                // PersonRegActivity; "carrier" stores the returned carrierNum and
                                // opens MainActivity. Any other value opens nothing, yet finish()
                                // below still closes this screen.
                                if (bean.response.rspBody == "empty") {//车队不存在
                                    App.set("phone", et_phone.text.toString())
                                    startActivity(Intent(getContext(), PersonRegActivity::class.java))
                                } else if (bean.response.rspBody == "carrier") {//车队已存在
                                    App.set("carrierNum", bean.response.carrierNum)
                                    val intent = Intent(getContext(), MainActivity::class.java)
                                    startActivity(intent)
                                }
                                finish()
                            } else {
                                val msg = jsonObjectContext.getString("msg")
                                ToastUtil.ToastCenter(getContext(), msg)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            et_code.setText("")
                            ToastUtil.ToastCenter(getContext(), "请求失败")
                        }
                    }

                    override fun onError(response: Response<String?>?) {
                        try {
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // After a network error the code field is cleared, so the empty-code check
                        // blocks another login until a code is typed again.
                        et_code.setText("")
                        ToastUtil.ToastCenter(getContext(), "连接超时")
                    }
                })
        }

        tv_hetong.setOnClickListener {
            val intent = Intent(getContext(), WebActivity::class.java)
            intent.putExtra("url", "")
            intent.putExtra("title", "APP用户注册协议")
            intent.putExtra("type", "1")
            startActivity(intent)
        }

        // The check is posted 300 ms later on this thread's looper, so it runs after init has
        // returned and the listeners are set.
        Handler().postDelayed({ checkPermission() }, 300)

    }


    //打开车辆信息
    fun openRegister() {
        // Hands the typed phone and the current carrierNum to AddCarActivity; this screen stays
        // open.
        val intent = Intent(getContext(), AddCarActivity::class.java)
        intent.putExtra("phone", et_phone.text.toString())
        intent.putExtra("carrierNum", carrierNum)
        startActivity(intent)
    }

    //app升级
    private fun updateApp() {
        // Asks the store endpoint for this app's entry. A reply whose code is not 0000 ends the
        // check silently, with no dialog.
        val params = HashMap<String, Any>()
        params["type"] = "1"
        params["appName"] = "yunduoduo"
        val postJson = Gson().toJson(params)
        val encode = Des3Util.encode(postJson)
        LogUtils.d(encode)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/appstore/getAppStore.action")
            .params("requestData", encode.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String?>?) {
                    try {
                        val bodyString = response!!.body().toString()
                        val jsonObject = JSONObject(bodyString)
                        val responseData = jsonObject.getString("responseData")
                        val decode = Des3Util.decode(responseData)
                        Logger.json(decode)
                        val bean = Gson().fromJson(decode, UpdateBean::class.java)
                        if (bean.code != "0000") return
                        // Only the first entry of the list is used. An empty list throws here, and
                        // the catch below just logs the error and dismisses mTipDialog.
                        val app = bean.response[0]
                        val appVersionCode = app!!.versionCode.toInt()//编译的版本号
                        //如果获取的app版本比当前app的版本大 就进行更新
                        if (appVersionCode > getVersionCode(getContext()).toInt()) {
                            val updateDialog = UpdateDialog(getContext())
                            updateDialog.setTitle("发现新版本")
                            updateDialog.setContent(app.content)
                            updateDialog.setContentConfirm("升级")
                            updateDialog.setMessageListener(object : UpdateDialog.MessageListener {
                                // Opens app.url with a generic VIEW intent. If the url is bad or
                                // no app handles it, a toast is shown and the dialog closes
                                // instead of the app crashing.
                                override fun confirm() {
                                    try {
                                        val intent = Intent()
                                        intent.action = "android.intent.action.VIEW"
                                        val content_url = Uri.parse(app.url)
                                        intent.data = content_url
                                        startActivity(intent)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ToastUtil.ToastShort(getContext(), "更新地址异常")
                                        updateDialog.dismiss()
                                    }
                                }

                                override fun cancel() {
                                    updateDialog.dismiss()
                                }
                            })
                            updateDialog.show()
                            try {
                                // setCancel is called only when flag is "1", and only after
                                // show(); any exception it throws is ignored.
                                if (app.flag == "1") updateDialog.setCancel()
                            } catch (e: Exception) {

                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        try {
                            mTipDialog!!.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onError(response: Response<String?>?) {
                    try {
                        mTipDialog!!.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    //得到版本号
    fun getVersionCode(context: Context): String {
        // Reads this package's own version: API 28 and up use longVersionCode, older releases use
        // the int versionCode, and a failed lookup returns "0".
        val packageManager = context.packageManager
        var packageInfo: PackageInfo?
        var versionCode = "0"
        try {
            packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.longVersionCode.toString()
            } else {
                versionCode = packageInfo.versionCode.toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * Counts weekdays from startTime to endTime, with both ends included, stepping one calendar
     * day at a time. The result is always a whole number stored as a Double.
     */
    fun calLeaveDays(startTime: Date, endTime: Date): Double {
        //统计天数
        var leaveDays = 0.0
        var startTime = startTime

        val cal = Calendar.getInstance()
        // Date.compareTo returns 1 only when startTime is after endTime, so the loop runs while
        // startTime is on or before it. Adding a day keeps the time of day, so Mon 10:00 to Tue
        // 09:00 gives 1.0, because Tue 10:00 is already past the end.
        while (startTime.compareTo(endTime) != 1) {
            cal.time = startTime
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so after subtracting 1, the values 0
            // and 6 mark the weekend. For example, Friday through Monday counts only Friday and
            // Monday, giving 2.0.
            val week = cal.get(Calendar.DAY_OF_WEEK) - 1
            if (week == 0 || week == 6) {
                cal.add(Calendar.DATE, 1)
                startTime = cal.time
                continue
            }
            leaveDays++
            cal.add(Calendar.DATE, 1)
            startTime = cal.time
        }
        return leaveDays
    }

    /**
     * Only CAMERA is checked, but when it is missing, all four permissions are requested together
     * under request code 0.
     */
    private fun checkPermission() {
        //判断是否有这个权限
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                getContext(), arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
                , 0
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults[0] belongs to CAMERA, the first permission in the request, and 0 equals
        // PERMISSION_GRANTED. So only a camera refusal shows this toast; the results for the other
        // three permissions are not inspected.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] != 0) {
            ToastUtil.ToastShort(getContext(), "请先授予相机权限")
        }
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            ToastUtil.ToastShort(getContext(), "请先授予SD卡权限!")
        }
    }

}
