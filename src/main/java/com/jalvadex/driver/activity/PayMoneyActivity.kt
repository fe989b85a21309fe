/*
 * Drives the deposit-payment screen for a goods source. It shows the deposit, loads the carrier's
 * balance and the route's subdivision codes, then pays either from the account or through Alipay.
 * Every server call follows the same shape: a HashMap becomes JSON through Gson, is encoded by
 * Des3Util, is stripped of spaces and is posted as the requestData form field. The reply's
 * responseData field is then decoded and read for code, msg and response, where "0000" means
 * success. Control runs from init to goPay, then either straight to checkStatus or through the
 * Alipay thread and mHandler to checkStatus, which calls uploadLocation to start LocationService.
 * getBillInfo must have answered before uploadLocation runs, or the subdivision codes are still
 * empty strings.
 */
package com.jalvadex.driver.activity

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.util.Log
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alipay.sdk.app.PayTask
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
import com.jalvadex.driver.service.LocationService
import com.jalvadex.driver.utils.CommonDialog
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.PayResult
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject
import java.text.DecimalFormat

/**
 * Screen state lives in the fields below. goodsSourceNum keys every request except the balance
 * query, and payType picks both the endpoint in goPay and the branch taken after a successful
 * payment reply.
 */
class PayMoneyActivity : BaseActivity() {

    private var service: LocationService? = null
    private var isBound = false


    /**
     * Filled only by getBillInfo from the order's goods info and read only in uploadLocation,
     * where both codes go to LocationService as extras; they stay empty until that reply arrives.
     */
    private var endSubdivisionCode = ""
    private var startSubdivisionCode = ""
    /**
     * 1 is the ll_company row and 2 the ll_alipay row, matching the two endpoints goPay chooses
     * from; the row listeners in init change it, and the default 1 takes the account path when no
     * row is tapped.
     */
    var payType = 1
    /**
     * Read from the launching intent in init and sent with the bill, payment, status and waybill
     * requests.
     */
    var goodsSourceNum = ""
    /**
     * Read from the intent; uploadLocation sends the carNum held by App, not this field.
     */
    var carNum = ""

    /**
     * Wires the three payment rows as a single-choice group, reads the intent extras, shows the
     * deposit, starts the bill and balance requests and hooks the next button to goPay.
     */
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "支付定金"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        // Each row toggles its own box and clears the other two, so at most one box is checked at
        // a time. payType takes the row's value even when the tap unchecks the box, so it always
        // reflects the row tapped last.
        findViewById<RelativeLayout>(R.id.ll_company).setOnClickListener {
            findViewById<CheckBox>(R.id.cb_company).isChecked = !findViewById<CheckBox>(R.id.cb_company).isChecked
            findViewById<CheckBox>(R.id.cb_family).isChecked = false
            findViewById<CheckBox>(R.id.cb_one).isChecked = false
            payType = 1
        }
        findViewById<RelativeLayout>(R.id.ll_alipay).setOnClickListener {
            findViewById<CheckBox>(R.id.cb_one).isChecked = !findViewById<CheckBox>(R.id.cb_one).isChecked
            findViewById<CheckBox>(R.id.cb_family).isChecked = false
            findViewById<CheckBox>(R.id.cb_company).isChecked = false
            payType = 2
        }
        findViewById<RelativeLayout>(R.id.ll_wechat).setOnClickListener {
            findViewById<CheckBox>(R.id.cb_family).isChecked = !findViewById<CheckBox>(R.id.cb_family).isChecked
            findViewById<CheckBox>(R.id.cb_one).isChecked = false
            findViewById<CheckBox>(R.id.cb_company).isChecked = false
            payType = 3

        }

        goodsSourceNum = intent.getStringExtra("goodsSourceNum")
        carNum = intent.getStringExtra("carNum")
        val gp = intent.getStringExtra("goodsDeposit")
        // The deposit string is parsed as a double, formatted to two decimals and appended to the
        // text already in tv_order: "150" shows as 150.00 and "99.5" as 99.50. A non-numeric value
        // throws NumberFormatException here.
        findViewById<TextView>(R.id.tv_order).append(DecimalFormat("0.00").format(gp.toDouble()))


