/*
 * Handles the reply to a province lookup made for OrderFragment. It closes the fragment's waiting
 * dialog, reads the responseData field and passes it through Des3Util.decode. On code "0000" it
 * maps the result to OrderProvinceBean and lists the provinces in a dialog, and
 * ProvinceItemClickListener applies the pick using this callback's fragment and type. Any other
 * code shows the server's msg, and a null list, parse error or decode error ends in a toast. It
 * follows the same steps as CityCallback but logs only through LogUtils.
 */
package com.jalvadex.driver.fragment.main

import android.app.AlertDialog
import android.widget.ListView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.jalvadex.driver.adapter.ProvinceAdapter
import com.jalvadex.driver.bean.OrderProvinceBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class ProvinceCallback(val fragment: OrderFragment, val type: Int) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        try {
            // The dismiss is wrapped on its own, so a failure here cannot stop the reply from
            // being handled.
            fragment.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val string = response!!.body().toString()
            val responseData = JSONObject(string).getString("responseData")
            val str = Des3Util.decode(responseData)
            LogUtils.d("解密数据-----$str")
            // The decoded text is parsed once to test code and again by Gson to build the bean.
            if (JSONObject(str).getString("code") == "0000") {
                val fromJson = Gson().fromJson(str, OrderProvinceBean::class.java)
                val response1 = fromJson.response
                if (response1 == null) {
                    ToastUtil.ToastCenter(fragment.context, "没有查询到数据")
                    return
                }
                val builder = AlertDialog.Builder(fragment.context)
                val view =
                    fragment.layoutInflater.inflate(R.layout.select_dialog, null)
                builder.apply {
                    setTitle("选择")
                    setView(view)
                }
                val dialog = builder.create()
                dialog.setCanceledOnTouchOutside(true)
                builder.setCancelable(true)
                dialog.show()
                val listView = view.findViewById<ListView>(R.id.listView)
                val provinceAdapter = ProvinceAdapter(fragment.context, response1)
                listView.adapter = provinceAdapter
                // Passing this callback gives the listener both the fragment to update and the
                // type that picks which side, z or x, is set.
                listView.onItemClickListener = ProvinceItemClickListener(this,response1,dialog)
            } else {
                ToastUtil.ToastCenter(fragment.context, JSONObject(str).getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(fragment.context, "请求失败")
        }
    }

    override fun onError(response: Response<String>?) {
        try {
            fragment.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(fragment.context, "连接超时")
    }
}
