/*
 * Shows the detail of one account transaction for a carrier. init reads the intent extras, fills
 * the recharge views straight from them for wxrecharge and zfbrecharge, sets the title, and then
 * calls getInfo with a type and an order or waybill number. getInfo sends an encrypted request
 * with OkGo, decrypts the reply's responseData, and then chooses one bean class and one block of
 * views using the type string that call received. The return_deposit view can call getInfo again
 * with pay_deposit, and that second result reads a text field the first one filled. A progress
 * dialog is shown for each request and dismissed in both the success and the error callback.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import am.widget.shapeimageview.ShapeImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.ReturnFeeBean
import com.jalvadex.driver.bean.SysFeeBean
import com.jalvadex.driver.bean.TiBean
import com.jalvadex.driver.bean.WechatBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import java.text.DecimalFormat
import org.json.JSONObject

/**
 * Every detail variant is a container in one layout (ll_wechat, ll_ti, ll_return, ll_pay, ll_sys,
 * ll_nodata), and the code makes only the matching ones visible; the containers are never hidden
 * again except ll_return, which the pay-detail button hides.
 */
class FeeDetailInfoActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_fee_detail_info
    }

    override fun init() {
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }

        // Declared var because sys_fee is rewritten below, so the value sent in the request can
        // differ from the extra that was passed in.
        var type = intent.getStringExtra("type")
        // These two types are filled only from intent extras. getInfo is still called for them
        // below, but its callback has no branch for wxrecharge or zfbrecharge, so that reply is
        // only decoded and logged.
        if (type=="wxrecharge" || type=="zfbrecharge"){
            findViewById<TextView>(R.id.top_title).text = "充值详情"
            findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.VISIBLE
            if (type=="wxrecharge"){
                findViewById<ImageView>(R.id.iv_top).setImageResource(R.drawable.wechat)
                findViewById<TextView>(R.id.tv_type).text = "微信交易"
            }else{
                findViewById<TextView>(R.id.tv_type).text = "交易宝交易"
                findViewById<ImageView>(R.id.iv_top).setImageResource(R.drawable.alipay)
            }
            findViewById<TextView>(R.id.tv_date).text = intent.getStringExtra("date")
            findViewById<TextView>(R.id.tv_order).text = intent.getStringExtra("orderNum")
            var money = intent.getStringExtra("money")
            findViewById<TextView>(R.id.tv_money).text = money
            // The status extra is compared as the string "true"; any other value, including a
            // missing extra, shows the failure text.
            if (intent.getStringExtra("status")=="true"){
                findViewById<TextView>(R.id.tv_hint).text = "交易成功"
            }else{
                findViewById<TextView>(R.id.tv_hint).text = "交易失败"
            }
        }

        // sys_fee is sent to the server as carrier_fee. The response branch accepts both names, so
        // the fee view is filled either way.
        if (type=="sys_fee" || type=="carrier_fee"){
            findViewById<TextView>(R.id.top_title).text = "运费详情"
            type = "carrier_fee"
        }else if (type=="recharge"){
            findViewById<TextView>(R.id.top_title).text = "支付宝充值"
        }
        // Falls back to the waybill number when no order number was passed
        try {
            var orderNum = intent.getStringExtra("orderNum")
            // getInfo takes non-null Strings, so a null orderNum extra makes Kotlin's parameter
            // null check throw here. That exception is what sends control to the catch block.
            getInfo(type,orderNum)
        }catch (e:Exception){
            var orderNum = intent.getStringExtra("waybillNum")
            getInfo(type,orderNum)
            e.printStackTrace()
        }
    }

    /**
     * Posts one query for a single record and fills the views in the callback. The callback closes
     * over this call's type, so a nested call such as pay_deposit is dispatched on its own type
     * and not on the activity's original one. It must run on the UI thread because it shows
     * mTipDialog and the callback touches views.
     */
    fun getInfo(type:String,orderNum:String) {
        // Shown before the request starts; each exit path of both callbacks dismisses it inside
        // its own try block.
        mTipDialog.show()
        val map: HashMap<String, String> = HashMap()
        // The request body is the JSON of three string fields, carrierNum, orderNum and type,
        // which Des3Util.encode encrypts before sending.
        map["carrierNum"] = App.get("carrierNum", "")
        map["orderNum"] = orderNum
        map["type"] = type
        var json = Gson().toJson(map)
        LogUtils.d(json)
        var encode = Des3Util.encode(json)
        // The regex replace removes every space character from the encoded text before it is sent
        // as the single form field requestData.
        OkGo.post<String>("https://203.0.113.34:3000/tax_carrier_app/userInfo/getAccountOrderInfo.action")
                .params("requestData", encode.replace(" ".toRegex(),""))
                .execute(object : StringCallback() {
                    // Every step after the dialog is dismissed sits in one try block, so a null
                    // response, a missing responseData key, a decode failure or a bad field in any
                    // branch ends in the generic empty-data toast below.
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        try {
                            var body = response!!.body().toString()
                            val json = JSONObject(body)
                            // The reply is a JSON object whose responseData string is encrypted
                            // the same way as the request. Only the decrypted text is parsed into
                            // beans.
                            val responseData = json.getString("responseData")
                            var decode = Des3Util.decode(responseData)
                            Logger.json(decode)
                            // Each branch below tests type on its own, and only one matches, so
                            // each reply fills exactly one view block. A code other than "0000"
                            // shows the server's msg as a toast.
                            if (type=="payment"){
                                findViewById<TextView>(R.id.top_title).text = "提现详情"
                                findViewById<LinearLayout>(R.id.ll_ti).visibility = View.VISIBLE
                                // The order number shown here comes from the launching intent, not
                                // from the reply.
                                findViewById<TextView>(R.id.tv_payent_order).text = intent.getStringExtra("orderNum")
                                var entity = Gson().fromJson(decode, TiBean::class.java)
                                if (entity.code=="0000"){
                                    val response = entity.response
                                    val paymentInfo = response.paymentInfo
                                    findViewById<TextView>(R.id.tv_top_bank).setText(paymentInfo.bankName)
                                    // The amount string is parsed as a double and given two
                                    // decimals with a minus sign, so "1234.5" becomes "-1234.50".
                                    // A value that is not numeric throws to the outer catch.
                                    findViewById<TextView>(R.id.tv_payent_money).setText("-"+DecimalFormat("0.00").format(paymentInfo.paymentAmount.toDouble()))
                                    try {
                                        // Shows bank name, the last four characters of settleCard,
                                        // then the real name; for a 10-character card the
                                        // substring is (6,10). A card shorter than four characters
                                        // or a null card throws, and the catch shows the bank name
                                        // alone.
                                        findViewById<TextView>(R.id.tv_bank).text = paymentInfo.bankName+"("+paymentInfo.settleCard.substring(paymentInfo.settleCard.length-4,paymentInfo.settleCard.length)+")"+paymentInfo.userNameReal
                                    }catch (e:Exception){
                                        e.printStackTrace()
                                        findViewById<TextView>(R.id.tv_bank).text = paymentInfo.bankName
                                    }

                                    try {
                                        // Each timestamp loses its first five characters. If any
                                        // of the three is null or shorter than five, the catch
                                        // sets all three to their raw values, even the ones
                                        // already trimmed.
                                        findViewById<TextView>(R.id.tv_time1).text = paymentInfo.creationDate.substring(5,paymentInfo.creationDate.length)
                                        findViewById<TextView>(R.id.tv_time2).text = paymentInfo.channelRespDate.substring(5,paymentInfo.channelRespDate.length)
                                        findViewById<TextView>(R.id.tv_time3).text = paymentInfo.paymentFinishDate.substring(5,paymentInfo.paymentFinishDate.length)
                                    }catch (e:Exception){
                                        e.printStackTrace()
                                        findViewById<TextView>(R.id.tv_time1).text = paymentInfo.creationDate
                                        findViewById<TextView>(R.id.tv_time2).text = paymentInfo.channelRespDate
                                        findViewById<TextView>(R.id.tv_time3).text = paymentInfo.paymentFinishDate
                                    }
                                    // Only channelStatus "00" counts as success; it also ticks the
                                    // third step icon and recolours its label. Any other code is
                                    // shown raw inside the failure text.
                                    if (paymentInfo.channelStatus=="00"){
                                        findViewById<ImageView>(R.id.iv_img3).setImageResource(R.drawable.payment_check)
                                        findViewById<TextView>(R.id.tv_3).setTextColor(ContextCompat.getColor(context, R.color.title))
                                        findViewById<TextView>(R.id.tv_status).text = "提现成功"
                                    }else{
                                        findViewById<TextView>(R.id.tv_status).text = "提现失败("+paymentInfo.channelStatus+")"
                                    }
                                }else{
                                    ToastUtil.ToastCenter(context, entity.msg)
                                }
                            }

                            if (type=="return_deposit"){
                                findViewById<TextView>(R.id.top_title).text = "退还定金详情"
                                var entity = Gson().fromJson(decode, ReturnFeeBean::class.java)
                                if (entity.code=="0000"){
                                    var response = entity.response
                                    var depositInfo = response.depositInfo
                                    // A null depositInfo with a success code shows the no-data
                                    // container, not an error toast.
                                    if (depositInfo==null){
                                        findViewById<LinearLayout>(R.id.ll_nodata).visibility = View.VISIBLE
                                    }else{
                                        findViewById<LinearLayout>(R.id.ll_return).visibility = View.VISIBLE
                                        // Unlike the pay branch, this Glide call is not wrapped in
                                        // its own try, so a failure here goes to the outer catch.
                                        Glide.with(context).load(depositInfo.imagePath).into(findViewById<ShapeImageView>(R.id.return_head))
                                        findViewById<TextView>(R.id.return_start).text = depositInfo.startProvinceCity
                                        findViewById<TextView>(R.id.return_end).text = depositInfo.endProvinceCity
                                        if (depositInfo.channelStatus=="00"){
                                            findViewById<TextView>(R.id.tv_return_status).text = "交易成功"
                                        }else{
                                            findViewById<TextView>(R.id.tv_return_status).text = "交易失败"
                                        }
                                        findViewById<TextView>(R.id.tv_return_money).text = "+"+DecimalFormat("0.00").format(depositInfo.depositFee.toDouble())
                                        findViewById<TextView>(R.id.return_time).text = intent.getStringExtra("date")
                                        findViewById<TextView>(R.id.tv_return_order).text = depositInfo.goodsSourceNum
                                        findViewById<TextView>(R.id.return_name).text = depositInfo.companyName
                                        // tv_return_sys is filled here, and the pay_deposit branch
                                        // later reads it back.
                                        findViewById<TextView>(R.id.tv_return_sys).text = depositInfo.channelTransNum

                                        // Opens the order detail for the goods source. The two
                                        // addresses are passed empty and click as -1.
                                        findViewById<LinearLayout>(R.id.ll_return_order_detail).setOnClickListener {
                                            startActivity(Intent(context, YsOrderDetailActivity::class.java)
                                                    .putExtra("goodsSourceNum", depositInfo.goodsSourceNum)
                                                    .putExtra("loadAddress", "")
                                                    .putExtra("unloadAddress", "")
                                                    .putExtra("click", -1)
                                            )
                                        }


                                        // Hides the return view and issues a new pay_deposit
                                        // request keyed by this deposit's channelTransNum. Its
                                        // reply fills ll_pay in this same activity.
                                        findViewById<TextView>(R.id.tv_pay_detail).setOnClickListener {
                                            findViewById<LinearLayout>(R.id.ll_return).visibility = View.GONE
                                            getInfo("pay_deposit",depositInfo.channelTransNum)
                                        }
                                    }
                                }else{
                                    ToastUtil.ToastCenter(context, entity.msg)
                                }
                            }

                            // Reached either from an intent with type pay_deposit or through the
                            // nested request started by the return view's button.
                            if (type=="pay_deposit"){
                                findViewById<TextView>(R.id.top_title).text = "交易定金详情"
                                findViewById<LinearLayout>(R.id.ll_pay).visibility = View.VISIBLE
                                var entity = Gson().fromJson(decode, ReturnFeeBean::class.java)
                                if (entity.code=="0000"){
                                    var response = entity.response
                                    var depositInfo = response.depositInfo

                                    // Image loading is isolated so a failure still lets the
                                    // remaining fields fill.
                                    try {
                                        Glide.with(context).load(depositInfo.imagePath).into(findViewById<ShapeImageView>(R.id.pay_head))
                                    }catch (e:Exception){
                                        e.printStackTrace()
                                    }

                                    findViewById<LinearLayout>(R.id.ll_pay_order_detail).setOnClickListener {
                                        startActivity(Intent(context, YsOrderDetailActivity::class.java)
                                                .putExtra("goodsSourceNum", depositInfo.goodsSourceNum)
                                                .putExtra("loadAddress", "")
                                                .putExtra("unloadAddress", "")
                                                .putExtra("click", -1)
                                        )
                                    }

                                    // A failure setting the start city is silently ignored. The
                                    // end city below is logged instead.
                                    try {
                                        findViewById<TextView>(R.id.pay_start).text = depositInfo.startProvinceCity
                                    }catch (e:Exception){
                                    }
                                    try {
                                        findViewById<TextView>(R.id.pay_end).text = depositInfo.endProvinceCity
                                    }catch (e:Exception){
                                        e.printStackTrace()
                                    }

                                    if (depositInfo.channelStatus=="00"){
                                        findViewById<TextView>(R.id.tv_pay_status).text = "交易成功"
                                    }else{
                                        findViewById<TextView>(R.id.tv_pay_status).text = "交易失败"
                                    }
                                    // Paid deposits get a minus sign, returned deposits a plus
                                    // sign, both with two decimals (for example "50" becomes
                                    // "-50.00").
                                    findViewById<TextView>(R.id.tv_pay_money).text = "-"+DecimalFormat("0.00").format(depositInfo.depositFee.toDouble())
                                    findViewById<TextView>(R.id.pay_time).text = depositInfo.creationDate
                                    findViewById<TextView>(R.id.tv_pay_order).text = depositInfo.goodsSourceNum
                                    findViewById<TextView>(R.id.pay_name).text = depositInfo.companyName
                                    // Prefers the transaction number already shown in the return
                                    // view, which is set when this request came from its
                                    // pay-detail button. Only when that field has no text does
                                    // this response's channelTransNum fill tv_pay_sys.
                                    var sysText = findViewById<TextView>(R.id.tv_return_sys)
                                    if (sysText.text.toString().isEmpty()){
                                        findViewById<TextView>(R.id.tv_pay_sys).text = depositInfo.channelTransNum
                                    }else{
                                        findViewById<TextView>(R.id.tv_pay_sys).text = sysText.text.toString()
                                    }
                                }else{
                                    ToastUtil.ToastCenter(context, entity.msg)
                                }
                            }

                            if (type=="recharge"){
                                findViewById<TextView>(R.id.top_title).text = "充值详情"
                                var entity = Gson().fromJson(decode, WechatBean::class.java)
                                if (entity.code=="0000"){
                                    findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.VISIBLE
                                    // The icon and label come from the sysBusinessName extra: only
                                    // the exact Alipay recharge name picks the Alipay icon, and
                                    // anything else, including a missing extra, shows WeChat.
                                    if ( intent.getStringExtra("sysBusinessName")=="支付宝充值"){
                                        findViewById<ImageView>(R.id.iv_top).setImageResource(R.drawable.alipay)
                                        findViewById<TextView>(R.id.tv_type).text = "支付宝交易"
                                    }else{
                                        findViewById<TextView>(R.id.tv_type).text = "微信交易"
                                        findViewById<ImageView>(R.id.iv_top).setImageResource(R.drawable.wechat)
                                    }
                                    var response = entity.response
                                    var rechargeInfo = response.rechargeInfo
                                    // The recharge amount gets a plus sign and two decimals.
                                    // tv_hint shows the channel's own message instead of a fixed
                                    // success or failure text.
                                    findViewById<TextView>(R.id.tv_money).text = "+"+DecimalFormat("0.00").format(rechargeInfo.amount.toDouble())
                                    findViewById<TextView>(R.id.tv_hint).text = rechargeInfo.channelMsg
                                    findViewById<TextView>(R.id.tv_date).text = intent.getStringExtra("date")
                                    findViewById<TextView>(R.id.tv_order).text = rechargeInfo.rechargeNum
                                }else{
                                    ToastUtil.ToastCenter(context, entity.msg)
                                }
                            }

                            // Both names are accepted here even though init has already turned
                            // sys_fee into carrier_fee.
                            if (type=="sys_fee" || type=="carrier_fee"){
                                findViewById<TextView>(R.id.top_title).text = "运费详情"
                                var entity = Gson().fromJson(decode, SysFeeBean::class.java)
                                if (entity.code=="0000"){
                                    // The freight fee reuses the deposit pay layout and also shows
                                    // the extra ll_sys section. Its fields come from
                                    // waybillFeeInfo, whose names differ from depositInfo.
                                    findViewById<LinearLayout>(R.id.ll_pay).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.ll_sys).visibility = View.VISIBLE
                                    var entity = Gson().fromJson(decode, SysFeeBean::class.java)
                                    if (entity.code=="0000"){
                                        var response = entity.response
                                        var depositInfo = response.waybillFeeInfo

                                        try {
                                            Glide.with(context).load(depositInfo.img).into(findViewById<ShapeImageView>(R.id.pay_head))
                                        }catch (e:Exception){
                                            e.printStackTrace()
                                        }

                                        findViewById<LinearLayout>(R.id.ll_pay_order_detail).setOnClickListener {
                                            startActivity(Intent(context, YsOrderDetailActivity::class.java)
                                                    .putExtra("goodsSourceNum", depositInfo.goodsSourceNum)
                                                    .putExtra("loadAddress", "")
                                                    .putExtra("unloadAddress", "")
                                                    .putExtra("click", -1)
                                            )
                                        }

                                        // The payee is shown only for freight fees; the deposit
                                        // pay branch leaves pay_way untouched.
                                        findViewById<TextView>(R.id.pay_way).text = depositInfo.payee

                                        try {
                                            findViewById<TextView>(R.id.pay_start).text = depositInfo.startCity
                                        }catch (e:Exception){
                                        }
                                        try {
                                            findViewById<TextView>(R.id.pay_end).text = depositInfo.endCity
                                        }catch (e:Exception){
                                            e.printStackTrace()
                                        }

                                        // Here the success flag is the status field, not
                                        // channelStatus, and again only "00" shows success.
                                        if (depositInfo.status=="00"){
                                            findViewById<TextView>(R.id.tv_pay_status).text = "交易成功"
                                        }else{
                                            findViewById<TextView>(R.id.tv_pay_status).text = "交易失败"
                                        }
                                        // The freight fee is credited, so it gets a plus sign with
                                        // two decimals, e.g. "800" becomes "+800.00".
                                        findViewById<TextView>(R.id.tv_pay_money).text = "+"+DecimalFormat("0.00").format(depositInfo.fee.toDouble())
                                        findViewById<TextView>(R.id.pay_time).text = depositInfo.date
                                        findViewById<TextView>(R.id.tv_pay_order).text = depositInfo.waybillNum
                                        findViewById<TextView>(R.id.pay_name).text = depositInfo.consignorName
                                        findViewById<TextView>(R.id.tv_pay_sys).text = depositInfo.transNum
                                    }else{
                                        ToastUtil.ToastCenter(context, entity.msg)
                                    }
                                }
                            }
                        }catch (e: java.lang.Exception){
                            // The dialog may already have been dismissed at the top of onSuccess.
                            // Dismissing again is wrapped so the toast below still shows.
                            try {
                                mTipDialog.dismiss()
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                            e.printStackTrace()
                            // A single generic message covers every parse or field failure, so the
                            // server's own msg is not shown on this path.
                            ToastUtil.ToastCenter(context, "数据为空，请联系管理员")
                        }
                    }
                    // Any transport failure, not only a timeout, dismisses the dialog and shows
                    // the connection-timeout toast. The views keep whatever init already set.
                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })
    }
}
