/*
 * Loads the carrier's name, ID number and bank cards from the server, lets the user pick one card
 * and retype its number together with name and ID number, and sends these for comparison. A "0000"
 * code in the reply opens SetPayPasswordActivity. Both requests follow one path: a Gson-serialized
 * map passes through Des3Util.encode with spaces stripped and is posted as "requestData", and the
 * reply's "responseData" is decoded back into JSON. The chosen card lives in the companion fields
 * cardNumber and cardName, which CardAdapter's listeners write and the submit handler reads. So
 * submitting needs getInfo to have filled the list first.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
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

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.refactor.lib.colordialog.ColorDialog

import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.ChangeInfoBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.HideNumberUtil
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.json.JSONObject

class ForgetPayPasswordActivity : BaseActivity() {

    override fun initLayout(): Int {
        return R.layout.activity_forget_pay_password
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "忘记支付密码"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        // Lint flags LinearLayout.VERTICAL as a constant from the wrong class, hence the
        // suppression on init; its value matches the RecyclerView orientation constant.
        findViewById<RecyclerView>(R.id.rv_card_list).layoutManager =
            LinearLayoutManager(context, LinearLayout.VERTICAL, false)

        // The card list appears only after this request succeeds, so until then cardNumber stays
        // empty unless an earlier instance left it set.
        getInfo()

        //设置提交信息
        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            // Each check only tests for empty text, and the first one that fails shows its toast
            // and stops; nothing is sent until all three pass.
            if (cardNumber.isEmpty()) {
                ToastUtil.ToastShort(context, "请任意选择一张银行卡并补全信息" )
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.et_name).text.toString().isEmpty()) {
                ToastUtil.ToastShort(context, "请输入姓名" )
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.et_id).text.toString().isEmpty()) {
                ToastUtil.ToastShort(context, "请输入身份证号" )
                return@setOnClickListener
            }
            // The dialog stays up until one of the two callbacks below dismisses it.
            mTipDialog.show()
            val data_all: HashMap<String?, String?> = HashMap()
            data_all["carrierNum"] = App.get("carrierNum" ,"")
            data_all["userName"] = findViewById<EditText>(R.id.et_name).text.toString()
            data_all["idCardNo"] = findViewById<EditText>(R.id.et_id).text.toString()
            // This is the number the user typed into the selected row, not the number the server
            // returned for that card.
            data_all["settleCard"] = cardNumber
            data_all["headquartersbank"] = cardName
            val json = Gson().toJson(data_all)
            LogUtils.d(data_all.keys.toString())
            // Spaces are removed from the encoded text before it is sent as the single
            // "requestData" parameter.
            val dataencode = Des3Util.encode(json)
            OkGo.post<String?>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/compareIdcardInfo.action")
                .params(
                    "requestData",
                    dataencode.replace(Regex(" "), ""))
                .execute(object : StringCallback() {
                    // Any exception while reading the reply falls into the catch and shows the
                    // generic failure toast. Causes include a null body, a missing "responseData"
                    // or "code" key, or decoded text that is not JSON.
                    override fun onSuccess(response: Response<String?>?) {
                        mTipDialog.dismiss()
                        try {
                            val res =
                                JSONObject(response!!.body().toString()).getString("responseData")
                            val result = Des3Util.decode(res)
                            LogUtils.d("解密数据-----$result")
                            val jsonObject = JSONObject(result)
                            // On "0000" the activity finishes after starting the next screen, so
                            // Back does not return here; any other code shows the server's "msg".
                            if (jsonObject.getString("code") == "0000") {
                                startActivity(Intent(context, SetPayPasswordActivity::class.java))
                                finish()
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(result).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    // Network or HTTP failures end here, and the dialog is dismissed just as on
                    // success.
                    override fun onError(response: Response<String?>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })

            // execute is asynchronous, so these prints run right after the request is queued,
            // before any reply arrives.
            println(HideNumberUtil.hideCardNo(4, 4, cardNumber))
            println(cardName)
        }
    }

    /**
     * Companion fields are shared by every instance and outlive the activity; only CardAdapter's
     * listeners write them.
     */
    companion object {
        var cardNumber = ""
        var cardName = ""
    }

    /**
     * Sends only carrierNum. On success it sets the name and ID hints and shows either the card
     * list or a no-card dialog.
     */
    private fun getInfo() {
        mTipDialog.show()
        val data_all = HashMap<String?, String?>()
        data_all["carrierNum"] = App.get("carrierNum" ,"")
        val json = Gson().toJson(data_all)
        LogUtils.d(json)
        val dataencode = Des3Util.encode(json)
        LogUtils.d(dataencode)
        OkGo.post<String?>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/getIdcardInfoByCarrier.action")
            .params("requestData", dataencode.replace(Regex(" "), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String?>?) {
                    mTipDialog.dismiss()
                    try {
                        val res = JSONObject(response!!.body().toString()).getString("responseData")
                        val result = Des3Util.decode(res)
                        LogUtils.d("解密数据-----$result")
                        val jsonObject = JSONObject(result)
                        if ((jsonObject.getString("code") == "0000")) {
                            val changeInfoBean =
                                Gson().fromJson(
                                    result,
                                    ChangeInfoBean::class.java
                                )
                            // This local shadows the callback's response parameter for the rest of
                            // the block.
                            val response = changeInfoBean.response
                            val personInfoBean = response.info
                            // The server values go into hints, not text, so the fields stay empty
                            // and the submit checks still require typed input.
                            findViewById<EditText>(R.id.et_name).setHint(HideNumberUtil.hideCardNo(
                                1,
                                0,
                                personInfoBean.carrierName
                            ))
                            findViewById<EditText>(R.id.et_id).setHint(HideNumberUtil.hideCardNo(
                                4,
                                4,
                                personInfoBean.idCardNo
                            ))

                            val cardList = response.cardList
                            // A missing or empty list hides submit. "返回" in the dialog closes the
                            // activity, while "联系客服" only closes the dialog.
                            if (cardList == null || cardList.isEmpty()) {
                                findViewById<Button>(R.id.tv_submit).visibility = View.GONE
                                val mDialog = ColorDialog(context)
                                mDialog.setTitle("提示")
                                mDialog.setContentText("您名下没有银行卡！")
                                mDialog.setAnimationEnable(true)
                                mDialog.setColor(ContextCompat.getColor(context, R.color.white))
                                mDialog.setCancelable(true)
                                mDialog.setPositiveListener("返回") { dialog ->
                                    finish()
                                    dialog.dismiss()
                                }.setNegativeListener("联系客服") { dialog ->
                                    dialog.dismiss()
                                }.show()
                            } else {
                                findViewById<Button>(R.id.tv_submit).visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.rv_card_list).adapter =
                                    CardAdapter(
                                        context,
                                        cardList,
                                        findViewById<RecyclerView>(R.id.rv_card_list)
                                    )
                            }
                        } else {
                            ToastUtil.ToastCenter(context, JSONObject(result).getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                override fun onError(response: Response<String?>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }

    /**
     * rvSize is the RecyclerView that owns this adapter, and it is used to reach other rows' views
     * when one row is checked.
     */
    class CardAdapter(
        val context: Activity,
        val datas: List<ChangeInfoBean.ResponseBean.CardListBean>,
        val rvSize: RecyclerView
    ) : RecyclerView.Adapter<CardAdapter.MyHolder>() {

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()

        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.card_list_item_choice, parent, false)
            return MyHolder(view)
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_bank_name).text =
                datas[position].headquartersbank
            // The hint comes from the card's settleCard passed through hideCardNo with 4 and 4;
            // the field itself starts empty for the user to fill.
            holder.itemView.findViewById<EditText>(R.id.et_card).hint =
                HideNumberUtil.hideCardNo(4, 4, datas[position].settleCard.toString())

            // Typing in any row overwrites cardNumber and cardName with that row's text and bank
            // name, whether or not that row's box is checked.
            holder.itemView.findViewById<EditText>(R.id.et_card).addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    cardNumber = holder.itemView.findViewById<EditText>(R.id.et_card).text.toString()
                    cardName = holder.itemView.findViewById<TextView>(R.id.tv_bank_name).text.toString()
                }
            })

            // Only a click that leaves the box checked acts. Unchecking leaves cardNumber and
            // cardName as they were.
            holder.itemView.findViewById<CheckBox>(R.id.rb_check).setOnClickListener {
                //点击选中
                if (holder.itemView.findViewById<CheckBox>(R.id.rb_check).isChecked) {
                    val i2 = datas.size
                    //将其他的设为不选中
                    if (i2 >= 0) {
                        // findViewByPosition returns null for rows that are not laid out, so the
                        // cast throws and the catch moves on to the next index. With three cards
                        // and row 1 checked, rows 0 and 2 are cleared and unchecked if they are on
                        // screen.
                        for (i in 0..i2) {
                            try {
                                if (i == position) {
                                } else {
                                    (rvSize.layoutManager!!.findViewByPosition(i) as RelativeLayout).run {
                                        //文本编辑框设为空
                                        findViewById<EditText>(R.id.et_card).setText("")

                                        // Clearing the text above fires that row's watcher. That
                                        // sets cardNumber to "" and cardName to the cleared row's
                                        // bank.
                                        findViewById<CheckBox>(R.id.rb_check).isChecked = false

                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // The values are read again from the checked row because the clears above
                    // overwrote them through the other rows' watchers.
                    cardNumber = holder.itemView.findViewById<EditText>(R.id.et_card).text.toString()
                    cardName = holder.itemView.findViewById<TextView>(R.id.tv_bank_name).text.toString()
                }
            }
        }
    }
}
