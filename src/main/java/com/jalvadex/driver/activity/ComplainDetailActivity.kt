/*
 * Loads the details of one complaint from the server and fills this screen with them. init
 * registers a broadcast receiver, builds a request from the intent extras and the stored
 * carrierNum, encodes it with Des3Util and posts it with OkGo. The success callback decodes the
 * response, checks its code and renders the attached images, the waybill summary, any handling
 * responses and the complaint text. It also wires the waybill row to the order-detail screen that
 * matches the waybill status. The receiver registered in init is unregistered in onDestroy, and a
 * "finish" broadcast closes the screen at any time.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import org.json.JSONObject

class ComplainDetailActivity : BaseActivity() {
    /**
     * Created and registered in init, then unregistered in onDestroy, so both methods must keep
     * using this same instance.
     */
    lateinit var myReceiver: MyReceiver
    /**
     * Runs the whole screen setup, and ends by starting an asynchronous request whose callbacks
     * update the views later on the main thread.
     */
    override fun init() {
        val title = findViewById<View>(R.id.top_title) as TextView
        title.text = "投诉详情"
        myReceiver = MyReceiver()
        findViewById<View>(R.id.top_back).setOnClickListener { finish() }
        // Another screen can close this one by sending a broadcast with the action "finish", which
        // MyReceiver handles.
        val i = IntentFilter()
        i.addAction("finish")
        registerReceiver(myReceiver, i)
        // Both keys come from the launching intent; the server looks up the complaint by
        // waybillNum, complainNum and the carrier's number.
        val mSourcenum = intent.getStringExtra("waybillNum")
        val complainNum = intent.getStringExtra("complainNum")
        // The loading dialog stays up until onSuccess or onError dismisses it, and both callbacks
        // do so before any other work.
        mTipDialog.show()
        val maps: MutableMap<String, String> = HashMap()
        maps["waybillNum"] = mSourcenum
        maps["complainNum"] = complainNum
        // Reads the carrier number saved through App, with an empty string as the default when
        // none is stored.
        maps["carrierNum"] = App.get("carrierNum", "")
        val string = Gson().toJson(maps)
        LogUtils.d(string)
        // The request map is turned into JSON, then encoded, and only that encoded text is sent,
        // as the requestData parameter with all spaces removed.
        val toBase64 = Des3Util.encode(string)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/userInfo/complainDetails.action")
                .params("requestData", toBase64.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    // The decoding and parsing below sit in one try block, so a missing field, bad
                    // JSON or failed decode all end in the generic failure toast.
                    override fun onSuccess(response: Response<String>?) {
                        // The dismiss is wrapped separately so a failure there does not stop the
                        // response from being handled.
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val body = response!!.body().toString()
                            val jsonObject = JSONObject(body)
                            // The reply is an envelope whose responseData field holds the encoded
                            // payload, which Des3Util.decode turns back into JSON text.
                            val data = jsonObject.getString("responseData")
                            val des = Des3Util.decode(data)
                            Logger.json(des)
                            val json = JSONObject(des)
                            val code = json.getString("code")
                            // Only code "0000" fills the screen; any other code shows the server's
                            // msg field instead.
                            if (code == "0000") {
                                val bean = Gson().fromJson(des, ComplainDetailBean::class.java)
                                // Each image in imgList gets its own inflated ImageView, appended
                                // to ll_images in list order. Tapping one opens PhotoActivity with
                                // that image's path.
                                for (img in bean.response.imgList) {
                                    // Passing the container with attachToRoot false gives the view
                                    // that container's layout params without adding it; addView
                                    // below does the adding.
                                    val imageView = layoutInflater.inflate(R.layout.imageview_layout, findViewById<View>(R.id.ll_images) as LinearLayout, false) as ImageView
                                    // The same drawable is used while loading and on error, so a
                                    // broken path still shows a placeholder.
                                    val options = RequestOptions()
                                            .placeholder(R.drawable.order_image)
                                            .error(R.drawable.order_image)
                                    Glide.with(getContext())
                                            .load(img.path)
                                            .apply(options)
                                            .into(imageView)
                                    imageView.setOnClickListener { startActivity(Intent(getContext(), PhotoActivity::class.java).putExtra("url",img.path)) }
                                    (findViewById<View>(R.id.ll_images) as LinearLayout).addView(imageView)
                                }
                                val waybillInfo = bean.response.waybillInfo
                                (findViewById<View>(R.id.tv_date) as TextView).text = bean.response.assistComplainInfo.creationDate
                                (findViewById<View>(R.id.tv_dating) as TextView).text = bean.response.assistComplainInfo.creationDate
                                // The waybill block is skipped when the response has no
                                // waybillInfo, leaving those views as they are in the layout.
                                if (waybillInfo != null) {
                                    (findViewById<View>(R.id.tv_order_status) as TextView).text = waybillInfo.statusMsg
                                    (findViewById<View>(R.id.tv_order_date) as TextView).text = waybillInfo.date
                                    (findViewById<View>(R.id.tv_way) as TextView).text = "${waybillInfo.startCity}-${waybillInfo.endCity}"
                                    try {
                                        // Shows the waybill number when one exists and falls back
                                        // to the goods source number otherwise, and also if the
                                        // check throws.
                                        if (waybillInfo.waybillNum == null) {
                                            (findViewById<View>(R.id.tv_number) as TextView).text = waybillInfo.goodsSourceNum
                                        } else {
                                            (findViewById<View>(R.id.tv_number) as TextView).text = waybillInfo.waybillNum
                                        }
                                    } catch (e: java.lang.Exception) {
                                        (findViewById<View>(R.id.tv_number) as TextView).text = waybillInfo.goodsSourceNum
                                    }
                                    (findViewById<View>(R.id.tv_goods) as TextView).text = waybillInfo.goodsName + " " + waybillInfo.goodsPackingType + " "
                                    // Appends the quantities after the weight, choosing the branch
                                    // from which of goodsNumber and goodsCube are null or empty.
                                    // For example, weight "10", number "5" and cube "" skip the
                                    // null and all-empty branches, fail the both-non-empty test,
                                    // and reach the goodsCube == "" branch, giving "10吨/5件". Null
                                    // is checked before any length call.
                                    if (waybillInfo.goodsNumber == null && waybillInfo.goodsCube == null) {
                                        (findViewById<View>(R.id.tv_goods) as TextView).append(waybillInfo.goodsWeight + "吨  ")
                                    } else if (waybillInfo.goodsNumber == null) {
                                        (findViewById<View>(R.id.tv_goods) as TextView).append(waybillInfo.goodsWeight + "吨/" + waybillInfo.goodsCube + "方 ")
                                    } else if (waybillInfo.goodsCube == null) {
                                        (findViewById<View>(R.id.tv_goods) as TextView).append(waybillInfo.goodsWeight + "吨/" + waybillInfo.goodsNumber + "件  ")
                                    } else if ((waybillInfo.goodsNumber == "") && (waybillInfo.goodsCube == "")) {
                                        (findViewById<View>(R.id.tv_goods) as TextView).append(waybillInfo.goodsWeight + "吨  ")
                                    } else if ((waybillInfo.goodsNumber!!.length > 0) && (waybillInfo.goodsCube!!.length > 0)) {
                                        (findViewById<View>(R.id.tv_goods) as TextView).append(waybillInfo.goodsWeight + "吨/" + waybillInfo.goodsNumber + "件" + "/" + waybillInfo.goodsCube + "方" + " ")
                                    } else if (waybillInfo.goodsNumber == "") {
                                        (findViewById<View>(R.id.tv_goods) as TextView).append(waybillInfo.goodsWeight + "吨/" + waybillInfo.goodsCube + "方")
                                    } else if (waybillInfo.goodsCube == "") {
                                        (findViewById<View>(R.id.tv_goods) as TextView).append(waybillInfo.goodsWeight + "吨/" + waybillInfo.goodsNumber + "件")
                                    }
                                }
                                val assistComplainSchemes = bean.response.assistComplainSchemes
                                // Response rows are shown only when the list is non-null and
                                // non-empty; each scheme becomes one response_item row with its
                                // description and date.
                                if (assistComplainSchemes != null && assistComplainSchemes.isNotEmpty()) {
                                    (findViewById<View>(R.id.ll_response_tag) as LinearLayout).visibility = View.VISIBLE
                                    (findViewById<View>(R.id.ll_response) as LinearLayout).visibility = View.VISIBLE
                                    for (s in assistComplainSchemes) {
                                        val itemView = layoutInflater.inflate(R.layout.response_item, findViewById<View>(R.id.ll_response) as LinearLayout, false)
                                        (itemView.findViewById<View>(R.id.tv_des) as TextView).text = s.schemeDescribe
                                        (itemView.findViewById<View>(R.id.tv_time) as TextView).text = s.schemeDate
                                        (findViewById<View>(R.id.ll_response) as LinearLayout).addView(itemView)
                                    }
                                } else {
                                    (findViewById<View>(R.id.ll_response_hint) as LinearLayout).visibility = View.GONE
                                    (findViewById<View>(R.id.ll_response) as LinearLayout).visibility = View.GONE
                                }
                                // The complaint's creation date is written to three views:
                                // tv_date, tv_dating and tv_tousu_time.
                                val assistComplainInfo = bean.response.assistComplainInfo
                                (findViewById<View>(R.id.tv_type) as TextView).text = assistComplainInfo.complainType
                                (findViewById<View>(R.id.tv_des) as TextView).text = assistComplainInfo.complainDescribe
                                (findViewById<View>(R.id.tv_tousu_time) as TextView).text = assistComplainInfo.creationDate
                                // The listener reads bean.response.waybillInfo when tapped, so a
                                // missing waybill throws inside the try and shows the order-error
                                // toast instead of crashing.
                                findViewById<View>(R.id.rl_detail).setOnClickListener {
                                    try {
                                        val intent2 = Intent()
                                        // The status text decides which detail screen opens. Two
                                        // of the statuses share PjOrderDetailActivity, and every
                                        // unmatched status goes to CancelOrderDetailActivity with
                                        // extra list and type values taken from
                                        // carrierWaybillStatus.
                                        when (bean.response.waybillInfo.statusMsg) {
                                            "运输中" -> intent2.setClass(getContext(), YsOrderDetailActivity::class.java)
                                            "待结算" -> intent2.setClass(getContext(), PjOrderDetailActivity::class.java)
                                            "待确认" -> intent2.setClass(getContext(), OrderDetailActivity::class.java)
                                            "待评价" -> intent2.setClass(getContext(), PjOrderDetailActivity::class.java)
                                            else -> intent2.setClass(getContext(), CancelOrderDetailActivity::class.java)
                                                    .putExtra("goodsSourceNum", bean.response.waybillInfo.goodsSourceNum)
                                                    .putExtra("liststatus", bean.response.waybillInfo!!.carrierWaybillStatus)
                                                    .putExtra("type", bean.response.waybillInfo!!.carrierWaybillStatus)

                                        }
                                        // These extras are added for every status after the when
                                        // block, so goodsSourceNum is set again with the same
                                        // value in the else case, and both address extras are
                                        // always empty.
                                        intent2.putExtra("goodsSourceNum", bean.response.waybillInfo!!.goodsSourceNum)
                                        intent2.putExtra("waybillNum", bean.response.waybillInfo!!.waybillNum)
                                        intent2.putExtra("loadAddress", "")
                                        intent2.putExtra("unloadAddress", "")
                                        startActivity(intent2)
                                    } catch (e: Exception) {
                                        ToastUtil.ToastCenter(getContext(), "订单异常")
                                    }
                                }
                            } else {
                                // A non-success reply is parsed again just to read its msg field
                                // for the toast.
                                ToastUtil.ToastCenter(getContext(), JSONObject(des).getString("msg"))
                            }
                        } catch (e: Exception) {
                            // Any exception in parsing or rendering ends here, so the screen may
                            // be partly filled when the failure toast appears.
                            e.printStackTrace()
                            ToastUtil.ToastCenter(getContext(), "请求失败")
                        }
                    }

                    // Called on a network or HTTP failure; it closes the dialog and shows a
                    // connection-timeout message whatever the cause.
                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(getContext(), "连接超时")
                    }
                })

    }

    /**
     * BaseActivity uses this layout id for the screen's content view.
     */
    override fun initLayout(): Int = R.layout.activity_complain_detail

    /**
     * Unregisters the receiver before the base teardown runs.
     */
    override fun onDestroy() {
        if (myReceiver != null) {
            unregisterReceiver(myReceiver)
        }
        super.onDestroy()
    }

    /**
     * An inner class, so its finish() call closes the enclosing activity.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the "finish" action closes the screen, the same action the filter in init was
            // registered for.
            if (intent.action == "finish") {
                finish()
            }
        }
    }

}
