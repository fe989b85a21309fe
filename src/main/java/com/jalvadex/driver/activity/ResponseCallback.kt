/*
 * Handles the reply to the goods-node history request: it hides the activity's progress dialog,
 * reads responseData from the JSON body, decrypts it with Des3Util and checks its code. On 0000 it
 * parses the text into OrderHistoryBean and shows the list in a bottom sheet; any other code shows
 * the server's msg, and any parse failure shows a generic failure toast.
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

//订单历史请求回调
class ResponseCallback(private val activity: CancelOrderDetailActivity) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        try {
            // Wrapped on its own so a failed dismiss still lets the reply be processed.
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val body = response!!.body().toString()
            val jsonObject = JSONObject(body)
            val responseData = jsonObject.getString("responseData")
            val decode = Des3Util.decode(responseData)
            Logger.json(decode)
            if (JSONObject(decode).getString("code") == "0000") {
                val listBean = Gson().fromJson<OrderHistoryBean>(decode, OrderHistoryBean::class.java)
                val baseBottomView = BaseBottomView(activity.context, R.layout.order_history_layout).apply {
                    // Not cancelable, so back presses and outside taps do not close the sheet; the
                    // close icon does.
                    setCancelable(false)
                    findViewById<View>(R.id.iv_close).setOnClickListener(CloseOrderHistoryClick(this))
                    findViewById<RecyclerView>(R.id.rlv_history).apply {
                        layoutManager = LinearLayoutManager(activity.context, RecyclerView.VERTICAL, false)
                        val windowManager = activity.windowManager
                        val display = windowManager.defaultDisplay
                        val height = display.height
                        val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                        // The list is held at half the display height, e.g. 960 px on a 1920 px
                        // display; the cast assumes the list sits in a LinearLayout.
                        layoutParams.height = height / 2
                        this.layoutParams = layoutParams
                        adapter = CancelOrderDetailActivity.HistoryAdapter(activity.context, listBean.response)
                    }
                }
                baseBottomView.show()
            } else {
                ToastUtil.ToastCenter(activity.context, JSONObject(decode).getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
        }
    }

    /**
     * On any request error the dialog is hidden the same way and a timeout toast is shown.
     */
    override fun onError(response: Response<String>?) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(activity.context, "连接超时")
    }

}
