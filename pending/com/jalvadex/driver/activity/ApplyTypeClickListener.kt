/*
 * On click, builds a JSON request for the "apply_type" dictionary, shows the activity's tip
 * dialog, encrypts the JSON with Des3Util, strips spaces from the encrypted text and posts it as
 * "requestData", with ApplyTypeCallback handling the reply.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.jalvadex.driver.utils.Des3Util

class ApplyTypeClickListener(private val activity: AddDriverActivity): View.OnClickListener {
    override fun onClick(ctt: View?) {

        val paramMap  = HashMap<String,String >()
        paramMap["type"] = "apply_type"
        val jsonString = Gson().toJson(paramMap)
        LogUtils.d(jsonString)
        activity!!.mTipDialog.show()
        val data = Des3Util.encode(jsonString)
        val regex = Regex(" ")
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdictionaryusers/getDict.action")
            .params("requestData",data.replace(regex,""))
            .execute(ApplyTypeCallback(activity))
    }
}