        // Both requests run asynchronously and can finish in either order; only getBillInfo's
        // reply fills the subdivision codes that uploadLocation later sends.
        getBillInfo()
        getBalance()

        findViewById<Button>(R.id.bt_next).setOnClickListener {
            // The first attempt sends 判断 so the server checks for schedule conflicts; a conflict
            // the user accepts retries with 不判断.
            goPay("判断")
        }
    }

    /**
     * Queries the account balance by carrierNum alone and writes it into tv_account. A non-0000
     * code shows ￥0元 plus the server's msg, and any parse failure toasts a balance error instead.
     */
    private fun getBalance() {
        getMTipDialog().show()
        val map: HashMap<String, String> = HashMap()
        map["carrierNum"] = App.get("carrierNum", "")

        val json = Gson().toJson(map)
        LogUtils.d(json)
        val mData = Des3Util.encode(json)
        // Spaces are stripped from the encoded payload before posting, the same step used by every
        // request on this screen.
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pay/getAccountBlance.action")
            .params("requestData", mData.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // Dismissal is guarded on its own, so a failure closing the dialog never stops
                    // the reply from being parsed.
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // A null response, a body without responseData or a decoded reply missing
                        // code throws here and lands in the catch below.
                        val s = response!!.body().toString()
                        val jsonObject = JSONObject(s).getString("responseData")
                        val decode = Des3Util.decode(jsonObject)
                        Logger.json(decode)
                        val json = JSONObject(decode)

                        // The response field is shown as text with no formatting, so a response of
                        // 12.5 displays as ￥12.5元.
                        if (json.getString("code") == "0000") {
                            findViewById<TextView>(R.id.tv_account).text =
                                "￥" + JSONObject(decode).getString("response") + "元"
                        } else {
                            findViewById<TextView>(R.id.tv_account).text = "￥0元"
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "获取余额失败。")
                    }
                }

                // On a network or HTTP failure the toast comes before the dialog is closed, the
                // reverse of the order in onSuccess.
                override fun onError(response: Response<String>?) {
                    ToastUtil.ToastCenter(context, "服务器错误")
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Fetches the order detail for this goods source and keeps only the start and end subdivision
     * codes from its goods info. A non-0000 code toasts the server msg, while parse failures only
     * print a stack trace and show the user nothing.
     */
    private fun getBillInfo() {
        getMTipDialog().show()
        val map: HashMap<String, String> = HashMap()
        map["carrierNum"] = App.get("carrierNum", "")
        map["goodsSourceNum"] = goodsSourceNum

        val json = Gson().toJson(map)
        LogUtils.d(json)
        val mData = Des3Util.encode(json)
        LogUtils.d(mData)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgoodssourceinfo/getBillInfo.action")
            .params("requestData", mData.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val s = response!!.body().toString()
                        val jsonObject = JSONObject(s).getString("responseData")
                        val decode = Des3Util.decode(jsonObject)
                        Logger.json(decode)
                        val json = JSONObject(decode)

                        if (json.getString("code") == "0000") {
                            // The decoded text is parsed a second time, into OrderDetailBean.
                            // getResponse and getGoodInfo are used without null checks, so a
                            // missing section throws and ends in the catch.
                            val gs = Gson().fromJson(decode, OrderDetailBean::class.java)
                            val data = gs.getResponse().getGoodInfo()
                            startSubdivisionCode =
                                data.getStartSubdivisionCode()
                            endSubdivisionCode =
                                data.getEndSubdivisionCode()
                        } else {
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(context, "服务器错误")
                }
            })
    }


    /**
     * Posts the payment request for the chosen method and routes on the reply's msg. A
     * time-conflict message asks the user and may retry, a refusal message only informs, and any
     * other success either goes straight to checkStatus for account payment or hands the response
     * string to Alipay.
     */
    fun goPay(type: String) {

        // payType 1 posts to the account payment action, and payType 2 posts to the Alipay prepay
        // action, whose response is an order string.
        var api = ""
        if (payType == 1) {
            api = "https://203.0.113.1:3000/tax_carrier_app/pay/payAccountInfo.action"
        } else if(payType == 2) {
            api = "https://203.0.113.1:3000/tax_carrier_app/pay/prePayZfbDj.action"
        }


        getMTipDialog().show()
        val map: HashMap<String, String> = HashMap()
        map["carrierNum"] = App.get("carrierNum", "")

        map["goodsSourceNum"] = goodsSourceNum
        // type is 判断 on the first attempt and 不判断 on the retry after the user accepts a time
        // conflict.
        map["type"] = type

        val json = Gson().toJson(map)
        LogUtils.d(json)
        val mData = Des3Util.encode(json)
        OkGo.post<String>(api).params("requestData", mData.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val s = response!!.body().toString()
                        val jsonObject = JSONObject(s).getString("responseData")
                        val decode = Des3Util.decode(jsonObject)
                        Logger.json(decode)
                        val json = JSONObject(decode)

                        // Conflict and refusal both arrive with code 0000, so they are told apart
                        // only by the exact msg text.
                        if (json.getString("code") == "0000") {
                            if (JSONObject(decode).getString("msg") == "时间冲突") {

                                val commonDialog = CommonDialog(context)
                                commonDialog.setTitle("支付提示")

                                commonDialog.setContent("您有订单与此单有时间冲突，确认要抢单吗？")

                                commonDialog.show()

                                commonDialog.setMessageListener(object :
                                    CommonDialog.MessageListener {
                                    override fun confirm() {
                                        commonDialog.dismiss()
                                        // Re-enters goPay with 不判断. payType is read again at that
                                        // point, so the retry uses whichever row is selected then.
                                        goPay("不判断")

                                    }

                                    override fun cancel() {
                                        commonDialog.dismiss()
                                    }

                                })
                            } else if (JSONObject(decode).getString("msg") == "不让抢单") {
                                val commonDialog = CommonDialog(context)
                                commonDialog.setTitle("支付提示")
                                commonDialog.setContent("预计装卸货时间段内，您有运输任务，所以不能抢单！")
                                commonDialog.show()
                                commonDialog.setMessageListener(object :
                                    CommonDialog.MessageListener {
                                    override fun confirm() {
                                        commonDialog.dismiss()
                                    }

                                    override fun cancel() {
                                        commonDialog.dismiss()
                                    }

                                })
                                commonDialog.dissmissCancel()
                            } else {
                                // For payType 1 no further client step follows the reply, and
                                // checkStatus runs at once.
                                if (payType == 1) {
                                    checkStatus()
                                } else {
                                    // For Alipay the response field is the order string, passed
                                    // unchanged to PayTask.payV2.
                                    val orderInfo = JSONObject(decode).getString("response")
                                    // Alipay payment blocks, so it runs off the main thread
                                    val payRunnable1 = Runnable {
                                        val alipay =
                                            PayTask(context)
                                        // payV2 with true asks the SDK to show its loading view,
                                        // and it returns a result map once the user finishes or
                                        // leaves the payment.
                                        val result =
                                            alipay.payV2(orderInfo, true)
                                        Log.i("msp", result.toString())
                                        // The result goes back through mHandler with what = 1, the
                                        // only code handleMessage acts on, so the dialogs and
                                        // checkStatus run on the handler's thread and not on this
                                        // worker thread.
                                        val msg = Message()
                                        msg.what = 1
                                        msg.obj = result
                                        mHandler.sendMessage(msg)
                                    }
                                    val payThread = Thread(payRunnable1)
                                    payThread.start()
                                }

                            }

                        } else {
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                        }
                    } catch (e: Exception) {

                        // Any exception in parsing, building the dialogs or starting the Alipay
                        // thread lands here with a generic grab-failed toast.
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "抢单失败，数据异常。")
                    }
                }

                override fun onError(response: Response<String>?) {
                    ToastUtil.ToastCenter(context, "服务器错误")
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Initialised during construction on the main thread, so the no-argument Handler binds to the
     * main looper and handleMessage runs there.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    val map = msg.obj as Map<String, String>
                    val payResult = PayResult(map)
                    val resultInfo = payResult.getResult() // 同步返回需要验证的信息
                    val resultStatus: String = payResult.getResultStatus()
                    println(resultInfo)
                    println(resultStatus)
                    //判断resultStatus 为9000则代表支付成功
                    if (resultStatus == "9000") { //该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        val intent = Intent()
                        // A broadcast with action ALL_DATA and no extras is sent before the status
                        // check starts.
                        intent.action = "ALL_DATA"
                        sendBroadcast(intent)
                        // handleMessage already runs on the main thread, so runOnUiThread executes
                        // checkStatus immediately instead of posting it.
                        runOnUiThread {
                            checkStatus()
                        }
                    } else {
                        val commonDialog =
                            CommonDialog(context)
                        commonDialog.setContent("支付失败（$resultStatus）")
                        commonDialog.show()
                        commonDialog.dissmissCancel()
                        commonDialog.setMessageListener(object : CommonDialog.MessageListener {
                            override fun confirm() {
                                commonDialog.dismiss()
                            }

                            override fun cancel() {
                                commonDialog.dismiss()
                            }

                        })
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued payment result so handleMessage does not run against a destroyed
        // activity; a payV2 call already running on its thread is not stopped.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Called after a successful deposit by either method. On 0000 it starts uploadLocation at
     * once, then shows a dialog whose confirm opens WebActivity with the response as URL and
     * finishes this screen; the 未认证 msg only changes the dialog text.
     */
    fun checkStatus() {

        getMTipDialog().show()
        val map: HashMap<String, String> = HashMap()
        map["carrierNum"] = App.get("carrierNum", "")

        map["goodsSourceNum"] = goodsSourceNum

        val json = Gson().toJson(map)
        LogUtils.d(json)
        val mData = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgrabsheet/checkFddAuth.action")
            .params("requestData", mData.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val s = response!!.body().toString()
                        val jsonObject = JSONObject(s).getString("responseData")
                        val decode = Des3Util.decode(jsonObject)
                        Logger.json(decode)
                        val json = JSONObject(decode)
                        if (json.getString("code") == "0000") {
                            ToastUtil.ToastCenter(
                                context, "定金支付成功 开始上传位置信息"
                            )

                            // uploadLocation starts its own request before the dialog appears, so
                            // its reply may arrive while the dialog is open or after this screen
                            // has finished.
                            uploadLocation()

                            // Both branches build the same WebActivity intent with type 2, the
                            // response as url and goodsSourceNum; only the dialog text differs.
                            if (JSONObject(decode).getString("msg") == "未认证") {
                                val commonDialog =
                                    CommonDialog(context)
                                commonDialog.setContent("定金支付成功，请完成签约认证后，签署《运输协议》。")
                                commonDialog.setTitle("提示")
                                // Back presses and outside taps are kept from closing the dialog,
                                // leaving the listener callbacks as the way out.
                                commonDialog.setCanceledOnTouchOutside(false);
                                commonDialog.setCancelable(false);
                                commonDialog.show()
                                commonDialog.setMessageListener(object : CommonDialog.MessageListener {
                                    override fun confirm() {
                                        commonDialog.dismiss()
                                        startActivity(
                                            Intent(context, WebActivity::class.java).putExtra(
                                                "type",
                                                "2"
                                            ).putExtra(
                                                "url",
                                                JSONObject(decode).getString("response")
                                            ).putExtra(
                                                "goodsSourceNum",
                                                goodsSourceNum
                                            )
                                        )
                                        // Finishing after WebActivity starts means returning from
                                        // WebActivity does not come back to this payment page.
                                        finish()
                                    }

                                    override fun cancel() {
                                        commonDialog.dismiss()
                                    }

                                })
                                commonDialog.dissmissCancel()

                            } else {
                                val commonDialog =
                                    CommonDialog(context)
                                commonDialog.setContent("定金支付成功，请签署《运输协议》。")
                                commonDialog.setTitle("提示")
                                commonDialog.setCanceledOnTouchOutside(false);
                                commonDialog.setCancelable(false);
                                commonDialog.show()
                                commonDialog.setMessageListener(object : CommonDialog.MessageListener {
                                    override fun confirm() {
                                        commonDialog.dismiss()
                                        startActivity(
                                            Intent(context, WebActivity::class.java).putExtra(
                                                "type",
                                                "2"
                                            ).putExtra(
                                                "url",
                                                JSONObject(decode).getString("response")
                                            ).putExtra(
                                                "goodsSourceNum",
                                                goodsSourceNum
                                            )
                                        )
                                        finish()
                                    }

                                    override fun cancel() {
                                        commonDialog.dismiss()
                                    }

                                })
                                commonDialog.dissmissCancel()


                            }

                        } else {
                            // A non-0000 status reply shows the server msg and leaves the user on
                            // this screen without uploading a location.
                            ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "抢单失败，数据异常。")
                    }
                }

                override fun onError(response: Response<String>?) {
                    ToastUtil.ToastCenter(context, "服务器错误")
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Asks the server for the waybill number of this goods source. When one is returned it starts
     * LocationService with that number, the subdivision codes from getBillInfo and the carNum held
     * by App; an empty number or a non-0000 code only toasts, and parse errors are printed
     * silently.
     */
    fun uploadLocation() {
        getMTipDialog().show()
        val map: HashMap<String, String> = HashMap()
        map["carrierNum"] = App.get("carrierNum", "")

        map["goodsSourceNum"] = goodsSourceNum

        val json = Gson().toJson(map)
        LogUtils.d(json)
        val mData = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgoodssourceinfo/getwaybillnum.action")
            .params("requestData", mData.replace(" ", ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val s = response!!.body().toString()
                        val jsonObject = JSONObject(s).getString("responseData")
                        val decode = Des3Util.decode(jsonObject)
                        Logger.json(decode)
                        val json = JSONObject(decode)

                        if (json.getString("code") == "0000") {
                            val waybillNum =
                                json.getJSONObject("response").getString("waybillNum")

                            // An empty waybill number skips the service start, since the service
                            // would have nothing to report against.
                            if (waybillNum.isNotEmpty()) {
                                ToastUtil.ToastCenter(context, "上传省厅位置信息")
                                // The service is started rather than bound, so it keeps running
                                // after checkStatus's dialog finishes this activity.
                                startService(
                                    Intent(
                                        context,
                                        LocationService::class.java
                                    ).putExtra(
                                        "startSubdivisionCode",
                                        startSubdivisionCode
                                    ).putExtra(
                                        "endSubdivisionCode",
                                        endSubdivisionCode
                                    )
                                        .putExtra("waybillNum", waybillNum)
                                        .putExtra("carNum", App.get("carNum", ""))
                                )
                            } else {
                                ToastUtil.ToastCenter(
                                    context,
                                    "未获取到当前订单的运单编号 上传位置失败"
                                )
                            }
                        } else {
                            ToastUtil.ToastCenter(
                                context,
                                json.getString("msg") + " 未获取到当前订单的运单编号 上传位置失败"
                            )

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(response: Response<String>?) {
                    // Unlike the other error handlers, this one calls super.onError before
                    // toasting.
                    super.onError(response)
                    ToastUtil.ToastCenter(context, "服务器错误")
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    private val conn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            isBound = true
            service = (binder as LocationService.MyBinder).service
            service!!.getRandomNumber()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            isBound = false
        }
    }


    /**
     * Returns the layout resource id used for this screen.
     */
    override fun initLayout(): Int {
        return R.layout.activity_pay_money
    }

}
