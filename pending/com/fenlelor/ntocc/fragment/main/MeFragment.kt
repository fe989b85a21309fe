/*
 * Shows the carrier's profile screen: name, verification mark, balances, and counts of cars and
 * drivers grouped by state. init wires the static click targets once the view exists. getInfo
 * posts the carrier number, encrypted, to the personal-info endpoint and fills the views from the
 * decrypted reply. A load runs on first visibility, on pull-to-refresh, and on resume when the
 * shared refreshData flag is set. The carrierType and account fields are written by each
 * successful load and read later by the click handlers.
 */
package com.fenlelor.ntocc.fragment.main

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View

import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.activity.AddCarBothActivity
import com.fenlelor.ntocc.activity.AddCarCompanyActivity
import com.fenlelor.ntocc.activity.AddDriverActivity
import com.fenlelor.ntocc.activity.ComplainActivity
import com.fenlelor.ntocc.activity.FeedBackActivity
import com.fenlelor.ntocc.activity.InfoActivity
import com.fenlelor.ntocc.activity.MeCarListActivity
import com.fenlelor.ntocc.activity.MeCarLockActivity
import com.fenlelor.ntocc.activity.MeDriverListActivity
import com.fenlelor.ntocc.activity.MeDriverLockActivity
import com.fenlelor.ntocc.activity.MessageActivity
import com.fenlelor.ntocc.activity.PayAccountActivity
import com.fenlelor.ntocc.activity.SettingActivity
import com.fenlelor.ntocc.activity.WaitPayActivity
import com.fenlelor.ntocc.activity.WayActivity
import com.fenlelor.ntocc.bean.MeBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.fragment_me.*

import org.json.JSONObject

