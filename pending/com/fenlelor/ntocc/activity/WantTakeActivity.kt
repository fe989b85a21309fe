/*
 * Lets a carrier accept a waybill by choosing a car and a driver, then submitting the choice. On
 * first init, getInfo posts an encrypted request for the carrier's cars and drivers, keeps the
 * decrypted JSON in data, and fills the companion lists. Car and driver picking happen in separate
 * activities, and companion fields hold the selection across them. onRestart copies carNum and
 * driverName into the views and rebuilds pmsDriverInfos from data, filtered by weight. goTake
 * submits the selection; onDestroy clears all of the shared state.
 */
package com.fenlelor.ntocc.activity

import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.WantTakeBean
import com.fenlelor.ntocc.fragment.main.MainFragment
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.MyDialog
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

class WantTakeActivity : BaseActivity() {

    /**
     * Decrypted response from getInfo, empty until that call succeeds; it is passed to
     * CarListActivity and parsed again in onRestart to rebuild the driver list.
     */
    var data = ""

    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "我要抢单"

        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }

        //确认接受
        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            // Both checks read the text views, not the companion fields, so a choice counts only
            // after onRestart has copied it into the view.
            val driverName = findViewById<TextView>(R.id.tv_driver).text.toString()
            if (driverName.isEmpty()) {
                ToastUtil.ToastCenter(context, "请先选择司机")
                return@setOnClickListener
            }
            val carNumber = findViewById<TextView>(R.id.tv_car).text.toString()
            if (carNumber.isEmpty()) {
                ToastUtil.ToastCenter(context, "请先选择车辆")
                return@setOnClickListener
            }
            goTake()
        }

        // Choosing a car again clears the driver in both the companion fields and the view,
        // because onRestart decides which drivers are eligible from the car's weight.
        findViewById<TextView>(R.id.tv_car).setOnClickListener {
            driverName = ""
            findViewById<TextView>(R.id.tv_driver).text = ""
            driverNum = ""
            val intent = Intent(context, CarListActivity::class.java)
            intent.putExtra("data",data)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.tv_driver).setOnClickListener {
            val carNum = findViewById<TextView>(R.id.tv_car).text.toString()
            if (carNum.isEmpty()){
                ToastUtil.ToastCenter(context, "请先选择车辆")
                return@setOnClickListener
            }
            // An empty driver list stops the picker from opening; after a car is chosen, this is
            // the list that onRestart filtered.
            if (pmsDriverInfos!!.isEmpty()){
                ToastUtil.ToastCenter(context, "无可选司机")
                return@setOnClickListener
            }
            startActivity(Intent(context,DriverListActivity::class.java))
        }


        // The list is fetched only when no car list exists yet; onDestroy sets it back to null, so
        // the next instance fetches again.
        if (pmsCarInfos == null)
            getInfo()
    }

    /**
     * Sends carrierNum from App storage, the chosen carNum and driverNum, and the waybillNum extra
     * as one encrypted requestData parameter; the progress dialog is dismissed in both callbacks.
     */
    private fun goTake() {
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["carrierNum"] = App.get("carrierNum", "")
        map["carNum"] = carNum
        map["driverNum"] = driverNum
        map["waybillNum"] = intent.getStringExtra("waybillNum")
        val json = Gson().toJson(map)
        LogUtils.d(json)
        // Spaces are removed from the encoded string before it is posted.
        val encode = Des3Util.encode(json).replace(" ","")
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsgrabsheet/submitApply.action")
                .params("requestData", encode).execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val rs = response!!.body().toString()
                            //解析返回的数据
                            val jsonObject = JSONObject(rs)
                            val result = jsonObject.getString("responseData")
                            //解密返回数据
                            val data = Des3Util.decode(result)
                            LogUtils.d("解密数据-----$data")
                            // Only code "0000" counts as success; any other code shows the
                            // server's msg, and a parse error or missing key falls to the catch.
                            if (JSONObject(data).getString("code") == "0000") {
                                ToastUtil.ToastCenter(context, "抢单成功")
                                // The flag tells MainFragment to reload its data once this screen
                                // finishes.
                                MainFragment.loadData = true
                                finish()
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(data).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    /**
     * Resets the shared selection so the next instance starts blank.
     */
    override fun onDestroy() {
        super.onDestroy()
        weight = ""
        carNum = ""
        driverName = ""
        driverNum = ""
        // The !! calls throw if a list is null and the catch logs it; because pmsCarInfos is
        // cleared first, a null car list also leaves the driver list untouched.
        try {
            pmsCarInfos!!.clear()
            pmsDriverInfos!!.clear()
            pmsCarInfos = null
            pmsDriverInfos = null
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Runs when the activity returns from a picker, and shows whatever the companion fields hold
     * at that moment.
     */
    override fun onRestart() {
        super.onRestart()
        findViewById<TextView>(R.id.tv_car).text = carNum
        findViewById<TextView>(R.id.tv_driver).text = driverName
        if (weight.isEmpty())
            return
        // The string weight is compared as a double: "5" gives 5.0 > 4.5, so drivers are filtered;
        // "4.5" is not greater, so all drivers are kept.
        if (weight.toDouble() > 4.5f) {
            val bean = Gson().fromJson(data, WantTakeBean::class.java)
            val pmsDriverInfo = bean.response.pmsDriverInfo
            val newPms = ArrayList<WantTakeBean.ResponseBean.PmsDriverInfoBean>()
            if (pmsDriverInfo.isEmpty()) {
                ToastUtil.ToastCenter(context, "您名下没有司机")
                return
            }
            // Only drivers whose getDrivingQcInfo is non-null are kept; with three drivers and
            // none of them having it, newPms stays empty.
            pmsDriverInfo.forEach {
                if (it.getDrivingQcInfo() != null)
                    newPms.add(it)
            }
            // The list is cleared and refilled in place when it exists, so any reference to it
            // elsewhere sees the new contents.
            if (pmsDriverInfos == null) {
                pmsDriverInfos = ArrayList<WantTakeBean.ResponseBean.PmsDriverInfoBean>()
                pmsDriverInfos!!.addAll(newPms)
            }else{
                pmsDriverInfos!!.clear()
                pmsDriverInfos!!.addAll(newPms)
            }
            // No eligible driver remains: confirm clears the chosen car so another can be picked,
            // and cancel opens CompleteDriverActivity.
            if (pmsDriverInfos!!.isEmpty()) {
                val mErrorDialog = MyDialog(context)
                mErrorDialog.setTitle("提示")
                mErrorDialog.setCancelable(true)
                mErrorDialog.setContent("您名下有${pmsDriverInfo.size}位司机正在等单，因均未上传“从业资格证”，暂不能驾驶核定载重量超过4.5吨的车辆")
                mErrorDialog.setCanceledOnTouchOutside(true)
                mErrorDialog.setMessageListener(object : MyDialog.MessageListener {
                    override fun confirm() {
                        findViewById<TextView>(R.id.tv_car).text = ""
                        carNum = ""
                        mErrorDialog.dismiss()
                    }

                    override fun cancel() {
                        startActivity(Intent(context, CompleteDriverActivity::class.java))
                        mErrorDialog.dismiss()
                    }
                })
                mErrorDialog.show()
            }
        } else {
            // At or below the threshold, every driver from data is eligible.
            val bean = Gson().fromJson(data, WantTakeBean::class.java)
            val pmsDriverInfo = bean.response.pmsDriverInfo
            if (pmsDriverInfos == null) {
                pmsDriverInfos = ArrayList<WantTakeBean.ResponseBean.PmsDriverInfoBean>()
                pmsDriverInfos!!.addAll(pmsDriverInfo)
            }else{
                pmsDriverInfos!!.clear()
                pmsDriverInfos!!.addAll(pmsDriverInfo)
            }
        }
    }

    /**
     * Called from init only; on success it sets data and both companion lists, and on a non-"0000"
     * code it shows the server's msg.
     */
    private fun getInfo() {
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["carrierNum"] = App.get("carrierNum", "")
        val json = Gson().toJson(map)
        LogUtils.d(json)
        val encode = Des3Util.encode(json).replace(" ","")
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsgrabsheet/getDriverCarByCarrier.action")
                .params("requestData", encode).execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        try {
                            val rs = response!!.body().toString()
                            //解析返回的数据
                            val jsonObject = JSONObject(rs)
                            val result = jsonObject.getString("responseData")
                            //解密返回数据
                            data = Des3Util.decode(result)
                            LogUtils.d("解密数据-----$data")
                            if (JSONObject(data).getString("code") == "0000") {
                                val bean = Gson().fromJson(data, WantTakeBean::class.java)
                                val response = bean.response
                                LogUtils.d("司机" + response.pmsDriverInfo.size)
                                LogUtils.d("车辆" + response.pmsCarInfos.size)
                                // The parsed lists are assigned directly, so pmsDriverInfos is the
                                // bean's own list until onRestart refills it.
                                pmsCarInfos = response.pmsCarInfos
                                pmsDriverInfos = response.pmsDriverInfo
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(data).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    override fun initLayout(): Int {
        return R.layout.activity_want_take
    }

    /**
     * These fields outlive the activity instance and are how the selection is shared with the
     * picker screens.
     */
    companion object {
        var weight = ""
        var carNum = ""
        var driverName = ""
        var driverNum = ""
        var tone = "0"
        var pmsDriverInfos: ArrayList<WantTakeBean.ResponseBean.PmsDriverInfoBean>? = null
        var pmsCarInfos: ArrayList<WantTakeBean.ResponseBean.PmsCarInfosBean>? = null
    }

}
