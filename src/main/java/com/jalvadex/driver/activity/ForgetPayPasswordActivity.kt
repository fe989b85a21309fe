/*
 * Runs a forgotten-payment-password check: on start it fetches the carrier's identity and
 * bank-card list and shows the cards in a RecyclerView. On submit it posts the typed name, ID
 * number and chosen card for comparison, then opens SetPayPasswordActivity. Both requests put
 * carrierNum into a map, turn it into JSON with Gson, pass it through Des3Util.encode and send it
 * as the requestData form field. Each reply carries a responseData string that goes through
 * Des3Util.decode and is read as JSON whose code "0000" marks success. CardAdapter and the
 * activity share the selected card only through the companion fields cardNumber and cardName: the
 * adapter writes them and the submit handler reads them.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.refactor.lib.colordialog.ColorDialog

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.ChangeInfoBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.HideNumberUtil
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

class ForgetPayPasswordActivity : BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_forget_pay_password
    }

    /**
     * Sets up the title, back button and list layout, then starts the info request. The request is
     * asynchronous, so submit can be tapped before the card list arrives; the check below then
     * reads whatever cardNumber currently holds in the companion object.
     */
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "忘记支付密码"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        // 获取用户名下数据
        val mRvCardList = findViewById<RecyclerView>(R.id.rv_card_list)
        // CardAdapter later reads other rows' views back through this manager with
        // findViewByPosition when a checkbox is ticked.
        mRvCardList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        getInfo()


        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            // Checks run in a fixed order and stop at the first failure: card, then name, then ID.
            // With both the card and the name empty, only the card message is shown. Only
            // emptiness is tested; any non-empty text goes to the server.
            if (cardNumber.isEmpty()) {
                ToastUtil.ToastShort(context, "请任意选择一张银行卡并补全信息")
            } else if (findViewById<EditText>(R.id.et_name).text.toString().isEmpty()) {
                ToastUtil.ToastShort(context, "请输入姓名")
            } else if (findViewById<EditText>(R.id.et_id).text.toString().isEmpty()) {
                ToastUtil.ToastShort(context, "请输入身份证号")
            } else {
                // The dialog is dismissed in both onSuccess and onError, each time inside a try,
                // so a failing dismiss cannot stop the reply handling.
                mTipDialog.show()
                // 校验输入信息，通过后跳转设置支付密码界面
                val carrierCode = HashMap<String, String>()
                // Reads carrierNum from App storage, passing an empty string as the default.
                carrierCode["carrierNum"] = App.get("carrierNum", "")
                carrierCode["userName"] = findViewById<EditText>(R.id.et_name).text.toString()
                carrierCode["idCardNo"] = findViewById<EditText>(R.id.et_id).text.toString()
                carrierCode["settleCard"] = cardNumber
                carrierCode["headquartersbank"] = cardName

                // Gson turns the map into a flat JSON object of these five string fields. HashMap
                // keeps no particular key order.
                val codeJson = Gson().toJson(carrierCode)
                LogUtils.d(carrierCode.keys.toString())
                val bodyCode = Des3Util.encode(codeJson)
                // All whitespace is stripped from the encoded text before it is sent as
                // requestData.
                OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscarrierinfo/compareIdcardInfo.action")
                        .params("requestData", bodyCode.replace(" ".toRegex(), ""))
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>?) {
                                try {
                                    mTipDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                try {
                                    // Each of these failures ends in the generic failure toast in
                                    // the catch: a null response, a body without responseData, a
                                    // failing decode, or decoded text without code.
                                    val json = JSONObject(response!!.body().toString()).getString("responseData")
                                    val decode = Des3Util.decode(json)
                                    Logger.json(decode)
                                    val jo = JSONObject(decode)
                                    //请求成功
                                    if (jo.getString("code") == "0000") {
                                        startActivity(Intent(this@ForgetPayPasswordActivity.context, SetPayPasswordActivity::class.java))
                                        finish()
                                    } else {
                                        ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ToastUtil.ToastCenter(context, "请求失败")
                                }
                            }

                            // Any transport failure ends with the same timeout toast, whatever its
                            // cause.
                            override fun onError(response: Response<String>?) {
                                try {
                                    mTipDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                ToastUtil.ToastCenter(context, "连接超时")
                            }
                        })
                // Runs right after the request is queued, before any reply arrives. It prints the
                // card number, as processed by HideNumberUtil, and the bank name to standard
                // output.
                println(HideNumberUtil.hideCardNo(4, 4, cardNumber))
                println(cardName)
            }
        }

    }

    /**
     * 获取名下数据
     */
    private fun getInfo() {
        // Loads the identity used for the hints and the card list. This is the only place
        // CardAdapter is attached, so without a successful reply the list stays empty.
        mTipDialog.show()
        // 获取名下身份及银行卡信息
        val carrierCode = HashMap<String, String>()
        carrierCode["carrierNum"] = App.get("carrierNum", "")

        val codeJson = Gson().toJson(carrierCode)
        LogUtils.d(codeJson)
        val bodyCode = Des3Util.encode(codeJson)
        LogUtils.d(bodyCode)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscarrierinfo/getIdcardInfoByCarrier.action")
                .params("requestData", bodyCode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val json = JSONObject(response!!.body().toString()).getString("responseData")
                            val decode = Des3Util.decode(json)
                            Logger.json(decode)
                            val jo = JSONObject(decode)
                            //请求成功
                            if (jo.getString("code") == "0000") {
                                // The full decoded text is mapped to ChangeInfoBean only after the
                                // code check passes. info is used without a null check, so a
                                // success reply lacking it throws and lands in the catch toast.
                                val bean: ChangeInfoBean = Gson().fromJson(decode, ChangeInfoBean::class.java)
                                val info = bean.response.info
                                val cardList = bean.response.cardList
                                // The processed values go into hints, not text. The fields
                                // therefore still start empty, and the submit checks still require
                                // the user to type a name and an ID.
                                findViewById<EditText>(R.id.et_name).hint = HideNumberUtil.hideCardNo(1, 0, info.carrierName)
                                findViewById<EditText>(R.id.et_id).hint = HideNumberUtil.hideCardNo(4, 4, info.idCardNo)
                                // A null or empty card list hides submit and opens a dialog. Its
                                // positive button closes this screen; its negative button only
                                // closes the dialog.
                                if (cardList == null || cardList.isEmpty()) {
                                    //没有银行卡
                                    findViewById<Button>(R.id.tv_submit).visibility = View.GONE
                                    val mDialog = ColorDialog(this@ForgetPayPasswordActivity.context)
                                    mDialog.setTitle("提示")
                                    mDialog.setContentText("您名下没有银行卡！")
                                            .setAnimationEnable(true)
                                            .setColor(ContextCompat.getColor(this@ForgetPayPasswordActivity.context, com.just.agentweb.R.color.white))
                                            .setCancelable(true)
                                    mDialog.setPositiveListener("返回") { dialog -> finish();dialog.dismiss() }
                                            .setNegativeListener("联系客服"
                                            ) { dialog -> // TODO: 联系客服
                                                dialog.dismiss() }
                                            .show()
                                } else {
                                    findViewById<Button>(R.id.tv_submit).visibility = View.VISIBLE
                                    val rvCardList = findViewById<RecyclerView>(R.id.rv_card_list)
                                    // The RecyclerView itself is passed in so the adapter can
                                    // reach other rows' views when a checkbox is ticked.
                                    rvCardList.adapter = CardAdapter(this@ForgetPayPasswordActivity.context, cardList, rvCardList)
                                }
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }

    /**
     * Shows one row per card, with the bank name as text and the processed card number as hint.
     * Rows copy the typed number and their bank name into the companion fields, and ticking a
     * row's checkbox clears and unticks the other laid-out rows.
     */
    class CardAdapter(val context: Activity, val datas: List<ChangeInfoBean.ResponseBean.CardListBean>, val rvSize : RecyclerView) :
            RecyclerView.Adapter<CardAdapter.MyHolder>() {

        private var status = ArrayMap<Int, Boolean>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val inflate = LayoutInflater.from(context).inflate(R.layout.card_list_item_choice, parent, false)
            return MyHolder(inflate)
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        /**
         * position is captured by the listeners created here, so each listener acts on the row as
         * it was when bound.
         */
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_bank_name).text = datas[position].headquartersbank
            holder.itemView.findViewById<EditText>(R.id.et_card).hint = HideNumberUtil.hideCardNo(4, 4, datas[position].settleCard.toString())

            // 检测editText的文字变化
            holder.itemView.findViewById<EditText>(R.id.et_card).addTextChangedListener(object : TextWatcher {
                // Any edit in any row makes that row's number and bank name the current selection,
                // even when its checkbox is unticked, so the last edited row wins.
                override fun afterTextChanged(s: Editable) {
                    var e = holder.itemView.findViewById<EditText>(R.id.et_card)
                    cardNumber = e.text.toString()
                    cardName = holder.itemView.findViewById<TextView>(R.id.tv_bank_name).text.toString()
                }
                override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
                override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            })


            holder.itemView.findViewById<CheckBox>(R.id.rb_check).setOnClickListener {
                // 判断是否是选中状态
                val checkBox = holder.itemView.findViewById<CheckBox>(R.id.rb_check)
                // Only ticking has an effect; unticking leaves the companion fields as they were.
                if (checkBox.isChecked) {
                    // 清空其他项的输入并取消选中
                    for (i in 0 until datas.size + 1) {
                        // Positions with no laid-out view return null from findViewByPosition, so
                        // the cast throws and the catch skips them; those rows are not cleared
                        // here.
                        if (i != position) {
                            try {
                                val childAt = rvSize.layoutManager!!.findViewByPosition(i) as RelativeLayout
                                val checkbox = childAt.findViewById<CheckBox>(R.id.rb_check)
                                // Clearing another row's text fires that row's TextWatcher, which
                                // briefly writes its empty number and its bank name into the
                                // companion fields. The assignments after the loop then restore
                                // this row's values, so they must stay after the loop.
                                childAt.findViewById<EditText>(R.id.et_card).setText("")
                                checkbox.isChecked = false
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    cardNumber = holder.itemView.findViewById<EditText>(R.id.et_card).text.toString()
                    cardName = holder.itemView.findViewById<TextView>(R.id.tv_bank_name).text.toString()
                }
            }
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    }
    companion object {
        /**
         * As companion fields, these values outlive the activity and are not reset in init. A
         * later instance starts with the previous selection until a row is edited or ticked.
         */
        var cardNumber = ""
        var cardName = ""
    }
}
