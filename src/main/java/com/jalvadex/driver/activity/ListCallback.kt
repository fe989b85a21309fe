/*
 * Handles the server reply that fills CommonActivity's rating screen. On success it closes the
 * activity's progress dialog, DES3-decodes the "responseData" field and, on code "0000", parses a
 * CommonBean whose first three entries back the cb_happy, cb_fun and cb_sad checkboxes. It shows
 * entry 0 at once and sets activity.level. If the intent's "appraisesum" is nonzero, it posts a
 * second encrypted request handled by AppraiseCallback, which receives this callback and the list;
 * otherwise it shows bt_judge. Failures show a toast.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.activity.CommonActivity.TakeAdapter
import com.jalvadex.driver.bean.CommonBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.EnableLinearLayout
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

/**
 * Keeps the activity so both callbacks can reach its views, dialog, intent and level field.
 */
class ListCallback(internal val activity: CommonActivity) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {

        // The dismiss has its own try block, so a failure here does not stop the response from
        // being parsed.
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The body is a JSON wrapper, and the payload is the DES3-encoded string under
            // "responseData".
            val s = JSONObject(response!!.body().toString()).getString("responseData")
            val s1 = Des3Util.decode(s)
            Logger.json(s1)
            // Any code other than "0000" shows the server's "msg" text instead.
            if (JSONObject(s1).getString("code") == "0000") {
                val beanObj = Gson().fromJson<CommonBean>(s1, CommonBean::class.java!!)
                val list = beanObj.response
                // The first display uses entry 0, the same entry that cb_happy selects.
                activity.findViewById<RecyclerView>(R.id.gl_qwa).adapter = TakeAdapter(activity.context, activity.findViewById(R.id.gl_qwa), list[0].levelInfo!!)
                activity.findViewById<TextView>(R.id.tv_level).text = list[0].leveldescribe
                activity.level = list[0].level
                // Each listener rebinds the adapter, text and level for a fixed index: cb_happy
                // uses 0, cb_fun uses 1 and cb_sad uses 2. These listeners run outside this try
                // block, so a list shorter than three throws when a checkbox changes.
                activity.findViewById<CheckBox>(R.id.cb_happy).setOnCheckedChangeListener { compoundButton, b ->
                    activity.findViewById<RecyclerView>(R.id.gl_qwa).adapter = TakeAdapter(activity.context, activity.findViewById(R.id.gl_qwa), list[0].levelInfo!!)
                    activity.findViewById<TextView>(R.id.tv_level).text = list[0].leveldescribe
                    activity.level = list[0].level
                }
                activity.findViewById<CheckBox>(R.id.cb_fun).setOnCheckedChangeListener { compoundButton, b ->
                    activity.findViewById<RecyclerView>(R.id.gl_qwa).adapter = TakeAdapter(activity.context, activity.findViewById(R.id.gl_qwa), list[1].levelInfo!!)
                    activity.findViewById<TextView>(R.id.tv_level).text = list[1].leveldescribe
                    activity.level = list[1].level
                }
                activity.findViewById<CheckBox>(R.id.cb_sad).setOnCheckedChangeListener { compoundButton, b ->
                    activity.findViewById<RecyclerView>(R.id.gl_qwa).adapter = TakeAdapter(activity.context, activity.findViewById(R.id.gl_qwa), list[2].levelInfo!!)
                    activity.findViewById<TextView>(R.id.tv_level).text = list[2].leveldescribe
                    activity.level = list[2].level
                }

                // An empty or "0" value (no appraisal) shows bt_judge; a value such as "2"
                // triggers the fetch. A missing extra throws at the !! and ends in the failure
                // toast.
                val appraisesum = activity.intent.getStringExtra("appraisesum")!!
                if (!appraisesum.isEmpty() && appraisesum != "0") {
                    // The else branch makes the opposite call, setNoClick(false).
                    activity.findViewById<EnableLinearLayout>(R.id.ll_root).setNoClick(true)
                    val waybillNum = activity.intent.getStringExtra("waybillNum")!!
                    val consignorNum = activity.intent.getStringExtra("consignorNum")!!
                    /*================评论入参------=====================*/
                    val params = HashMap<String, String>()
                    params["personType"] = "consignor"
                    params["waybillNum"] = waybillNum
                    // Falls back to "" when no carrierNum is stored.
                    val carrierNum = App.get<String>("carrierNum", "")!!
                    params["appraisePersonNum"] = carrierNum
                    params["acceptAppraisePersonNum"] = consignorNum

                    val gson = Gson().toJson(params)
                    LogUtils.d(gson)

                    // The dialog is shown again for the second request.
                    activity.mTipDialog.show()
                    //                des3加密
                    val encActive = Des3Util.encode(gson)
                    OkGo
                        .post<String>("https://203.0.113.10:3000/tax_carrier_app/assistappraiseinfo/getAppraiseInfo.action")
                        .params("requestData", encActive.replace(" ", ""))
                        .execute(AppraiseCallback(this, list))
                } else {
                    activity.findViewById<Button>(R.id.bt_judge).visibility = View.VISIBLE
                    activity.findViewById<EnableLinearLayout>(R.id.ll_root).setNoClick(false)
                }
            } else {
                ToastUtil.ToastCenter(activity.context, JSONObject(s1).getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
        }
    }

    /**
     * Any network-level failure gets the same timeout toast, whatever its cause.
     */
    override fun onError(response: Response<String>?) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(activity.context, "连接超时")
    }
}
