/*
 * Shows a transport agreement screen for one goods source, filled from a JSON "data" extra that is
 * parsed into OpenOrderDetailBean. When the "type" extra is "1", init also wires accept and cancel
 * buttons and a signature pad whose onSigned sets affirmMode. After rendering, init starts two
 * encoded POST requests: getBillInfo copies consignor and date fields from its reply into the
 * activity's string fields, and getInfo hands its reply to GetPersonInfoCallback. goodsSourceNum
 * must be read from the intent before getBillInfo runs, because the request body is built from it.
 */
package com.jalvadex.driver.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.baidu.location.LocationClient
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.OpenOrderDetailBean
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.fragment.driver.DriverDetailFragment
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.SignatureView
import com.jalvadex.driver.utils.ToastUtil

import java.text.DecimalFormat

import org.json.JSONObject

/**
 * Screen state is kept in public string fields, and the getBillInfo callback writes into them
 * after init has finished rendering.
 */
class OpenSignActivity : BaseActivity() {
   override fun initLayout(): Int {
        return R.layout.activity_sign
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    var mLocationClient: LocationClient? = null
    var hsDetailFragment: DriverDetailFragment? = null

    @SuppressLint("SetTextI18n")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "运输协议"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener(TopBackClickListener(this))
        // Drawing on the pad hides the hint and records "sign_name" as affirmMode. Clearing shows
        // the hint again but leaves affirmMode unchanged, so a cleared pad still reports
        // "sign_name".
        findViewById<SignatureView>(R.id.sign_view).setOnSignedListener(object : SignatureView.OnSignedListener {
            override fun onSigned() {
                findViewById<TextView>(R.id.tv_hint).visibility = View.GONE
                affirmMode = "sign_name"
            }

            override fun onClear() {
                findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
            }
        })
        // Only type "1" gets the signing state: it stores goodsSourceNum for getBillInfo and
        // passes consignorNum to both button listeners. Any other value, including null, hides the
        // button row and shows the contract text view instead.
        var status = intent.getStringExtra("type")
        if(status == "1"){
             this.goodsSourceNum = intent.getStringExtra("goodsSourceNum")
            var consignorNum = intent.getStringExtra("consignorNum")
            findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.signing)
            findViewById<TextView>(R.id.tv_yes).setOnClickListener(YesClickListener(this,consignorNum))
            findViewById<TextView>(R.id.tv_cancel).setOnClickListener(OpenSignCancelClickListener(this,consignorNum))
        }else{
            findViewById<LinearLayout>(R.id.ll_click).visibility = View.GONE
            findViewById<TextView>(R.id.tv_hetong).visibility = View.VISIBLE
        }

