/*
 * Drives a phone-number login screen: a tap sends an SMS captcha, typing a six-character code
 * verifies it, and a login request then opens the driver or carrier home screen, or registration.
 * Each request is a JSON map encoded with Des3Util, stripped of spaces and posted as the
 * requestData form field. Each reply is a JSON envelope whose responseData is decoded into JSON
 * whose code of "0000" means success. The verify reply fills userType, carrierNum and
 * responseProperty, and stores keys through App.set; the identity chooser and the login handler
 * read them later, so verification must succeed before login. On start the screen also checks for
 * an app update and, after a delay, asks for camera and then storage permission.
 */
package com.fenlelor.ntocc.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import cn.refactor.lib.colordialog.ColorDialog
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.DriverActivity
import com.fenlelor.ntocc.MainActivity
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.UpdateBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.fenlelor.ntocc.utils.UpdateDialog
import com.google.gson.Gson
import com.hss01248.lib.MyItemDialogListener
import com.hss01248.lib.StytledDialog
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_login.*
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Keeps its login state in three fields shared across callbacks: userType and carrierNum are sent
 * by the login request, and responseProperty feeds the identity chooser. All of them are written
 * only by the verification reply, the fixed test pair or the chooser.
 */
class LoginActivity : BaseActivity(), AMapLocationListener {
    /**
     * A null fix is ignored. An error code of 0 is success, and then the address is printed to
     * standard output. Any other code is logged under the AmapError tag together with its error
     * text.
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (aMapLocation != null) {
            if (aMapLocation.errorCode == 0) {
                val location = aMapLocation.locationType
                val latitude = aMapLocation.latitude
                val longitude = aMapLocation.longitude
                val accuracy = aMapLocation.accuracy
                // The pattern is applied to the fix time, in epoch milliseconds, using the
                // device's default time zone.
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")//定位时间
                val date = Date(aMapLocation.time)
                val getTime = df.format(date)
                val address = aMapLocation.address;
                println(address)
            } else {
                Log.e(
                    "AmapError",
                    "location Error, ErrCode:" + aMapLocation.errorCode + ", errInfo:" + aMapLocation.errorInfo
                )
            }
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_login
    }

    /**
     * Wires every listener on the screen. updateApp is wrapped in try so that an exception thrown
     * while the request is built cannot stop the listeners below from being attached.
     */
    override fun init() {
        try {
            updateApp()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The chooser offers the two identities driver (司机) and carrier (承运人). The button is
        // visible only after verification answered "all", and responseProperty is read with !!, so
        // the chooser depends on that reply having arrived first.
        bt_verify.setOnClickListener {
            val list: ArrayList<String> = ArrayList()

            list.add("司机")
            list.add("承运人")
            StytledDialog.showIosSingleChoose(
                context,
                list,
                true,
                true,
                object : MyItemDialogListener() {
                    override fun onBottomBtnClick() {

                    }

                    // Only the driver label selects the driver branch, and any other item is
                    // treated as carrier. The chosen number goes into carrierNum even for a
                    // driver, because the login request always sends carrierNum as userNum.
                    override fun onItemClick(text: String, which: Int) {
                        tv_identity.text = text
                        bt_verify.text = text
                        if (text == "司机") {
                            userType = "driver"
                            carrierNum = responseProperty!!.getString("driverNum")
                            App.set("accountTypeNow", "driver")
                            App.set("driverNum", carrierNum)
                        } else {
                            userType = "carrier"
                            App.set("accountTypeNow", "carrier")
                            carrierNum = responseProperty!!.getString("carrierNum")
                            App.set("carrierNum", carrierNum)
                        }
                    }

                }).show()
        }
        // Sends the login captcha. The empty check reads the untrimmed text, while the request
        // sends the trimmed phone.
        tv_code.setOnClickListener {
            //判空
            if (et_phone.text.toString().length == 0) {
                ToastUtil.ToastCenter(context, "手机号不能为空")
                return@setOnClickListener
            }
            mTipDialog.show()
            val map = java.util.HashMap<String, String>()
            map.put("phone", et_phone.text.toString().trim())
            map.put("type", "登录")
            val postBean = Gson().toJson(map)
            LogUtils.d(postBean)
            // A new 120 s countdown with 1 s ticks is created on every tap, before the request, so
            // the timer already exists when the success callback starts it. It only starts when
            // the server answers "0000".
            timer = TimeCount(120000, 1000)
            val encode = Des3Util.encode(postBean)
            OkGo.post<String>("")
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {

                    }
                })
            // The body is the JSON of phone and type "登录" (login), encoded and with spaces
            // removed.
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscommsmscaptcha/sendCaptcha.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val message = response!!.rawResponse.message()
                            println(message)
                            // Decodes the envelope. Any parse or decode exception, including a
                            // missing responseData or code, lands in the catch and shows 发送失败
                            // (send failed) instead of crashing.
                            val body = JSONObject(response.body()).getString("responseData")
                            val responseData = Des3Util.decode(body)
                            LogUtils.d("解密数据-----" + responseData)
                            if (JSONObject(responseData).getString("code") == "0000") {
                                timer.start()
                            } else {
                                ToastUtil.ToastCenter(
                                    context,
                                    JSONObject(responseData).getString("msg")
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "发送失败")
                        }
                    }

