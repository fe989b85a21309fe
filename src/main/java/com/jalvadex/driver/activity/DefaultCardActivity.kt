/*
 * Lets the user pick one of the carrier's bank cards and submits it as the default card. init
 * parses a JSON card list from the "data" intent extra and shows the first card. A bottom sheet of
 * bank names lets the user change the selection, and each change updates the shared card field.
 * The button puts carrierNum and that card into a JSON map, encrypts it with Des3Util and posts
 * it. The reply's responseData is decrypted, its msg is shown, and the activity closes when code
 * is "0000"; mTipDialog is shown before the request and dismissed in both callbacks.
 */
package com.jalvadex.driver.activity

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.CardListBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.HideNumberUtil
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class DefaultCardActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_default_card
    }

    /**
     * Card list parsed in init, which reads index 0 directly, so the extra must hold at least one
     * entry.
     */
    lateinit var data: List<CardListBean.ResponseBean>
    /**
     * Full settleCard of the current selection; it is sent as-is, while the screen shows only the
     * HideNumberUtil form.
     */
    var card = ""
    override fun init() {
        findViewById<TextView>(R.id.top_title).text="修改默认卡"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        var extra = intent.getStringExtra("data")
        val fromJson = Gson().fromJson<CardListBean>(extra, CardListBean::class.java!!)
        data = fromJson.response
        findViewById<TextView>(R.id.tv_name).text = data[0].headquartersbank
        findViewById<TextView>(R.id.tv_card).text = HideNumberUtil.hideCardNo(6, 4, data[0].settleCard)
        card = data[0].settleCard
        findViewById<TextView>(R.id.tv_name).setOnClickListener {
            val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
            data.forEach { item ->
                builder.addItem(item.headquartersbank)
            }
            // Items are added in list order, so position indexes data directly, and tag is the
            // clicked bank name.
            builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
                dialog.dismiss()
                findViewById<TextView>(R.id.tv_name).text = tag
                findViewById<TextView>(R.id.tv_card).text = HideNumberUtil.hideCardNo(6, 4, data[position].settleCard)
                card = data[position].settleCard
            }.build().show()
        }
        findViewById<Button>(R.id.bt_add).setOnClickListener {
            // card is already set from data[0], so this only stops a submission when that
            // settleCard is empty.
            if (card.length == 0) {
                ToastUtil.ToastShort(context, "请选择默认卡")
                return@setOnClickListener
            }

            mTipDialog.show()
            var hashMap = HashMap<String, String>()

            hashMap.put("carrierNum", App.get("carrierNum", ""))
            hashMap.put("settleCard", card)
            var toJson = Gson().toJson(hashMap)
            LogUtils.d(toJson)
            var encode = Des3Util.encode(toJson)


            // Spaces are removed from the encrypted text before it is sent as requestData.
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmscarrierbankcardsub/modifyDefaultCard.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {

                    override fun onSuccess(response: Response<String>?) {
                        try {
                            // Dismissal is wrapped so that an exception there still lets the reply
                            // be handled.
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            var string = response!!.body().toString()
                            var jsonObject = JSONObject(string)

                            var responseData = jsonObject.getString("responseData")
                            var decode = Des3Util.decode(responseData)
                            Logger.json(decode)
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            if (JSONObject(decode).getString("code").equals("0000")) {
                                finish()
                            }

                        } catch (e: Exception) {
                            // Any missing key, unparsable JSON or decode error lands here and
                            // shows a generic failure toast.
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }

                    }

                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Every error response shows the same timeout message, whatever its cause.
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })

        }
    }
}
