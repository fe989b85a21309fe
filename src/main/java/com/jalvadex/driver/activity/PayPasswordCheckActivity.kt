/*
 * Verifies the user's payment password and, once it matches, deletes a bank card. After the user
 * fills the PayPwdEditText, checkPassword sends the carrier number and the typed password to the
 * server. Both requests and responses are JSON wrapped by Des3Util and carried in a requestData or
 * responseData field. Only a "0000" result from the password check leads to deleteCard, which
 * sends the card passed in through the Intent's "data" extra and closes the screen on success.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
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

/**
 * describe: 验证支付密码
 */

class PayPasswordCheckActivity: BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_pay_check
    }

    override fun init() {
        findViewById<TextView>(R.id.top_title).text="验证支付密码"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener(View.OnClickListener {
            finish()
        })

        //设置输入框的宽度
        findViewById<PayPwdEditText>(R.id.ppe_pwd).initStyle(R.drawable.edit_num_bg,6,1f, R.color.color999999, R.color.color999999,20 )

        var param = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        // The width holds six 44sp cells plus 16px per cell, so if sp2px(44) gives 132px the box
        // is 132*6+96 = 888px wide and 132px high.
        param.width = (PhoneUtils.sp2px(getContext(), 44f)*6)+(16*6)
        param.height = (PhoneUtils.sp2px(getContext(), 44f))
        findViewById<PayPwdEditText>(R.id.ppe_pwd).layoutParams = param


        // This listener is what starts the check flow; nothing else in the screen calls
        // checkPassword.
        findViewById<PayPwdEditText>(R.id.ppe_pwd).setOnTextFinishListener(object : PayPwdEditText.OnTextFinishListener{
            override fun onFinish(str: String) {
                checkPassword(str)
            }
        })
    }
    fun checkPassword(str:String) {//检查密码
        mTipDialog.show()

        // The request is built as a carrierNum and payPassword map, serialized by Gson and then
        // encoded with Des3Util.
        val map = HashMap<String, String>()
        map["carrierNum"] = App.get("carrierNum", "")
        map["payPassword"] = str

        val temp = Gson().toJson(map)
        val des = Des3Util.encode(temp)

        // Spaces are stripped from the encoded text before it is posted as the requestData
        // parameter.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierinfo/comparePayPassword.action").params("requestData", des.replace(" ", "")).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The dialog dismissal has its own try block, so a failure there does not stop the
                // response from being parsed.
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val response = response.body().toString()

                    // The body must be JSON with a responseData string; if it is missing, or
                    // decoding or parsing fails, the outer catch shows a failure toast.
                    val responseData = JSONObject(response).getString("responseData")

                    val plainML = Des3Util.decode(responseData)
                    Logger.json(plainML)

                    val oInfo = JSONObject(plainML)
                    // A "0000" code means the password matched, so the title changes and the card
                    // is deleted within the same dialog flow.
                    if (oInfo.getString("code") == "0000") {
                        findViewById<TextView>(R.id.top_title).text = "删除银行卡"
                        deleteCard()
                    }else{
                        // On any other code the typed digits are cleared so the user can retry,
                        // the error hint is shown and the server's msg is toasted.
                        findViewById<PayPwdEditText>(R.id.ppe_pwd).clearText()
                        findViewById<TextView>(R.id.tv_wrong).visibility = View.VISIBLE
                        ToastUtil.ToastCenter(getContext(),oInfo.getString("msg"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.ToastCenter(getContext(), "发送失败")
                }

            }

            // Network or server errors only hide the dialog and show a timeout toast; the input is
            // left as it was.
            override fun onError(response: Response<String>) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                ToastUtil.ToastCenter(getContext(), "连接超时")
            }
        })
    }


    /**
     * Runs only after checkPassword receives a "0000" result, and reuses the same encode, post and
     * decode pattern.
     */
    private fun deleteCard(){
        mTipDialog.show()

        val map = HashMap<String, String>()
        map["carrierNum"] = App.get("carrierNum", "")
        // The card identifier comes from the "data" extra supplied by whoever started this
        // activity.
        map["settleCard"] = intent.getStringExtra("data")
        val temp = Gson().toJson(map)
        LogUtils.d(temp)
        val des = Des3Util.encode(temp)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierbankcardsub/deleteSettleCard.action").params("requestData", des.replace(" ", "")).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val response = response.body().toString()

                    val responseData = JSONObject(response).getString("responseData")

                    val plainML = Des3Util.decode(responseData)
                    Logger.json(plainML)

                    val oInfo = JSONObject(plainML)
                    if (oInfo.getString("code") == "0000") {
                        ToastUtil.ToastCenter(getContext(), "删除成功")
                        // Closing the activity on success returns the user to the previous screen;
                        // on failure the screen stays open with the server message.
                        finish()
                    } else {
                        ToastUtil.ToastCenter(getContext(), oInfo.getString("msg"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.ToastCenter(getContext(), "发送失败")
                }


            }

            override fun onError(response: Response<String>) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ToastUtil.ToastCenter(getContext(), "连接超时")
            }
        })
    }

}
