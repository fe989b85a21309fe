/*
 * Handles the string reply of a dictionary list request made for the activity reached through
 * outer. It hides the activity's progress dialog, reads the outer JSON's responseData field,
 * decodes it with Des3Util and parses that text again as JSON. On success it fills a QMUI bottom
 * sheet with the returned values, and picking one writes it into tv_applyType. Any other code, or
 * an empty list, ends in a toast instead.
 */
package com.jalvadex.driver.activity

import android.widget.ImageView
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.bean.DictBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import kotlinx.android.synthetic.main.bottom_header.view.*
import org.json.JSONObject

class DictLoadCallback(val outer: DictClickListener) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        // Dismissal has its own try, so an exception there does not stop the reply from being
        // processed.
        try { outer.activity.mTipDialog.dismiss() }  catch (e: Exception) {e.printStackTrace()}
        try {
            val body = response!!.body().toString()
            // The payload is nested: only the responseData string is decoded, and the decoded text
            // carries code, msg and the list.
            val responseDataJson = JSONObject(body).getString("responseData")
            val responeData = Des3Util.decode(responseDataJson)
            Logger.json(responeData)
            val responseCode = JSONObject(responeData).getString("code")
            // Only the exact code "0000" counts as success; any other code shows the server's msg
            // field as a toast.
            if ("0000" == responseCode) {
                val data = Gson().fromJson(responeData, DictBean::class.java)
                val response = data.response
                // An empty list shows a no-data toast and no sheet is built.
                if (response.isEmpty()) {
                    ToastUtil.ToastCenter(outer.activity.context, "无数据")
                } else {

                    val build = QMUIBottomSheet.BottomListSheetBuilder(outer.activity.context)
                    val layoutInflater = outer.activity.layoutInflater
                    val root = layoutInflater.inflate(R.layout.bottom_header, null, false)
                    root.tv_title.text = "使用性质"
                    build.addHeaderView(root)
                    for (i in response) {
                        // addItem with a single string uses it as both the row text and the tag,
                        // so the click handler below receives the value itself as tag.
                        build.addItem(i.value)
                    }
                    val dialog =  build.setOnSheetItemClickListener { dialog, _, _, tag ->
                            dialog.dismiss()
                            outer.activity.findViewById<TextView>(R.id.tv_applyType).text=tag }
                        .build();
                    dialog.show();
                    // The close icon's listener is attached after build() because
                    // DictDismissListener needs the built dialog.
                    root.findViewById<ImageView>(R.id.tv_finish).setOnClickListener(DictDismissListener(dialog))
                }
            } else {
                ToastUtil.ToastCenter(outer.activity.context,JSONObject(responeData).getString("msg") )

            }

        } catch ( e:Exception){ e.printStackTrace() }

    }

    /**
     * Any request failure gets the same dialog dismissal, then a fixed connection-timeout toast,
     * whatever the actual error was.
     */
    override fun onError(response: Response<String>?) {
        try { outer.activity.mTipDialog.dismiss() } catch (e: Exception) { e.printStackTrace() }
        ToastUtil.ToastCenter(outer.activity.context, "连接超时")
    }

}
