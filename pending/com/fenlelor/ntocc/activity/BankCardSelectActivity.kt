/*
 * Fetches the current carrier's bank cards from the server, lists them, and lets the user pick
 * one. The pick is handed back through companion fields, and then the activity closes. init wires
 * the toolbar and list and loads once. onRestart reloads when the screen comes back, for example
 * after adding a card. getList sends the carrier number as Des3Util-encoded JSON, decodes the
 * reply, and gives a parsed CardListBean to CardAdapter. Clicking a row in CardAdapter writes the
 * companion fields and finishes the host activity, so callers should read those fields after it
 * closes.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.CardListBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.HideNumberUtil
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_bank_card.*
import org.json.JSONObject

class BankCardSelectActivity : BaseActivity() {
    /**
     * These fields belong to the class rather than an instance, so a selection outlives this
     * activity and stays until the next click overwrites it.
     */
    companion object {
        var name = ""
        var card = ""
        var idcard = ""
        var cardName = ""
    }

    override fun initLayout(): Int {
        return R.layout.activity_bank_card
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        top_title.text = "银行卡列表"
        top_back.setOnClickListener {
            finish()
        }
        // No result is awaited here; the new card appears because onRestart fetches the list again
        // when this screen returns to the foreground.
        tv_add.setOnClickListener {
            startActivity(Intent(context, AddBankCardActivity::class.java))
        }
        rv_card_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        getList()
    }

    /**
     * onRestart runs only after the activity has been stopped, not on first creation, so the
     * initial load in init is not duplicated.
     */
    override fun onRestart() {
        super.onRestart()
        getList()
    }

    /**
     * Request path: a params map is serialized to JSON with Gson, encoded with Des3Util.encode,
     * stripped of spaces, and posted as the requestData field. The reply's responseData is decoded
     * with Des3Util.decode before it is parsed.
     */
    private fun getList() {
        mTipDialog.show()
        val params: HashMap<String, String> = hashMapOf()
        params["carrierNum"] = App.get("carrierNum", "")
        val res = Gson().toJson(params)
        LogUtils.d(res)
        val mmw = Des3Util.encode(res)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierbankcardsub/getBankCardList.action")
                .params("requestData", mmw.replace(" ", ""))
                .execute(object : StringCallback() {
                    // The dialog is dismissed before parsing, so a missing body, bad JSON or a
                    // decode exception ends in the catch toast without leaving the dialog showing.
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val res = response!!.body().toString()
                            val jobj = JSONObject(res)
                            val strData = jobj.getString("responseData")
                            val strJiemi = Des3Util.decode(strData)

                            LogUtils.d("解密数据-----" + strJiemi)
                            val jobjJiemi = JSONObject(strJiemi)
                            val code = jobjJiemi.getString("code")
                            // Only code "0000" counts as success; any other code shows the
                            // server's msg text instead.
                            if (code == "0000") {
                                val sessionBean = Gson().fromJson(strJiemi, CardListBean::class.java)
                                val list = sessionBean.response
                                // Each successful load installs a fresh adapter rather than
                                // updating the existing one's data.
                                rv_card_list.adapter = CardAdapter(context, list)


                            } else {
                                ToastUtil.ToastCenter(context, jobjJiemi.getString("msg"))
                            }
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
    }

    /**
     * Binds each card to a row. A row click copies that card's fields into the companion values
     * and then closes the context activity.
     */
    class CardAdapter(val context: Activity, var data: List<CardListBean.ResponseBean>) : RecyclerView.Adapter<CardAdapter.MyHolder>() {
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()

        inner class MyHolder(item: View) : RecyclerView.ViewHolder(item)

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_bank_name).text = data[position].headquartersbank
            holder.itemView.findViewById<TextView>(R.id.tv_bank_number).text = HideNumberUtil.hideCardNo(6, 4, data[position].settleCard)
            // The shared item layout has a delete area, which is hidden here so rows only serve
            // for selection.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_delete).visibility = View.GONE
            // The listener captures the position passed to this bind call, so it reads the entry
            // at that position in data.
            holder.itemView.setOnClickListener {
                name = data[position].settlementname
                card = data[position].settleCard
                cardName = data[position].headquartersbank
                idcard = data[position].settleCard
                context.finish()
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }


        /**
         * Inflates with the parent for layout params but does not attach, because RecyclerView
         * adds the view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(LayoutInflater.from(context).inflate(R.layout.card_list_item, parent, false))
        }


    }
}
