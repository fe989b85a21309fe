/*
 * Hosts the app's three-tab main screen and runs its startup network checks. init builds a
 * ViewPager over three fragments and keeps the bottom tab bar in step with it through changeState,
 * which both tab clicks and page swipes call. It then starts getCarrierType and updateApp
 * together. Each posts a Des3Util-encoded JSON payload with OkGo and decodes the responseData
 * field of the reply. updateApp calls getVerify when no newer version is offered, when the update
 * dialog is cancelled, or when the request fails; getVerify reads the shared carrierType, so the
 * screen it opens depends on whether getCarrierType has answered yet.
 */
package com.fenlelor.ntocc

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.fenlelor.ntocc.adapter.MainAdapter
import com.fenlelor.ntocc.activity.AddCarBothActivity
import com.fenlelor.ntocc.activity.AddCarCompanyActivity
import com.fenlelor.ntocc.activity.AddDriverActivity
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.MeBean
import com.fenlelor.ntocc.bean.UpdateBean
import com.fenlelor.ntocc.fragment.main.MainFragment
import com.fenlelor.ntocc.fragment.main.MeFragment
import com.fenlelor.ntocc.fragment.main.OrderFragment
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.DoubleClickExitHelper
import com.fenlelor.ntocc.utils.ToastUtil
import com.fenlelor.ntocc.utils.UpdateDialog
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import cn.refactor.lib.colordialog.ColorDialog

import kotlinx.android.synthetic.main.activity_main.*

import org.json.JSONObject

class MainActivity : BaseActivity(), View.OnClickListener {
    /**
     * Created in init before any key event can reach onKeyDown, which is why lateinit is enough
     * here.
     */
    private lateinit var mDoubleClickExit: DoubleClickExitHelper
    override fun init() {
        mDoubleClickExit = DoubleClickExitHelper(this)
        ll_home.setOnClickListener(this)
        ll_trans.setOnClickListener(this)
        ll_setting.setOnClickListener(this)

        // Page order matters: index 0, 1 and 2 must match the ll_home, ll_trans and ll_setting
        // branches in onClick and the cases in changeState.
        val fragmentList = mutableListOf<Fragment>()
        fragmentList.add(MainFragment())
        fragmentList.add(OrderFragment())
        fragmentList.add(MeFragment())
        // A limit of 3 with only three pages means every fragment stays attached once created
        // instead of being rebuilt on swipe.
        main_vp.offscreenPageLimit = 3
        main_vp.adapter =
            MainAdapter(
                supportFragmentManager,
                fragmentList
            )
        // Swipes change the page without touching the tab views, so this listener is what keeps
        // the radio buttons and tab text colours in sync with a swipe.
        main_vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)


