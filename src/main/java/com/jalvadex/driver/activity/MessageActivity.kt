/*
 * Shows the carrier's notices in a list. init sets up the title bar and a vertical RecyclerView,
 * then getInfo sends an encrypted request built from the intent's "type" extra and the stored
 * carrierNum. The encrypted responseData in the reply is decrypted and its code checked; on "0000"
 * it is parsed into MessageBean and handed to MessageAdapter. The adapter binds time, title and
 * content for each notice, and items whose type is not "directional" open MessageDetailActivity
 * when tapped. The loading dialog is shown before the request and dismissed in both callbacks.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Intent
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.jalvadex.driver.bean.MessageBean
import com.jalvadex.driver.utils.DateUtils
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class MessageActivity : BaseActivity() {


    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "用户通知"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            this.finish()
        }
        // The layout manager is set before getInfo runs, so it is already in place when the
        // response callback attaches the adapter.
        findViewById<RecyclerView>(R.id.rv_message_list).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        getInfo()
    }

    private fun getInfo() {
        mTipDialog.show()
        val map = HashMap<String, String>()
        // The request carries two fields: the notice type from the launching intent and the
        // carrierNum kept in App, or an empty string when none is stored.
        map["type"] = intent.getStringExtra("type")
        map["carrierNum"] = App.get("carrierNum","")
        val requestdata = Gson().toJson(map)
        LogUtils.d(requestdata)
        // The JSON is encrypted with Des3Util and spaces are removed before it is sent as the
        // requestData parameter. A null result from encode throws at the next line, before any
        // request goes out.
        var encode = Des3Util.encode(requestdata)
        LogUtils.d(encode)
        encode= encode!!.replace(" ","")
        val post = OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/assistnoticeinfo/userNotice.action").params("requestData", encode)
        post.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The dismiss call has its own try block, so a failure there does not stop the
                // response from being parsed.
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val body = response.body().toString()
                    val jsonObject = JSONObject(body)
                    // The reply is a JSON object whose responseData field holds encrypted text.
                    // After decryption that text is read twice: once as a JSONObject for code and
                    // msg, and once by Gson into MessageBean.
                    val s = jsonObject.getString("responseData")
                    val decode = Des3Util.decode(s)
                    Logger.json(decode)
                    val decodeJSONObject = JSONObject(decode)
                    val codeI = decodeJSONObject.getString("code")
                    // Only the code "0000" counts as success. Any other code shows the server's
                    // msg in a centred toast.
                    if (codeI == "0000") {
                        val beanI = Gson().fromJson(decode, MessageBean::class.java)
                        val response1 = beanI.response
                        // On an empty list the method shows a toast and returns, so no adapter is
                        // attached and the list stays blank.
                        if (response1.isEmpty()){
                            ToastUtil.ToastShort(context,"没有数据")
                            return
                        }
                        val rvWaybillList = findViewById<RecyclerView>(R.id.rv_message_list)
                        rvWaybillList.adapter=MessageAdapter(context, response1)
                    } else {
                        val msgI = decodeJSONObject.getString("msg")
                        ToastUtil.ToastCenter(context,msgI )
                    }
                } catch (e: Exception) {
                    // A missing field, bad JSON or failed decryption lands here and is only
                    // printed, so the user sees no message.
                    e.printStackTrace()
                }

            }

            override fun onError(response: Response<String>) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Every error response shows the same fixed toast, whatever the cause.
                ToastUtil.ToastCenter(context,"连接超时")
            }
        })

    }

    class MessageAdapter(val context: Activity, var response1: List<MessageBean.ResponseBean>) : RecyclerView.Adapter<MessageAdapter.MyHolder>() {
        private var status = ArrayMap<Int, Boolean>()

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.pay_message_item, null, false)
            return MyHolder(view)
        }

        override fun getItemCount(): Int {
            return response1.size
        }

        /**
         * Views are recycled, so each branch must reset the click listener and the tv_read
         * visibility. Otherwise state from an item bound earlier would carry over.
         */
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
                val data = response1[position]
                holder.itemView.findViewById<TextView>(R.id.tv_time).text = data.creationdate
                holder.itemView.findViewById<TextView>(R.id.tv_title).text = data.title
                holder.itemView.findViewById<TextView>(R.id.tv_content).text = data.content
                when(data.type){
                    "directional" -> {
                        // The listener is cleared so that a recycled view taken from a tappable
                        // item does not keep opening details.
                        holder.itemView.setOnClickListener(null)
                        if (data.isSee == "no"){
                            holder.itemView.findViewById<TextView>(R.id.tv_read).visibility = View.INVISIBLE
                        }else{
                            holder.itemView.findViewById<TextView>(R.id.tv_read).visibility = View.INVISIBLE
                        }
                    }
                    else -> {
                        // Today is formatted and then parsed with the same pattern as
                        // creationdate, so both dates carry no time of day. Their difference from
                        // DateUtils.differentDays is then compared with 30.
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        val time = sdf.format(Date())
                        try {
                            val differentDays = DateUtils.differentDays(sdf.parse(data.creationdate), sdf.parse(time))
                            if (differentDays>30){
                                holder.itemView.findViewById<TextView>(R.id.tv_read).visibility = View.INVISIBLE
                            }else{
                                holder.itemView.findViewById<TextView>(R.id.tv_read).visibility = View.INVISIBLE
                            }
                        }catch (e:Exception){
                            // If creationdate does not match yyyy-MM-dd, parse throws and tv_read
                            // keeps whatever visibility it had. The click listener below is still
                            // set.
                            e.printStackTrace()
                        }


                        holder.itemView.setOnClickListener {
                            // The detail screen gets its title, content and time through intent
                            // extras, not through the bean.
                            context.startActivity(Intent(context,MessageDetailActivity::class.java).putExtra("title",data.title).putExtra("content", data.content).putExtra("time",data.creationdate))
                        }
                    }
                }

        }

    }

    /**
     * BaseActivity takes the screen's layout from here.
     */
    override fun initLayout(): Int {
        return R.layout.activity_message
    }
}
