/*
 * Lets the user pick one of the carrier's bank cards, passed in as JSON through the intent, and
 * submit it as the default settlement card. init parses the list and preselects the first entry. A
 * bottom sheet lets the user switch to another card, and the chosen number is kept in the card
 * field, which the submit button reads. Submission posts the carrier number and card as encrypted
 * JSON, decrypts the reply, shows its message and closes the screen only when the code is "0000".
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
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
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import org.json.JSONObject

class DefaultCardActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_default_card
    }

    /**
     * Assigned in init before any listener can fire, so reading it elsewhere first would throw.
     */
    lateinit var data: List<CardListBean.ResponseBean>
    var card = ""

    @SuppressLint("WrongConstant")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "修改默认卡"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }

        // The next lines read data[0], so an empty response list throws here; the caller must pass
        // at least one card.
        data = Gson().fromJson(intent.getStringExtra("data"), CardListBean::class.java).response
        findViewById<TextView>(R.id.tv_name).text = data[0].headquartersbank
        findViewById<TextView>(R.id.tv_card).text = HideNumberUtil.hideCardNo(6, 4, data[0].settleCard)
        card = data[0].settleCard
        findViewById<TextView>(R.id.tv_name).setOnClickListener {
            val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
            for (i in data.indices) {
                builder.addItem(data[i].headquartersbank)
            }
            // position indexes data in the order items were added, so it picks the matching card;
            // tag carries the item text, the bank name.
            builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
                dialog.dismiss()
                findViewById<TextView>(R.id.tv_name).text = tag
                findViewById<TextView>(R.id.tv_card).text = HideNumberUtil.hideCardNo(6, 4, data[position].settleCard)
                card = data[position].settleCard
            }.build().show()
        }

        findViewById<Button>(R.id.bt_add).setOnClickListener {
            // card starts as data[0].settleCard, so it is empty only when that card's number
            // itself is empty.
            if (card.isEmpty()) {
                ToastUtil.ToastShort(context, "请选择默认卡")
                return@setOnClickListener
            }
            // The progress dialog is dismissed in both onSuccess and onError, so each request
            // outcome hides it.
            mTipDialog.show()
            val map = HashMap<String, String>()
            map["carrierNum"] = App.get("carrierNum", "")
            map["settleCard"] = card
            val json = Gson().toJson(map)
            LogUtils.d(json)
            // request body is DES3-encrypted, with spaces stripped
            val encode = Des3Util.encode(json)
            OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierbankcardsub/modifyDefaultCard.action")
                    .params("requestData", encode.replace(" ".toRegex(), ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            mTipDialog.dismiss()
                            try {
                                // A null response, missing responseData, failed decryption or
                                // non-JSON plaintext all land in the catch below and show a
                                // generic failure toast.
                                val rsp = response!!.body().toString()
                                val data1 = JSONObject(rsp).getString("responseData")
                                val s1 = Des3Util.decode(data1)
                                LogUtils.d("解密数据-----$s1")
                                ToastUtil.ToastCenter(context, JSONObject(s1).getString("msg"))
                                // On any other code the screen stays open, so the user can pick
                                // again and resubmit.
                                if (JSONObject(s1).getString("code") == "0000") {
                                    finish()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(context, "请求失败")
                            }
                        }

                        // Reached for transport or HTTP failures reported by OkGo, before any
                        // decryption is attempted.
                        override fun onError(response: Response<String>?) {
                            mTipDialog.dismiss()
                            ToastUtil.ToastCenter(context, "服务器错误")
                        }
                    })
        }
    }
}
