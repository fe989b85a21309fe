/*
 * Shows a withdrawal form for a bank card passed in through the launching intent, and submits the
 * requested amount to a remote endpoint. init reads the card, card name, holder name and balance
 * extras, fills the labels and wires the buttons. The submit handler builds a map, serializes it
 * with Gson, encrypts it with Des3Util and posts it as a single form parameter. The reply's
 * responseData is decrypted, and its code decides whether the screen closes. On destroy, the
 * static selection held by BankCardSelectActivity is cleared.
 */
package com.jalvadex.driver.activity

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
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
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class PayOutActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_pay_out
    }

    override fun init() {
        findViewById<TextView>(R.id.top_title).apply {
            text = "账户提现"
        }
        findViewById<LinearLayout>(R.id.top_back).apply {
            setOnClickListener {
                finish()
            }
        }
        // card, cardname and name are kept in fields because the submit handler reads them later
        // to fill the request.
        card = intent.getStringExtra("card")
        cardname = intent.getStringExtra("cardname")
        name = intent.getStringExtra("name")
        findViewById<TextView>(R.id.tv_car_number).apply {
            // Shows only the last four characters of the card number; for example, card
            // "6222001234567890" with cardname "X" gives "X(7890)". card must have at least four
            // characters.
            text = cardname+"("+card.substring(card.length-4,card.length)+")"
        }
        val account = intent.getStringExtra("account")
        findViewById<TextView>(R.id.tv_all).apply {
            setOnClickListener {
                // Tapping the "all" label copies the full available balance from the extra into
                // the amount field.
                this@PayOutActivity.findViewById<EditText>(R.id.et_money).setText(account)
            }
        }
        findViewById<TextView>(R.id.tv_money).apply {
            text=account
        }
        findViewById<Button>(R.id.bt_login).apply {
            setOnClickListener {
                // An empty amount stops here, before the dialog opens or any request is sent; the
                // amount is not otherwise checked.
                if (this@PayOutActivity.findViewById<EditText>(R.id.et_money).text.toString().isEmpty()){
                    ToastUtil.ToastCenter(this@PayOutActivity.context , "请输入金额")
                    return@setOnClickListener
                }
                val num = intent.getStringExtra("accountNum")
                // The dialog is dismissed in both onSuccess and onError.
                mTipDialog.show()
                val data = HashMap<String , String>()
                data["carrierNum"] = App.get("carrierNum","")
                data["userNameReal"] = name
                data["settleCard"] = card
                data["bankName"] = cardname
                data["paymentAmount"] = this@PayOutActivity.findViewById<EditText>(R.id.et_money).text.toString()
                data["accountNum"] = num
                data["operatorsNum"]="O423"
                // The map is serialized to JSON and then encrypted, and spaces are stripped from
                // the encoded text before it is sent as requestData.
                val body = Gson().toJson(data)
                LogUtils.d(body)
                val encode = Des3Util.encode(body)
                OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/paymentWithdraw.action").params("requestData",
                    encode.replace(
                        " ",
                        ""
                    )
                ).execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            // The dismiss call is wrapped in try so that a failure here does not
                            // stop the response from being processed.
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val body = response!!.body().toString()
                            // The reply is JSON whose responseData field is encrypted; any parse
                            // or decrypt failure goes to the catch and shows a generic failure
                            // toast.
                            val data = JSONObject(body).getString("responseData")
                            val decode = Des3Util.decode(data)
                            //状态码0000
                            Logger.json(decode)
                            // Only code "0000" closes the screen; the server's msg is shown in
                            // every parsed case, success or not.
                            if (JSONObject(decode).getString("code") == "0000") {
                                finish()
                            }
                            ToastUtil.ToastCenter(this@PayOutActivity.context, JSONObject(decode).getString("msg"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(this@PayOutActivity.context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Any error reported by the network callback shows the connection-timeout
                        // message.
                        ToastUtil.ToastCenter(this@PayOutActivity.context, "连接超时")
                    }
                })
            }
        }
    }

    /**
     * Empty until init replaces them with the intent extras.
     */
    var card = ""
    var name=""
    var cardname=""
    override fun onDestroy() {
        super.onDestroy()
        // Clears the static card selection so that a later screen starts without it.
        BankCardSelectActivity.card=""
        BankCardSelectActivity.name=""
        BankCardSelectActivity.cardName=""
        BankCardSelectActivity.idcard=""
    }

    override fun onRestart() {
        super.onRestart()
    }
}
