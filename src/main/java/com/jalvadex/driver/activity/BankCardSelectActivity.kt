/*
 * Shows the bank cards saved for the current carrier and lets the user pick one. init wires the
 * title, the back and add buttons and the list's layout manager, then calls getList. onRestart
 * calls getList again, so the list is refetched each time the user comes back to this screen, for
 * example after adding a card. getList sends the encrypted carrier number, decrypts the reply and,
 * when its code is "0000", installs a new CardAdapter. Tapping a row copies that card's fields
 * into the companion fields and finishes the activity.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Intent
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.CardListBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.HideNumberUtil
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

class BankCardSelectActivity : BaseActivity() {

    /**
     * These companion fields belong to the class rather than to an instance, so they keep the last
     * selected card after the activity finishes. They start as empty strings until a row is
     * tapped.
     */
    companion object {
        var name = ""
        var card = ""
        var cardName = ""
        var idcard = ""
    }

    override fun initLayout(): Int {
        return R.layout.activity_bank_card
    }

    override fun init() {
        val top_title = findViewById<TextView>(R.id.top_title)
        top_title.text = "银行卡列表"
        val back = findViewById<LinearLayout>(R.id.top_back)
        back.setOnClickListener(View.OnClickListener {
            finish()
        })

        var add = findViewById<Button>(R.id.tv_add)

        add.setOnClickListener {
            startActivity(Intent(context,AddBankCardActivity::class.java))
        }

        var list = findViewById<RecyclerView>(R.id.rv_card_list)
        // This must be set before getList installs an adapter, or the RecyclerView has no layout
        // manager to lay out its rows.
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        getList()
    }

    override fun onRestart() {
        super.onRestart()
        getList()
    }

    /**
     * The dialog shown here is dismissed in both onSuccess and onError. Each dismiss sits in its
     * own try, so a failed dismiss cannot stop the result or the error toast from being handled.
     */
    private fun getList() {
        mTipDialog.show()
        // The request body is a JSON object with the single key carrierNum. Its value is read from
        // App with an empty-string default.
        var map = HashMap<String, String>()
        map.put("carrierNum", App.get("carrierNum", ""))
        var jsonString = Gson().toJson(map)
        LogUtils.d(jsonString)
        // The request body is sent DES3-encrypted, with spaces stripped
        var jsonString_secrey = Des3Util.encode(jsonString!!)
        var url = "https://203.0.113.10:3000/tax_carrier_app/pmscarrierbankcardsub/getBankCardList.action"
        OkGo.post<String>(url)
                .params("requestData", jsonString_secrey!!.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // The outer reply is JSON whose responseData string holds another JSON
                            // document. That inner document must be decrypted before its code, msg
                            // and response can be read.
                            var string = response!!.body().toString()
                            var jsonObject = JSONObject(string)
                            var getjsonObject_data = jsonObject.getString("responseData")
                            var encodeString = Des3Util.decode(getjsonObject_data)
                            Logger.json(encodeString)
                            val jsonObject_data = JSONObject(encodeString)
                            // Any code other than "0000" shows the server's msg and leaves the
                            // list as it was.
                            if (jsonObject_data.getString("code") == "0000") {
                                val response = Gson().fromJson<CardListBean>(encodeString, CardListBean::class.java)
                                val responseList = response.response
                                // Each successful call builds a fresh adapter, which replaces the
                                // previous list. A null response list throws here and falls
                                // through to the generic failure toast.
                                findViewById<RecyclerView>(R.id.rv_card_list).adapter = CardAdapter(context, responseList!!)
                                findViewById<RecyclerView>(R.id.rv_card_list).visibility = View.VISIBLE
                            } else {
                                ToastUtil.ToastCenter(context, jsonObject_data.getString("msg"))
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
     * The activity is passed in so that a tapped row can close it.
     */
    class CardAdapter(val context: Activity, var data: List<CardListBean.ResponseBean>) : RecyclerView.Adapter<CardAdapter.MyHolder>() {
        private var status = ArrayMap<Int, Boolean>()

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            var layout = LayoutInflater.from(context).inflate(R.layout.card_list_item, parent, false)
            return MyHolder(layout)
        }

        override fun onBindViewHolder(holder: CardAdapter.MyHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_bank_name).text = data[position].headquartersbank
            // The settlement card number is shown masked through HideNumberUtil, with 6 and 4 as
            // its arguments, rather than in full.
            holder.itemView.findViewById<TextView>(R.id.tv_bank_number).text = HideNumberUtil.hideCardNo(6, 4, data[position].settleCard)
            // Every row hides its delete control, so cards can only be picked on this screen.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_delete).visibility = View.GONE

            // Selecting a card stores it for the caller and closes the list
            holder.itemView.setOnClickListener {
                name = data[position].settlementname
                card = data[position].settleCard
                cardName = data[position].headquartersbank
                idcard = data[position].settleCard
                // Finishing the activity returns the user to the previous screen. The chosen card
                // stays in the companion fields.
                context.finish()


            }

        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

}
