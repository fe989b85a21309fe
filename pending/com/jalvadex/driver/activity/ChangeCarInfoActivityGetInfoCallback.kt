/*
 * Handles the reply to the car-info request for ChangeCarInfoActivity. On success it dismisses the
 * activity's tip dialog, reads the responseData string and decodes it. When the decoded code is
 * "0000", it fills the activity's views from the first entry of the CarListBean response: two
 * status fields choose labels and colors for paired status text views and decide whether paired
 * layout groups show, then Glide loads four photos and each gets a click listener built from the
 * same entry. Any other code shows the server's msg in a toast, any exception while parsing or
 * binding shows a generic failure toast, and onError shows a timeout toast.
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
 * 请求数据接口成功 失败
 */
class ChangeCarInfoActivityGetInfoCallback(val activity: ChangeCarInfoActivity) : StringCallback() {

    /**
     * Views are looked up by id on every use, so each id must exist in the activity's current
     * layout; a missing view throws and ends in the catch at the bottom, which shows the failure
     * toast.
     */
    override fun onSuccess(response: Response<String>?) {
        try {
            // The dismiss has its own try so that a failing dialog never stops the response from
            // being parsed.
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {

            //解析data 得到des加密的真正数据
            val responseDatas = JSONObject(response!!.body().toString())
            // A null response (through the !! above) or a body without a responseData key throws
            // here and goes to the outer catch, so the user sees "请求失败".
            val result = responseDatas.getString("responseData")
            //进行des解密
            val decryptData = Des3Util.decode(result)
            // Logging happens before the code check, so both success and error payloads are
            // logged.
            Logger.json(decryptData)
            //获取解密后的code ,判断其类型
            val responseCode = JSONObject(decryptData).getString("code")
            // Only the exact string "0000" counts as success; every other code shows the decoded
            // msg, and a payload with no msg throws into the failure toast.
            when (responseCode) {
                "0000" -> {

                    // Gson maps the whole decoded payload onto CarListBean.
                    val carbean = Gson().fromJson(decryptData, CarListBean::class.java)
                    // Only the first element of response is shown; an empty list makes get(0)
                    // throw, so the failure toast appears and the views keep their old contents.
                    val carbeanec = carbean.response.get(0)
                    activity.findViewById<TextView>(R.id.et_car_number).text = carbeanec.carNum
                    activity.findViewById<TextView>(R.id.tv_color).text = carbeanec.carBrandColor
                    // The vehicle type joins length and appearance with "、", so a length "4.2米"
                    // and an appearance "厢式" show as "4.2米、厢式".
                    activity.findViewById<TextView>(R.id.tv_card_type).text = carbeanec.carLength + "、" + carbeanec.carAppearance
                    // driverImageStatus picks one label for both tv_drive_status and
                    // tv_drive_status_f. The checks are separate ifs on distinct values, so at
                    // most one matches, and an unlisted value leaves the previous text. "true"
                    // leaves the text color as it is; every other listed status turns both views
                    // redfail.
                    if (carbeanec.driverImageStatus.equals("true")) {
                        activity.findViewById<TextView>(R.id.tv_drive_status).text = "(正常)"
                        activity.findViewById<TextView>(R.id.tv_drive_status_f).text = "(正常)"

                    }
                    if (carbeanec.driverImageStatus.equals("sys_lock")) {
                        activity.findViewById<TextView>(R.id.tv_drive_status).text = "(过期)"
                        activity.findViewById<TextView>(R.id.tv_drive_status).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        activity.findViewById<TextView>(R.id.tv_drive_status_f).text = "(过期)"
                        activity.findViewById<TextView>(R.id.tv_drive_status_f).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))

                    }
                    if (carbeanec.driverImageStatus.equals("not_verify")) {
                        activity.findViewById<TextView>(R.id.tv_drive_status).text = "(审核中)"
                        activity.findViewById<TextView>(R.id.tv_drive_status).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        activity.findViewById<TextView>(R.id.tv_drive_status_f).text = "(审核中)"
                        activity.findViewById<TextView>(R.id.tv_drive_status_f).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                    }
                    if (carbeanec.driverImageStatus.equals("reject")) {
                        activity.findViewById<TextView>(R.id.tv_drive_status).text = "(驳回)"
                        activity.findViewById<TextView>(R.id.tv_drive_status).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        activity.findViewById<TextView>(R.id.tv_drive_status_f).text = "(驳回)"
                        activity.findViewById<TextView>(R.id.tv_drive_status_f).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))

                    }
                    if (carbeanec.driverImageStatus.equals("false")) {
                        activity.findViewById<TextView>(R.id.tv_drive_status).text = "(注销)"
                        activity.findViewById<TextView>(R.id.tv_drive_status).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        activity.findViewById<TextView>(R.id.tv_drive_status_f).text = "(注销)"
                        activity.findViewById<TextView>(R.id.tv_drive_status_f).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))

                    }


                    // transImageStatus uses the same value-to-label mapping for tv_trivel_status
                    // and tv_trivel_status_f, and here too "true" is the only status that leaves
                    // the color unchanged.
                    if (carbeanec.transImageStatus.equals("false")) {
                        activity.findViewById<TextView>(R.id.tv_trivel_status).text = "(注销)"

                        activity.findViewById<TextView>(R.id.tv_trivel_status).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))

                        activity.findViewById<TextView>(R.id.tv_trivel_status_f).text = "(注销)"

                        activity.findViewById<TextView>(R.id.tv_trivel_status_f).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))


                    }


                    if (carbeanec.transImageStatus.equals("true")) {
                        activity.findViewById<TextView>(R.id.tv_trivel_status).text = "(正常)"


                        activity.findViewById<TextView>(R.id.tv_trivel_status_f).text = "(正常)"


                    }
                    if (carbeanec.transImageStatus.equals("sys_lock")) {
                        activity.findViewById<TextView>(R.id.tv_trivel_status).text = "(过期)"

                        activity.findViewById<TextView>(R.id.tv_trivel_status).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))

                        activity.findViewById<TextView>(R.id.tv_trivel_status_f).text = "(过期)"

                        activity.findViewById<TextView>(R.id.tv_trivel_status_f).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))


                    }
                    if (carbeanec.transImageStatus.equals("not_verify")) {
                        activity.findViewById<TextView>(R.id.tv_trivel_status).text = "(审核中)"

                        activity.findViewById<TextView>(R.id.tv_trivel_status).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))


                        activity.findViewById<TextView>(R.id.tv_trivel_status_f).text = "(审核中)"

                        activity.findViewById<TextView>(R.id.tv_trivel_status_f).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))


                    }
                    if (carbeanec.transImageStatus.equals("reject")) {

                        activity.findViewById<TextView>(R.id.tv_trivel_status).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        activity.findViewById<TextView>(R.id.tv_trivel_status).text = "(驳回)"
                        activity.findViewById<TextView>(R.id.tv_trivel_status_f).setTextColor(ContextCompat.getColor(activity.context, R.color.redfail))
                        activity.findViewById<TextView>(R.id.tv_trivel_status_f).text = "(驳回)"


                    }


                    // An empty transImageStatus hides the four layouts tied to it. Any other
                    // value, including an unlisted one, shows them, so their visibility is reset
                    // on every successful response.
                    if (carbeanec.transImageStatus.equals("")) {
                        activity.findViewById<LinearLayout>(R.id.ll_tag).visibility = View.GONE
                        activity.findViewById<LinearLayout>(R.id.ll_trivel).visibility = View.GONE
                        activity.findViewById<LinearLayout>(R.id.ll_tag_f).visibility = View.GONE
                        activity.findViewById<LinearLayout>(R.id.ll_trivel_f).visibility = View.GONE
                    } else {
                        activity.findViewById<LinearLayout>(R.id.ll_tag).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_trivel).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_tag_f).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_trivel_f).visibility = View.VISIBLE
                    }

                    // The four ll_xsz layouts follow the same empty-or-shown rule, keyed on
                    // driverImageStatus.
                    if (carbeanec.driverImageStatus.equals("")) {
                        activity.findViewById<LinearLayout>(R.id.ll_xsz).visibility = View.GONE
                        activity.findViewById<LinearLayout>(R.id.ll_xsz_tag).visibility = View.GONE
                        activity.findViewById<LinearLayout>(R.id.ll_xsz_f).visibility = View.GONE
                        activity.findViewById<LinearLayout>(R.id.ll_xsz_tag_f).visibility = View.GONE
                    } else {
                        activity.findViewById<LinearLayout>(R.id.ll_xsz).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_xsz_tag).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_xsz_f).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_xsz_tag_f).visibility = View.VISIBLE
                    }

                    // Each photo loads with a temp_img placeholder and with disk and memory
                    // caching both off, so every response fetches the image again instead of
                    // showing a cached copy; the chained apply calls merge into one set of
                    // options.
                    Glide.with(activity.context as Activity)
                        .load(carbeanec.imageTypeDriver)
                        .apply(RequestOptions().placeholder(R.drawable.temp_img))
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .apply(RequestOptions().skipMemoryCache(true))
                        .into(activity.findViewById<ImageView>(R.id.iv_business_photo))
                    Glide.with(activity.context as Activity)
                        .load(carbeanec.imageTypeDriver_f)
                        .apply(RequestOptions().placeholder(R.drawable.temp_img))
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .apply(RequestOptions().skipMemoryCache(true))
                        .into(activity.findViewById<ImageView>(R.id.iv_business_photo_f))
                    // The click listeners are built from carbeanec, so a tap acts on the same
                    // entry whose photos were just loaded.
                    activity.findViewById<ImageView>(R.id.iv_business_photo).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(R.id.iv_business_photo_f).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(R.id.iv_business_photo).setOnClickListener(createOnClickListener(carbeanec))



                    Glide.with(activity.context as Activity)
                        .load(carbeanec.imageTypeDriver_f)
                        .apply(RequestOptions().placeholder(R.drawable.temp_img))
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .apply(RequestOptions().skipMemoryCache(true))
                        .into(activity.findViewById<ImageView>(R.id.iv_business_photo_f))
                    activity.findViewById<ImageView>(R.id.iv_business_photo_f).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(R.id.iv_business_photo_f).setOnClickListener(createOnClickListener2(carbeanec))

                    // The imageTypeTrans photos use the same load settings for iv_front_id and
                    // iv_front_id_f, and each view gets its own listener from carbeanec.
                    Glide.with(activity.context as Activity)
                        .load(carbeanec.imageTypeTrans)
                        .apply(RequestOptions().placeholder(R.drawable.temp_img))
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .apply(RequestOptions().skipMemoryCache(true))
                        .into(activity.findViewById<ImageView>(R.id.iv_front_id))

                    activity.findViewById<ImageView>(R.id.iv_front_id).setOnClickListener(createOnClickListener3(carbeanec))
                    activity.findViewById<ImageView>(R.id.iv_front_id).visibility = View.VISIBLE



                    Glide.with(activity.context as Activity)
                        .load(carbeanec.imageTypeTrans_f)
                        .apply(RequestOptions().placeholder(R.drawable.temp_img))
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .apply(RequestOptions().skipMemoryCache(true))
                        .into(activity.findViewById<ImageView>(R.id.iv_front_id_f))

                    activity.findViewById<ImageView>(R.id.iv_front_id_f).setOnClickListener(createOnClickListener4(carbeanec))
                    activity.findViewById<ImageView>(R.id.iv_front_id_f).visibility = View.VISIBLE
                }
                else -> ToastUtil.ToastCenter(activity.context, JSONObject(decryptData).getString("msg"))
            }
        } catch (e: Exception) {
            // Every failure in parsing or binding ends here, whether it is a missing key, an empty
            // response list or an absent view, and all of them show the same toast.
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
        }

    }

    /**
     * The response is never inspected, so every kind of request error shows "连接超时" after the
     * dialog is dismissed the same guarded way.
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
