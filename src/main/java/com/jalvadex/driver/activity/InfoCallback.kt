/*
 * Qualification gate that TakeDetailActivity runs before an order is grabbed. onSuccess closes the
 * tip dialog, unwraps and decrypts the body, maps it to CardDriverBean and copies loadWeight and
 * carNum onto the activity. It then walks the carrier, vehicle-licence and driving-licence
 * statuses. At 4.5 or more it adds transport-certificate and qualification-certificate checks. It
 * ends by comparing the owner name and the vehicle's length and type with the order's request.
 * Each blocking dialog hands control to its TakeDetailGetInfoSuccessN listener and returns.
 * onError only closes the tip dialog and toasts.
 */
package com.jalvadex.driver.activity

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.bean.CardDriverBean
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

/**
 * This callback checks the driver's and vehicle's qualification records before grabbing an order
 * on TakeDetailActivity. It either shows the first blocking dialog or calls goTake.
 */
class InfoCallback(val detailActivity: TakeDetailActivity) : StringCallback() {
    // The dialog listeners reach the screen as activity.
    val activity: TakeDetailActivity get() = detailActivity

    /**
     * Each reply normally ends in exactly one of these: a silent return, a blocking dialog, a
     * toast, or a call to goTake.
     */
    override fun onSuccess(response: Response<String>?) {
        // The tip dialog is closed first. A failure to dismiss it must not block handling of the
        // response.
        try {
            detailActivity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // A null response fails here at !! before any JSON is read, and it ends in the same
            // outer catch as a malformed body.
            var responseData = response!!.body().toString()
            // The body is a JSON wrapper whose "responseData" field is the encrypted payload. It
            // is decrypted with Des3Util and then parsed again as JSON.
            responseData = JSONObject(responseData).getString("responseData")//解密数据
            val json = Des3Util.decode(responseData)
            // The decrypted payload is logged before its code is checked, so refused replies are
            // logged as well.
            Logger.json(json)
            val jsonObject = JSONObject(json)
            // A payload without a code field throws from getString and gets the 请求失败 toast instead
            // of the silent return.
            val code = jsonObject.getString("code")
            // Any business code other than "0000" returns silently, with no toast or dialog.
            if (code != "0000") {
                return
            } else {
                // The whole decrypted JSON is mapped to CardDriverBean; the status checks below
                // read only from this bean.
                val cardDriverBean = Gson().fromJson(json, CardDriverBean::class.java)
                // Fields absent from the JSON stay null in the bean. A null response or
                // pmsCarInfos is caught by this try. Nulls read later fall through to the outer
                // catch or to the per-field fallbacks below.
                try {
                    // An empty car list stops everything with the incomplete-qualification dialog.
                    // Every later get(0) on pmsCarInfos relies on this return.
                    if (cardDriverBean.response.pmsCarInfos.isEmpty()) {
                        // A fresh CommonDialog is built for each failing check. Its content is set
                        // and it is shown before the message listener is attached, which is the
                        // same order every branch below uses.
                        val commonDialog = CommonDialog(detailActivity.context)
                        commonDialog.setContent("您提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行抢单！")
                        commonDialog.show()
                        commonDialog.setMessageListener(TakeDetailGetInfoSuccess1(this, commonDialog))
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.ToastCenter(detailActivity.context, "请求失败")
                    // Returning after the toast keeps every later check from running against a
                    // bean whose car list could not be read.
                    return
                }
                try {
                    // If pmsCarDlInfo is null, reading vcltn throws. loadWeight then falls back to
                    // "" so the later empty check can stop the order.
                    detailActivity.loadWeight =
                        cardDriverBean.response.pmsCarInfos.get(0).pmsCarDlInfo.vcltn
                } catch (e: Exception) {
                    e.printStackTrace()
                    detailActivity.loadWeight = ""
                    println("未查询到总质量")
                }
                try {
                    // carNum is copied from the first car only. Like loadWeight, it is stored on
                    // the activity whatever the checks below decide.
                    detailActivity.carNum =
                        cardDriverBean.response.pmsCarInfos.get(0).carNum
                } catch (e: Exception) {
                    e.printStackTrace()
                    detailActivity.carNum = ""
                    println("未查询到车牌号")
                }
                // The checks run in a fixed order: carrier identity status, vehicle licence, then
                // driving licence. Only the first failure gets a dialog. An empty carrierStatus is
                // treated like reject and sys_lock.
                if (cardDriverBean.response.carrierStatus == "not_verify") {
                    val commonDialog = CommonDialog(detailActivity.context)
                    commonDialog.setContent("您的身份证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    commonDialog.show()
                    // Dialogs for a pending review drop the cancel button and get a listener
                    // without this callback. The "incomplete" dialogs pass this so their listener
                    // can reach the activity.
                    commonDialog.dissmissCancel()
                    commonDialog.setMessageListener(TakeDetailGetInfoSuccess2(commonDialog))
                } else if (cardDriverBean.response.carrierStatus == "reject"
                    || cardDriverBean.response.carrierStatus == "sys_lock"
                    || cardDriverBean.response.carrierStatus == ""
                ) {
                    val commonDialog = CommonDialog(detailActivity.context)
                    commonDialog.setContent("您提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行抢单！")
                    commonDialog.show()
                    commonDialog.setMessageListener(TakeDetailGetInfoSuccess3(this, commonDialog))
                } else if (cardDriverBean.response.pmsCarInfos.get(0).pmsCarDlInfo == null) {
                    val commonDialog = CommonDialog(detailActivity.context)
                    commonDialog.setContent("您提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行抢单！")
                    commonDialog.show()
                    commonDialog.setMessageListener(TakeDetailGetInfoSuccess4(this, commonDialog))
                } else if (cardDriverBean.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "not_verify") {
                    val commonDialog = CommonDialog(detailActivity.context)
                    commonDialog.setContent("您的行驶证状态为：“审核中”，请耐心等待后台审核！")
                    commonDialog.show()
                    commonDialog.dissmissCancel()
                    commonDialog.setMessageListener(TakeDetailGetInfoSuccess5(commonDialog))
                } else if (cardDriverBean.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "reject"
                    || cardDriverBean.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "sys_lock"
                    || cardDriverBean.response.pmsCarInfos.get(0).pmsCarDlInfo.status == ""
                ) {
                    val commonDialog = CommonDialog(detailActivity.context)
                    commonDialog.setContent("您提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行抢单！")
                    commonDialog.show()
                    commonDialog.setMessageListener(TakeDetailGetInfoSuccess6(this, commonDialog))
                } else if (cardDriverBean.response.pmsDriverInfo.get(0).drivingLicenceInfo == null) {
                    val commonDialog = CommonDialog(detailActivity.context)
                    commonDialog.setContent("您提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行抢单！")
                    commonDialog.show()
                    commonDialog.setMessageListener(TakeDetailGetInfoSuccess7(this, commonDialog))
                } else if (cardDriverBean.response.pmsDriverInfo.get(0).drivingLicenceInfo.status == "not_verify") {
                    val commonDialog = CommonDialog(detailActivity.context)
                    commonDialog.setContent("您的驾驶证状态为：“审核中”，请耐心等待后台审核！")
                    commonDialog.show()
                    commonDialog.dissmissCancel()
                    commonDialog.setMessageListener(TakeDetailGetInfoSuccess8(commonDialog))
                } else if (cardDriverBean.response.pmsDriverInfo.get(0).drivingLicenceInfo.status == "reject"
                    || cardDriverBean.response.pmsDriverInfo.get(0).drivingLicenceInfo.status == "sys_lock"
                ) {
                    val commonDialog = CommonDialog(detailActivity.context)
                    commonDialog.setContent("您提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行抢单！")
                    commonDialog.show()
                    commonDialog.setMessageListener(TakeDetailGetInfoSuccess9(this, commonDialog))
                } else {
                    if (detailActivity.loadWeight.isEmpty()) {
                        ToastUtil.ToastCenter(detailActivity.context, "未查询到车辆总质量")
                        return
                    }
                    // Heavier vehicles, 4.5 and above, must also have a transport certificate
                    // (pmsCarBcInfo) and a qualification certificate (drivingQcInfo) that are
                    // present and not pending, rejected or locked. A loadWeight that is not a
                    // number throws into the outer catch.
                    if (detailActivity.loadWeight.toDouble() >= 4.5) {
                        if (cardDriverBean.response.pmsCarInfos.isEmpty()) {
                            val commonDialog = CommonDialog(detailActivity.context)
                            commonDialog.setContent("未查询到车辆信息！")
                            commonDialog.show()
                            commonDialog.setMessageListener(TakeDetailGetInfoSuccess10(commonDialog))
                            return
                        }
                        if (cardDriverBean.response.pmsCarInfos.get(0).pmsCarBcInfo == null) {
                            val commonDialog = CommonDialog(detailActivity.context)
                            commonDialog.setContent("您提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行抢单！")
                            commonDialog.show()
                            commonDialog.setMessageListener(TakeDetailGetInfoSuccess11(this, commonDialog))
                            return
                        }
                        if (cardDriverBean.response.pmsCarInfos.get(0).pmsCarBcInfo.status == "not_verify") {
                            val commonDialog = CommonDialog(detailActivity.context)
                            commonDialog.setContent("您的运输证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                            commonDialog.show()
                            commonDialog.dissmissCancel()
                            commonDialog.setMessageListener(TakeDetailGetInfoSuccess12(commonDialog))
                            return
                        }
                        // Only sys_lock and reject stop the order here. An empty
                        // transport-certificate status is not listed, so "" passes, unlike at the
                        // carrier and vehicle-licence checks.
                        if (cardDriverBean.response.pmsCarInfos.get(0).pmsCarBcInfo.status == "sys_lock"
                            || cardDriverBean.response.pmsCarInfos.get(0).pmsCarBcInfo.status == "reject"
                        ) {
                            val commonDialog = CommonDialog(detailActivity.context)
                            commonDialog.setContent("您提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行抢单！")
                            commonDialog.show()
                            commonDialog.setMessageListener(TakeDetailGetInfoSuccess13(this, commonDialog))
                            return
                        }
                        // This is the one failure in the heavy path that gets a toast instead of a
                        // dialog.
                        if (cardDriverBean.response.pmsDriverInfo.isEmpty()) {
                            ToastUtil.ToastCenter(detailActivity.context, "未获取到司机信息")
                            return
                        }
                        if (cardDriverBean.response.pmsDriverInfo.get(0).drivingQcInfo
                            == null
                        ) {
                            val commonDialog = CommonDialog(detailActivity.context)
                            commonDialog.setContent("您提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行抢单！")
                            commonDialog.show()
                            commonDialog.setMessageListener(TakeDetailGetInfoSuccess14(this, commonDialog))
                            return
                        }
                        // Like the driving licence, the qualification certificate blocks only on
                        // not_verify, reject and sys_lock, so an empty status passes.
                        if (cardDriverBean.response.pmsDriverInfo.get(0).drivingQcInfo.status == "not_verify") {
                            val commonDialog = CommonDialog(detailActivity.context)
                            commonDialog.setContent("您的从业资格证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                            commonDialog.show()
                            commonDialog.dissmissCancel()
                            commonDialog.setMessageListener(TakeDetailGetInfoSuccess15(commonDialog))
                            return
                        }
                        if (cardDriverBean.response.pmsDriverInfo.get(0).drivingQcInfo.status == "reject"
                            || cardDriverBean.response.pmsDriverInfo.get(0).drivingQcInfo.status == "sys_lock"
                        ) {
                            val commonDialog = CommonDialog(detailActivity.context)
                            commonDialog.setContent("您提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行抢单！")
                            commonDialog.show()
                            commonDialog.setMessageListener(TakeDetailGetInfoSuccess16(this, commonDialog))
                            return
                        }
                    }
                    // Vehicles below 4.5 only go through the vehicle-licence and driving-licence
                    // checks here.
                    if (detailActivity.loadWeight.toDouble() < 4.5) {
                        if (cardDriverBean.response.pmsCarInfos.get(0).pmsCarDlInfo == null) {
                            val commonDialog = CommonDialog(detailActivity.context)
                            commonDialog.setContent("您名下无有效车辆，请添加车辆！")
                            commonDialog.show()
                            // This dialog alone says there is no valid vehicle rather than that
                            // the qualifications are incomplete. Its listener still gets this
                            // callback.
                            commonDialog.setMessageListener(TakeDetailGetInfoSuccess17(this, commonDialog))
                            return
                        } else if (cardDriverBean.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "not_verify") {
                            val commonDialog = CommonDialog(detailActivity.context)
                            commonDialog.setContent("您的行驶证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                            commonDialog.show()
                            commonDialog.dissmissCancel()
                            commonDialog.setMessageListener(TakeDetailGetInfoSuccess18(commonDialog))
                            return
                        } else if (cardDriverBean.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "reject"
                            || cardDriverBean.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "sys_lock"
                        ) {
                            val commonDialog = CommonDialog(detailActivity.context)
                            commonDialog.setContent("您提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行抢单！")
                            commonDialog.show()
                            commonDialog.setMessageListener(TakeDetailGetInfoSuccess19(this, commonDialog))
                            return
                        } else if (cardDriverBean.response.pmsDriverInfo.get(0).drivingLicenceInfo == null) {
                            val commonDialog = CommonDialog(detailActivity.context)
                            commonDialog.setContent("您提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行抢单！")
                            commonDialog.show()
                            commonDialog.setMessageListener(TakeDetailGetInfoSuccess20(this, commonDialog))
                            return
                        } else if (cardDriverBean.response.pmsDriverInfo.get(0).drivingLicenceInfo.status == "not_verify") {
                            val commonDialog = CommonDialog(detailActivity.context)
                            commonDialog.setContent("您的驾驶证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                            commonDialog.show()
                            commonDialog.dissmissCancel()
                            commonDialog.dissmissCancel()
                            commonDialog.setMessageListener(TakeDetailGetInfoSuccess21(commonDialog))
                            return
                        } else if (cardDriverBean.response.pmsDriverInfo.get(0).drivingLicenceInfo.status == "reject"
                            || cardDriverBean.response.pmsDriverInfo.get(0).drivingLicenceInfo.status == "sys_lock"
                        ) {
                            val commonDialog = CommonDialog(detailActivity.context)
                            commonDialog.setContent("您提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行抢单！")
                            commonDialog.show()
                            commonDialog.setMessageListener(TakeDetailGetInfoSuccess22(this, commonDialog))
                            return
                        }
                    }
                    // This runs only after the chain above let the order through, so
                    // pmsCarInfos[0] and its pmsCarDlInfo are non-null here. An owner name on the
                    // vehicle licence that differs from the driver's name requires the owner
                    // declaration.
                    if (cardDriverBean.response.pmsDriverInfo.get(0).driverName != cardDriverBean.response.pmsCarInfos.get(
                            0
                        ).pmsCarDlInfo.carmpnm
                    ) {
                        // Once takeSign is set, the declaration prompt is not shown again and the
                        // order continues to the vehicle-type check.
                        if (!detailActivity.takeSign) {
                            // Reached when driverName and carmpnm differ under Kotlin equals. A
                            // spacing difference or a null on only one side counts as different,
                            // and null on both sides counts as equal.
                            val commonDialog = CommonDialog(detailActivity.context)
                            commonDialog.setContent("系统检测到车辆行驶证上的所有人信息非注册司机本人信息，请签署《车辆所有权人声明》协议，否则不能进行签约！")
                            commonDialog.show()
                            commonDialog.setYes("立即签约")
                            // TakeDetailGetInfoSuccess23 also receives cardDriverBean. Only it and
                            // TakeDetailGetInfoSuccess24 get the parsed record.
                            commonDialog.setMessageListener(
                                TakeDetailGetInfoSuccess23(
                                    this,
                                    commonDialog,
                                    cardDriverBean
                                )
                            )
                            return
                        }
                    }
                    // When either side has no length data, the size and type comparison is skipped
                    // and the order goes straight to goTake.
                    if (detailActivity.requestLength.isNotEmpty() && cardDriverBean.response.pmsCarInfos.get(
                            0
                        ).carLength.isNotEmpty()
                    ) {
                        // c becomes true when any single required length is longer than the car.
                        // Blank entries are skipped. A non-numeric entry or carLength throws and
                        // ends in the outer "请求失败" toast.
                        var c = false
                        // Example: with requestLength 4.2, blank and 9.6 and a carLength of 6.8,
                        // only 9.6 exceeds the car, so c is set. Requirements of 4.2 and 6.8 alone
                        // would leave c false, because an equal length fits.
                        for (rl in detailActivity.requestLength) {
                            println("要求车长：${rl}")
                            if (rl.isNotEmpty()) {
                                if (rl.toDouble() > cardDriverBean.response.pmsCarInfos.get(
                                        0
                                    ).carLength.toDouble()
                                ) {
                                    // The loop does not stop at the first match, so every
                                    // requirement is still printed.
                                    c = true
                                }
                            }
                        }
                        // A different carAppearance alone is enough to show the warning, even when
                        // every length fits.
                        if (c || detailActivity.requestCar != cardDriverBean.response.pmsCarInfos.get(
                                0
                            ).carAppearance
                        ) {
                            // Reached when c is set or when requestCar differs from carAppearance
                            // as an exact string, so the same type spelled differently also
                            // triggers the warning.
                            val commonDialog = CommonDialog(detailActivity.context)
                            commonDialog.setTitle("提示")
                            commonDialog.setContent("1")
                            val spanString = SpannableStringBuilder("您的车型不符合托运人要求，请慎重抢单。"
                                    + "\n要求车型：${detailActivity.requestCar} ${detailActivity.requestLengthString}米（车长）"
                                    + "\n我的车型：${cardDriverBean.response.pmsCarInfos.get(0).carAppearance} ${cardDriverBean.response.pmsCarInfos.get(
                                0
                            ).carLength}米")
                            val foreground = ForegroundColorSpan(ContextCompat.getColor(detailActivity.context,R.color.color_ff))
                            // The offsets depend on the literal prefix. The first sentence plus
                            // its full stop is 19 chars, "\n" is 1 and "要求车型：" is 5, so the red
                            // span starts at 25. It covers requestCar, one space,
                            // requestLengthString and "米", hence +2. With a 2-char requestCar and
                            // "9.6" the span is 25..32. Any change to the leading text shifts the
                            // span.
                            spanString.setSpan(
                                foreground,
                                25,
                                25 + detailActivity.requestCar.length + detailActivity.requestLengthString.length + 2,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            commonDialog.setSpanContent(spanString)
                            // The confirm button reads 确认抢单. What it does, including any later
                            // goTake, is decided by TakeDetailGetInfoSuccess24.
                            commonDialog.setYes("确认抢单")
                            // The dialog cannot be dismissed by back or outside touch, so the
                            // driver must answer the warning explicitly.
                            commonDialog.setCancelable(false)
                            commonDialog.show()
                            commonDialog.setMessageListener(
                                TakeDetailGetInfoSuccess24(
                                    this,
                                    commonDialog,
                                    cardDriverBean
                                )
                            )
                            // Returning here leaves the next step to the dialog's listener. The
                            // direct goTake below runs only when nothing mismatched.
                            return
                        }
                        // Both paths that pass every check end in goTake("判断").
                        detailActivity.goTake("判断")
                        return
                    } else {
                        // carAppearance is not compared on this path either, because the
                        // appearance check sits inside the length block.
                        detailActivity.goTake("判断")
                    }
                }
            }
        } catch (e: Exception) {
            // Decrypt or parse errors, non-numeric weights or lengths, and empty-list lookups all
            // end here with the same "请求失败" toast.
            e.printStackTrace()
            ToastUtil.ToastCenter(detailActivity.context, "请求失败")
        }
    }

    /**
     * Every request error is reported to the user as "连接超时", whatever its cause.
     */
    override fun onError(response: Response<String>?) {
        try {
            // As in onSuccess, a dismiss failure is only logged, so the toast below still appears.
            detailActivity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(detailActivity.context, "连接超时")

    }


}
