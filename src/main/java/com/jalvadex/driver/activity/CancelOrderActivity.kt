/*
 * A screen for cancelling an order. On start it posts a request with type "cancle-freight" to a
 * dictionary endpoint and shows the returned cancel reasons in a list through BigAdapter. Tapping
 * a row stores its value in the companion field reason, and the submit button reads that field.
 * The submit button checks the chosen reason, or the typed text when the reason is "其他", then
 * posts goodsSourceNum, carrierNum, consignorNum and channelCause. Both requests send a
 * Des3Util-encrypted JSON map and decrypt the responseData field of the reply, where code "0000"
 * means success.
 */
package com.jalvadex.driver.activity

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.CancelBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_order_cancel.*
import kotlinx.android.synthetic.main.reason_item.view.*
import org.json.JSONObject

class CancelOrderActivity : BaseActivity() {
    private var imageUri: Uri? = null
    private var id_front_base64: String = ""
    companion object {
        /**
         * Shared by the adapter's click handler, which writes it, and the submit button, which
         * reads it. An empty string means no reason is picked yet. It lives on the companion
         * object, so it outlives any one activity instance.
         */
        var reason:String=""
    }
    private val IDCARD_FROUNT = 1
    private val IDCARD_FROUNT_CHOICE = 2
    override fun onDestroy() {
        super.onDestroy()
        // Clearing it here keeps a reason chosen on an earlier visit from passing the empty check
        // at submit the next time the screen opens.
        reason=""
    }
    override fun initLayout(): Int {
        return R.layout.activity_order_cancel
    }
    var complainType:String=""
    override fun init() {
        top_title.setText("取消订单")
        top_back.setOnClickListener(View.OnClickListener {
            finish()
        })
        rl_car_type.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        et_reason.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 50: twelve typed characters show "12/50".
                // Typing is not blocked here; the limit is only checked when the user submits.
                tv_count.setText("" + s.toString().length+"/50")
            }
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        // The loading dialog is dismissed in both callbacks, each time inside its own try, so a
        // failed dismiss does not stop the response handling that follows.
        getMTipDialog().show()
        val jsonMap:HashMap<String,String> = HashMap<String,String>()
            jsonMap.put("type","cancle-freight")
        val requestData: String = Gson().toJson(jsonMap) //map转String
        LogUtils.d(requestData)
        // The request body is the JSON map encrypted by Des3Util. Spaces are stripped from the
        // result before it is sent as the requestData parameter.
        val response = Des3Util.encode(requestData) //3des加密
        LogUtils.d(response)

        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdictionaryusers/getDict.action")
            .params("requestData", response.replace(" ","")).execute(object :
                StringCallback() {
                override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                    try {
                        getMTipDialog().dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // The reply is an outer JSON object whose responseData field holds
                        // ciphertext. Once decrypted, that text is JSON carrying code and msg. A
                        // null body, missing field or bad decryption throws and lands in the
                        // catch, which only prints the error.
                        val json = JSONObject(response!!.body().toString())
                        val responseData =
                            json["responseData"].toString() //得到最外层3des加密密文
                        val responseData2 = Des3Util.decode(responseData) //得到解密信息
                        Logger.json(responseData2)
                        val jsonObjectCode = JSONObject(responseData2) //根据解密信息获取code
                        val code = jsonObjectCode.getString("code")
                        if (code == "0000") {
                            val dataBean = Gson().fromJson(responseData2, CancelBean::class.java)
                            val list = dataBean.response
                            // If the list is empty, no adapter is set and no reason can be picked,
                            // so submit always stops at the empty-reason check.
                            if (!list.isEmpty()) {
                                rl_car_type.setAdapter(BigAdapter(context, list, rl_car_type, rl_other))
                            }
                        } else {
                            // For any code other than "0000", only the server's msg is shown and
                            // the list stays empty.
                            val jsonObjectCode2 = JSONObject(responseData2)
                            val msg = jsonObjectCode2.getString("msg")
                            ToastUtil.ToastCenter(
                                context,
                                msg
                            )
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                    try {
                        getMTipDialog().dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(
                        context,
                        "连接超时"
                    )
                }
            })
       // The extras are read once here and captured by the click listener. carrierNum is instead
       // taken from App storage at click time.
       val goodsSourceNum  = this.intent.getStringExtra("goodsSourceNum")
      this.intent.getStringExtra("carrierNum")
      val consignorNum  = this.intent.getStringExtra("consignorNum")
        bt_cancel.setOnClickListener(View.OnClickListener {
        val map=  HashMap<String, String>()
            map.put("goodsSourceNum", goodsSourceNum)
            map.put("carrierNum", App.get("carrierNum",""))
            map.put("consignorNum",consignorNum)
            // Checks run in order. First a reason must be picked. If it is "其他" (Other), the typed
            // text must be non-empty and shorter than 50 characters, so exactly 50 characters
            // shows the limit toast; that text is sent as channelCause. Any other reason is sent
            // as channelCause unchanged.
            if (reason==""){
                ToastUtil.ToastCenter(context,"请选择取消订单的原因")
                return@OnClickListener
            }else if(reason=="其他"){
                if (et_reason.text.toString() == "") {
                    ToastUtil.ToastCenter(context,"请填写取消订单的原因")
                    return@OnClickListener
                } else if(et_reason.text.toString().length>=50){
                    ToastUtil.ToastCenter(context,"字数不能大于50")
                    return@OnClickListener
                } else {
                    map.put("channelCause",et_reason.text.toString())
                }
            }else{
                map.put("channelCause",reason)
            }
            getMTipDialog().show()
            val requestData: String = Gson().toJson(map) //map转String
            LogUtils.d(requestData)
            val  response = Des3Util.encode(requestData) //3des加密
            LogUtils.d(response)
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/updateBillChannelInfo.action")
                .params("requestData", response.replace(" ","")).execute(object :
                    StringCallback() {
                    override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                        try {
                            getMTipDialog().dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                           val json = JSONObject(response!!.body().toString())
                            val responseData =
                                json["responseData"].toString() //得到最外层3des加密密文
                            val responseData2 = Des3Util.decode(responseData) //得到解密信息
                            Logger.json(responseData2)
                            val  jsonObjectCode = JSONObject(responseData2) //根据解密信息获取code
                            // The server's msg is shown whatever the code is. The screen closes
                            // only on "0000"; otherwise the user can change the input and submit
                            // again.
                            val msg = jsonObjectCode.getString("msg")
                            ToastUtil.ToastCenter(context,msg)
                            val code = jsonObjectCode.getString("code")
                            if(code=="0000"){
                                //返回
                                finish()
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                        try {
                            getMTipDialog().dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context,"连接超时")
                    }
                })
        })

    }
    /**
     * Lists the cancel reasons with single selection. There is no shared checked state: the click
     * handler checks its own row and unchecks the other rows' checkboxes directly.
     */
    class BigAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
        val data: List<CancelBean.ResponseBean>
        val context: Context
        val rvSize: RecyclerView
        var rlOther: RelativeLayout
        private var status = ArrayMap<Int, Boolean>()

        constructor(context: Context, data: List<CancelBean.ResponseBean>, rvSize: RecyclerView, rlOther: RelativeLayout) : super() {
            this.context = context
            this.data = data
            this.rvSize = rvSize
            this.rlOther = rlOther
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.reason_item, viewGroup, false)
            return MyHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            holder.itemView.tv_reason.setText(data.get(i).value)

            // The free-text area rl_other is shown only when the tapped value is "其他". The value
            // is stored in the companion reason that submit reads.
            holder.itemView.rl_item.setOnClickListener(View.OnClickListener {
                if(data.get(i).value=="其他"){
                    rlOther.visibility=View.VISIBLE
                }else{
                    rlOther.visibility=View.GONE
                }
                reason=data.get(i).value
                System.out.println(reason)
                holder.itemView.cb_company.isChecked=true
                // Other rows are reached through the layout manager. A row that is not laid out
                // has no view, so the cast throws and the catch skips that row. This relies on the
                // CheckBox being the first child of each row's RelativeLayout root.
                for (j in 0 until data.size) {
                    //判断位置不等于点击位置
                    if (!(j.equals(i))) {
                        try {
                            val manager: RecyclerView.LayoutManager? =
                                rvSize.layoutManager
                            val rl: RelativeLayout = manager!!.findViewByPosition(j) as RelativeLayout
                            //将其他整改为false
                            val cb_company: CheckBox =  rl.getChildAt(0) as CheckBox
                            cb_company.isChecked = false
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            })
        }
        override fun getItemCount(): Int {
            return data.size
        }
        /**
         * The holder keeps no fields. Row views are reached through synthetic accessors on
         * itemView.
         */
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
