/*
 * Shows the signed-in driver's complaints in a vertical list. On init the activity reads the
 * "type" extra and posts carrierNum, driverNum and type to a complaints endpoint, as Gson JSON
 * encrypted with Des3Util. The reply's responseData field is decrypted and, when its code is
 * "0000", parsed into ComplainListBean, whose entries feed MessageAdapter. Tapping a row opens a
 * detail or finish screen chosen by that entry's status and passes the same type along. The tip
 * dialog is shown before the request and dismissed in both callbacks.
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
import com.fenlelor.ntocc.bean.ComplainListBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

class ComplainActivity : BaseActivity() {


    /**
     * Holds the "type" extra; it is sent in the request and forwarded to the adapter and to every
     * screen opened from a row.
     */
    var type = ""

    @SuppressLint("WrongConstant")
    override fun init() {

        findViewById<TextView>(R.id.top_title).text = "我的投诉"

        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }

        // The layout manager is set before any request, so the adapter assigned later in the
        // callback can lay out rows at once.
        findViewById<RecyclerView>(R.id.rv_message_list).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Precondition: the launching Intent must carry a "type" string extra; if it is absent, !!
        // throws NullPointerException and init stops before the request.
        type = intent.getStringExtra("type")!!

        // Runs only after type is set, because the request body includes it.
        getComplainList()
    }

    private fun getComplainList() {
        mTipDialog.show()
        // App.get is called with "" as the default, so a missing stored number is sent as an empty
        // string rather than left out.
        val params = HashMap<String, Any>()
        params["carrierNum"] = App.get("carrierNum", "")
        params["driverNum"] = App.get("driverNum", "")
        params["type"] = type
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val mRequestData = Des3Util.encode(json)

        // Spaces are stripped from the encrypted payload before it is posted as the single
        // requestData form field.
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/assistcomplaininfo/myComplain.action")
            .params("requestData", mRequestData.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    mTipDialog.dismiss()
                    try {
                        // Any failure from here on, such as a null response, a missing key, or a
                        // decrypt or parse error, falls to the catch, which shows "请求失败".
                        val ret = response!!.body().toString()
                        val jsonObject = JSONObject(ret)
                        val string = jsonObject.getString("responseData")
                        val message = Des3Util.decode(string)


                        LogUtils.d("解密数据-----" + message)
                        val messageObject = JSONObject(message)
                        // Only the code "0000" counts as success; any other code shows the
                        // server's msg text.
                        if (messageObject.getString("code") == "0000") {
                            val mInfo: ComplainListBean = Gson().fromJson(
                                message,
                                ComplainListBean::class.java
                            )
                            val response = mInfo.response
                            // An empty list leaves the RecyclerView without a new adapter and only
                            // shows a toast that nothing was found.
                            if (response.size != 0) {
                                findViewById<RecyclerView>(R.id.rv_message_list).adapter =
                                    MessageAdapter(context, response, type)
                            } else {
                                ToastUtil.ToastCenter(context, "没有查询到数据")
                            }
                        } else {
                            ToastUtil.ToastCenter(context, messageObject.getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                // Network or HTTP errors also dismiss the dialog, so it does not stay on screen.
                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })

    }


    override fun initLayout(): Int {
        return R.layout.activity_message
    }


    /**
     * Binds each ComplainListBean.ResponseBean to a complain_item row; type is only passed through
     * to the screens it launches.
     */
    class MessageAdapter(
        val context: Activity,
        var response1: List<ComplainListBean.ResponseBean>,
        var type: String
    ) :
        RecyclerView.Adapter<MessageAdapter.MyHolder>() {

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()


        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {

            holder.itemView.findViewById<TextView>(R.id.tv_number).text =
                response1.get(position).waybillNum
            holder.itemView.findViewById<TextView>(R.id.tv_reason).text =
                response1.get(position).complainType
            holder.itemView.findViewById<TextView>(R.id.tv_status).text =
                response1.get(position).status
            holder.itemView.findViewById<TextView>(R.id.tv_time).text =
                response1.get(position).creationDate

            // Routing by status: "正在处理中" opens ComplainDetailActivity with that status. "投诉完结"
            // opens ComplainFinishActivity with no status extra. Every other value opens
            // ComplainDetailActivity with status "未受理".
            holder.itemView.setOnClickListener {
                //点击事件
                if (response1[position].status == "正在处理中") {
                    context.startActivity(
                        Intent(context, ComplainDetailActivity::class.java)
                            .putExtra("waybillNum", response1[position].waybillNum)
                            .putExtra("complainNum", response1[position].complainNum)
                            .putExtra("status", "正在处理中")
                            .putExtra("type", type)
                    )
                } else if (response1[position].status == "投诉完结") {
                    context.startActivity(
                        Intent(context, ComplainFinishActivity::class.java)
                            .putExtra("waybillNum", response1[position].waybillNum)
                            .putExtra("complainNum", response1[position].complainNum)
                            .putExtra("type", type)
                    )
                } else {
                    context.startActivity(
                        Intent(context, ComplainDetailActivity::class.java)
                            .putExtra("waybillNum", response1[position].waybillNum)
                            .putExtra("complainNum", response1[position].complainNum)
                            .putExtra("status", "未受理")
                            .putExtra("type", type)
                    )
                }

            }
        }

        override fun getItemCount(): Int {
            return response1.size
        }


        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }

        /**
         * The row is inflated with a null parent, so the item root gets no layout params from the
         * RecyclerView at inflate time.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(
                LayoutInflater.from(
                    context
                ).inflate(R.layout.complain_item, null, false)
            )
        }

    }
}
