/*
 * Handles the reply to a goods-detail request: it decrypts the "responseData" field, parses the
 * result into a GoodsDetailBean and fills the owning GoodsDetailActivity's views with sign-in
 * status, dates, route, goods, vehicle, fee and the item list. It also writes the load weight,
 * phone numbers and sign-in date onto the activity and sets the static pmsLocusInfo, so those
 * values exist only after a successful reply. Both callbacks first dismiss the activity's
 * mTipDialog. A decoding or parsing failure ends in a "请求失败" toast, and onError shows "连接超时".
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.bean.GoodsDetailBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.LargeUtils
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

/**
 * Keeps no state of its own; every result goes straight into the given activity's fields and
 * views.
 */
class GoodsDetailActivityGetDetail1(val activity: GoodsDetailActivity) : StringCallback() {

    override fun onSuccess(response: Response<String>?) {
        try {
            // Kept in its own try so that a failure to dismiss the dialog does not stop the reply
            // from being rendered.
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // A null response fails here, and so does a body without a "responseData" string; the
            // outer catch then shows the failure toast.
            val body = response!!.body().toString()
            val responseData = JSONObject(body).getString("responseData")
            val json = Des3Util.decode(responseData)
            Logger.json(json)
            LargeUtils.i("解密数据-----", json)
            // The code is compared as a string, and only "0000" fills the screen; any other code
            // shows the server's "msg" at the else branch.
            if (JSONObject(json).getString("code") == "0000") {
                val listBean: GoodsDetailBean = Gson().fromJson(json, GoodsDetailBean::class.java)
                val pmsGoodsSourceInfo =
                    listBean.getResponse().getPmsGoodsSourceInfo()
                activity.loadWeight = pmsGoodsSourceInfo.getLoadWeight()
                GoodsDetailActivity.pmsLocusInfo = listBean.getResponse().getPmsLocusInfo()
                activity.customerPhone = pmsGoodsSourceInfo.getCustomerPhone()
                activity.shipperPhone = pmsGoodsSourceInfo.getShipperPhone()
                // A null sign-in date becomes "无", so the formatting below always gets a non-null
                // string; an empty string is kept as it is.
                activity.signInDate = if (pmsGoodsSourceInfo.getSigninDate() == null) "无" else pmsGoodsSourceInfo.getSigninDate()
                if (!pmsGoodsSourceInfo.getSigninDate().isNullOrEmpty()) {
                    activity.findViewById<TextView>(R.id.tv_pick_status).text = "已签收"
                    activity.findViewById<TextView>(R.id.tv_pick_status).setTextColor(
                        ContextCompat.getColor(
                            activity.context,
                            R.color.title
                        )
                    )
                    val signInAffirmBean = listBean.getResponse().getSignInAffirmBean()
                    // In "identifying_code" mode, iv_sign shows the code_look drawable and a click
                    // opens ConfirmInfoClickListener. Any other mode falls through to the
                    // signature-image branch.
                    if (signInAffirmBean.getAffirmMode() == "identifying_code") {
                        activity.findViewById<ImageView>(R.id.iv_sign).visibility = View.VISIBLE
                        activity.findViewById<ImageView>(R.id.iv_sign).visibility = View.VISIBLE
                        // Clears any foreground image so that the background drawable set on the
                        // next line is what the user sees.
                        activity.findViewById<ImageView>(R.id.iv_sign).setImageResource(0)
                        activity.findViewById<ImageView>(R.id.iv_sign).setBackgroundResource(R.drawable.code_look)
                        activity.findViewById<ImageView>(R.id.iv_sign).setOnClickListener(ConfirmInfoClickListener(this, signInAffirmBean))
                    } else {
                        // An empty image string leaves iv_sign with its current visibility and no
                        // new click listener.
                        if (signInAffirmBean.getImage() != "") {
                            activity.findViewById<ImageView>(R.id.iv_sign).visibility = View.VISIBLE
                            // Disk and memory caching are both turned off, so the signature image
                            // is fetched again on every load; temp_img shows while it loads.
                            Glide.with(activity.context).load(signInAffirmBean.getImage())
                                .apply(
                                    RequestOptions()
                                        .placeholder(R.drawable.temp_img)
                                )
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .apply(RequestOptions().skipMemoryCache(true))
                                .apply(RequestOptions().centerCrop())
                                .into(activity.findViewById<ImageView>(R.id.iv_sign))
                            activity.findViewById<ImageView>(R.id.iv_sign).setOnClickListener(ViewPhotoClickListener(this, signInAffirmBean))
                        }
                    }

                } else {
                    activity.findViewById<TextView>(R.id.tv_pick_status).setTextColor(
                        ContextCompat.getColor(
                            activity.context,
                            R.color.main_yellow
                        )
                    )
                    activity.findViewById<TextView>(R.id.tv_pick_status).text = "未签收"
                }

                // Shows the sign-in date as "MM-dd HH:mm"
                try {
                    val signinDate: String = activity.signInDate

                    // For a value shaped like yyyy-MM-dd HH:mm:ss, the date and time split gives
                    // "MM-dd HH:mm". A value with no space, such as "无", yields one part, so
                    // get(1) throws and the catch shows the raw getSigninDate().
                    val split = signinDate.split(" ")
                    val date: String = split.get(0)
                    val time: String = split.get(1)

                    activity.findViewById<TextView>(R.id.tv_time).text = (date.split("-")
                        .get(1) + "-" + date
                        .split("-").get(2)
                            + " " + time.split(":").get(0) + ":" + time
                        .split(":").get(1)
                            )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any malformed date lands here, and the unformatted server value is shown
                    // instead.
                    activity.findViewById<TextView>(R.id.tv_time).text =
                        pmsGoodsSourceInfo.getSigninDate()
                }
                activity.findViewById<TextView>(R.id.tv_owner).text =
                    pmsGoodsSourceInfo.getShipperName() + "（货主）"
                activity.findViewById<TextView>(R.id.tv_take_man).text =
                    pmsGoodsSourceInfo.getTakePerson()
                activity.findViewById<TextView>(R.id.tv_take_phone).text =
                    pmsGoodsSourceInfo.getTakePersonPhone()
                try {
                    // toString() turns a null apply date into "null", which has no space, so the
                    // catch shows getApplyDate() unchanged.
                    val split = pmsGoodsSourceInfo.getApplyDate().toString()
                        .split(" ")
                    val date = split[0]
                    val time = split[1]
                    activity.findViewById<TextView>(R.id.tv_owner_date).text =
                        (date.split("-").toTypedArray()[1] + "-" + date.split("-")
                            .toTypedArray()[2]
                                + " " + time.split(":").toTypedArray()[0] + ":" + time
                            .split(":").toTypedArray()[1])
                } catch (e: Exception) {
                    activity.findViewById<TextView>(R.id.tv_owner_date).text =
                        pmsGoodsSourceInfo.getApplyDate()
                }
                activity.findViewById<TextView>(R.id.tv_start).text =
                    pmsGoodsSourceInfo.getStartProvinceCity()
                activity.findViewById<TextView>(R.id.tv_end).text =
                    pmsGoodsSourceInfo.getEndProvinceCity()
                activity.findViewById<TextView>(R.id.tv_name).text =
                    pmsGoodsSourceInfo.getTakePerson()
                activity.findViewById<TextView>(R.id.tv_phone).text =
                    pmsGoodsSourceInfo.getTakePersonPhone()
                // Branch order matters. The null checks come first, so the later .length calls
                // only run when both values are non-null. Example: number "3" and cube "" skip
                // every earlier branch and reach else, giving "…吨/3件".
                when {
                    pmsGoodsSourceInfo.getGoodsNumber() == null && pmsGoodsSourceInfo.getGoodsCube() == null -> {
                        activity.findViewById<TextView>(R.id.tv_goods_des).text =
                            pmsGoodsSourceInfo.getGoodsType() + "/" + pmsGoodsSourceInfo.getGoodsName() + "(" + pmsGoodsSourceInfo.getGoodsPackingType() +
                                    ")、" + pmsGoodsSourceInfo.getGoosWeight() + "吨 "
                    }
                    pmsGoodsSourceInfo.getGoodsNumber() == null -> {
                        activity.findViewById<TextView>(R.id.tv_goods_des).text =
                            pmsGoodsSourceInfo.getGoodsType() + "/" + pmsGoodsSourceInfo.getGoodsName() + "(" + pmsGoodsSourceInfo.getGoodsPackingType() +
                                    ")、" + pmsGoodsSourceInfo.getGoosWeight() + "吨/" + pmsGoodsSourceInfo.getGoodsCube() + "方"
                    }
                    pmsGoodsSourceInfo.getGoodsCube() == null -> {
                        activity.findViewById<TextView>(R.id.tv_goods_des).text =
                            pmsGoodsSourceInfo.getGoodsType() + "/" + pmsGoodsSourceInfo.getGoodsName() + "(" + pmsGoodsSourceInfo.getGoodsPackingType() +
                                    ")、" + pmsGoodsSourceInfo.getGoosWeight() + "吨/" + pmsGoodsSourceInfo.getGoodsNumber() + "件"
                    }
                    // Both values are empty, so only the weight is shown, the same as when both
                    // are null.
                    pmsGoodsSourceInfo.getGoodsNumber().length == 0 && pmsGoodsSourceInfo.getGoodsCube().length == 0 -> {
                        activity.findViewById<TextView>(R.id.tv_goods_des).text =
                            pmsGoodsSourceInfo.getGoodsType() + "/" + pmsGoodsSourceInfo.getGoodsName() + "(" + pmsGoodsSourceInfo.getGoodsPackingType() +
                                    ")、" + pmsGoodsSourceInfo.getGoosWeight() + "吨 "
                    }
                    pmsGoodsSourceInfo.getGoodsNumber().length > 0 && pmsGoodsSourceInfo.getGoodsCube().length > 0 -> {
                        activity.findViewById<TextView>(R.id.tv_goods_des).text =
                            pmsGoodsSourceInfo.getGoodsType() + "/" + pmsGoodsSourceInfo.getGoodsName() + "(" + pmsGoodsSourceInfo.getGoodsPackingType() +
                                    ")、" + pmsGoodsSourceInfo.getGoosWeight() + "吨/" + pmsGoodsSourceInfo.getGoodsNumber() + "件/" + pmsGoodsSourceInfo.getGoodsCube() + "方"
                    }
                    // Number is empty and cube is non-empty, so cube is shown; the else case
                    // covers a non-empty number with an empty cube.
                    pmsGoodsSourceInfo.getGoodsNumber().length == 0 -> {
                        activity.findViewById<TextView>(R.id.tv_goods_des).text =
                            pmsGoodsSourceInfo.getGoodsType() + "/" + pmsGoodsSourceInfo.getGoodsName() + "(" + pmsGoodsSourceInfo.getGoodsPackingType() +
                                    ")、" + pmsGoodsSourceInfo.getGoosWeight() + "吨/" + pmsGoodsSourceInfo.getGoodsCube() + "方"
                    }
                    else -> {
                        activity.findViewById<TextView>(R.id.tv_goods_des).text =
                            pmsGoodsSourceInfo.getGoodsType() + "/" + pmsGoodsSourceInfo.getGoodsName() + "(" + pmsGoodsSourceInfo.getGoodsPackingType() +
                                    ")、" + pmsGoodsSourceInfo.getGoosWeight() + "吨/" + pmsGoodsSourceInfo.getGoodsNumber() + "件"
                    }
                }

                // In Kotlin string concatenation, a null field prints as the text "null".
                activity.findViewById<TextView>(R.id.tv_car_des).text =
                    pmsGoodsSourceInfo.getCarNum() + "、" + pmsGoodsSourceInfo.getCarAppearance() +
                        "、" + pmsGoodsSourceInfo.getCarLength() + "米"
                activity.findViewById<TextView>(R.id.tv_customer).text =
                    pmsGoodsSourceInfo.getWaybillNum()
                // The fee is turned into a string and given the "元" suffix; a null fee shows as
                // "null元".
                activity.findViewById<TextView>(R.id.tv_fee).text =
                    pmsGoodsSourceInfo.getSysWaybillFee()
                        .toString() + "元"
                activity.findViewById<TextView>(R.id.tv_date).text =
                    "签约时间 " + pmsGoodsSourceInfo.getSigningDate()
                activity.findViewById<TextView>(R.id.tv_marks).text =
                    pmsGoodsSourceInfo.getDriverName() + "、" + pmsGoodsSourceInfo.getDriverLicenceType()
                // pmsGoodsLuInfos is read here, but the !! below throws on a null list after every
                // other view is already filled, which leads to the failure toast.
                val pmsGoodsLuInfos = listBean.getResponse().getPmsGoodsLuInfos()
                activity.driverPhone = pmsGoodsSourceInfo.getDriverPhone()
                // The adapter is built fresh on each reply, so a repeated request replaces the
                // list; it also receives the plan time and plan start date.
                activity.findViewById<RecyclerView>(R.id.rl_item_list).setAdapter(
                    GoodsDetailActivity.ItemAdapter(
                        activity.context,
                        pmsGoodsLuInfos!!,
                        pmsGoodsSourceInfo.getPlanTime(),
                        pmsGoodsSourceInfo.getPlanStartDate()
                    )
                )
            } else {
                // If the reply lacks "msg", getString throws and the outer catch shows the generic
                // failure toast instead.
                ToastUtil.ToastCenter(activity.context, JSONObject(json).getString("msg"))
            }
        } catch (e: Exception) {
            // This covers decryption, JSON, null-field and index errors from everything above;
            // views filled before the failure keep their new values.
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
        }
    }

    /**
     * Any transport error gets the same timeout toast, whatever its real cause, and no activity
     * field is changed.
     */
    override fun onError(response: Response<String>?) {
        try {
            // Guarded for the same reason as in onSuccess, so that the toast still appears if
            // dismissing the dialog fails.
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ToastUtil.ToastCenter(activity.context, "连接超时")
    }

}
