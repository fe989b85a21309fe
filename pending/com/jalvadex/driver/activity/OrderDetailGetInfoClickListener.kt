/*
 * Handles a click in one of two ways. If the return hint text says the order is unpaid, it
 * forwards the click to the sign button. Otherwise it requests a node list for the goods source.
 * The JSON of carrierNum and goodsSourceNum is encoded with Des3Util and posted with OkGo as
 * requestData. The reply's responseData is decoded the same way: code "0000" shows the list in a
 * bottom sheet, any other code shows the server's msg, and errors show a toast. The tip dialog
 * shown before posting is dismissed in both callbacks.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.OrderHistoryBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

/**
 * Views, the intent, context and mTipDialog are all reached through outer.outer.
 */
internal class OrderDetailGetInfoClickListener(private val outer: OrderDetailGetInfo1) : View.OnClickListener {
    override fun onClick(it: View) {
        val tvReturnHint = outer.outer.findViewById<TextView>(R.id.tv_return_hint)
        val hintText = tvReturnHint.text
        // Unpaid: hand the click over to the sign button
        if (hintText.contains("未支付")) {
            outer.outer.findViewById<TextView>(R.id.tv_sign).callOnClick()
            return
        }
        val goodsSourceNum = outer.outer.intent.getStringExtra("goodsSourceNum")
        outer.outer.mTipDialog.show()
        val params = HashMap<String, String>()
        // With the default "", a missing carrier number is sent as an empty string; a stored value
        // that is not a String fails the cast.
        params["carrierNum"] = App.get("carrierNum", "") as String
        params["goodsSourceNum"] = goodsSourceNum!!
        val json = Gson().toJson(params)
        LogUtils.d(json)
        outer.outer.mTipDialog.show()
        // The regex strips every space from the encoded text before it is posted.
        val encodeString = Des3Util.encode(json).replace(" ".toRegex(), "")
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getDepositNodeList.action")
                .params("requestData", encodeString)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // Dismissing has its own try, so an exception there doesn't stop the
                        // response from being handled.
                        try {
                            outer.outer.mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val result = response.body().toString()
                            val responseData = JSONObject(result).getString("responseData")
                            val decodeString = Des3Util.decode(responseData)
                            Logger.json(decodeString)
                            // Only "0000" counts as success; a reply with code "0001" takes the
                            // else branch and shows its msg.
                            if (JSONObject(decodeString).getString("code") == "0000") {
                                val orderHistoryBean = Gson().fromJson(decodeString, OrderHistoryBean::class.java)
                                val bottomView = BaseBottomView(outer.outer.context, R.layout.order_history_layout)
                                // With cancel turned off, the iv_close listener set below is what
                                // dismisses the sheet.
                                bottomView.setCancelable(false)
                                bottomView.findViewById<View>(R.id.iv_close).setOnClickListener { bottomView.dismiss() }
                                val recycleView = bottomView.findViewById<View>(R.id.rv_goods_history) as RecyclerView
                                recycleView.layoutManager = LinearLayoutManager(outer.outer.context, LinearLayoutManager.VERTICAL, false)
                                // HistoryAdapter renders orderHistoryBean.response as rows in the
                                // vertical list.
                                recycleView.adapter = OrderDetailActivity.HistoryAdapter(outer.outer.context, orderHistoryBean.response)
                                bottomView.show()
                            } else {
                                ToastUtil.ToastCenter(outer.outer.context, JSONObject(decodeString).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(outer.outer.context, "请求失败")
                        }
                    }

                    // Every transport error shows the same timeout message, whatever the actual
                    // cause.
                    override fun onError(response: Response<String>) {
                        try {
                            outer.outer.mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(outer.outer.context, "连接超时")
                    }
                })
    }

}
