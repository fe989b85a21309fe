/*
 * Shows a transport contract for one waybill and collects the carrier's handwritten signature for
 * it. On init the activity wires its controls and calls getInfo, which posts the stored carrier
 * number and the waybillNum intent extra, then appends the returned contract fields to the
 * layout's TextViews. Submit sends the same two identifiers plus the sign date read back from
 * tv_signdate and the signature bitmap as Base64. Both requests share one pattern: a map is
 * serialized with Gson, encoded by Des3Util and posted as requestData through OkGo, and the
 * reply's responseData is decoded and checked for code "0000", with mTipDialog shown before each
 * request and dismissed in each callback.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.SignBean
import com.fenlelor.ntocc.fragment.main.OrderDetailFragment
import com.fenlelor.ntocc.utils.BitmapUtils
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.SignatureView
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject
import java.util.HashMap

/**
 * Holds no fields of its own; every view is looked up again with findViewById each time it is
 * used.
 */
class SignActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_sign
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @SuppressLint("WrongConstant")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "货物运输合同"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }

        // Sets the stroke width bounds on the signature view to 2 and 5.
        findViewById<SignatureView>(R.id.sign_view).setMinWidth(2f)
        findViewById<SignatureView>(R.id.sign_view).setMaxWidth(5f)

        findViewById<Button>(R.id.bt_clear).setOnClickListener {
            findViewById<SignatureView>(R.id.sign_view).clear()
        }
        // Called before the submit listener is attached; submit later reads tv_signdate, which
        // only holds a date once this load has appended one.
        getInfo()


        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            // An empty signature returns early, so no dialog is shown and no request is sent.
            if (findViewById<SignatureView>(R.id.sign_view).isEmpty) {
                ToastUtil.ToastCenter(context, "请先签名")
                return@setOnClickListener
            }
            mTipDialog.show()
            val map = HashMap<String, String>()
            map["carrierNum"] = App.get("carrierNum", "")
            map["waybillNum"] = intent.getStringExtra("waybillNum")
            // getInfo appends the server's signDate to this view, so removing the fixed prefix
            // leaves just the appended text to send.
            map["signDate"] = findViewById<TextView>(R.id.tv_signdate).text.toString().replace("日期：", "")
            map["carrierSignImgStr"] = BitmapUtils.bitmapToBase64(findViewById<SignatureView>(R.id.sign_view).signatureBitmap)
            val rss = Gson().toJson(map)
            LogUtils.d(rss)
            // The encoded string has all spaces removed before it is posted.
            val rs = Des3Util.encode(rss)
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsorder/carrierSignAContract.action")
                    .params("requestData", rs.replace(" ", ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            mTipDialog.dismiss()
                            try {
                                // A null response throws here and lands in the catch, which shows
                                // the generic failure toast.
                                val ss = response!!.body().toString()
                                val s = JSONObject(ss).getString("responseData")
                                val jie = Des3Util.decode(s)
                                LogUtils.d("解密数据-----$jie")
                                // On code "0000" the shared flag on OrderDetailFragment is set
                                // before the activity closes; the server's msg is toasted in every
                                // case that parses.
                                if (JSONObject(jie).getString("code") == "0000") {
                                    OrderDetailFragment.loadZb = true
                                    finish()
                                }
                                ToastUtil.ToastCenter(context, JSONObject(jie).getString("msg"))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(context, "请求失败")
                            }
                        }

                        // Transport or HTTP failures end here; the dialog is still dismissed so it
                        // never stays open.
                        override fun onError(response: Response<String>?) {
                            mTipDialog.dismiss()
                            ToastUtil.ToastCenter(context, "服务器错误")
                        }
                    })
        }
    }

    /**
     * Loads the contract text for this carrier and waybill; each field is appended, so the
     * layout's existing text stays in front of the server value.
     */
    private fun getInfo() {
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["carrierNum"] = App.get("carrierNum", "")
        map["waybillNum"] = intent.getStringExtra("waybillNum")
        val rss = Gson().toJson(map)
        LogUtils.d(rss)
        val rs = Des3Util.encode(rss)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsorder/getCarrierContractInfo.action")
                .params("requestData", rs.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val ss = response!!.body().toString()
                            val s = JSONObject(ss).getString("responseData")
                            val jie = Des3Util.decode(s)
                            LogUtils.d("解密数据-----$jie")
                            if (JSONObject(jie).getString("code") == "0000") {
                                // The body is decoded again into SignBean only after the code
                                // check, so failure replies are never mapped.
                                val bean = Gson().fromJson(jie, SignBean::class.java)
                                val entity = bean.response
                                findViewById<TextView>(R.id.tv_name).append(entity.carrierName)
                                findViewById<TextView>(R.id.tv_goods_name).append(entity.goodsType + "/" + entity.goodsName)
                                // Null checks come first so the later isEmpty calls only run on
                                // non-null values. Example: weight "10", goodsNumber "5",
                                // goodsCube "" skips both null branches, fails the both-empty and
                                // both-filled checks, fails the number-empty check, and appends
                                // "10吨/5件 ". If neither count is present, only the weight is
                                // shown.
                                when {
                                    entity.goodsNumber == null && entity.goodsCube == null -> findViewById<TextView>(R.id.tv_goods_number).append(entity.goosWeight + "吨")
                                    entity.goodsNumber == null -> findViewById<TextView>(R.id.tv_goods_number).append(entity.goosWeight + "吨/" + entity.goodsCube + "方 ")
                                    entity.goodsCube == null -> findViewById<TextView>(R.id.tv_goods_number).append(entity.goosWeight + "吨/" + entity.goodsNumber + "件 ")
                                    entity.goodsNumber.isEmpty() && entity.goodsCube.isEmpty() -> findViewById<TextView>(R.id.tv_goods_number).append(entity.goosWeight + "吨")
                                    entity.goodsNumber.isNotEmpty() && entity.goodsCube.isNotEmpty() -> findViewById<TextView>(R.id.tv_goods_number).append(entity.goosWeight + "吨/" + entity.goodsNumber + "件/" + entity.goodsCube + "方")
                                    entity.goodsNumber.isEmpty() -> findViewById<TextView>(R.id.tv_goods_number).append(entity.goosWeight + "吨/" + entity.goodsCube + "方 ")
                                    entity.goodsCube.isEmpty() -> findViewById<TextView>(R.id.tv_goods_number).append(entity.goosWeight + "吨/" + entity.goodsNumber + "件 ")
                                }

                                findViewById<TextView>(R.id.tv_goods_start).append(entity.startProvinceCity)
                                findViewById<TextView>(R.id.tv_goods_end).append(entity.endProvinceCity)
                                // The numeric fee is followed by its written-out form from the
                                // same response.
                                findViewById<TextView>(R.id.tv_goods_cost).append(entity.sysWaybillFee.toString() + "元   大写：" + entity.sysWaybillFeeUpper)
                                findViewById<TextView>(R.id.tv_goods_way).append(entity.carType)
                                findViewById<TextView>(R.id.tv_goods_car).append(entity.carNum)
                                findViewById<TextView>(R.id.tv_start_date).append(entity.planStartDate)
                                findViewById<TextView>(R.id.tv_end_date).append(entity.planEndDate + "之前")
                                findViewById<TextView>(R.id.tv_signdate).append(entity.signDate)
                                // The same signDate fills both date fields.
                                findViewById<TextView>(R.id.tv_tuo_date).append(entity.signDate)
                                // The payment method is a fixed text, not taken from the response.
                                findViewById<TextView>(R.id.tv_pay_way).append("到付")


                            } else
                                ToastUtil.ToastCenter(context, JSONObject(jie).getString("msg"))
                        } catch (e: Exception) {
                            // Any parse or missing-key error, including a decode failure, is
                            // reported with the same generic toast.
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }
}
