/*
 * Shows a waybill's goods details for unloading. The fields are prefilled from intent extras, and
 * the driver edits the quantity, which is checked against the loaded quantity before
 * TextVerifyActivity opens with the unloading type. When the activity restarts with the shared
 * shouldUpload flag set, it copies the edited field values into GoodsOnWayFragment's static
 * fields, raises refresh flags, and finishes. uploadInfo sends the waybill number and quantity as
 * Des3-encoded JSON through OkGo and reads a Des3-encoded reply.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.fragment.driver.GoodsOnWayFragment
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest

import org.json.JSONObject

class UnLoadingGoodsInfoActivity : BaseActivity(){
    /**
     * These values live in the companion object, so they are shared by every instance of the
     * activity and outlast any single one.
     */
    companion object {
        var numbers: String = ""
        var shouldUpload = false

    }
    override fun initLayout(): Int {
        return R.layout.activity_goods_info
    }
    /**
     * When the activity is destroyed, it saves the tv_goods_number text into numbers and clears
     * shouldUpload, so a later instance does not act on an old flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        numbers =  findViewById<EditText>(R.id.tv_goods_number).text.toString()
        shouldUpload = false
        println("数量----" + numbers)

    }
    @SuppressLint("WrongConstant")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "货物信息"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        // getStringExtra returns a platform type, so a missing extra only fails when it reaches
        // these non-null String properties.
        waybillNum = intent.getStringExtra("waybillNum")
        numbers = intent.getStringExtra("goodsNumber")
        findViewById<EditText>(R.id.et_mz).setText(numbers)
        val rv = findViewById<RecyclerView>(R.id.rv_size)
        val rv1 = findViewById<RecyclerView>(R.id.rv_type)

        // The size, type, tag and other sections of the shared layout are hidden, which leaves
        // only the weight, quantity and volume fields in use.
        findViewById<RelativeLayout>(R.id.ll_other).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_tag).visibility = View.GONE
        rv.visibility = View.GONE
        rv1.visibility = View.GONE
        val numberCompare = intent.getStringExtra("numberCompare")
        println(numberCompare)
        val consignorPhone = intent.getStringExtra("consignorPhone")
        val linkphone = intent.getStringExtra("linkphone")
        // The contact phones and the unloading type are passed on to the verification screen, and
        // the entered values stay in this activity's fields.
        findViewById<Button>(R.id.bt_login).setOnClickListener {
            if (findViewById<EditText>(R.id.et_sl).text.toString().isEmpty()){
                ToastUtil.ToastShort(getContext(),"请填写货物数量")
                return@setOnClickListener
            }
            // The entered quantity may not exceed the loaded quantity
            if (findViewById<EditText>(R.id.et_sl).text.toString().toDouble() > intent.getStringExtra("numberCompare").toDouble()){
                // For example, entering "12" with numberCompare "10" compares 12.0 > 10.0, so the
                // toast is shown and the click stops, while an entry of "10" passes.
                ToastUtil.ToastShort(getContext(),"货物数量超出装货数量")
                return@setOnClickListener
            }
            startActivity(Intent(getContext(), TextVerifyActivity::class.java).apply {
                putExtra("consignorPhone",consignorPhone)
                putExtra("linkphone",linkphone)
                putExtra("type","卸货")
            })
        }
        // This replaces the goodsNumber value that init placed in et_mz earlier with the
        // goosWeight extra, so the field ends up holding the weight.
        val mz = intent.getStringExtra("goosWeight")
        findViewById<EditText>(R.id.et_mz).setText(mz)
        findViewById<EditText>(R.id.et_sl).setText(intent.getStringExtra("goodsNumber"))
        findViewById<EditText>(R.id.et_tj).setText(intent.getStringExtra("goodsCube"))
    }
    /**
     * This runs when the activity comes back to the foreground, for example after the verification
     * screen closes. Only a true shouldUpload makes it publish the field values and finish.
     */
    override fun onRestart() {
        super.onRestart()
        if (shouldUpload){
            UnloadingConfirmActivity.refreshData= true
            GoodsOnWayFragment.loadData = true
            GoodsOnWayFragment.goodsCube = findViewById<EditText>(R.id.et_tj).text.toString()
            GoodsOnWayFragment.goodsNumber = findViewById<EditText>(R.id.et_sl).text.toString()
            GoodsOnWayFragment.goosWeight = findViewById<EditText>(R.id.et_mz).text.toString()
            finish()
        }
    }
    /**
     * The tip dialog is shown before the request and dismissed in both callbacks, so every outcome
     * closes it.
     */
    private fun uploadInfo() {
        mTipDialog.show()
        val hashMap = HashMap<String, String>()
        hashMap["waybillNum"] = waybillNum
        hashMap["goodsNumber"] = findViewById<EditText>(R.id.et_sl).text.toString()
        val gson = Gson()
        val jsonString = gson.toJson(hashMap)
        LogUtils.d(jsonString)
        val mEncryptedInfo = Des3Util.encode(jsonString)
        // The encrypted text has all spaces removed before it is sent as the requestData form
        // parameter.
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmsgrabsheet/updateGoodsSource.action").params("requestData", mEncryptedInfo.replace(" ".toRegex(), "")).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                mTipDialog.dismiss()
                try {
                    val body = response!!.body().toString()
                    val jsonObject_data = JSONObject(body).getString("responseData")
                    val jsonObject3 = Des3Util.decode(jsonObject_data)
                    LogUtils.d("解密数据-----" + jsonObject3)
                    // Only a decoded code of "0000" sets the refresh flags and closes the screen,
                    // and in every case the server's msg is shown afterwards.
                    if (JSONObject(jsonObject3).getString("code") == "0000"){
                        UnloadingConfirmActivity.refreshData = true
                        GoodsOnWayFragment.loadData = true
                        numbers =  findViewById<EditText>(R.id.tv_goods_number).text.toString()
                        finish()
                    }else{
                        UnloadingConfirmActivity.refreshData = false
                    }
                    ToastUtil.ToastCenter(getContext(), JSONObject(jsonObject3).getString("msg"))
                }catch (e:Exception){
                    e.printStackTrace()
                    ToastUtil.ToastCenter(getContext(), "请求失败")
                }
            }
            override fun onError(response: Response<String>?) {
                mTipDialog.dismiss()
                ToastUtil.ToastCenter(getContext(), "服务器错误")
            }
        })
    }

    /**
     * waybillNum is filled from the intent in init and used as the waybill key in the upload
     * request.
     */
    var waybillNum: String = ""

}