                changeState(position)
            }
        })

        // Started before updateApp so the carrier type has the best chance of arriving before
        // getVerify's dialog reads carrierType; the two requests still run concurrently and
        // nothing waits for this one.
        getCarrierType()


        // Any exception from registering with App is swallowed so that the update check below
        // still runs.
        try {
            App.getInstance().addActivity(this)
        } catch (e: Exception) {
        }

        try {
            // Starts the chain update check, then getVerify; any exception thrown while building
            // the request is ignored, and then getVerify is not reached from here.
            updateApp()
        } catch (e: Exception) {
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_main
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_home -> {
                // Passing false switches pages without the smooth scroll. When the page actually
                // changes, onPageSelected calls changeState again with the same index, which only
                // sets the same state a second time.
                main_vp.setCurrentItem(0, false)
                changeState(0)
            }
            R.id.ll_trans -> {
                main_vp.setCurrentItem(1, false)
                changeState(1)
            }
            R.id.ll_setting -> {
                main_vp.setCurrentItem(2, false)
                changeState(2)
            }
        }

    }

    /**
     * Marks tab i as selected: its radio is checked and its label takes R.color.title, while the
     * other two labels get the fixed unselected colour value. Any index other than 0, 1 or 2
     * leaves the bar unchanged.
     */
    private fun changeState(i: Int) {
        when (i) {
            0 -> {
                radio_home.isChecked = true
                radio_trans.isChecked = false
                radio_setting.isChecked = false
                tab_home.setTextColor(ContextCompat.getColor(context, R.color.title))
                tab_setting.setTextColor(-0X535353)
                tab_trans.setTextColor(-0X535353)
            }
            1 -> {
                radio_home.isChecked = false
                radio_trans.isChecked = true
                radio_setting.isChecked = false
                tab_home.setTextColor(-0X535353)
                tab_trans.setTextColor(ContextCompat.getColor(context, R.color.title))
                tab_setting.setTextColor(-0X535353)
            }
            2 -> {
                radio_home.isChecked = false
                radio_trans.isChecked = false
                radio_setting.isChecked = true
                tab_home.setTextColor(-0X535353)
                tab_trans.setTextColor(-0X535353)
                tab_setting.setTextColor(ContextCompat.getColor(context, R.color.title))
            }
        }
    }

    /**
     * Only the back key is handed to DoubleClickExitHelper, and its return value decides whether
     * the event counts as consumed; every other key keeps the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            mDoubleClickExit.onKeyDown(keyCode, event)
        } else {
            super.onKeyDown(keyCode, event)
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 is handled, and only the first grant result is checked, so a denial
        // of a second permission in the same request is not noticed here.
        if (requestCode == 0) {
            // The emptiness check covers a request that was cancelled and came back with no
            // results; indexing [0] without it would throw.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.ToastShort(this, "请先授予相机权限")
                isShowVideoDialog = true

            }
        }
    }

    /**
     * Looks up whether the carrier has a valid vehicle and driver, and offers an add screen when
     * one is missing. It uses the carrierNum stored in App, defaulting to an empty string.
     */
    fun getVerify() {

        val map = HashMap<String, String>()
        map["userNum"] = App.get("carrierNum", "")
        map["userType"] = "carrier"
        val carrierInfo = Gson().toJson(map)
        LogUtils.d(carrierInfo)
        val encode = Des3Util.encode(carrierInfo)
        // Spaces are stripped from the encoded payload before it is sent as requestData.
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/sysUserController/login.action")
            .params("requestData", encode.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()

                    try {
                        // The body is wrapped JSON whose responseData must be decoded before the
                        // real result can be read; a missing field or a null response throws and
                        // lands in the catch below.
                        val jsonObject = JSONObject(response!!.body().toString())
                        val responseData = jsonObject.getString("responseData")
                        val decode = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----$decode")
                        val code = JSONObject(decode).getString("code")
                        // Only code "0000" leads to a dialog. Any other code, or any response
                        // value other than notCar, notDriver and notAll, ends silently.
                        if (code == "0000") {
                            val response = JSONObject(decode).getString("response")
                            if (response == "notCar") {
                                val mDialog = ColorDialog(context)
                                mDialog.setTitle("提示")
                                mDialog.setContentText("您名下还未添加有效车辆!")
                                    .setAnimationEnable(true)
                                    .setColor(ContextCompat.getColor(context, R.color.white))
                                    .setCancelable(true)
                                mDialog.setPositiveListener(
                                        "留在大厅"
                                    ) { dialog -> dialog.dismiss() }
                                    .setNegativeListener(
                                        "添加车辆"
                                    ) { dialog ->
                                        dialog.dismiss()

                                        // carrierType is "user" until getCarrierType succeeds. For
                                        // example, "user" opens AddCarBothActivity and "company"
                                        // opens AddCarCompanyActivity; any other value also opens
                                        // AddCarCompanyActivity here, whereas the notAll branch
                                        // would send it to AddCarBothActivity.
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
                            } else if (response == "notDriver") {
                                // Same dialog shape as notCar, but the action button opens
                                // AddDriverActivity without passing carrierType.
                                val mDialog = ColorDialog(context)
                                mDialog.setTitle("提示")
                                mDialog.setContentText("您名下还未添加有效司机!")
                                    .setAnimationEnable(true)
                                    .setColor(ContextCompat.getColor(context, R.color.white))
                                    .setCancelable(true)
                                mDialog.setPositiveListener(
                                        "留在大厅"
                                    ) { dialog -> dialog.dismiss() }
                                    .setNegativeListener(
                                        "添加司机"
                                    ) { dialog ->
                                        dialog.dismiss()
                                        startActivity(
                                            Intent(
                                                context,
                                                AddDriverActivity::class.java
                                            )
                                        )
                                    }.show()
                            } else if (response == "notAll") {
                                // Shows the vehicle message, not a driver one. The branch test is
                                // inverted compared with notCar: only "company" goes to
                                // AddCarCompanyActivity, and every other value, "user" included,
                                // goes to AddCarBothActivity.
                                val mDialog = ColorDialog(context)
                                mDialog.setTitle("提示")
                                mDialog.setContentText("您名下还未添加有效车辆!")
                                    .setAnimationEnable(true)
                                    .setColor(ContextCompat.getColor(context, R.color.white))
                                    .setCancelable(true)
                                mDialog.setPositiveListener(
                                        "留在大厅"
                                    ) { dialog -> dialog.dismiss() }
                                    .setNegativeListener(
                                        "添加车辆"
                                    ) { dialog ->
                                        dialog.dismiss()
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
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                // A network failure only closes the tip dialog, so the user gets no prompt and no
                // retry.
                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()

                }
            })

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Removes this activity from App's registry, the counterpart of addActivity in init;
            // any failure is ignored so that destruction finishes.
            App.getInstance().finishActivity(this)
        } catch (e: Exception) {
        }

    }

    /**
     * Returns the installed versionCode as a decimal string, or an empty string if the package
     * cannot be found.
     */
    fun getVersionCode(context: Context): String {
        val packageManager = context.packageManager
        var versionCode = ""
        try {
            val packageInfo =
                packageManager.getPackageInfo(context.packageName, 0)
            versionCode = packageInfo.versionCode.toString() + ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionCode

    }

    /**
     * Asks the server for the latest release and compares it with the installed build. The update
     * dialog is shown only when the server's versionCode is strictly greater; otherwise the flow
     * continues to getVerify.
     */
    private fun updateApp() {

        val map = HashMap<String, String>()
        map["type"] = "1"
        map["appName"] = "yunduoduo"
        val json = Gson().toJson(map)
        val encode = Des3Util.encode(json)
        LogUtils.d(encode)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/appstore/getAppStore.action")
            .params("requestData", encode.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val jsonObject = JSONObject(response!!.body().toString())
                        val responseData = jsonObject.getString("responseData")
                        val decode = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----$decode")
                        val updateBean = Gson().fromJson(decode, UpdateBean::class.java)
                        if (updateBean.code == "0000") {
                            // Only the first entry of the response list is used; an empty list
                            // throws and is handled by the catch below.
                            val updateInfo = updateBean.response[0]
                            // Compared as integers, not strings. For example, server "12" against
                            // installed "10" gives 12 > 10 and shows the dialog, while "10"
                            // against "10" goes straight to getVerify. An empty installed version
                            // makes parseInt throw, so neither path runs.
                            if (Integer.parseInt(updateInfo.versionCode) > Integer.parseInt(
                                    getVersionCode(
                                        context
                                    )
                                )
                            ) {
                                val updateDialog = UpdateDialog(context)
                                updateDialog.setTitle("发现新版本")
                                updateDialog.setContent(updateInfo.content)
                                updateDialog.setContentConfirm("升级")
                                updateDialog.setMessageListener(object :
                                    UpdateDialog.MessageListener {
                                    // Cancelling the update still continues to the verification
                                    // check, so declining an update does not skip it.
                                    override fun cancel() {
                                        updateDialog.dismiss()
                                        getVerify()
                                    }

                                    // Opens the update URL with an ACTION_VIEW intent. On success
                                    // the dialog is left open. If the URL cannot be handled, a
                                    // toast is shown and the dialog closes, and getVerify is not
                                    // called on this path.
                                    override fun confirm() {

                                        try {
                                            val intent = Intent()
                                            intent.action = "android.intent.action.VIEW"
                                            val content_url = Uri.parse(updateInfo.url)
                                            intent.data = content_url
                                            startActivity(intent)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            ToastUtil.ToastShort(context, "更新地址异常")
                                            updateDialog.dismiss()
                                        }

                                    }
                                })
                                // setCancel is applied only after show and only when flag is "1";
                                // any exception from it is ignored so the dialog stays usable.
                                updateDialog.show()
                                try {
                                    if (updateInfo.flag == "1") {
                                        updateDialog.setCancel()
                                    }
                                } catch (e: Exception) {
                                }
                            } else {
                                getVerify()
                            }
                        }

                    } catch (e: Exception) {
                        // Parse failures also close the tip dialog, but getVerify is not reached
                        // on this path, unlike onError.
                        e.printStackTrace()
                        mTipDialog.dismiss()
                    }

                }

                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()

                    // A failed update check should not block the user, so the flow still continues
                    // to the verification request.
                    getVerify()


                }
            })

    }


    /**
     * Shared between getCarrierType, which overwrites it, and getVerify's dialog buttons, which
     * read it only when clicked; until the lookup succeeds it stays "user".
     */
    var carrierType = "user"

    /**
     * Fetches the carrier profile and caches its carrierType both in this field and in App
     * storage. Errors, non-"0000" codes and failed requests leave the previous value unchanged.
     */
    private fun getCarrierType() {


        val map = HashMap<String, String>()
        map["carrierNum"] = App.get("carrierNum", "")
        val carrierInfo = Gson().toJson(map)
        LogUtils.d(carrierInfo)
        val encode = Des3Util.encode(carrierInfo)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/getPersonalInfo.action")
            .params("requestData", encode.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {

                    try {
                        val jsonObject = JSONObject(response!!.body().toString())
                        val responseData = jsonObject.getString("responseData")
                        val decode = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----$decode")
                        val code = JSONObject(decode).getString("code")
                        if (code == "0000") {

                            val meBean = Gson().fromJson(decode, MeBean::class.java)
                            val response = meBean.response

                            // If the server omits carrierType, Gson can leave it null here despite
                            // the non-null String type; the equality checks in getVerify would
                            // then take their else branches.
                            carrierType = response.carrierType
                            App.set("carrierType", carrierType)


                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onError(response: Response<String>?) {

                }
            })
    }


    companion object {
        /**
         * A process-wide flag shared through the companion object, not tied to one activity
         * instance.
         */
        var passwordChanged = false
    }

    /**
     * Set to true when the camera permission is denied in onRequestPermissionsResult.
     */
    private var isShowVideoDialog = true

    /**
     * 底部导航栏
     */
    fun setStatusFalse() {

        // Slides the bottom bar from its own position down by one full height of itself; the
        // RELATIVE_TO_SELF 1f on the Y end sets the distance.
        val animation =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
            )
        animation.isFillEnabled = true
        // fillAfter false lets the view return to its laid-out position after the 200 ms run, and
        // the GONE set at the start keeps it hidden.
        animation.fillAfter = false
        animation.duration = 200


        ll_radio.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

                // The bar is made GONE as soon as the slide starts, so the layout space is
                // released at once rather than after the 200 ms.
                ll_radio.visibility = View.GONE

            }

            override fun onAnimationEnd(animation: Animation?) {

                // Clearing the finished animation detaches it from the view so the next
                // setStatusTrue or setStatusFalse starts fresh.
                ll_radio.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })

    }

    fun setStatusTrue() {


        // The reverse of setStatusFalse: starts one full height below and slides back to the bar's
        // normal position in 200 ms.
        val animation =
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
            )
        animation.isFillEnabled = true
        animation.fillAfter = false
        animation.duration = 200


        ll_radio.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                ll_radio.clearAnimation()
                // Visibility is restored only at the end, so the bar becomes visible once the
                // slide-in has finished.
                ll_radio.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })

    }


}
