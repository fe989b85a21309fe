/*
 * Shows a transport agreement for one goods source and, when opened with type "1", collects a
 * signature before returning a result. init sets up the title, back button and signature listener,
 * and picks the signing or read-only layout from the type extra. It then starts getGoodsInfo and
 * getInfo. Both requests send the carrierNum stored in App as Des3Util-encoded JSON, decode the
 * responseData field of the reply, and treat only a code of "0000" as success. getGoodsInfo fills
 * the fields and views with route, cargo, stop and fee data, while getInfo only reports a failure
 * message; the shared isBack flag closes the activity on its next resume.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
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
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.fragment.driver.DriverDetailFragment
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.SignatureView
import com.jalvadex.driver.utils.ToastUtil
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.activity_sign.*
import org.json.JSONObject

class SignActivity:BaseActivity() {

    var hsDetailFragment: DriverDetailFragment? = null
    var mLocationClient: LocationClient? = null
    var shipperPhone =""
    var linkphone = ""
    var waybillNum = ""
    var type = ""
    var selectPhone = ""
    var goodsType =""
    var goodsNumber =""
    var addressNum = ""
    /**
     * Holds "sign_name" once the signature view reports a stroke and goes back to empty on clear;
     * the confirm button in the type "1" flow refuses to finish while it is empty.
     */
    var affirmMode =""
    var takePerson =""
    var takePersonPhone = ""
    /**
     * Set by getGoodsInfo: "待确认" (pending confirmation) when signstatus is "no", otherwise the
     * carrier sign date from the response.
     */
    var confirmDate = ""
    private val IDCARD_FROUNT = 1
    private val IDCARD_FROUNT_CHOICE = 2

    /**
     * This field and the consignor, shipper and subdivision fields below stay empty until a
     * successful getGoodsInfo response copies them from goodInfo.
     */
    var creationDate=""

    var consignorName = ""
    var shippername = ""
    var consignorPhone = ""

    var startSubdivisionCode = ""
    var endSubdivisionCode = ""

    var goodsSourceNum = ""

    private lateinit var mList: ArrayList<Fragment>
    companion object {
        // Lives in the companion object, so one value is shared by every instance of this activity
        // rather than belonging to one screen.
        var isBack=false
    }

    private var imageUri: Uri? =null
    override fun initLayout() = R.layout.activity_sign

    override fun onResume() {
        super.onResume()
        // Checked on every resume, including the first, so a true value left set when the activity
        // starts closes it at once.
        if (isBack){
            finish()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Cleared on destroy so the next instance does not close itself straight after opening.
        isBack=false
    }
    override fun init() {
        top_title.text = "运输协议"
        top_back.setOnClickListener { finish() }
        // The hint label is hidden while a signature exists and shown again after a clear, keeping
        // it in step with affirmMode.
        sign_view.setOnSignedListener(object : SignatureView.OnSignedListener {
            override fun onSigned() {
                tv_hint.visibility = View.GONE
                affirmMode = "sign_name"//签名确认

            }

            override fun onClear() {
                tv_hint.visibility = View.VISIBLE
                affirmMode = ""
            }
        })

        //跳转来的goodsSourceNum
        goodsSourceNum = intent.getStringExtra("goodsSourceNum")
        // Only type "1" makes the screen a signing step with confirm and cancel buttons; any other
        // value, or a missing extra, shows the read-only layout with the contract number.
        if (intent.getStringExtra("type") == "1") {
            val consignorNum = intent.getStringExtra("consignorNum")
            iv_status.setImageResource(R.drawable.signing)
            tv_yes.setOnClickListener {
                // affirmMode is empty until onSigned has fired, so tapping confirm before drawing
                // only shows a toast saying the signature field cannot be empty.
                if (affirmMode.isEmpty()) {
                    ToastUtil.ToastCenter(context, "签名栏不能为空")
                } else {
                    // consignorNum goes back with the result so the calling screen can tell which
                    // consignor the OK refers to.
                    setResult(Activity.RESULT_OK, Intent().putExtra("consignorNum", consignorNum))
                    finish()
                }
            }

            tv_cancel.setOnClickListener {
                // Cancel also returns consignorNum, with RESULT_CANCELED, so both outcomes carry
                // the same key.
                setResult(Activity.RESULT_CANCELED, Intent().putExtra("consignorNum", consignorNum))
                finish()
            }


        }else{
            // Read-only mode hides the button row and shows the contract line that getGoodsInfo
            // appends the agreement number to.
            ll_click.visibility=View.GONE
            tv_hetong.visibility=View.VISIBLE
        }

        // Both requests start without waiting for each other, so their callbacks may arrive in
        // either order; each shows mTipDialog before posting.
        getGoodsInfo()
        getInfo()

    }


    /**
     * Loads the goods source named by the goodsSourceNum extra for the stored carrierNum and, on
     * success, writes the route, cargo, stops, fees and signing status into fields and views.
     */
    private  fun getGoodsInfo() {
        var goodsSourceNum =intent.getStringExtra("goodsSourceNum")
        mTipDialog.show()
        var map = HashMap<String, String>()
        map.put("carrierNum", App.get("carrierNum", ""))
        try {
            map.put("goodsSourceNum", goodsSourceNum)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var json = Gson().toJson(map)
        LogUtils.d(json)
        var s = Des3Util.encode(json)
        LogUtils.d(s)
        // The map is serialized with Gson, encoded with Des3Util, stripped of spaces and sent as
        // the single form parameter requestData.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getBillInfo.action")
                .params("requestData", s.replace(" ",""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {

                        try {
                            // The dismiss is wrapped on its own so an exception there cannot stop
                            // the response from being parsed.
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Every parsing and view step shares this one try, so the first exception,
                        // such as a missing key or a number that will not parse, skips all later
                        // steps and only prints the stack trace.
                        try {
                            var s = response!!.body().toString()
                            s=JSONObject(s).getString("responseData")

                            var s1 = Des3Util.decode(s)
                            Logger.json(s1)
                            var json = JSONObject(s1)
                            var code = json.getString("code")
                            // Any code other than "0000" skips the bean mapping and shows the msg
                            // field from the decoded reply instead.
                            if (code == "0000") {
                                var fromJson = Gson().fromJson(s1, OrderDetailBean::class.java)
                                var response = fromJson.response
                                var data = response.goodInfo
                                creationDate =data.consignorSignDate
                                consignorName =data.consignorName
                                shippername =data.shippername
                                consignorPhone =data.consignorPhone
                                startSubdivisionCode =data.startSubdivisionCode
                                endSubdivisionCode =data.endSubdivisionCode
                                // The hint next to the deposit reads "(退还)" (returned) only for
                                // goodsDepositType "return"; any other value, including empty,
                                // shows "(不退还)" (not returned).
                                if (data.goodsDepositType=="return"){
                                    tv_return_hint.text="(退还)"
                                }else{
                                    tv_return_hint.text="(不退还)"
                                }
                                // append adds to the label's existing text; the waybill number is
                                // used when present, otherwise the goods source number.
                                if (data.waybillNum.isNotEmpty()) {
                                    tv_way.append(data.waybillNum)
                                } else {
                                    tv_way.append(data.goodsSourceNum)
                                }
                                tv_hetong.append(data.carrierAgreementNum)
                                // Only the exact value "no" counts as unsigned; any other
                                // signstatus shows the done image and the carrier sign date.
                                if (data.signstatus == "no") {
                                    iv_status.setImageResource(R.drawable.signing)
                                    confirmDate = "待确认"
                                } else {
                                    confirmDate=data.carrierSignDate
                                    iv_status.setImageResource(R.drawable.sign_done)
                                }
                                // The route line reads start, then "->", then end, for example
                                // "A->B".
                                tv_start.text = data.startProvinceCity + "->" + data.endProvinceCity
                                tv_goods_name.text = data.goodsType + " " + data.goodsName
                                // The null checks come first so the later isEmpty calls only see
                                // non-null values. For example, goodsNumber null and goodsCube "3"
                                // with weight "10" gives "10吨/3方 ", while goodsNumber "" and
                                // goodsCube "3" passes every null check and reaches the branch
                                // that gives "10吨/3方".
                                if (data.goodsNumber==null && data.goodsCube==null){
                                    tv_weight.text =data.goosWeight+"吨  "
                                }else if (data.goodsNumber==null) {
                                    tv_weight.text = data.goosWeight + "吨/" + data.goodsCube + "方 "
                                } else if (data.goodsCube==null){
                                    tv_weight.text = data.goosWeight + "吨/" + data.goodsNumber + "件  "
                                }else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()){
                                    tv_weight.text = data.goosWeight + "吨  "
                                }else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()){
                                    tv_weight.text = data.goosWeight+"吨/"+data.goodsNumber+"件/"+data.goodsCube+"方 "
                                }else if (data.goodsNumber.isEmpty()) {
                                    tv_weight.text = data.goosWeight + "吨/" + data.goodsCube + "方"
                                } else if (data.goodsCube.isEmpty()) {
                                    tv_weight.text = data.goosWeight + "吨/" + data.goodsNumber + "件"
                                }

                                //获取装货时间
                                var uptimeInfos = data.pmsGoodsResLuInfoList
                                // All start_loading stops are collected before any transit_loading
                                // stop, so the list order is grouped by type no matter how the
                                // server orders the entries.
                                var uptimeInfos1:ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean> = ArrayList()
                                uptimeInfos.forEach {
                                    if (it.positionType=="start_loading"){
                                        uptimeInfos1.add(it)
                                    }
                                }
                                uptimeInfos.forEach {
                                    if (it.positionType=="transit_loading"){
                                        uptimeInfos1.add(it)
                                    }
                                }

                                // removeAllViews keeps rows from piling up if the response is
                                // applied more than once.
                                if (uptimeInfos1.isNotEmpty()) {
                                    ll_load.visibility = View.VISIBLE
                                    ll_load.removeAllViews()
                                        uptimeInfos1.forEach {
                                            // The row is inflated with ll_load as parent but not
                                            // attached, so it is added only when its address is
                                            // filled.
                                            var itemView = context.layoutInflater.inflate(R.layout.sign_detail_item, ll_load, false)
                                            var estimate = itemView.findViewById<ImageView>(R.id.iv_status)
                                            estimate.visibility=View.GONE
                                            var tv_place = itemView.findViewById<TextView>(R.id.tv_place)
                                            var tv_date = itemView.findViewById<TextView>(R.id.tv_date)

                                            if (it.positionType=="start_loading"|| it.positionType=="transit_loading") {
                                                tv_place.text = it.address
                                                ll_load.addView(itemView)
                                                tv_date.visibility=View.VISIBLE
                                                // Every loading row shows the same text,
                                                // data.uptimeinfo, not a time taken from its own
                                                // stop entry.
                                                tv_date.text =data.uptimeinfo.toString()
                                            }
                                        }
                                } else {
                                    ll_load.visibility = View.GONE
                                }

                                // Hides the container whenever no row was added to it.
                                if (ll_load.childCount==0){
                                    ll_load.visibility=View.GONE
                                }

                                //获取卸货时间
                                var downtimeInfos = data.pmsGoodsResLuInfoList
                                // Same grouping as loading: transit_unloading stops first, then
                                // end_unloading.
                                var downtimeInfos1:ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean> = ArrayList()
                                downtimeInfos.forEach {
                                    if (it.positionType=="transit_unloading"){
                                        downtimeInfos1.add(it)
                                    }
                                }
                                downtimeInfos.forEach {
                                    if (it.positionType=="end_unloading"){
                                        downtimeInfos1.add(it)
                                    }
                                }

                                if (downtimeInfos1.isNotEmpty()) {
                                    ll_unload.visibility = View.VISIBLE
                                    ll_unload.removeAllViews()
                                    downtimeInfos1.forEach {
                                        var itemView = context.layoutInflater.inflate(R.layout.sign_detail_item, ll_unload, false)
                                        var estimate = itemView.findViewById<ImageView>(R.id.iv_status)
                                        estimate.visibility=View.GONE
                                        var tv_place = itemView.findViewById<TextView>(R.id.tv_place)
                                        var tv_date = itemView.findViewById<TextView>(R.id.tv_date)
                                        // Unloading rows show only the address; the date field
                                        // stays hidden.
                                        tv_date.visibility=View.GONE
                                        if (it.positionType=="transit_unloading" || it.positionType=="end_unloading") {
                                            tv_place.text = it.address
                                            ll_unload.addView(itemView)
                                        }
                                    }
                                } else {
                                    ll_unload.visibility = View.GONE
                                }

                                if (ll_unload.childCount==0){
                                    ll_unload.visibility=View.GONE
                                }

                                // An empty or "0" deposit hides both the deposit and total rows
                                // and sets the deposit text to "0".
                                if (data.goodsDeposit.isEmpty() || data.goodsDeposit=="0") {
                                    tv_order_money.text = "0"
                                    ll_order.visibility = View.GONE
                                    ll_all_fee.visibility = View.GONE
                                } else {
                                    ll_order.visibility = View.VISIBLE
                                    ll_all_fee.visibility = View.VISIBLE
                                    // Formats the deposit with two decimals: "150" becomes
                                    // "150.00元".
                                    tv_order_money.text = DecimalFormat("0.00").format(data.goodsDeposit.toDouble())+"元"
                                }



                                var sysWaybillFee = data.sysWaybillFee
                                // sysWaybillFee must parse as a number; otherwise the catch below
                                // skips the total and the remarks.
                                tv_driver_money.text = DecimalFormat("0.00").format(sysWaybillFee.toDouble())+"元"

                                // With a returned deposit the total equals the fee; otherwise the
                                // deposit is subtracted, so fee "1000" and deposit "150" give
                                // "850.00元".
                                if (data.goodsDepositType=="return"){
                                    tv_all_money.text=DecimalFormat("0.00").format(data.sysWaybillFee.toDouble())+"元"
                                }else{
                                    tv_all_money.text=DecimalFormat("0.00").format(data.sysWaybillFee.toDouble()-data.goodsDeposit.toDouble())+"元"
                                }

                                tv_mark.text = data.remarks
                            } else {
                                // Reads msg from the decoded reply for the toast.
                                ToastUtil.ToastCenter( context,JSONObject(s1).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // On a failed request the dialog is closed and a toast reading "连接超时"
                    // (connection timeout) is shown.
                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter( context,"连接超时")
                    }
                })
    }

    /**
     * Posts the carrierNum in the same encoded form as getGoodsInfo; on success it reads only the
     * code and shows nothing, on a non-"0000" code it shows msg.
     */
    fun getInfo() {
        mTipDialog.show()
        var map = HashMap<String, String>()
        map.put("carrierNum", App.get("carrierNum", ""))
        val json = Gson().toJson(map)
        LogUtils.d(json)
        val s = Des3Util.encode(json)
        LogUtils.d(s)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/getPersonInfo.action")
                .params("requestData", s.replace(" ",""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {

                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            val s = response!!.body().toString()
                            val s1 = JSONObject(s).getString("responseData")
                            val s2 = Des3Util.decode(s1)
                            Logger.json(s2)
                            val json = JSONObject(s2)
                            val code = json.getString("code")
                            // Only a failure is acted on; nothing is stored from a successful
                            // reply.
                            if (code != "0000") {
                                ToastUtil.ToastCenter( context,JSONObject(s2).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Same failure handling as getGoodsInfo: close the dialog, then show the
                    // connection timeout toast.
                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter( context,"连接超时")
                    }
                })
    }





}
