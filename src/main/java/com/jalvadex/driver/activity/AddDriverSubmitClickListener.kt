/*
 * Checks and submits the driver-licence form of AddDriverLicenseActivity when its submit view is
 * clicked. Both licence photo strings held by the activity must be non-empty; otherwise a toast
 * names the missing page and nothing is sent. The click then puts the stored carrierNum from App
 * and the text of six form views into a map, adds both photos, turns the map into JSON with Gson,
 * encrypts it with Des3Util and posts it as requestData, and AddDriverSubmitCallback gets this
 * listener to handle the reply.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.jalvadex.driver.App
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

    class AddDriverSubmitClickListener(val activity: AddDriverLicenseActivity):View.OnClickListener{
        override fun onClick(it: View?) {
            // The main-page photo is checked first, so when both photos are missing only the
            // main-page toast shows.
            if(activity.id_business_base64.length==0){
                ToastUtil.ToastCenter(activity.context,"未上传驾驶证主页照片")
                return
            }
            if(activity.id_business_f_base64.length==0){
                ToastUtil.ToastCenter(activity.context,"未上传驾驶证副页照片")
                return
            }
            activity.mTipDialog.show()
            val params = HashMap<String, String>()
            params.put("carrierNum", App.get("carrierNum", ""))
            val et_name=activity.findViewById<EditText>(R.id.et_name)
            params.put("driverName",et_name.getText().toString())
            val et_id=activity.findViewById<EditText>(R.id.et_id)
            params.put("licenceNum", et_id.getText().toString())
            val tv_type=activity.findViewById<TextView>(R.id.tv_type)
            params.put("licenceType", tv_type.getText().toString())
            val tv_first_get=activity.findViewById<TextView>(R.id.tv_first_get)
            params.put("firstIssueDate", tv_first_get.getText().toString())
            val tv_first_date=activity.findViewById<TextView>(R.id.tv_first_date)
            params.put("startDate", tv_first_date.getText().toString())
            val tv_first_end_date =activity.findViewById<TextView>(R.id.tv_first_end_date)
            params.put("endDate", tv_first_end_date.getText().toString())
            println(params)

            params.put("driveringStr_z", activity.id_business_base64)
            params.put("driveringStr_f", activity.id_business_f_base64)

            val data=Gson().toJson(params)
            activity.mTipDialog.show()
            var bb=""
            bb=Des3Util.encode(data)
            // Spaces are removed from the encrypted text before posting.
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/addDriver.action").params("requestData", bb.replace(" ", ""))
                    .execute(AddDriverSubmitCallback(this))
        }
    }
