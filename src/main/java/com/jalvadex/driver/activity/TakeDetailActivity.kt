/*
 * Shows a goods-source order to a driver and lets the driver grab it. On every resume it reloads
 * the order detail for the goods number from the intent, and it takes one location fix whose
 * coordinates are posted to the server to get a distance for tv_distance. The submit button starts
 * a car lookup for the carrier, and goTake either posts the grab request or, when the deposit row
 * is showing, hands off to PayMoneyActivity. Each request sends a Gson map of strings through
 * Des3Util.encode as the requestData form field, and the replies handled here are decoded from
 * responseData and accepted only on code 0000. The shared mTipDialog is shown while requests are
 * pending.
 */
package com.jalvadex.driver.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.CardListBean
import com.jalvadex.driver.fragment.main.MainFragment
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.GCJ02_BD09
import com.jalvadex.driver.utils.ToastUtil
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class TakeDetailActivity : BaseActivity() {
    private var phone: String? = null
    var notJump: Boolean = false
    /**
     * carNum and goodsDeposit are forwarded to PayMoneyActivity by goTake but no method in this
     * class assigns them, so goTake passes whatever they hold, empty by default.
     */
    var carNum: String = ""
    var loadWeight: String = ""
    var requestCar = ""
    var requestLength: ArrayList<String> = ArrayList()
    var requestLengthString: String = ""
    /**
     * Taken from the intent in init and sent with both the detail and grab requests; when empty,
     * init stops before the submit listener is attached, but onResume still requests the detail
     * with it.
     */
    private var goodsSourceNum: String = ""
    private var consignorNum: String = ""
    var takeSign = false

    override fun initLayout(): Int {
        return R.layout.activity_take_detail
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "订单详情"

        findViewById<LinearLayout>(R.id.top_back).setOnClickListener(TopBackClickListener(this))
        goodsSourceNum = intent.getStringExtra("goodsSourceNum")
        consignorNum = intent.getStringExtra("consignorNum")

        findViewById<TextView>(R.id.tv_return).setOnClickListener(DepositInfoClickListener(this))
        // A type of 1 hides submit with INVISIBLE, so the button keeps its layout space; its click
        // listener is still attached below.
        if (intent.getIntExtra("type", 0) == 1) {
            findViewById<Button>(R.id.tv_submit).visibility = View.INVISIBLE
        }
        // An empty goods number shows a toast and returns before the submit listener is set, so
        // tapping submit then does nothing.
        if (goodsSourceNum.isEmpty()) {
            ToastUtil.ToastCenter(getContext(), "货物编号异常")
            return
        }
        //提交
        findViewById<Button>(R.id.tv_submit).setOnClickListener { getInfo() }
    }

    /**
     * onResume runs after init and again whenever the screen comes back, so detail and distance
     * are refetched every time, not only on first open.
     */
    override fun onResume() {
        super.onResume()
        getGoodsDetail(goodsSourceNum)
        getDistance()
    }

    var startProvince = ""
    var endProvince = ""
    var goodsDeposit = ""
    var address: String = ""

    fun getDistance() {
        // Ref.ObjectRef holds the client so the listener object below can reach it and stop it.
        val mLocationClient = Ref.ObjectRef<LocationClient>()
        mLocationClient.element = LocationClient(getContext())     //声明LocationClient类
        val option = LocationClientOption()
        option.setIsNeedAddress(true)
        //可选，是否需要地址信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的地址信息，此处必须为true

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("gcj02")
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

        option.setScanSpan(0)
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效

        option.setIsNeedLocationDescribe(true)
        //可选，设置是否需要地址描述

        option.setNeedDeviceDirect(false)
        //可选，设置是否需要设备方向结果

        option.setLocationNotify(true)
        //可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果

        option.setIgnoreKillProcess(true)
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

        option.setIsNeedLocationPoiList(true)
        //可选，是否需要POI结果，可以在BDLocation.getPoiList()中获得
        option.SetIgnoreCacheException(false)
        //可选，默认false，设置是否收集CRASH信息，默认收集

        option.setOpenGps(true)
        //可选，默认false,设置是否开启Gps定位

        option.setIsNeedAltitude(false)
        //可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        mLocationClient.element!!.setLocOption(option)
        // The dialog is shown before start and dismissed inside the listener once a fix arrives.
        mTipDialog.show()
        mLocationClient.element!!.start()
        mLocationClient.element!!.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                try {
                    // Stopping inside the callback keeps this a one-shot fix; a failure to stop is
                    // only printed, so the location is still used.
                    mLocationClient.element!!.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Used only for the console prints; city, district, street and latitude are joined
                // with no separators.
                val address = (location.getProvince() + "," + location.getCity() +
                        location.getDistrict() + location.getStreet() + location.getLatitude())
                println(address)
                println(location.getLatitude())
                println(location.getLongitude())

                mTipDialog.dismiss()

                // The longitude's string form is compared with a fixed value; on a match the fix
                // counts as failed, a toast is shown and no request is sent, with the dialog
                // already dismissed.
                if (location.getLongitude().toString() + "" == "4.9E-324") {
                    ToastUtil.ToastShort(getContext(), "定位异常，请检查手机！")
                    LogUtils.d("定位异常，请检查手机！")
                    return
                }

                mTipDialog.show()
                val params = HashMap<String, String?>()

                // Longitude then latitude go into GCJ02_BD09.bd09_To_Gcj02, and the lat and lon of
                // its result fill these two params; the conversion is run once for each field.
                params.put("lat", "" + GCJ02_BD09.bd09_To_Gcj02(location.longitude, location.getLatitude()).lat)
                params.put("lng", "" + GCJ02_BD09.bd09_To_Gcj02(location.longitude, location.getLatitude()).lon)

                // this@TakeDetailActivity selects the activity's address property, which the local
                // address above hides; that property starts empty.
                params.put("address", this@TakeDetailActivity.address.toString())
                val json = Gson().toJson(params)
                LogUtils.d(json)
                val resultStr = Des3Util.encode(json)

                // The encoded string has all spaces removed before it is posted as requestData.
                OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/getDistance.action")
                        .params("requestData", resultStr.replace(" ".toRegex(), ""), *booleanArrayOf())
                        .execute(object : StringCallback() {
                            // Dismisses the dialog, unwraps responseData, decodes it, and only on
                            // code 0000 writes the response value plus km into tv_distance; any
                            // parse error is printed and the label keeps its old text.
                            override fun onSuccess(response: Response<String>) {
                                try {
                                    mTipDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                try {
                                    val s = response.body() as String
                                    val jsonObject = JSONObject(s)
                                    val des3String = jsonObject.getString("responseData")
                                    val result = Des3Util.decode(des3String)
                                    //请求成功
                                    Logger.json(result)

                                    //请求成功，赋值
                                    val objectSalary = JSONObject(result)

                                    //判断请求成功
                                    val goodsCode = objectSalary.getString("code")
                                    if (goodsCode == "0000") {
                                        findViewById<TextView>(R.id.tv_distance).setText(JSONObject(result).getString("response") + "km")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // On failure only the dialog is closed; the distance label is left
                            // unchanged.
                            override fun onError(response: Response<String>) {
                                try {
                                    mTipDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        })
            }
        })
    }

    /**
     * Asks for the carrier's bank cards and records in the shared cardData flag whether the list
     * is non-empty; it never shows the dialog itself but dismisses it on either reply.
     */
    private fun getList() {
        val params = HashMap<String, String>()
        // Missing carrierNum falls back to an empty string, which is still sent.
        val carrierNum = App.get("carrierNum", "")
        params["carrierNum"] = carrierNum
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val resultStr = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierbankcardsub/getBankCardList.action")
                .params("requestData", resultStr.replace(" ".toRegex(), ""), *booleanArrayOf())
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val s = response.body() as String
                            val jsonObject = JSONObject(s)
                            val des3String = jsonObject.getString("responseData")
                            //请求成功
                            val result = Des3Util.decode(des3String)
                            Logger.json(result)
                            //判断请求成功
                            val goodsCode = JSONObject(result).getString("code")
                            if (goodsCode == "0000") {
                                val orderBean = Gson().fromJson(result, CardListBean::class.java)

                                // response!! throws on a null list; the catch below absorbs it,
                                // leaving cardData as it was.
                                cardData = orderBean.response!!.isNotEmpty()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * Companion fields outlive any one instance of this activity; only cardData is written in this
     * class, by getList.
     */
    companion object {
        var passwordSet = false
        var cardData = false
        var isBack = false
    }


    /**
     * Sends just carrierNum to the car lookup and hands the reply to InfoCallback, which receives
     * this activity.
     */
    @SuppressLint("SetTextI18n")
    @Throws(Exception::class)
    fun getInfo() {
        ////记载提示框
        mTipDialog.show()
        val params = HashMap<String, String>()
        val carrierNum = App.get("carrierNum", "")
        params["carrierNum"] = carrierNum

        val json = Gson().toJson(params)
        LogUtils.d(json)
        val resultStr = Des3Util.encode(json)
        LogUtils.d(resultStr)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/getDriverCarByCarrier.action")
                .params("requestData", resultStr.replace(" ".toRegex(), ""), *booleanArrayOf())
                .execute(InfoCallback(this))
    }


    //抢单
    fun goTake(type: String) {
        val linearLayout = findViewById<LinearLayout>(R.id.ll_yes_money)
        // With ll_yes_money GONE the grab is posted at once with the given type; when it is
        // VISIBLE or INVISIBLE the driver instead goes to PayMoneyActivity with goods number,
        // deposit and car number, and this screen finishes.
        if (linearLayout.visibility == View.GONE) {
            ////记载提示框
            mTipDialog.show()

            val params = HashMap<String, String>()
            val carrierNum = App.get("carrierNum", "")
            params["carrierNum"] = carrierNum
            params["goodsSourceNum"] = goodsSourceNum
            // type is passed through unchanged from the caller into the grab request.
            params["type"] = type

            val json = Gson().toJson(params)
            LogUtils.d(json)
            val resultStr = Des3Util.encode(json)
            OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/grabbingOrder.action")
                    .params("requestData", resultStr.replace(" ".toRegex(), ""), *booleanArrayOf())
                    .execute(GoTakeCallback(this))
        } else {
            startActivity(Intent(getContext(), PayMoneyActivity::class.java).putExtra("goodsSourceNum", goodsSourceNum).putExtra("goodsDeposit", goodsDeposit).putExtra("carNum", carNum))
            finish()
        }
    }

    /**
     * If MainFragment.loadData is set, finish is called, yet getList still runs since finish does
     * not return; onResume follows onRestart, so detail and distance reload as well.
     */
    override fun onRestart() {
        super.onRestart()
        if (MainFragment.loadData) {
            finish()
        }
        getList()
    }

    private fun getGoodsDetail(goodsSourceNum: String) {
        try {
            // Showing the dialog is wrapped so a failure only prints and the request still goes
            // out.
            mTipDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //每次打开更新一次数据
        val params = HashMap<String, String>()
        // The parameter, not the field, is sent; onResume passes the field, so both match there.
        params["goodsSourceNum"] = goodsSourceNum
        val carrierNum = App.get("carrierNum", "")
        params["carrierNum"] = carrierNum

        val json = Gson().toJson(params)
        LogUtils.d(json)
        val resultStr = Des3Util.encode(json)
        // The reply goes to GoodsDetailCallback, which is given this activity.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/getGoodsSourceDetail.action")
                .params("requestData", resultStr.replace(" ".toRegex(), ""), *booleanArrayOf())
                .execute(GoodsDetailCallback(this))
    }


}
