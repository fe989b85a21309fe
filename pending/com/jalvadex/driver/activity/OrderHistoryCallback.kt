/*
 * Handles the reply to an order-history request. On success it decrypts the responseData field
 * with Des3Util; if the decoded code is "0000", it shows a bottom sheet that cannot be cancelled
 * and lists the history in a RecyclerView, and otherwise it toasts the server's msg. Both
 * callbacks first try to dismiss mTipDialog, which is reached through listener.`this$0`.`this$0`.
 * The sheet is kept in a Ref.ObjectRef so that BottomViewCloseListener can dismiss that same
 * instance.
 */
package com.jalvadex.driver.activity

import android.view.Display
import android.view.View
import android.view.ViewGroup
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
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class OrderHistoryCallback : StringCallback {
    private val listener: OrderHistoryClickListener

    constructor(listener: OrderHistoryClickListener) {
        this.listener = listener
    }

    override fun onSuccess(response: Response<String>?) {
        try {
            // A failed dismissal is only logged, so the response is still handled.
            this.listener.`this$0`.`this$0`.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // A null response, a missing responseData or code field, a failed decode or unparsable
            // JSON all end in the catch below, which shows a fixed failure toast.
            val des3decode = Des3Util.decode(JSONObject(response!!.body().toString()).getString("responseData"))
            Logger.json(des3decode)
            if (JSONObject(des3decode).getString("code") == "0000") {
                val orderHistoryBean: OrderHistoryBean = Gson().fromJson(des3decode, OrderHistoryBean::class.java)
                val objectRef = Ref.ObjectRef<Any?>()
                // The Ref is given to the close listener, so the close button dismisses exactly
                // this sheet.
                objectRef.element = BaseBottomView(listener.`this$0`.`this$0`.context, R.layout.order_history_layout)
                (objectRef.element as BaseBottomView).setCancelable(false)
                (objectRef.element as BaseBottomView).findViewById<View>(R.id.iv_close).setOnClickListener(BottomViewCloseListener(objectRef))
                val findViewById = (objectRef.element as BaseBottomView).findViewById<View>(R.id.rv_history)
                val recyclerView: RecyclerView = findViewById as RecyclerView
                // Orientation 1 is LinearLayoutManager's vertical constant, and the list is not
                // reversed.
                recyclerView.layoutManager = LinearLayoutManager(listener.`this$0`.`this$0`.context, 1, false)
                val defaultDisplay: Display = listener.`this$0`.`this$0`.windowManager.defaultDisplay
                // The display height is in pixels, so 1920 yields a list 960 pixels tall.
                val height: Int = defaultDisplay.height
                // The cast requires the RecyclerView's parent to be a LinearLayout; if it is not,
                // the exception goes to the catch.
                val layoutParams: ViewGroup.LayoutParams = recyclerView.layoutParams
                // The history list takes half of the screen height
                (layoutParams as LinearLayout.LayoutParams).height = height / 2
                recyclerView.layoutParams = layoutParams
                // Rows come from orderHistoryBean.response, parsed from the same decoded text that
                // was checked above.
                recyclerView.adapter = JsOrderDetailActivity.HistoryAdapter(listener.`this$0`.`this$0`.context, orderHistoryBean.response)
                (objectRef.element as BaseBottomView).show()
                // Returning here skips the msg toast, which is reached only for codes other than
                // "0000".
                return
            }
            ToastUtil.ToastCenter(listener.`this$0`.`this$0`.context, JSONObject(des3decode).getString("msg"))
        } catch (e2: Exception) {
            e2.printStackTrace()
            ToastUtil.ToastCenter(listener.`this$0`.`this$0`.context, "请求失败")
        }
    }

    /**
     * On a transport error it tries to dismiss the tip dialog, then shows a fixed message.
     */
    override fun onError(response: Response<String>?) {
        try {
            this.listener.`this$0`.`this$0`.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(this.listener.`this$0`.`this$0`.context, "连接超时")
    }
}
