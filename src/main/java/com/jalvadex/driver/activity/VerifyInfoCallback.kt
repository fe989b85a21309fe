/*
 * Handles the reply to the driver-qualification request made from OpenOrderDetailActivity and
 * decides whether the driver may go on to sign the order. onSuccess reads the body's
 * "responseData" field and passes it through Des3Util.decode. When the code is "0000" it parses
 * the result as CardDriverBean, stores the gross weight and plate number on the activity, then
 * checks the statuses of carrier, vehicle licence and driver licence, and, depending on weight,
 * transport permit and qualification certificate. The first failing check shows a CommonDialog and
 * returns. If all pass, either the ownership-declaration dialog or the final confirmation dialog
 * appears, and its yes button hands off to VerifyInfoDialogListener23 or
 * VerifyInfoDialogListener24.
 */
package com.jalvadex.driver.activity

import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.bean.CardDriverBean
import com.jalvadex.driver.bean.OpenOrderDetailBean
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.activity.YesNoMessageListener as MessageListener
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

/**
 * responseBean supplies the order's clsyqsign flag for the ownership check and the numbers that
 * VerifyInfoDialogListener24 forwards. The activity's loadWeight and carNum are written as side
 * effects of onSuccess.
 */
class VerifyInfoCallback(val activity: OpenOrderDetailActivity, val responseBean: OpenOrderDetailBean.ResponseBean) :StringCallback() {
    val outer: OpenOrderDetailActivity get() = activity

