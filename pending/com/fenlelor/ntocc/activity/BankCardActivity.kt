/*
 * Shows the carrier's bank cards and routes the user to add, delete or change the default card.
 * Both server calls send the stored carrierNum as Gson JSON, encrypted with Des3Util with spaces
 * removed, in the requestData form field. Both expect an outer JSON whose responseData field
 * decrypts to an inner JSON with a code. getInfo records in the shared passwordSet flag whether a
 * pay password exists, and getList fills the RecyclerView with a CardAdapter. Both run on start
 * and again on every restart.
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
import android.widget.Button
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
import org.json.JSONObject

class BankCardActivity : BaseActivity() {

    companion object{
        /**
         * Kept in the companion object, so it is shared by every instance and outlives this
         * screen. It is false until a getInfo response sets it, so a tap on add before that
         * response opens the password-setup screen.
         */
        var passwordSet = false
    }
    override fun initLayout(): Int {
        return R.layout.activity_bank_card
    }
    @SuppressLint("WrongConstant")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "银行卡列表"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        findViewById<Button>(R.id.tv_add).setOnClickListener {
            // Adding a card needs a pay password, so without one the user is sent to
            // SetPayPasswordActivity with a "type" extra.
            if (passwordSet){
                startActivity(Intent(getContext(), AddBankCardActivity::class.java))
            }else{
                getContext().startActivity(Intent(getContext(), SetPayPasswordActivity::class.java).putExtra("type","未设置"))
            }
        }
        // Set before getList so the adapter it later attaches lays out as a vertical list.
        findViewById<RecyclerView>(R.id.rv_card_list).layoutManager =
            LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        // Both requests run at once and may answer in either order. The passwordSet handed to the
        // adapter is whatever the flag holds when the list response is handled.
        getInfo()
        getList()
    }

    /**
     * Shows the tip dialog, posts the encrypted carrierNum and updates passwordSet from the
     * decrypted reply.
     */
    fun getInfo() {
        getMTipDialog().show()
        val map = java.util.HashMap<String, String>()
        val carrierNum = App.get("carrierNum", "")
        map["carrierNum"] = carrierNum
        val json = Gson().toJson(map)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)
        LogUtils.d(encode)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/personalData.action")
            .params("requestData",encode.replace( " ", ""))
            .execute(object: StringCallback(){
                override fun onSuccess(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    try {
                        // A null response fails at the !! and is caught below, like a decrypt or
                        // JSON error.
                        val string = response!!.body().toString()
                        val json = JSONObject(string)
                        val json1 = json.getString("responseData")
                        val decode = Des3Util.decode(json1)
                        LogUtils.d("解密数据-----"+decode)
                        val json2 = JSONObject(decode)
                        // Only code "0000" touches the flag. Other codes leave the previous value
                        // unchanged and show nothing.
                        if (json2.getString("code").equals("0000")){
                            json2.getJSONObject("response").let {
                                // True only for an exact match with that status text. Any other
                                // value sets the flag back to false.
                                passwordSet = it.getString("returnPayPassword").equals("已设置")
                            }
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    ToastUtil.ToastCenter(getContext(),"服务器错误")
                }
            })
    }

    /**
     * Runs when the user comes back from the add, set-password, delete or default screens, so the
     * list and flag reflect their changes.
     */
    override fun onRestart() {
        super.onRestart()
        getList()
        getInfo()
    }

    /**
     * Same request scheme as getInfo, against the card-list endpoint.
     */
    private fun getList() {
        getMTipDialog().show()
        val map = java.util.HashMap<String, String>()
        val carrierNum = App.get("carrierNum", "")
        map["carrierNum"] = carrierNum
        val json = Gson().toJson(map)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierbankcardsub/getBankCardList.action")
            .params("requestData",encode.replace( " ", ""))
            .execute(object: StringCallback(){
                override fun onSuccess(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    try {
                        val string = response!!.body().toString()
                        val json = JSONObject(string)
                        val json1 = json.getString("responseData")
                        val decode = Des3Util.decode(json1)
                        LogUtils.d("解密数据-----"+decode)
                        val json2 = JSONObject(decode)
                        if (json2.getString("code").equals("0000")){
                            // The whole decrypted text is parsed, and its response list becomes
                            // the adapter's rows.
                            val  mResponseBean = Gson().fromJson(decode, CardListBean::class.java)
                            val data = mResponseBean.response
                            // A fresh adapter replaces the old one on every successful load.
                            findViewById<RecyclerView>(R.id.rv_card_list).adapter =
                                CardAdapter(getContext(), data,decode, passwordSet)
                        }else{
                            // Non-"0000" codes show the server's msg text and keep the current
                            // list.
                            ToastUtil.ToastCenter(getContext(),json2.getString("msg"))
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(), "请求失败")
                    }

                }
                override fun onError(response: Response<String>?) {
                    getMTipDialog().dismiss()
                    ToastUtil.ToastCenter(getContext(),"服务器错误")

                }

            })
    }

    /**
     * 银行卡列表
     */
    class CardAdapter(
        val context: Activity,
        var data: List<CardListBean.ResponseBean>,
        var fromJson: String,
        var passwordSet : Boolean
    ) : RecyclerView.Adapter<CardAdapter.MyHolder>() {

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status =  ArrayMap<Int, Boolean>()


        /**
         * Holds no view references, so each bind looks its views up again with findViewById.
         */
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_bank_name).text = data[position].headquartersbank
            // The card number is shown only after HideNumberUtil masks it with the arguments 6 and
            // 4.
            holder.itemView.findViewById<TextView>(R.id.tv_bank_number).text =
                HideNumberUtil.hideCardNo(6,4,data[position].settleCard)
            holder.itemView.findViewById<LinearLayout>(R.id.ll_delete).setOnClickListener {
                // Default cards ("yes") are blocked here. Other cards go to
                // PayPasswordCheckActivity with their settleCard number.
                if (data[position].isDefault == "yes"){
                    ToastUtil.ToastShort(context,"默认银行卡不可删除")
                    return@setOnClickListener
                }
                context.startActivity(Intent(context, PayPasswordCheckActivity::class.java).putExtra("data",data[position].settleCard))
            }
            // Visibility is set in both branches because recycled item views keep the state from
            // their previous row.
            if (data[position].isDefault == "yes" ){
                holder.itemView.findViewById<TextView>(R.id.tv_default).visibility = View.VISIBLE
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_default).visibility = View.GONE
            }

            holder.itemView.findViewById<TextView>(R.id.tv_default).setOnClickListener {

                // Any row's badge opens the same screen with the whole list JSON, not just this
                // row's card.
                context.startActivity(Intent(context, DefaultCardActivity::class.java).putExtra("data", fromJson))
            }
        }

        override fun getItemCount(): Int {
            // An empty response list shows no rows.
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(
                LayoutInflater.from(context).inflate(R.layout.card_list_item, parent, false)
            )
        }
    }
}
