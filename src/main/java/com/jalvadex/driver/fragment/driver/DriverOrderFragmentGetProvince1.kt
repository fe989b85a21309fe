/*
 * Handles the OkGo response of a province lookup, following the same path as the city callback. It
 * dismisses the tip dialog, decodes responseData with Des3Util, and checks for code "0000". On
 * success it opens a dialog of provinces; otherwise it toasts msg or a failure message. Choosing a
 * province sets the z or x province label and code according to type, and also blanks that side's
 * city label and city code.
 */
package com.jalvadex.driver.fragment.driver

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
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

/**
 * type 1 targets the z fields; any other value targets the x fields.
 */
open class DriverOrderFragmentGetProvince1(
  private val fragment: DriverOrderFragment,
  private val type: Int) : StringCallback() {
  override fun onSuccess(response: Response<String>?) {
    try {
      // An exception while dismissing is only printed, so parsing still goes ahead.
      fragment.mTipDialog.dismiss()
    } catch (ex: Exception) {
      ex.printStackTrace()
    }

    try {
    // Any exception in this block, including a null response, ends in the catch with a failure
    // toast.
    val s = response!!.body().toString()
    val jsonObject = JSONObject(s)
    val string = jsonObject.getString("responseData")
    //解密
    val stringstr = Des3Util.decode(string)
    LogUtils.d("解密数据-----$stringstr")
    val jsonObjects = JSONObject(stringstr)
    // Success requires code to equal the exact string "0000"; otherwise the server's msg is shown.
    if (jsonObjects.getString("code") == "0000") {
      val dataList = Gson().fromJson(stringstr, OrderProvinceBean::class.java)
      // This response shadows the callback parameter; from here on, the name refers to the parsed
      // province list.
      val response = dataList.response
      // A null list shows a toast and opens no dialog; an empty list still opens an empty one.
      if (response==null){
        ToastUtil.ToastCenter(fragment.context, "没有查询到数据")
        return
      }
      val builder = AlertDialog.Builder(fragment.context)
      val inflater = fragment.layoutInflater
      val dialog_layout = inflater.inflate(R.layout.select_dialog, null)//获取自定义布局
      builder.setTitle("选择");
      builder.setView(dialog_layout);
      val dialog = builder.create()
      dialog.setCanceledOnTouchOutside(true);
      builder.setCancelable(true);

      dialog.show()
      val listView = dialog_layout.findViewById<ListView>(R.id.listView)
      val provinceAdapter=ProvinceAdapter(fragment.context,response)
      listView.adapter = provinceAdapter
      listView.onItemClickListener = object : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
          // position indexes the same list that ProvinceAdapter displays.
          if (type == 1) {
            fragment.view!!.findViewById<TextView>(R.id.tv_z_province).setText(response.get(position).province)//省
            fragment.zProvinceCode = response.get(position).provinceCodeF
            // Clearing the city text and zCityCode stops a city picked under the previous province
            // from staying selected.
            fragment.view!!.findViewById<TextView>(R.id.tv_z_city).setText("")
            fragment.zCityCode= ""
          } else {
            fragment.view!!.findViewById<TextView>(R.id.tv_x_province).setText(response.get(position).province)
            fragment.xProvinceCode = response.get(position).provinceCodeF
            // The x side is cleared the same way, so tv_x_city and xCityCode start empty after a
            // new province is picked.
            fragment.view!!.findViewById<TextView>(R.id.tv_x_city).setText("")
            fragment.xCityCode=""
          }
          dialog.dismiss()
        }
      }
    } else {
      ToastUtil.ToastCenter(fragment.context, jsonObjects.getString("msg"))
    }
  }catch (ex:Exception){
    ex.printStackTrace()
    ToastUtil.ToastCenter(fragment.context, "请求失败")
  }
  }

  override fun onError(response: Response<String>?) {
    try {
      fragment.mTipDialog.dismiss()
    }catch (ex:java.lang.Exception){
      ex.printStackTrace()
    }
    ToastUtil.ToastCenter(fragment.context, "连接超时")
  }
}
