/*
 * Hosts the driver app's main screen: a three-page ViewPager with a bottom tab bar, plus
 * background requests that can show prompts when the screen opens. `init` builds the fragments,
 * wires tab clicks and page swipes to `changeState`, registers a receiver for the "finish"
 * broadcast, and then fires `getInfo` and `initRefresh`. Every request follows the same path. A
 * parameter map is turned into JSON by Gson, encoded by `Des3Util`, stripped of spaces and posted
 * as the `requestData` field. The reply's `responseData` is then decoded and parsed, and code
 * "0000" counts as success. `updateApp` leads into `getVerify` when there is no newer version,
 * when the user cancels the update, or when the request fails.
 */
package com.jalvadex.driver

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.activity.AddCarBothActivity
import com.jalvadex.driver.activity.AddCarCompanyActivity
import com.jalvadex.driver.activity.AddDriverActivity
import com.jalvadex.driver.activity.PayMoneyActivity
import com.jalvadex.driver.activity.SignActivity
import com.jalvadex.driver.adapter.MainAdapter
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.MeBean
import com.jalvadex.driver.bean.UpdateBean
import com.jalvadex.driver.fragment.main.MainFragment
import com.jalvadex.driver.fragment.main.MeFragment
import com.jalvadex.driver.fragment.main.OrderDetailFragment
import com.jalvadex.driver.fragment.main.OrderFragment
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.DoubleClickExitHelper
import com.jalvadex.driver.utils.ToastUtil
import com.jalvadex.driver.utils.UpdateDialog

import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_main.*

import org.json.JSONObject

/**
 * Overrides the `initLayout` and `init` hooks declared by `BaseActivity` and handles clicks for
 * all three bottom tabs itself.
 */
class MainActivity : BaseActivity(), View.OnClickListener {

    //注册广播接收者
    lateinit var myReceiver: MyReceiver
    private var status: String = ""

