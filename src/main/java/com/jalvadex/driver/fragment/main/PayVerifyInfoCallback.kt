/*
 * Checks a driver's qualifications before signing for or paying on an order, then either opens the
 * signing page or the payment screen. The server reply is a JSON envelope whose responseData is
 * decoded with Des3Util and parsed into CardDriverBean. The code then walks a fixed chain of
 * status checks on the carrier, the first vehicle and the first driver. The first failing check
 * shows a CommonDialog or a toast and returns. The first vehicle's weight and plate are written to
 * the shared OrderAdapter, and that weight selects which further checks apply. The adapter's
 * mTipDialog is dismissed first in both callbacks and shown again only for the follow-up signing
 * request.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent

import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.activity.PayMoneyActivity
import com.jalvadex.driver.activity.WebActivity
import com.jalvadex.driver.bean.CardDriverBean
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

/**
 * orderAdapter supplies the Context for dialogs and activity launches and the mTipDialog loading
 * dialog, and it receives loadWeight and carNum. data is the order row; its issign, isSignBtn and
 * goodsSourceNum decide the final step.
 */
class PayVerifyInfoCallback(private val orderAdapter: OrderDetailFragment.OrderAdapter, internal val data: OrderDetailFragmentBean.ResponseBean) : StringCallback() {
    /**
     * Gives read-only access to the private constructor adapter to code that holds this callback.
     */
    val adapter: OrderDetailFragment.OrderAdapter get() = orderAdapter
    override fun onSuccess(response: Response<String>?) {
        try {
            // A failed dismiss is only logged, so the reply is still processed.
            orderAdapter.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // A null response or a missing responseData field throws here and goes to the outer
            // catch, which shows the generic failure toast.
            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
            val body = Des3Util.decode(responseData)
            Logger.json(body)
            // Any code other than "0000" returns silently. No dialog or navigation follows, and
            // the loading dialog is already gone.
            if (JSONObject(body).getString("code") != "0000") {
                return
            }
            val bean = Gson().fromJson(body, CardDriverBean::class.java)
            val response = bean.response
            // With no vehicles on file the method stops here. Every later pmsCarInfos[0] access
            // depends on this guard having passed.
            if (response.pmsCarInfos.isEmpty()) {
                val content = CommonDialog(orderAdapter.context)
                content.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                content.show()
                content.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        content.dismiss()

                    }
                })
                return
            }
            // The first vehicle's vcltn becomes the load-weight string. If the licence record is
            // missing, the access throws and "" is stored instead, so a value from an earlier
            // order never lingers and the isEmpty check below catches it.
            try {
                orderAdapter.loadWeight = bean.response.pmsCarInfos[0].pmsCarDlInfo.vcltn
            } catch (e: Exception) {
                e.printStackTrace()
                orderAdapter.loadWeight = ""
                println("未查询到总质量")
            }
            // The plate is handled the same way: on any failure it is stored as "" rather than
            // left unchanged.
            try {
                orderAdapter.carNum = bean.response.pmsCarInfos[0].carNum
            } catch (e: Exception) {
                e.printStackTrace()
                orderAdapter.carNum = ""
                println("未查询到车牌号")
            }
            // The checks run in a fixed order: carrier identity, then vehicle licence, then driver
            // licence, then the weight-specific ones. The first failure wins, so a driver with
            // several problems sees only the earliest one.
            if (bean.response.carrierStatus == "not_verify") {
                val content = CommonDialog(orderAdapter.context)
                content.setContent("您的身份证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                content.show()
                // Dialogs for records that are under review call dissmissCancel before the
                // listener is set. Dialogs for rejected or missing records do not.
                content.dissmissCancel()
                content.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        content.dismiss()
                    }
                })
                return
            }
            // An empty carrier status is treated the same as "reject" and "sys_lock". Any other
            // value falls through to the next check.
            if (bean.response.carrierStatus == "reject" || bean.response.carrierStatus == "sys_lock" || bean.response.carrierStatus == "") {
                val content = CommonDialog(orderAdapter.context)
                content.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                content.show()
                content.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        content.dismiss()

                    }
                })
                return
            }
            // A missing vehicle-licence record is reported with the incomplete-qualification
            // message before its status is read.
            if (bean.response.pmsCarInfos[0].pmsCarDlInfo == null) {
                val content = CommonDialog(orderAdapter.context)
                content.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                content.show()
                content.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        content.dismiss()
                    }
                })
                return
            }
            // For example, if the vehicle licence is "not_verify" but the carrier status has
            // already passed, this review dialog is the one the driver sees.
            if (bean.response.pmsCarInfos[0].pmsCarDlInfo.status == "not_verify") {
                val content = CommonDialog(orderAdapter.context)
                content.setContent("您的行驶证状态为：“审核中”，请耐心等待！")
                content.show()
                content.dissmissCancel()
                content.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        content.dismiss()
                    }
                })
                return
            }
            // As with the carrier status, an empty vehicle-licence status counts as a rejection
            // here.
            if (bean.response.pmsCarInfos[0].pmsCarDlInfo.status == "reject" || bean.response.pmsCarInfos[0].pmsCarDlInfo.status == "sys_lock" || bean.response.pmsCarInfos[0].pmsCarDlInfo.status == "") {
                val content = CommonDialog(orderAdapter.context)
                content.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                content.show()
                content.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        content.dismiss()

                    }
                })
                return
            }

            // pmsDriverInfo[0] is indexed directly at this point. An empty driver list makes it
            // throw, and the outer catch reports this with the generic failure toast.
            if (bean.response.pmsDriverInfo[0].drivingLicenceInfo == null) {
                val content = CommonDialog(orderAdapter.context)
                content.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                content.show()
                content.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        content.dismiss()
                    }
                })
                return
            }
            if (bean.response.pmsDriverInfo[0].drivingLicenceInfo.status == "not_verify") {
                val content = CommonDialog(orderAdapter.context)
                content.setContent("您的驾驶证状态为：“审核中”，请耐心等待！")
                content.show()
                content.dissmissCancel()
                content.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        content.dismiss()
                    }
                })
                return
            }
            // Only "reject" and "sys_lock" stop here. An empty driving-licence status is not
            // listed, so it passes on to the weight checks.
            if (bean.response.pmsDriverInfo[0].drivingLicenceInfo.status == "reject" || bean.response.pmsDriverInfo[0].drivingLicenceInfo.status == "sys_lock") {
                val content = CommonDialog(orderAdapter.context)
                content.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                content.show()
                content.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        content.dismiss()

                    }
                })
                return
            }
            if (orderAdapter.loadWeight.isEmpty()) {
                ToastUtil.ToastCenter(orderAdapter.context, "未查询到车辆总质量")
                return
            }
            // Heavier vehicles also need the transport permit and the driver's qualification checked
            if (orderAdapter.loadWeight.toDouble() >= 4.5) {
                if (bean.response.pmsCarInfos.isEmpty()) {
                    val content = CommonDialog(orderAdapter.context)
                    content.setContent("未查询到车辆信息！")
                    content.show()
                    content.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            content.dismiss()
                        }
                    })
                    return
                }
                // A null pmsCarBcInfo on the first vehicle means the record is absent, so the
                // incomplete-qualification dialog is shown.
                if (bean.response.pmsCarInfos[0].pmsCarBcInfo == null) {
                    val content = CommonDialog(orderAdapter.context)
                    content.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    content.show()
                    content.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            content.dismiss()
                        }
                    })
                    return
                }
                if (bean.response.pmsCarInfos[0].pmsCarBcInfo.status == "not_verify") {
                    val content = CommonDialog(orderAdapter.context)
                    content.setContent("您的运输证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    content.show()
                    content.dissmissCancel()
                    content.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            content.dismiss()
                        }
                    })
                    return
                }
                // "reject" and "sys_lock" block the driver. An empty status is not listed here, so
                // "" passes this check.
                if (bean.response.pmsCarInfos[0].pmsCarBcInfo.status == "sys_lock" || bean.response.pmsCarInfos[0].pmsCarBcInfo.status == "reject") {
                    val content = CommonDialog(orderAdapter.context)
                    content.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    content.show()
                    content.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            content.dismiss()
                        }
                    })
                    return
                }

                // A missing driver record produces a centred toast rather than a dialog, and the
                // method stops.
                if (bean.response.pmsDriverInfo.isEmpty()) {
                    ToastUtil.ToastCenter(orderAdapter.context, "未获取到司机信息")
                    return
                }
                // A null drivingQcInfo on the first driver is reported with the
                // incomplete-qualification dialog.
                if (bean.response.pmsDriverInfo[0].drivingQcInfo == null) {
                    val content = CommonDialog(orderAdapter.context)
                    content.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    content.show()
                    content.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {

                            content.dismiss()
                        }
                    })
                    return
                }
                // A record under review gets its own message and a dialog on which dissmissCancel
                // is called.
                if (bean.response.pmsDriverInfo[0].drivingQcInfo.status == "not_verify") {
                    val content = CommonDialog(orderAdapter.context)
                    content.setContent("您的从业资格证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    content.show()
                    content.dissmissCancel()
                    content.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            content.dismiss()
                        }
                    })
                    return
                }
                // As with the driving licence, an empty qualification status is not rejected here.
                if (bean.response.pmsDriverInfo[0].drivingQcInfo.status == "reject" || bean.response.pmsDriverInfo[0].drivingQcInfo.status == "sys_lock") {
                    val content = CommonDialog(orderAdapter.context)
                    content.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    content.show()
                    content.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            content.dismiss()
                        }
                    })
                    return
                }
            }
            // Exactly one of the two weight branches runs: 4.5 takes the one above, 4.49 takes
            // this one. A weight string that is not a plain number throws NumberFormatException,
            // which the outer catch reports with the generic failure toast.
            if (orderAdapter.loadWeight.toDouble() < 4.5) {
                if (bean.response.pmsCarInfos[0].pmsCarDlInfo == null) {
                    val content = CommonDialog(orderAdapter.context)
                    content.setContent("您名下无有效车辆，请添加车辆！")
                    content.show()
                    content.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            content.dismiss()
                        }
                    })
                    return
                }
                // Light vehicles re-check the vehicle licence with a message that also says orders
                // cannot be taken yet.
                if (bean.response.pmsCarInfos[0].pmsCarDlInfo.status == "not_verify") {
                    val content = CommonDialog(orderAdapter.context)
                    content.setContent("您的行驶证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    content.show()
                    content.dissmissCancel()
                    content.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            content.dismiss()
                        }
                    })
                    return
                }

                if (bean.response.pmsCarInfos[0].pmsCarDlInfo.status == "reject" || bean.response.pmsCarInfos[0].pmsCarDlInfo.status == "sys_lock") {
                    val content = CommonDialog(orderAdapter.context)
                    content.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    content.show()
                    content.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            content.dismiss()
                        }
                    })
                    return
                }
                // The driving-licence record is checked again for light vehicles, with the same
                // null and status tests as before.
                if (bean.response.pmsDriverInfo[0].drivingLicenceInfo == null) {
                    val content = CommonDialog(orderAdapter.context)
                    content.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    content.show()
                    content.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            content.dismiss()
                        }
                    })
                    return
                }
                if (bean.response.pmsDriverInfo[0].drivingLicenceInfo.status == "not_verify") {
                    val content = CommonDialog(orderAdapter.context)
                    content.setContent("您的驾驶证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    content.show()
                    content.dissmissCancel()
                    content.dissmissCancel()
                    content.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            content.dismiss()
                        }
                    })
                    return
                }
                if (bean.response.pmsDriverInfo[0].drivingLicenceInfo.status == "reject" || bean.response.pmsDriverInfo[0].drivingLicenceInfo.status == "sys_lock") {
                    val content = CommonDialog(orderAdapter.context)
                    content.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    content.show()
                    content.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            content.dismiss()
                        }
                    })
                    return
                }
            }
            // This is an exact string comparison of the driver's name and the owner named on the
            // first vehicle's licence. Any difference, even in spacing, counts as a mismatch. Only
            // an issign value of exactly "签过" skips the owner-declaration dialog.
            if (bean.response.pmsDriverInfo[0].driverName != bean.response.pmsCarInfos[0].pmsCarDlInfo.carmpnm) {
                if(data.issign!="签过"){
                    val content = CommonDialog(orderAdapter.context)
                    content.setContent("系统检测到车辆行驶证上的所有人信息非注册司机本人信息，请签署《车辆所有权人声明》协议，否则不能进行签约！")
                    content.show()
                    // The confirm button is relabelled so it leads into signing instead of simply
                    // closing the dialog.
                    content.setYes("立即签约")
                    content.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        // Confirm hands this callback, the dialog and the parsed bean to
                        // PayVerifyTakeSignListener23. The cancel handler is empty.
                        override fun confirm() {
                            PayVerifyTakeSignListener23(this@PayVerifyInfoCallback, content, bean).confirm() // dismisses, opens TakeSignActivity
                        }
                    })
                    // Returning here means neither the signing request nor the payment screen
                    // opens until the declaration step is done.
                    return
                }
            }
            // Only the exact string "true" starts the signing request. Any other value, including
            // null or "True", goes straight to the payment screen below.
            if(data.isSignBtn=="true"){
                // The loading dialog is shown again for the second request. Both inner callbacks
                // dismiss it.
                orderAdapter.mTipDialog.show()
                val params= HashMap<String, String>()
                // carrierNum is read from the App store with "" as the default, not taken from
                // data.carrierNum.
                params["carrierNum"]=App.get("carrierNum","")
                params["goodsSourceNum"]=data.goodsSourceNum
                val json = Gson().toJson(params)
                LogUtils.d(json)
                // The request is built like the reply is read: the parameter map is serialised to
                // JSON and encoded with Des3Util.
                val encode = Des3Util.encode(json)
                LogUtils.d(encode)
                // The encoded string is sent as the requestData form parameter with all spaces
                // removed.
                OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getBillInfo.action")
                    .params("requestData",encode.replace(" ",""))
                    .execute(object : StringCallback() {
                        // The reply's responseData is decoded, and data.signUrl is passed to
                        // WebActivity as the "url" extra. No response code is checked, so a reply
                        // without data or signUrl throws and ends in the "异常" toast.
                        override fun onSuccess(response: Response<String>) {
                            try {
                                orderAdapter.mTipDialog.dismiss()
                            }catch (e:java.lang.Exception){
                                e.printStackTrace()
                            }
                            try {
                                val jsonObject = JSONObject(response.body().toString())
                                val requestData = jsonObject.getString("responseData")
                                var body = Des3Util.decode(requestData)
                                LogUtils.d(body)
                                val orderDetailSignBean = JSONObject(body)
                                val data1=orderDetailSignBean.getJSONObject("data")
                                val signUrl=data1.getString("signUrl")
                                orderAdapter.context.startActivity(Intent(orderAdapter.context,WebActivity::class.java).putExtra("url",signUrl))
                                return
                            }catch (e:java.lang.Exception){
                                e.printStackTrace()
                                ToastUtil.ToastCenter(orderAdapter.context,"异常")
                            }
                        }

                        // On a transport failure the loading dialog is dismissed and a timeout
                        // toast is shown, whatever the actual cause.
                        override fun onError(response: Response<String>?) {
                            try {

                                orderAdapter.mTipDialog.dismiss()
                            }catch (e:java.lang.Exception){
                                e.printStackTrace()
                            }
                            ToastUtil.ToastCenter(orderAdapter.context,"连接超时")

                        }

                    })
                // This return stops the signing flow from also opening the payment screen.
                return
            }
            // Payment is opened with type "1". Its carNum extra comes from the order row, not from
            // the plate just stored on orderAdapter.
            orderAdapter.context.startActivity(Intent(orderAdapter.context, PayMoneyActivity::class.java)
                .putExtra("goodsSourceNum", data.goodsSourceNum)
                .putExtra("consignorNum", data.consignorNum)
                .putExtra("carrierNum", data.carrierNum)
                .putExtra("goodsDeposit", data.goodsDeposit)
                .putExtra("type", "1")
                .putExtra("carNum",data.carNum))
        } catch (e: java.lang.Exception) {
            // Parse errors, index errors and NumberFormatException from any step above all end in
            // this one generic failure toast.
            e.printStackTrace()
            ToastUtil.ToastCenter(orderAdapter.context, "请求失败")
        }


    }

    /**
     * On a request failure the outer callback dismisses the loading dialog and always shows a
     * timeout toast, without inspecting the response.
     */
    override fun onError(response: Response<String>?) {
        try {
            orderAdapter.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(orderAdapter.context, "连接超时")

    }
}
