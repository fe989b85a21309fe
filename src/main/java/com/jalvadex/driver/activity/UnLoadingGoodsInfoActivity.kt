/*
 * Shows the goods weight, count and volume passed in by intent during unloading, lets the driver
 * edit them, and checks the entered count against the loaded count before opening
 * TextVerifyActivity with the two contact phones. State is shared through companion fields and
 * through static fields on GoodsOnWayFragment and UnloadingConfirmActivity. When the screen comes
 * back to the foreground with shouldUpload set, onRestart copies the edited values out and closes.
 * uploadInfo posts the count as Des3Util-encoded JSON and decodes the encoded reply.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.fragment.driver.GoodsOnWayFragment
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_goods_info.*
import org.json.JSONObject

//卸货过程中详情
class UnLoadingGoodsInfoActivity : BaseActivity() {
    var waybillNum = ""

    override fun initLayout(): Int {
        return R.layout.activity_goods_info
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing shouldUpload here means a later instance starts with no pending hand-back,
        // while numbers keeps the last count text after this screen is gone.
        numbers = tv_goods_number.text.toString()
        shouldUpload = false
        println("数量----$numbers")
    }

    override fun init() {
        top_title.text = "货物信息"
        top_back.setOnClickListener {
            finish()
        }

        waybillNum = intent.getStringExtra("waybillNum")
        numbers = intent.getStringExtra("goodsNumber")
        et_mz.setText(numbers)

        ll_other.visibility = View.GONE
        ll_tag.visibility = View.GONE
        rv_size.visibility = View.GONE
        rv_type.visibility = View.GONE

        var numberCompare = intent.getStringExtra("numberCompare")
        println(numberCompare)
        var consignorPhone = intent.getStringExtra("consignorPhone")
        var linkphone = intent.getStringExtra("linkphone")
        bt_login.setOnClickListener {
            if (et_sl.text.toString().length == 0) {
                ToastUtil.ToastShort(context, "请填写货物数量")
            } else {

                if (et_sl.text.toString().toDouble() > intent.getStringExtra("numberCompare").toDouble()) {
                    ToastUtil.ToastShort(context, "货物数量超出装货数量")
                } else {
                    val intent = Intent(context, TextVerifyActivity::class.java)
                    intent.putExtra("consignorPhone", consignorPhone)
                    intent.putExtra("linkphone", linkphone)
                    // The type extra tells TextVerifyActivity that this verification is for
                    // unloading.
                    intent.putExtra("type", "卸货")
                    startActivity(intent)
                }

            }

        }
        et_mz.setText(intent.getStringExtra("goosWeight"))
        et_sl.setText(intent.getStringExtra("goodsNumber"))
        et_tj.setText(intent.getStringExtra("goodsCube"))

    }

    companion object {
       /**
        * onRestart reads this to decide whether to hand values back, and this class only ever
        * clears it.
        */
       var shouldUpload = false
        var numbers = ""
    }

    // After returning from verification, hand the edited values back and close
    override fun onRestart() {
        super.onRestart()
        // onRestart runs when the stopped activity becomes visible again, for example after the
        // verification screen is closed.
        if (shouldUpload) {
            UnloadingConfirmActivity.refreshData = true
            GoodsOnWayFragment.loadData = true
            GoodsOnWayFragment.goodsCube = et_tj.text.toString()
            GoodsOnWayFragment.goodsNumber = et_sl.text.toString()
            GoodsOnWayFragment.goosWeight = et_mz.text.toString()
            finish()
        }
    }

    private fun uploadInfo() {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["waybillNum"] = waybillNum
        params["goodsNumber"] = et_sl.text.toString()
        // The map becomes JSON holding waybillNum and goodsNumber. It is then encoded, stripped of
        // spaces and sent as the requestData form field.
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/updateGoodsSource.action")
            .params("requestData", encode.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        // Dismissing inside its own try keeps a dialog failure from skipping the
                        // response handling below.
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        var body = response.body().toString()
                        var js = JSONObject(body)
                        // The reply wraps an encoded responseData string. Decoding it gives JSON
                        // whose code "0000" marks success, and any parse or decode failure falls
                        // to the catch with a generic toast.
                        var responseData = js.getString("responseData")
                        var responseDataJson = Des3Util.decode(responseData)
                        Logger.json(responseDataJson)
                        var decodeJson = JSONObject(responseDataJson)
                        if (decodeJson.getString("code") == "0000") {
                            UnloadingConfirmActivity.refreshData = true
                            GoodsOnWayFragment.loadData = true
                            // On success, numbers takes the displayed count before the screen
                            // closes.
                            numbers = tv_goods_number.text.toString()
                            finish()
                        } else {
                            UnloadingConfirmActivity.refreshData = false
                        }
                        ToastUtil.ToastCenter(context, decodeJson.getString("msg"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                override fun onError(response: Response<String>) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Every error response shows the same timeout toast, whatever its actual
                    // cause.
                    ToastUtil.ToastCenter(context, "连接超时")
                }
            })

    }
}
