/*
 * Turns the string reply of a profile request into the state of MeFragment's screen. onSuccess
 * first closes the fragment's tip dialog and stops the srl_fresh spinner. It then takes the
 * responseData field from the JSON body, passes it through Des3Util.decode and maps the result
 * onto MeBean with Gson. On a "0000" code it stores bankInfo on the fragment, saves carNum through
 * App, fills the profile texts, and sets the identity and transport-qualification rows and the
 * height of ll_info; any other code toasts the decoded msg. onError only clears the spinner and
 * the dialog and shows a timeout toast.
 */
package com.jalvadex.driver.fragment.main

import am.widget.shapeimageview.ShapeImageView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.MeBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ScreenSizeUtil
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

/**
 * Handles the string response of the "me" info request and writes the result into MeFragment's
 * views. All views but the refresh spinner are looked up through requireView on each use.
 */
class MeFragmentInfoCallback(private val meFragment: MeFragment) : StringCallback() {
    /**
     * Any exception after the dialog and spinner reset is caught at the end and shown as a generic
     * failure toast, so views already changed before the throw keep their new state.
     */
    override fun onSuccess(response: Response<String>) {
        try{
            // This has its own try so that a failing dismiss cannot stop the spinner reset and
            // parsing below.
            meFragment.mTipDialog.dismiss()
        }catch (e :Exception){
            e.printStackTrace()
        }
        // The safe calls skip the reset when the fragment has no view, but every later requireView
        // call throws IllegalStateException in that case, which falls into the outer catch.
        meFragment.view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)?.isRefreshing = false
        try {
            val s = response.body().toString()
            // A body without a responseData field throws JSONException here and ends in the
            // failure toast.
            val responseData=JSONObject(s).getString("responseData")
            val decode = Des3Util.decode(responseData)
            Logger.json(decode)
            var info = Gson().fromJson(decode, MeBean::class.java)
            // Only this exact code string takes the success branch; every other code goes to the
            // msg toast.
            if (info.code=="0000"){
                info.response.let {
                    // Only stored on the fragment here; no view in this method reads it.
                    meFragment.bankInfo=it.bankInfo
                    // ll_open is only ever made visible here, never hidden, so it stays shown on
                    // later refreshes even if the authority value changes.
                    if (it.businessAuthority== "yes"||it.businessAuthority== "all"){
                        meFragment.requireView().findViewById<LinearLayout>(R.id.ll_open).visibility=View.VISIBLE
                    }
                    // activity!! throws when the fragment is detached, and that is also caught by
                    // the outer handler.
                    Glide.with(meFragment.activity!!).load(it.carrierHard).into(meFragment.requireView().findViewById<ShapeImageView>(R.id.iv_user))
                    meFragment.requireView().findViewById<TextView>(R.id.tv_name).text=it.carrierName
                    // For example, carNum "A1", carAppearance "X" and carLength "9.6" give "A1   |
                    // X  |   9.6米", while an empty carLength gives just "A1".
                    if (it.carLength.isEmpty()){
                        meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).text="${it.carNum}"
                    }else{
                        meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).text="${it.carNum}"+"   |   "+"${it.carAppearance}"+"  |   "+"${it.carLength}米"
                    }
                    // An empty plate is not written, so a reply without one keeps the value App
                    // already holds.
                    if (it.carNum.length>0){
                        App.set("carNum",it.carNum)
                    }
                    // Both balances are shown exactly as the server sends them, with no
                    // formatting.
                    meFragment.requireView().findViewById<TextView>(R.id.tv_account).text=it.accountBalance
                    meFragment.requireView().findViewById<TextView>(R.id.tv_settle).text=it.noReturnBalance
                    val driverStatus=it.driverStatus
                    // ll_driver_no is shown on every success and is hidden again only by the
                    // all-verified checks further down.
                    meFragment.requireView().findViewById<LinearLayout>(R.id.ll_driver_no).visibility=View.VISIBLE
                    // A driverStatus outside these five values leaves tv_driver_status as it was
                    // and does not call setVerifying.
                    when(driverStatus){
                        "true"->{
                            App.set("accountType", "all") // the carrier is its own driver too: ChangeAccountActivity offers both roles
                            meFragment.requireView().findViewById<TextView>(R.id.tv_driver_status).text="实名认证"
                            meFragment.requireView().findViewById<TextView>(R.id.tv_driver_status).setTextColor(ContextCompat.getColor(meFragment.activity!!,R.color.title))
                            meFragment.requireView().findViewById<ImageView>(R.id.iv_driver_status).setImageResource(R.drawable.verify_check)
                            meFragment.requireView().findViewById<ImageView>(R.id.iv_driver_status).visibility=View.VISIBLE
                        }
                        "false"->{
                            meFragment.requireView().findViewById<TextView>(R.id.tv_driver_status).text="实名认证待认证"
                            meFragment.setVerifying()
                        }
                        "not_verify"->{
                            meFragment.requireView().findViewById<TextView>(R.id.tv_driver_status).text="实名认证审核中"
                            meFragment.setVerifying()
                        }
                        "reject"->{
                            meFragment.requireView().findViewById<TextView>(R.id.tv_driver_status).text="实名认证异常"
                            meFragment.setVerifying()
                        }
                        "sys_lock"->{
                            meFragment.requireView().findViewById<TextView>(R.id.tv_driver_status).text="实名认证异常"
                            meFragment.setVerifying()
                        }
                    }
                    // The listener is bound on every success, whatever the statuses are, so
                    // tapping iv_verify works once the view is shown.
                    meFragment.requireView().findViewById<ImageView>(R.id.iv_verify).setOnClickListener(InfoClickListener(meFragment))
                    //装载重量大于等于4.5t时校验四项运输资质，否则只校验驾驶证和行驶证两项
                    if (it.loadWeight.length>0 && it.loadWeight.toDouble() >=4.5) {
                        // The branches are tested in order, so "false" beats "not_verify", which
                        // beats "reject" and "sys_lock". For example, a licence status of "reject"
                        // with a carDl status of "not_verify" shows the in-review text.
                        if (it.driverLicenceStatus=="false"||it.carDlStatus=="false"||it.carBcInfoStatus=="false"||it.drivingQcInfoStatus=="false"){
                            meFragment.requireView().findViewById<TextView>(R.id.tv_trans_status).text="运输资质待认证"
                            meFragment.requireView().findViewById<ImageView>(R.id.iv_verify).visibility=View.VISIBLE
                            meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.GONE
                            val layoutParams=meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams
                            // Every unverified state in both weight paths gives ll_info the same
                            // 150dp height.
                            layoutParams.height= ScreenSizeUtil.Dp2Px(meFragment.activity, 150f)
                            meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams= layoutParams
                        }else if (it.driverLicenceStatus=="not_verify"||it.carDlStatus=="not_verify"||it.carBcInfoStatus=="not_verify"||it.drivingQcInfoStatus=="not_verify"){
                            meFragment.requireView().findViewById<TextView>(R.id.tv_trans_status).text="运输资质审核中"
                            meFragment.requireView().findViewById<ImageView>(R.id.iv_verify).visibility=View.VISIBLE
                            meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.GONE
                            val layoutParams=meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams
                            layoutParams.height= ScreenSizeUtil.Dp2Px(meFragment.activity, 150f)
                            meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams= layoutParams
                        }else if (it.driverLicenceStatus=="reject"||it.carDlStatus=="reject"||it.carBcInfoStatus=="reject"||it.drivingQcInfoStatus=="reject"||it.driverLicenceStatus=="sys_lock"||it.carDlStatus=="sys_lock" || it.carBcInfoStatus=="sys_lock"|| it.drivingQcInfoStatus=="sys_lock"){
                            meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.GONE
                            meFragment.requireView().findViewById<TextView>(R.id.tv_trans_status).text="运输资质异常"
                            meFragment.requireView().findViewById<ImageView>(R.id.iv_verify).visibility=View.VISIBLE
                            val layoutParams=meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams
                            layoutParams.height= ScreenSizeUtil.Dp2Px(meFragment.activity, 150f)
                            meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams= layoutParams
                        }else{
                            // This else is taken for any mix of values not matched above,
                            // including unknown strings, so those count as verified.
                            meFragment.requireView().findViewById<TextView>(R.id.tv_trans_status).text="运输资质已认证"
                            meFragment.requireView().findViewById<RelativeLayout>(R.id.rl_driver_no).visibility=View.GONE
                            meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.VISIBLE
                        }
                    }else{
                        // Light loads check only these two statuses, so the other two are ignored
                        // here even when they are "false".
                        if (it.driverLicenceStatus=="false"||it.carDlStatus=="false"){
                            meFragment.requireView().findViewById<TextView>(R.id.tv_trans_status).text="运输资质待认证"
                            meFragment.requireView().findViewById<ImageView>(R.id.iv_verify).visibility=View.VISIBLE
                            meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.GONE
                            val layoutParams=meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams
                            layoutParams.height= ScreenSizeUtil.Dp2Px(meFragment.activity, 150f)
                            meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams= layoutParams
                        }else if (it.driverLicenceStatus=="not_verify"||it.carDlStatus=="not_verify"){
                            meFragment.requireView().findViewById<TextView>(R.id.tv_trans_status).text="运输资质审核中"
                            meFragment.requireView().findViewById<ImageView>(R.id.iv_verify).visibility=View.VISIBLE
                            meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.GONE
                            val layoutParams=meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams
                            layoutParams.height= ScreenSizeUtil.Dp2Px(meFragment.activity, 150f)
                            meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams= layoutParams
                        }else if (it.driverLicenceStatus=="reject"||it.carDlStatus=="reject"||it.driverLicenceStatus=="sys_lock"||it.carDlStatus=="sys_lock"){
                            meFragment.requireView().findViewById<TextView>(R.id.tv_trans_status).text="运输资质异常"
                            meFragment.requireView().findViewById<ImageView>(R.id.iv_verify).visibility=View.VISIBLE
                            meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.GONE
                            val layoutParams=meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams
                            layoutParams.height= ScreenSizeUtil.Dp2Px(meFragment.activity, 150f)
                            meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams= layoutParams
                        }else{
                            meFragment.requireView().findViewById<TextView>(R.id.tv_trans_status).text="运输资质已认证"
                            meFragment.requireView().findViewById<RelativeLayout>(R.id.rl_driver_no).visibility=View.GONE
                            meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.VISIBLE
                        }
                    }
                    //装载重量大于等于4.5t时需五项都已认证
                    if (it.loadWeight.length>0 && it.loadWeight.toDouble() >=4.5){
                        // If carTcStatus is neither "false" nor "true", only ll_driver_no,
                        // rl_all_yes and tv_car_info change here, and ll_info keeps whatever
                        // height it had before.
                        if (it.driverLicenceStatus=="true"&&it.drivingQcInfoStatus=="true"&&it.carDlStatus=="true"&&it.driverStatus=="true"&&it.carBcInfoStatus=="true"){
                            meFragment.requireView().findViewById<LinearLayout>(R.id.ll_driver_no).visibility=View.GONE
                            meFragment.requireView().findViewById<RelativeLayout>(R.id.rl_all_yes).visibility=View.VISIBLE

                            meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.VISIBLE
                            // The incomplete state shows rl_car_info with its completion button,
                            // so ll_info is made taller, at 180dp, than in the complete state, at
                            // 120dp.
                            if (it.carTcStatus=="false"){
                                meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.VISIBLE
                                meFragment.requireView().findViewById<RelativeLayout>(R.id.rl_car_info).visibility=View.VISIBLE
                                meFragment.requireView().findViewById<ImageView>(R.id.iv_verify).visibility=View.GONE
                                // The heavy-load path binds AddCarClickListener (onSuccess$2) to
                                // iv_car_complete, while the light-load path binds
                                // AddCarClickListener2 (onSuccess$3) to the same view.
                                meFragment.requireView().findViewById<ImageView>(R.id.iv_car_complete).setOnClickListener(AddCarClickListener(meFragment,it))
                                val layoutParams=meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams
                                layoutParams.height= ScreenSizeUtil.Dp2Px(meFragment.activity, 180f)
                                meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams= layoutParams
                            }else if (it.carTcStatus=="true"){
                                // In the complete state rl_car_info and iv_verify are hidden, and
                                // the row shrinks to 120dp.
                                val layoutParams=meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams
                                layoutParams.height= ScreenSizeUtil.Dp2Px(meFragment.activity, 120f)
                                meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams= layoutParams
                                meFragment.requireView().findViewById<RelativeLayout>(R.id.rl_all_yes).visibility=View.VISIBLE
                                meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.VISIBLE
                                meFragment.requireView().findViewById<RelativeLayout>(R.id.rl_car_info).visibility=View.GONE
                                meFragment.requireView().findViewById<ImageView>(R.id.iv_verify).visibility=View.GONE
                            }

                        }
                    }else{
                        // Same layout rules as the heavy-load block, but only three statuses must
                        // be "true".
                        if (it.driverLicenceStatus=="true"&& it.carDlStatus=="true" && it.driverStatus=="true"){
                            meFragment.requireView().findViewById<LinearLayout>(R.id.ll_driver_no).visibility=View.GONE
                            meFragment.requireView().findViewById<RelativeLayout>(R.id.rl_all_yes).visibility=View.VISIBLE

                            meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.VISIBLE
                            if (it.carTcStatus=="false"){
                                meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.VISIBLE
                                meFragment.requireView().findViewById<RelativeLayout>(R.id.rl_car_info).visibility=View.VISIBLE
                                meFragment.requireView().findViewById<ImageView>(R.id.iv_verify).visibility=View.GONE
                                // This replaces any listener an earlier refresh set on
                                // iv_car_complete, so the one from the latest reply is the one
                                // used.
                                meFragment.requireView().findViewById<ImageView>(R.id.iv_car_complete).setOnClickListener(AddCarClickListener2(meFragment,it))
                                val layoutParams=meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams
                                layoutParams.height= ScreenSizeUtil.Dp2Px(meFragment.activity, 180f)
                                meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams= layoutParams
                            }else if (it.carTcStatus=="true"){
                                // A view hidden by an earlier branch is not reshown here unless it
                                // is listed, so the order of these assignments sets the final
                                // state.
                                val layoutParams=meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams
                                layoutParams.height= ScreenSizeUtil.Dp2Px(meFragment.activity, 120f)
                                meFragment.requireView().findViewById<LinearLayout>(R.id.ll_info).layoutParams= layoutParams
                                meFragment.requireView().findViewById<RelativeLayout>(R.id.rl_all_yes).visibility=View.VISIBLE
                                meFragment.requireView().findViewById<TextView>(R.id.tv_car_info).visibility=View.VISIBLE
                                meFragment.requireView().findViewById<RelativeLayout>(R.id.rl_car_info).visibility=View.GONE
                                meFragment.requireView().findViewById<ImageView>(R.id.iv_verify).visibility=View.GONE
                            }
                        }
                    }
                }

            }else{
                // The msg is read from the decoded text again; if it is missing, getString throws
                // and the generic failure toast is shown instead.
                ToastUtil.ToastCenter(meFragment.context,JSONObject(decode).getString("msg"))
            }
        }catch (e:Exception){
            e.printStackTrace()
            // Parsing, decoding and view errors all end here with the same failure toast, so the
            // log is the only way to tell them apart.
            ToastUtil.ToastCenter(meFragment.context,"请求失败")
        }
    }

    /**
     * No body is read on error. The spinner is reset before the dialog here, the reverse of
     * onSuccess, and the safe calls make both steps no-ops on a detached fragment.
     */
    override fun onError(response: Response<String>) {
        meFragment.view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)?.isRefreshing = false
        try{
            meFragment.mTipDialog.dismiss()
        }catch (e :Exception){
            e.printStackTrace()
        }
        // The same timeout text is shown for every error, whatever caused it.
        ToastUtil.ToastCenter(meFragment.context,"连接超时")
    }
}
