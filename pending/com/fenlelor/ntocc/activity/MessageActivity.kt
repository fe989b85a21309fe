/*
 * Fetches the user's notices from the server and lists them. init sets up the title bar and a
 * vertical RecyclerView, then calls getInfo, which sends the intent's "type" extra as encrypted
 * JSON and decrypts the reply. On code "0000" with a non-empty list, getInfo attaches a
 * MessageAdapter. Each adapter row shows time, title and content, and a tap opens
 * MessageDetailActivity with those three values. A progress dialog is shown before the request and
 * dismissed in both callbacks.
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

import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.MessageBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.json.JSONObject

class MessageActivity : BaseActivity() {
    @SuppressLint("WrongConstant")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "用户通知"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        var rv = findViewById<RecyclerView>(R.id.rv_message_list)
        // The layout manager is set here, before the request starts, so the adapter attached later
        // in onSuccess can lay out rows at once.
        rv.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        getInfo()
    }

    private fun getInfo() {
        getMTipDialog().show()
        var map = java.util.HashMap<String, String>()
        // The request carries only this one field; with a "type" extra of x, Gson produces
        // {"type":"x"}, which is then encrypted.
        map["type"] = intent.getStringExtra("type")
        val json = Gson().toJson(map)
        LogUtils.d(json)
        val data = Des3Util.encode(json)
        LogUtils.d(data)
        // the request body is the 3DES-encrypted JSON with all spaces stripped
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/assistnoticeinfo/userNotice.action").params("requestData", data.replace(" ".toRegex(), "")).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                getMTipDialog().dismiss()
                try {
                    if (response != null) {
                        // The raw reply is a JSON object whose responseData string holds the
                        // encrypted payload; the decrypted text is itself JSON carrying code, msg
                        // and the notice list.
                        val jsonObject = JSONObject(response.body().toString())
                        var responseData = jsonObject.getString("responseData")
                        var decode = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----" + decode)
                        val decodeJson = JSONObject(decode)

                        var code = decodeJson.getString("code")
                        // Only code "0000" is treated as success; any other code shows the
                        // server's own msg in a centered toast.
                        if (code == "0000") {
                            val messageBean = Gson().fromJson(decode, MessageBean::class.java)!!
                            var list = messageBean.getResponse()
                            // An empty list shows a short toast and returns, so no adapter is
                            // attached.
                            if (list.isEmpty()) {
                                ToastUtil.ToastShort(getContext(), "没有数据")
                                return
                            }
                            findViewById<RecyclerView>(R.id.rv_message_list).adapter = MessageAdapter(getContext(), list)
                        } else {
                            ToastUtil.ToastCenter(getContext(), JSONObject(decode).getString("msg"))
                        }
                    } else {
                        // A null response is thrown into the catch below, the same path as any
                        // parse or decryption failure, where it is only printed; the user sees
                        // just the dismissed dialog.
                        throw NullPointerException()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                getMTipDialog().dismiss()
                ToastUtil.ToastCenter(getContext(), "服务器错误")
            }
        })


    }

    override fun initLayout(): Int {
        return R.layout.activity_message
    }

    /**
     * Holds the list passed in rather than a copy of it, so getItemCount follows that list's size.
     */
    class MessageAdapter(context: Activity, response1: MutableList<MessageBean.ResponseBean>) : RecyclerView.Adapter<MessageAdapter.MyHolder>() {

        val context: Activity
        var response1: MutableList<MessageBean.ResponseBean>

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()

        init {
            this.context = context
            this.response1 = response1
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holders: MyHolder, position: Int) {
            val data = response1[position]
            holders.itemView.findViewById<TextView>(R.id.tv_time).text = data.creationdate
            holders.itemView.findViewById<TextView>(R.id.tv_title).text = data.title
            holders.itemView.findViewById<TextView>(R.id.tv_content).text = data.content

            // The listener captures this row's bean, so each tap passes that row's own title,
            // content and creation date as extras.
            holders.itemView.setOnClickListener {
                context.startActivity(Intent(context,MessageDetailActivity::class.java)
                        .putExtra("title",data.title)
                        .putExtra("content",data.content)
                        .putExtra("time",data.creationdate)
                )
            }
        }

        override fun getItemCount(): Int {
            return response1.size
        }

        override fun onCreateViewHolder(holders: ViewGroup, viewType: Int): MyHolder {
            // Each row is inflated from pay_message_item with no parent, and the holder simply
            // wraps that view.
            return MyHolder(LayoutInflater.from(context).inflate(R.layout.pay_message_item, null, false))
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    }

}
