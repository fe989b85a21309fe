/*
 * Handles taps on the add-car submit button. It disables the button, then checks the form with
 * activity.filter(). If the check passes, it shows the tip dialog and builds a map from static
 * AddCarActivity values and the screen's EditTexts. The map is turned into JSON, encoded with
 * Des3Util, stripped of spaces and posted as the requestData parameter, with AddCarSubmitCallback
 * handling the response. Only the failed-check branch turns the button back on here.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.jalvadex.driver.App
import com.jalvadex.driver.utils.Des3Util
import java.util.HashMap

internal class AddCarSubmitListener(internal val activity: AddCarActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        val submit = activity.findViewById<Button>(R.id.tv_submit)
        // Disabling the button first blocks repeat taps while the check and the request run.
        submit.isEnabled = false
        submit.setBackgroundResource(R.drawable.login_bg_sec_gray)
        val filter = activity.filter()
        if (filter) {
            activity.mTipDialog.show()

            // Text fields go in as typed, so an empty EditText sends "" instead of leaving the key
            // out. carType, carValue, carlength and descrip are static fields on AddCarActivity,
            // so they carry whatever was last stored there.
            var map = HashMap<String, Any>()
            map.put("carrierNum", App.get("carrierNum", ""))
            map.put("carNum", App.get("carNum", ""))
            map.put("carType", AddCarActivity.carType)
            map.put("carAppearance", AddCarActivity.carValue)
            // A typed car length takes precedence over the selected one
            if (activity.findViewById<EditText>(R.id.et_car_length).getText().toString().length > 0) {
                map.put("carLength", activity.findViewById<EditText>(R.id.et_car_length).getText().toString())
            } else {
                map.put("carLength", AddCarActivity.carlength)
            }
            map.put("carLoadLength", activity.findViewById<EditText>(R.id.et_length).getText().toString())
            map.put("carLoadWidth", activity.findViewById<EditText>(R.id.et_width).getText().toString())
            map.put("carLoadHeight", activity.findViewById<EditText>(R.id.et_height).getText().toString())
            map.put("carLoadCube", activity.findViewById<EditText>(R.id.et_cube).getText().toString())
            map.put("carLoadWeight", activity.findViewById<EditText>(R.id.et_weigh).getText().toString())
            map.put("carDescribe", AddCarActivity.descrip)
            map.put("carRecount", activity.findViewById<EditText>(R.id.et_des).getText().toString())

            var json = Gson().toJson(map)
            LogUtils.d("提交数据：" + json)

            var string = Des3Util.encode(json);
            // Every space in the encoded string is removed before it is sent.
            val encodeed = string.replace(Regex(" "), "");
            OkGo.post<String>("https://203.0.113.34:3000/tax_carrier_app/userInfo/addCarAppearance.action")
                    .params("requestData", encodeed)
                    .execute(AddCarSubmitCallback(this))

        } else {
            // Turns the button back on and restores its normal background, so the user can fix the
            // input and tap again.
            submit.isEnabled = true
            submit.setBackgroundResource(R.drawable.login_bg_sec)
        }

    }
}
