/*
 * Handles the response to InfoActivity's personal-data request and fills the activity's views. The
 * body is a JSON wrapper whose responseData string is decoded with Des3Util into a second JSON
 * object. Code 0000 selects the success path, and any other code toasts that object's msg. On
 * success it sets the bank card count, picks the pay-password layout, shows one of the person,
 * family or company panels according to carrierType with masked fields, and binds the identity
 * row. Both outcomes dismiss the activity's mTipDialog first.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.HideNumberUtil
import com.fenlelor.ntocc.utils.ToastUtil
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.json.JSONObject

class PersonalDataCallback(private val activity: InfoActivity) : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        activity.mTipDialog.dismiss()
        // Several failures all land in the catch below and show the failure toast: a null response
        // (via !!), a body that is not JSON, or a missing key (getString throws JSONException).
        // Views set before the throw keep their new values.
        try {
            val responseData = JSONObject(response!!.body().toString())
            val decode = Des3Util.decode(responseData.getString("responseData"))
            LogUtils.d("解密数据-----" + decode)
            val responseData1 = JSONObject(decode)
            if (responseData1.getString("code") == "0000") {
                val response = responseData1.getJSONObject("response")
                val carrierType = response.getString("carrierType")
                val carrierList = response.getJSONObject("carrierList")
                activity.findViewById<TextView>(R.id.tv_bank_number).text = response.getString("bankCardCount")
                // Only this exact server text shows the set layout; any other value, including a
                // JSON null, shows the not-set layout.
                if (response.getString("returnPayPassword") == "已设置") {
                    activity.findViewById<RelativeLayout>(R.id.ll_password_set).visibility = View.VISIBLE
                    activity.findViewById<LinearLayout>(R.id.ll_password_set_out).visibility = View.GONE
                } else {
                    activity.findViewById<RelativeLayout>(R.id.ll_password_set).visibility = View.GONE
                    activity.findViewById<LinearLayout>(R.id.ll_password_set_out).visibility = View.VISIBLE
                }
                // Each branch shows one panel and hides the other two. A carrierType outside these
                // three values changes no panel visibility, but the identity row is still bound
                // below.
                when (carrierType) {
                    "businessman" -> {
                        activity.findViewById<LinearLayout>(R.id.ll_person).visibility = View.GONE
                        activity.findViewById<LinearLayout>(R.id.ll_family).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
                        // Names are masked with hideCardNo counts (2, 0) or (1, 0), and tax and ID
                        // numbers with (4, 2); the other branches repeat the same pattern.
                        activity.findViewById<TextView>(R.id.tv_family_business_name).text = HideNumberUtil.hideCardNo(2, 0, carrierList.getString("businessName"))
                        activity.findViewById<TextView>(R.id.tv_family_business_code).text = HideNumberUtil.hideCardNo(4, 2, carrierList.getString("taxCertId"))
                        activity.findViewById<TextView>(R.id.tv_family_name).text = HideNumberUtil.hideCardNo(1, 0, carrierList.getString("businessUserName"))
                        activity.findViewById<TextView>(R.id.tv_family_id).text = HideNumberUtil.hideCardNo(4, 2, carrierList.getString("idCardNo"))
                        // getString returns a JSON null as the text null, so any date containing
                        // that text is shown blank. For example, idcardExpiryDate: null gives an
                        // empty field, while 2030-01-01 is shown as is.
                        if (carrierList.getString("idcardExpiryDate").contains("null")) activity.findViewById<TextView>(R.id.tv_family_id_date).text = "" else activity.findViewById<TextView>(R.id.tv_family_id_date).text = carrierList.getString("idcardExpiryDate")
                    }
                    "company" -> {
                        activity.findViewById<LinearLayout>(R.id.ll_person).visibility = View.GONE
                        activity.findViewById<LinearLayout>(R.id.ll_family).visibility = View.GONE
                        activity.findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
                        activity.findViewById<TextView>(R.id.tv_business_name).text = HideNumberUtil.hideCardNo(2, 0, carrierList.getString("companyName"))
                        activity.findViewById<TextView>(R.id.tv_business_code).text = HideNumberUtil.hideCardNo(4, 2, carrierList.getString("taxCertId"))
                        activity.findViewById<TextView>(R.id.tv_name).text = HideNumberUtil.hideCardNo(1, 0, carrierList.getString("corporationName"))
                        activity.findViewById<TextView>(R.id.tv_id_card).text = HideNumberUtil.hideCardNo(4, 2, carrierList.getString("idCardNo"))
                        if (carrierList.getString("idcardExpiryDate").contains("null")) activity.findViewById<TextView>(R.id.tv_id_card_date).text = "" else activity.findViewById<TextView>(R.id.tv_id_card_date).text = carrierList.getString("idcardExpiryDate")
                    }
                    "user" -> {
                        activity.findViewById<LinearLayout>(R.id.ll_person).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(R.id.ll_family).visibility = View.GONE
                        activity.findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
                        activity.findViewById<TextView>(R.id.tv_person_name).text = HideNumberUtil.hideCardNo(1, 0, carrierList.getString("carrierName"))
                        activity.findViewById<TextView>(R.id.tv_person_id).text = HideNumberUtil.hideCardNo(4, 2, carrierList.getString("idCardNo"))
                        if (carrierList.getString("idcardExpiryDate").contains("null")) activity.findViewById<TextView>(R.id.tv_person_id_date).text = ""
                        else activity.findViewById<TextView>(R.id.tv_person_id_date).text = carrierList.getString("idcardExpiryDate")
                    }
                }

                // Each successful response sets this listener again, replacing the previous one,
                // and it passes carrierType as both the carrierType and userName extras.
                activity.findViewById<TextView>(R.id.tv_my_identity).setOnClickListener {
                    activity.startActivity(Intent(activity.context, MyFileActivity::class.java).putExtra("carrierType", carrierType).putExtra("userName", carrierType))
                }
            } else {
                // decode is parsed again here to read msg; if the msg key is missing, this throws
                // and ends in the failure toast instead.
                ToastUtil.ToastCenter(activity.context, JSONObject(decode).getString("msg"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.ToastCenter(activity.context, "请求失败")
        }
    }

    /**
     * Network or HTTP failures also dismiss the dialog that getInfo showed, then show a
     * server-error toast, leaving every view unchanged.
     */
    override fun onError(response: Response<String>?) {
        activity.mTipDialog.dismiss()
        ToastUtil.ToastCenter(activity.context, "服务器错误")
    }

}
