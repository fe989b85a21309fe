/*
 * Handles a click by asking the server for the deposit node list of the goods source that the
 * current activity's intent names, then opening DepositNodeActivity with that list. The click puts
 * carrierNum and goodsSourceNum into JSON, encodes it with Des3Util and posts it as the
 * requestData field. The response callback decodes responseData and either starts the activity or
 * shows the server's msg. The tip dialog of callback's activity is shown before the request and
 * dismissed on both success and error.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.jalvadex.driver.App
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class DepositNodeListener(val callback: GetInfoCallback?): View.OnClickListener {


    override fun onClick(v: View?) {
        // The activity's intent must carry a goodsSourceNum extra; if it or callback is null, the
        // !! below throws before any request is sent.
        val goodsSourceNum = callback?.activity?.intent?.getStringExtra("goodsSourceNum")

        callback?.activity?.mTipDialog?.show()
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        params["goodsSourceNum"] = goodsSourceNum!!
        val json = Gson().toJson(params)
        LogUtils.d(json)


        callback?.activity?.mTipDialog?.show()
        val encode = Des3Util.encode(json)
        // Spaces are stripped from the encoded text before it is sent as the requestData form
        // field.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getDepositNodeList.action")                    //请求方式和请求url
                .params("requestData", encode.replace(" ",""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        callback?.activity?.mTipDialog?.dismiss()
                        try {
                            // The body is a JSON object whose responseData string, once decoded,
                            // is itself JSON with code, msg and, on success, a responseData array.
                            val jsonObject = JSONObject(response?.body())
                            val decode = Des3Util.decode(jsonObject.getString("responseData"))
                            val jsonObject2 = JSONObject(decode)
                            val code = jsonObject2.getString("code")
                            if (code== "0000"){
                                val intent = Intent(callback?.activity?.context,DepositNodeActivity::class.java)
                                // The array goes to the new activity as its JSON text under the
                                // taskNodeList extra.
                                intent.putExtra("taskNodeList",jsonObject2.getJSONArray("responseData").toString())
                                callback?.activity?.startActivity(intent)
                            }else {
                                ToastUtil.ToastCenter(callback?.activity?.context,jsonObject2.getString("msg"))

                            }
                        }catch (e:Exception){
                            // Any failure to parse, decode or find a field ends in the generic
                            // request-failed toast.
                            e.printStackTrace()
                            ToastUtil.ToastCenter(callback?.activity?.context,"请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        callback?.activity?.mTipDialog?.dismiss()
                        ToastUtil.ToastCenter(callback?.activity?.context,"连接超时")
                    }
                })
    }
}
