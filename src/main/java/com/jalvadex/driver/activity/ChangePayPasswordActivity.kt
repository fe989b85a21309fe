/*
 * Changes a carrier's payment password in three stages, all through the one password input: first
 * the current password is verified by the server, then the new password is entered, then it is
 * entered again to confirm it. The input's finish listener drives the stages using two fields:
 * checkStatus is set only after the server accepts the current password, and oldPass holds the
 * first entry of the new one. checkPassword and setPassword each send a JSON map, encoded by
 * Des3Util, as the requestData form field. Each decodes the responseData field of the reply and
 * treats code "0000" as success.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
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
import org.json.JSONObject

class ChangePayPasswordActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_change_pay_password
    }

    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "修改支付密码"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        // The box is sized by hand below: six boxes of 44sp each plus a fixed 96 px. For example,
        // if sp2px turns 44sp into 132 px, the width is 132 * 6 + 96 = 888 px and the height is
        // 132 px.
        findViewById<PayPwdEditText>(R.id.ppe_pwd).initStyle(R.drawable.edit_num_bg, 6, 1f, R.color.color999999, R.color.color999999, 20)

        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.width = (PhoneUtils.sp2px(context, 44f) * 6) + 96
        layoutParams.height = PhoneUtils.sp2px(context, 44f)
        findViewById<PayPwdEditText>(R.id.ppe_pwd).layoutParams = layoutParams
        findViewById<PayPwdEditText>(R.id.ppe_pwd).setOnTextFinishListener(object : PayPwdEditText.OnTextFinishListener{
            override fun onFinish(str: String) {
                // Before verification, every finished entry goes to the server as the current
                // password. After verification, finished entries alternate between storing the new
                // password and confirming it.
                if (checkStatus) {
                    findViewById<LinearLayout>(R.id.ll_wrong).visibility = View.GONE
                    findViewById<TextView>(R.id.top_title).text = "确认支付密码"

                    // An empty oldPass means this entry is the first of the new password. Anything
                    // else makes this entry the confirmation.
                    if (oldPass != "") {
                        findViewById<PayPwdEditText>(R.id.ppe_pwd).clearText()
                        // Only two matching entries send the new password to the server.
                        if (oldPass == str) {
                            setPassword(str)
                        } else {
                            findViewById<PayPwdEditText>(R.id.ppe_pwd).clearText()
                            findViewById<LinearLayout>(R.id.ll_wrong).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_forget_password).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_wrong).text = "密码不一致，请重新输入"
                            // After a mismatch, oldPass is cleared, so the next entry starts over
                            // as a first entry instead of being compared again.
                            oldPass = ""

                        }
                    } else {
                        findViewById<PayPwdEditText>(R.id.ppe_pwd).clearText()
                        oldPass = str
                        findViewById<TextView>(R.id.top_title).text = "设置支付密码"
                    }
                } else {
                    // checkStatus becomes true only in checkPassword's success branch, so a wrong
                    // or failed check leaves the user at this verification stage.
                    checkPassword(str)
                }
            }

        })
        // This opens the reset screen and closes this one, so going back does not return here.
        findViewById<TextView>(R.id.tv_forget_password).setOnClickListener {
            startActivity(Intent(context, ForgetPayPasswordActivity::class.java))
            finish()
        }
    }

    /**
     * This is the first entry of the new password, kept until the confirmation entry arrives. An
     * empty string marks that no first entry is waiting.
     */
    var oldPass = ""
    /**
     * This stays false until the server confirms the current password, and it is never reset to
     * false after that except on a failed check.
     */
    var checkStatus = false

    /**
     * The carrier is identified by the stored carrierNum, which falls back to an empty string when
     * none is saved.
     */
    fun checkPassword(s: String) {
        mTipDialog.show()
        val hashMap = HashMap<String, String>()
        hashMap["carrierNum"] = App.get("carrierNum", "")
        hashMap["payPassword"] = s
        val json = Gson().toJson(hashMap)
        // Any spaces in the encoded text are removed before it is sent.
        val requestData = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/comparePayPassword.action")
            .params("requestData", requestData.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // A failure to dismiss the dialog is only printed, so the response is still
                    // handled.
                    try {
                        mTipDialog.dismiss()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val body = response.body().toString()
                        val responseData = JSONObject(body).getString("responseData")
                        val info = Des3Util.decode(responseData)
                        Logger.json(info)
                        // Success depends only on the decoded code field. An HTTP success carrying
                        // any other code counts as a wrong password.
                        val opBoolean = JSONObject(info).getString("code") == "0000"
                        if (opBoolean) {
                            // From here on, each finished entry is handled as a new-password entry
                            // rather than sent for checking.
                            checkStatus = true
                            findViewById<TextView>(R.id.top_title).text = "设置支付密码"
                            findViewById<TextView>(R.id.tv_hint).text = "请设置支付密码，并妥善保管"
                            findViewById<PayPwdEditText>(R.id.ppe_pwd).clearText()
                            findViewById<LinearLayout>(R.id.ll_wrong).visibility = View.GONE
                        } else {
                            checkStatus = false
                            findViewById<LinearLayout>(R.id.ll_wrong).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_wrong).text = "密码有误，请重新输入"
                            findViewById<PayPwdEditText>(R.id.ppe_pwd).clearText()
                            ToastUtil.ToastCenter(context, JSONObject(info).getString("msg"))
                        }
                    } catch (e: java.lang.Exception) {
                        // A reply that fails to parse or decode shows a generic failure toast and
                        // leaves the screen at the verification stage.
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "发送失败")
                    }
                }

                // Network or HTTP failures only dismiss the dialog and show a timeout toast. The
                // stage fields stay as they were.
                override fun onError(response: Response<String>) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(context, "连接超时")
                }
            })
    }

    /**
     * This is reached only after the two new-password entries match. At that point the input has
     * already been cleared.
     */
    fun setPassword(s: String) {
        mTipDialog.show()
        val hashMap = HashMap<String, String>()
        hashMap["carrierNum"] = App.get("carrierNum", "")
        hashMap["newPayPassword"] = s
        val json = Gson().toJson(hashMap)
        val requestData = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/modifyPayPassword.action")
            .params("requestData", requestData.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val body = response.body().toString()
                        val responseData = JSONObject(body).getString("responseData")
                        val info = Des3Util.decode(responseData)
                        Logger.json(info)
                        // The server's msg is shown whatever the code is, and the screen closes
                        // only on "0000".
                        ToastUtil.ToastCenter(context, JSONObject(info).getString("msg"))
                        if (JSONObject(info).getString("code") == "0000") {
                            finish()
                        }
                    } catch (e: java.lang.Exception) {
                        // Here a parse failure is only printed, with no toast, so the user stays
                        // on the confirm stage with an empty input.
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(context, "连接超时")
                }
            })
    }
}
