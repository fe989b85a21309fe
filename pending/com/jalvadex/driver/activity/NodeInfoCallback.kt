/*
 * Handles the reply to the goods node request sent by NodeInfoClickListener. Both outcomes first
 * close the activity's progress dialog, which is reached through the chain of owners back to the
 * activity. On success, the body's responseData field is decrypted with Des3Util. A code of 0000
 * opens a non-cancelable bottom sheet listing the history entries, and any other code shows the
 * server's msg. Parse or decrypt failures and transport errors end in a toast instead.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.LinearLayout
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
import org.json.JSONObject

class NodeInfoCallback(private val owner: NodeInfoClickListener) : StringCallback() {

    override fun onSuccess(response: Response<String>?) {
        try {
            owner.owner.owner.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The reply has two layers: the outer JSON holds responseData, an encrypted string
            // that decodes to JSON with code, msg and the response list.
            val responseData = JSONObject(
                    response!!.body().toString())
                    .getString("responseData")
            val decode = Des3Util.decode(responseData)
            Logger.json(decode)

            if (JSONObject(decode).getString("code") == "0000") {
                val gson = Gson()
                val listBean = gson.fromJson(decode, OrderHistoryBean::class.java)
                val bottomView = BaseBottomView(owner.owner.owner.context, R.layout.order_history_layout)
                bottomView.setCancelable(false)
                bottomView.findViewById<View>(R.id.iv_close).setOnClickListener(CloseClickListener(bottomView))
                val recyclerView = bottomView.findViewById<RecyclerView>(R.id.rv_container)
                recyclerView.layoutManager = LinearLayoutManager(owner.owner.owner.context, LinearLayoutManager.VERTICAL, false)
                val height = owner.owner.owner.windowManager.defaultDisplay.height
                val layoutParams = recyclerView.layoutParams as LinearLayout.LayoutParams
                // The list is held to half the screen height, so 1920 px gives 960 px; the cast
                // needs the RecyclerView's parent to be a LinearLayout.
                layoutParams.height = height.div(2)
                recyclerView.layoutParams = layoutParams
                recyclerView.adapter = OrderDetailActivity.HistoryAdapter(owner.owner.owner.context, listBean.response)
                bottomView.show()
            } else {
                ToastUtil.ToastCenter(owner.owner.owner.context, JSONObject(decode).getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A null response, a missing field, a failed decode and a layout mismatch all land
            // here and show the same toast.
            ToastUtil.ToastCenter(owner.owner.owner.context, "请求失败")
        }
    }

    /**
     * Transport failures still close the dialog that clickBody opened before showing the timeout
     * toast.
     */
    override fun onError(response: Response<String>?) {
        try {
            owner.owner.owner.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(owner.owner.owner.context, "连接超时")
    }
}
