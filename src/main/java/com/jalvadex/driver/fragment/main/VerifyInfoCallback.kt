/*
 * Checks a driver's qualifications from an HTTP reply and, if every check passes, opens the
 * signing screen for an order. onSuccess closes the adapter's tip dialog, decodes the encrypted
 * "responseData" field with Des3Util, and goes on only when the decoded "code" is "0000". It then
 * parses the reply into CardDriverBean and runs a fixed chain of gates: ID status, vehicle
 * licence, driving licence, then checks that depend on vehicle weight, then owner identity. The
 * first gate that fails shows a CommonDialog or a toast and returns. Along the way it writes
 * loadWeight and carNum onto the shared OrderAdapter, and onError only closes the tip dialog and
 * shows a toast.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent

import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.activity.SignActivity
import com.jalvadex.driver.bean.CardDriverBean
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

/**
 * One instance handles one request. The adapter supplies the Context and the tip dialog, data is
 * the order row being signed, and decode is passed unchanged, possibly null, as the "data" extra
 * to SignActivity.
 */
class VerifyInfoCallback(
    private val orderAdapter: OrderDetailFragment.OrderAdapter,
    private val data: OrderDetailFragmentBean.ResponseBean,
    private val decode: String?
) : StringCallback() {
    /**
     * Read-only view of the adapter given to the constructor, so code holding this callback can
     * reach the same OrderAdapter.
     */
    val adapter: OrderDetailFragment.OrderAdapter get() = orderAdapter

    /**
     * Every gate below reads only the first element of pmsCarInfos and pmsDriverInfo. Any other
     * vehicles or drivers in the reply are ignored.
     */
    override fun onSuccess(response: Response<String>?) {
        try {
            // Dismissing is wrapped on its own so that a failure here cannot stop the reply from
            // being handled below. The tip dialog is closed before any result dialog appears.
            orderAdapter.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            //code校验
            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
            // The body is JSON whose "responseData" field holds an encoded string. Des3Util.decode
            // turns it back into the JSON text that is checked and parsed below.
            val json = Des3Util.decode(responseData)
            Logger.json(json)
            // A code other than "0000" returns without any message, so the user sees only the tip
            // dialog closing. A reply with no "code" key makes getString throw, and the outer
            // catch then shows the failure toast.
            if(JSONObject(json).getString("code") !="0000"){
                return
            }
            val verifyInfo = Gson().fromJson(json, CardDriverBean::class.java)
            // An empty vehicle list stops here with the incomplete-qualification dialog. This
            // check comes first so the get(0) reads on pmsCarInfos below have an element to read.
            if (verifyInfo.getResponse().pmsCarInfos.isEmpty()) {
                //提示去完善
                val dialog1 = CommonDialog(orderAdapter.context)
                dialog1.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                dialog1.show()
                // Every dialog in this method uses the same listener shape. Confirm dismisses the
                // dialog, and cancel is left empty, so the cancel button does whatever
                // CommonDialog does by default.
                dialog1.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        dialog1.dismiss()
                    }

                })
                return
            }

            try {
                //总质量
                orderAdapter.loadWeight =
                    verifyInfo.getResponse().pmsCarInfos.get(0).pmsCarDlInfo.vcltn
            } catch (e: Exception) {
                e.printStackTrace()
                orderAdapter.loadWeight = ""
                println("未查询到总质量")
            }
            //车牌号
            try {
                // carNum is not read anywhere in this class. It is only stored on the adapter,
                // with "" when the first vehicle cannot be read.
                orderAdapter.carNum = verifyInfo.getResponse().pmsCarInfos.get(0).carNum
            } catch (e: Exception) {
                e.printStackTrace()
                orderAdapter.carNum = ""
                println("未查询到车牌号")
            }

            //身份证状态校验
            if (verifyInfo.getResponse().carrierStatus.equals("not_verify")) {
                //审核中
                val dialog1 = CommonDialog(orderAdapter.context)
                // Gate one is the carrier (ID card) status. "not_verify" shows the pending-review
                // dialog. As in every pending-review branch here, dissmissCancel is called on that
                // dialog, while the reject dialogs skip it.
                dialog1.setContent("您的身份证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                dialog1.show()
                dialog1.dissmissCancel()
                dialog1.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        dialog1.dismiss()
                    }

                })
                return

            } else if (verifyInfo.getResponse().carrierStatus.equals("reject") || verifyInfo.getResponse().carrierStatus.equals(
                    "sys_lock"
                ) || verifyInfo.getResponse().carrierStatus.equals("")
            ) {
                //驳回
                val dialog1 = CommonDialog(orderAdapter.context)
                // "reject", "sys_lock" and an empty status all get the same
                // incomplete-qualification dialog. Any other status value passes this gate.
                dialog1.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                dialog1.show()
                dialog1.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        dialog1.dismiss()
                    }
                })
                return
            } else {
                //通过
            }


            // Gate two is the first vehicle's licence record. A null record stops here, before its
            // status field is read below.
            if (verifyInfo.getResponse().pmsCarInfos.get(0).pmsCarDlInfo == null) {
                //提示去完善
                val dialog1 = CommonDialog(orderAdapter.context)
                dialog1.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                dialog1.show()
                dialog1.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        dialog1.dismiss()
                    }
                })
                return
            }

            // For the vehicle licence, an empty status is grouped with "reject" and "sys_lock".
            // The driving licence and certificate gates later test only "reject" and "sys_lock",
            // so an empty status passes those.
            if (verifyInfo.getResponse().pmsCarInfos.get(0).pmsCarDlInfo.status.equals(
                    "not_verify"
                )
            ) {
                //审核中
                val dialog1 = CommonDialog(orderAdapter.context)
                dialog1.setContent("您的行驶证状态为：“审核中”，请耐心等待！")
                dialog1.show()
                dialog1.dissmissCancel()
                dialog1.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        dialog1.dismiss()
                    }

                })
                return

            } else if (verifyInfo.getResponse().pmsCarInfos.get(0).pmsCarDlInfo.status.equals(
                    "reject"
                ) || verifyInfo.getResponse().pmsCarInfos.get(0).pmsCarDlInfo.status.equals(
                    "sys_lock"
                ) || verifyInfo.getResponse().pmsCarInfos.get(0).pmsCarDlInfo.status.equals("")
            ) {
                //驳回
                val dialog1 = CommonDialog(orderAdapter.context)
                dialog1.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                dialog1.show()
                dialog1.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        dialog1.dismiss()
                    }

                })
                return
            } else {
                //通过
            }

            // Gate three is the first driver's driving licence, with the same null-then-status
            // order as the vehicle gate. pmsDriverInfo is indexed here without its own emptiness
            // check, so an empty list throws and ends in the outer failure toast.
            if (verifyInfo.getResponse().pmsDriverInfo.get(0).drivingLicenceInfo == null) {
                //提示去完善
                val dialog1 = CommonDialog(orderAdapter.context)
                dialog1.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                dialog1.show()
                dialog1.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        dialog1.dismiss()
                    }

                })
                return

            }

            // Pending review returns after showing the dialog. Only "reject" or "sys_lock" show
            // the incomplete dialog, and any other value passes on to the weight gate.
            if (verifyInfo.getResponse().pmsDriverInfo.get(0).drivingLicenceInfo.status.equals(
                    "not_verify"
                )
            ) {
                //审核中
                val dialog1 = CommonDialog(orderAdapter.context)
                dialog1.setContent("您的驾驶证状态为：“审核中”，请耐心等待！")
                dialog1.show()
                dialog1.dissmissCancel()
                dialog1.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        dialog1.dismiss()
                    }

                })
                return

            } else if (verifyInfo.getResponse().pmsDriverInfo.get(0).drivingLicenceInfo.status.equals(
                    "reject"
                ) || verifyInfo.getResponse().pmsDriverInfo.get(0).drivingLicenceInfo.status.equals(
                    "sys_lock"
                )
            ) {
                //驳回
                val dialog1 = CommonDialog(orderAdapter.context)
                dialog1.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                dialog1.show()
                dialog1.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        dialog1.dismiss()
                    }

                })
                return
            } else {
                //通过
            }

            if (orderAdapter.loadWeight.isEmpty()) {
                ToastUtil.ToastCenter(orderAdapter.context, "未查询到车辆总质量")
                return
            } else if (orderAdapter.loadWeight.toDouble() >= 4.5) {
                //总质量不小于4.5，需要进行道路运输证验证
                if (verifyInfo.getResponse().pmsCarInfos.isEmpty()) {
                    val dialog1 = CommonDialog(orderAdapter.context)
                    // This branch shows a "no vehicle information" dialog for an empty vehicle
                    // list. The same list was already required to be non-empty near the top of the
                    // method.
                    dialog1.setContent("未查询到车辆信息！")
                    dialog1.show()
                    dialog1.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            dialog1.dismiss()
                        }
                    })
                    return
                }

                // For heavy vehicles, the first vehicle's road transport certificate must exist.
                // It then goes through the same pending and reject status tests as the licences.
                if (verifyInfo.getResponse().pmsCarInfos.get(0).pmsCarBcInfo == null) {
                    //提示去完善
                    val dialog1 = CommonDialog(orderAdapter.context)
                    dialog1.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    dialog1.show()
                    dialog1.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            dialog1.dismiss()
                        }

                    })
                    return
                }

                if (verifyInfo.getResponse().pmsCarInfos.get(0).pmsCarBcInfo.status.equals(
                        "not_verify"
                    )
                ) {
                    //审核中
                    val dialog1 = CommonDialog(orderAdapter.context)
                    // Unlike the licence dialogs, this pending message also says no orders can be
                    // taken.
                    dialog1.setContent("您的运输证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    dialog1.show()
                    dialog1.dissmissCancel()
                    dialog1.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            dialog1.dismiss()
                        }

                    })
                    return

                } else if (verifyInfo.getResponse().pmsCarInfos.get(0).pmsCarBcInfo.status.equals(
                        "reject"
                    ) || verifyInfo.getResponse().pmsCarInfos.get(0).pmsCarBcInfo.status.equals(
                        "sys_lock"
                    )
                ) {
                    //驳回
                    val dialog1 = CommonDialog(orderAdapter.context)
                    dialog1.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    dialog1.show()
                    dialog1.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            dialog1.dismiss()
                        }
                    })
                    return
                }

                //从业资格证
                if (verifyInfo.getResponse().pmsDriverInfo.isEmpty()) {
                    // This emptiness check protects the qualification-certificate reads that
                    // follow.
                    ToastUtil.ToastCenter(orderAdapter.context, "未获取到司机信息")
                    return
                }
                // Next comes the first driver's qualification certificate: a null record shows the
                // incomplete dialog, then its status is tested.
                if (verifyInfo.getResponse().pmsDriverInfo.get(0).drivingQcInfo == null) {
                    //提示去完善
                    val dialog1 = CommonDialog(orderAdapter.context)
                    dialog1.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    dialog1.show()
                    dialog1.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            dialog1.dismiss()
                        }

                    })
                    return
                }

                if (verifyInfo.getResponse().pmsDriverInfo.get(0).drivingQcInfo.status.equals("not_verify")) {
                    //审核中
                    val dialog1 = CommonDialog(orderAdapter.context)
                    // This is the last heavy-vehicle gate. A status that is neither pending,
                    // "reject" nor "sys_lock" falls through to the lighter-vehicle test and then
                    // the owner check.
                    dialog1.setContent("您的从业资格证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    dialog1.show()
                    dialog1.dissmissCancel()
                    dialog1.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            dialog1.dismiss()
                        }

                    })
                    return

                } else if (verifyInfo.getResponse().pmsDriverInfo.get(0).drivingQcInfo.status.equals(
                        "reject"
                    ) || verifyInfo.getResponse().pmsDriverInfo.get(0).drivingQcInfo.status.equals(
                        "sys_lock"
                    )
                ) {

                    //驳回
                    val dialog1 = CommonDialog(orderAdapter.context)
                    dialog1.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    dialog1.show()
                    dialog1.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            dialog1.dismiss()
                        }

                    })
                    return
                } else {
                    //通过
                }
            }




            //当前车辆总质量小于4.5T，查询名下车辆是否有效，检验车辆行驶证是否审核中
            if (orderAdapter.loadWeight.toDouble() < 4.5) {
                // This block runs only when the weight parsed below 4.5. It repeats the vehicle
                // licence and driving licence tests, with wording that adds the cannot-take-orders
                // note. A null vehicle licence here reports that there is no valid vehicle.
                if (verifyInfo.getResponse().pmsCarInfos.get(0).pmsCarDlInfo == null) {
                    val dialog1 = CommonDialog(orderAdapter.context)
                    dialog1.setContent("您名下无有效车辆，请添加车辆！")
                    dialog1.show()
                    dialog1.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {

                        }

                        override fun confirm() {
                            dialog1.dismiss()
                        }
                    })
                    return
                }
                if (verifyInfo.getResponse().pmsCarInfos.get(0).pmsCarDlInfo.status.equals(
                        "not_verify"
                    )
                ) {
                    //审核中
                    val dialog1 = CommonDialog(orderAdapter.context)
                    // Same status set as the vehicle-licence reject test above, except that an
                    // empty status is not treated as rejected in this block.
                    dialog1.setContent("您的行驶证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    dialog1.show()
                    dialog1.dissmissCancel()
                    dialog1.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            dialog1.dismiss()
                        }

                    })
                    return

                } else if (verifyInfo.getResponse().pmsCarInfos.get(0).pmsCarDlInfo.status.equals(
                        "reject"
                    ) || verifyInfo.getResponse().pmsCarInfos.get(0).pmsCarDlInfo.status.equals(
                        "sys_lock"
                    )
                ) {
                    //驳回
                    val dialog1 = CommonDialog(orderAdapter.context)
                    dialog1.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    dialog1.show()
                    dialog1.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            dialog1.dismiss()
                        }

                    })
                    return
                }

                // The driving licence is tested again, null record first, for the lighter-vehicle
                // path.
                if (verifyInfo.getResponse().pmsDriverInfo.get(0).drivingLicenceInfo == null) {
                    //提示去完善
                    val dialog1 = CommonDialog(orderAdapter.context)
                    dialog1.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    dialog1.show()
                    dialog1.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            dialog1.dismiss()
                        }

                    })
                    return
                }

                if (verifyInfo.getResponse().pmsDriverInfo.get(0).drivingLicenceInfo.status.equals(
                        "not_verify"
                    )
                ) {
                    //审核中
                    val dialog1 = CommonDialog(orderAdapter.context)
                    // Pending review on the driving licence stops the flow, and dissmissCancel is
                    // called on this dialog before the listener is attached.
                    dialog1.setContent("您的驾驶证状态为：“审核中”，暂不能接单，请耐心等待后台审核！")
                    dialog1.show()
                    dialog1.dissmissCancel()
                    dialog1.dissmissCancel()
                    dialog1.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            dialog1.dismiss()
                        }

                    })
                    return

                } else if (verifyInfo.getResponse().pmsDriverInfo.get(0).drivingLicenceInfo.status.equals(
                        "reject"
                    ) || verifyInfo.getResponse().pmsDriverInfo.get(0).drivingLicenceInfo.status.equals(
                        "sys_lock"
                    )
                ) {
                    //驳回
                    val dialog1 = CommonDialog(orderAdapter.context)
                    // Reaching the end of this block without a return leads to the owner-identity
                    // check, the last gate.
                    dialog1.setContent("您的提交的运输资质不完善，请进入“个人中心”完善相关资质后再进行签约！")
                    dialog1.show()
                    dialog1.setMessageListener(object : CommonDialog.MessageListener {
                        override fun cancel() {
                        }

                        override fun confirm() {
                            dialog1.dismiss()
                        }

                    })
                    return
                }
            }

            //校验行驶证人跟注册的人是否为同一个人
            if ((verifyInfo.getResponse().pmsDriverInfo.get(0).driverName
                        != verifyInfo.getResponse().pmsCarInfos.get(0).pmsCarDlInfo.carmpnm) && data.issign != "签过"
            ) {
                //签名协议
                val cancelSignDialog = CommonDialog(orderAdapter.context)
                // The last gate compares the first driver's driverName with carmpnm on the vehicle
                // licence, using Kotlin's structural !=. For example, "A" against "B" on an order
                // whose issign is not "签过" shows this dialog. Matching names, or issign equal to
                // "签过", skip the dialog and open SignActivity directly.
                cancelSignDialog.setContent("系统检测到车辆行驶证上的所有人信息非注册司机本人信息，请签署《车辆所有权人声明》协议，否则不能进行签约！")
                cancelSignDialog.show()
                // setYes relabels the confirm button. Only confirm goes on to signing, and cancel
                // leaves the dialog as CommonDialog handles it.
                cancelSignDialog.setYes("立即签约")
                cancelSignDialog.setMessageListener(object : CommonDialog.MessageListener {
                    override fun cancel() {
                    }

                    override fun confirm() {
                        cancelSignDialog.dismiss()

                        // The intent carries the order's goodsSourceNum, consignorNum and
                        // carrierNum, type "1", and the decode string. The direct path in the else
                        // branch builds the same intent, so a change to the extras must be made in
                        // both places.
                        orderAdapter.context.startActivity(
                            Intent(orderAdapter.context, SignActivity::class.java)
                                .putExtra("goodsSourceNum", data.goodsSourceNum)
                                .putExtra("consignorNum", data.consignorNum)
                                .putExtra("carrierNum", data.carrierNum)
                                .putExtra("type", "1")
                                .putExtra("data", decode)
                        )
                    }
                })

            } else {
                // Same intent as the confirm path above, used when no owner declaration is needed.
                orderAdapter.context.startActivity(
                    Intent(orderAdapter.context, SignActivity::class.java)
                        .putExtra("goodsSourceNum", data.goodsSourceNum)
                        .putExtra("consignorNum", data.consignorNum)
                        .putExtra("carrierNum", data.carrierNum)
                        .putExtra("type", "1")
                        .putExtra("data", decode)
                )
            }


        } catch (e: Exception) {
            // Every exception thrown in the chain ends here with one generic failure toast. This
            // covers bad JSON, a missing field, an empty list read with get(0), a null record and
            // an unparseable weight, and the tip dialog has already been closed by then.
            e.printStackTrace()
            ToastUtil.ToastCenter(orderAdapter.context, "请求失败")
        }

    }

    /**
     * Called by OkGo when the request fails. No body is read, and the only actions are closing the
     * tip dialog and showing a toast.
     */
    override fun onError(response: Response<String>?) {
        try {
            // Wrapped the same way as in onSuccess, so a failed dismiss does not prevent the
            // toast.
            orderAdapter.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Every error callback ends in this one toast text, whatever the cause of the failure.
        ToastUtil.ToastCenter(orderAdapter.context, "连接超时")
    }
}
