/*
 * Checks whether the current driver may sign for an order, using a server response that arrives as
 * JSON with an encoded "responseData" field. onSuccess dismisses the activity's tip dialog,
 * decodes and parses that field into CardDriverBean, then runs status checks in a fixed order:
 * carrier, vehicle licence and driving licence, and, for vehicles of 4.5 or more in total mass,
 * the transport certificate and driver qualification certificate. The first failed check shows a
 * CommonDialog or toast and returns. When every check passes, SignActivity is started, either
 * directly or after a confirmation dialog. Along the way the callback writes loadWeight and carNum
 * into OrderDetailActivity, and the later weight checks in the same call read loadWeight back.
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
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

/**
 * The activity supplies the context, the tip dialog, the stored weight and plate, and the
 * subdivision codes. goodInfo supplies the order numbers copied into the SignActivity intent and
 * the issign flag that can skip the ownership declaration.
 */
class VerifyInfoCallback(private val activity: OrderDetailActivity, private val goodInfo: OrderDetailBean.ResponseBean.GoodInfoBean) : StringCallback() {
    /**
     * Any exception while dismissing the tip dialog is printed and ignored, so the timeout toast
     * still appears.
     */
    override fun onError(response: Response<String>) {
        try {
            activity.mTipDialog.dismiss()
        }catch (e:Exception){
            e.printStackTrace()
        }

        ToastUtil.ToastCenter(activity.context, "连接超时")
    }

