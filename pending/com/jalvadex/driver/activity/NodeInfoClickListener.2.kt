/*
 * Click handler that fetches the node history for the goods source named by the goodsSourceNum
 * intent extra of the callback's activity, then shows it in a bottom sheet. The request body is
 * carrierNum plus goodsSourceNum as JSON, encoded with Des3Util with spaces removed; the reply's
 * responseData is decoded and parsed as OrderHistoryBean. On code "0000" it opens a non-cancelable
 * BaseBottomView whose RecyclerView is half the screen height and uses
 * YsOrderDetailActivity.HistoryAdapter; otherwise it shows the server msg or a failure toast.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.LinearLayout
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

class NodeInfoClickListener(private val callback: GetInfoCallback):View.OnClickListener {
    /**
     * run makes callback the receiver, so activity and this@run inside the block, including the
     * nested callbacks, resolve to members of the GetInfoCallback passed in.
     */
    override fun onClick(it: View?) = callback.run {
        //获取货源编号
        var goodsSourceNum: String = this.activity.intent.getStringExtra("goodsSourceNum")
        this.activity.mTipDialog!!.show()
        val parames: HashMap<String, String> = HashMap<String, String>()
        val carrierNum = App.get("carrierNum", "")
        parames["carrierNum"] = carrierNum
        parames["goodsSourceNum"] = goodsSourceNum!!
        val json: String = Gson().toJson(parames)
        LogUtils.d(json)
        this.activity.mTipDialog!!.show()
        val encode: String = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgoodssourceinfo/getGoodsNodeInfoList.action")
            .params("requestData",encode.replace(" ".toRegex(),""))
            .execute(object: StringCallback(){
                override fun onSuccess(response: Response<String>?) {
                    try {
                        activity.mTipDialog!!.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Errors in decoding, parsing or building the sheet are caught and shown as
                    // the "请求失败" toast.
                    try {
                        val body = response!!.body().toString()
                        val json: JSONObject = JSONObject(body)
                        val responseData = json.getString("responseData")
                        val decode = Des3Util.decode(responseData)
                        Logger.json(decode)
                        val json2: JSONObject = JSONObject(decode)
                        val code = json2.getString("code")
                        if (code == "0000") {
                            val data = Gson().fromJson(decode, OrderHistoryBean::class.java)
                            val orderHistory = BaseBottomView(this@run.activity.context, R.layout.order_history_layout)
                            // With cancel turned off, the iv_close listener below is the path this
                            // code gives for closing the sheet.
                            orderHistory.setCancelable(false)
                            val iv_close: View = orderHistory!!.findViewById(R.id.iv_close)
                            iv_close.setOnClickListener(object: View.OnClickListener {
                                override fun onClick(it: View?) {
                                    orderHistory!!.dismiss()
                                }

                            })
                            val rv_history: RecyclerView = orderHistory.findViewById(R.id.rv_history)
                            rv_history.layoutManager = LinearLayoutManager(this@run.activity.context, RecyclerView.VERTICAL, false)
                            val m = activity.windowManager
                            val d = m.defaultDisplay
                            // On a 1920-pixel-high display the list is set to 960 pixels; the cast
                            // assumes rv_history's layout params are LinearLayout.LayoutParams,
                            // and if they are not, the exception lands in the catch.
                            val height: Int? = d.height //获取屏幕高
                            if(height!=null){
                                val layoutParams: LinearLayout.LayoutParams = rv_history.layoutParams as LinearLayout.LayoutParams
                                layoutParams.height=height/2
                                rv_history.layoutParams=layoutParams
                            }
                            // The adapter receives the response list straight from the decoded
                            // bean.
                            rv_history.adapter=YsOrderDetailActivity.HistoryAdapter(
                                this@run.activity.context,
                                data!!.response
                            )
                            orderHistory.show()
                        } else {
                            ToastUtil.ToastCenter(this@run.activity.context, json2.getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(this@run.activity.context, "请求失败")
                    }
                }

                // Closes the dialog first, then shows a fixed toast for any transport error.
                override fun onError(response: Response<String>?) {
                    try {
                        activity.mTipDialog!!.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(this@run.activity.context, "连接超时")
                }

            })

    }

}