class MeFragment : BaseFragment() {
    /**
     * Inflates with a null parent, so the root's own layout params are not applied from a
     * container.
     */
    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_me, null)
    }

    /**
     * Set in init and cleared on the first visible hint, so the automatic load happens only once,
     * and only after the views are bound.
     */
    var isViewCreated = false
    /**
     * Stays empty until a load succeeds, so an early tap on tv_add_car takes the non-company
     * branch and opens AddCarBothActivity.
     */
    var carrierType = ""

    /**
     * Runs after the layout is bound, because every synthetic view reference here needs the
     * inflated view.
     */
    override fun init() {
        isViewCreated = true
        top_back.visibility = View.INVISIBLE
        top_title.text = "我的"
        tv_top_right.text = "个人资料"
        tv_top_right.visibility = View.VISIBLE
        tv_top_right.setOnClickListener {
            startActivity(Intent(context, InfoActivity::class.java))
        }
        ll_wait.setOnClickListener {
            startActivity(Intent(context, WaitPayActivity::class.java))
        }
        ll_account.setOnClickListener {
            // Passes the balance held at tap time, which is "0" until the first successful load.
            startActivity(Intent(context, PayAccountActivity::class.java).putExtra("account", account))
        }
        ll_feedback.setOnClickListener {
            startActivity(Intent(context, FeedBackActivity::class.java).putExtra("type", "0"))
        }
        ll_car_wait.setOnClickListener {
            startActivity(Intent(context, MeCarListActivity::class.java).putExtra("type", "waiting"))
        }
        ll_car_way.setOnClickListener {
            startActivity(Intent(context, MeCarListActivity::class.java).putExtra("type", "onPassage"))
        }
        ll_car_out.setOnClickListener {
            startActivity(Intent(context, MeCarLockActivity::class.java).putExtra("type", "sysLock"))
        }
        ll_car_lock.setOnClickListener {
            startActivity(Intent(context, MeCarListActivity::class.java).putExtra("type", "man_lock"))
        }
        ll_complain.setOnClickListener {
            startActivity(Intent(context, ComplainActivity::class.java).putExtra("type", "carrier"))
        }
        ll_driver_work.setOnClickListener {
            ToastUtil.ToastCenter(context, "敬请期待")
        }
        ll_driver_weihu.setOnClickListener {
            ToastUtil.ToastCenter(context, "敬请期待")
        }
        ll_driver_jiaocheng.setOnClickListener {
            ToastUtil.ToastCenter(context, "敬请期待")
        }
        ll_driver_wait.setOnClickListener {
            startActivity(Intent(context, MeDriverListActivity::class.java).putExtra("type", "waiting"))
        }
        ll_driver_way.setOnClickListener {
            startActivity(Intent(context, MeDriverListActivity::class.java).putExtra("type", "onPassage"))
        }
        ll_driver_out.setOnClickListener {
            startActivity(Intent(context, MeDriverLockActivity::class.java).putExtra("type", "sysLock"))
        }
        ll_driver_lock.setOnClickListener {
            startActivity(Intent(context, MeDriverListActivity::class.java).putExtra("type", "man_lock"))
        }
        ll_message.setOnClickListener {
            startActivity(Intent(context, MessageActivity::class.java).putExtra("type", "carrier"))
        }
        tv_add_driver.setOnClickListener{
            startActivity(Intent(context, AddDriverActivity::class.java))
        }
        tv_add_car.setOnClickListener {
            // Only the exact value "company" picks the company screen; any other value, including
            // empty, falls to the both-type screen.
            if (carrierType == "company"){
                startActivity(Intent(context, AddCarCompanyActivity::class.java).putExtra("carrierType", carrierType))
            }else {
              startActivity(Intent(context, AddCarBothActivity::class.java).putExtra("carrierType", carrierType))
            }
        }
        ll_setting.setOnClickListener{
            startActivity(Intent(context, SettingActivity::class.java))
        }
        ll_way.setOnClickListener {
            startActivity(Intent(context, WayActivity::class.java))
        }
        ll_call_us.setOnClickListener {
            // The sheet lists a single option, so the listener gets position 0 for it; position 0
            // places the phone call.
            AlertView("联系方式", null, "取消", null, arrayOf("客服电话一"), context, AlertView.Style.ActionSheet, OnItemClickListener { o, position ->
                when(position){
                    0 -> {
                        PhoneUtils.CallPhone(context!!,"010-12345678")
                    }
                    1 ->{
                        try {
                            val url: String = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1"
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastShort(context, "请先安装QQ!")
                        }
                    }
                }
            }).setCancelable(true).show()
        }
        // A pull starts a reload; getInfo sees isRefreshing as true and skips the modal dialog, so
        // only one progress indicator shows.
        srl_fresh.setOnRefreshListener {
            srl_fresh.isRefreshing = true
            getInfo()
        }
    }

    /**
     * When the fragment sits in a pager, this hint may arrive before init; the isViewCreated check
     * defers the load until a later visible hint after init.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isViewCreated){
            isViewCreated = false
            getInfo()
        }
    }

    /**
     * Holds the balance text from the last successful reply; ll_account forwards it to
     * PayAccountActivity.
     */
    var account = "0"
    private fun getInfo(){
        // The dialog shows only for loads that did not start from a pull. Both callbacks dismiss
        // it, whichever way the load started.
        if (!srl_fresh.isRefreshing)mTipDialog.show()
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        val paramsJson = Gson().toJson(params)
        LogUtils.d(paramsJson)
        // The parameter map becomes JSON, is encoded with Des3Util, and has every space stripped
        // before it is sent as requestData.
        val encode = Des3Util.encode(paramsJson).replace(" ".toRegex(), "")
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/getPersonalInfo.action")
            .params("requestData", encode, *booleanArrayOf())
            .execute(object :StringCallback(){
                // The dialog is dismissed before the view check, so it does not stay up when the
                // fragment's view has been destroyed. The early return keeps later code from
                // touching synthetic views that are no longer there.
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    if (view == null) return
                    srl_fresh.isRefreshing = false
                    try {
                        // The reply is a JSON object whose responseData string is decoded into a
                        // second JSON text. A null body, a missing key or a decode failure all
                        // reach the catch below.
                        val json = JSONObject(response!!.body().toString()).getString("responseData")
                        var deData = Des3Util.decode(json)
                        LogUtils.d("解密数据-----$deData")
                        // Only code "0000" is treated as success. Any other code shows the
                        // server's msg field instead, and the views keep their old values.
                        if (JSONObject(deData).getString("code") == "0000"){
                            val bean = Gson().fromJson(deData, MeBean::class.java)
                            val resData = bean.response
                            tv_name.text = resData.carrierdName
                            tv_hint.text = resData.carAndDriverInfo
                            carrierType = resData.carrierType
                            val status = resData.carAndDriverInfoStatus
                            // Tapping tv_des behaves the same as tapping tv_hint, whatever
                            // listener tv_hint holds at that moment.
                            tv_des.setOnClickListener { tv_hint.callOnClick() }
                            // Opens the page for the missing car or driver
                            tv_hint.setOnClickListener {
                                // Each successful load replaces this listener, so status always
                                // reflects the latest reply. Statuses other than the three listed
                                // make the tap do nothing.
                                when(status){
                                    "not_car","not_car_driver"->{
                                        // This branch tests for "user", not "company". An empty or
                                        // unknown carrierType opens AddCarCompanyActivity here,
                                        // while tv_add_car opens AddCarBothActivity for the same
                                        // value.
                                        if (carrierType == "user"){
                                            startActivity(Intent(context, AddCarBothActivity::class.java).putExtra("carrierType", carrierType))
                                        }else{
                                            startActivity(Intent(context, AddCarCompanyActivity::class.java).putExtra("carrierType", carrierType))
                                        }
                                    }
                                    "notDriver" -> startActivity(Intent(context, AddDriverActivity::class.java))
                                }
                            }
                            // Only the exact string "已认证" shows check_yes; any other status,
                            // including empty, shows check_no.
                            if (resData.status == "已认证"){
                                iv_status.setImageResource(R.drawable.check_yes)
                            }else{
                                iv_status.setImageResource(R.drawable.check_no)
                            }
                            tv_account.text = resData.accountBalance
                            // Kept apart from the TextView so the account click handler can
                            // forward the raw balance string.
                            account = resData.accountBalance
                            tv_settle.text = resData.noSettleBalance
                            tv_driver_wait.text = resData.watingForDriver
                            tv_driver_way.text = resData.inTransitForDriver
                            tv_driver_out.text = resData.outDateForDriver
                            tv_driver_lock.text = resData.lockForDriver
                            tv_car_wait.text = resData.watingForCar
                            tv_car_way.text = resData.inTransitForCar
                            tv_car_out.text = resData.outDateForCar
                            tv_car_lock.text = resData.lock
                        }else{
                            ToastUtil.ToastCenter(context, JSONObject(deData).getString("msg"))
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                // Clears both progress indicators the same way as onSuccess, then shows a generic
                // server-error toast.
                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()
                    if (view == null) return
                    srl_fresh.isRefreshing = false
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }

    companion object{
        /**
         * Shared across instances: code elsewhere can set it to true, and the next onResume
         * reloads once and clears it.
         */
        var refreshData = false
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the reload, so a second resume does not trigger another
        // request unless the flag is set again.
        if (refreshData){
            refreshData = false
            getInfo()
        }
    }
}
