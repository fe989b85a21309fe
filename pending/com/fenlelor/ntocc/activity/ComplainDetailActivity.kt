/*
 * Loads and shows one complaint's details after being started with the waybillNum, complainNum,
 * status and type extras. init fills the header from the extras, sends those values with the
 * stored carrierNum as Gson JSON passed through Des3Util.encode, and waits for OkGo's callback. On
 * success the responseData field is run through Des3Util.decode and, when its code is "0000",
 * mapped into ComplainDetailBean to fill the route, goods, type, description, times, image and the
 * list of response entries. The mTipDialog shown before the request is dismissed first in both
 * callbacks, so it closes however parsing ends.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.ComplainDetailBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.activity_complain_detail.*

import org.json.JSONObject

/**
 * 投诉详情
 */
class ComplainDetailActivity : BaseActivity() {
    /**
     * BaseActivity inflates this layout, so the synthetic view references used in init refer to
     * its views.
     */
    override fun initLayout(): Int {
        return R.layout.activity_complain_detail
    }

    /**
     * Runs once per launch; each call starts a new request and appends response rows without
     * clearing ll_response.
     */
    @SuppressLint("SetTextI18n")
    override fun init() {
        top_title.text = "投诉详情"
        top_back.setOnClickListener { finish() }

        // All four extras are read as strings; status is shown verbatim and also decides the
        // review-step styling below.
        val waybillNum = intent.getStringExtra("waybillNum")
        val complainNum = intent.getStringExtra("complainNum")
        val status = intent.getStringExtra("status")
        tv_status.text = status
        // For "未受理" the review step is greyed: gray icon, hidden time (INVISIBLE keeps its space
        // in the layout) and line-colored hint text.
        if (status == "未受理") {
            iv_shenhe.setImageResource(R.drawable.no_gray)
            tv_shenhe_time.visibility = View.INVISIBLE
            tv_shenhe_hint.setTextColor(ContextCompat.getColor(context, R.color.tv_lines))
        }
        // Shown before the request; both onSuccess and onError dismiss it as their first step.
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["waybillNum"] = waybillNum
        params["complainNum"] = complainNum
        // carrierNum comes from App storage, with "" when nothing is stored.
        params["carrierNum"] = App.get("carrierNum", "")
        params["type"] = getIntent().getStringExtra("type")
        // The map is serialized to JSON and logged before encoding, so the log holds the request
        // values.
        val requestParams = Gson().toJson(params)
        LogUtils.d(requestParams)
        val requestData = Des3Util.encode(requestParams)
        // All spaces are stripped from the encoded value before it is sent as the single
        // requestData form field.
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/assistcomplaininfo/complainDetails.action")
            .params("requestData", requestData.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String?>?) {
                    mTipDialog.dismiss()
                    try {
                        // The body must be a JSON object holding a responseData string; any other
                        // shape throws into the outer catch and shows "请求失败".
                        val res = JSONObject(response!!.body().toString())
                            .getString("responseData")
                        val result = Des3Util.decode(res)
                        LogUtils.d("解密数据-----$result")
                        val json = JSONObject(result)
                        // Only code "0000" fills the screen; every other code shows the server's
                        // msg instead.
                        if (json.getString("code") == "0000") {
                            val bean = Gson().fromJson(result, ComplainDetailBean::class.java)
                            val detailBean = bean.response.assistComplainInfo
                            //起始
                            tv_start.text = detailBean.startProvinceCity
                            //到达
                            tv_end.text = detailBean.endProvinceCity
                            //运单号
                            tv_number.text = detailBean.waybillNum
                            //货物
                            try {
                                // Branches are tried in order, so the null checks run before any
                                // isEmpty call. Example: typeValue "A", goodsName "B", goosWeight
                                // 2, goodsNumber "3", goodsCube null gives "A/B、2吨/3件".
                                when {
                                    detailBean.goodsNumber == null && detailBean.goodsCube == null -> //没数量 没体积
                                        tv_goods.text = detailBean.typeValue + "/" + detailBean.goodsName + "、" +
                                                detailBean.goosWeight + "吨 "

                                    detailBean.goodsNumber == null -> //没数量
                                        tv_goods.text = detailBean.typeValue + "/" + detailBean.goodsName + "、" +
                                                detailBean.goosWeight + "吨" + "/" +
                                                detailBean.goodsCube + "方"

                                    detailBean.goodsCube == null ->  //没体积
                                        tv_goods.text = detailBean.typeValue + "/" + detailBean.goodsName + "、" +
                                                detailBean.goosWeight + "吨" + "/" +
                                                detailBean.goodsNumber + "件"

                                    // Reached only when both fields are non-null; for instance
                                    // number "" and cube "5" skips this and the next branch and
                                    // gives "A/B、2吨/5方".
                                    detailBean.goodsNumber.isEmpty() && detailBean.goodsCube.isEmpty() ->
                                        tv_goods.text = detailBean.typeValue + "/" + detailBean.goodsName + "、" +
                                                detailBean.goosWeight + "吨 "

                                    detailBean.goodsNumber.isNotEmpty() && detailBean.goodsCube.isNotEmpty()->
                                        tv_goods.text = detailBean.typeValue + "/" + detailBean.goodsName + "、" +
                                                detailBean.goosWeight + "吨" + "/" + detailBean.goodsNumber + "件" + "/" +
                                                detailBean.goodsCube + "方"

                                    detailBean.goodsNumber.isEmpty() ->
                                        tv_goods.text = detailBean.typeValue + "/" + detailBean.goodsName + "、" +
                                                detailBean.goosWeight + "吨" + "/" +
                                                detailBean.goodsCube + "方"

                                    detailBean.goodsCube.isEmpty() ->
                                        tv_goods.text = detailBean.typeValue + "/" + detailBean.goodsName + "、" +
                                                detailBean.goosWeight + "吨" + "/" +
                                                detailBean.goodsNumber + "件"
                                }

                            } catch (e: Exception) {
                                // Any exception while building the goods text falls back to the
                                // server-supplied goodsValue.
                                val goods = detailBean.goodsValue
                                tv_goods.text = goods
                            }

                            tv_type.text = detailBean.complainType
                            tv_des.text = detailBean.complainDescribe
                            //时间
                            tv_tousu_time.text = detailBean.creationDate
                            // Uses the first response entry's date; with a null or empty list the
                            // exception is swallowed and the layout's text is kept.
                            try {
                                tv_shenhe_time.text = bean.response.assistComplainSchemes[0].schemeDate
                            } catch (e: Exception) {
                            }
                            // Loads only when a path exists; disk caching is off, while the memory
                            // cache stays enabled.
                            if (detailBean.imagePath != null) Glide.with(context as Activity).load(detailBean.imagePath)
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .apply(RequestOptions().skipMemoryCache(false))
                                .into(iv_img)
                            // The click handler is set even without an image, passing whatever
                            // imagePath holds.
                            iv_img.setOnClickListener {
                                startActivity(Intent(context, PhotoActivity::class.java)
                                    .putExtra("url", detailBean.imagePath)
                                )
                            }

                            // Opens the waybill's goods detail with waybillType fixed at 4.
                            ll_detail.setOnClickListener {
                                var intent = Intent(context, GoodsDetailActivity::class.java)
                                intent.putExtra("waybillNum", detailBean.waybillNum)
                                intent.putExtra("waybillType", 4)
                                startActivity(intent)
                            }
                            val list = bean.response.assistComplainSchemes
                            // The header and container are shown only when there is at least one
                            // response entry; otherwise both are GONE.
                            if (list != null && list.isNotEmpty()) {
                                ll_response_tag.visibility = View.VISIBLE
                                ll_response.visibility = View.VISIBLE
                                for (item in list) {
                                    // Inflating with the parent but attachToRoot false gives the
                                    // row ll_response's layout params, and addView then attaches
                                    // it once.
                                    val view = layoutInflater.inflate(
                                        R.layout.response_item,
                                        ll_response,
                                        false
                                    )
                                    val detail: TextView = view.findViewById(R.id.tv_des)
                                    val time: TextView = view.findViewById(R.id.tv_time)
                                    detail.text = item.schemeDescribe
                                    time.text = item.schemeDate
                                    ll_response.addView(view)
                                }
                            } else {
                                ll_response_tag.visibility = View.GONE
                                ll_response.visibility = View.GONE
                            }
                        } else {
                            // The message is read from a freshly parsed copy of the decoded
                            // result.
                            ToastUtil.ToastCenter(context, JSONObject(result).getString("msg"))
                        }

                    } catch (e: Exception) {
                        // Decode, JSON or mapping failures anywhere in the success path end here
                        // with a generic toast.
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                // A failed request only closes the dialog and shows a server-error toast, leaving
                // the fields as the layout and status step set them.
                override fun onError(response: Response<String?>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }
}
