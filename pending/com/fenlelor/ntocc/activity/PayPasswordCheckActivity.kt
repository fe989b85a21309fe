/*
 * Asks for a six-digit pay password and, if the server accepts it, deletes the bank card whose
 * number came in the "data" extra. When the input box is full it calls checkPassword. On success
 * that call switches the title and then calls deleteCard, so the two requests always run in that
 * order. Both requests build the same envelope: a Gson map is encrypted with Des3Util, spaces are
 * stripped, and it is posted as requestData. The decrypted responseData is then checked for code
 * "0000". mTipDialog is shown before each request and dismissed in both of its callbacks.
 */
package com.fenlelor.ntocc.activity

import android.view.View
import android.widget.RelativeLayout
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.PayPwdEditText
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_pay_check.*
import org.json.JSONObject

class PayPasswordCheckActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_pay_check
    }

    override fun init() {
        top_title.text="验证支付密码"
        top_back.setOnClickListener {
            finish()
        }
        //第一个paytextedit参数投入的是输入框的背景
        ppe_pwd.initStyle(R.drawable.edit_num_bg, 6, 1f, R.color.color999999, R.color.color999999, 20)
        val params = RelativeLayout.LayoutParams(-1, -1)
        // The width fits six 44sp boxes plus 96 px for the gaps. At a scale where 44sp is 132 px,
        // that gives 132 × 6 + 96 = 888 px, with a height of one box.
        params.width = PhoneUtils.sp2px(context, 44f) * 6 + 96
        params.height = PhoneUtils.sp2px(context, 44f)
        ppe_pwd.layoutParams = params
        ppe_pwd.setOnTextFinishListener {
            // The completed password string is passed straight to the server check.
            checkPassword(it)
        }

    }

    fun checkPassword(str:String) {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        params["payPassword"] = str
        val json = Gson().toJson(params)
        //去掉加密串中的空格
        var encode = Des3Util.encode(json)
        var ms = encode.replace((" ").toRegex(), "")
        val url = "https://203.0.113.10:9125/freight_app/pmscarrierinfo/comparePayPassword.action"
        OkGo.post<String>(url)
            .params("requestData", ms)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                    val resultStr = response!!.body().toString()
                    val responseData = JSONObject(resultStr).getString("responseData")
                    val data = Des3Util.decode(responseData)
                    LogUtils.d("解密数据-----$data")
                        val jsonObject = JSONObject(data)
                        if (jsonObject.getString("code") == "0000") {
                            // Deletion follows at once with no extra confirmation. The dialog
                            // dismissed above is shown again by deleteCard.
                            top_title.text="删除银行卡"
                            deleteCard()
                        }else{
                            // The boxes are cleared so the user can retype. The error label is not
                            // hidden again here, even on a later success.
                            ppe_pwd.clearText()
                            tv_wrong.visibility=View.VISIBLE
                            ToastUtil.ToastCenter(context, jsonObject.getString(("msg")))
                        }
                    } catch (e: Exception) {
                        // A null body, a missing field or a failed decryption lands here instead
                        // of being treated as a wrong password.
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "发送失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }

    private fun deleteCard() {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        // The card number to delete is whatever the launching screen put in the "data" extra.
        params["settleCard"] = intent.getStringExtra("data")
        val json = Gson().toJson(params)
        LogUtils.d(json)
        //去掉加密串中的空格
        var str = Des3Util.encode(json)
        var ms = str.replace((" ").toRegex(), "")
        val url = "https://203.0.113.10:9125/freight_app/pmscarrierbankcardsub/deleteSettleCard.action"
        OkGo.post<String>(url)
            .params("requestData", ms)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                        val resultStr = response!!.body().toString()
                        val responseData = JSONObject(resultStr).getString("responseData")
                        val data = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----$data")
                        val jsonObject = JSONObject(data)
                        // On success the screen shows a toast and closes. Otherwise the server's
                        // msg is shown and the screen stays open with the title still set to the
                        // deletion text.
                        if (jsonObject.getString("code") == "0000") {
                            ToastUtil.ToastCenter(context, "删除成功")
                            finish()
                        } else {
                            ToastUtil.ToastCenter(context, jsonObject.getString(("msg")))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "发送失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }
}
