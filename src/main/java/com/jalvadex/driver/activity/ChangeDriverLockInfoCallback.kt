/*
 * Fills a ChangeDriverLockActivity from a network reply holding the driver's details. On success,
 * the outer JSON's responseData is decoded with Des3Util and parsed again. If code is "0000", Gson
 * maps it to a DriverListBean, and its first entry fills the name, ID, phone and licence-type
 * views. The type passed in picks which display block runs ("reject", "sys_lock" or "not_verify").
 * Inside that block, each document's status decides which ID-card, licence and policy-photo rows
 * show, their label, colour and click listener, and when the activity's ID_STATUS and
 * DRIVER_LICENCE_STATUS flags become true. Both callbacks first dismiss the activity's mTipDialog.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Intent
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
import com.jalvadex.driver.bean.DriverListBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

/**
 * The activity is held so that every view lookup and flag write goes straight to it. The type
 * string is compared against literal values in both callbacks to choose what is shown, so a value
 * that matches none of them leaves only the common fields and the "true" status handling.
 */
internal class ChangeDriverLockInfoCallback(private val activity: ChangeDriverLockActivity, private val type: String) : StringCallback() {

    /**
     * Runs for a reply the HTTP layer treats as successful. A failed business code is handled here
     * as well, by showing the server's msg in a toast, and any exception during parsing or view
     * work is caught at the end and only printed.
     */
    override fun onSuccess(response: Response<String>?) {
        // obj holds the outer envelope first and is then replaced by the decoded payload, so only
        // the decoded form is used for the code check.
        var obj: JSONObject
        var encData: String
        // Dismissing sits in its own try so that an exception here cannot stop the response from
        // being parsed and shown.
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Every step below shares this one try. If any step throws, the rest of the screen update
        // is skipped, and views already changed keep their new state.
        try {
            // A null response fails here on the !! and goes to the catch. The body must be a JSON
            // object with a responseData string, or getString throws.
            obj = JSONObject(response!!.body().toString())
            encData = obj.getString("responseData")
            // The payload arrives encoded inside responseData. The decoded text is logged, then
            // parsed again, because both code and msg live in the decoded JSON and not in the
            // envelope.
            val decData = Des3Util.decode(encData)
            Logger.json(decData)
            obj = JSONObject(decData)
            // Only the exact string "0000" counts as success. Any other code, including a missing
            // one (getString throws), skips all view updates.
            if (obj.getString("code") == "0000") {
                val gson = Gson()
                // The same decoded text is parsed twice, once as JSONObject for the code check and
                // once by Gson into the typed bean used for the fields.
                val bean = gson.fromJson<DriverListBean>(decData, DriverListBean::class.java!!)
                // Only the first element of response is used. An empty list throws here, and the
                // outer catch then swallows it, so the screen keeps its previous contents.
                val res = bean.response[0] as DriverListBean.ResponseBean
                (activity.findViewById(R.id.et_name) as TextView).text = res.driverName
                (activity.findViewById(R.id.et_id) as TextView).text = res.idCardNo
                (activity.findViewById(R.id.et_phone) as TextView).text = res.phone
                (activity.findViewById(R.id.tv_type) as TextView).text = res.licenceType
                // In reject mode the reason panel becomes visible even when no reason text is
                // appended to it below.
                if ("reject" == type) {
                    (activity.findViewById(R.id.ll_reason) as LinearLayout).visibility = View.VISIBLE
                }
                val dl_status = res.dlImageStatus//行驶证状态
                val id_status = res.idCardImageStatus//身份证的状态
                val bc_status = res.bcImageStatus//保单照片状态
                if ("reject" == type) {//驳回显示
                    (activity.findViewById(R.id.ll_reason) as LinearLayout).visibility = View.VISIBLE
                    // Here id_status is already "reject", so the nested check below takes its
                    // first branch. Both ID status labels turn red, and both "view image" rows
                    // show with listeners built from res.
                    if (id_status == "reject") {
                        (activity.findViewById(R.id.tv_id_status1) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        (activity.findViewById(R.id.tv_id_status) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        if (id_status == "reject") {
                            (activity.findViewById(R.id.tv_id_status1) as TextView).text = "(驳回)"
                            (activity.findViewById(R.id.tv_id_status) as TextView).text = "(驳回)"
                            (activity.findViewById(R.id.tv_z) as TextView).text = "查看驳回图片"
                            (activity.findViewById(R.id.tv_f) as TextView).text = "查看驳回图片"
                        } else {
                            (activity.findViewById(R.id.tv_z) as TextView).text = "查看过期图片"
                            (activity.findViewById(R.id.tv_f) as TextView).text = "查看过期图片"
                            (activity.findViewById(R.id.tv_id_status1) as TextView).text = "(过期)"
                            (activity.findViewById(R.id.tv_id_status) as TextView).text = "(过期)"
                        }
                        (activity.findViewById(R.id.tv_z) as TextView).visibility = View.VISIBLE
                        (activity.findViewById(R.id.tv_f) as TextView).visibility = View.VISIBLE
                        // The image url is read when the row is tapped, not when this response is handled.
                        (activity.findViewById(R.id.tv_z) as TextView).setOnClickListener(FrontIdCardClickListener(activity, res))

                        (activity.findViewById(R.id.ll_idz_tag) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.idz_tag) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_idf_tag) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.idf_tag) as LinearLayout).visibility = View.VISIBLE

                        (activity.findViewById(R.id.tv_f) as TextView).setOnClickListener(AfterIdCardClickListener(activity, res))
                        // Reasons are joined into tv_reject in a fixed order: ID card, then
                        // policy, then licence. A separator goes in only when the view already has
                        // text. For example, idCardReject "A" and liReject "C" with no qcReject
                        // give "A；C". Since it appends, text already in the view is kept and
                        // extended.
                        if (res.idCardReject != null && res.idCardReject != "") {
                            if ((activity.findViewById(R.id.tv_reject) as TextView).text.toString().length == 0) {
                                (activity.findViewById(R.id.tv_reject) as TextView).append(res.idCardReject)
                            } else {
                                (activity.findViewById(R.id.tv_reject) as TextView).append("；" + res.idCardReject)
                            }

                        }
                    } else {
                        // An ID card that is not rejected counts as acceptable in reject mode, so
                        // the activity's flag is set.
                        activity.ID_STATUS = true
                    }

                    // The policy photo follows the same pattern as the ID card, but with a single
                    // status label and a single view row.
                    if (bc_status == "reject") {
                        (activity.findViewById(R.id.tv_trivel_status) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        if (bc_status == "reject") {
                            (activity.findViewById(R.id.tv_bc) as TextView).text = "查看驳回图片"
                            (activity.findViewById(R.id.tv_trivel_status) as TextView).text = "(驳回)"
                        } else {
                            (activity.findViewById(R.id.tv_bc) as TextView).text = "查看过期图片"
                            (activity.findViewById(R.id.tv_trivel_status) as TextView).text = "(过期)"
                        }
                        (activity.findViewById(R.id.ll_bc) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_bc_tag) as LinearLayout).visibility = View.VISIBLE
                        // The lambda reads res.imageTypeQc only when the row is tapped, so this
                        // try covers setting the listener, not the later tap.
                        try {
                            (activity.findViewById(R.id.tv_bc) as TextView).setOnClickListener(View.OnClickListener { activity.startActivity(Intent(activity.context, PhotoActivity::class.java).putExtra("url", res.imageTypeQc!!)) })
                        } catch (e: Exception) {
                        }

                        // The policy reason slots in after any ID reason already in tv_reject and
                        // before the licence reason added below.
                        if (res.qcReject != null && res.qcReject != "") {
                            if ((activity.findViewById(R.id.tv_reject) as TextView).text.toString().length == 0) {
                                (activity.findViewById(R.id.tv_reject) as TextView).append(res.qcReject)
                            } else {
                                (activity.findViewById(R.id.tv_reject) as TextView).append("；" + res.qcReject)
                            }
                        }
                    }

                    // The licence has two sides, each with its own status label, row and listener.
                    // Both sides get the same label and colour from the single dl_status value.
                    if (dl_status == "reject") {//行驶证状态
                        if (res.liReject != null && res.liReject != "") {
                            if ((activity.findViewById(R.id.tv_reject) as TextView).text.toString().length == 0) {//驳回理由拼接
                                (activity.findViewById(R.id.tv_reject) as TextView).append(res.liReject)
                            } else {
                                (activity.findViewById(R.id.tv_reject) as TextView).append("；" + res.liReject)
                            }

                        }
                        (activity.findViewById(R.id.tv_driver_status) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        // With dl_status already "reject", this check and the one for the second
                        // side both take their first branch.
                        if (dl_status == "reject") {
                            (activity.findViewById(R.id.tv_driver_status) as TextView).text = "(驳回)"
                            (activity.findViewById(R.id.tv_driver) as TextView).text = "查看驳回图片"
                        } else {
                            (activity.findViewById(R.id.tv_driver_status) as TextView).text = "(过期)"
                            (activity.findViewById(R.id.tv_driver) as TextView).text = "查看过期图片"
                        }

                        (activity.findViewById(R.id.ll_driver) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_driver_tag) as LinearLayout).visibility = View.VISIBLE
                        try {
                            (activity.findViewById(R.id.tv_driver) as TextView).setOnClickListener(DriverPhotoClickListener(activity, res))
                        } catch (e: Exception) {
                        }

                        (activity.findViewById(R.id.tv_driver_status_f) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        if (dl_status == "reject") {
                            (activity.findViewById(R.id.tv_driver_status_f) as TextView).text = "(驳回)"
                            (activity.findViewById(R.id.tv_driver_f) as TextView).text = "查看驳回图片"
                        } else {
                            (activity.findViewById(R.id.tv_driver_status_f) as TextView).text = "(过期)"
                            (activity.findViewById(R.id.tv_driver_f) as TextView).text = "查看过期图片"
                        }
                        (activity.findViewById(R.id.ll_driver_f) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_driver_tag_f) as LinearLayout).visibility = View.VISIBLE
                        try {
                            (activity.findViewById(R.id.tv_driver_f) as TextView).setOnClickListener(DriverFrontPhotoClickListener(activity, res))
                        } catch (e: Exception) {
                        }

                    } else {
                        // A licence that is not rejected counts as acceptable in reject mode.
                        activity.DRIVER_LICENCE_STATUS = true
                    }
                }
                // In sys_lock mode no reason text is appended. The licence block sits inside the
                // policy check here and is repeated on its own further down.
                if ("sys_lock" == type) {//系统锁定显示
                    if (bc_status == "sys_lock") {
                        (activity.findViewById(R.id.tv_trivel_status) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        // bc_status is "sys_lock" at this point, so this comparison is false and
                        // the else branch sets the policy labels.
                        if (bc_status == "reject") {
                            (activity.findViewById(R.id.tv_bc) as TextView).text = "查看驳回图片"
                            (activity.findViewById(R.id.tv_trivel_status) as TextView).text = "(驳回)"
                        } else {
                            (activity.findViewById(R.id.tv_bc) as TextView).text = "查看过期图片"
                            (activity.findViewById(R.id.tv_trivel_status) as TextView).text = "(过期)"
                        }
                        (activity.findViewById(R.id.ll_bc) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_bc_tag) as LinearLayout).visibility = View.VISIBLE
                        try {
                            (activity.findViewById(R.id.tv_bc) as TextView).setOnClickListener(View.OnClickListener { activity.startActivity(Intent(activity.context, PhotoActivity::class.java).putExtra("url", res.imageTypeQc!!)) })
                        } catch (e: Exception) {
                        }

                        // This licence handling runs only when the policy is also sys_lock. The
                        // separate dl_status check at the end of this block then sets the same
                        // views again, so the result is the same either way.
                        if (dl_status == "sys_lock") {
                            (activity.findViewById(R.id.tv_driver_status) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                            // dl_status is "sys_lock" here, so both this check and the one for the
                            // second side take their else branch.
                            if (dl_status == "reject") {
                                (activity.findViewById(R.id.tv_driver_status) as TextView).text = "(驳回)"
                                (activity.findViewById(R.id.tv_driver) as TextView).text = "查看驳回图片"
                            } else {
                                (activity.findViewById(R.id.tv_driver_status) as TextView).text = "(过期)"
                                (activity.findViewById(R.id.tv_driver) as TextView).text = "查看过期图片"
                            }

                            (activity.findViewById(R.id.ll_driver) as LinearLayout).visibility = View.VISIBLE
                            (activity.findViewById(R.id.ll_driver_tag) as LinearLayout).visibility = View.VISIBLE
                            try {
                                (activity.findViewById(R.id.tv_driver) as TextView).setOnClickListener(DriverPhotoClickListener(activity, res))
                            } catch (e: Exception) {
                            }

                            (activity.findViewById(R.id.tv_driver_status_f) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                            if (dl_status == "reject") {
                                (activity.findViewById(R.id.tv_driver_status_f) as TextView).text = "(驳回)"
                                (activity.findViewById(R.id.tv_driver_f) as TextView).text = "查看驳回图片"
                            } else {
                                (activity.findViewById(R.id.tv_driver_status_f) as TextView).text = "(过期)"
                                (activity.findViewById(R.id.tv_driver_f) as TextView).text = "查看过期图片"
                            }
                            (activity.findViewById(R.id.ll_driver_f) as LinearLayout).visibility = View.VISIBLE
                            (activity.findViewById(R.id.ll_driver_tag_f) as LinearLayout).visibility = View.VISIBLE
                            try {
                                (activity.findViewById(R.id.tv_driver_f) as TextView).setOnClickListener(DriverFrontPhotoClickListener(activity, res))
                            } catch (e: Exception) {
                            }

                        } else {
                            // This is reached when the policy is sys_lock but the licence is not,
                            // and it marks the licence acceptable.
                            activity.DRIVER_LICENCE_STATUS = true
                        }
                    }

                    // Same layout as the reject-mode ID handling, without reason text. With
                    // id_status equal to "sys_lock", the nested check below takes its else branch.
                    if (id_status == "sys_lock") {
                        (activity.findViewById(R.id.tv_id_status1) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        (activity.findViewById(R.id.tv_id_status) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        if (id_status == "reject") {
                            (activity.findViewById(R.id.tv_id_status1) as TextView).text = "(驳回)"
                            (activity.findViewById(R.id.tv_id_status) as TextView).text = "(驳回)"
                            (activity.findViewById(R.id.tv_z) as TextView).text = "查看驳回图片"
                            (activity.findViewById(R.id.tv_f) as TextView).text = "查看驳回图片"
                        } else {
                            (activity.findViewById(R.id.tv_z) as TextView).text = "查看过期图片"
                            (activity.findViewById(R.id.tv_f) as TextView).text = "查看过期图片"
                            (activity.findViewById(R.id.tv_id_status1) as TextView).text = "(过期)"
                            (activity.findViewById(R.id.tv_id_status) as TextView).text = "(过期)"
                        }
                        (activity.findViewById(R.id.tv_z) as TextView).visibility = View.VISIBLE
                        (activity.findViewById(R.id.tv_f) as TextView).visibility = View.VISIBLE
                        (activity.findViewById(R.id.tv_z) as TextView).setOnClickListener(FrontIdCardClickListener(activity, res))

                        (activity.findViewById(R.id.ll_idz_tag) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.idz_tag) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_idf_tag) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.idf_tag) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.tv_f) as TextView).setOnClickListener(AfterIdCardClickListener(activity, res))
                    } else {
                        // An ID card that is not sys_lock counts as acceptable in this mode.
                        activity.ID_STATUS = true
                    }


                    // Handles the licence whether or not the policy was locked. Both sides are set
                    // in one step, and both listeners are set inside one try.
                    if (dl_status == "sys_lock") {
                        (activity.findViewById(R.id.tv_driver_status) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        (activity.findViewById(R.id.tv_driver_status_f) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        // dl_status is "sys_lock" inside this block, so the else branch sets all
                        // four licence labels.
                        if (dl_status == "reject") {
                            (activity.findViewById(R.id.tv_driver_status) as TextView).text = "(驳回)"
                            (activity.findViewById(R.id.tv_driver) as TextView).text = "查看驳回图片"
                            (activity.findViewById(R.id.tv_driver_status_f) as TextView).text = "(驳回)"
                            (activity.findViewById(R.id.tv_driver_f) as TextView).text = "查看驳回图片"
                        } else {
                            (activity.findViewById(R.id.tv_driver_status) as TextView).text = "(过期)"
                            (activity.findViewById(R.id.tv_driver) as TextView).text = "查看过期图片"
                            (activity.findViewById(R.id.tv_driver_status_f) as TextView).text = "(过期)"
                            (activity.findViewById(R.id.tv_driver_f) as TextView).text = "查看过期图片"
                        }

                        (activity.findViewById(R.id.ll_driver) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_driver_tag) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_driver_f) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_driver_tag_f) as LinearLayout).visibility = View.VISIBLE
                        try {
                            (activity.findViewById(R.id.tv_driver) as TextView).setOnClickListener(DriverPhotoClickListener(activity, res))
                            (activity.findViewById(R.id.tv_driver_f) as TextView).setOnClickListener(DriverFrontPhotoClickListener(activity, res))
                        } catch (e: Exception) {
                        }

                    } else {
                        // A licence that is not sys_lock is marked acceptable in this mode.
                        activity.DRIVER_LICENCE_STATUS = true
                    }
                }


                // In this mode documents under review show their uploaded images directly instead
                // of "view image" rows. Their flags are set to true, so a document under review is
                // not treated as blocking.
                if ("not_verify" == type) {//未认证和审核中显示
                    // The two text rows are hidden and the two ImageViews shown, each with its own
                    // photo click listener.
                    if (id_status == "not_verify") {
                        activity.ID_STATUS = true
                        (activity.findViewById(R.id.tv_id_status1) as TextView).text = "(审核中)"
                        (activity.findViewById(R.id.tv_id_status) as TextView).text = "(审核中)"
                        (activity.findViewById(R.id.tv_id_status1) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        (activity.findViewById(R.id.tv_id_status) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        (activity.findViewById(R.id.tv_z) as TextView).visibility = View.GONE
                        (activity.findViewById(R.id.tv_f) as TextView).visibility = View.GONE
                        // The image is loaded with no disk cache and no memory cache, so each load
                        // fetches it again. The placeholder shows until the load finishes or if it
                        // fails.
                        Glide.with(activity.context).load(res.imageTypeIdCardFront)
                                .apply(RequestOptions().placeholder(R.drawable.temp_img))//添加placeholder
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .apply(RequestOptions().skipMemoryCache(true))
                                .into(activity.findViewById(R.id.iv_id_z) as ImageView)

                        (activity.findViewById(R.id.iv_id_z) as ImageView).setOnClickListener(FrontIdCardPhotoClickListener(activity, res))
                        (activity.findViewById(R.id.iv_id_z) as ImageView).visibility = View.VISIBLE

                        // Same load settings for the back of the ID card, into a separate view
                        // with its own listener.
                        Glide.with(activity.context).load(res.imageTypeIdCardAfter)
                                .apply(RequestOptions().placeholder(R.drawable.temp_img))//添加placeholder
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .apply(RequestOptions().skipMemoryCache(true))
                                .into(activity.findViewById(R.id.iv_back_id) as ImageView)
                        (activity.findViewById(R.id.iv_back_id) as ImageView).setOnClickListener(AfterIdCardPhotoClickListener(activity, res))
                        (activity.findViewById(R.id.iv_back_id) as ImageView).visibility = View.VISIBLE

                        (activity.findViewById(R.id.ll_idz_tag) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.idz_tag) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_idf_tag) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.idf_tag) as LinearLayout).visibility = View.VISIBLE
                    }

                    // Both licence sides get the review label and colour, their text rows hidden
                    // and their photos loaded and shown.
                    if (dl_status == "not_verify") {
                        activity.DRIVER_LICENCE_STATUS = true
                        (activity.findViewById(R.id.tv_driver) as TextView).visibility = View.GONE
                        (activity.findViewById(R.id.tv_driver_f) as TextView).visibility = View.GONE
                        (activity.findViewById(R.id.tv_driver_status) as TextView).text = "(审核中)"
                        (activity.findViewById(R.id.tv_driver_status) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        // Loads imageTypeDriver into the first licence view, with the same cache
                        // settings as the ID images.
                        Glide.with(activity.context).load(res.imageTypeDriver)
                                .apply(RequestOptions().placeholder(R.drawable.temp_img))//添加placeholder
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .apply(RequestOptions().skipMemoryCache(true))
                                .into(activity.findViewById(R.id.iv_business_photo) as ImageView)
                        (activity.findViewById(R.id.iv_business_photo) as ImageView).setOnClickListener(DriverPhotoClickListener(activity, res))
                        (activity.findViewById(R.id.iv_business_photo) as ImageView).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_driver) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_driver_tag) as LinearLayout).visibility = View.VISIBLE

