/*
 * Handles the OkGo reply for the order's deposit records. On success it closes the activity's
 * progress dialog, reads responseData from the JSON body and decodes it with Des3Util. If code is
 * 0000, it parses the result into OrderHistoryBean and shows a bottom sheet titled 定金记录, whose
 * RecyclerView lists the records through HistoryAdapter; any other code toasts the server's msg.
 * On error it closes the dialog and toasts 连接超时.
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

class YsOrderDetailActivityGetInfo1OnSuccess11Sub1(private val activity: YsOrderDetailActivity) : StringCallback() {
    override fun onSuccess(response: Response<String?>?) {
        // The dismiss has its own try, so a failing dismiss does not stop the response from being
        // handled.
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {

            e.printStackTrace()
        }
        // Any failure in this block goes to the outer catch and shows 请求失败 (request failed). This
        // covers a null response at the !!, a missing responseData, code or msg key, a decode
        // error, or an error while building the sheet.
        try {
            val s1: String = response!!.body().toString()
            val json = JSONObject(s1)
            val responseData: String = json.getString("responseData")
            var s: String = Des3Util.decode(responseData)
            Logger.json(s);

            var data = JSONObject(s);
            // Only code 0000 counts as success. The same decoded string is then parsed a second
            // time, by Gson, into the bean.
            if (data.getString("code") == "0000") {
                var fromJson: OrderHistoryBean = Gson().fromJson(s, OrderHistoryBean::class.java)

                // The sheet goes into a Ref.ObjectRef so the close listener shares this holder and
                // dismisses this same sheet.
                var bottomView =
                    Ref.ObjectRef<BaseBottomView?>()
                bottomView.element = BaseBottomView(activity.context, R.layout.order_history_layout);
                // If text_decs is missing or is not a TextView, only the title is lost: the
                // exception is printed and the sheet is still built and shown.
                try {
                    var tv_desc = bottomView.element!!.findViewById<View>(R.id.text_decs);
                    (tv_desc as TextView).setText("定金记录");
                } catch (e: Exception) {
                    e.printStackTrace();
                }

                bottomView.element!!.setCancelable(false);
                bottomView.element!!.findViewById<View>(R.id.iv_close).setOnClickListener(
                    YsOrderDetailActivityGetInfo1OnSuccess11Sub1OnSuccess1(
                        bottomView
                    )
                );
                val rv_warehouse = bottomView.element!!.findViewById<View>(R.id.rv_warehouse);
                rv_warehouse as RecyclerView;
                rv_warehouse!!.layoutManager = LinearLayoutManager(activity.context, RecyclerView.VERTICAL, false);
                val bottomAdapter = YsOrderDetailActivity.HistoryAdapter(activity.context, fromJson.response);
                rv_warehouse.adapter = bottomAdapter;
                bottomView.element!!.show();


            } else {
                ToastUtil.ToastCenter(activity.context, data.getString("msg"));
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败");
        }

    }

    /**
     * Closes the dialog the same way as onSuccess, then shows 连接超时 (connection timed out) whatever
     * the error was.
     */
    override fun onError(response: Response<String?>?) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {

            e.printStackTrace()
        }
        ToastUtil.ToastCenter(activity.context, "连接超时");
    }
}
