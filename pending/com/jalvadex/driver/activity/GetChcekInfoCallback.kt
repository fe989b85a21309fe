/*
 * Handles the reply to a driver-qualification request for OpenOrderDetailActivity: it closes the
 * activity's tip dialog, unwraps the response body through Des3Util.decode, maps it to
 * CardDriverBean and runs a fixed sequence of checks. The first check that fails shows one
 * CommonDialog, or a centred toast, and returns, so the user sees at most one prompt per reply.
 * Which licences are checked after the identity and vehicle checks depends on the first car's
 * vcltn value compared with 4.5. Any exception in that path, such as malformed JSON or an empty
 * list, ends with a generic failure toast.
 */
package com.jalvadex.driver.activity

import android.content.Context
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
 * Keeps the activity so it can close activity.mTipDialog and build dialogs and toasts on
 * activity.context; each failure dialog gets its own GetChcekInfoListener instance, and those for
 * rejected or missing items also receive the activity.
 */
class GetChcekInfoCallback(val activity: OpenOrderDetailActivity) : StringCallback() {
    /**
     * Checks run in a set order: response code, car list, identity status, vehicle licence, driver
     * licence, then the weight-dependent checks. Reordering them changes which message a user with
     * several problems sees first.
     */
    override fun onSuccess(response: Response<String>?) {
        // Closing the tip dialog has its own try so that a failure there cannot keep the reply
        // from being parsed.
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The outer body is a JSON object whose responseData string must be decoded before the
            // real payload can be read; a missing key throws and falls into the outer catch.
            val original = response!!.body().toString()
            val jsonOriginal = JSONObject(original)
            val encode = jsonOriginal.getString("responseData")
            // The decoded text is parsed twice, first as a JSONObject only to read code, then by
            // Gson into CardDriverBean.
            val decode = Des3Util.decode(encode)
            Logger.json(decode)

            val jsonOriginal1 = JSONObject(decode)

            val code = jsonOriginal1.getString("code")
            // Any code other than 0000 returns silently, with no dialog or toast.
            if (code != "0000") return

            val fromJson = Gson().fromJson(decode, CardDriverBean::class.java)

            // An empty car list must be rejected here because every later check indexes
            // pmsCarInfos at 0.
            if (fromJson.response.pmsCarInfos.isEmpty()) {
                val AuditFailureDialog = CommonDialog(activity.context)
                AuditFailureDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行！")
                AuditFailureDialog.show()
                AuditFailureDialog.setMessageListener(GetChcekInfoListener1(activity, AuditFailureDialog))
                return
            }
            //车辆总质量
            var vcltn = ""
            // If the first car has no pmsCarDlInfo, the read throws, the exception is printed and
            // vcltn stays empty; the null check further down then stops the flow before vcltn is
            // used.
            try {
                vcltn = fromJson.response.pmsCarInfos.get(0).pmsCarDlInfo.vcltn
            } catch (e: Exception) {
                e.printStackTrace()
                System.out.println("未查询到总质量")
            }
            try {
                val carNum = fromJson.response.pmsCarInfos.get(0).carNum
            } catch (e: Exception) {
                e.printStackTrace()
                System.out.println("未查询到车牌号")
            }
            // Dialogs for a not_verify status call dissmissCancel, and their listeners get only
            // the dialog, not the activity; dialogs for rejected or missing items do neither.
            if (fromJson.response.carrierStatus == "not_verify") { //身份证为待审核
                val AuditFailureDialog = CommonDialog(activity.context)
                AuditFailureDialog.setContent("您的身份证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                AuditFailureDialog.show()
                AuditFailureDialog.dissmissCancel()
                AuditFailureDialog.setMessageListener(GetChcekInfoListener2(AuditFailureDialog))
                return
            }
            // An empty carrierStatus is treated the same as reject or sys_lock.
            if (fromJson.response.carrierStatus == "reject" ||
                    fromJson.response.carrierStatus == "sys_lock" ||
                    fromJson.response.carrierStatus == "") {
                val AuditFailureDialog = CommonDialog(activity.context)
                AuditFailureDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行！")
                AuditFailureDialog.show()
                AuditFailureDialog.setMessageListener(GetChcekInfoListener3(activity, AuditFailureDialog))
                return
            }

            // This vehicle-licence check runs for every weight and comes before the weight test;
            // an empty status counts as incomplete, like reject.
            if (fromJson.response.pmsCarInfos.get(0).pmsCarDlInfo == null) {
                val AuditFailureDialog = CommonDialog(activity.context)
                AuditFailureDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行！")
                AuditFailureDialog.show()
                AuditFailureDialog.setMessageListener(GetChcekInfoListener4(activity, AuditFailureDialog))
                return
            } else if (fromJson.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "not_verify"//行驶证
            ) {
                val AuditFailureDialog = CommonDialog(activity.context)
                AuditFailureDialog.setContent("您的行驶证状态为：“审核中”，请耐心等待！")
                AuditFailureDialog.show()
                AuditFailureDialog.dissmissCancel()
                AuditFailureDialog.setMessageListener(GetChcekInfoListener5(AuditFailureDialog))
                return
            } else if (fromJson.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "reject" ||
                    fromJson.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "sys_lock" ||
                    fromJson.response.pmsCarInfos.get(0).pmsCarDlInfo.status == ""
            ) {
                val AuditFailureDialog = CommonDialog(activity.context)
                AuditFailureDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行！")
                AuditFailureDialog.show()
                AuditFailureDialog.setMessageListener(GetChcekInfoListener6(activity, AuditFailureDialog))
                return
            }
            // pmsDriverInfo is indexed without a size check, so an empty driver list throws here
            // and ends in the outer catch's failure toast, not in a dialog.
            if (fromJson.response.pmsDriverInfo.get(0)
                            .drivingLicenceInfo == null) {//驾驶证
                val AuditFailureDialog = CommonDialog(activity.context)
                AuditFailureDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行！")
                AuditFailureDialog.show()
                AuditFailureDialog.setMessageListener(GetChcekInfoListener7(activity, AuditFailureDialog))
                return
            } else if (fromJson.response.pmsDriverInfo.get(0).drivingLicenceInfo.status == "not_verify") {
                val AuditFailureDialog = CommonDialog(activity.context)
                AuditFailureDialog.setContent("您的驾驶证状态为：“审核中”，请耐心等待！")
                AuditFailureDialog.show()
                AuditFailureDialog.dissmissCancel()
                AuditFailureDialog.setMessageListener(GetChcekInfoListener8(AuditFailureDialog))
                return
            } else if (fromJson.response.pmsDriverInfo.get(0).drivingLicenceInfo.status == "reject" ||
                    fromJson.response.pmsDriverInfo.get(0).drivingLicenceInfo.status == "sys_lock") {
                val AuditFailureDialog = CommonDialog(activity.context)
                AuditFailureDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                AuditFailureDialog.show()
                AuditFailureDialog.setMessageListener(GetChcekInfoListener9(activity, AuditFailureDialog))
                return
            }
            //总质量≧4.5t时校验道路运输证和从业资格证，＜4.5t时校验行驶证和驾驶证
            if (vcltn!!.isEmpty()) {
                ToastUtil.ToastCenter(activity.context, "未查询到车辆总质量")
                return
            }
            if (vcltn.toDouble() >= 4.5) {//大于等于4.5t
                val pmsCarInfos = fromJson.response.pmsCarInfos
                if (pmsCarInfos.isEmpty()) {
                    val AuditFailureDialog = CommonDialog(activity.context)
                    AuditFailureDialog.setContent("未查询到车辆信息！")
                    AuditFailureDialog.show()
                    AuditFailureDialog.setMessageListener(GetChcekInfoListener10(AuditFailureDialog))
                    return
                }
                // Only the first car is examined; pmsCarBcInfo null, not_verify, sys_lock and
                // reject each stop with their own dialog, and any other status falls through to
                // the driver checks.
                val pmsCarBcInfo = pmsCarInfos[0].pmsCarBcInfo
                println("pmsCarBcInfo" + pmsCarBcInfo)
                if (pmsCarBcInfo == null) {
                    val AuditFailureDialog = CommonDialog(activity.context)
                    AuditFailureDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    AuditFailureDialog.show()
                    AuditFailureDialog.setMessageListener(GetChcekInfoListener11(activity, AuditFailureDialog))
                    return
                } else if (pmsCarBcInfo.status == "not_verify") {
                    val AuditFailureDialog = CommonDialog(activity.context)
                    AuditFailureDialog.setContent("您的运输证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    AuditFailureDialog.show()
                    AuditFailureDialog.dissmissCancel()
                    AuditFailureDialog.setMessageListener(GetChcekInfoListener12(AuditFailureDialog))
                    return
                } else if (pmsCarBcInfo.status == "sys_lock" || pmsCarBcInfo.status == "reject") {
                    val AuditFailureDialog = CommonDialog(activity.context)
                    AuditFailureDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    AuditFailureDialog.show()
                    AuditFailureDialog.setMessageListener(GetChcekInfoListener13(activity, AuditFailureDialog))
                    return
                }
                // This is the one place where an empty driver list gives a specific toast; the
                // earlier pmsDriverInfo access would already have thrown for an empty list.
                if (fromJson.response.pmsDriverInfo.isEmpty()) {
                    ToastUtil.ToastCenter(activity.context, "未获取到司机信息")
                    return
                }
                // The status of drivingQcInfo is checked only for vcltn at or above 4.5, after the
                // transport check has passed.
                if (fromJson.response.pmsDriverInfo[0].drivingQcInfo == null) {
                    val AuditFailureDialog = CommonDialog(activity.context)
                    AuditFailureDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    AuditFailureDialog.show()
                    AuditFailureDialog.setMessageListener(GetChcekInfoListener14(activity, AuditFailureDialog))
                    return
                } else if (fromJson.response.pmsDriverInfo[0].drivingQcInfo.status == "not_verify") {
                    val AuditFailureDialog = CommonDialog(activity.context)
                    AuditFailureDialog.setContent("您的从业资格证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    AuditFailureDialog.show()
                    AuditFailureDialog.dissmissCancel()
                    AuditFailureDialog.setMessageListener(GetChcekInfoListener15(AuditFailureDialog))
                    return
                } else if (fromJson.response.pmsDriverInfo[0].drivingQcInfo.status == "reject" || fromJson.response.pmsDriverInfo[0].drivingQcInfo.status == "sys_lock") {
                    val AuditFailureDialog = CommonDialog(activity.context)
                    AuditFailureDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    AuditFailureDialog.show()
                    AuditFailureDialog.setMessageListener(GetChcekInfoListener16(activity, AuditFailureDialog))
                    return
                }
            }
            // This is a separate if, not an else, but the two ranges do not overlap, so a parsed
            // value enters exactly one branch. Example: 4.49 comes here, 4.5 does not.
            if (vcltn.toDouble() < 4.5) {//小于4.5t
                // These repeat the vehicle-licence checks made before the weight test; with the
                // same data they can only match on statuses the first pass let through, and here
                // an empty status is not caught.
                if (fromJson.response.pmsCarInfos.get(0).pmsCarDlInfo == null) {
                    var AuditFailureDialog = CommonDialog(activity.context)
                    AuditFailureDialog.setContent("您名下无有效车辆，请添加车辆！")
                    AuditFailureDialog.show()
                    AuditFailureDialog.setMessageListener(GetChcekInfoListener17(activity, AuditFailureDialog))
                    return
                } else if (fromJson.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "not_verify") {
                    var AuditFailureDialog = CommonDialog(activity.context)
                    AuditFailureDialog.setContent("您的行驶证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    AuditFailureDialog.show()
                    AuditFailureDialog.dissmissCancel()
                    AuditFailureDialog.setMessageListener(GetChcekInfoListener18(AuditFailureDialog))
                    return

                } else if (fromJson.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "reject" || fromJson.response.pmsCarInfos.get(0).pmsCarDlInfo.status == "sys_lock") {
                    var AuditFailureDialog = CommonDialog(activity.context)
                    AuditFailureDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    AuditFailureDialog.show()
                    AuditFailureDialog.setMessageListener(GetChcekInfoListener19(activity, AuditFailureDialog))
                    return
                }
                // The driver-licence checks are repeated for the lighter branch with the message
                // that ends in signing; pmsDriverInfo is again indexed at 0 without a size check.
                if (fromJson.response.pmsDriverInfo.get(0).drivingLicenceInfo == null) {//驾驶证
                    val AuditFailureDialog = CommonDialog(activity.context)
                    AuditFailureDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    AuditFailureDialog.show()
                    AuditFailureDialog.setMessageListener(GetChcekInfoListener20(activity, AuditFailureDialog))
                    return
                } else if (fromJson.response.pmsDriverInfo.get(0).drivingLicenceInfo.status == "not_verify") {
                    val AuditFailureDialog = CommonDialog(activity.context)
                    AuditFailureDialog.setContent("您的驾驶证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    AuditFailureDialog.show()
                    AuditFailureDialog.dissmissCancel()
                    AuditFailureDialog.dissmissCancel()
                    AuditFailureDialog.setMessageListener(GetChcekInfoListener21(AuditFailureDialog))
                    return
                } else if (fromJson.response.pmsDriverInfo.get(0).drivingLicenceInfo.status == "reject" || fromJson.response.pmsDriverInfo.get(0).drivingLicenceInfo.status == "sys_lock") {
                    var AuditFailureDialog = CommonDialog(activity.context)
                    AuditFailureDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    AuditFailureDialog.show()
                    AuditFailureDialog.setMessageListener(GetChcekInfoListener22(activity, AuditFailureDialog))
                    return

                }
            }

            // Reaching this line means that every check for the weight branch has passed; the
            // method only prints to the console and takes no other action.
            println("信息通过================")
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
        }
    }

    /**
     * A transport-level error also closes the tip dialog first, guarded for the same reason as in
     * onSuccess.
     */
    override fun onError(response: Response<String>?) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Every error is reported with the same timeout message, whatever its cause.
        ToastUtil.ToastCenter(activity.context, "连接超时")
    }
}