    /**
     * Each failed check ends with a return, so SignActivity is reached only when every status
     * check passes.
     */
    override fun onSuccess(response: Response<String>) {
        try {
            activity.mTipDialog.dismiss()
        }catch (e:Exception){
            e.printStackTrace()
        }
        // fromJson and decode are declared outside the parsing try so the later blocks and both
        // intents can use them.
        var fromJson: CardDriverBean? = null

        var decode : String?= null
        try {
            val res = response.body()

            // A body that is not JSON or has no "responseData" key throws here and ends in the
            // "request failed" toast of the catch below.
            val jsonObject = JSONObject(res)
            val responseData = jsonObject.getString("responseData")

            // The decoded text is logged, parsed a second time for the code check, and then given
            // to Gson; in the direct-sign branch it is also passed on as the "data" extra.
            decode = Des3Util.decode(responseData)

            Logger.json(decode)
            val js = JSONObject(decode)

            // Any code other than "0000" returns silently, with no dialog or toast.
            if (js.getString("code") != "0000") {
                return
            }
            fromJson = Gson().fromJson<CardDriverBean>(decode, CardDriverBean::class.java)

            // An empty car list stops here, so the get(0) calls on pmsCarInfos further down only
            // ever run on a list with at least one entry.
            if (fromJson!!.getResponse().getPmsCarInfos().isEmpty()){
                val dialog = CommonDialog(activity.context)
                dialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                dialog.show()
                dialog.setMessageListener(object : CommonDialog.MessageListener{
                    override fun onCancel() {
                    }

                    override fun onYes() {
                        dialog.dismiss()
                    }

                })
                return
            }
        }catch (e:Exception){
            // Parsing failures and Gson errors end the callback here, before loadWeight or carNum
            // are touched.
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
            return
        }



        // The weight is the first car's vcltn. If pmsCarDlInfo is null, the !! throws, and the
        // catch stores "" instead, which the check above the 4.5 comparison later reports as a
        // missing total mass.
        try {
            activity.loadWeight = fromJson!!.getResponse().getPmsCarInfos().get(0).pmsCarDlInfo!!.vcltn
        }catch (e:Exception){
            // The fallback has its own try; only if setting "" fails does the user get "request
            // failed" and the method returns.
            try {
                e.printStackTrace()
                activity.loadWeight = ""
                println("未查询到总质量")
            }catch (e:Exception){
                e.printStackTrace()
                ToastUtil.ToastCenter(activity.context, "请求失败")
            return
            }
        }
        try {
            try {
                // A failed plate lookup stores "" and does not stop the checks.
                activity.carNum = fromJson!!.getResponse().getPmsCarInfos().get(0).carNum
            }catch (e:Exception){
                e.printStackTrace()
                activity.carNum = ""
                println("未查询到车牌号")
            }


            //平台核实认证审批状态
            var carrierStatus = fromJson!!.getResponse().getCarrierStatus()
            // carrierStatus "not_verify" shows an under-review message. "reject", "sys_lock" or ""
            // show the incomplete-qualifications message. Any other value passes on to the vehicle
            // licence checks.
            if (carrierStatus.equals("not_verify")){
                val dialog = CommonDialog(activity.context)
                dialog.setContent("您的身份证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                dialog.show()
                // Only the not_verify branches call dissmissCancel after show; the reject and
                // missing-info dialogs keep the default buttons.
                dialog.dissmissCancel()
                dialog.setMessageListener(object : CommonDialog.MessageListener{
                    override fun onCancel() {
                    }

                    override fun onYes() {
                        dialog.dismiss()
                    }

                })
                return
            }else if (carrierStatus.equals("reject") || carrierStatus.equals("sys_lock") || carrierStatus.equals("")){
                val dialog = CommonDialog(activity.context)
                dialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                dialog.show()
                dialog.setMessageListener(object :CommonDialog.MessageListener{
                    override fun onCancel() {
                    }

                    override fun onYes() {
                        dialog.dismiss()
                    }

                })
                return
            }



            //车的行驶证认证信息
            var pmsCarDlInfo = fromJson!!.getResponse().getPmsCarInfos().get(0).pmsCarDlInfo
            // The vehicle licence is read from the first car entry. A null entry means the
            // qualifications are incomplete and signing stops.
            if (pmsCarDlInfo == null) {
                val dialog = CommonDialog(activity.context)
                dialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                dialog.show()
                dialog.setMessageListener(object : CommonDialog.MessageListener{
                    override fun onCancel() {
                    }

                    override fun onYes() {
                        dialog.dismiss()
                    }

                })
                return
            }
            // For the vehicle licence an empty status counts as incomplete along with "reject" and
            // "sys_lock". The driving licence, transport and qualification checks below test only
            // "reject" and "sys_lock".
            if (pmsCarDlInfo.status.equals("not_verify")){
                val dialog = CommonDialog(activity.context)
                dialog.setContent("您的行驶证状态为：“审核中”，请耐心等待！")
                dialog.show()
                dialog.dissmissCancel()
                dialog.setMessageListener(object : CommonDialog.MessageListener{
                    override fun onCancel() {
                    }

                    override fun onYes() {
                        dialog.dismiss()
                    }

                })
                return
            }else if (pmsCarDlInfo.status.equals("reject") || pmsCarDlInfo.status.equals("sys_lock") || pmsCarDlInfo.status.equals("")){
                val dialog = CommonDialog(activity.context)
                dialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                dialog.show()
                dialog.setMessageListener(object : CommonDialog.MessageListener{
                    override fun onCancel() {
                    }

                    override fun onYes() {
                        dialog.dismiss()
                    }

                })
                return
            }

            //司机驾驶证认证信息
            var drivingLicenceInfo  = fromJson!!.getResponse().getPmsDriverInfo().get(0).drivingLicenceInfo
            // The driving licence comes from the first pmsDriverInfo entry. An empty driver list
            // makes get(0) throw, and the outer catch turns that into the "request failed" toast.
            if (drivingLicenceInfo == null) {
                val dialog = CommonDialog(activity.context)
                dialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                dialog.show()
                dialog.setMessageListener(object : CommonDialog.MessageListener{
                    override fun onCancel() {
                    }

                    override fun onYes() {
                        dialog.dismiss()
                    }

                })
                return
            }
            if (drivingLicenceInfo.status.equals("not_verify")){
                val dialog = CommonDialog(activity.context)
                dialog.setContent("您的驾驶证状态为：“审核中”，请耐心等待！")
                dialog.show()
                dialog.dissmissCancel()
                dialog.setMessageListener(object : CommonDialog.MessageListener{
                    override fun onCancel() {
                    }

                    override fun onYes() {
                        dialog.dismiss()
                    }

                })
                return
            }else if (drivingLicenceInfo.status.equals("reject") || drivingLicenceInfo.status.equals("sys_lock")){
                val dialog = CommonDialog(activity.context)
                dialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                dialog.show()
                dialog.setMessageListener(object : CommonDialog.MessageListener{
                    override fun onCancel() {
                    }

                    override fun onYes() {
                        dialog.dismiss()
                    }

                })
                return
            }

            //总质量不小于4.5吨，需要运输资质
            if (activity.loadWeight.isEmpty()) {
                ToastUtil.ToastCenter(activity.context, "未查询到车辆总质量")
                return
            }
            // The threshold is inclusive: "4.5" parses to 4.5 and takes this branch, while "4.49"
            // skips it and goes to the under-4.5 checks. Exactly one of the two weight branches
            // runs for any parsed value.
            if (activity.loadWeight.toDouble() >= 4.5) {
                //车辆信息，先判断是否为空
                var pmsCarInfos = fromJson.response.pmsCarInfos
                // Without car info this dialog closes through dismissDialog rather than dismiss,
                // like the ownership dialog at the end.
                if (pmsCarInfos.isEmpty()) {
                    //没有车辆信息，不能签约
                    val dialog = CommonDialog(activity.context)
                    dialog.setContent("未查询到车辆信息！")
                    dialog.show()
                    dialog.setMessageListener(object : CommonDialog.MessageListener{
                        override fun onCancel() {
                        }

                        override fun onYes() {
                            dialog.dismissDialog()
                        }

                    })
                    return
                }


                // For heavy vehicles the first car's transport certificate must exist and must not
                // be "not_verify", "reject" or "sys_lock"; other statuses pass.
                var pmsCarBcInfo  = pmsCarInfos.get(0).pmsCarBcInfo
                if (pmsCarBcInfo == null) {
                    val dialog = CommonDialog(activity.context)
                    dialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    dialog.show()
                    dialog.setMessageListener(object : CommonDialog.MessageListener{
                        override fun onCancel() {
                        }

                        override fun onYes() {
                            dialog.dismiss()
                        }

                    })

                    return
                }
                if (pmsCarBcInfo.status.equals("not_verify")){
                    val dialog = CommonDialog(activity.context)
                    dialog.setContent("您的运输证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    dialog.show()
                    dialog.dissmissCancel()
                    dialog.setMessageListener(object : CommonDialog.MessageListener{
                        override fun onCancel() {
                        }

                        override fun onYes() {
                            dialog.dismiss()
                        }

                    })
                    return
                }else if (pmsCarBcInfo.status.equals("reject") || pmsCarBcInfo.status.equals("sys_lock")){
                    val dialog = CommonDialog(activity.context)
                    dialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    dialog.show()
                    dialog.setMessageListener(object : CommonDialog.MessageListener{
                        override fun onCancel() {
                        }

                        override fun onYes() {
                            dialog.dismiss()
                        }

                    })

                    return
                }


                //司机从业资质信息
                if (fromJson.getResponse().getPmsDriverInfo().isEmpty()) {

                    // An empty driver list is reported by toast here, before the qualification
                    // certificate is read from its first entry.
                    ToastUtil.ToastCenter(activity.context, "未获取到司机信息")

                    return
                }

                // The driver's qualification certificate follows the same rule: null means
                // incomplete, "not_verify" means under review, and "reject" or "sys_lock" means
                // incomplete.
                var drivingQcInfo = fromJson.getResponse().getPmsDriverInfo().get(0).drivingQcInfo
                if (drivingQcInfo == null) {
                    val dialog = CommonDialog(activity.context)
                    dialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    dialog.show()
                    dialog.setMessageListener(object : CommonDialog.MessageListener{
                        override fun onCancel() {
                        }

                        override fun onYes() {
                            dialog.dismiss()
                        }

                    })
                    return
                }
                if (drivingQcInfo.status.equals("not_verify")){
                    val dialog = CommonDialog(activity.context)
                    dialog.setContent("您的从业资格证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    dialog.show()
                    dialog.dissmissCancel()
                    dialog.setMessageListener(object : CommonDialog.MessageListener{
                        override fun onCancel() {
                        }

                        override fun onYes() {
                            dialog.dismiss()
                        }

                    })
                    return
                }else if (drivingQcInfo.status.equals("reject") || drivingQcInfo.status.equals("sys_lock")){
                    val dialog = CommonDialog(activity.context)
                    dialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    dialog.show()
                    dialog.setMessageListener(object : CommonDialog.MessageListener{
                        override fun onCancel() {
                        }

                        override fun onYes() {
                            dialog.dismiss()
                        }

                    })
                    return
                }
            }

            //总质量小于4.5吨，检查行驶证和驾驶证
            if (activity.loadWeight.toDouble() < 4.5) {
                //行驶证信息
                var pmsCarDlInfo  = fromJson.response.pmsCarInfos.get(0).pmsCarDlInfo
                // In the under-4.5 branch a null vehicle licence is reported as having no valid
                // vehicle rather than as incomplete qualifications.
                if (pmsCarDlInfo == null) {
                    val dialog = CommonDialog(activity.context)
                    dialog.setContent("您名下无有效车辆，请添加车辆！")
                    dialog.show()
                    dialog.setMessageListener(object : CommonDialog.MessageListener{
                        override fun onCancel() {
                        }

                        override fun onYes() {
                            dialog.dismiss()
                        }

                    })
                    return
                }
                // Statuses other than "not_verify", "reject" and "sys_lock" pass on to the driving
                // licence check.
                if (pmsCarDlInfo.status.equals("not_verify")){
                    val dialog = CommonDialog(activity.context)
                    dialog.setContent("您的行驶证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    dialog.show()
                    dialog.dissmissCancel()
                    dialog.setMessageListener(object : CommonDialog.MessageListener{
                        override fun onCancel() {
                        }

                        override fun onYes() {
                            dialog.dismiss()
                        }

                    })
                    return
                }else if (pmsCarDlInfo.status.equals("reject") || pmsCarDlInfo.status.equals("sys_lock")){
                    val dialog = CommonDialog(activity.context)
                    dialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    dialog.show()
                    dialog.setMessageListener(object : CommonDialog.MessageListener{
                        override fun onCancel() {
                        }

                        override fun onYes() {
                            dialog.dismiss()
                        }

                    })
                    return
                }

                //司机驾驶证认证信息
                var drivingLicenceInfo  = fromJson.response.pmsDriverInfo.get(0).drivingLicenceInfo
                // The driving licence is read again from the first driver entry and checked with
                // the same null, under-review and reject/lock rules as above.
                if (drivingLicenceInfo == null) {
                    val dialog = CommonDialog(activity.context)
                    dialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    dialog.show()
                    dialog.setMessageListener(object : CommonDialog.MessageListener{
                        override fun onCancel() {
                        }

                        override fun onYes() {
                            dialog.dismiss()
                        }

                    })
                    return
                }
                if (drivingLicenceInfo.status.equals("not_verify")){
                    val dialog = CommonDialog(activity.context)
                    dialog.setContent("您的驾驶证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    dialog.show()
                    dialog.dissmissCancel()
                    dialog.dissmissCancel()
                    dialog.setMessageListener(object : CommonDialog.MessageListener{
                        override fun onCancel() {
                        }

                        override fun onYes() {
                            dialog.dismiss()
                        }

                    })
                    return
                }else if (drivingLicenceInfo.status.equals("reject") || drivingLicenceInfo.status.equals("sys_lock")){
                    val dialog = CommonDialog(activity.context)
                    dialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    dialog.show()
                    dialog.setMessageListener(object : CommonDialog.MessageListener{
                        override fun onCancel() {
                        }

                        override fun onYes() {
                            dialog.dismiss()
                        }

                    })
                    return
                }
            }


            // Signing goes straight to SignActivity with type "1" when the first driver's name
            // equals carmpnm on the first car's vehicle licence, or when goodInfo.issign is "签过".
            // For example, if driverName and carmpnm are the same string, the check is true
            // whatever issign holds. The decoded response is passed as "data", together with the
            // order numbers and the activity's subdivision codes.
            if (fromJson.response.pmsDriverInfo.get(0).driverName.equals(fromJson.response.pmsCarInfos.get(0).pmsCarDlInfo!!.carmpnm) || goodInfo.issign == "签过"){
                //司机本人是行驶证所有人，或已签过声明，直接签约
                activity.startActivity(Intent(activity.context, SignActivity::class.java)
                    .putExtra("goodsSourceNum", goodInfo.goodsSourceNum)
                    .putExtra("consignorNum", goodInfo.consignorNum)
                    .putExtra("carrierNum", goodInfo.carrierNum)
                    .putExtra("type", "1").putExtra("data", decode).putExtra("waybillNum", goodInfo.waybillNum)
                    .putExtra("startSubdivisionCode", activity.startSubdivisionCode).putExtra("oriEndProvinceCity", activity.endSubdivisionCode))
            }else {
                //不是同一个人，需要签车辆所有权声明协议
                val dialog = CommonDialog(activity.context)
                // Otherwise the driver must first accept a dialog whose yes button is relabelled,
                // and nothing starts until onYes runs.
                dialog.setContent("系统检测到车辆行驶证上的所有人信息非注册司机本人信息，请签署《车辆所有权人声明》协议，否则不能进行签约！")
                dialog.show()
                dialog.setYes("立即签约")
                dialog.setMessageListener(object : CommonDialog.MessageListener{
                    override fun onCancel() {
                    }

                    override fun onYes() {
                        dialog.dismissDialog()
                        // The type "3" intent differs from type "1": it sends fromJson.mApiJson as
                        // "data" and adds the first car's plate, carmpnm as "vVehicleowner", and
                        // fkUser as "fk_user".
                        activity.startActivity(Intent(activity.context, SignActivity::class.java)
                            .putExtra("data", fromJson.mApiJson)
                            .putExtra("goodsSourceNum", goodInfo.goodsSourceNum)
                            .putExtra("consignorNum", goodInfo.consignorNum)
                            .putExtra("carrierNum", goodInfo.carrierNum)
                            .putExtra("type", "3")
                            .putExtra("carNo",fromJson.response.pmsCarInfos.get(0).carNum)
                            .putExtra("vVehicleowner",fromJson.response.pmsCarInfos.get(0).pmsCarDlInfo!!.carmpnm)
                            .putExtra("fk_user",fromJson.response.pmsCarInfos.get(0).fkUser)
                            .putExtra("waybillNum", goodInfo.waybillNum)
                            .putExtra("startSubdivisionCode", activity.startSubdivisionCode).putExtra("oriEndProvinceCity", activity.endSubdivisionCode))
                    }

                })
            }
        }catch (e:Exception){
            // Any exception thrown during the status checks ends here with the "request failed"
            // toast, so the user is never left without feedback. This covers an index error, a
            // failed !!, or a weight that is not a number.
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
        }
    }
}
