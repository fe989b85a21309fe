/*
 * On a tap, it shows the license activity's tip dialog and posts a JSON request for the
 * driver_license_level dictionary, Des3-encoded with spaces removed, and DriverTypeCallback
 * handles the reply.
 */
package com.jalvadex.driver.activity

import android.view.View
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.jalvadex.driver.utils.Des3Util

    class LicenseLevelClickListener(val activity: AddDriverLicenseActivity):View.OnClickListener{
        override fun onClick(it: View?) {
            val params = HashMap<String, String>()
            params.put("type", "driver_license_level")
            val data=Gson().toJson(params)
            LogUtils.d(data)
            activity.mTipDialog.show()
            // The initial value is overwritten at once by the encoded JSON, so it is never sent.
            var bb=""
            bb=Des3Util.encode(data)
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdictionaryusers/getDict.action").params("requestData", bb.replace(" ", ""))
                    .execute(DriverTypeCallback(activity))
        }
    }
