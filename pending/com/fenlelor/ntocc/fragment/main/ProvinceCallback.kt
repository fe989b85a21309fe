/*
 * Handles the province-list reply in the same way as the city callback. It closes the waiting
 * dialog, decrypts responseData, and on success parses OrderProvinceBean and opens a selection
 * dialog of provinces. ProvinceItemClickListener, given this callback and its type, records the
 * pick on the fragment.
 */
package com.fenlelor.ntocc.fragment.main

import android.app.AlertDialog
import android.view.View
import android.widget.ListView
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.adapter.ProVinceAdapter
import com.fenlelor.ntocc.bean.OrderProvinceBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

//获取省份数据
internal class ProvinceCallback(val fragment: OrderFragment, val type: Int) : StringCallback() {
    /**
     * The waiting dialog closes first, so it is gone on every path, including the caught
     * exceptions.
     */
    override fun onSuccess(response: Response<String>?) {
        fragment.mTipDialog.dismiss()
        try {

            // A null response or a missing responseData field throws and lands in the
            // request-failed toast.
            val jsonObject = JSONObject(response!!.body().toString()).getString("responseData")
            val data: String = Des3Util.decode(jsonObject)
            LogUtils.d("解密数据-----$data")
            // Any code other than "0000" shows the server's msg field instead of the list.
            if (JSONObject(data).getString("code") == "0000") {
                // A null province list returns early with a no-data toast; an empty list still
                // shows an empty dialog.
                val response = Gson().fromJson(data, OrderProvinceBean::class.java).response
                    ?: return ToastUtil.ToastCenter(fragment.context, "没有查询到数据")
                val builder = AlertDialog.Builder(fragment.context)
                var inflate: View? = null

                inflate = fragment.layoutInflater.inflate(R.layout.select_dialog, null)
                builder.setTitle("选择")
                builder.setView(inflate)
                val dialog = builder.create()
                dialog.setCanceledOnTouchOutside(true)//点外部可关闭
                builder.setCancelable(true)//点返回键可关闭
                dialog.show()
                // The adapter and the click listener share one list, so positions line up with the
                // rows.
                val listView = inflate!!.findViewById<View>(R.id.listView) as ListView
                val proVinceAdapter = ProVinceAdapter(fragment.context, response)
                listView.adapter = proVinceAdapter
                listView.onItemClickListener =
                    ProvinceItemClickListener(this, response, dialog)
            } else {
                ToastUtil.ToastCenter(fragment.context, JSONObject(data).getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(fragment.context, "请求失败")
        }
    }

    /**
     * Failed requests only close the waiting dialog and toast a server error.
     */
    override fun onError(response: Response<String>?) {
        fragment.mTipDialog.dismiss()
        ToastUtil.ToastCenter(fragment.context, "服务器错误")
    }

}
