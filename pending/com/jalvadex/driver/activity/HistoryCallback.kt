/*
 * Handles the response to an order history request. It closes the activity's tip dialog and
 * decodes the responseData field. On code "0000" it builds a bottom sheet that lists the records;
 * otherwise it toasts the server's msg. Any parse or view failure falls into one catch that toasts
 * a request failure, and a network error toasts a timeout.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.bean.OrderHistoryBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import kotlin.jvm.internal.Ref

import org.json.JSONObject

class HistoryCallback(private val owner: GetInfoSuccessCallback) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        // An exception while dismissing the dialog is only logged, so the body is still handled.
        try {
            owner.callback.activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            var d = response!!.body().toString()
            // The raw body is a JSON object whose responseData string goes through
            // Des3Util.decode; the decoded text is then parsed again for code and msg.
            val responseData = JSONObject(d).getString("responseData")
            d = Des3Util.decode(responseData)
            Logger.json(d)
            if (JSONObject(d).getString("code") == "0000") {

                val listBean = Gson().fromJson(d, OrderHistoryBean::class.java)
                // The view sits in a Ref so DismissClickListener reads this same instance when the
                // close icon is tapped.
                val bottomView = Ref.ObjectRef<BaseBottomView?>()
                bottomView.element = BaseBottomView(owner.callback.activity.context, R.layout.order_history_layout)
                try {
                    val tvtitle = bottomView.element!!.findViewById<TextView>(R.id.tv_title)
                    tvtitle.text = "定金记录"
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                bottomView.element!!.setCancelable(false)
                bottomView.element!!.findViewById<View>(R.id.iv_close).setOnClickListener(DismissClickListener(bottomView))
                val rvhistory = bottomView.element!!.findViewById<RecyclerView>(R.id.rv_history)
                rvhistory.layoutManager = LinearLayoutManager(owner.callback.activity.context, LinearLayoutManager.VERTICAL, false)
                // The rows come from listBean.response and are shown by the activity's
                // HistoryAdapter in a vertical list.
                rvhistory.adapter = YsOrderDetailActivity.HistoryAdapter(owner.callback.activity.context, listBean.response)
                bottomView.element!!.show()
            } else {
                ToastUtil.ToastCenter(owner.callback.activity.context, JSONObject(d).getString("msg"))

            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(owner.callback.activity.context, "请求失败")
        }
    }

    override fun onError(response: Response<String>?) {
        try {
            owner.callback.activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ToastUtil.ToastCenter(owner.callback.activity.context, "连接超时")
    }
}
