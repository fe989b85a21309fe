/*
 * Fetches the car types for the stored carrier number when clicked, then lets the user pick one
 * from a two-column bottom sheet. The request is a Gson-built JSON map, encoded with Des3Util and
 * posted as the requestData form field. The reply's responseData field is decoded the same way
 * into a CarTypeBean. Results are written into the AddXsActivity's shared fields (carTypeData,
 * rightAdapter, and carTypeCode once the sheet closes), and parentPosition and childPosition are
 * read back from it. The progress dialog shown on click is dismissed in both the success and the
 * error callback.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.alertview.OnDismissListener
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.CarTypeBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class CarTypeRequestClickListener(private val activity: AddXsActivity) : View.OnClickListener {
    override fun onClick(it: View?) {
        activity.mTipDialog.show()
        val params1 = HashMap<String, String>()
        // The carrierNum key is always sent; when nothing is stored it carries the default passed
        // here.
        val s = App.get("carrierNum", "")
        params1["carrierNum"] = s
        val json = Gson().toJson(params1)
        LogUtils.d(json)
        val code = Des3Util.encode(json)
        println(code)
        // Spaces are removed from the encoded text before it is posted.
        OkGo.post<String>("https://203.0.113.34:3000/tax_carrier_app/pmscartype/getCarType.action")
                .params("requestData", code.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            // Dismissal is guarded so that an exception thrown here does not skip
                            // parsing the reply.
                            activity.mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // Any exception from here on (null response, no responseData key,
                            // decode or Gson failure) reaches the outer catch, which shows the
                            // failure toast instead of the sheet.
                            val res = response!!.body().toString()
                            val `object` = JSONObject(res)
                            val responseData = `object`.getString("responseData")
                            val verifycode = Des3Util.decode(responseData)
                            var carTypeBean = Gson().fromJson(verifycode, CarTypeBean::class.java)
                            Logger.json(verifycode)
                            // Only code "0000" counts as success; any other code shows the
                            // server's msg text.
                            if (carTypeBean.code == "0000") {
                                var response = carTypeBean.response
                                activity.carTypeData = response
                                //弹出底部dialog
                                val bottomView = BaseBottomView(activity.context, R.layout.common_dialog_list_layout)
                                bottomView.setCancelable(true)
                                bottomView.show()
                                // This runs on every dismissal, whether from tv_finish or a
                                // cancel. It copies the name and code at
                                // carTypeData[parentPosition].data[childPosition] into tv_car_Type
                                // and carTypeCode, so whatever positions the activity holds at
                                // that moment are applied.
                                bottomView.setOnDismissListener(object : OnDismissListener {
                                    override fun onDismiss(it: Any?) {
                                        println(activity.parentPosition)
                                        println(activity.childPosition)
                                        val tv = activity.findViewById(R.id.tv_car_Type) as TextView
                                        tv.text = activity.carTypeData[activity.parentPosition].data[activity.childPosition].carTypeName
                                        activity.carTypeCode = activity.carTypeData[activity.parentPosition].data[activity.childPosition].carTypeCode
                                    }
                                })
                                val tv_finish = bottomView.findViewById<View>(R.id.tv_finish)
                                tv_finish.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(it: View?) {
                                        try {
                                            bottomView.dismiss()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                })
                                // The left list shows the top-level groups from carTypeData, and
                                // the right list shows the entries of one group.
                                val left_list = bottomView.findViewById(R.id.left_list) as RecyclerView
                                val right_list = bottomView.findViewById(R.id.right_list) as RecyclerView
                                left_list.layoutManager = LinearLayoutManager(activity.context, LinearLayoutManager.VERTICAL, false)
                                right_list.layoutManager = LinearLayoutManager(activity.context, LinearLayoutManager.VERTICAL, false)
                                val leftAdapter = activity.LeftAdapter(activity.context, activity.carTypeData, left_list)
                                left_list.adapter = leftAdapter
                                // The right list opens on the first group's entries. An empty
                                // response list throws here, and the outer catch turns that into
                                // the failure toast.
                                var rightData = activity.carTypeData[0].data
                                // The right adapter is kept on the activity and receives the
                                // bottom sheet along with its data.
                                activity.rightAdapter = activity.RightAdapter(activity.context, rightData, right_list, bottomView)
                                right_list.adapter = activity.rightAdapter
                            } else {
                                ToastUtil.ToastCenter(activity.context, carTypeBean.msg)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(activity.context, "请求失败")
                        }
                    }

                    // On a network error the dialog is dismissed under the same guard, and the
                    // same fixed toast is shown whatever the cause.
                    override fun onError(response: Response<String>?) {
                        try {
                            activity.mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(activity.context, "连接超时")
                    }
                })
    }
}