                    // A transport or HTTP failure only dismisses the spinner and shows a
                    // server-error toast. The countdown is not started, so the button stays
                    // usable.
                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
        }
        // Verification runs from this watcher and not from a button. It fires after every edit, so
        // deleting one digit and retyping it sends the compare request again.
        et_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Nothing is sent while the phone field is empty, and nothing is sent for any code
            // length other than exactly 6.
            override fun afterTextChanged(s: Editable) {
                if (et_phone.text.toString().length == 0) {
                    return
                }
                if (s.length == 6) {
                    // This fixed phone and code pair takes the carrier path locally, with a fixed
                    // carrier number and no network call. The return skips the compare request.
                    if (et_phone.text.toString() == "13800000000") {
                        if (et_code.text.toString().trim() == "123456") {
                            bt_login.text = "登录"
                            bt_login.setBackgroundResource(R.drawable.login_bg_sec)
                            App.set("accountType", "carrier")
                            bt_verify.visibility = View.GONE
                            carrierNum = "Pb0000372"
                            App.set("carrierNum", carrierNum)
                            App.set("accountType", "carrier")
                            App.set("carrierPhone", et_phone.text.toString())
                            App.set("accountTypeNow", "carrier")
                            bt_login.text = "登录"
                            userType = "carrier"
                            return
                        }
                    }
                    // Posts the phone and the trimmed captcha for comparison. The reply decides
                    // the account type for the rest of the screen.
                    mTipDialog.show()
                    val map = java.util.HashMap<String, String>()
                    map.put("phone", et_phone.text.toString().trim())
                    map.put("captcha", et_code.text.toString().trim())
                    val postBean = Gson().toJson(map)
                    LogUtils.d(postBean)
                    val encode = Des3Util.encode(postBean)
                    OkGo.post<String>("https://203.0.113.10:9125/freight_app/sysUserController/compareCaptcha.action")
                        .params("requestData", encode.replace(" ", ""))
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>?) {
                                mTipDialog.dismiss()
                                try {
                                    val body = JSONObject(response!!.body().toString()).getString("responseData")
                                    val responseData = Des3Util.decode(body)
                                    LogUtils.d("解密数据-----" + responseData)
                                    if (JSONObject(responseData).getString("code") == "0000") {
                                        bt_login.setBackgroundResource(R.drawable.login_bg_sec)
                                        // The response object is kept in responseProperty so that
                                        // the identity chooser can later read driverNum or
                                        // carrierNum from it. rspBody becomes userType directly.
                                        responseProperty = JSONObject(responseData).getJSONObject("response")
                                        userType = responseProperty!!.getString("rspBody")
                                        // driver and carrier hide the chooser and take carrierNum
                                        // from the matching field. all shows the chooser and
                                        // stores both numbers but leaves carrierNum unchanged
                                        // until an item is picked. empty relabels the button for
                                        // registration. Any other value only hides the chooser.
                                        when (userType) {
                                            "driver" -> {
                                                App.set("accountType", "driver")
                                                bt_verify.visibility = View.GONE
                                                carrierNum = responseProperty!!.getString("driverNum")
                                                App.set("driverNum", carrierNum)
                                                App.set("accountType", "driver")
                                                App.set("driverPhone", et_phone.text.toString())
                                                App.set("accountTypeNow", "driver")
                                                bt_login.text = "登录"
                                            }
                                            "carrier" -> {
                                                App.set("accountType", "carrier")
                                                bt_verify.visibility = View.GONE
                                                carrierNum =
                                                    responseProperty!!.getString("carrierNum")
                                                App.set("carrierNum", carrierNum)
                                                App.set("accountType", "carrier")
                                                App.set("carrierPhone", et_phone.text.toString())
                                                App.set("accountTypeNow", "carrier")
                                                bt_login.text = "登录"
                                            }
                                            "all" -> {
                                                App.set("accountType", "all")
                                                bt_verify.visibility = View.VISIBLE
                                                App.set(
                                                    "carrierNum",
                                                    responseProperty!!.getString("carrierNum")
                                                )
                                                App.set("carrierPhone", et_phone.text.toString())
                                                App.set("driverPhone", et_phone.text.toString())
                                                App.set(
                                                    "driverNum",
                                                    responseProperty!!.getString("driverNum")
                                                )
                                                bt_login.text = "登录"
                                            }
                                            "empty" -> {
                                                bt_verify.visibility = View.GONE
                                                carrierNum =
                                                    responseProperty!!.getString("carrierNum")
                                                App.set("carrierNum", carrierNum)
                                                bt_login.text = "注册"
                                                App.set("carrierNum", carrierNum)
                                                App.set("carrierPhone", et_phone.text.toString())

                                            }
                                            else -> {
                                                bt_verify.visibility = View.GONE
                                            }
                                        }
                                    } else {
                                        // On a non-"0000" code the button turns gray and the code
                                        // is cleared. Clearing re-triggers the watcher with length
                                        // 0, so no new request is sent.
                                        bt_login.setBackgroundResource(R.drawable.round_gray_bg)
                                        et_code.setText("")
                                        ToastUtil.ToastCenter(
                                            context,
                                            JSONObject(responseData).getString("msg")
                                        )
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ToastUtil.ToastCenter(context, "发送失败")
                                }
                            }

                            // Clearing the code lets the user retype it, which sends the
                            // verification again.
                            override fun onError(response: Response<String>?) {
                                mTipDialog.dismiss()
                                et_code.setText("")
                                ToastUtil.ToastCenter(context, "服务器错误")
                            }
                        })
                }
            }

        })
        // The checks run in order: phone not empty, phone exactly 11 characters, code not empty,
        // code exactly 6 characters. Each failure grays the button and stops.
        bt_login.setOnClickListener {
            if (et_phone.getText().length == 0) {
                ToastUtil.ToastCenter(context, "手机号不能为空")
                bt_login.setBackgroundResource(R.drawable.round_gray_bg)
                return@setOnClickListener
            }
            if (et_phone.getText().length != 11) {
                ToastUtil.ToastCenter(context, "手机号长度不正确")
                bt_login.setBackgroundResource(R.drawable.round_gray_bg)
                return@setOnClickListener
            }
            if (et_code.getText().length == 0) {
                ToastUtil.ToastCenter(context, "验证码不能为空")
                bt_login.setBackgroundResource(R.drawable.round_gray_bg)
                return@setOnClickListener
            }
            if (et_code.getText().length != 6) {
                ToastUtil.ToastCenter(context, "验证码长度不正确")
                bt_login.setBackgroundResource(R.drawable.round_gray_bg)
                return@setOnClickListener
            }
            // An unregistered account goes to registration before the identity check or any login
            // request.
            if (userType == "empty") {
                openRegister()
                return@setOnClickListener
            }
            // When the chooser is visible (an "all" account), an identity must have been picked.
            // Picking one sets the button text.
            if (bt_verify.visibility == View.VISIBLE) {
                if (bt_verify.text.length == 0) {
                    ToastUtil.ToastCenter(context, "请选择登录身份")
                    return@setOnClickListener
                }
            }
            // Sends userNum and userType as set by verification or by the chooser. For a driver,
            // carrierNum holds the driver number.
            mTipDialog.show()
            val map = java.util.HashMap<String, String>()
            map.put("userNum", carrierNum)
            map.put("userType", userType)
            val postBean = Gson().toJson(map)
            LogUtils.d(postBean)
            val encode = Des3Util.encode(postBean)
            println(encode)
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/sysUserController/login.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val body = JSONObject(response!!.body().toString()).getString("responseData")
                            val responseData = Des3Util.decode(body)
                            LogUtils.d("解密数据-----" + responseData)
                            if (JSONObject(responseData).getString("code") == "0000") {
                                // The target screen is chosen from the stored accountTypeNow, not
                                // from userType. Both routes pass the raw response string as the
                                // "verify" extra, and finish removes the login screen from the
                                // back stack.
                                if (App.get("accountTypeNow", "") == "driver") {
                                    startActivity(
                                        Intent(
                                            context,
                                            DriverActivity::class.java
                                        ).putExtra(
                                            "verify",
                                            JSONObject(responseData).getString("response")
                                        )
                                    )
                                } else {
                                    startActivity(
                                        Intent(
                                            context,
                                            MainActivity::class.java
                                        ).putExtra(
                                            "verify",
                                            JSONObject(responseData).getString("response")
                                        )
                                    )
                                }
                                finish()
                            } else if (JSONObject(responseData).getString("code") == "A0819") {//未认证
                                App.set("accountTypeNow", "")
                                val mDialog = ColorDialog(context)
                                mDialog.setTitle("提示")
                                mDialog.setContentText("您的身份证未认证，请进行认证!")
                                    .setAnimationEnable(true)
                                    .setColor(ContextCompat.getColor(context, R.color.white))
                                    .setCancelable(true)
                                mDialog.setPositiveListener(
                                    "取消",
                                    ColorDialog.OnPositiveListener { dialog -> dialog.dismiss() }).setNegativeListener(
                                    "认证",
                                    ColorDialog.OnNegativeListener { dialog ->
                                        dialog.dismiss()
                                        openRegister()
                                    }).show()
                            } else if (JSONObject(responseData).getString("code") == "A0816") {//认证失败
                                App.set("accountTypeNow", "")
                                val mDialog = ColorDialog(context)
                                mDialog.setTitle("提示")
                                mDialog.setContentText("您的身份证认证失败，请重新认证!")
                                    .setAnimationEnable(true)
                                    .setColor(ContextCompat.getColor(context, R.color.white))
                                    .setCancelable(true)
                                mDialog.setPositiveListener(
                                    "取消",
                                    ColorDialog.OnPositiveListener { dialog -> dialog.dismiss() }).setNegativeListener(
                                    "重新认证",
                                    ColorDialog.OnNegativeListener { dialog ->
                                        dialog.dismiss()
                                        openRegister()
                                    }).show()
                            } else {
                                ToastUtil.ToastCenter(
                                    context,
                                    JSONObject(responseData).getString("msg")
                                )
                            }
                        } catch (e: Exception) {
                            // A malformed reply clears the code field, so the user must retype it,
                            // which runs verification again.
                            e.printStackTrace()
                            et_code.setText("")
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        et_code.setText("")
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
        }
        // Opens the registration agreement page in WebActivity with a title and type "1".
        tv_hetong.setOnClickListener {
            startActivity(
                Intent(context, WebActivity::class.java).putExtra("url", "").putExtra("title", "APP用户注册协议").putExtra("type", "1")
            )
        }
        // The permission prompt is posted 300 ms after init, on a Handler bound to the thread that
        // calls init.
        Handler().postDelayed({
            checkPermission()
        }, 300)
    }

    /**
     * If camera or storage permission is missing, only CAMERA is requested, with request code 0.
     * Storage is requested afterwards from the result callback, so the two prompts appear one
     * after the other.
     */
    private fun checkPermission() {/**
         * 第 1 步: 检查是否有相应的权限
         */
        val isAllGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        // 第 2 步: 请求权限
        if (!isAllGranted) {
            ActivityCompat.requestPermissions(
                context,
                arrayOf(
                    Manifest.permission.CAMERA
                ),
                0
            )
        }
    }

    //请求权限回调方法
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result array, which occurs when the request is interrupted, is ignored before
        // grantResults[0] is indexed.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty()) return
        // Only after camera is granted is storage requested, with code 1, and only if it is still
        // missing. A camera denial shows a toast and ends the chain.
        if (requestCode == 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.ToastShort(context, "请先授予相机权限")
            } else {
                //第二次申请
                //动态申请
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        context,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1
                    )
                }
            }
        }
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(context, "请先授予SD卡权限!");
            }
        }
    }


    /**
     * Drives the resend label. Each tick shows the whole seconds left (for example 45300 ms gives
     * "45秒") and disables the label. onFinish shows 重新获取 (get again) and makes it clickable again.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {   //计时完毕时触发
            tv_code.setText("重新获取")
            tv_code.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {  //计时过程显示
            tv_code.text = (millisUntilFinished / 1000).toString() + "秒"
            tv_code.isClickable = false

        }
    }

    /**
     * Assigned in the send-code handler before the request, and started only in its success
     * callback.
     */
    private lateinit var timer: TimeCount
    /**
     * Passes the typed phone and the current carrierNum, which is empty unless verification or the
     * chooser has set it.
     */
    fun openRegister() {
        val it = Intent(context, RegisterActivity::class.java)
        it.putExtra("phone", et_phone.text.toString())
        it.putExtra("carrierNum", carrierNum)
        startActivity(it)
    }

    /**
     * Holds the driver number when the driver identity is active, despite its name. It is sent to
     * the server as userNum.
     */
    var carrierNum: String = ""
    /**
     * Holds "driver", "carrier", "all", "empty" or any other rspBody value. "empty" routes the
     * login button to registration.
     */
    var userType: String = ""

    /**
     * Asks the server for the app-store entry of this app and compares its versionCode with the
     * installed one. A higher server version shows UpdateDialog, whose confirm opens the entry's
     * url with an ACTION_VIEW intent.
     */
    private fun updateApp() {
        val map = java.util.HashMap<String, String>()
        map.put("type", "1")
        map.put("appName", "yunduoduo")
        val postBean = Gson().toJson(map)
        val encode = Des3Util.encode(postBean)
        LogUtils.d(encode)
        val url = "https://203.0.113.10:9125/freight_app/appstore/getAppStore.action";
        OkGo.post<String>(url)
            .params("requestData", encode.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val body = JSONObject(response!!.body().toString()).getString("responseData")
                        val responseData = Des3Util.decode(body)
                        LogUtils.d("解密数据-----" + responseData)
                        val updateBean = Gson().fromJson(responseData, UpdateBean::class.java)
                        // A non-"0000" reply quietly ends the check, with no dialog and no toast.
                        if (updateBean.getCode() != "0000")
                            return;
                        // Only the first entry is used. An empty list throws here, and the outer
                        // catch handles it.
                        val app = updateBean.response.get(0)
                        //获取本地版本
                        val version = app.versionCode.toInt()
                        val versionCode = getVersionCode(context).toInt()
                        // Both values are parsed as Int. For example, a server version of 12
                        // against an installed 11 shows the dialog, while 11 against 11 shows
                        // nothing.
                        if (version > versionCode) {

                            val dialog = UpdateDialog(context)
                            dialog.setTitle("发现新版本")
                            dialog.setContent(app.content)
                            dialog.setContentConfirm("升级")
                            dialog.setMessageListener(object : UpdateDialog.MessageListener {
                                override fun cancel() {
                                    dialog.dismiss()
                                }

                                // If no activity can handle the URL, or the URL fails to parse,
                                // the exception is caught, a toast reports a bad update address
                                // and the dialog closes.
                                override fun confirm() {
                                    try {
                                        val intent = Intent()
                                        intent.action = "android.intent.action.VIEW"
                                        val content_url: Uri = Uri.parse(app.url)
                                        intent.data = content_url
                                        startActivity(intent)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ToastUtil.ToastShort(context, "更新地址异常")
                                        dialog.dismiss()
                                    }
                                }

                            })
                            dialog.show()
                            try {
                                // setCancel is called after show, and only when the entry's flag
                                // is "1". Any exception from reading the flag is swallowed.
                                if (app.flag == "1") {
                                    dialog.setCancel()
                                }
                            } catch (e: Exception) {
                            }

                        }

                    } catch (e: Exception) {
                        // Any parse, decode or conversion failure ends the check here. mTipDialog
                        // is dismissed even though this method never shows it.
                        e.printStackTrace()
                        mTipDialog.dismiss()
                    }

                }

                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()
                }
            }
            )
    }

    /**
     * Returns the installed version code as a string, or "0" when the package lookup fails. On API
     * 28 and above it uses the long code, and a long code outside Int range makes the caller's
     * toInt throw into its catch.
     */
    fun getVersionCode(context: Context): String {
        var versionCode = "0"
        val packageManager: PackageManager = context.getPackageManager()
        try {
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            val packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0)
            if (Build.VERSION.SDK_INT >= 28) {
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
     * Counts the weekdays (Monday to Friday) from startTime up to and including endTime. For
     * example, Monday 09:00 to the following Sunday 09:00 gives 5.0.
     */
    fun calLeaveDays(startTime: Date, endTime: Date): Double {
        var leaveDays = 0.0
        var flag = startTime
        val cal: Calendar = Calendar.getInstance()
        // Date.compareTo returns 1 only once flag is after endTime, so the end day is included.
        // The time of day is kept, so Monday 09:00 to Friday 08:00 gives 4.0, because Friday 09:00
        // is already past the end. A start after the end returns 0.0.
        while (flag.compareTo(endTime) != 1) {
            cal.time = flag
            // DAY_OF_WEEK starts at Sunday = 1, so after subtracting 1 Sunday is 0 and Saturday is
            // 6, and both are skipped.
            val dayOfWeek = cal[Calendar.DAY_OF_WEEK] - 1
            if (dayOfWeek != 0 && dayOfWeek != 6) {
                leaveDays += 1.0f
            }
            cal.add(Calendar.DAY_OF_MONTH, 1)
            flag = cal.time
        }
        return leaveDays
    }

    /**
     * Set only by a successful verification reply. The identity chooser reads it with !!, so it
     * must be filled before the chooser is used.
     */
    private var responseProperty: JSONObject? = null

}
