/*
 * Takes the server's reply to the driver-qualification request sent from the order detail screen
 * and decides whether the driver may go on to pay the deposit for a goods source. onSuccess closes
 * the activity's tip dialog and decrypts the "responseData" field with Des3Util. When the code is
 * "0000", it maps the plaintext onto CardDriverBean and runs a fixed chain of status checks over
 * the carrier, the first car record and the first driver record. The first check that fails shows
 * a CommonDialog or a toast and stops. This callback writes loadWeight and carNum onto the shared
 * OrderDetailActivity and reads them back later in the same call; passing every check opens
 * PayMoneyActivity and finishes the order screen.
 */
package com.jalvadex.driver.activity

import android.content.Intent

import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.bean.CardDriverBean
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.SPUtils
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

/**
 * An OkGo StringCallback that keeps the calling OrderDetailActivity, to drive its dialogs and
 * navigation, and the order's goodInfo, whose fields go into the payment intent; onSuccess and
 * onError each close the activity's mTipDialog before doing anything else.
 */
class PayVerifyInfoCallback(private val activity : OrderDetailActivity,private val goodInfo : OrderDetailBean.ResponseBean.GoodInfoBean) : StringCallback() {

    override fun onSuccess(response: Response<String>?) {
        try {
            // The dismiss has its own try so that a failure here cannot stop the reply from being
            // processed; the same pattern is repeated in onError.
            activity.mTipDialog.dismiss()
        }catch (e:Exception){
            e.printStackTrace()
        }
        try {
            // The body is JSON whose "responseData" string is 3DES-encoded; a null response, a
            // missing key or bad ciphertext throws and lands in the outer catch, which shows the
            // "请求失败" toast.
            var deStr = Des3Util.decode(JSONObject(response!!.body().toString()).getString("responseData"))
            Logger.json(deStr)
            var jsonObject = JSONObject(deStr)
            // Only "0000" is handled; any other code ends onSuccess with nothing shown to the
            // user.
            var code = jsonObject.getString("code")

            if (code == "0000"){
                // The "ALL_DATA" broadcast goes out before any qualification check, so receivers
                // are notified even when a later check blocks the payment.
                activity.sendBroadcast(Intent().setAction("ALL_DATA"))
                var entity: CardDriverBean = Gson().fromJson(deStr, CardDriverBean::class.java)

                //未绑定车辆
                if (entity.response.pmsCarInfos.isEmpty()){
                    // Returning here on an empty car list is what lets every later
                    // pmsCarInfos.get(0) assume at least one car exists.
                    var commonDialog1 = CommonDialog(activity.context)
                    commonDialog1.Content = "您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！"
                    commonDialog1.show()
                    commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                        override fun doPositive() {
                            commonDialog1.dismiss()
                            return
                        }

                        override fun doNegative() {
                        }
                    })
                    return
                }

                // loadWeight comes from vcltn on the first car's pmsCarDlInfo; if pmsCarDlInfo is
                // null, the access throws and loadWeight becomes the empty string, which the final
                // else branch later treats as "weight not found".
                try {
                    activity.loadWeight = entity.response.pmsCarInfos.get(0).pmsCarDlInfo.vcltn
                } catch (e:Exception){
                    e.printStackTrace()
                    activity.loadWeight = ""
                    println("未查询到总质量")
                }
                // carNum gets the same empty-string fallback; it is later passed unchanged as the
                // "carNum" extra to PayMoneyActivity.
                try {
                    //此处赋值车牌号
                    activity.carNum = entity.response.pmsCarInfos.get(0).carNum
                } catch (e:Exception){
                    e.printStackTrace()
                    activity.carNum = ""
                    println("未查询到车牌号")
                }

                // This if/else-if chain checks, in order, the carrier status, the first car's
                // pmsCarDlInfo, and the first driver's drivingLicenceInfo. Only the first matching
                // branch shows a dialog, and only the final else carries on to the weight-based
                // checks. For example, carrierStatus "reject" stops here even if every document is
                // approved.
                if (entity.response.carrierStatus == "not_verify"){
                    // 审核中
                    var commonDialog1 = CommonDialog(activity.context)
                    commonDialog1.Content = "您的身份证状态为：“审核中”，暂不能接单，请耐心等待后台审核！"
                    commonDialog1.show()
                    // The "审核中" (under review) dialogs call dissmissCancel; the "incomplete
                    // qualification" dialogs leave it out, and this difference holds across the
                    // whole method.
                    commonDialog1.dissmissCancel()
                    commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                        // The return inside doPositive leaves only the listener method, not
                        // onSuccess; at this point onSuccess has already finished, because no
                        // statements follow this branch.
                        override fun doPositive() {
                            commonDialog1.dismiss()
                            return
                        }

                        override fun doNegative() {
                        }
                    })
                }else if (entity.response.carrierStatus == "reject" || entity.response.carrierStatus == "sys_lock" || entity.response.carrierStatus == "") {
                    var commonDialog1 = CommonDialog(activity.context)
                    commonDialog1.Content = "您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！"
                    commonDialog1.show()
                    commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                        override fun doPositive() {
                            commonDialog1.dismiss()
                            return
                        }

                        override fun doNegative() {
                        }
                    })
                } else if (entity.response.pmsCarInfos.get(0).pmsCarDlInfo == null){
                    var commonDialog1 = CommonDialog(activity.context)
                    commonDialog1.Content = "您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！"
                    commonDialog1.show()
                    commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                        override fun doPositive() {
                            commonDialog1.dismiss()
                            return
                        }

                        override fun doNegative() {
                        }
                    })
                } else if (entity.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "not_verify"){
                    var commonDialog1 = CommonDialog(activity.context)
                    commonDialog1.Content = "您的行驶证状态为：“审核中”，请耐心等待！"
                    commonDialog1.show()
                    commonDialog1.dissmissCancel()
                    commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                        override fun doPositive() {
                            commonDialog1.dismiss()
                            return
                        }

                        override fun doNegative() {
                        }
                    })
                }else if (entity.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "reject" || entity.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "sys_lock" || entity.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "") {
                    var commonDialog1 = CommonDialog(activity.context)
                    commonDialog1.Content = "您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！"
                    commonDialog1.show()
                    commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                        override fun doPositive() {
                            commonDialog1.dismiss()
                            return
                        }

                        override fun doNegative() {
                        }
                    })
                } else if (entity.response.pmsDriverInfo .get(0)!!.drivingLicenceInfo  == null){
                    var commonDialog1 = CommonDialog(activity.context)
                    commonDialog1.Content = "您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！"
                    commonDialog1.show()
                    commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                        override fun doPositive() {
                            commonDialog1.dismiss()
                            return
                        }

                        override fun doNegative() {
                        }
                    })
                } else if (entity.response.pmsDriverInfo .get(0).drivingLicenceInfo .status == "not_verify"){
                    var commonDialog1 = CommonDialog(activity.context)
                    commonDialog1.Content = "您的驾驶证状态为：“审核中”，请耐心等待！"
                    commonDialog1.show()
                    commonDialog1.dissmissCancel()
                    commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                        override fun doPositive() {
                            commonDialog1.dismiss()
                            return
                        }

                        override fun doNegative() {
                        }
                    })
                } else if (entity.response.pmsDriverInfo .get(0).drivingLicenceInfo.status == "reject" || entity.response.pmsDriverInfo .get(0).drivingLicenceInfo.status == "sys_lock"){
                    var commonDialog1 = CommonDialog(activity.context)
                    commonDialog1.Content = "您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！"
                    commonDialog1.show()
                    commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                        override fun doPositive() {
                            commonDialog1.dismiss()
                            return
                        }

                        override fun doNegative() {
                        }
                    })
                }else{
                    if (activity.loadWeight.length==0){
                        ToastUtil.ToastCenter(activity.context,"未查询到车辆总质量")
                        return
                    }

                    //判断运输证和从业资格证状态
                    if (activity.loadWeight.toDouble() >= 4.5 ){
                        // Every check in this block returns on failure, so falling out of the
                        // block means the transport and qualification certificates both passed.
                        if (entity.response.pmsCarInfos.isEmpty()){
                            var commonDialog1 = CommonDialog(activity.context)
                            commonDialog1.Content = "未查询到车辆信息！"
                            commonDialog1.show()
                            commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                                override fun doPositive() {
                                    commonDialog1.dismiss()
                                    return
                                }

                                override fun doNegative() {
                                }
                            })
                            return
                        }
                        // pmsCarBcInfo and later drivingQcInfo are each checked for null, then for
                        // "not_verify", then for "reject" or "sys_lock". An empty status string
                        // matches none of these tests and passes.
                        if (entity.response.pmsCarInfos.get(0).pmsCarBcInfo == null){
                            var commonDialog1 = CommonDialog(activity.context)
                            commonDialog1.Content = "您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！"
                            commonDialog1.show()
                            commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                                override fun doPositive() {
                                    commonDialog1.dismiss()
                                    return
                                }

                                override fun doNegative() {
                                }
                            })
                            return
                        }
                        //运输证审核中
                        if (entity.response.pmsCarInfos.get(0).pmsCarBcInfo.status == "not_verify"){
                             var commonDialog1 = CommonDialog(activity.context)
                            commonDialog1.Content = "您的运输证状态为：“审核中”，暂不能接单，请耐心等待后台审核！"
                            commonDialog1.show()
                            commonDialog1.dissmissCancel()
                            commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                                override fun doPositive() {
                                    commonDialog1.dismiss()
                                    return
                                }

                                override fun doNegative() {
                                }
                            })
                            return
                        }
                        //运输证审核未通过
                        if (entity.response.pmsCarInfos.get(0).pmsCarBcInfo.status == "sys_lock" || entity.response.pmsCarInfos.get(0).pmsCarBcInfo.status == "reject"){
                            var commonDialog1 = CommonDialog(activity.context)
                            commonDialog1.Content = "您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！"
                            commonDialog1.show()
                            commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                                override fun doPositive() {
                                    commonDialog1.dismiss()
                                    return
                                }

                                override fun doNegative() {
                                }
                            })
                            return
                        }

                        //从业资格证判断
                        if (entity.response.pmsDriverInfo.isEmpty()){
                            ToastUtil.ToastCenter(activity.context,"未获取到司机信息")
                            return
                        }

                        if (entity.response.pmsDriverInfo.get(0).drivingQcInfo == null){
                            //未绑定
                            var commonDialog1 = CommonDialog(activity.context)
                            commonDialog1.Content = "您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！"
                            commonDialog1.show()
                            commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                                override fun doPositive() {
                                    commonDialog1.dismiss()
                                    return
                                }

                                override fun doNegative() {
                                }
                            })
                            return
                        }

                        //审核中
                        if (entity.response.pmsDriverInfo.get(0).drivingQcInfo.status == "not_verify"){
                            var commonDialog1 = CommonDialog(activity.context)
                            commonDialog1.Content = "您的从业资格证状态为：“审核中”，暂不能接单，请耐心等待后台审核！"
                            commonDialog1.show()
                            commonDialog1.dissmissCancel()
                            commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                                override fun doPositive() {
                                    commonDialog1.dismiss()
                                    return
                                }

                                override fun doNegative() {
                                }
                            })
                            return
                        }

                        //从业资格证审核未通过
                        if (entity.response.pmsDriverInfo.get(0).drivingQcInfo.status == "reject" || entity.response.pmsDriverInfo.get(0).drivingQcInfo.status == "sys_lock"){
                            var commonDialog1 = CommonDialog(activity.context)
                            commonDialog1.Content = "您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！"
                            commonDialog1.show()
                            commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                                override fun doPositive() {
                                    commonDialog1.dismiss()
                                    return
                                }

                                override fun doNegative() {
                                }
                            })
                            return
                        }
                    }

                    //判断行驶证、驾驶证状态
                    if (activity.loadWeight.toDouble() < 4.5){
                        //先判断车辆
                        if (entity.response.pmsCarInfos.get(0).pmsCarDlInfo == null){
                            // A null pmsCarDlInfo gives a "no valid vehicle" message here rather
                            // than the generic incomplete-qualification text used elsewhere.
                            var commonDialog1 = CommonDialog(activity.context)
                            commonDialog1.Content = "您名下无有效车辆，请添加车辆！"
                            commonDialog1.show()
                            commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                                override fun doPositive() {
                                    commonDialog1.dismiss()
                                    return
                                }

                                override fun doNegative() {
                                }
                            })
                            return
                        }

                        if (entity.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "not_verify"){
                            // In this apply block, Content, show, dissmissCancel and dismiss all
                            // resolve to the new CommonDialog, so it behaves like the
                            // named-variable dialogs around it.
                            CommonDialog(activity.context).apply {
                                Content = "您的行驶证状态为：“审核中”，暂不能接单，请耐心等待后台审核！"
                                show()
                                dissmissCancel()
                                setMessageListener(object : CommonDialog.MessageListener{
                                    override fun doPositive() {
                                        dismiss()
                                        return
                                    }

                                    override fun doNegative() {
                                    }
                                })
                            }
                            return
                        }

                        if (entity.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "reject"
                                || entity.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "sys_lock") {
                            var commonDialog1 = CommonDialog(activity.context)
                            commonDialog1.Content = "您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！"
                            commonDialog1.show()
                            commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                                override fun doPositive() {
                                    commonDialog1.dismiss()
                                    return
                                }

                                override fun doNegative() {
                                }
                            })
                            return
                        }

                        //判断驾驶证
                        if (entity.response.pmsDriverInfo.get(0).drivingLicenceInfo == null){
                            var commonDialog1 = CommonDialog(activity.context)
                            commonDialog1.Content = "您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！"
                            commonDialog1.show()
                            commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                                override fun doPositive() {
                                    commonDialog1.dismiss()
                                    return
                                }

                                override fun doNegative() {
                                }
                            })
                            return
                        }

                        // Only "not_verify", "reject" and "sys_lock" stop the flow; any other
                        // status value, including an empty one, continues to the ownership check.
                        if (entity.response.pmsDriverInfo.get(0).drivingLicenceInfo.status == "not_verify"){
                            var commonDialog1 = CommonDialog(activity.context)
                            commonDialog1.Content = "您的驾驶证状态为：“审核中”，暂不能接单，请耐心等待后台审核！"
                            commonDialog1.show()
                            commonDialog1.dissmissCancel()
                            commonDialog1.dissmissCancel()
                            commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                                override fun doPositive() {
                                    commonDialog1.dismiss()
                                    return
                                }

                                override fun doNegative() {
                                }
                            })
                            return
                        }

                        if (entity.response.pmsDriverInfo.get(0).drivingLicenceInfo.status == "reject" || entity.response.pmsDriverInfo.get(0).drivingLicenceInfo.status == "sys_lock") {
                            var commonDialog1 = CommonDialog(activity.context)
                            commonDialog1.Content = "您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！"
                            commonDialog1.show()
                            commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                                override fun doPositive() {
                                    commonDialog1.dismiss()
                                    return
                                }

                                override fun doNegative() {
                                }
                            })
                            return
                        }

                    }

                    //驾驶人与行驶证所有人一致或已签过协议时直接进入支付页面
                    if (entity.response.pmsDriverInfo.get(0).driverName == entity.response.pmsCarInfos.get(0).pmsCarDlInfo.carmpnm || (goodInfo.issign == "签过" )){
                        // PayMoneyActivity receives the order identifiers and deposit from
                        // goodInfo, the fixed type "1", and the carNum worked out above. finish
                        // then removes the order detail screen, so going back from payment does
                        // not return to it.
                        activity.startActivity(Intent(activity.context,PayMoneyActivity::class.java)
                                .putExtra("goodsSourceNum",goodInfo.goodsSourceNum)
                                .putExtra("consignorNum",goodInfo.consignorNum)
                                .putExtra("carrierNum",goodInfo.carrierNum)
                                .putExtra("goodsDeposit",goodInfo.goodsDeposit)
                                .putExtra("type","1")
                                .putExtra("carNum",activity.carNum))
                        activity.finish()
                        return
                    }else{
                        // If the names differ and nothing has been signed, the dialog's positive
                        // button is relabeled "立即签约" (sign now), and payment is not started from
                        // this path.
                        var commonDialog1 = CommonDialog(activity.context)
                        commonDialog1.Content = "系统检测到车辆行驶证上的所有人信息非注册司机本人信息，请签署《车辆所有权人声明》协议，否则不能进行签约！"
                        commonDialog1.show()
                        commonDialog1.setYes("立即签约")
                        commonDialog1.setMessageListener(object : CommonDialog.MessageListener{
                            override fun doPositive() {
                                // Pressing the positive button opens CarRegisterIActivity and
                                // passes, as "pwd", the Des3Util-decoded value stored under
                                // "LoginPwd" in SPUtils. OrderDetailActivity stays open
                                // underneath, so the user returns to it afterwards.
                                activity.startActivity(Intent(activity.context,CarRegisterIActivity::class.java)
                                        .putExtra("pwd",Des3Util.decode(SPUtils.getString("LoginPwd"))))
                                commonDialog1.dismiss()
                                return
                            }

                            override fun doNegative() {
                            }
                        })
                        return
                    }
                }
            }

        }catch (e:Exception){
            // Every failure after the dialog dismiss ends here with the same "请求失败" toast:
            // decryption, JSON or Gson parsing, an empty list index, a null field, or a
            // non-numeric loadWeight.
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context,"请求失败")
        }
    }

    /**
     * Every error reported by OkGo, whatever its cause, gets the same "连接超时" (connection timed
     * out) toast after the tip dialog is closed; nothing on the activity is changed.
     */
    override fun onError(response: Response<String>?) {
        try {
            activity.mTipDialog.dismiss()
        }catch (e:Exception){
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(activity.context,"连接超时")
    }
}
