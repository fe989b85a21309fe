/*
 * Fetches the goods-node list for the goods source named in the host activity's intent and shows
 * it in a bottom sheet. On click, it puts the stored carrier number and the goods source number
 * into a JSON map, encrypts it with Des3Util and posts it as the requestData field. The activity's
 * loading dialog is shown before the request and dismissed in both the success and error handlers.
 * A reply is decrypted, and a code of "0000" fills a RecyclerView with HistoryAdapter, while any
 * other code shows the reply's msg as a toast.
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

/**
 * Keeps only the callback, through which it reaches the activity for the intent, dialog, context
 * and window manager.
 */
class GoodsNodeListClickListener(private val callback: GetInfoCallback) : View.OnClickListener{
    override fun onClick(v: View) {
        val goodsSourceNum=callback.activity.intent.getStringExtra("goodsSourceNum")
        callback.activity.mTipDialog.show()
        val params = HashMap<String, String>()
        // Falls back to an empty string when no carrier number has been stored.
        params["carrierNum"] = App.get("carrierNum", "")
        params["goodsSourceNum"] = goodsSourceNum
        val jsonString = Gson().toJson(params)
        LogUtils.d(jsonString)
        callback.activity.mTipDialog.show()
        // The plain JSON is logged before this step, so the log never shows ciphertext.
        val encode = Des3Util.encode(jsonString)
        // the encrypted payload is sent with all spaces removed
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getGoodsNodeInfoList.action").params("requestData", Regex(" ").replace(encode, ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            // Dismissal has its own try so a dialog failure does not stop the
                            // parsing below.
                            callback.activity.mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                        try {
                            // The body must be a JSON object whose responseData field holds the
                            // encrypted reply.
                            val jsonString = response!!.body().toString()
                            val jSONData = JSONObject(jsonString)
                            val responseData = jSONData.getString("responseData")
                            val decode = Des3Util.decode(responseData)

                            Logger.json(decode)

                            val obj = JSONObject(decode)
                            val code = obj.getString("code")
                            // Any parse or decryption failure in this block falls to the catch
                            // below, which shows a fixed failure toast.
                            if ("0000" == code) {
                                val listBean = Gson().fromJson<OrderHistoryBean>(decode, OrderHistoryBean::class.java!!)

                                val bottomView = BaseBottomView(callback.activity.getContext(), R.layout.order_history_layout)
                                // With cancel disabled, the sheet closes only through the close
                                // icon wired on the next line.
                                bottomView.setCancelable(false)
                                bottomView.findViewById<View>(R.id.iv_close).setOnClickListener(DismissClickListener(bottomView))
                                val recyclerView = bottomView.findViewById<View>(R.id.recyclerview) as RecyclerView
                                recyclerView.layoutManager = LinearLayoutManager(callback.activity.getContext(), LinearLayoutManager.VERTICAL, false)

                                // list takes half of the screen height
                                val dm = callback.activity.getWindowManager().getDefaultDisplay()
                                val screenHeight = dm.getHeight()
                                // The cast needs the RecyclerView's parent in order_history_layout
                                // to be a LinearLayout, or the catch below runs instead of showing
                                // the sheet.
                                val lp = recyclerView.getLayoutParams() as LinearLayout.LayoutParams
                                // Example: a display 1920 pixels tall gives the list 960 pixels.
                                lp.height = screenHeight / 2
                                recyclerView.setLayoutParams(lp)

                                recyclerView.adapter = PjOrderDetailActivity.HistoryAdapter(callback.activity.getContext(), listBean.response)
                                bottomView.show()
                            } else {
                                // Reads msg from the same decrypted reply that carried the
                                // non-"0000" code.
                                ToastUtil.ToastCenter(callback.activity.getContext(), JSONObject(decode).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(callback.activity.getContext(), "请求失败")
                        }
                    }

                    // Handles failed requests: it dismisses the dialog and shows a fixed toast
                    // without reading the response.
                    override fun onError(response: Response<String>?) {
                        try {
                            callback.activity.mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                        ToastUtil.ToastCenter(callback.activity.getContext(), "连接超时")
                    }
                })

    }

}
