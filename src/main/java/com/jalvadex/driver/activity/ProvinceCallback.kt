/*
 * Handles the reply to a province lookup made from FeeDetailActivity. On code "0000" it stores the
 * decoded provinces on the activity and opens a bottom sheet with a province list on the left and
 * a city list on the right. It then posts an encoded request for the first province's cities and
 * fills the right list from that second reply. Both replies first dismiss the activity's tip
 * dialog, and any non-success code, parse exception or transport error ends in a toast.
 */
package com.jalvadex.driver.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.alertview.OnDismissListener
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.jalvadex.driver.bean.OrderCityBean
import com.jalvadex.driver.bean.OrderProvinceBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.LargeUtils
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

/**
 * The constructor's type value is not used here except to pass it on to the activity's
 * RightAdapter for the city list.
 */
class ProvinceCallback(private val activity: FeeDetailActivity, private val type: Int) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        // Dismissing is wrapped so an exception there is only printed and the reply is still
        // processed.
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val body = response.body()
            // The body must be a JSON object with a string field responseData; if it is missing,
            // getString throws and the outer catch shows the failure toast.
            val jsonObject = JSONObject(body)
            val responseData = jsonObject.getString("responseData")
            val decode = Des3Util.decode(responseData)
            LogUtils.d("解密数据-----" + decode)
            val json1 = JSONObject(decode)
            // Only the code "0000" counts as success; any other code shows the decoded msg field
            // instead.
            if (json1.getString("code") == "0000") {
                val provinceBean = Gson().fromJson(decode, OrderProvinceBean::class.java)
                // A null province list ends here with a no-data toast, before any sheet is
                // created.
                if (provinceBean.response == null) {
                    ToastUtil.ToastCenter(activity.context, "没有查询到数据")
                    return
                }
                // The list is stored on the activity before the sheet is built, and the left
                // adapter below is given this same list.
                activity.provinceData = provinceBean.response
                val bottomView = BaseBottomView(activity.context, R.layout.province_dialog_list_layout)
                bottomView.setCancelable(true)
                bottomView.show()
                // The listener is set after show(), and on dismiss a non-null argument is handed
                // to activity.hide.
                bottomView.setOnDismissListener(object : OnDismissListener {
                    override fun onDismiss(o: Any?) {
                        o?.let { activity.hide(it) }
                    }

                })
                bottomView.findViewById<View>(R.id.tv_finish).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        bottomView.dismiss()
                    }
                })
                val left_list = bottomView.findViewById<View>(R.id.province_list) as RecyclerView
                val right_list = bottomView.findViewById<View>(R.id.city_list) as RecyclerView
                left_list.layoutManager = LinearLayoutManager(activity.context, LinearLayoutManager.VERTICAL, false)
                right_list.layoutManager = LinearLayoutManager(activity.context, LinearLayoutManager.VERTICAL, false)
                // The right list gets no adapter here; it stays empty until the city reply below
                // arrives.
                left_list.adapter = activity.LeftAdapter(activity.context, activity.provinceData, left_list)
                // Load the cities of the first province into the right-hand list
                val mapString = HashMap<String, String>()
                // An empty province list throws here, and the outer catch shows the failure toast
                // while the sheet is already open.
                mapString["provinceCode"] = activity.provinceData.get(0).provinceCodeF
                // For a province code "X", the JSON is {"provinceCode":"X"}, which is then passed
                // through Des3Util.encode.
                var respString = Gson().toJson(mapString)
                LogUtils.d(respString)
                respString = Des3Util.encode(respString)
                // The encoded text is sent as the form field requestData with every space removed,
                // and the callback captures right_list and bottomView.
                OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsprovincecityarea/getCity.action")
                        .params("requestData", respString!!.replace(" ", ""))
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>) {
                                try {
                                    activity.mTipDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                try {
                                    val body = response.body()
                                    val jsonObject = JSONObject(body)
                                    val responseData = jsonObject.getString("responseData")
                                    val decode = Des3Util.decode(responseData)
                                    LogUtils.d("解密数据-----" + decode)
                                    LargeUtils.i("解密数据", decode)
                                    val json1 = JSONObject(decode)
                                    if (json1.getString("code") == "0000") {
                                        // The city reply uses the same envelope and the same
                                        // success code but is parsed as OrderCityBean.
                                        val provinceBean = Gson().fromJson(decode, OrderCityBean::class.java)
                                        if (provinceBean.response == null) {
                                            ToastUtil.ToastCenter(activity.context, "没有查询到数据")
                                            return
                                        }
                                        // The city adapter is kept on the activity as rightAdapter
                                        // and also receives the sheet and the type value.
                                        activity.rightAdapter = activity.RightAdapter(activity.context, provinceBean.response, right_list, bottomView, type)
                                        right_list.adapter = activity.rightAdapter
                                    } else {
                                        ToastUtil.ToastCenter(activity.context, json1.getString("msg"))
                                    }
                                } catch (e: Exception) {
                                    // Any parse exception in the city reply leaves the sheet open
                                    // with an empty right list and shows the failure toast.
                                    e.printStackTrace()
                                    ToastUtil.ToastCenter(activity.context, "请求失败")
                                }
                            }

                            // A transport error on the city request only dismisses the dialog and
                            // shows the timeout toast; the sheet stays open.
                            override fun onError(response: Response<String>) {
                                try {
                                    activity.mTipDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                ToastUtil.ToastCenter(activity.context, "连接超时")
                            }
                        })
            } else {
                ToastUtil.ToastCenter(activity.context, json1.getString("msg"))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
        }
    }

    /**
     * A transport error on the province request happens before any sheet exists, so only the
     * dialog is dismissed and the toast shown.
     */
    override fun onError(response: com.lzy.okgo.model.Response<String>) {
        try {
            activity.mTipDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.ToastCenter(activity.context, "连接超时")
    }
}
