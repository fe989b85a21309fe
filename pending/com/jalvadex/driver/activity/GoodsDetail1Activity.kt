/*
 * Shows one waybill's detail to a driver. init reads the waybill number and a numeric waybillType
 * from the launching intent, turns that number into a Chinese status label, and sets which views
 * are visible. It then calls getDetail. getDetail sends the waybill number, the label and the
 * stored carrierNum as Des3Util-encoded JSON through OkGo, decodes the reply's responseData field
 * and, on code "0000", fills the views from GoodsDetail1Bean. The fields startProvince,
 * endProvince, phone, carNum, driverName and driverNum are written only by that reply and read
 * later by click listeners, so those listeners see empty or uninitialized values until the request
 * succeeds.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.GoodsDetail1Bean
import com.jalvadex.driver.map.DrivingRouteSearchActivity
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.HideNumberUtil
import com.jalvadex.driver.utils.PhoneUtils
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class GoodsDetail1Activity : BaseActivity() {

    /**
     * Copied from startProvinceCity and endProvinceCity of a successful reply; the map button uses
     * them as origin and destination, so before the reply arrives both are empty strings.
     */
    internal var startProvince = ""
    internal var endProvince = ""
    /**
     * Assigned only from customerPhone in a successful reply, which is why the call button checks
     * isInitialized before using it.
     */
    private lateinit var phone: String
    private var waybillNum = ""
    /**
     * Status label sent to the server as waybillType and also used to pick text formats in the
     * reply handler; init overwrites it for types 1, 2, 3 and 6, and any other number keeps this
     * default.
     */
    private var type = "已抢单"
    /**
     * These three are copied from the reply with !!, so a null in any of them throws inside the
     * handler's try; the catch only prints, and the views after that point stay unfilled. The
     * type-2 rows pass them on to ChangeCarInfoActivity and ChangeDriverActivity.
     */
    var carNum = ""
    var driverName = ""
    var driverNum = ""
    override fun initLayout(): Int {
        return R.layout.activity_goods_detail1
    }

    override fun init() {
        val title = findViewById(R.id.top_title) as TextView
        title.text = "订单详情"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.tv_phone).setOnClickListener {
            // phone is only set once the order detail has loaded
            if (!this::phone.isInitialized) {
                ToastUtil.ToastCenter(context, "手机号有误")
            } else
                PhoneUtils.CallPhone(context, phone!!)
        }
        // Tries an intent with the baidumap URI scheme first; if no installed app handles it,
        // startActivity throws and the catch opens the in-app DrivingRouteSearchActivity with the
        // same start and end strings.
        findViewById<TextView>(R.id.tv_map).setOnClickListener {
            try {
                val intent = Intent()
                intent.data = Uri.parse("baidumap://map/direction?origin_region=" + startProvince
                        + "&origin=" + startProvince + "&destination=" + endProvince + "&mode=driving")
                startActivity(intent)
            } catch (e: Exception) {
                val intent = Intent(context, DrivingRouteSearchActivity::class.java)
                intent.putExtra("start", startProvince)
                intent.putExtra("end", endProvince)
                startActivity(intent)
            }
        }
        // This local shadows the waybillNum field; it is the value that the submit listener
        // captures and that getDetail receives, while the field stays empty.
        val waybillNum = intent.getStringExtra("waybillNum")
        // A missing extra defaults to 1, so the caller gets the type-1 layout and the "已抢单" label.
        val waybillType = intent.getIntExtra("waybillType", 1)
        println(waybillType)
        when (waybillType) {
            1 -> {
                type = "已抢单"
                findViewById<LinearLayout>(R.id.ll_car_copy).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_car).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_back).visibility = View.GONE
            }
            // Type 2 renames the hint labels, shows the submit button, swaps ll_car for
            // ll_car_copy, and makes the driver and car rows tappable, each with a right arrow.
            2 -> {
                (findViewById(R.id.tv_hint) as TextView).text = "货主"
                (findViewById(R.id.tv_top_hint) as TextView).text = "综合信息"
                findViewById<Button>(R.id.tv_submit).visibility = View.VISIBLE
                (findViewById(R.id.tv_beizhu) as TextView).text = "司机"
                type = "已中标"
                findViewById<LinearLayout>(R.id.ll_car_copy).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_car).visibility = View.GONE
                val drawable = applicationContext.resources.getDrawable(R.drawable.arrow_right)
                // setCompoundDrawables draws only drawables that already have bounds, so bounds
                // are set to the drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                findViewById<TextView>(R.id.tv_marks).setCompoundDrawables(null, null, drawable, null)
                findViewById<TextView>(R.id.tv_car_des_copy).setCompoundDrawables(null, null, drawable, null)
                // carNum is read when the row is tapped, not when the listener is set, so a tap
                // before the detail loads passes an empty string.
                findViewById<LinearLayout>(R.id.ll_car_copy).setOnClickListener {
                    val intent = Intent(context, ChangeCarInfoActivity::class.java)
                    intent.putExtra("carNum", carNum)
                    intent.putExtra("type", "")
                    context.startActivity(intent)
                }
                findViewById<TextView>(R.id.tv_marks).setOnClickListener {
                    val intent = Intent(context, ChangeDriverActivity::class.java)
                    intent.putExtra("driverName", driverName)
                    intent.putExtra("driverNum", driverNum)
                    intent.putExtra("type", "")
                    context.startActivity(intent)
                }
            }
            // Types 3 and 6 change only the label; visibility stays as the layout defines it.
            3 -> type = "已完成"
            6 -> type = "未中标"
        }
        // This listener is attached for every type, but the button is made visible only in the
        // type-2 branch above.
        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            startActivity(Intent(context, SignActivity::class.java)
                    .putExtra("waybillNum", waybillNum))
        }
        // Called last, so the request carries the label chosen by the when block.
        getDetail(waybillNum, type)
    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Shows mTipDialog, serialises the three parameters with Gson, encodes them, removes spaces
     * and posts the result as the requestData form field; the reply is parsed in two steps, outer
     * JSON then decoded inner JSON.
     */
    private fun getDetail(waybillNum: String, type: String) {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["waybillNum"] = waybillNum
        params["waybillType"] = type
        // carrierNum comes from App storage and falls back to an empty string when unset.
        params["carrierNum"] = App.get("carrierNum", "")
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsorder/getOrderDetail.action").params("requestData", encode.replace(" ".toRegex(), "")).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The dismiss is wrapped separately so that a failure closing the dialog does not
                // skip parsing the reply.
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Any exception while parsing or filling views is only printed; views set before
                // the failure keep their new text.
                try {
                    val t1 = response.body().toString()
                    val obj1 = JSONObject(t1)
                    val response1 = obj1.getString("responseData")
                    val deCode = Des3Util.decode(response1)
                    Logger.json(deCode)
                    val obj = JSONObject(deCode)
                    val code = obj.getString("code")
                    // Only code "0000" fills the screen; any other code shows the server's msg as
                    // a toast.
                    if (code == "0000") {
                        val listBean = Gson().fromJson(deCode, GoodsDetail1Bean::class.java)!!
                        val data = listBean.response
                        val pmsGoodsSourceInfo = data.pmsGoodsSourceInfo
                        val data1 = listBean.response!!
                        (findViewById(R.id.tv_start) as TextView).text = pmsGoodsSourceInfo.startProvinceCity
                        (findViewById(R.id.tv_end) as TextView).text = pmsGoodsSourceInfo.endProvinceCity
                        startProvince = pmsGoodsSourceInfo.startProvinceCity
                        endProvince = pmsGoodsSourceInfo.endProvinceCity
                        carNum = pmsGoodsSourceInfo.carNum!!
                        driverName = pmsGoodsSourceInfo.driverName!!
                        driverNum = pmsGoodsSourceInfo.driverNum!!
                        (findViewById(R.id.tv_distance) as TextView).text = "最短距离"+pmsGoodsSourceInfo.distance+"公里"
                        (findViewById(R.id.tv_money) as TextView).text = "￥ " + pmsGoodsSourceInfo.sysWaybillFee
                        // For "已中标", null fields are tested first: goodsNumber null and goodsCube
                        // "12" gives "type/name(packing)、W吨/12方".
                        if (type == "已中标") {
                            if (pmsGoodsSourceInfo.goodsNumber == null && pmsGoodsSourceInfo.goodsCube == null) {
                                (findViewById(R.id.tv_goods_des) as TextView).text = pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsSourceInfo.goodsPackingType + ")、" + pmsGoodsSourceInfo.goosWeight + "吨 "
                            } else if (pmsGoodsSourceInfo.goodsNumber == null) {
                                (findViewById(R.id.tv_goods_des) as TextView).text = pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsSourceInfo.goodsPackingType + ")、" + pmsGoodsSourceInfo.goosWeight + "吨/" + pmsGoodsSourceInfo.goodsCube + "方"
                            } else if (pmsGoodsSourceInfo.goodsCube == null) {
                                (findViewById(R.id.tv_goods_des) as TextView).text = pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsSourceInfo.goodsPackingType + ")、" + pmsGoodsSourceInfo.goosWeight + "吨/" + pmsGoodsSourceInfo.goodsNumber + "件"
                            } else {
                                // When both fields are non-null, the four checks all run in order
                                // and later matches overwrite earlier text; goodsNumber "" with
                                // goodsCube "3" matches only the third check and shows "…吨/3方".
                                if (pmsGoodsSourceInfo.goodsNumber.isEmpty() && pmsGoodsSourceInfo.goodsCube.isEmpty()) {
                                    (findViewById(R.id.tv_goods_des) as TextView).text = pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsSourceInfo.goodsPackingType + ")、" + pmsGoodsSourceInfo.goosWeight + "吨 "
                                }
                                if (pmsGoodsSourceInfo.goodsNumber.isNotEmpty() && pmsGoodsSourceInfo.goodsCube.isNotEmpty()) {
                                    (findViewById(R.id.tv_goods_des) as TextView).text = pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsSourceInfo.goodsPackingType + ")、" + pmsGoodsSourceInfo.goosWeight + "吨/" + pmsGoodsSourceInfo.goodsNumber + "件/" + pmsGoodsSourceInfo.goodsCube + "方"
                                }
                                if (pmsGoodsSourceInfo.goodsNumber.isEmpty()) {
                                    (findViewById(R.id.tv_goods_des) as TextView).text = pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsSourceInfo.goodsPackingType + ")、" + pmsGoodsSourceInfo.goosWeight + "吨/" + pmsGoodsSourceInfo.goodsCube + "方"
                                }
                                if (pmsGoodsSourceInfo.goodsCube.isEmpty()) {
                                    (findViewById(R.id.tv_goods_des) as TextView).text = pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsSourceInfo.goodsPackingType + ")、" + pmsGoodsSourceInfo.goosWeight + "吨/" + pmsGoodsSourceInfo.goodsNumber + "件"
                                }
                            }
                            (findViewById(R.id.tv_car_des) as TextView).text = pmsGoodsSourceInfo.carNum + "、" + pmsGoodsSourceInfo.carAppearance + "、" + pmsGoodsSourceInfo.carLength + "米"
                            (findViewById(R.id.tv_car_des_copy) as TextView).text = pmsGoodsSourceInfo.carNum + "、" + pmsGoodsSourceInfo.carAppearance + "、" + pmsGoodsSourceInfo.carLength + "米"
                        } else {
                            (findViewById(R.id.tv_car_des) as TextView).text = pmsGoodsSourceInfo.applyCarType + "、" + pmsGoodsSourceInfo.carLength + "米、" + pmsGoodsSourceInfo.carAppearance
                            // Other labels compare with "" instead of null, and put no "、" between
                            // the packing type and the weight; goodsNumber "10" with goodsCube ""
                            // matches only the last check and shows "…W吨/10件".
                            if (pmsGoodsSourceInfo.goodsNumber == "" && pmsGoodsSourceInfo.goodsCube == "") {
                                (findViewById(R.id.tv_goods_des) as TextView).text = pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsSourceInfo.goodsPackingType + ")" + pmsGoodsSourceInfo.goosWeight + "吨 "
                            }
                            if (pmsGoodsSourceInfo.goodsNumber != "" && pmsGoodsSourceInfo.goodsCube != "") {
                                (findViewById(R.id.tv_goods_des) as TextView).text = pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsSourceInfo.goodsPackingType + ")" + pmsGoodsSourceInfo.goosWeight + "吨/" + pmsGoodsSourceInfo.goodsNumber + "件/" + pmsGoodsSourceInfo.goodsCube + "方"
                            }
                            if (pmsGoodsSourceInfo.goodsNumber == "") {
                                (findViewById(R.id.tv_goods_des) as TextView).text = pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsSourceInfo.goodsPackingType + ")" + pmsGoodsSourceInfo.goosWeight + "吨/" + pmsGoodsSourceInfo.goodsCube + "方"
                            }
                            if (pmsGoodsSourceInfo.goodsCube == "") {
                                (findViewById(R.id.tv_goods_des) as TextView).text = pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsSourceInfo.goodsPackingType + ")" + pmsGoodsSourceInfo.goosWeight + "吨/" + pmsGoodsSourceInfo.goodsNumber + "件"
                            }
                        }
                        // Depends on init having set tv_beizhu to "司机", which happens only for
                        // waybillType 2.
                        if ((findViewById(R.id.tv_beizhu) as TextView).text == "司机") {
                            (findViewById(R.id.tv_marks) as TextView).text = pmsGoodsSourceInfo.driverName + "、" + pmsGoodsSourceInfo.driverLicenceType
                        } else {
                            (findViewById(R.id.tv_marks) as TextView).text = pmsGoodsSourceInfo.remarks
                        }
                        (findViewById(R.id.tv_loading_count) as TextView).text = pmsGoodsSourceInfo.loadingUnloadingCount
                        // A planTime containing "-" is treated as a range and gets "时" appended,
                        // e.g. "8-10" becomes "（8-10时）可装车"; other values are shown in brackets as
                        // is.
                        if (pmsGoodsSourceInfo.planTime.contains("-"))
                            (findViewById(R.id.tv_loading_date) as TextView).text = pmsGoodsSourceInfo.planStartDate + "（" + pmsGoodsSourceInfo.planTime + "时）可装车"
                        else
                            (findViewById(R.id.tv_loading_date) as TextView).text = pmsGoodsSourceInfo.planStartDate + "（" + pmsGoodsSourceInfo.planTime + "）可装车"
                        (findViewById(R.id.tv_customer) as TextView).text = HideNumberUtil.hideCardNo(1, 0, pmsGoodsSourceInfo.customerName)
                        // Setting phone here is what makes the call button dial instead of showing
                        // the error toast.
                        phone = pmsGoodsSourceInfo.customerPhone
                        // "已抢单" shows the shipment and comment counts when counts is present and
                        // otherwise leaves the text unchanged; every other label shows the masked
                        // shipper name.
                        if (type == "已抢单") {
                            if (data.counts != null){
                                (findViewById(R.id.tv_customer_des) as TextView).text = "累计发货"+data1.counts!!.appraiseWaybillCount+"单，累计评论"+data1.counts!!.appraiseCount+"条"
                            }
                        } else {
                            (findViewById(R.id.tv_customer_des) as TextView).text = HideNumberUtil.hideCardNo(1, 0, data.pmsGoodsSourceInfo!!.shipperName)
                        }
                        // Each loading or unloading point is inflated without attaching, given the
                        // pickup icon when its type is "loading" and the other icon otherwise,
                        // then appended to ll_loading_item in list order.
                        val infos = data.pmsGoodsLuInfos!!
                        if (!infos.isEmpty()) {
                            for (infosBean in infos) {
                                val item = layoutInflater.inflate(R.layout.goods_detail_item, findViewById(R.id.ll_loading_item) as LinearLayout?, false)
                                val iv_status = item.findViewById(R.id.iv_status) as ImageView
                                if (infosBean.type == "loading") {
                                    iv_status.setImageResource(R.drawable.pickup_bg)
                                } else {
                                    iv_status.setImageResource(R.drawable.pick_out_bg)
                                }
                                (item.findViewById(R.id.tv_place) as TextView).text = infosBean.area + " " + infosBean.address
                                (findViewById(R.id.ll_loading_item) as LinearLayout).addView(item)
                            }
                        }

                    } else {
                        ToastUtil.ToastCenter(context, JSONObject(deCode).getString("msg"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Any transport error closes the dialog and shows the same fixed toast, whatever the
            // cause.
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
}
