/*
 * Changes the payment password in three PIN entries: the server checks the current PIN, then a new
 * PIN is typed twice and, if both entries match, sent to the server. A single text-finish listener
 * on ppe_pwd drives every stage. checkStatus tells the check stage from the set stage, and oldPass
 * holds the first new entry. Both requests encrypt a JSON map keyed by carrierNum with Des3Util
 * and post it as requestData. Replies carry an encrypted responseData field whose decoded code
 * "0000" means success.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_change_pay_password.*
import org.json.JSONObject

/** 修改密码*/
class ChangePayPasswordActivity : BaseActivity() {

    /**
     * Stays false until comparePayPassword returns "0000", and while it is false every finished
     * entry is treated as the current password. It is set back to false when the check fails.
     */
    var checkStatus = false

    override fun initLayout(): Int {
        return R.layout.activity_change_pay_password
    }

    override fun init() {
        top_title.text = "修改支付密码"
        top_back.setOnClickListener {
            finish()
        }
        ppe_pwd.initStyle(R.drawable.edit_num_bg, 6, 1f, R.color.color999999, R.color.color999999, 20)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Width is six 44sp cells plus 96 px; at 3 px per sp that gives 132*6+96 = 888 px wide and
        // 132 px tall.
        params.width = PhoneUtils.sp2px(context, 44F) * 6 + 96
        params.height = PhoneUtils.sp2px(context, 44F)
        ppe_pwd.layoutParams = params
        ppe_pwd.setOnTextFinishListener { str ->
            run {
                if (checkStatus) {
                    ll_wrong.visibility = View.GONE
                    top_title.text = "确认支付密码"
                    // An empty oldPass means this entry is the first new PIN; a non-empty one
                    // means this entry is the confirmation to compare against.
                    if ("" != oldPass) {
                        ppe_pwd.clearText()
                        if (oldPass == str) {
                            //密码一致
                            setPassword(str)
                        } else {
                            // 密码不一致在重新输入
                            ppe_pwd.clearText()
                            ll_wrong.visibility = View.VISIBLE
                            tv_forget_password.visibility = View.GONE
                            tv_wrong.text = "密码不一致，请重新输入"
                            // Clearing oldPass makes the next entry start over as the first new
                            // PIN instead of another confirmation.
                            oldPass = ""
                        }
                    } else {
                        //确认密码
                        ppe_pwd.clearText()
                        // Kept for the next entry to compare against, while the field is cleared
                        // so the user types the PIN again.
                        oldPass = str
                        top_title.text = "设置支付密码"
                    }

                } else {

                    // Only the server decides whether the current PIN is right, so the stage does
                    // not change until its reply arrives.
                    checkPassword(str)
                }

            }
        }
        tv_forget_password.setOnClickListener {
            //修改设置密码 忘记密码
            startActivity(Intent(context, ForgetPayPasswordActivity::class.java))
            // Finishing removes this screen, so the forgot-password screen does not return here on
            // back.
            finish()
        }
    }

    //确认支付密码
    var oldPass = ""

    //密码校验 是否正确
    fun checkPassword(str: String) {
        mTipDialog.show()
        val dataMap = HashMap<String, String>()
        // Carrier number stored in App, or "" if it is absent.
        dataMap["carrierNum"] = App.get("carrierNum", "")
        dataMap["payPassword"] = str

        val jsONData = Gson().toJson(dataMap)

        val enData = Des3Util.encode(jsONData)
        // Spaces are stripped from the encrypted text before it is posted as the requestData
        // parameter.
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/comparePayPassword.action").params("requestData", enData.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            var responseData = response!!.body().toString()
                            // The reply body is JSON whose responseData string is itself
                            // Des3Util-encrypted JSON holding code and msg.
                            val responseData1 = JSONObject(responseData).getString("responseData")
                            val decodeData = Des3Util.decode(responseData1)
                            LogUtils.d("解密数据-----" + decodeData)
                            val isSucceed = JSONObject(decodeData).getString("code") == "0000"
                            if (isSucceed) {
                                //修改设置密码 设置密码
                                checkStatus = true
                                top_title.text = "设置支付密码"
                                tv_hint.text = "请设置支付密码，并妥善保管"
                                ppe_pwd.clearText()
                                ll_wrong.visibility = View.GONE
                            } else {
                                //修改设置密码 校验失败 原密码不正确
                                checkStatus = false
                                ll_wrong.visibility = View.VISIBLE
                                tv_wrong.text = "密码有误，请重新输入"
                                ppe_pwd.clearText()
                                ToastUtil.ToastCenter(context, JSONObject(decodeData).getString("msg"))
                            }

                        } catch (e: Exception) {
                            // A null body, a missing key or a failed decode lands here and only
                            // shows a generic failure toast.
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "发送失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        // On a transport or HTTP failure the dialog is dismissed and the stage
                        // stays as it was.
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    /** 设置密码*/
    fun setPassword(str: String){
        mTipDialog.show()
        val dataMap = HashMap<String, String>()
        dataMap["carrierNum"] = App.get("carrierNum", "")
        dataMap["newPayPassword"] = str

        val jsONData = Gson().toJson(dataMap)

        val enData = Des3Util.encode(jsONData)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/modifyPayPassword.action").params("requestData", enData.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            var responseData = response!!.body().toString()
                            val responseData1 = JSONObject(responseData).getString("responseData")
                            val decodeData = Des3Util.decode(responseData1)
                            LogUtils.d("解密数据-----" + decodeData)
                            // msg is toasted before the code check, so it is shown whether or not
                            // the change succeeded.
                            ToastUtil.ToastCenter(context, JSONObject(decodeData).getString("msg"))
                            val isSucceed = JSONObject(decodeData).getString("code") == "0000"
                            if (isSucceed) {
                                // Only a "0000" reply closes the screen; any other code leaves the
                                // user on it.
                                finish()
                            }
                        } catch (e: Exception) {
                            // Parse failures here are only logged; unlike checkPassword, no toast
                            // is shown.
                            e.printStackTrace()

                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }
}