    /**
     * Set in `init` and used by `onKeyDown`, so a back press before `init` has run would hit an
     * uninitialised lateinit.
     */
    private lateinit var mDoubleClickExit: DoubleClickExitHelper

    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
        }
    }

    /**
     * Holds the fragments in page order: 0 is `MainFragment`, 1 is `OrderFragment`, 2 is
     * `MeFragment`. `onClick` casts by these indexes, so the order in `init` must stay in step
     * with them.
     */
    val lists = ArrayList<Fragment>()
    /**
     * Read by `getVerify` to choose which add-car screen to open, and passed on to that screen as
     * the "carrierType" extra.
     */
    var carrierType = "user"

    override fun initLayout(): Int {
        return R.layout.activity_main
    }

    /**
     * Each tab jumps straight to its page, updates the tab bar, and refreshes that page's fragment
     * only when its flag is already true. Example: the first tap on `ll_setting` finds `firstme`
     * false, skips `getInfo` and sets the flag; the second tap calls `(lists[2] as
     * MeFragment).getInfo()`. Swiping between pages never touches these flags.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.ll_setting) {
            main_vp.setCurrentItem(2, false)//取消滑动切换
            changeState(2)
            if (firstme) {
                // A failed cast or a failed refresh is only printed, so the page switch above
                // still stands.
                try {
                    (lists[2] as MeFragment).getInfo()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            firstme = true
        } else if (v.id == R.id.ll_home) {
            main_vp.setCurrentItem(0, false)//取消滑动切换
            changeState(0)
            if (firstMain) {
                try {
                    (lists[0] as MainFragment).requestList()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            firstMain = true
        } else if (v.id == R.id.ll_trans) {
            main_vp.setCurrentItem(1, false)//取消滑动切换
            changeState(1)
            if (firsttrans) {
                // Reaches two levels down, to the first entry of `OrderFragment.mList`, expected
                // to be an `OrderDetailFragment`. An empty list or a different type throws and is
                // caught here.
                try {
                    ((lists[1] as OrderFragment).mList[0] as OrderDetailFragment).freshList()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            firsttrans = true
        }
    }

    /**
     * All three flags start false and become true after their tab's first click, so the refresh in
     * `onClick` runs from the second click onward.
     */
    private var firsttrans = false

    private var firstMain = false
    private var firstme = false

    /**
     * 判断是否存在派单给当前承运人的货源
     */
    private fun initRefresh() {
        println("判断是否存在派单给当前承运人的货源=====================")
        // The only parameter is the stored carrier number, read from `App` with an empty default.
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val requestData = Des3Util.encode(json)
        // Spaces are removed from the encoded string before it is sent as the `requestData` form
        // field, as in every request in this class.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/getAppointGoodsSource.action")
            .params("requestData", requestData.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        // A null response, a missing field or a failed decode all land in the
                        // empty catch below, so nothing is shown to the user.
                        val body = response!!.body().toString()
                        val responseData = JSONObject(body).getString("responseData")
                        val decodeData = Des3Util.decode(responseData)
                        Logger.json(decodeData)
                        // Only code "0000" goes on. The decoded JSON is parsed again to read the
                        // "response" object, which holds the consignor and goods details.
                        if (JSONObject(decodeData).getString("code") == "0000") {
                            val data = JSONObject(decodeData).getJSONObject("response")
                            if (data != null) {
                                // The dialog cannot be cancelled by back or an outside tap, so the
                                // user must pick one of its two buttons.
                                val commonDialog = CommonDialog(context)
                                commonDialog.setTitle("确认协议")
                                commonDialog.setContent("货主" + data.getString("consignorName") + "发起在线交易协议，请立即确认。")
                                commonDialog.setCancelable(false)
                                commonDialog.show()
                                commonDialog.setMessageListener(object : CommonDialog.MessageListener {
                                    override fun confirm() {
                                        commonDialog.dismiss()
                                        // The publishType "appoint" leads to `SignActivity`. Any
                                        // other value leads to `PayMoneyActivity`, which also
                                        // receives `goodsDeposit`. Both screens get
                                        // `goodsSourceNum`, `consignorNum`, `carNum` and type "1".
                                        if (data.getString("publishType") == "appoint") {
                                            startActivity(
                                                Intent(context, SignActivity::class.java)
                                                    .putExtra("goodsSourceNum", data.getString("goodsSourceNum"))
                                                    .putExtra("consignorNum", data.getString("consignorNum"))
                                                    .putExtra("type", "1")
                                                    .putExtra("carNum", data.getString("carNum"))
                                            )
                                        } else {
                                            startActivity(
                                                Intent(context, PayMoneyActivity::class.java)
                                                    .putExtra("goodsSourceNum", data.getString("goodsSourceNum"))
                                                    .putExtra("consignorNum", data.getString("consignorNum"))
                                                    .putExtra("goodsDeposit", data.getString("goodsDeposit"))
                                                    .putExtra("type", "1")
                                                    .putExtra("carNum", data.getString("carNum"))
                                            )
                                        }
                                    }

                                    override fun cancel() {
                                        commonDialog.dismiss()
                                    }
                                })
                                commonDialog.dissmissCancel()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onError(response: Response<String>?) {
                }
            })
    }

    /**
     * Loads the current user's profile and stores the car number in `App` under "carNum", where
     * other screens can read it.
     */
    fun getInfo() {
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        val json = Gson().toJson(params)

        val requestData = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/getUserInfo.action")
            .params("requestData", requestData.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val data = response!!.body().toString()
                        val jsonObject = JSONObject(data)
                        val responseData = jsonObject.getString("responseData")
                        var decodeData = Des3Util.decode(responseData)
                        Logger.json(decodeData)
                        val meBean = Gson().fromJson<MeBean>(decodeData, MeBean::class.java)
                        // On any code other than "0000", the server's "msg" is shown as a centred
                        // toast.
                        if (meBean.code == "0000") {
                            val response = meBean.response
                            // An empty `carNum` leaves the previously stored value in place
                            // instead of clearing it.
                            if (response.carNum.isNotEmpty()) {
                                App.set("carNum", response.carNum)
                                println("设置车牌号==========" + response.carNum)
                            }
                        } else {
                            ToastUtil.ToastCenter(context, JSONObject(decodeData).getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    // A transport failure shows "连接超时" instead of the server message.
                    ToastUtil.ToastCenter(context, "连接超时")
                }
            })
    }

    /**
     * Asks the app store endpoint for the latest release of this app (type "1", `appName`
     * "yunduoduo") and offers an upgrade when it is newer.
     */
    private fun updateApp() {
        val params = HashMap<String, String>()
        params["type"] = "1"
        params["appName"] = "yunduoduo"
        val json = Gson().toJson(params)
        val requestData = Des3Util.encode(json)
        LogUtils.d(requestData)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/appstore/getAppStore.action")
            .params("requestData", requestData.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val data = response!!.body().toString()
                        val jsonObject = JSONObject(data)
                        val responseData = jsonObject.getString("responseData")
                        var decodeData = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----" + decodeData)
                        val update = Gson().fromJson<UpdateBean>(decodeData, UpdateBean::class.java)
                        if (update.code == "0000") {
                            // Only the first entry of the response list is used. An empty list
                            // throws here and reaches the outer catch, which dismisses
                            // `mTipDialog` but does not call `getVerify`.
                            val response = update.response[0]
                            // Both version codes are compared as integers. Example: a server
                            // `versionCode` of "12" against an installed code of 11 shows the
                            // dialog; "11" or lower skips it and goes straight to `getVerify`.
                            if (response.versionCode.toInt() > getVersionCode(context).toInt()) {
                                val dialog = UpdateDialog(context)
                                dialog.setTitle("发现新版本")
                                dialog.setContent(response.content)
                                dialog.setContentConfirm("升级")
                                dialog.setMessageListener(object : UpdateDialog.MessageListener {
                                    // Opens the download URL with an ACTION_VIEW intent. The
                                    // dialog stays open on success and is dismissed only if
                                    // starting the intent throws.
                                    override fun confirm() {
                                        try {
                                            val intent = Intent()
                                            intent.action = "android.intent.action.VIEW"
                                            val content_url = Uri.parse(response.url)
                                            intent.data = content_url
                                            startActivity(intent)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            ToastUtil.ToastShort(context, "更新地址异常")
                                            dialog.dismiss()
                                        }
                                    }

                                    // Declining the upgrade still runs the account check, so the
                                    // user reaches `getVerify` either way.
                                    override fun cancel() {
                                        dialog.dismiss()
                                        getVerify()
                                    }
                                })
                                dialog.show()
                                // When `flag` is "1", `setCancel` is applied to the dialog after
                                // it is shown. Any exception from reading the flag is ignored.
                                try {
                                    if (response.flag == "1") {
                                        dialog.setCancel()
                                    }
                                } catch (e: Exception) {
                                }
                            } else {
                                getVerify()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // A failed update request does not block startup: the tip dialog is dismissed and
                // the account check continues.
                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    getVerify()
                }
            })
    }


    /**
     * Checks whether the carrier has the vehicles and drivers needed, by sending the carrier
     * number as `userNum` with `userType` "carrier". `mTipDialog` is dismissed before the reply is
     * parsed. Of the possible response strings, only "notAll", "notCar" and "notDriver" lead to a
     * prompt; any other value shows nothing.
     */
    fun getVerify() {
        val params = HashMap<String, String>()
        params["userNum"] = App.get("carrierNum", "")
        params["userType"] = "carrier"
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val requestData = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/sysUserController/compareCaptcha.action")
            .params("requestData", requestData.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val data = response!!.body().toString()
                        val jsonObject = JSONObject(data)
                        val responseData = jsonObject.getString("responseData")
                        var decodeData = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----" + decodeData)
                        if (JSONObject(decodeData).getString("code") == "0000") {
                            val verify = JSONObject(decodeData).getString("response")
                            // For "notAll", the "添加车辆" button opens `AddCarCompanyActivity` when
                            // `carrierType` is "company` and `AddCarBothActivity` otherwise.
                            // "留在大厅" only closes the dialog.
                            if (verify == "notAll") {
                                val mDialog = cn.refactor.lib.colordialog.ColorDialog(context)
                                mDialog.setTitle("提示")
                                mDialog.setContentText("您名下还未添加有效车辆!")
                                    .setAnimationEnable(true)
                                    .setColor(ContextCompat.getColor(context, R.color.white))
                                    .setCancelable(true)
                                mDialog.setPositiveListener("留在大厅") {
                                    mDialog.dismiss()
                                }.setNegativeListener("添加车辆") { dialog ->
                                    mDialog.dismiss()
                                    if (carrierType == "company") {
                                        startActivity(
                                            Intent(
                                                context,
                                                AddCarCompanyActivity::class.java
                                            ).putExtra("carrierType", carrierType)
                                        )
                                    } else {
                                        startActivity(
                                            Intent(
                                                context,
                                                AddCarBothActivity::class.java
                                            ).putExtra("carrierType", carrierType)
                                        )
                                    }
                                }.show()
                            } else if (verify == "notCar") {
                                // "notCar" shows the same message, but its test is inverted:
                                // "user" opens `AddCarBothActivity` and anything else opens
                                // `AddCarCompanyActivity`. Example: a `carrierType` of "both" goes
                                // to the Both screen under "notAll" but to the Company screen
                                // here.
                                val mDialog = cn.refactor.lib.colordialog.ColorDialog(context)
                                mDialog.setTitle("提示")
                                mDialog.setContentText("您名下还未添加有效车辆!")
                                    .setAnimationEnable(true)
                                    .setColor(ContextCompat.getColor(context, R.color.white))
                                    .setCancelable(true)
                                mDialog.setPositiveListener("留在大厅") {
                                    mDialog.dismiss()
                                }.setNegativeListener("添加车辆") { dialog ->
                                    mDialog.dismiss()
                                    if (carrierType == "user") {
                                        startActivity(
                                            Intent(
                                                context,
                                                AddCarBothActivity::class.java
                                            ).putExtra("carrierType", carrierType)
                                        )
                                    } else {
                                        startActivity(
                                            Intent(
                                                context,
                                                AddCarCompanyActivity::class.java
                                            ).putExtra("carrierType", carrierType)
                                        )
                                    }
                                }.show()
                            } else if (verify == "notDriver") {
                                // "notDriver" offers `AddDriverActivity` with no extras, whatever
                                // the carrier type.
                                val mDialog = cn.refactor.lib.colordialog.ColorDialog(context)
                                mDialog.setTitle("提示")
                                mDialog.setContentText("您名下还未添加有效司机!")
                                    .setAnimationEnable(true)
                                    .setColor(ContextCompat.getColor(context, R.color.white))
                                    .setCancelable(true)
                                mDialog.setPositiveListener("留在大厅") {
                                    mDialog.dismiss()
                                }.setNegativeListener("添加司机") { dialog ->
                                    mDialog.dismiss()
                                    startActivity(
                                        Intent(
                                            context,
                                            AddDriverActivity::class.java
                                        )
                                    )
                                }.show()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // On failure the tip dialog is closed and no prompt is shown.
                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun init() {
        //先new出一个监听器，设置好action
        myReceiver = MyReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("finish")
        //注册广播
        registerReceiver(myReceiver, intentFilter)

        mDoubleClickExit = DoubleClickExitHelper(this)
        ll_home.setOnClickListener(this)
        ll_trans.setOnClickListener(this)
        ll_setting.setOnClickListener(this)

        // The order in which the fragments are added fixes the page indexes used by `onClick`,
        // `changeState` and `MyReceiver`.
        lists.add(
            MainFragment()
        )
        lists.add(
            OrderFragment()
        )
        lists.add(
            MeFragment()
        )
        // With only three pages, a limit of 3 keeps every page alive, so switching tabs never
        // recreates a fragment.
        main_vp.offscreenPageLimit = 3
        main_vp.adapter = MainAdapter(supportFragmentManager, lists)
        // Keeps the tab bar in step when the user swipes, while the refresh flags change only
        // through `onClick`.
        main_vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                changeState(position)
            }
        })

        // The permission check is posted 300 ms later on the main thread rather than run during
        // `init`.
        Handler().postDelayed({
            checkPermission()
        }, 300)

        try {
            // Records this activity with `App`; `onDestroy` reverses this with `finishActivity`,
            // and failures in either are ignored.
            App.getInstance().addActivity(this)
        } catch (e: Exception) {
        }
        // Both requests are sent at once, with no ordering between their callbacks, so the
        // agreement dialog may appear before or after the car number is stored.
        getInfo()
        initRefresh()
    }

    /**
     * 检查权限
     */
    private fun checkPermission() {
        // Only the camera permission is tested. When it is missing, all four permissions are
        // requested with code 0; when it is granted, the others are not requested even if they are
        // missing.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                context, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), 0
            )
        }
    }

    override fun onDestroy() {
        // The receiver is unregistered before `super.onDestroy()`, while the activity context is
        // still valid.
        unregisterReceiver(myReceiver)
        super.onDestroy()
        try {
            App.getInstance().finishActivity(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the installed `versionCode` as text, or an empty string when `NameNotFoundException`
     * is thrown. `updateApp` converts it back with `toInt`.
     */
    fun getVersionCode(context: Context): String {
        var code = ""
        val manager = context.packageManager
        try {
            val info = manager.getPackageInfo(context.packageName, 0)
            code = info.versionCode.toString() + ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return code
    }

    override fun onResume() {
        super.onResume()
    }

    /*************************************************************************************
     * 监听等
     */
    private var isShowVideoDialog = true

    /**
     * Only request code 0, used by `checkPermission`, is handled. Its first result is the camera,
     * since CAMERA comes first in that array, and -1 is PackageManager.PERMISSION_DENIED.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 0) {
            // 拒绝权限
            if (grantResults.isNotEmpty() && grantResults[0] == -1) {
                ToastUtil.ToastShort(this, "请先授予相机权限")
                isShowVideoDialog = true
            }
        }
    }

    /**
     * A back press is handed to `DoubleClickExitHelper`, whose return value says whether the event
     * was consumed. Other keys use the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            mDoubleClickExit.onKeyDown(keyCode, event)
        } else super.onKeyDown(keyCode, event)
    }

    /*************************************************************************************
     * Fragment切换等
     */

    lateinit var imageUri: Uri

    //隐藏底部
    fun setStatusFalse() {
        // Moves the bar from its place down by its own full height over 200 ms.
        val mHideAction = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f
        )
        mHideAction.isFillEnabled = true//设置是否应用动画的最后转变值
        mHideAction.fillAfter = false//设置动画结束后保留结束时的状态
        mHideAction.duration = 200//执行动画所需的毫秒数
        ll_radio.startAnimation(mHideAction)
        mHideAction.setAnimationListener(object : Animation.AnimationListener {
            //在动画开始的时候调用。

            override fun onAnimationStart(animation: Animation) {
                // The bar becomes GONE as soon as the animation starts, and with `fillAfter` false
                // it keeps no transform afterwards, so GONE is the state it ends in.
                ll_radio.visibility = View.GONE
            }

            //动画重复时调用
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                ll_radio.clearAnimation()
            }
        })
    }

    //展示底部
    fun setStatusTrue() {
        // Moves the bar up from one own height below its place to its place over 200 ms.
        val mHideAction = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        mHideAction.isFillEnabled = true//设置是否应用动画的最后转变值
        mHideAction.fillAfter = false//设置动画结束后保留结束时的状态
        mHideAction.duration = 200//执行动画所需的毫秒数
        ll_radio.startAnimation(mHideAction)
        mHideAction.setAnimationListener(object : Animation.AnimationListener {
            //在动画开始的时候调用。
            override fun onAnimationStart(animation: Animation) {

            }

            //动画重复时调用
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                ll_radio.clearAnimation()
                // The bar is made visible only after the slide ends, once the animation has been
                // cleared.
                ll_radio.visibility = View.VISIBLE
            }
        })
    }

    /**
     * 根据当前点击改变底部按钮状态
     */
    private fun changeState(position: Int) {
        // Marks the selected tab's radio and gives its label `R.color.title`, while the other two
        // get the fixed grey. Positions outside 0–2 change nothing.
        when (position) {
            0 -> {
                radio_home.isChecked = true
                radio_trans.isChecked = false
                radio_setting.isChecked = false

                tab_home.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.title
                    )
                )
                // 未选中的灰色
                tab_setting.setTextColor(0xFFACACAD.toInt())
                tab_trans.setTextColor(0xFFACACAD.toInt())
            }
            1 -> {
                radio_home.isChecked = false
                radio_trans.isChecked = true
                radio_setting.isChecked = false

                tab_home.setTextColor(0xFFACACAD.toInt())
                tab_setting.setTextColor(0xFFACACAD.toInt())
                tab_trans.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.title
                    )
                )
            }
            2 -> {
                radio_home.isChecked = false
                radio_trans.isChecked = false
                radio_setting.isChecked = true

                tab_home.setTextColor(0xFFACACAD.toInt())
                tab_setting.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.title
                    )
                )
                tab_trans.setTextColor(0xFFACACAD.toInt())
            }
        }
    }

    //注册广播接收者
    inner class MyReceiver : BroadcastReceiver() {
        /**
         * The "finish" broadcast switches to the orders page (index 1), syncs the tab bar, and
         * sends a new broadcast with action "two". The local `intent` hides the received one.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "finish") {
                main_vp.setCurrentItem(1, false)//取消滑动切换
                changeState(1)
                val intent = Intent()
                intent.action = "two"
                sendBroadcast(intent)
            }
        }
    }

    companion object {
        /**
         * Stored in the companion object, so one value is shared by every instance and lasts for
         * the life of the process.
         */
        var passwordChanged = false
    }

    fun takePhoto(requestCode: Int) {
        // A fixed file in the external storage root is deleted and recreated, so each capture
        // starts from an empty file. An IOException is only printed, and the camera is still
        // launched.
        var imageFile = File(
            Environment.getExternalStorageDirectory(),
            "tempImage.jpg"
        )
        try {
            if (imageFile.exists()) {
                imageFile.delete()
            }
            imageFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // `imageUri` is a lateinit that is assigned only here, so reading it before any
        // `takePhoto` call throws UninitializedPropertyAccessException.
        imageUri = Uri.fromFile(imageFile)
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // The caller's `requestCode` is passed through unchanged, so the matching result handler
        // must tell captures apart by it.
        startActivityForResult(intent, requestCode);
    }
}
