/*
 * Lets the user withdraw money from the account balance passed in the "account" extra to a chosen
 * bank card. The card choice is not returned as a result. BankCardSelectActivity writes it to its
 * static fields (card, name, cardName), and this screen reads them back when it restarts and when
 * it submits. The request is a Gson map, encrypted with Des3Util and posted as the requestData
 * form field. The reply's responseData field is decrypted and its code is checked. onDestroy
 * clears the shared fields so the next visit starts with no card selected.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.fragment.main.MeFragment
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_pay_out.*
import org.json.JSONObject

class PayOutActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_pay_out
    }

    override fun init() {
        top_title.text = "账户提现"
        top_back.setOnClickListener {
            finish()
        }
        // The selector is started without expecting a result, so the picked card only shows up
        // through the static fields read in onRestart.
        tv_car_number.setOnClickListener {
            startActivity(Intent(context, BankCardSelectActivity::class.java))
        }

        val account=intent.getStringExtra("account")
        tv_all.setOnClickListener {
            // Fills the amount box with the full balance string exactly as it was passed in.
            et_money.setText(account)
        }
        tv_money.text=account
        bt_login.setOnClickListener {
            // An empty card string means no card has been picked yet. The card is checked before
            // the amount, so if both are missing only the card prompt appears.
            if (BankCardSelectActivity.card!=""){
                // Only emptiness is checked here, and the typed text is sent as the amount without
                // parsing.
                if (et_money.text.toString().length !=0){
                    mTipDialog.show()
                    val params = HashMap<String, String>()
                    params["carrierNum"] = App.get("carrierNum", "")
                    params["userNameReal"] = BankCardSelectActivity.name
                    params["settleCard"] = BankCardSelectActivity.card
                    params["bankName"] = BankCardSelectActivity.cardName
                    params["amount"] = et_money.text.toString()
                    val json = Gson().toJson(params)
                    LogUtils.d(json)
                    //去掉加密串中的空格
                    var str = Des3Util.encode(json)
                    var ms = str.replace((" ").toRegex(), "")
                    val url = "https://203.0.113.10:9125/freight_app/payaccountpayment/withdraw.action"
                    // Both callbacks dismiss mTipDialog, so the loading dialog closes on success
                    // and on error alike.
                    OkGo.post<String>(url)
                        .params("requestData", ms)
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>?) {
                                mTipDialog.dismiss()
                                try {
                                    val resultStr = response!!.body().toString()
                                    // A null body, a missing key or a decryption failure throws,
                                    // and the catch turns it into the generic failure toast.
                                    val responseData = JSONObject(resultStr).getString("responseData")
                                    val data = Des3Util.decode(responseData)
                                    LogUtils.d("解密数据-----$data")
                                    val jsonObject = JSONObject(data)
                                    // Only "0000" counts as success. The server's msg is shown in
                                    // both cases, even right after finish().
                                    if (jsonObject.getString("code") == "0000") {
                                        // This static flag tells MeFragment to reload its data
                                        // when it is next shown.
                                        MeFragment.refreshData=true
                                        finish()
                                    }
                                    ToastUtil.ToastCenter(context, jsonObject.getString("msg"))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ToastUtil.ToastCenter(context, "请求失败")
                                }
                            }

                            override fun onError(response: Response<String>?) {
                                mTipDialog.dismiss()
                                ToastUtil.ToastCenter(context, "服务器错误")
                            }
                        })
                }else{
                    ToastUtil.ToastCenter(context, "请输入金额")
                }
            }else{
                ToastUtil.ToastCenter(context, "请选择银行卡")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BankCardSelectActivity.card=""
        BankCardSelectActivity.name=""
        BankCardSelectActivity.cardName=""
        BankCardSelectActivity.idcard=""
    }

    override fun onRestart() {
        super.onRestart()
        // Labels the card with the bank name and the last four characters of its number. For
        // example, cardName "Bank" with card "6222001234" shows "Bank(1234)".
        if (BankCardSelectActivity.card!=""){
            tv_car_number.text=BankCardSelectActivity.cardName+"("+BankCardSelectActivity.card.substring(BankCardSelectActivity.card.length-4,BankCardSelectActivity.card.length)+")"
        }
    }
}
