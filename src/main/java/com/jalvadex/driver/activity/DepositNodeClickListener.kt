/*
 * Handles a click by fetching the deposit records for the goods source passed to the activity and
 * showing them in a bottom sheet. The click builds a JSON map of carrierNum and goodsSourceNum,
 * encrypts it with Des3Util and posts it. The success callback decrypts "responseData". On code
 * "0000" it parses the result into OrderHistoryBean and lists it in a RecyclerView with the
 * activity's HistoryAdapter. Other codes toast the server's msg, while parse failures and network
 * errors toast fixed messages. Both callbacks first dismiss the tip dialog shown before the
 * request.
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

class DepositNodeClickListener(private val callback: GetInfoCallback) : View.OnClickListener {

    override fun onClick(it: View) {
        // The launching intent must carry goodsSourceNum, since this value is declared non-null.
        val goodsSourceNum: String = callback.activity.getIntent().getStringExtra("goodsSourceNum")
        callback.activity.mTipDialog.show()
        val user = HashMap<String, String>()

        user["carrierNum"] = App.get("carrierNum", "")
        user["goodsSourceNum"] = goodsSourceNum
        val gson = Gson()
        var s = gson.toJson(user)
        LogUtils.d(s)
        callback.activity.mTipDialog.show()
        val encode = Des3Util.encode(s)
        val postRequest = OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgoodssourceinfo/getDepositNodeList.action")
        // All spaces are removed from the encrypted text before it is sent as the single
        // requestData parameter.
        postRequest
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            // The dismiss is guarded on its own so that an exception here cannot
                            // stop the response from being handled.
                            callback.activity.mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // Any missing key, failed decryption or bad JSON from here on is
                            // caught below and ends in the generic failure toast.
                            val string = response.body().toString()
                            val responseData = JSONObject(string)
                                    .getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            Logger.json(decode)
                            // Only code "0000" counts as success, and the decrypted text is parsed
                            // again for each check.
                            if (JSONObject(decode).getString("code") == "0000") {
                                val listBean = Gson().fromJson(decode, OrderHistoryBean::class.java)

                                val bottomSheetDialog = BaseBottomView(callback.activity.context, R.layout.order_history_layout)
                                try {
                                    val title = bottomSheetDialog.findViewById<TextView>(R.id.tv_title)
                                    title.setText("定金记录")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                // The sheet is not cancelable, so the iv_close listener set next
                                // is the way to close it.
                                bottomSheetDialog.setCancelable(false)
                                bottomSheetDialog.findViewById<View>(R.id.iv_close)
                                        .setOnClickListener { bottomSheetDialog.dismiss() }
                                val listView = bottomSheetDialog.findViewById<RecyclerView>(R.id.iv_list)
                                listView.layoutManager = LinearLayoutManager(callback.activity.context, RecyclerView.VERTICAL, false)
                                listView.adapter = YsOrderDetailActivity.HistoryAdapter(callback.activity.context, listBean.response)
                                bottomSheetDialog.show()

                            } else {
                                // On a non-success code, the server's own msg text is shown to the
                                // user.
                                ToastUtil.ToastCenter(callback.activity.context, JSONObject(decode).getString("msg"))

                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(callback.activity.context, "请求失败")

                        }
                    }

                    override
                    /**
                     * 请求网络失败调用
                     */
                    fun onError(response: Response<String>) {
                        // Network failures dismiss the tip dialog the same guarded way before
                        // showing the timeout toast.
                        try {
                            callback.activity.mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        ToastUtil.ToastCenter(callback.activity.context, "连接超时")
                    }
                })
    }
}
