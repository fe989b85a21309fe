/*
 * Loads and shows one complaint's details. init reads a waybill number and a complaint number from
 * the launching intent, adds the stored carrierNum, turns the three into JSON, encodes it with
 * Des3Util and posts it as the requestData form field. The callback decodes the responseData
 * field, checks its code and, on success, maps the payload to ComplainDetailBean to fill the text
 * views, add one image view per attachment and list any response schemes. calLeaveDays supplies
 * the handling time from the complaint's creation and solve dates. The progress dialog shown
 * before the request is dismissed in both the success and the error callback.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.ComplainDetailBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_finish_detail.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

class ComplainFinishActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_finish_detail
    }


    // Counts the working days (Monday to Friday) from startTime to endTime, both inclusive.
    fun calLeaveDays(startTime: Date, endTime:Date): Double {
        // Counts whole days but returns a Double, so the caller converts the result with toInt().
        var leaveDays = 0.0
        var day = startTime
        val cal = Calendar.getInstance()
        // Date is Comparable, so <= uses compareTo and the end day itself is counted. For example,
        // Friday to Monday counts Friday, skips Saturday and Sunday, counts Monday, and returns 2.
        // If startTime is after endTime, the loop never runs and the result is 0.
        while (day  <= endTime) {
            cal.time = day
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 makes Sunday 0
            // and Saturday 6.
            val week = cal.get(Calendar.DAY_OF_WEEK)-1
            if(week == 0 || week ==6){
                // A weekend day must still move the calendar forward before continue, or the loop
                // would never reach endTime.
                cal.add(Calendar.DATE, 1)
                day = cal.time
                continue
            }
            leaveDays++
            cal.add(Calendar.DATE, 1)
            day = cal.time
        }
        return leaveDays
    }

    override fun init() {
        top_title.text = "投诉详情"


        top_back.setOnClickListener { this@ComplainFinishActivity.finish() }

        val waybillNum = intent.getStringExtra("waybillNum")
        val complainNum = intent.getStringExtra("complainNum")
        // The dialog stays up until one of the callbacks dismisses it.
        mTipDialog.show()

        var params = HashMap<String, String>()
        params["waybillNum"] = waybillNum
        params["complainNum"] = complainNum
        params["carrierNum"] = App.get("carrierNum", "")
        var gson = Gson().toJson(params)
        LogUtils.d(gson)
        val encode = Des3Util.encode(gson)
        // Spaces are stripped from the encoded string before it is sent as requestData.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/complainDetails.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {


                        // Dismissal has its own try, so an exception from dismiss cannot stop the
                        // response handling below.
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            // The body must be a JSON object with an encoded responseData string.
                            // A null response or a malformed body throws here and lands in the
                            // outer catch.
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val data = Des3Util.decode(responseData)
                            Logger.json(data)
                            val code = JSONObject(data).getString("code")

                            // Only code "0000" fills the screen. Any other code shows the server's
                            // msg field instead.
                            if (code == "0000") {

                                val fromJson = Gson().fromJson(data, ComplainDetailBean::class.java)

                                // Each image gets its own inflated ImageView with order_image as
                                // placeholder and error drawable. In the click listener, it is
                                // still the image entry, because the view parameter is ignored as
                                // _, so PhotoActivity receives that image's path.
                                fromJson.response.imgList.forEach {
                                    val child = layoutInflater.inflate(R.layout.imageview_layout, ll_images, false)
                                    val imageview = child as ImageView
                                    val options = RequestOptions().placeholder(R.drawable.order_image).error(R.drawable.order_image)
                                    Glide.with(context).load(it.path).apply(options).into(imageview)
                                    imageview.setOnClickListener { _ ->
                                        startActivity(Intent(context, PhotoActivity::class.java).putExtra("url", it.path))
                                    }
                                    ll_images.addView(imageview)
                                }

                                // Inside this block, it is the complaint info, except within the
                                // nested waybillInfo let, where it is shadowed by the waybill.
                                fromJson.response.assistComplainInfo.let {
                                    tv_start.text = it.startProvinceCity
                                    tv_end.text = it.endProvinceCity
                                    tv_number.text = it.waybillNum
                                    tv_type.text = it.complainType
                                    tv_des.text = it.complainDescribe


                                    // When waybillInfo is null, the status, date, route and goods
                                    // views keep their layout defaults.
                                    fromJson.response.waybillInfo?.let {
                                        tv_status.text = it.statusMsg
                                        tv_date.text = it.date
                                        tv_way.text = it.startCity + "-" + it.endCity
                                        tv_goods.text = it.goodsName + " " + it.goodsPackingType + " "
                                        // The goods line starts with name and packing type. These
                                        // branches then append either a weight-only suffix or a
                                        // weight/cube suffix, chosen by whether goodsWeight or
                                        // goodsCube is null or goodsCube is empty.
                                        if ((it.goodsWeight == null && it.goodsCube == null)) {
                                            tv_goods.append(it.goodsWeight + "吨" + "  ")
                                        } else if ((it.goodsWeight == null )) {
                                            tv_goods.append(it.goodsWeight + "吨/" + it.goodsCube + "方 ")
                                        } else if (it.goodsCube == null) {
                                            tv_goods.append(it.goodsWeight + "吨" + "  ")
                                        } else if (it.goodsCube.isEmpty()) {
                                            tv_goods.append(it.goodsWeight + "吨" + "  ")
                                        } else if (it.goodsCube.isNotEmpty()) {
                                            tv_goods.append(it.goodsWeight + "吨/" + it.goodsCube + "方 ")
                                        } else if (it.goodsCube.isEmpty()) {
                                            tv_goods.append(it.goodsWeight + "吨")
                                        }

                                    }


                                    // Here it refers to the complaint info again. An empty
                                    // goodsSourceNum shows a toast instead of opening
                                    // GoodsDetailActivity, which otherwise gets the waybill
                                    // number, the source number and waybillType 3.
                                    ll_detail.setOnClickListener { _ ->
                                        if(it.goodsSourceNum.isEmpty()){
                                            ToastUtil.ToastCenter(context, "未获取到货源编号！")
                                        }else{
                                           startActivity(Intent(context, GoodsDetailActivity::class.java).putExtra("waybillNum", it.waybillNum).putExtra("goodsSourceNum",it.goodsSourceNum).putExtra("waybillType",3))
                                        }
                                    }

                                    // Both dates are parsed to the day only, so the time of day
                                    // plays no part in the count.
                                    val sdf = SimpleDateFormat("yyyy-MM-dd")

                                    try {
                                        val from = sdf.parse(it.creationDate)
                                        val to = sdf.parse(it.solveDate)

                                        // Zero working days is shown as 1. For example, created
                                        // Saturday and solved Sunday gives 0, which becomes 1,
                                        // while Monday to Wednesday gives 3.
                                        var days = calLeaveDays(from,to).toInt()
                                        if(days == 0){
                                            days = 1
                                        }
                                         tv_end_day.text = "处理时长："+days+"个工作日"
                                    } catch (e: Exception) {
                                        // Any exception from parsing or counting, such as a null
                                        // or malformed date, shows 3 working days instead.
                                        tv_end_day.text = "处理时长："+"3"+"个工作日"
                                    }


                                }

                                // The response section is shown only when the scheme list is
                                // non-null and non-empty, with one inflated row per scheme holding
                                // its description and time.
                                if (fromJson.response.assistComplainSchemes != null && fromJson.response.assistComplainSchemes.isNotEmpty()) {
                                    ll_response_tag.visibility = View.VISIBLE
                                    ll_response.visibility = View.VISIBLE
                                    fromJson.response.assistComplainSchemes.forEach {
                                        val inflate = layoutInflater.inflate(R.layout.response_item, ll_response, false)
                                        inflate.findViewById<TextView>(R.id.tv_des).text = it.schemeDescribe
                                        inflate.findViewById<TextView>(R.id.tv_time).text = it.schemeDate
                                        ll_response.addView(inflate)
                                    }
                                } else {
                                    ll_response_tag.visibility = View.GONE
                                    ll_response.visibility = View.GONE
                                }
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(data).getString("msg"))
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    // Every error shows the same timeout toast, whatever caused the error.
                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })


    }
}
