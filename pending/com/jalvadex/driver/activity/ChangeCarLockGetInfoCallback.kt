/*
 * Handles the server reply to a vehicle-info request for ChangeCarLockActivity. It closes the
 * activity's tip dialog, reads and decodes the responseData field, and, on a success code, writes
 * the first vehicle record into the activity's views. The type string given at construction picks
 * which image status to react to: "reject", "sys_lock" or "not_verify". Each status is checked
 * separately for the trans image (tv_trivel/tv_trans/ll_tag/ll_trivel views, activity.isYSZ) and
 * the driver image (tv_driver/ll_drive views, activity.isXSZ), and every view is updated in both a
 * plain and an _f copy. The callback only ever sets isYSZ and isXSZ to true, never back to false,
 * and any failure while parsing or updating views ends in one catch that shows a generic failure
 * toast.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.bean.CarListBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

/**
 * type is compared by exact string, so a value other than the three handled ones skips every
 * status branch and runs only the shared steps after them. The activity is held for the callback's
 * whole life, and all views and flags are reached through it when the reply arrives.
 */
class ChangeCarLockGetInfoCallback internal constructor(
        private val activity: ChangeCarLockActivity, private val type: String)
    : StringCallback() {

    /**
     * Steps run in a fixed order: dismiss the dialog, decode, check code, fill the shared fields,
     * apply the type branch, then apply the status-independent flags and the reason layout.
     */
    override fun onSuccess(response: Response<String>?) {
        // Dismissal sits in its own try so that a dialog that cannot be dismissed does not stop
        // the reply from being parsed.
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // A null response fails the !! here, and the exception goes to the outer catch and
            // shows the failure toast; a body without responseData ends the same way.
            val result = response!!.body().toString()
            val responseData = JSONObject(result).getString("responseData")
            // The decoded string must itself be JSON with a code field, or JSONObject throws and
            // the failure toast shows.
            val encode = Des3Util.decode(responseData)
            Logger.json(encode)
            val code = JSONObject(encode).getString("code")
            // Only the exact string "0000" takes the success path; any other code shows the
            // decoded msg field instead.
            if (code == "0000") {
                val info = Gson().fromJson(encode, CarListBean::class.java)
                // Only the first record is used. An empty list throws IndexOutOfBoundsException,
                // which the outer catch turns into the failure toast.
                val responseBean = info.response[0] as CarListBean.ResponseBean
                activity.findViewById<TextView>(R.id.et_car_number).text = responseBean.carNum
                activity.findViewById<TextView>(R.id.tv_color).text = responseBean.carBrandColor
                // Joins length and appearance with a separator, so carLength "6.8" and
                // carAppearance "X" give "6.8、X".
                activity.findViewById<TextView>(R.id.tv_card_type).text = responseBean.carLength + "、" + responseBean.carAppearance
                // Reject branch: for each image whose own status is also "reject", both view
                // copies get the rejected label in the redfail colour, a visible link text and a
                // listener, and their layouts are shown. An image with any other status gets its
                // flag set to true instead.
                if (type == "reject") {
                    if (responseBean.transImageStatus == "reject") {
                        activity.findViewById<TextView>(R.id.tv_trivel_status).text = "(驳回)"
                        activity.findViewById<TextView>(R.id.tv_trivel_status).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        activity.findViewById<TextView>(R.id.tv_trans).text = "查看驳回图片"
                        activity.findViewById<TextView>(R.id.tv_trans).visibility = View.VISIBLE
                        activity.findViewById<TextView>(R.id.tv_trivel_status_f).text = "(驳回)"
                        activity.findViewById<TextView>(R.id.tv_trivel_status_f).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        activity.findViewById<TextView>(R.id.tv_trans_f).text = "查看驳回图片"
                        activity.findViewById<TextView>(R.id.tv_trans_f).visibility = View.VISIBLE
                        // Both listeners receive this callback and the current record, so they act
                        // on the data from this reply.
                        activity.findViewById<TextView>(R.id.tv_trans).setOnClickListener(TransRejectClickListener(this, responseBean))
                        activity.findViewById<TextView>(R.id.tv_trans_f).setOnClickListener(TransFRejectClickListener(this, responseBean))
                        activity.findViewById<LinearLayout>(R.id.ll_tag).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_trivel).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_tag_f).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_trivel_f).visibility = View.VISIBLE

                        // Reasons are appended, not assigned, and the separator is added only when
                        // tv_reject already has text. With tv_reject empty, bcReject "A" and
                        // dlReject "B" give "A；B". A second reply on the same screen appends after
                        // the earlier text rather than replacing it.
                        if (responseBean.bcReject != null && responseBean.bcReject != "") {
                            if (activity.findViewById<TextView>(R.id.tv_reject).text.toString().length == 0) {
                                activity.findViewById<TextView>(R.id.tv_reject).append(responseBean.bcReject)
                            } else {
                                activity.findViewById<TextView>(R.id.tv_reject).append("；" + responseBean.bcReject)
                            }

                        }
                    } else {
                        // In this branch isYSZ is set for every trans status except "reject",
                        // including empty and "not_verify".
                        activity.isYSZ = true
                    }
                    if (responseBean.driverImageStatus == "reject") {
                        activity.findViewById<TextView>(R.id.tv_driver_status).text = "(驳回)"
                        activity.findViewById<TextView>(R.id.tv_driver_status).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        activity.findViewById<TextView>(R.id.tv_driver).text = "查看驳回图片"
                        activity.findViewById<TextView>(R.id.tv_driver).visibility = View.VISIBLE
                        activity.findViewById<TextView>(R.id.tv_driver).setOnClickListener(DriverRejectClickListener(this, responseBean))
                        activity.findViewById<LinearLayout>(R.id.ll_drive).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_drive_tag).visibility = View.VISIBLE
                        activity.findViewById<TextView>(R.id.tv_driver_status_f).text = "(驳回)"
                        activity.findViewById<TextView>(R.id.tv_driver_status_f).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        activity.findViewById<TextView>(R.id.tv_driver_f).text = "查看驳回图片"
                        activity.findViewById<TextView>(R.id.tv_driver_f).visibility = View.VISIBLE
                        activity.findViewById<TextView>(R.id.tv_driver_f).setOnClickListener(DriverFRejectClickListener(this, responseBean))
                        activity.findViewById<LinearLayout>(R.id.ll_drive_f).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_drive_tag_f).visibility = View.VISIBLE
                        // Same null-or-empty guard and separator rule as bcReject. dlReject is
                        // appended after it, so within one reply bcReject comes first when both
                        // are set.
                        if (responseBean.dlReject != null && responseBean.dlReject != "") {
                            if (activity.findViewById<TextView>(R.id.tv_reject).text.toString().length == 0) {
                                activity.findViewById<TextView>(R.id.tv_reject).append(responseBean.dlReject)
                            } else {
                                activity.findViewById<TextView>(R.id.tv_reject).append("；" + responseBean.dlReject)
                            }

                        }
                    } else {
                        activity.isXSZ = true
                    }
                }
                // Expired branch: mirrors the reject branch with the expired label and its own
                // listeners. It sets the link text without changing the link's visibility, and it
                // appends no reason text.
                if (type == "sys_lock") {
                    if (responseBean.transImageStatus == "sys_lock") {
                        activity.findViewById<TextView>(R.id.tv_trivel_status).text = "(过期)"
                        activity.findViewById<TextView>(R.id.tv_trivel_status).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        activity.findViewById<TextView>(R.id.tv_trivel_status_f).text = "(过期)"
                        activity.findViewById<TextView>(R.id.tv_trivel_status_f).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))

                        activity.findViewById<TextView>(R.id.tv_trans).text = "查看过期图片"
                        activity.findViewById<TextView>(R.id.tv_trans_f).text = "查看过期图片"
                        activity.findViewById<TextView>(R.id.tv_trans).setOnClickListener(TransExpiredClickListener(this, responseBean))
                        activity.findViewById<TextView>(R.id.tv_trans_f).setOnClickListener(TransFExpiredClickListener(this, responseBean))
                        activity.findViewById<LinearLayout>(R.id.ll_tag).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_trivel).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_tag_f).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_trivel_f).visibility = View.VISIBLE
                    } else {
                        activity.isYSZ = true
                    }
                    // Driver side of the expired branch, again split into plain and _f views; any
                    // other driver status sets isXSZ.
                    if (responseBean.driverImageStatus == "sys_lock") {
                        activity.findViewById<TextView>(R.id.tv_driver_status).text = "(过期)"
                        activity.findViewById<TextView>(R.id.tv_driver_status).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        activity.findViewById<TextView>(R.id.tv_driver_status_f).text = "(过期)"
                        activity.findViewById<TextView>(R.id.tv_driver_status_f).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))

                        activity.findViewById<TextView>(R.id.tv_driver).text = "查看过期图片"
                        activity.findViewById<TextView>(R.id.tv_driver_f).text = "查看过期图片"

                        activity.findViewById<TextView>(R.id.tv_driver).setOnClickListener(DriverExpiredClickListener(this, responseBean))
                        activity.findViewById<TextView>(R.id.tv_driver_f).setOnClickListener(DriverFExpiredClickListener(this, responseBean))

                        activity.findViewById<LinearLayout>(R.id.ll_drive).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_drive_tag).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_drive_f).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_drive_tag_f).visibility = View.VISIBLE
                    } else {

                        activity.isXSZ = true

                    }

                }

                // Under-review branch: unlike the other two, a matching status sets the flag to
                // true, and a non-matching one leaves the flag to the checks after the branches.
                if (type == "not_verify") {
                    if (responseBean.transImageStatus == "not_verify") {
                        activity.isYSZ = true
                        activity.findViewById<TextView>(R.id.tv_trivel_status).text = "(审核中)"
                        activity.findViewById<TextView>(R.id.tv_trivel_status).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        // The link text is hidden because this branch shows the images directly in
                        // the ImageViews below.
                        activity.findViewById<TextView>(R.id.tv_trans).visibility = View.GONE
                        activity.findViewById<TextView>(R.id.tv_trivel_status_f).text = "(审核中)"
                        activity.findViewById<TextView>(R.id.tv_trivel_status_f).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        activity.findViewById<TextView>(R.id.tv_trans_f).visibility = View.GONE
                        // The placeholder shows until loading ends. Disk caching is off and the
                        // memory cache is skipped, so each load fetches imageTypeTrans and
                        // imageTypeTrans_f again instead of reusing a stored copy. The cast of
                        // activity.context to Activity throws if the context is not an Activity,
                        // which ends in the failure toast.
                        val options = RequestOptions().placeholder(R.drawable.temp_img)
                        Glide.with(activity.context as Activity).load(responseBean.imageTypeTrans).apply(options).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).apply(RequestOptions().skipMemoryCache(true)).into(activity.findViewById<ImageView>(R.id.iv_front_id))
                        Glide.with(activity.context as Activity).load(responseBean.imageTypeTrans_f).apply(options).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).apply(RequestOptions().skipMemoryCache(true)).into(activity.findViewById<ImageView>(R.id.iv_front_id_f))
                        // In this branch only the image views get click listeners, and each
                        // receives this callback and the record.
                        activity.findViewById<ImageView>(R.id.iv_front_id).setOnClickListener(FrontIdClickListener(this, responseBean))
                        activity.findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_tag).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_trivel).visibility = View.VISIBLE
                        activity.findViewById<ImageView>(R.id.iv_front_id_f).setOnClickListener(FrontIdFClickListener(this, responseBean))
                        activity.findViewById<ImageView>(R.id.iv_front_id_f).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_tag_f).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_trivel_f).visibility = View.VISIBLE
                    }
                    if (responseBean.driverImageStatus == "not_verify") {
                        activity.isXSZ = true
                        activity.findViewById<TextView>(R.id.tv_driver_status).text = "(审核中)"
                        activity.findViewById<TextView>(R.id.tv_driver_status).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        activity.findViewById<TextView>(R.id.tv_driver_status_f).text = "(审核中)"
                        activity.findViewById<TextView>(R.id.tv_driver_status_f).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        activity.findViewById<TextView>(R.id.tv_driver).visibility = View.GONE
                        activity.findViewById<TextView>(R.id.tv_driver_f).visibility = View.GONE
                        // Same load settings as the trans images: placeholder, no disk cache and
                        // no memory cache, so both driver images are fetched again on every reply.
                        val options = RequestOptions().placeholder(R.drawable.temp_img)
                        Glide.with(activity.context as Activity).load(responseBean.imageTypeDriver).apply(options).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).apply(RequestOptions().skipMemoryCache(true)).into(activity.findViewById<ImageView>(R.id.iv_business_photo))
                        Glide.with(activity.context as Activity).load(responseBean.imageTypeDriver_f).apply(options).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).apply(RequestOptions().skipMemoryCache(true)).into(activity.findViewById<ImageView>(R.id.iv_business_photo_f))
                        activity.findViewById<ImageView>(R.id.iv_business_photo).setOnClickListener(BusinessPhotoClickListener(this, responseBean))
                        activity.findViewById<ImageView>(R.id.iv_business_photo).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_drive).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_drive_tag).visibility = View.VISIBLE
                        activity.findViewById<ImageView>(R.id.iv_business_photo_f).setOnClickListener(BusinessPhotoFClickListener(this, responseBean))
                        activity.findViewById<ImageView>(R.id.iv_business_photo_f).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_drive_f).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_drive_tag_f).visibility = View.VISIBLE
                    }
                }
                // These checks run for every type, after the branch. A trans status of "true" or
                // "" sets isYSZ, and a driver status of "" or "true" sets isXSZ. Because flags are
                // only ever set to true, a flag already set in the branch stays set.
                if (responseBean.transImageStatus == "true") {
                    activity.isYSZ = true
                }
                if (responseBean.transImageStatus == "") {
                    activity.isYSZ = true
                }
                if (responseBean.driverImageStatus == "") {
                    activity.isXSZ = true
                }
                if (responseBean.driverImageStatus == "true") {
                    // Only the driver side gets the normal label; a "true" trans status sets its
                    // flag but leaves tv_trivel_status unchanged.
                    activity.findViewById<TextView>(R.id.tv_driver_status).text = "(正常)"
                    activity.isXSZ = true
                }
                // ll_reason is shown for every reject reply, even when neither bcReject nor
                // dlReject added any text.
                if (type == "reject") {
                    activity.findViewById<LinearLayout>(R.id.ll_reason).visibility = View.VISIBLE
                }

            } else {
                // If the decoded JSON has no msg field, getString throws and the outer catch shows
                // the failure toast instead.
                ToastUtil.ToastCenter(activity.context, JSONObject(encode).getString("msg"))
            }
        } catch (e: Exception) {
            // One catch covers decoding, JSON and Gson parsing, the cast, missing views and image
            // loading. Views updated before the exception keep their new values.
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
        }

    }

    /**
     * Called when the request fails. It dismisses the dialog in its own try, as onSuccess does,
     * then shows the same timeout text whatever the cause of the error.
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
