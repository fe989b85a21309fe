/*
 * Runs a two-step flow for setting a six-digit payment password: the first finished entry is held
 * in a field, and a second matching entry is sent to the server. The password and the stored
 * carrierNum are put into a map, turned into JSON, encoded with Des3Util and posted as one request
 * parameter. The reply's responseData is decoded with Des3Util, and its code sets static flags on
 * InfoActivity and TakeDetailActivity before the screen closes.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.PayPwdEditText
import com.jalvadex.driver.utils.PhoneUtils
import com.jalvadex.driver.utils.ToastUtil

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_set_pay_password.*

import org.json.JSONObject

class SetPayPasswordActivity : BaseActivity() {

    /**
     * The first finished entry, or empty while none has been taken; a mismatch keeps it, so every
     * later entry is compared with that same first value.
     */
    var oldPass = ""
    override fun initLayout(): Int {
        return R.layout.activity_set_pay_password
    }

    override fun init() {
        // The hint is shown only for this type extra, and onSuccess later reads its visibility to
        // decide whether to open AddBankCardActivity.
        if (intent.getStringExtra("type") == "未设置") {
            tv_hint.visibility = View.VISIBLE
        }
        top_title.text = "设置支付密码"
        top_back.setOnClickListener { finish() }
        ppe_pwd.initStyle(R.drawable.edit_num_bg, 6, 1f, R.color.color999999, R.color.color999999, 20)
        val layoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        // The width fits six 44sp cells plus 16 px for each; if sp2px returned 132, the width
        // would be 132 * 6 + 96 = 888 px.
        layoutParams.width = PhoneUtils.sp2px(context, 44f) * 6 + 16 * 6
        layoutParams.height = PhoneUtils.sp2px(context, 44f)
        ppe_pwd.layoutParams = layoutParams

        // 第一次输入暂存，第二次输入一致时提交
        ppe_pwd.setOnTextFinishListener(object : PayPwdEditText.OnTextFinishListener{

            override fun onFinish(str: String) {
                // Calls with fewer than six characters are ignored, so nothing is stored or
                // compared until the field is full.
                if (str.length == 6){
                    if (oldPass != ""){
                        if (oldPass == str){
                            setPassword(oldPass)
                        }else{
                            ppe_pwd.clearText()
                            tv_wrong.visibility = View.VISIBLE
                        }
                    }else{
                        oldPass = str
                        ppe_pwd.clearText()
                        top_title.text = "确认支付密码"
                    }
                }
            }
        })

    }

    /**
     * This parameter shadows the oldPass field; callers pass in the confirmed value.
     */
    fun setPassword(oldPass: String){
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["payPassword"] = oldPass
        map["carrierNum"] = App.get("carrierNum","")
        val gson = Gson()
        val json = gson.toJson(map)
        // Spaces are stripped from the encoded text before it is sent as requestData.
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/setPayPassword.action")
            .params("requestData",
                encode.replace(" ", "")).execute(object : StringCallback(){
                // On a network failure the password flags are left unchanged, and only the dialog
                // and a toast respond.
                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()

                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(context,"连接超时")
                }

                override fun onSuccess(response: Response<String>) {
                    try {
                        mTipDialog.dismiss()

                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    try {
                        val string = response.body().toString()
                        // The body is JSON whose responseData string must be decoded again before
                        // its code and msg can be read.
                        val data = JSONObject(string).getString("responseData")
                        val decode = Des3Util.decode(data)
                        Logger.json(decode)
                        val jsonObject = JSONObject(decode)
                        if (jsonObject.getString("code") == "0000"){
                            ToastUtil.ToastCenter(context,"密码设置成功")
                            // Both static flags are written on success and on a non-success code,
                            // so other screens see the latest outcome.
                            InfoActivity.STATUS = true
                            TakeDetailActivity.passwordSet = true
                            if (tv_hint.visibility == View.VISIBLE){
                                startActivity(Intent(context,AddBankCardActivity::class.java))
                            }
                            finish()
                        }else {
                            TakeDetailActivity.passwordSet = false
                            InfoActivity.STATUS = false
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context,"请求失败")
                    }
                }
            })

    }
}