    /**
     * Any exception in parsing or checking lands in the outer catch and shows a "request failed"
     * toast. This covers a null response, a missing JSON key, a decode failure and a non-numeric
     * weight. A code other than "0000" ends with no dialog and no toast.
     */
    override fun onSuccess(response: Response<String>?) {
        // The waiting dialog is closed in its own try so that a failure while closing it does not
        // stop the reply from being handled.
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {

            // The body is an envelope object whose "responseData" string carries the payload. The
            // decoded text is logged, then read twice: once as a JSONObject to get the code, once
            // by Gson into CardDriverBean.
            val s = response!!.body().toString()
            val jsonObject = JSONObject(s)
            val responseData = jsonObject.getString("responseData")
            val decode = Des3Util.decode(responseData)
            Logger.json(decode)
            val jsonObject1 = JSONObject(decode)
            val code = jsonObject1.getString("code")
            // Only the exact string "0000" proceeds. getString turns a numeric code into its text,
            // so a number 0 would read as "0" and be dropped.
            if (code == "0000") {
                val fromJson = Gson().fromJson(decode, CardDriverBean::class.java)

                // The empty vehicle list is checked first because every later check indexes
                // pmsCarInfos[0]. All three buttons of this dialog only dismiss it.
                if (fromJson.response.pmsCarInfos.isEmpty()) {
                    val commonDialog = CommonDialog(activity.context)
                    commonDialog.setContent("您的提交的运输资质不完善`，请进入“个人中心”完善相关资质后再进行签约！")
                    commonDialog.show()
                    commonDialog.setMessageListener(object : MessageListener() {
                        override fun yesOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun noOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun middleOnClick() {
                            super.middleOnClick()
                            commonDialog.dismiss()
                        }
                    })
                    return
                }

                // loadWeight and carNum are set before the status checks, so they hold this
                // reply's values even when a later check stops the flow. A failed read, such as
                // vcltn on a null pmsCarDlInfo, falls back to an empty string instead of aborting
                // the reply.
                try {
                    activity.loadWeight = fromJson.response.pmsCarInfos[0].pmsCarDlInfo.vcltn
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.loadWeight = ""
                }

                // Same fallback for the plate number, which the final confirmation dialog shows
                // after "车辆：". An empty plate does not stop the flow.
                try {
                    activity.carNum = fromJson.response.pmsCarInfos[0].carNum
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.carNum = ""
                }

                // Checks run in a fixed order: carrier, vehicle licence, driver licence, then the
                // weight-specific documents. Each returns at the first problem, so one reply shows
                // at most one dialog. A "not_verify" status gives an under-review message and also
                // calls dissmissCancel, while other blocking statuses give the generic
                // incomplete-qualification message.
                if (fromJson.response.carrierStatus=="not_verify"){

                    val commonDialog = CommonDialog(activity.context)
                    commonDialog.setContent("您的身份证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    commonDialog.show()
                    commonDialog.dissmissCancel()
                    commonDialog.setMessageListener(object : MessageListener() {
                        override fun yesOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun noOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun middleOnClick() {
                            super.middleOnClick()
                            commonDialog.dismiss()
                        }
                    })
                    return
                }
                // An empty carrierStatus counts as incomplete, like "reject" and "sys_lock". Any
                // other value, null included, moves on to the vehicle-licence checks.
                if (fromJson.response.carrierStatus=="reject"
                    ||fromJson.response.carrierStatus=="sys_lock"
                    ||fromJson.response.carrierStatus==""){
                    val commonDialog = CommonDialog(activity.context)
                    commonDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    commonDialog.show()
                    commonDialog.setMessageListener(object : MessageListener() {
                        override fun yesOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun noOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun middleOnClick() {
                            super.middleOnClick()
                            commonDialog.dismiss()
                        }
                    })
                    return
                }

                // pmsCarInfos was found non-empty above, so index 0 cannot go out of range here. A
                // missing vehicle-licence record gets the generic incomplete-qualification
                // message.
                if (fromJson.response.pmsCarInfos[0].pmsCarDlInfo ==null){
                    val commonDialog = CommonDialog(activity.context)
                    commonDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    commonDialog.show()
                    commonDialog.setMessageListener(object : MessageListener() {
                        override fun yesOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun noOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun middleOnClick() {
                            super.middleOnClick()
                            commonDialog.dismiss()
                        }
                    })
                    return
                }

                // Vehicle licence still under review blocks with its own message, in the same
                // pattern as the carrier check.
                if (fromJson.response.pmsCarInfos[0].pmsCarDlInfo.status=="not_verify"){
                    val commonDialog = CommonDialog(activity.context)
                    commonDialog.setContent("您的行驶证状态为：“审核中”，请耐心等待后台审核！")
                    commonDialog.show()
                    commonDialog.dissmissCancel()
                    commonDialog.setMessageListener(object : MessageListener() {
                        override fun yesOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun noOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun middleOnClick() {
                            super.middleOnClick()
                            commonDialog.dismiss()
                        }
                    })
                    return
                }
                // For the vehicle licence, an empty status is treated like "reject" and
                // "sys_lock", as for the carrier.
                if (fromJson.response.pmsCarInfos[0].pmsCarDlInfo.status=="reject"
                    ||fromJson.response.pmsCarInfos[0].pmsCarDlInfo.status=="sys_lock"
                    ||fromJson.response.pmsCarInfos[0].pmsCarDlInfo.status==""){
                    val commonDialog = CommonDialog(activity.context)
                    commonDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    commonDialog.show()
                    commonDialog.setMessageListener(object : MessageListener() {
                        override fun yesOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun noOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun middleOnClick() {
                            super.middleOnClick()
                            commonDialog.dismiss()
                        }
                    })
                    return
                }
                // pmsDriverInfo is indexed here without an emptiness check. An empty list throws,
                // and the outer catch turns that into the "request failed" toast.
                if (fromJson.response.pmsDriverInfo[0].drivingLicenceInfo ==null){
                    val commonDialog = CommonDialog(activity.context)
                    commonDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    commonDialog.show()
                    commonDialog.setMessageListener(object : MessageListener() {
                        override fun yesOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun noOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun middleOnClick() {
                            super.middleOnClick()
                            commonDialog.dismiss()
                        }
                    })
                    return
                }
                // Driver licence under review blocks with its own message and also calls
                // dissmissCancel.
                if (fromJson.response.pmsDriverInfo[0].drivingLicenceInfo.status=="not_verify"){
                    val commonDialog = CommonDialog(activity.context)
                    commonDialog.setContent("您的驾驶证状态为：“审核中”，请耐心等待后台审核！")
                    commonDialog.show()
                    commonDialog.dissmissCancel()
                    commonDialog.setMessageListener(object : MessageListener() {
                        override fun yesOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun noOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun middleOnClick() {
                            super.middleOnClick()
                            commonDialog.dismiss()
                        }
                    })
                    return
                }
                // Only "reject" and "sys_lock" block the driver licence. Unlike the carrier and
                // vehicle-licence checks, an empty status lets the flow continue.
                if (fromJson.response.pmsDriverInfo[0].drivingLicenceInfo.status=="reject"
                    ||fromJson.response.pmsDriverInfo[0].drivingLicenceInfo.status=="sys_lock"){
                    val commonDialog = CommonDialog(activity.context)
                    commonDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    commonDialog.show()
                    commonDialog.setMessageListener(object : MessageListener() {
                        override fun yesOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun noOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun middleOnClick() {
                            super.middleOnClick()
                            commonDialog.dismiss()
                        }
                    })
                    return
                }

                try {
                    if (activity.loadWeight.isEmpty()) {
                        ToastUtil.ToastCenter(activity.context, "未查询到车辆总质量")
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // 载质量大于等于4.5时还需要校验运输证和从业资格证，否则只校验行驶证和驾驶证

                if (activity.loadWeight.toDouble() >= 4.5) {
                    // This branch runs when the weight parses to 4.5 or more, e.g. "4.5" or "10".
                    // The first vehicle's transport permit and the first driver's qualification
                    // certificate must both exist and be neither under review, rejected nor
                    // locked.
                    if (fromJson.response.pmsCarInfos.isEmpty()) {
                        val commonDialog = CommonDialog(activity.context)
                        commonDialog.setContent("未查询到车辆信息！")
                        commonDialog.show()
                        commonDialog.setMessageListener(object : MessageListener() {
                            override fun yesOnClick() {
                                commonDialog.dismiss()
                            }

                            // In this dialog the no button leaves the dialog open; only yes and
                            // the middle button close it.
                            override fun noOnClick() {
                            }

                            override fun middleOnClick() {
                                super.middleOnClick()
                                commonDialog.dismiss()
                            }
                        })
                        return
                    }
                    // A missing transport-permit record on the first vehicle is reported as
                    // incomplete qualification.
                    if (fromJson.response.pmsCarInfos[0].pmsCarBcInfo ==null){
                        val commonDialog = CommonDialog(activity.context)
                        commonDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                        commonDialog.show()
                        commonDialog.setMessageListener(object : MessageListener() {
                            override fun yesOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun noOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun middleOnClick() {
                                super.middleOnClick()
                                commonDialog.dismiss()
                            }
                        })
                        return
                    }
                    // Transport permit under review blocks with its own message and the
                    // dissmissCancel call used on every under-review dialog.
                    if (fromJson.response.pmsCarInfos[0].pmsCarBcInfo.status=="not_verify"){
                        val commonDialog = CommonDialog(activity.context)
                        commonDialog.setContent("您的运输证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                        commonDialog.show()
                        commonDialog.dissmissCancel()
                        commonDialog.setMessageListener(object : MessageListener() {
                            override fun yesOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun noOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun middleOnClick() {
                                super.middleOnClick()
                                commonDialog.dismiss()
                            }
                        })
                        return
                    }

                    // Only "sys_lock" and "reject" block the transport permit; an empty status
                    // passes.
                    if (fromJson.response.pmsCarInfos[0].pmsCarBcInfo.status=="sys_lock"
                        ||fromJson.response.pmsCarInfos[0].pmsCarBcInfo.status=="reject"){
                        val commonDialog = CommonDialog(activity.context)
                        commonDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                        commonDialog.show()
                        commonDialog.setMessageListener(object : MessageListener() {
                            override fun yesOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun noOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun middleOnClick() {
                                super.middleOnClick()
                                commonDialog.dismiss()
                            }
                        })
                        return
                    }

                    // The driver list is checked for emptiness before the
                    // qualification-certificate checks index it. An empty list shows a toast, not
                    // a dialog.
                    if (fromJson.response.pmsDriverInfo.isEmpty()) {
                        ToastUtil.ToastCenter(activity.context, "未获取到司机信息");
                        return
                    }
                    // A missing qualification-certificate record on the first driver is reported
                    // as incomplete qualification.
                    if (fromJson.response.pmsDriverInfo[0].drivingQcInfo ==null){
                        val commonDialog = CommonDialog(activity.context)
                        commonDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                        commonDialog.show()
                        commonDialog.setMessageListener(object : MessageListener() {
                            override fun yesOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun noOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun middleOnClick() {
                                super.middleOnClick()
                                commonDialog.dismiss()
                            }
                        })
                        return
                    }
                    // Qualification certificate under review blocks with its own message.
                    if (fromJson.response.pmsDriverInfo[0].drivingQcInfo.status=="not_verify"){
                        val commonDialog = CommonDialog(activity.context)
                        commonDialog.setContent("您的从业资格证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                        commonDialog.show()
                        commonDialog.dissmissCancel()
                        commonDialog.setMessageListener(object : MessageListener() {
                            override fun yesOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun noOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun middleOnClick() {
                                super.middleOnClick()
                                commonDialog.dismiss()
                            }
                        })
                        return
                    }

                    // As with the transport permit, an empty certificate status does not block;
                    // only "reject" and "sys_lock" do.
                    if (fromJson.response.pmsDriverInfo[0].drivingQcInfo.status=="reject"
                        ||fromJson.response.pmsDriverInfo[0].drivingQcInfo.status=="sys_lock"){
                        val commonDialog = CommonDialog(activity.context)
                        commonDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                        commonDialog.show()
                        commonDialog.setMessageListener(object : MessageListener() {
                            override fun yesOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun noOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun middleOnClick() {
                                super.middleOnClick()
                                commonDialog.dismiss()
                            }
                        })
                        return
                    }
                }
                // This branch runs when the weight is below 4.5, e.g. "3.2". It repeats the
                // vehicle-licence and driver-licence checks with its own wording. Exactly 4.5
                // takes only the branch above, since the two conditions are exclusive.
                if (activity.loadWeight.toDouble() < 4.5) {
                    // Here a missing vehicle-licence record is described to the user as having no
                    // valid vehicle, not as incomplete qualification.
                    if (fromJson.response.pmsCarInfos[0].pmsCarDlInfo ==null){
                        val commonDialog = CommonDialog(activity.context)
                        commonDialog.setContent("您名下无有效车辆，请添加车辆！")
                        commonDialog.show()
                        commonDialog.setMessageListener(object : MessageListener() {
                            override fun yesOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun noOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun middleOnClick() {
                                super.middleOnClick()
                                commonDialog.dismiss()
                            }
                        })
                        return
                    }
                    // Vehicle licence under review blocks with the under-review message that
                    // includes the "cannot take orders" clause.
                    if (fromJson.response.pmsCarInfos[0].pmsCarDlInfo.status=="not_verify"){
                        val commonDialog = CommonDialog(activity.context)
                        commonDialog.setContent("您的行驶证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                        commonDialog.show()
                        commonDialog.dissmissCancel()
                        commonDialog.setMessageListener(object : MessageListener() {
                            override fun yesOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun noOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun middleOnClick() {
                                super.middleOnClick()
                                commonDialog.dismiss()
                            }
                        })
                        return
                    }
                    // In this branch only "reject" and "sys_lock" block the vehicle licence; an
                    // empty status is not listed.
                    if (fromJson.response.pmsCarInfos[0].pmsCarDlInfo.status=="reject"
                        ||fromJson.response.pmsCarInfos[0].pmsCarDlInfo.status=="sys_lock"){
                        val commonDialog = CommonDialog(activity.context)
                        commonDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                        commonDialog.show()
                        commonDialog.setMessageListener(object : MessageListener() {
                            override fun yesOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun noOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun middleOnClick() {
                                super.middleOnClick()
                                commonDialog.dismiss()
                            }
                        })
                        return
                    }

                    // A missing driver-licence record on the first driver gives the generic
                    // incomplete-qualification message.
                    if (fromJson.response.pmsDriverInfo[0].drivingLicenceInfo ==null){
                        val commonDialog = CommonDialog(activity.context)
                        commonDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                        commonDialog.show()
                        commonDialog.setMessageListener(object : MessageListener() {
                            override fun yesOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun noOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun middleOnClick() {
                                super.middleOnClick()
                                commonDialog.dismiss()
                            }
                        })
                        return
                    }
                    // Driver licence under review blocks with its own message before any signing
                    // dialog can appear.
                    if (fromJson.response.pmsDriverInfo[0].drivingLicenceInfo.status=="not_verify"){
                        val commonDialog = CommonDialog(activity.context)
                        commonDialog.setContent("您的驾驶证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                        commonDialog.show()
                        commonDialog.dissmissCancel()
                        commonDialog.dissmissCancel()
                        commonDialog.setMessageListener(object : MessageListener() {
                            override fun yesOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun noOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun middleOnClick() {
                                super.middleOnClick()
                                commonDialog.dismiss()
                            }
                        })
                        return
                    }
                    // Only "reject" and "sys_lock" block the driver licence in this branch,
                    // matching the earlier driver-licence rule.
                    if (fromJson.response.pmsDriverInfo[0].drivingLicenceInfo.status=="reject"
                        ||fromJson.response.pmsDriverInfo[0].drivingLicenceInfo.status=="sys_lock"){
                        val commonDialog = CommonDialog(activity.context)
                        commonDialog.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                        commonDialog.show()
                        commonDialog.setMessageListener(object : MessageListener() {
                            override fun yesOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun noOnClick() {
                                commonDialog.dismiss()
                            }

                            override fun middleOnClick() {
                                super.middleOnClick()
                                commonDialog.dismiss()
                            }
                        })
                        return
                    }
                }
                // 行驶证所有人不是司机本人且未签过声明时，需要先签署《车辆所有权人声明》
                if (fromJson.response.pmsDriverInfo[0].driverName !=
                    fromJson.response.pmsCarInfos[0].pmsCarDlInfo.carmpnm
                    &&responseBean.clsyqsign!="签过"){

                    // The names are compared as exact strings, so any difference in spelling or
                    // spacing between driverName and the licence owner carmpnm triggers this
                    // dialog. clsyqsign must equal "签过" exactly to skip it.
                    val commonDialog = CommonDialog(activity.context)
                    commonDialog.setContent("系统检测到车辆行驶证上的所有人信息非注册司机本人信息，请签署《车辆所有权人声明》协议，否则不能进行签约！")
                    commonDialog.show()
                    // The yes button (立即签约) opens the declaration's signing screen; the others
                    // just dismiss the dialog.
                    commonDialog.setYes("立即签约")
                    commonDialog.setMessageListener(object : MessageListener() {
                        // fromJson is passed on so the signing screen can be filled with the
                        // driver's name and ID number, the plate and the licence owner's name.
                        override fun yesOnClick() {
                            VerifyInfoDialogListener23(this@VerifyInfoCallback, commonDialog, fromJson).confirm() // dismisses, opens TakeSignActivity
                        }

                        override fun noOnClick() {
                            commonDialog.dismiss()
                        }

                        override fun middleOnClick() {
                            super.middleOnClick()
                            commonDialog.dismiss()
                        }
                    })
                    return
                }

                // Every check passed, and the ownership declaration is either not needed or
                // already signed, so the transport-resource confirmation is shown.
                val commonDialog = CommonDialog(activity.context)
                commonDialog.setTitle("运输资源确认")
                // Shows the first driver's name and the plate stored in activity.carNum, which may
                // be empty if the plate read failed above.
                commonDialog.setContent("司机：" + fromJson.response.pmsDriverInfo[0].driverName + "\n车辆：" + activity.carNum)
                // Made non-cancelable so that it closes only through its buttons.
                commonDialog.setCancelable(false)
                commonDialog.show()
                commonDialog.setMessageListener(object : MessageListener() {
                    override fun yesOnClick() {
                        // Yes leads to the signing screen and finishes the detail activity; no and
                        // the middle button only dismiss, leaving the driver on the order detail.
                        VerifyInfoDialogListener24(this@VerifyInfoCallback, commonDialog).confirm() // dismisses, opens OpenSignActivity
                    }

                    override fun noOnClick() {
                        commonDialog.dismiss()
                    }

                    override fun middleOnClick() {
                        super.middleOnClick()
                        commonDialog.dismiss()
                    }
                })

            }

        } catch (e: Exception) {
            // The cause is only printed; the user sees the same generic "request failed" toast for
            // every kind of failure.
            e.printStackTrace()

            ToastUtil.ToastCenter(activity.context,  "请求失败" )
        }

    }

    /**
     * Any request error ends here. The waiting dialog is closed as in onSuccess, and a "connection
     * timed out" toast is shown whatever the actual cause.
     */
    override fun onError(response: Response<String>?) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(activity.context, "连接超时")
    }
}
