/*
 * Lets the user claim a waybill by choosing a vehicle and then a driver, and submitting both with
 * the waybill number taken from the intent. getInfo fetches the carrier's cars and drivers when
 * the companion has none, keeps the decrypted reply in data and puts the lists in the companion
 * fields, which outlive this activity. Each time the activity comes back to the front, onRestart
 * shows the companion's carNum and driverName and rebuilds pmsDriverInfos from data according to
 * weight. Both requests send a Gson-built map encoded with Des3Util and decode the reply's
 * responseData field, treating code "0000" as success. onDestroy resets the shared fields so the
 * next visit refetches.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.WantTakeBean
import com.jalvadex.driver.fragment.main.MainFragment
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.MyDialog
import com.jalvadex.driver.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_want_take.*
import org.json.JSONObject

//我要抢单
class WantTakeActivity : BaseActivity() {

    /**
     * These fields are process-wide and are shared with other screens. In this file weight,
     * carNum, driverName and driverNum are only read or reset to empty, never given a chosen
     * value.
     */
    companion object {
        var pmsCarInfos: ArrayList<WantTakeBean.ResponseBean.PmsCarInfosBean>? = null
        var pmsDriverInfos: ArrayList<WantTakeBean.ResponseBean.PmsDriverInfoBean>? = null
        var weight = ""
        var carNum = ""
        var driverName = ""
        var driverNum = ""
        var tone = "0"
    }

    /**
     * Holds the decrypted getInfo reply. It is sent to CarListActivity and parsed again by
     * onRestart, and stays empty until getInfo succeeds in decoding a reply.
     */
    var data = ""

    override fun initLayout(): Int {
        return R.layout.activity_want_take
    }

    override fun init() {
        top_title.text = "我要抢单"
        top_back.setOnClickListener {
            finish()
        }
        // The driver is checked before the car, so with neither chosen only the driver toast
        // shows.
        tv_submit.setOnClickListener {
            if (tv_driver.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context,"请先选择司机")
                return@setOnClickListener
            }
            if (tv_car.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context,"请先选择车辆")
                return@setOnClickListener
            }
            goTake()
        }
        // Choosing a car again clears the chosen driver, because which drivers are allowed depends
        // on the car's weight (see onRestart).
        tv_car.setOnClickListener {
            driverName = ""
            tv_driver.text = ""
            driverNum = ""
            val intent = Intent(context, CarListActivity::class.java)
            intent.putExtra("data", data)
            startActivity(intent)
        }
        // A car must come first, since onRestart narrows pmsDriverInfos only once a weight is
        // known.
        tv_driver.setOnClickListener {
            if (tv_car.text.toString().isEmpty()) {
                ToastUtil.ToastCenter(context, "请先选择车辆")
                return@setOnClickListener
            }
            if (pmsDriverInfos!!.isEmpty()) {
                ToastUtil.ToastCenter(context, "无可选司机")
            } else {
                startActivity(Intent(context, DriverListActivity::class.java))
            }
        }
        // onDestroy sets the lists back to null, so each new instance of this screen fetches them
        // again.
        if (pmsCarInfos == null) {
            getInfo()
        }
    }

    /**************************接口和方法*****************************************************/
    private fun goTake() {
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["carrierNum"] = App.get("carrierNum","")
        map["carNum"] = carNum
        map["driverNum"] = driverNum
        map["waybillNum"] = intent.getStringExtra("waybillNum")
        val json = Gson().toJson(map)
        LogUtils.d(json)
        // Every space is removed from the encoded string before it is sent as the requestData
        // parameter.
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/submitApply.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            // A failure while dismissing the dialog is only logged, so the reply
                            // is still handled.
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // The body is JSON whose responseData field decodes to a second JSON
                            // string with code and msg. Any parse or decode error lands in the
                            // catch and shows the generic failure toast.
                            val responseData = JSONObject(response.body().toString()).getString("responseData")
                            val data = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$data")
                            if (JSONObject(data).getString("code") == "0000") {
                                ToastUtil.ToastCenter(context, "抢单成功")
                                MainFragment.loadData = true //标识记录 主页面中刷新数据
                                finish()
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(data).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }

                    }

                    // Every failed request is reported as a timeout, whatever the cause.
                    override fun onError(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }

    private fun getInfo() {
        mTipDialog.show()
        val map = HashMap<String,String>()
        // Only the carrier number is sent; the reply lists all its cars and drivers.
        map["carrierNum"] = App.get("carrierNum","")
        val json = Gson().toJson(map)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/getDriverCarByCarrier.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val responseData = JSONObject(response.body().toString()).getString("responseData")
                            // This assigns the activity's data field, unlike the local of the same
                            // name in goTake, so the reply is kept for onRestart even when code is
                            // not "0000".
                            data = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$data")
                            if (JSONObject(data).getString("code") == "0000") {
                                val model = Gson().fromJson(data, WantTakeBean::class.java)
                                val response = model.response
                                LogUtils.d("司机" + response.pmsDriverInfo.size)
                                LogUtils.d("车辆" + response.pmsCarInfos.size)
                                // The fetched lists replace any previous ones held in the
                                // companion.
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

                    override fun onError(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }

    /*************************回调和销毁*********************************************************/
    override fun onDestroy() {
        super.onDestroy()
        weight = ""
        carNum = ""
        driverName = ""
        driverNum = ""
        try {
            // If pmsCarInfos is already null, the first !! throws and the catch skips the
            // remaining steps, so pmsDriverInfos keeps its value. clear() empties the list object
            // itself, which any other holder of the same reference also sees.
            pmsCarInfos!!.clear()
            pmsDriverInfos!!.clear()
            pmsCarInfos = null
            pmsDriverInfos = null
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Runs whenever the stopped activity returns to the front, for example after a list screen
        // closes, and shows the current shared choices.
        tv_car.text = carNum
        tv_driver.text = driverName
        // With no weight, for instance before any car is chosen, the driver list is left as it is.
        if (weight.isEmpty()) {
            return
        }
        // Example: weight "5" gives 5.0 >= 4.5, so only drivers whose drivingQcInfo is non-null
        // are kept. Weight "3.2" takes the else branch and restores every driver.
        if (weight.toDouble() >= 4.5f) { //重量最终大于等于4.5时 司机从业资格证做判断
            // Drivers are read again from data rather than from pmsDriverInfos, because that list
            // may have been narrowed on an earlier return.
            val model = Gson().fromJson(data, WantTakeBean::class.java)
            val response = model.response
            val pmsDriverInfo = response.pmsDriverInfo
            val driverList = ArrayList<WantTakeBean.ResponseBean.PmsDriverInfoBean>()
            //筛选出 持有从业资格证的司机
            if (pmsDriverInfo.isEmpty()) {
                ToastUtil.ToastCenter(context, "您名下没有司机")
            } else {
                for (e in pmsDriverInfo) {
                    if (e.drivingQcInfo != null) {
                        driverList.add(e)
                    }
                }
                // An existing list is refilled in place rather than replaced, so any other holder
                // of the same reference sees the new contents.
                if (pmsDriverInfos == null) {
                    pmsDriverInfos = ArrayList()
                    pmsDriverInfos!!.addAll(driverList)
                }else {
                    pmsDriverInfos!!.clear()
                    pmsDriverInfos!!.addAll(driverList)
                }
                // This is reached only when the carrier has drivers but none has a drivingQcInfo.
                // The message gives the total count, e.g. 3 drivers.
                if (pmsDriverInfos!!.isEmpty()) {
                    val mErrorDialog = MyDialog(context)
                    mErrorDialog.setTitle("提示")
                    mErrorDialog.setCancelable(true)
                    mErrorDialog.setContent("您名下有" + pmsDriverInfo.size + "位司机正在等单，因均未上传“从业资格证”，暂不能驾驶核定载重量超过4.5吨的车辆")
                    mErrorDialog.setCanceledOnTouchOutside(true)
                    mErrorDialog.setMessageListener(object :MyDialog.MessageListener {
                        // Clears only the car, so the user has to pick a lighter one. weight keeps
                        // its value until a new choice changes it.
                        override fun confirm() {
                            carNum = ""
                            tv_car.text = ""
                            mErrorDialog.dismiss()
                        }

                        override fun cancel() {
                            // Leads the user to the screen for completing driver details.
                            startActivity(Intent(context, CompleteDriverActivity::class.java))
                            mErrorDialog.dismiss()
                        }
                    })
                    mErrorDialog.show()
                }
            }
        } else {
            // Below 4.5 every driver in data is allowed again, which undoes any earlier filtering.
            val model = Gson().fromJson(data, WantTakeBean::class.java)
            val response = model.response
            val pmsDriverInfo = response.pmsDriverInfo
            if (pmsDriverInfos == null) {
                pmsDriverInfos = ArrayList()
                pmsDriverInfos!!.addAll(pmsDriverInfo)
            }else {
                pmsDriverInfos!!.clear()
                pmsDriverInfos!!.addAll(pmsDriverInfo)
            }
        }
    }
}