                        (activity.findViewById(R.id.tv_driver_status_f) as TextView).text = "(审核中)"
                        (activity.findViewById(R.id.tv_driver_status_f) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        // The second licence side uses imageTypeDriver_f and its own listener,
                        // following the same steps as the first side.
                        Glide.with(activity.context).load(res.imageTypeDriver_f)
                                .apply(RequestOptions().placeholder(R.drawable.temp_img))//添加placeholder
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .apply(RequestOptions().skipMemoryCache(true))
                                .into(activity.findViewById(R.id.iv_business_photo_f) as ImageView)
                        (activity.findViewById(R.id.iv_business_photo_f) as ImageView).setOnClickListener(DriverFrontPhotoClickListener(activity, res))
                        (activity.findViewById(R.id.iv_business_photo_f) as ImageView).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_driver_f) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_driver_tag_f) as LinearLayout).visibility = View.VISIBLE
                    }

                    // The policy photo is shown in iv_front_id. Unlike the documents above, no
                    // flag is set here, since the activity's flags cover only the ID card and the
                    // licence.
                    if (bc_status == "not_verify") {//保单照片
                        (activity.findViewById(R.id.tv_trivel_status) as TextView).text = "(审核中)"
                        (activity.findViewById(R.id.tv_trivel_status) as TextView).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        (activity.findViewById(R.id.ll_bc_tag) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_bc) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.tv_bc) as TextView).visibility = View.GONE
                        // Same no-cache load as the other review images. The click handler reads
                        // imageTypeQc when tapped and opens PhotoActivity with it as "url".
                        Glide.with(activity.context).load(res.imageTypeQc)
                                .apply(RequestOptions().placeholder(R.drawable.temp_img))//添加placeholder
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .apply(RequestOptions().skipMemoryCache(true))
                                .into(activity.findViewById(R.id.iv_front_id) as ImageView)
                        (activity.findViewById(R.id.iv_front_id) as ImageView).setOnClickListener(View.OnClickListener { activity.startActivity(Intent(activity.context, PhotoActivity::class.java).putExtra("url", res.imageTypeQc!!)) })
                        (activity.findViewById(R.id.iv_front_id) as ImageView).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_bc) as LinearLayout).visibility = View.VISIBLE
                        (activity.findViewById(R.id.ll_bc_tag) as LinearLayout).visibility = View.VISIBLE
                    }

                }


                // A normal policy photo status needs no changes
                if (bc_status == "true") {


                }

                // These status checks run after whichever mode block ran, for every type. A "true"
                // licence status always sets the flag and overwrites both licence labels, but
                // leaves any colour set earlier.
                if (dl_status == "true") {
                    // Together with the branches above, this means the licence flag is only ever
                    // set to true here. It is never reset to false.
                    activity.DRIVER_LICENCE_STATUS = true
                    (activity.findViewById(R.id.tv_driver_status) as TextView).text = "(正常)"
                    (activity.findViewById(R.id.tv_driver_status_f) as TextView).text = "(正常)"
                }

                // The ID flag is likewise only set to true, on a "true" status, regardless of the
                // mode.
                if (id_status == "true") {
                    activity.ID_STATUS = true
                }
            } else {
                // On a non-"0000" code the msg field of the decoded payload is shown. If msg is
                // missing, getString throws and the catch below handles it, so no toast appears.
                ToastUtil.ToastCenter(activity.context, JSONObject(decData).getString("msg"))
            }
        } catch (e: Exception) {
            // Every failure above, whether parsing, decoding, a missing field or a view cast, ends
            // here with only a printed stack trace and no message to the user.
            e.printStackTrace()
        }

    }

    /**
     * Runs when the request fails at the HTTP layer. No response body is read, so the views keep
     * their current state apart from the branch below.
     */
    override fun onError(response: Response<String>?) {
        // Compared against "sysLock", so only a type with exactly that spelling makes the ID
        // back-side tag rows visible.
        if (type == "sysLock") {
            (activity.findViewById(R.id.idf_tag) as LinearLayout).visibility = View.VISIBLE
            (activity.findViewById(R.id.ll_idf_tag) as LinearLayout).visibility = View.VISIBLE
        }
        // Dismissing is wrapped for the same reason as in onSuccess, so the toast below still
        // appears if dismissing throws.
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Every error gets the same fixed toast text, whatever the actual failure was.
        ToastUtil.ToastCenter(activity.context, "连接超时")
    }
}
