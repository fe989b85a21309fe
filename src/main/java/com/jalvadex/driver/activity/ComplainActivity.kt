/*
 * Shows the carrier's complaint list. init sets the title and back button, prepares a vertical
 * list and registers a receiver for the "finish" broadcast, then calls getComplainList.
 * getComplainList posts the carrier number encrypted with Des3Util and decrypts the reply. If the
 * decoded code is "0000" and the list has entries, MessageAdapter is attached. Otherwise a toast
 * shows the server's message, an empty-result notice or a failure text. mTipDialog is shown before
 * the request and dismissed in both callbacks, and MyReceiver closes the screen when a "finish"
 * broadcast arrives.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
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
import com.jalvadex.driver.bean.ComplainBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import org.json.JSONObject

class ComplainActivity : BaseActivity() {
    /**
     * Assigned and registered in init and unregistered in onDestroy, so init must run before
     * onDestroy or accessing this lateinit property throws.
     */
    lateinit var myReceiver: MyReceiver
    /**
     * Stays an empty string in this class; it is handed to MessageAdapter, which forwards it as
     * the "type" extra to ComplainDetailActivity.
     */
    var type:String=""
    override fun onDestroy() {
        unregisterReceiver(myReceiver)
        super.onDestroy()

    }
    override fun init() {
        val topTitle = findViewById<TextView>(R.id.top_title)
        topTitle.text="我的投诉"
        myReceiver=MyReceiver()
        val intentFilter= IntentFilter()
        // Any broadcast with action "finish" received while this activity is registered closes it
        // through MyReceiver.
        intentFilter.addAction("finish")
        registerReceiver(myReceiver,intentFilter)
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        val rvMessageList = findViewById<RecyclerView> (R.id.rv_message_list)
        // No adapter is set here; one is attached only after a successful, non-empty response.
        rvMessageList.layoutManager=LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false)


        getComplainList()
    }

    private fun getComplainList() {
        // mTipDialog must already be non-null when this runs, since !! throws otherwise.
        mTipDialog!!.show()
        val params = HashMap<String, String>()
        // The carrier number comes from App storage and defaults to an empty string when absent.
        params["carrierNum"] = App.get("carrierNum", "")
        val json = Gson().toJson(params)
        LogUtils.d(json)
        // request body is sent DES3-encrypted, with spaces stripped
        val requestData = Des3Util.encode(json)
        val post = OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/getComplainList.action")
        // Every space is removed from the encoded string before it is sent as the "requestData"
        // form field.
        post.params("requestData", requestData.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        // Dismissal is wrapped separately so an exception here does not stop the
                        // response from being parsed.
                        mTipDialog!!.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val body = response.body().toString()

                        // The reply is JSON whose "responseData" field holds the encrypted
                        // payload. Its decoded text is again JSON carrying "code", "msg" and
                        // response.complainList.
                        val responseData=JSONObject(body).getString("responseData")
                        var decode=Des3Util.decode(responseData)
                        Logger.json(decode)
                        // Only the code "0000" counts as success. Any other code shows the
                        // server's "msg" text instead of filling the list.
                        if (JSONObject(decode).getString("code")=="0000") {

                            val messageBean: ComplainBean = Gson().fromJson(decode,ComplainBean::class.java)

                            val response=messageBean.response
                            val ng=response.complainList
                            if(ng.size!==0){
                                // The RecyclerView is looked up again because the local variable
                                // from init is not in scope inside this callback.
                                findViewById<RecyclerView> (R.id.rv_message_list).adapter=MessageAdapter(getContext(),ng,type)
                            }else{
                                ToastUtil.ToastCenter(getContext(),"没有查询到数据")
                            }






                        }else{
                            ToastUtil.ToastCenter(getContext(),JSONObject(decode).getString("msg"))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(getContext(),"请求失败")
                    }

                }

                // Network or request errors land here, and the same timeout text is shown whatever
                // the cause.
                override fun onError(response: Response<String?>?) {
                    try {
                        mTipDialog!!.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(getContext(),"连接超时")

                }
            })
    }

    override fun initLayout(): Int {
        return R.layout.activity_message
    }

    class MessageAdapter(val context: Activity,
                         var response1:List<ComplainBean.ResponseBean.ComplainListBean>, var type:String):
        RecyclerView.Adapter<MessageAdapter.MyHolder>() {

        inner class MyHolder(itemView: View):RecyclerView.ViewHolder(itemView)
        private val status = ArrayMap<Int, Boolean>()
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_number).text= response1[position].waybillNum
            holder.itemView.findViewById<TextView>(R.id.tv_reason).text=  response1[position].complainType
            /**
             * A status of exactly "finish" gets the completed label in color_ff. Every other
             * value, including null, gets the in-progress label in the title color.
             */
            if (response1[position].status == "finish"){
                holder.itemView.findViewById<TextView>(R.id.tv_status).text= "投诉完结"
                holder.itemView.findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(context, R.color.color_ff))
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_status).text= "处理中"
                holder.itemView.findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(context, R.color.title));
            }
            holder.itemView.findViewById<TextView>(R.id.tv_time).text= response1[position].creationDate
            holder.itemView.setOnClickListener {
                // Finished complaints open ComplainFinishActivity with only the waybill and
                // complaint numbers. Others open ComplainDetailActivity, which also receives a
                // status text, type and goodsSourceNum.
                if (response1[position].status == "finish") {
                    context.startActivity(Intent(context, ComplainFinishActivity::class.java).
                    putExtra("waybillNum",response1[position].waybillNum).
                    putExtra("complainNum",response1[position].complainNum))

                }else{
                    context.startActivity(Intent(context, ComplainDetailActivity::class.java).putExtra("waybillNum",response1[position].waybillNum)
                        .putExtra("complainNum",response1[position].complainNum)
                        .putExtra("status","未受理")
                        .putExtra("type",type)
                        .putExtra("goodsSourceNum",response1[position].goodsSourceNum)
                    )
                }

            }
        }

        override fun getItemCount(): Int {
            return response1.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            // The row is inflated without attaching it to a parent, and the RecyclerView adds it
            // itself.
            val view = LayoutInflater.from(context).inflate(R.layout.complain_item, null, false)
            return MyHolder(view)
        }
    }
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // intent!! throws if a null intent arrives. Only the "finish" action closes the
            // activity.
            if (intent!!.action == "finish") {
                finish()
            }

        }

    }
}
