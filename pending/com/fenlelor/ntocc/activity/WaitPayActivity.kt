/*
 * Shows a carrier's unsettled balance: it posts an encrypted request, decrypts the reply, and
 * fills the total, the record count and a list. init sets up the RecyclerView, then calls
 * getBalance, whose callback builds or refreshes PayAdapter from the parsed BalanceBean.
 * PayAdapter only holds the list reference it is given; the activity must call setData before the
 * adapter is attached or notified.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.BalanceBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

class WaitPayActivity : BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_wait_pay
    }

    /**
     * Stays null until the first successful reply; later replies reuse it, so the RecyclerView's
     * adapter is set only once.
     */
    var payAdapter: PayAdapter? = null

    @SuppressLint("WrongConstant")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "待结算额"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        val rvPayList = findViewById<RecyclerView>(R.id.rv_pay_list)
        // Only the layout manager is set here; no adapter is attached until getBalance succeeds,
        // so the list stays empty until then.
        rvPayList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        getBalance()
    }


    /**
     * Each call shows mTipDialog, and both callbacks dismiss it, so the dialog closes on success,
     * error or a parse failure.
     */
    private fun getBalance(){
        mTipDialog.show()
        val params: MutableMap<String, String> = HashMap()
        // carrierNum comes from App storage with "" as fallback, so a missing value is still sent
        // as an empty field rather than being omitted.
        params["carrierNum"]= App.get("carrierNum","")
        val json = Gson().toJson(params)
        LogUtils.d(json)
        //加密
        val encode = Des3Util.encode(json)
        // Spaces are removed from the encoded text before it is sent as the requestData form
        // field.
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/getNotSettleList.action").params("requestData",encode.replace(" ","") ).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                mTipDialog.dismiss()
                try {
                    // The reply is an outer JSON object whose responseData field holds the
                    // encrypted payload; it is decoded and parsed as a second JSON object.
                    val jsonObject = JSONObject(response!!.body().toString())
                    val responseData = jsonObject.getString("responseData")
                    val decodeData = Des3Util.decode(responseData)
                    LogUtils.d("解密数据-----" + decodeData)
                    val jsonObject1 = JSONObject(decodeData)
                    // Only code "0000" is treated as success; any other code shows the server's
                    // msg field as a toast.
                    if (jsonObject1.getString("code")=="0000"){
                        // The result is discarded, but the call throws if "response" is missing,
                        // which sends control to the catch block before any view is changed.
                        jsonObject1.getJSONObject("response")
                        // The same decrypted text is parsed again with Gson, this time into the
                        // typed BalanceBean.
                        val decodeData1 = Gson().fromJson(decodeData, BalanceBean::class.java)
                        val response = decodeData1.response
                        //待结算额
                        findViewById<TextView>(R.id.tv_all).text = "${response!!.notSettleAmount}元"
                        //条数
                        if (response!!.balanceList!=null){
                            // The count is the list size, for example 3 records gives "3"; a null
                            // list shows "0".
                            findViewById<TextView>(R.id.tv_num).text = "${response!!.balanceList!!.size}"
                        }else{
                            findViewById<TextView>(R.id.tv_num).text = "0"
                        }
                        //列表
                        if (payAdapter==null){
                            payAdapter = PayAdapter(context)
                            payAdapter!!.setData(response!!.balanceList ?: ArrayList())
                            findViewById<RecyclerView>(R.id.rv_pay_list).adapter = payAdapter
                        }else{
                            // setData only swaps the reference, so notifyDataSetChanged is needed
                            // for the RecyclerView to redraw the new rows.
                            payAdapter!!.setData(response!!.balanceList ?: ArrayList())
                            payAdapter!!.notifyDataSetChanged()
                        }
                    }else{
                        ToastUtil.ToastCenter(context,JSONObject(decodeData).getString("msg"))
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    ToastUtil.ToastCenter(context,"请求失败")
                }

            }

            // Network or HTTP failures arrive here instead of onSuccess.
            override fun onError(response: Response<String>?) {
                mTipDialog.dismiss()
                ToastUtil.ToastCenter(context,"服务器错误")
            }
        })

    }


    class PayAdapter(val context: Activity) : RecyclerView.Adapter<PayAdapter.MyHolder>() {
        /**
         * lateinit: getItemCount throws if it runs before setData, which is why the activity calls
         * setData before attaching the adapter.
         */
        private lateinit var list: ArrayList<BalanceBean.ResponseBean.BalanceListBean>
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()

        override fun getItemCount(): Int {
            // The size is read directly from the list the caller passed, so changes to that list
            // show only after a notify call.
            return list.size
        }
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            val bean = list[position]
            //金额
            holder.itemView.findViewById<TextView>(R.id.tv_money).text = bean.amount
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = bean.creationDate
            // Cleared on every bind because views are recycled and only the "提" branch fills this
            // field.
            holder.itemView.findViewById<TextView>(R.id.tv_card_name).text = ""
            // Each branch sets the visibility of tv_start, tv_end and iv_gou in both directions,
            // so a recycled row does not keep another type's layout. A type outside these four
            // leaves the background, number and visibility as the reused view last had them.
            when (bean.type) {
                "提" -> {
                    holder.itemView.findViewById<ImageView>(R.id.iv_bg).setBackgroundResource(R.drawable.ti)
                    // For example orderNum "A1" is shown as "订单号(A1)".
                    holder.itemView.findViewById<TextView>(R.id.tv_number).text = "订单号(${bean.orderNum})"
                    holder.itemView.findViewById<TextView>(R.id.tv_card_name).text = "银行卡(${bean.bankName} ${bean.settleCard})"
                    holder.itemView.findViewById<TextView>(R.id.tv_start).visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.iv_gou).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_end).visibility = View.GONE
                }
                "赚" -> {
                    holder.itemView.findViewById<ImageView>(R.id.iv_bg).setBackgroundResource(R.drawable.zhuan)
                    // Only this branch uses waybillNum and shows both start and end places with
                    // the iv_gou icon between them.
                    holder.itemView.findViewById<TextView>(R.id.tv_number).text = "运单号(${bean.waybillNum})"
                    holder.itemView.findViewById<TextView>(R.id.tv_start).text = bean.startProvinceCity
                    holder.itemView.findViewById<TextView>(R.id.tv_start).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_end).text = bean.endProvinceCity
                    holder.itemView.findViewById<TextView>(R.id.tv_end).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.iv_gou).visibility = View.VISIBLE
                }
                "消" -> {
                    holder.itemView.findViewById<ImageView>(R.id.iv_bg).setBackgroundResource(R.drawable.xiao)
                    holder.itemView.findViewById<TextView>(R.id.tv_number).text = "订单号(${bean.orderNum})"
                    holder.itemView.findViewById<TextView>(R.id.tv_start).text = bean.productName
                    holder.itemView.findViewById<TextView>(R.id.tv_start).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.iv_gou).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_end).visibility = View.GONE
                }
                "充" -> {
                    holder.itemView.findViewById<ImageView>(R.id.iv_bg).setBackgroundResource(R.drawable.chong)
                    holder.itemView.findViewById<TextView>(R.id.tv_start).text = bean.productName
                    holder.itemView.findViewById<TextView>(R.id.tv_start).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.iv_gou).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_end).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_number).text = "订单号(${bean.orderNum})"
                }
            }



        }


        /**
         * Holds no view fields, so onBindViewHolder looks each view up through itemView on every
         * bind.
         */
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            // Inflating with a null parent means the item root's layout_* attributes from XML are
            // not applied against the RecyclerView.
            val inflate = LayoutInflater.from(context).inflate(R.layout.pay_list_item, null, false)
            return MyHolder(inflate)
        }


        /**
         * Stores the caller's list itself, not a copy, and does not notify; the caller handles
         * redraws.
         */
        fun setData(balanceList: ArrayList<BalanceBean.ResponseBean.BalanceListBean>) {
            this.list = balanceList
        }
    }

}