        // The order details arrive as a JSON string extra and are rendered directly, with no
        // network round trip.
        var data = intent.getStringExtra("data")
        var bean = Gson().fromJson<OpenOrderDetailBean>(data, OpenOrderDetailBean::class.java)
        var response = bean.response
        //运单号
        if(response.waybillNum.length>0){
            findViewById<TextView>(R.id.tv_way).append(response.waybillNum)
        }else{
            findViewById<TextView>(R.id.tv_way).append(response.goodsSourceNum)
        }
        //始发地,目的地
        findViewById<TextView>(R.id.tv_start).text = response.startProvinceCity + "->" + response.endProvinceCity
        //货物类型,货物名称
        findViewById<TextView>(R.id.tv_goods_name).text = response.goodsType + " " + response.goodsName
        // 重量,件数,体积
        if (response.goodsNumber == null && response.goodsCube == null) {
            findViewById<TextView>(R.id.tv_weight).text = response.goodsWeight +  "吨  "
        } else if (response.goodsNumber == null) {
            findViewById<TextView>(R.id.tv_weight).text = response.goodsWeight +  "吨/" + response.goodsCube +  "方 "
        } else if (response.goodsCube == null) {
            findViewById<TextView>(R.id.tv_weight).text = response.goodsWeight +  "吨/" + response.goodsNumber+  "件  "
        } else if (response.goodsNumber.length == 0 && response.goodsCube.length == 0) {
            findViewById<TextView>(R.id.tv_weight).text = response.goodsWeight +  "吨  "
        } else if (response.goodsNumber.length > 0 && response.goodsCube.length > 0) {
            findViewById<TextView>(R.id.tv_weight).text = response.goodsWeight +  "吨/" + response.goodsNumber +  "件/" + response.goodsCube +  "方 "
        } else if (response.goodsNumber.length == 0) {
            findViewById<TextView>(R.id.tv_weight).text = response.goodsWeight +  "吨/" + response.goodsCube +  "方"
        } else if (response.goodsCube.length == 0) {
            findViewById<TextView>(R.id.tv_weight).text = response.goodsWeight + "吨/" + response.goodsNumber + "件"
        }
        //装货点
        val listAll = ArrayList<OpenOrderDetailBean.ResponseBean.GoodsLuInfosBean>()
        val list = response.goodsLuInfos
        for (bean in list) {
            if (bean.positionType == "start_loading") {
                listAll.add(bean)
            }
        }
        for (bean in list) {
            if (bean.positionType == "transit_loading") {
                listAll.add(bean)
            }
        }
        if (listAll.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.ll_load).visibility = View.VISIBLE
            // Clears rows from any earlier render before the new rows are added.
            findViewById<LinearLayout>(R.id.ll_load).removeAllViews()
            for (bean in listAll) {
                // Each row is inflated with attachToRoot false and added explicitly, only inside a
                // branch whose type matches. Every loading row shows the same planStartDate
                // followed by the all-day-loading text.
                val view = context.layoutInflater.inflate(R.layout.sign_detail_item, findViewById(R.id.ll_load), false)
                var iv_status = view.findViewById<ImageView>(R.id.iv_status)
                iv_status.visibility = View.GONE
                var tv_place = view.findViewById<TextView>(R.id.tv_place)
                var tv_date = view.findViewById<TextView>(R.id.tv_date)
                if (bean.positionType == "start_loading") {
                    tv_place.text = bean.provinceCity + " " + bean.address
                    findViewById<LinearLayout>(R.id.ll_load).addView(view)
                    tv_date.visibility = View.VISIBLE
                    tv_date.text = response.planStartDate + " 全天可装货"
                } else if (bean.positionType == "transit_loading") {
                    tv_place.text = bean.provinceCity + " " + bean.address
                    findViewById<LinearLayout>(R.id.ll_load).addView(view)
                    tv_date.visibility = View.VISIBLE
                    tv_date.text = response.planStartDate + " 全天可装货"
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_load).visibility = View.GONE
        }
        // Also hides the container when no row was added.
        if (findViewById<LinearLayout>(R.id.ll_load).childCount == 0) {
            findViewById<LinearLayout>(R.id.ll_load).visibility = View.GONE
        }
        //卸货点
        val listAllUnLoad = ArrayList<OpenOrderDetailBean.ResponseBean.GoodsLuInfosBean>()
        for (bean in list) {
            if (bean.positionType == "transit_unloading") {
                listAllUnLoad.add(bean)
            }
        }
        for (bean in list) {
            if (bean.positionType == "end_unloading") {
                listAllUnLoad.add(bean)
            }
        }
        if (listAllUnLoad.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.ll_unload).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_unload).removeAllViews()
            for (bean in listAllUnLoad) {
                val view = context.layoutInflater.inflate(R.layout.sign_detail_item, findViewById(R.id.ll_unload), false)
                var iv_status = view.findViewById<ImageView>(R.id.iv_status)
                iv_status.visibility = View.GONE
                var tv_place = view.findViewById<TextView>(R.id.tv_place)
                var tv_date = view.findViewById<TextView>(R.id.tv_date)
                tv_date.visibility = View.GONE
                if (bean.positionType == "transit_unloading") {
                    tv_place.text = bean.provinceCity + " " + bean.address
                    findViewById<LinearLayout>(R.id.ll_unload).addView(view)
                }else if (bean.positionType == "end_unloading") {
                    tv_place.text = bean.provinceCity + " " + bean.address
                    findViewById<LinearLayout>(R.id.ll_unload).addView(view)
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_unload).visibility = View.GONE
        }
        if (findViewById<LinearLayout>(R.id.ll_unload).childCount == 0) {
            findViewById<LinearLayout>(R.id.ll_unload).visibility = View.GONE
        }

        //押金不为空且不为零时显示押金
        if (response.goodsDeposit.length == 0 || response.goodsDeposit == "0") {
            findViewById<TextView>(R.id.tv_order_money).text = "0"
            findViewById<LinearLayout>(R.id.ll_order).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_all_fee).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_order).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_all_fee).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_order_money).text = "￥" + DecimalFormat("0.00").format(response.goodsDeposit.toDouble()) + "元"
        }
        //到手运费
        try {
            findViewById<TextView>(R.id.tv_driver_money).text = DecimalFormat("0.00").format(response.sysWaybillFee.toDouble()) + "元"
        }catch (e:Exception){
            e.printStackTrace()
        }

        // For a "return" deposit type the total equals the waybill fee; otherwise the deposit is
        // subtracted. Example: fee "1000" and deposit "200" show ￥800.00元. If either value fails
        // to parse, the catch falls back to the plain fee, and shows nothing new if the fee itself
        // does not parse.
        if (response.goodsDepositType == "return") {
            //合计
            response.sysWaybillFee.toDoubleOrNull()?.let { findViewById<TextView>(R.id.tv_all_money).text = "￥" + DecimalFormat("0.00").format(it) + "元" }
        } else {
            //合计
            try {
                findViewById<TextView>(R.id.tv_all_money).text = "￥" + DecimalFormat("0.00").format((response.sysWaybillFee.toDouble().minus(response.goodsDeposit.toDouble()))) + "元"
            }catch (e:Exception){
                response.sysWaybillFee.toDoubleOrNull()?.let { findViewById<TextView>(R.id.tv_all_money).text = "￥" + DecimalFormat("0.00").format(it) + "元" }
            }
        }
        //备注
        findViewById<TextView>(R.id.tv_mark).text = response.remarks

        // Both requests start back to back and run concurrently, and each calls mTipDialog.show().
        getBillInfo()

        getInfo()
    }
    private lateinit var mList: ArrayList<Fragment>
    private var imageUri: Uri? = null
    var shipperPhone:String = ""
    var linkphone: String = ""
    var waybillNum:String = ""
    var type:String = ""
    //发货人手机号
    var selectPhone : String = ""
    var goodsType:String = ""
    var goodsNumber:String = ""
    //收货地址
    var addressNum:String = ""
    //确认方式
    var affirmMode:String = ""
    //收货人
    var takePerson:String = ""
    //收货人手机号
    var takePersonPhone:String = ""

    private val IDCARD_FROUNT = 1
    private val IDCARD_FROUNT_CHOICE = 2

    //货物来源编号
    var goodsSourceNum:String = ""
    var consignorName:String = ""
    // 发货人
    var shippername:String = ""
    // 货主手机号
    var consignorPhone:String = ""
    //货主签收时间
    var carrierSignDate:String = ""
    //运单创建时间
    var creationDate:String = ""

    /**
     * Builds a JSON map of the stored carrierNum and goodsSourceNum, encodes it with
     * Des3Util.encode and posts it as the requestData form field.
     */
    private fun getBillInfo() {
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["carrierNum"] = App.get("carrierNum", "")
        params["goodsSourceNum"] = goodsSourceNum
        val mGson = Gson()
        val mStr = mGson.toJson(params)
        LogUtils.d(mStr)
        val mDesCode = Des3Util.encode(mStr)
        LogUtils.d(mDesCode)

        // " ".toRegex() removes every space character from the encoded string before it is sent.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getBillInfo.action").params("requestData", mDesCode!!.replace(" ".toRegex(), "")).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The reply's responseData field is decoded with Des3Util.decode and parsed again.
                // Code "0000" means success; any other code shows the reply's msg as a toast. Any
                // parse failure is printed and leaves the fields unchanged.
                try {
                    val str: String = response.body().toString()
                    val json = JSONObject(str)
                    val data = json.getString("responseData")
                    //解密数据
                    val jsonData = Des3Util.decode(data)
                    Logger.json(jsonData)
                    val json1 = JSONObject(jsonData)
                    val code = json1.getString("code")
                    if (code == "0000") {
                        val gson = Gson()
                        val orderBean = gson.fromJson(jsonData, OrderDetailBean::class.java)
                        val response = orderBean.response
                        val bean = response.goodInfo
                        // These values are written only when the reply arrives, after init has
                        // drawn the screen, so the rendered page does not depend on them.
                        carrierSignDate = bean.carrierSignDate
                        creationDate = bean.creationDate
                        consignorName = bean.consignorName
                        shippername = bean.shippername
                        consignorPhone = bean.consignorPhone
                    } else {
                        val json2 = JSONObject(jsonData)
                        ToastUtil.ToastCenter(context, json2.getString("msg"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Any transport failure dismisses the dialog and shows the timeout text, whatever the
            // actual error was.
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
    /**
     * Sends only carrierNum, encoded and space-stripped the same way as in getBillInfo. The reply
     * goes to GetPersonInfoCallback, which is given this activity; this method itself does not
     * dismiss mTipDialog.
     */
    fun getInfo(){

        mTipDialog.show()

        var params = HashMap<String,String>()
        //承运商编号
        params.put("carrierNum", App.get("carrierNum",""))
        var mGson = Gson()
        var mStr = mGson.toJson(params)
        com.lidroid.xutils.util.LogUtils.d(mStr)
        var mDesCode = Des3Util.encode(mStr)
        com.lidroid.xutils.util.LogUtils.d(mDesCode)

        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/getPersonInfo.action").params("requestData",mDesCode!!.replace(" ".toRegex(),"")).execute(GetPersonInfoCallback(this))
    }
}
