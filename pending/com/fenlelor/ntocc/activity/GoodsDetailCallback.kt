/*
 * Binds the server response for the goods-detail screen onto a GoodsDetailActivity. On success it
 * takes the "responseData" field, runs it through Des3Util.decode and parses the result as JSON.
 * When the code is "0000" it maps the data to GoodsDetailBean, stores values on the activity
 * (loadWeight, phones, signInDate, driverPhone) and the static pmsLocusInfo, and fills the views.
 * The sign-in state decides the status text and how the iv_sign proof button looks and acts. Any
 * exception while parsing or binding ends in a generic failure toast, and onError shows a
 * server-error toast.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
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
import com.fenlelor.ntocc.bean.GoodsDetailBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.LargeUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

class GoodsDetailCallback(private val activity: GoodsDetailActivity) : StringCallback() {
    @SuppressLint("SetTextI18n")
    override fun onSuccess(response: Response<String>?) {
        // The tip dialog is dismissed before any parsing, so it closes even when decoding or
        // binding fails.
        activity.mTipDialog.dismiss()
        try {
            // A null response throws here inside the try and ends in the "请求失败" toast.
            val string: String = response!!.body().toString()
            val result = JSONObject(string).getString("responseData")
            val data: String = Des3Util.decode(result)
            LogUtils.d("解密数据-----$data")
            LargeUtils.i("解密数据-----",data)
            val code = JSONObject(data).getString("code")
            // "0000" is the only success code handled; any other code shows the server's "msg"
            // text. If "msg" is missing, getString throws and the outer catch shows the generic
            // failure toast.
            if (code == "0000") {
                val bean = Gson().fromJson(data, GoodsDetailBean::class.java)
                val info = bean.response.pmsGoodsSourceInfo
                activity.loadWeight =info.loadWeight//实际装载量
                val list = bean.response.pmsLocusInfo
                GoodsDetailActivity.pmsLocusInfo = list

                //客服电话
                activity.customerPhone = info.customerPhone
                activity.shipperPhone = info.shipperPhone
                activity.signInDate = if (info.signinDate == null) "无" else info.signinDate
                if (!info.signinDate.isNullOrEmpty()) {
                    //显示已签收
                    activity.findViewById<TextView>(R.id.tv_pick_status).text = "已签收"
                    activity.findViewById<TextView>(R.id.tv_pick_status).setTextColor(ContextCompat.getColor(activity.context, R.color.title))
                    val signInAffirmBean = bean.response.signInAffirmBean//电子凭证
                    // The verification-code mode shows the fixed code_look background.
                    // setImageResource(0) clears any image already in the view so that only the
                    // background shows.
                    if (signInAffirmBean.affirmMode == "identifying_code") {
                        activity.findViewById<ImageView>(R.id.iv_sign).visibility = View.VISIBLE
                        activity.findViewById<ImageView>(R.id.iv_sign).visibility = View.VISIBLE
                        activity.findViewById<ImageView>(R.id.iv_sign).setImageResource(0)
                        activity.findViewById<ImageView>(R.id.iv_sign).setBackgroundResource(R.drawable.code_look)
                        // The listener gets this callback, not the activity, together with the
                        // sign-in proof bean.
                        activity.findViewById<ImageView>(R.id.iv_sign).setOnClickListener(SignInCodeClickListener(this, signInAffirmBean))//电子凭证按钮
                    } else {
                        // An empty image string leaves iv_sign in its current state with no
                        // listener attached. Otherwise the image loads with a placeholder, no disk
                        // cache and no memory cache, so it is fetched again on every bind.
                        if (signInAffirmBean.image != "") {
                            activity.findViewById<ImageView>(R.id.iv_sign).visibility = View.VISIBLE
                            Glide.with(activity.context as Activity)
                                    .load(signInAffirmBean.image)
                                    .apply(RequestOptions().placeholder(R.drawable.temp_img))
                                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                    .apply(RequestOptions().skipMemoryCache(true))
                                    .apply(RequestOptions().centerCrop())
                                    .into(activity.findViewById<ImageView>(R.id.iv_sign))
                            activity.findViewById<ImageView>(R.id.iv_sign).setOnClickListener(SignInImageClickListener(this, signInAffirmBean))//电子凭证按钮
                        }
                    }
                } else {
                    //显示未签收
                    activity.findViewById<TextView>(R.id.tv_pick_status).setTextColor(ContextCompat.getColor(activity.context, R.color.main_yellow))
                    activity.findViewById<TextView>(R.id.tv_pick_status).text = "未签收"
                }
                try {
                    // A value of the form "yyyy-MM-dd HH:mm:ss" is shown as "MM-dd HH:mm", with
                    // the year and seconds dropped. For "无" there is no space, so time[1] throws
                    // and the catch below shows the raw value.
                    val time = activity.signInDate.split(" ".toRegex()).toTypedArray()
                    val time1 = time[0]
                    val time2 = time[1]
                    activity.findViewById<TextView>(R.id.tv_time).text =
                            time1.split("-".toRegex()).toTypedArray()[1] + "-" + time1.split("-".toRegex()).toTypedArray()[2] + " " + time2.split(":".toRegex()).toTypedArray()[0] + ":" + time2.split(":".toRegex()).toTypedArray()[1]
                } catch (e: Exception) {
                    e.printStackTrace()
                    // This fallback also covers the unsigned case, where signinDate itself is null
                    // or empty.
                    activity.findViewById<TextView>(R.id.tv_time).text = info.signinDate
                }
                activity.findViewById<TextView>(R.id.tv_owner).text = info.shipperName + "（货主）"
                activity.findViewById<TextView>(R.id.tv_take_man).text = info.takePerson
                activity.findViewById<TextView>(R.id.tv_take_phone).text = info.takePersonPhone
                try {
                    // applyDate is reformatted the same way to "MM-dd HH:mm". If it has no space
                    // or too few parts, the raw value is shown instead.
                    val time = info.applyDate.toString().split(" ".toRegex()).toTypedArray()
                    val time1 = time[0]
                    val time2 = time[1]
                    activity.findViewById<TextView>(R.id.tv_owner_date).text =
                            time1.split("-".toRegex()).toTypedArray()[1] + "-" + time1.split("-".toRegex()).toTypedArray()[2] + " " + time2.split(":".toRegex()).toTypedArray()[0] + ":" + time2.split(":".toRegex()).toTypedArray()[1]
                } catch (e: Exception) {
                    activity.findViewById<TextView>(R.id.tv_owner_date).text = info.applyDate
                }
                activity.findViewById<TextView>(R.id.tv_start).text = info.startProvinceCity
                activity.findViewById<TextView>(R.id.tv_end).text = info.endProvinceCity
                activity.findViewById<TextView>(R.id.tv_name).text = info.takePerson
                // tv_phone holds takePersonPhone, which PhoneClickListener reads when it is
                // clicked in order to dial.
                activity.findViewById<TextView>(R.id.tv_phone).text = info.takePersonPhone

                //货物描述
                when{
                    (info.goodsNumber == null && info.goodsCube == null) -> {
                        // The order of the branches matters. The null checks come before the
                        // isEmpty checks because calling isEmpty on a null would throw. With
                        // goodsNumber "" and goodsCube "3", the null branches and the both-empty
                        // and both-set branches are skipped. The isEmpty branch then gives weight
                        // + "吨/3方".
                        activity.findViewById<TextView>(R.id.tv_goods_des).text = info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")、" + info.goosWeight + "吨 "
                    }
                    info.goodsNumber == null -> {
                        activity.findViewById<TextView>(R.id.tv_goods_des).text = info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")、" + info.goosWeight +
                                "吨/" + info.goodsCube + "方"
                    }
                    info.goodsCube == null -> {
                        activity.findViewById<TextView>(R.id.tv_goods_des).text = info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")、" + info.goosWeight +
                                "吨/" + info.goodsNumber + "件"
                    }
                    (info.goodsNumber.isEmpty() && info.goodsCube.isEmpty()) -> {
                        // Both values are present but empty, so only the weight is shown, the same
                        // output as the both-null branch.
                        activity.findViewById<TextView>(R.id.tv_goods_des).text = info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")、" + info.goosWeight + "吨 "
                    }
                    (info.goodsNumber.isNotEmpty() && info.goodsCube.isNotEmpty()) -> {
                        activity.findViewById<TextView>(R.id.tv_goods_des).text = info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")、" + info.goosWeight + "吨/" + info.goodsNumber + "件/" + info.goodsCube + "方"
                    }
                    info.goodsNumber.isEmpty() -> {
                        activity.findViewById<TextView>(R.id.tv_goods_des).text = info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")、" + info.goosWeight +
                                "吨/" + info.goodsCube + "方"
                    }
                    info.goodsCube.isEmpty() -> {
                        activity.findViewById<TextView>(R.id.tv_goods_des).text = info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")、" + info.goosWeight +
                                "吨/" + info.goodsNumber + "件"
                    }
                }

                activity.findViewById<TextView>(R.id.tv_car_des).text = info.carNum + "、" + info.carAppearance + "、" + info.carLength + "米"
                activity.findViewById<TextView>(R.id.tv_customer).text = info.waybillNum
                // sysWaybillFee is converted with toString before "元" is appended, so a null fee
                // shows as "null元".
                activity.findViewById<TextView>(R.id.tv_fee).text = info.sysWaybillFee.toString() + "元"
                activity.findViewById<TextView>(R.id.tv_date).text = "签约时间 " + info.signingDate
                activity.findViewById<TextView>(R.id.tv_marks).text = info.driverName + "、" + info.driverLicenceType
                val bean1 = bean.response.pmsGoodsLuInfos
                activity.driverPhone = info.driverPhone
                // A new ItemAdapter is attached on every successful response. It receives the
                // pmsGoodsLuInfos list together with planTime and planStartDate from the source
                // info.
                activity.findViewById<RecyclerView>(R.id.rl_item_list).adapter=GoodsDetailActivity.ItemAdapter(activity.context, bean1, info.planTime, info.planStartDate)
            } else {
                ToastUtil.ToastCenter(activity.context, JSONObject(data).getString("msg"))
            }
        } catch (e: Exception) {
            // This catch covers decode, JSON and Gson failures as well as missing fields or views,
            // such as a null response section.
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
        }
    }

    /**
     * The dialog is dismissed here too, so both callback paths close it.
     */
    override fun onError(response: Response<String>?) {
        activity.mTipDialog.dismiss()
        ToastUtil.ToastCenter(activity.context, "服务器错误")
    }
}
