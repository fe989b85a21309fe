/*
 * Handles the reply to the driver profile request for InfoActivity and draws the result into that
 * activity's views. onSuccess dismisses the activity's mTipDialog and reads the "responseData"
 * field, passes it through Des3Util.decode and parses the resulting JSON into an InfoBean. It then
 * fills the sections one after another: ID card, driving licence, vehicle licence, carrier
 * vehicle, and, only for vehicles whose vcltn is at least 4.5, the road transport permit and the
 * qualification certificate. Each section maps its status string to a label, icon and colour.
 * Click listeners receive this callback and, for most of them, the decoded JSON. A few values are
 * stored through App.set for use elsewhere.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.InfoBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.text.DecimalFormat

import org.json.JSONObject

/**
 * Holds the activity directly and looks every view up by id on each use, so the activity's layout
 * must contain all of the referenced ids or the lookup result breaks the update inside the outer
 * try.
 */
class GetInfoCallback(private val activity: InfoActivity) : StringCallback() {
    /**
     * Server result code that counts as success; bean.code is compared with it using string
     * equality, so "0000" matches but a numeric 0 rendered as "0" does not.
     */
    private val MSG_CODE = "0000"//成功码
    /**
     * Nothing here is rolled back on failure: views updated before an exception keep their new
     * state, and only the failure toast is added on top.
     */
    override fun onSuccess(response: Response<String>?) {
        // Dismissing is wrapped on its own so a dialog that is missing or already gone cannot stop
        // the response from being rendered.
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // A null response throws here through !!, and the outer catch turns that into the
            // "request failed" toast.
            val all = response!!.body().toString()
            val jsonObject = JSONObject(all)
            // getString throws a JSONException when the key is absent, which also ends in the
            // "request failed" toast.
            val responseData = jsonObject.getString("responseData")
            val json = Des3Util.decode(responseData)
            // Logs the decoded payload as formatted JSON through the Logger library.
            Logger.json(json)
            // The raw decoded JSON is written to tv_info before the result code is checked, so it
            // is shown even when the server reports a failure.
            activity.findViewById<EditText>(R.id.tv_info).setText(json)
            val bean = Gson().fromJson(json, InfoBean::class.java)
            // Any other code skips all rendering and shows the server's own msg in a toast.
            if (bean.code == MSG_CODE) {
                //初始化 用户身份证信息
                val id_card: InfoBean.ResponseBean.IdCardInfoBean = bean.response.idCardInfo
                // A null bean.response or idCardInfo throws before this point and is handled by
                // the outer catch, so no section below is drawn.
                activity.findViewById<TextView>(R.id.tv_id).setText(id_card.idCardNo)
                activity.findViewById<TextView>(R.id.tv_phone).setText(id_card.phone)
                // Stores the phone under the key "phone" through App.set, so other screens can
                // read it without another request.
                App.set("phone",id_card.phone)
                // Status strings map to label, icon and colour as follows: "not_verify" is under
                // review (verify_ing, color_ff), "sys_lock" is expired (verify_lock, color_bb),
                // "reject" is rejected (verify_error, color_00), and "true" is verified
                // (verify_yes, title colour). Any other value leaves the views unchanged.
                when (id_card.status) {
                    "not_verify" -> {
                        activity.findViewById<TextView>(R.id.tv_verify_id).setText("审核中")
                        activity.findViewById<ImageView>(R.id.iv_id)
                            .setImageResource(R.drawable.verify_ing)
                        activity.findViewById<TextView>(R.id.tv_verify_id)
                            .setTextColor(
                                ContextCompat.getColor(
                                    activity.context,
                                    R.color.color_ff
                                )
                            )
                    }
                    "sys_lock" -> {
                        activity.findViewById<TextView>(R.id.tv_verify_id).setText("已过期")
                        activity.findViewById<ImageView>(R.id.iv_id)
                            .setImageResource(R.drawable.verify_lock)
                        activity.findViewById<TextView>(R.id.tv_verify_id)
                            .setTextColor(
                                ContextCompat.getColor(
                                    activity.context,
                                    R.color.color_bb
                                )
                            )
                    }
                    "reject" -> {
                        // A rejected ID card hides the driving licence block and the ID add icon,
                        // and shows the rejection reason and the re-add row.
                        activity.findViewById<LinearLayout>(R.id.ll_driver_license).visibility =
                            View.GONE
                        activity.findViewById<ImageView>(R.id.iv_id_add).visibility = View.GONE
                        activity.findViewById<TextView>(R.id.tv_verify_id).setText("审核驳回")
                        activity.findViewById<ImageView>(R.id.iv_id)
                            .setImageResource(R.drawable.verify_error)
                        activity.findViewById<TextView>(R.id.tv_verify_id)
                            .setTextColor(
                                ContextCompat.getColor(
                                    activity.context,
                                    R.color.color_00
                                )
                            )
                        activity.findViewById<TextView>(R.id.tv_rej_id).visibility = View.VISIBLE
                        activity.findViewById<TextView>(R.id.tv_rej_id)
                            .setText("驳回原因：" + id_card.affirmDescribe)
                        activity.findViewById<LinearLayout>(R.id.ll_add_id).visibility = View.VISIBLE

                        // The re-add listener gets this callback and the decoded JSON, so it can
                        // work from the same payload that was just rendered.
                        activity.findViewById<LinearLayout>(R.id.ll_add_id).
                        setOnClickListener(AddIdClickListener(this,json))
                    }
                    "true" -> {
                        activity.findViewById<TextView>(R.id.tv_verify_id).setText("已认证")
                        activity.findViewById<ImageView>(R.id.iv_id)
                            .setImageResource(R.drawable.verify_yes)
                        activity.findViewById<TextView>(R.id.tv_verify_id)
                            .setTextColor(
                                ContextCompat.getColor(
                                    activity.context,
                                    R.color.title
                                )
                            )
                    }
                    else -> {
                    }
                }

                // Attached for every status, including unknown ones, so tapping the ID status
                // label always has a handler once the success branch is reached.
                activity.findViewById<TextView>(R.id.tv_verify_id).setOnClickListener(VerifyIdClickListener(this,json))

                //驾驶证信息
                val driverInfo: InfoBean.ResponseBean.DrivingLicenceInfoBean? =
                    bean.response.drivingLicenceInfo
                // A missing driving licence shows the add row without the small add icon, and only
                // that row gets a click handler; the info row stays without one.
                if (driverInfo == null) {
                    activity.findViewById<LinearLayout>(R.id.ll_add_license).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(R.id.iv_driver_add).visibility = View.GONE

                    //添加驾驶证点击事件
                    activity.findViewById<LinearLayout>(R.id.ll_add_license)
                        .setOnClickListener(AddLicenseClickListener(this,json))
                } else {

                    //驾驶证信息点击事件
                    activity.findViewById<RelativeLayout>(R.id.rl_driver_info)
                        .setOnClickListener(DriverInfoClickListener(this,json))

                    //设置 驾驶证信息

                    activity.findViewById<TextView>(R.id.tv_driver_id)
                        .setText(driverInfo.licenceNum)

                    // Uses the same status mapping as the ID card, and in addition toggles the
                    // rejection text, the add row and the ll_driver block for each case.
                    when (driverInfo.status) {
                        "not_verify" -> {

                            activity.findViewById<TextView>(R.id.tv_rej_driver_license)
                                .visibility = View.GONE

                            activity.findViewById<LinearLayout>(R.id.ll_add_license).visibility =
                                View.GONE

                            activity.findViewById<LinearLayout>(R.id.ll_driver).visibility =
                                View.VISIBLE
                            activity.findViewById<ImageView>(R.id.iv_xingshi_add).visibility =
                                View.VISIBLE
                            activity.findViewById<TextView>(R.id.tv_driver_license).setText("审核中")
                            activity.findViewById<ImageView>(R.id.iv_driver_license)
                                .setImageResource(R.drawable.verify_ing)
                            activity.findViewById<TextView>(R.id.tv_driver_license)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        activity.context,
                                        R.color.color_ff
                                    )
                                )
                        }
                        "sys_lock" -> {
                            activity.findViewById<TextView>(R.id.tv_rej_driver_license)
                                .visibility = View.GONE

                            activity.findViewById<LinearLayout>(R.id.ll_driver).visibility =
                                View.VISIBLE
                            activity.findViewById<TextView>(R.id.tv_driver_license).setText("已过期")
                            activity.findViewById<ImageView>(R.id.iv_driver_license)
                                .setImageResource(R.drawable.verify_lock)
                            activity.findViewById<TextView>(R.id.tv_driver_license)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        activity.context,
                                        R.color.color_bb
                                    )
                                )
                        }
                        "reject" -> {
                            // A rejected licence reuses the add row for a new upload but binds
                            // AddLicenseRejectClickListener to it in place of the plain add
                            // listener.
                            activity.findViewById<ImageView>(R.id.iv_driver_add).visibility =
                                View.GONE

                            activity.findViewById<LinearLayout>(R.id.ll_add_license).visibility =
                                View.VISIBLE

                            activity.findViewById<TextView>(R.id.tv_rej_driver_license)
                                .visibility = View.VISIBLE
                            // Building the reason text is guarded separately so a failure here
                            // does not stop the status label and icon below from being set.
                            try {
                                activity.findViewById<TextView>(R.id.tv_rej_driver_license)
                                    .setText("驳回原因：" + driverInfo.affirmDescribe)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            activity.findViewById<TextView>(R.id.tv_driver_license).setText("审核驳回")
                            activity.findViewById<ImageView>(R.id.iv_driver_license)
                                .setImageResource(R.drawable.verify_error)
                            activity.findViewById<TextView>(R.id.tv_driver_license)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        activity.context,
                                        R.color.color_00
                                    )
                                )
                            activity.findViewById<LinearLayout>(R.id.ll_add_license)
                                .setOnClickListener(AddLicenseRejectClickListener(this,json))

                        }
                        "true" -> {
                            activity.findViewById<TextView>(R.id.tv_rej_driver_license)
                                .visibility = View.GONE

                            activity.findViewById<LinearLayout>(R.id.ll_add_license).visibility =
                                View.GONE

                            activity.findViewById<LinearLayout>(R.id.ll_driver).visibility =
                                View.VISIBLE
                            activity.findViewById<TextView>(R.id.tv_driver_license).setText("已认证")
                            activity.findViewById<ImageView>(R.id.iv_driver_license)
                                .setImageResource(R.drawable.verify_yes)
                            activity.findViewById<TextView>(R.id.tv_driver_license)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        activity.context,
                                        R.color.title
                                    )
                                )
                        }
                        else -> {
                        }
                    }
                }



                //行驶证信息
                val xingShi: InfoBean.ResponseBean.CarDlInfoBean? =
                    bean.response.carDlInfo

                //添加行驶证点击事件
                activity.findViewById<LinearLayout>(R.id.ll_add_xs)
                    .setOnClickListener(AddXsClickListener(this,json))
                //行驶证信息点击事件
                activity.findViewById<RelativeLayout>(R.id.rl_xs_info)
                    .setOnClickListener(XsInfoClickListener(this,json))


                // Without a vehicle licence the add row shows without its add icon; carNum is not
                // stored in that case.
                if (xingShi == null) {
                    activity.findViewById<LinearLayout>(R.id.ll_add_xs).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(R.id.iv_xingshi_add).visibility = View.GONE
                } else {

                    activity.findViewById<TextView>(R.id.tv_car_num).setText(xingShi.carNum)
                    // Stores the plate number under "carNum" through App.set.
                    App.set("carNum",xingShi.carNum)
                    // Uses the same status mapping as the ID card, with tv_rej_xs showing "驳回原因："
                    // followed by affirmDescribe only for "reject".
                    when (xingShi.status) {
                        "not_verify" -> {
                            activity.findViewById<TextView>(R.id.tv_rej_xs).visibility = View.GONE
                            activity.findViewById<LinearLayout>(R.id.ll_add_xs).visibility = View.GONE
                            activity.findViewById<LinearLayout>(R.id.ll_xs).visibility = View.VISIBLE
                            activity.findViewById<ImageView>(R.id.iv_xingshi_add).visibility = View.VISIBLE
                            //行驶证
                            activity.findViewById<TextView>(R.id.tv_xs_status).setText("审核中")
                            activity.findViewById<ImageView>(R.id.iv_xs)
                                .setImageResource(R.drawable.verify_ing)
                            activity.findViewById<TextView>(R.id.tv_xs_status)
                                .setTextColor(ContextCompat.getColor(activity.context, R.color.color_ff))
                        }
                        "sys_lock" -> {
                            activity.findViewById<TextView>(R.id.tv_rej_xs).visibility = View.GONE
                            activity.findViewById<LinearLayout>(R.id.ll_xs).visibility = View.VISIBLE
                            activity.findViewById<TextView>(R.id.tv_xs_status).setText("已过期")
                            activity.findViewById<ImageView>(R.id.iv_xs)
                                .setImageResource(R.drawable.verify_lock)
                            activity.findViewById<TextView>(R.id.tv_xs_status)
                                .setTextColor(ContextCompat.getColor(activity.context, R.color.color_bb))
                        }
                        "reject" -> {
                            activity.findViewById<ImageView>(R.id.iv_xingshi_add).visibility = View.GONE
                            activity.findViewById<LinearLayout>(R.id.ll_add_xs).visibility = View.VISIBLE

                            activity.findViewById<TextView>(R.id.tv_rej_xs).visibility = View.VISIBLE
                            activity.findViewById<TextView>(R.id.tv_xs_status).setText("审核驳回")
                            activity.findViewById<TextView>(R.id.tv_rej_xs)
                                .setText("驳回原因：" + xingShi.affirmDescribe)
                            //行驶证
                            activity.findViewById<ImageView>(R.id.iv_xs)
                                .setImageResource(R.drawable.verify_error)
                            activity.findViewById<TextView>(R.id.tv_xs_status)
                                .setTextColor(ContextCompat.getColor(activity.context, R.color.color_00))
                        }
                        "true" -> {
                            activity.findViewById<TextView>(R.id.tv_rej_xs).visibility = View.GONE
                            activity.findViewById<LinearLayout>(R.id.ll_add_xs).visibility = View.GONE
                            activity.findViewById<LinearLayout>(R.id.ll_xs).visibility = View.VISIBLE
                            activity.findViewById<TextView>(R.id.tv_xs_status).setText("已认证")
                            activity.findViewById<ImageView>(R.id.iv_xs)
                                .setImageResource(R.drawable.verify_yes)
                            activity.findViewById<TextView>(R.id.tv_xs_status)
                                .setTextColor(ContextCompat.getColor(activity.context, R.color.title))
                        }
                        else -> {
                        }
                    }
                }
                //承运车辆信息
                val carTcDescribe = bean.response.carTcDescribe
                // The carrier vehicle block stays in its layout default state when carTcDescribe
                // is null.
                if (carTcDescribe != null) {
                    activity.findViewById<LinearLayout>(R.id.ll_yunli).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_car).setText(carTcDescribe.carTypeName) //车型
                    activity.findViewById<TextView>(R.id.tv_type)
                        .setText(carTcDescribe.carAppearance) //类型
                    var weight: DecimalFormat = DecimalFormat("0.0")
                    activity.findViewById<TextView>(R.id.tv_weight).setText(
                        weight.format(carTcDescribe.carLoadWeight.toDouble())
                                + "吨"
                    ) //载重
                    var df: DecimalFormat = DecimalFormat("0.0")
                    activity.findViewById<TextView>(R.id.tv_cube)
                        .setText(df.format(carTcDescribe.carLoadCube.toDouble())) //车厢
                    // Length, width and height are joined with "*", so 9.6, 2.3 and 2.5 show as
                    // "9.6*2.3*2.5".
                    df = DecimalFormat("0.0")
                    activity.findViewById<TextView>(R.id.tv_width).setText(
                        df.format(carTcDescribe.carLoadLength.toDouble()) + "*" +
                                df.format(carTcDescribe.carLoadWidth.toDouble()) + "*" +
                                df.format(carTcDescribe.carLoadHeight.toDouble())
                    )

                    //修改承运车辆信息
                    activity.findViewById<TextView>(R.id.tv_edit)
                        .setOnClickListener(EditClickListener(this,json))
                }

                //道路运输经营许可证
                if (xingShi != null) {
                    // The 4.5 threshold below is applied to vcltn from the vehicle licence, not to
                    // carTcDescribe.carLoadWeight.
                    val carLoadWeight = xingShi.vcltn
                    // driverInfo and carDlInfo are read straight from bean.response; carDlInfo is
                    // the same object already checked as non-null through xingShi, while a null
                    // driverInfo throws into the outer catch.
                    App.set("driverName",bean.response.driverInfo.driverName)
                    App.set("carmpnm",bean.response.carDlInfo.carmpnm)
                    //载重大于等于4.5吨显示
                    if (carLoadWeight  != "") {
                    // Only a non-empty vcltn is parsed; for example "4.5" shows the permit and
                    // qualification sections below, while "4.49" skips both, and a non-numeric
                    // value throws into the outer catch.
                    if(carLoadWeight.toDouble()>=4.5f){
                        val bcInfo: InfoBean.ResponseBean.CarBcInfoBean? =
                            bean.response.carBcInfo
                        //添加道路经营许可证的点击事件
                        activity.findViewById<LinearLayout>(R.id.ll_add_road)
                            .setOnClickListener(AddRoadClickListener(this))

                        // Without a road permit the section and its add row are shown, with the
                        // small add icon hidden.
                        if (bcInfo == null) {//道路经营许可证为null时 显示上传图片
                            activity.findViewById<LinearLayout>(R.id.ll_road).visibility =
                                View.VISIBLE
                            activity.findViewById<LinearLayout>(R.id.ll_add_road).visibility =
                                View.VISIBLE
                            activity.findViewById<ImageView>(R.id.iv_road_add).visibility =
                                View.GONE
                        } else {//显示道路经营许可证
                            activity.findViewById<LinearLayout>(R.id.ll_road).visibility =
                                View.VISIBLE
                            // "reject" and "sys_lock" both show the add row for a new upload, but
                            // only "reject" sets the reason, icon, label and colour; "sys_lock"
                            // keeps whatever the layout already shows.
                            if (bcInfo.status == "reject" || bcInfo.status == "sys_lock") {
                                activity.findViewById<LinearLayout>(R.id.ll_add_road).visibility =
                                    View.VISIBLE
                                if (bcInfo.status == "reject") {
                                    activity.findViewById<ImageView>(R.id.iv_road_add).visibility =
                                        View.GONE
                                    activity.findViewById<TextView>(R.id.tv_rej_road).visibility =
                                        View.VISIBLE
                                    activity.findViewById<TextView>(R.id.tv_rej_road)
                                        .setText("驳回原因：" + bcInfo.affirmDescribe)
                                    activity.findViewById<ImageView>(R.id.iv_road)
                                        .setImageResource(R.drawable.verify_error)
                                    activity.findViewById<TextView>(R.id.tv_road_status).setText("审核驳回")
                                    activity.findViewById<TextView>(R.id.tv_road_status)
                                        .setTextColor(
                                            ContextCompat.getColor(
                                                activity.context,
                                                R.color.color_00
                                            )
                                        )
                                }
                            } else if (bcInfo.status == "true" || bcInfo.status == "not_verify") {
                                // A verified permit uses the plain "yes" drawable here, unlike the
                                // verify_yes icon used by the earlier sections.
                                if (bcInfo.status == "true") {
                                    activity.findViewById<ImageView>(R.id.iv_road)
                                        .setImageResource(R.drawable.yes)
                                    activity.findViewById<TextView>(R.id.tv_road_status).setText("已认证")
                                    activity.findViewById<TextView>(R.id.tv_road_status)
                                        .setTextColor(
                                            ContextCompat.getColor(
                                                activity.context,
                                                R.color.title
                                            )
                                        )
                                } else {
                                    activity.findViewById<ImageView>(R.id.iv_road_add).visibility =
                                        View.VISIBLE
                                    activity.findViewById<ImageView>(R.id.iv_road)
                                        .setImageResource(R.drawable.verify_ing)
                                    activity.findViewById<TextView>(R.id.tv_road_status).setText("审核中")
                                    activity.findViewById<TextView>(R.id.tv_road_status)
                                        .setTextColor(
                                            ContextCompat.getColor(
                                                activity.context,
                                                R.color.color_ff
                                            )
                                        )
                                }
                                // For both "true" and "not_verify" the reason text and add row are
                                // hidden, and the permit number block is shown.
                                activity.findViewById<TextView>(R.id.tv_rej_road).visibility =
                                    View.GONE
                                activity.findViewById<LinearLayout>(R.id.ll_add_road).visibility =
                                    View.GONE
                                activity.findViewById<LinearLayout>(R.id.ll_road_license).visibility =
                                    View.VISIBLE
                                activity.findViewById<TextView>(R.id.tv_road_id)
                                    .setText(bcInfo.transportNum)

                                // The status label handler is bound only for "true" and
                                // "not_verify", so rejected or locked permits get no handler on
                                // this label.
                                activity.findViewById<TextView>(R.id.tv_road_status)
                                        .setOnClickListener(
                                            RoadStatusClickListener(this,json)
                                        )
                            }
                        }





                        //初始化 从业资格证
                        val qcInfo: InfoBean.ResponseBean.DrivingQcInfoBean? =
                            bean.response.drivingQcInfo

                        // Stores the driver number under "driverNum"; a null driverInfo would
                        // already have failed at the driverName lookup above.
                        App.set("driverNum",bean.response.driverInfo.driverNum)
                        //添加从业资格证的点击事件
                        activity.findViewById<LinearLayout>(R.id.ll_add_work)
                            .setOnClickListener(AddWorkClickListener(this))

                        // A missing certificate shows the section and add row with the small add
                        // icon hidden, matching the road permit logic.
                        if (qcInfo == null) {//从业资格证为null时 显示状态 和 上传图片按钮
                            activity.findViewById<LinearLayout>(R.id.ll_add_work).visibility =
                                View.VISIBLE
                            activity.findViewById<LinearLayout>(R.id.ll_work).visibility =
                                View.VISIBLE
                            activity.findViewById<ImageView>(R.id.iv_work_add).visibility =
                                View.GONE
                        } else {
                            activity.findViewById<LinearLayout>(R.id.ll_work).visibility =
                                View.VISIBLE
                            // Same split as the road permit: both statuses show the add row, but
                            // only "reject" fills in the reason, icon, label and colour.
                            if (qcInfo.status == "reject" || qcInfo.status == "sys_lock") {
                                activity.findViewById<LinearLayout>(R.id.ll_add_work).visibility =
                                    View.VISIBLE
                                if (qcInfo.status == "reject") {
                                    activity.findViewById<ImageView>(R.id.iv_work_add).visibility =
                                        View.GONE
                                    activity.findViewById<TextView>(R.id.tv_rej_work).visibility =
                                        View.VISIBLE
                                    activity.findViewById<TextView>(R.id.tv_rej_work)
                                        .setText("驳回原因：" + qcInfo.affirmDescribe)
                                    activity.findViewById<ImageView>(R.id.iv_work)
                                        .setImageResource(R.drawable.verify_error)
                                    activity.findViewById<TextView>(R.id.tv_work_status)
                                        .setText("审核驳回")
                                    activity.findViewById<TextView>(R.id.tv_work_status)
                                        .setTextColor(
                                            ContextCompat.getColor(
                                                activity.context,
                                                R.color.color_00
                                            )
                                        )
                                }
                            } else if (qcInfo.status == "true" || qcInfo.status == "not_verify") {

                                // For "true" and "not_verify" the add row is hidden, and the
                                // certificate number block is shown further down.
                                activity.findViewById<LinearLayout>(R.id.ll_add_work).visibility =
                                    View.GONE
                                if (qcInfo.status == "true") {
                                    activity.findViewById<ImageView>(R.id.iv_work)
                                        .setImageResource(R.drawable.yes)
                                    activity.findViewById<TextView>(R.id.tv_work_status)
                                        .setText("已认证")
                                    activity.findViewById<TextView>(R.id.tv_work_status)
                                        .setTextColor(
                                            ContextCompat.getColor(
                                                activity.context,
                                                R.color.title
                                            )
                                        )
                                } else {
                                    activity.findViewById<ImageView>(R.id.iv_work)
                                        .setImageResource(R.drawable.verify_ing)
                                    activity.findViewById<ImageView>(R.id.iv_work_add).visibility =
                                        View.VISIBLE
                                    activity.findViewById<TextView>(R.id.tv_work_status)
                                        .setText("审核中")
                                    activity.findViewById<TextView>(R.id.tv_work_status)
                                        .setTextColor(
                                            ContextCompat.getColor(
                                                activity.context,
                                                R.color.color_ff
                                            )
                                        )
                                }


                                // Bound only in this branch, so the certificate status label has a
                                // handler just for the verified and under review states.
                                activity.findViewById<TextView>(R.id.tv_work_status)
                                    .setOnClickListener(
                                        WorkStatusClickListener(this,json)
                                    )
                                activity.findViewById<TextView>(R.id.tv_rej_work).visibility =
                                    View.GONE
                                activity.findViewById<LinearLayout>(R.id.ll_work_license).visibility =
                                    View.VISIBLE
                                activity.findViewById<TextView>(R.id.tv_work_id)
                                    .setText(qcInfo.qualificationCertificateNum)
                            }
                        }
                    }

                    }
                }
            } else {
                // bean.msg is shown as given; the views already filled, such as tv_info, stay as
                // they are.
                ToastUtil.ToastCenter(activity.context, bean.msg)
            }
        } catch (e: Exception) {
            // Covers JSON, decoding, Gson and number parsing failures alike, and all of them show
            // the same "request failed" toast.
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
        }
    }

    /**
     * Called by OkGo for failed requests; the dialog is dismissed under the same guard as in
     * onSuccess.
     */
    override fun onError(response: Response<String>?) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The same "connection timeout" text is shown for every error response, whatever its
        // cause, and no views are changed.
        ToastUtil.ToastCenter(activity.context, "连接超时")
    }
}
