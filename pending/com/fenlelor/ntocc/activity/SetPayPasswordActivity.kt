/*
 * Collects a six-digit payment password twice through a PayPwdEditText and, when both entries
 * match, sends it with the stored carrier number to the server. The first completed entry is kept
 * in oldPass, the field is cleared and the title switches to a confirm prompt; a matching second
 * entry calls setPassword. setPassword serializes the fields to JSON, encodes them with Des3Util,
 * posts them, then decodes responseData and branches on its code. On success it raises static
 * flags on InfoActivity and TakeDetailActivity, may open AddBankCardActivity, and finishes.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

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

import org.json.JSONObject

import java.util.HashMap

class SetPayPasswordActivity : BaseActivity() {
    /**
     * Empty means no first entry has been taken yet, so the next six-digit entry is stored here
     * rather than compared.
     */
    var oldPass:String=""
    override fun initLayout(): Int {
        return R.layout.activity_set_pay_password;
    }

    override fun init() {
        // The "type" extra equal to "未设置" (not set) shows the hint, and that visibility later
        // decides whether a successful save continues to AddBankCardActivity.
        if (intent.getStringExtra("type")=="未设置") {
            findViewById<TextView>(R.id.tv_hint).visibility=View.VISIBLE
        }
        // 初始化顶部栏
        val title=findViewById<TextView>(R.id.top_title)
        title.text="设置支付密码"
        val back=findViewById<LinearLayout>(R.id.top_back)
        back.setOnClickListener {
            finish()
        }
        // The length of 6 here matches the length check in onFinish.
        findViewById<PayPwdEditText>(R.id.ppe_pwd).initStyle(R.drawable.edit_num_bg, 6, 1f, R.color.color999999, R.color.color999999, 20)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Six boxes of 44sp converted to pixels plus 16 px each; if sp2px returns 132, the width
        // is 132*6+16*6 = 888 px.
        params.width = PhoneUtils.sp2px(context, 44f) * 6+16*6
        params.height= PhoneUtils.sp2px(context, 44f)
        findViewById<PayPwdEditText>(R.id.ppe_pwd).setLayoutParams(params)
        findViewById<PayPwdEditText>(R.id.ppe_pwd).setOnTextFinishListener(object:PayPwdEditText.OnTextFinishListener{
            override fun onFinish(str: String) {
                if (str.length==6){
                    // On a mismatch oldPass is kept, so only the confirmation has to be retyped,
                    // not the first entry.
                    if (oldPass!=""){
                        if (oldPass == str){
                            //两次密码输入一致
                            setPassword(oldPass)
                        } else {
                            //两次密码输入不一致
                            findViewById<PayPwdEditText>(R.id.ppe_pwd).clearText()
                            findViewById<TextView>(R.id.tv_wrong).visibility=View.VISIBLE
                        }
                    } else {
                        //第一次输入密码
                        oldPass=str
                        findViewById<PayPwdEditText>(R.id.ppe_pwd).clearText()
                        findViewById<TextView>(R.id.top_title).text="确认支付密码"
                    }
                }
            }
        })
    }

    /**
     * 初次设置密码
     */
    fun setPassword(oldPass:String){
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["payPassword"]=oldPass
        params["carrierNum"]=App.get("carrierNum", "")
        // The map becomes a flat JSON object with payPassword and carrierNum keys.
        val requestData = Gson().toJson(params) //生成json字符串
        val credentials = Des3Util.encode(requestData) //调用加密方法来加密json字符串
        // The encoded string has all spaces stripped before it is sent as the requestData form
        // field.
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/setPayPassword.action")
                .params("requestData", credentials.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            // A null response throws here and falls into the catch below, which
                            // shows the request-failed toast.
                            val body = response!!.body().toString()
                            val json = JSONObject(body)
                            val requestData = json.getString("responseData")
                            val responseData = Des3Util.decode(requestData) //3des解密
                            LogUtils.d("解密数据-----" + responseData)
                            val jsonObject = JSONObject(responseData)
                            // Only "0000" counts as success; any other code shows the server's msg
                            // text.
                            if (jsonObject.getString("code") == "0000") { //执行方法成功
                                ToastUtil.ToastCenter(context, "密码设置成功")
                                // These static flags are how other activities learn whether a
                                // payment password now exists.
                                InfoActivity.STATUS = true
                                TakeDetailActivity.passwordSet = true
                                // A visible hint marks the not-set launch, so the user is sent on
                                // to add a bank card.
                                if (findViewById<TextView>(R.id.tv_hint).visibility==View.VISIBLE){
                                    startActivity(Intent(context,AddBankCardActivity::class.java))
                                }
                                finish()
                            } else {
                                TakeDetailActivity.passwordSet = false
                                InfoActivity.STATUS = false
                                ToastUtil.ToastCenter(context, JSONObject(responseData).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    // Network or server failures only close the dialog and toast; oldPass stays
                    // set, so the user stays in the confirm step.
                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }
}
