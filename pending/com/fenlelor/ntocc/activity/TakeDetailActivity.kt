/*
 * Shows the details of one goods source and lets a carrier start grabbing its waybill. init reads
 * the goodsSourceNum extra and calls getGoodsDetail, which fills the views and records waybillNum,
 * phone and the two provinces. It also calls getInfo and getList, which set the shared passwordSet
 * and cardData flags. Every request sends a JSON map, encrypted by Des3Util, as requestData, then
 * decrypts the responseData field of the reply and treats code "0000" as success. The submit
 * button reads those flags to open WantTakeActivity or a setup dialog, and onRestart repeats both
 * flag requests when the user returns.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.CardListBean
import com.fenlelor.ntocc.fragment.main.MainFragment
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.HideNumberUtil
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.fenlelor.ntocc.utils.UpdateDialog
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

class TakeDetailActivity : BaseActivity() {
    /**
     * Set to true only when the submit dialog sends the user to set a pay password.
     */
    var notJump = false
    /**
     * Assigned only by a successful detail response, so the call button checks isInitialized
     * before dialing.
     */
    private lateinit var phone: String
    /**
     * Both provinces stay empty until the detail response arrives, so an early tap on the map link
     * builds a route with a blank origin and destination.
     */
    private var startProvince: String = ""
    private var endProvince: String = ""
    /**
     * Filled from the detail response; submit refuses to proceed while it is still empty.
     */
    var waybillNum: String = ""
    override fun initLayout(): Int {
        return R.layout.activity_take_detail
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "订单详情"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.ll_back).visibility = View.GONE

        // With type 1 the submit button is hidden, but INVISIBLE keeps its layout space, unlike
        // GONE.
        if (intent.getIntExtra("type", 0) == 1) {
            findViewById<Button>(R.id.tv_submit).visibility = View.INVISIBLE
        }
        // If the goodsSourceNum extra is missing, init returns here, so none of the listeners
        // below are attached and getInfo and getList never run.
        getGoodsDetail(intent.getStringExtra("goodsSourceNum") ?: return)

        findViewById<ImageView>(R.id.tv_phone).setOnClickListener {
            if (!this::phone.isInitialized) {
                ToastUtil.ToastCenter(getContext(), "手机号有误")
            } else {
                PhoneUtils.CallPhone(getContext(), phone)
            }
        }

        // The route intent carries only a URI, so it opens whatever app handles that scheme.
        findViewById<TextView>(R.id.tv_map).setOnClickListener {
            try {
                val intent = Intent()
                intent.data = Uri.parse("baidumap://map/direction?origin_region=$startProvince&origin=$startProvince&destination=$endProvince&mode=driving")
                startActivity(intent)
            } catch (e: Exception) {
                ToastUtil.ToastShort(getContext(), "请先安装百度地图")
            }
        }
        // Both requests run alongside the detail request, so the flags may still hold values from
        // an earlier screen until the replies land.
        getInfo()
        getList()

        findViewById<Button>(R.id.tv_submit).setOnClickListener {

            if (waybillNum.isEmpty()){
                ToastUtil.ToastCenter(getContext(),"未获取到运单号")
                return@setOnClickListener
            }
            // cardData comes from the last getList reply and defaults to false, so a tap before
            // that reply always shows the dialog.
            if (!cardData) {
                val dialog = UpdateDialog(getContext())
                dialog.setTitle("提示")
                dialog.setContentConfirm("添加银行卡")
                dialog.setContent("您还未添加银行卡，暂不能进行抢单")
                dialog.setMessageListener(object : UpdateDialog.MessageListener {
                    override fun confirm() {
                        dialog.dismiss()
                        // Routing depends on the shared flags: with a pay password set, the user
                        // goes to WantTakeActivity if cardData has since become true, or to
                        // AddBankCardActivity if not. Without a password, the user goes to
                        // SetPayPasswordActivity with type "未设置".
                        if (TakeDetailActivity.passwordSet) {
                            if (TakeDetailActivity.cardData) {
                                val intent = Intent(getContext(), WantTakeActivity::class.java)
                                intent.putExtra("waybillNum", waybillNum)
                                startActivity(intent)
                            } else {
                                startActivity(Intent(getContext(), AddBankCardActivity::class.java))
                            }
                        } else {
                            notJump = true
                            getContext().startActivity(
                                    Intent(
                                            getContext(),
                                            SetPayPasswordActivity::class.java
                                    ).putExtra(
                                            "type",
                                            "未设置"
                                    )
                            )
                        }
                    }

                    // Cancel only closes the dialog; the user stays on this screen.
                    override fun cancel() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            } else {
                val intent = Intent(getContext(), WantTakeActivity::class.java)
                intent.putExtra("waybillNum", waybillNum)
                startActivity(intent)
            }
        }
    }

    /**
     * Asks the server for the carrier's bank cards and sets cardData to whether the returned list
     * is non-empty. The carrierNum comes from App.get and defaults to an empty string.
     */
    private fun getList() {
        val map = HashMap<String, String>()
        map["carrierNum"] = App.get("carrierNum", "")
        val jsonS = Gson().toJson(map)
        LogUtils.d(jsonS)
        // Spaces are stripped from the encoded text before it is sent as the requestData
        // parameter; the same step appears in every request here.
        val encode = Des3Util.encode(jsonS)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierbankcardsub/getBankCardList.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // Dismissing the tip dialog is harmless when only getGoodsDetail showed
                        // it, because each callback closes it whatever the outcome.
                        getMTipDialog().dismiss()
                        try {
                            val parseObject = JSONObject(response?.body().toString())
                            val responseData = parseObject.getString("responseData")
                            val result = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$result")
                            // On any code other than "0000", cardData keeps its previous value;
                            // parse and decrypt errors are only printed, with no toast.
                            if (JSONObject(result).getString("code") == "0000") {
                                val pmsGoodsInfos = Gson().fromJson(result, CardListBean::class.java).response
                                cardData = pmsGoodsInfos.isNotEmpty()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        getMTipDialog().dismiss()
                    }
                })
    }

    /**
     * Loads the carrier's personal data, and only its returnPayPassword field is used. passwordSet
     * becomes true only when that field equals "已设置" exactly.
     */
    fun getInfo() {
        val map = HashMap<String, String>()
        map["carrierNum"] = App.get("carrierNum", "")
        val jsonS = Gson().toJson(map)
        LogUtils.d(jsonS)
        val encode = Des3Util.encode(jsonS)
        LogUtils.d(encode)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierinfo/personalData.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        try {
                            val parseObject = JSONObject(response?.body().toString())
                            val responseData = parseObject.getString("responseData")
                            val result = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$result")
                            val jsonObject = JSONObject(result)
                            // A non-"0000" code leaves passwordSet unchanged and shows nothing,
                            // while a parse failure shows a toast.
                            if (jsonObject.getString("code") == "0000") {
                                val jsonObject1 = jsonObject.getJSONObject("response")
                                passwordSet = jsonObject1.getString("returnPayPassword") == "已设置"
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(getContext(), "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        ToastUtil.ToastCenter(getContext(), "服务器错误")
                    }
                })
    }

    /**
     * Runs when the user comes back from the card, password or grab screens, so both flags are
     * fetched again. finish() does not stop this method, so the two requests are still sent when
     * MainFragment.loadData is true.
     */
    override fun onRestart() {
        super.onRestart()
        if (MainFragment.loadData) finish()
        getInfo()
        getList()
        System.out.println(passwordSet)
    }

    /**
     * Loads one goods source by its number and fills the detail views. It also sets startProvince,
     * endProvince, waybillNum and phone, which the map, call and submit listeners read. It is
     * called only from init, so the loading rows are added once per screen.
     */
    @SuppressLint("SetTextI18n")
    private fun getGoodsDetail(id: String) {
        // The tip dialog shown here is closed by whichever callback runs, success or error.
        getMTipDialog().show()
        val map = HashMap<String, String>()
        map["goodsSourceNum"] = id
        val jsonS = Gson().toJson(map)
        LogUtils.d(jsonS)
        val encode = Des3Util.encode(jsonS)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsgrabsheet/getGoodsSourceDetail.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        try {
                            val parseObject = JSONObject(response?.body().toString())
                            val responseData = parseObject.getString("responseData")
                            val result = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$result")
                            // Any code other than "0000" shows the server's msg field as a toast;
                            // decryption or parse errors show a generic failure toast.
                            if (JSONObject(result).getString("code") == "0000") {
                                val pmsGoodsInfos = Gson().fromJson(result, TakeDetailBean::class.java).response
                                findViewById<TextView>(R.id.tv_start).text =
                                        pmsGoodsInfos.pmsGoodsSourceInfo.startProvinceCity
                                findViewById<TextView>(R.id.tv_end).text =
                                        pmsGoodsInfos.pmsGoodsSourceInfo.endProvinceCity
                                startProvince = pmsGoodsInfos.pmsGoodsSourceInfo.startProvinceCity
                                endProvince = pmsGoodsInfos.pmsGoodsSourceInfo.endProvinceCity
                                waybillNum = pmsGoodsInfos.pmsGoodsSourceInfo.waybillNum
                                // Distance and fee are joined as received, for example distance
                                // 350 gives "最短距离350公里".
                                findViewById<TextView>(R.id.tv_distance).text =
                                        "最短距离" + pmsGoodsInfos.pmsGoodsSourceInfo.distance + "公里"
                                findViewById<TextView>(R.id.tv_money).text =
                                        "￥ " + pmsGoodsInfos.pmsGoodsSourceInfo.sysWaybillFee
                                findViewById<TextView>(R.id.tv_car_des).text =
                                        pmsGoodsInfos.pmsGoodsSourceInfo.applyCarType + "、" + pmsGoodsInfos.pmsGoodsSourceInfo.carLength + "米、" + pmsGoodsInfos.pmsGoodsSourceInfo.carAppearance

                                // Goods description shows piece count and volume only when they are present
                                when {
                                    // Only the first matching branch runs, so the null checks come
                                    // before the emptiness checks and the later isNotEmpty calls
                                    // only see non-null values. Example: type A, name B, packing
                                    // C, weight 10, number 3 and cube 5 skip to the fifth branch
                                    // and give "A/B(C)、10吨/3件/5方".
                                    pmsGoodsInfos.pmsGoodsSourceInfo.goodsNumber == null && pmsGoodsInfos.pmsGoodsSourceInfo.goodsCube == null -> {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                pmsGoodsInfos.pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsPackingType + ")、" + pmsGoodsInfos.pmsGoodsSourceInfo.goosWeight + "吨 "
                                    }

                                    pmsGoodsInfos.pmsGoodsSourceInfo.goodsNumber == null -> {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                pmsGoodsInfos.pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsPackingType + ")、" + pmsGoodsInfos.pmsGoodsSourceInfo.goosWeight + "吨/" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsCube + "方"
                                    }

                                    pmsGoodsInfos.pmsGoodsSourceInfo.goodsCube == null -> {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                pmsGoodsInfos.pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsPackingType + ")、" + pmsGoodsInfos.pmsGoodsSourceInfo.goosWeight + "吨/" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsNumber + "件"
                                    }

                                    // Both values are non-null here; if both are empty strings the
                                    // text matches the both-null case.
                                    pmsGoodsInfos.pmsGoodsSourceInfo.goodsNumber.isNullOrEmpty() && pmsGoodsInfos.pmsGoodsSourceInfo.goodsCube.isNullOrEmpty() -> {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                pmsGoodsInfos.pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsPackingType + ")、" + pmsGoodsInfos.pmsGoodsSourceInfo.goosWeight + "吨 "
                                    }

                                    pmsGoodsInfos.pmsGoodsSourceInfo.goodsNumber.isNotEmpty() && pmsGoodsInfos.pmsGoodsSourceInfo.goodsCube.isNotEmpty() -> {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                pmsGoodsInfos.pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsPackingType + ")、" + pmsGoodsInfos.pmsGoodsSourceInfo.goosWeight + "吨/" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsNumber + "件/" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsCube + "方"
                                    }

                                    // Reached when exactly one value is empty. An empty number
                                    // with cube 5 shows "…吨/5方", and an empty cube falls to the
                                    // next branch.
                                    pmsGoodsInfos.pmsGoodsSourceInfo.goodsNumber.isNullOrEmpty() -> {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                pmsGoodsInfos.pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsPackingType + ")、" + pmsGoodsInfos.pmsGoodsSourceInfo.goosWeight + "吨/" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsCube + "方"
                                    }

                                    pmsGoodsInfos.pmsGoodsSourceInfo.goodsCube.isNullOrEmpty() -> {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                pmsGoodsInfos.pmsGoodsSourceInfo.goodsType + "/" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsName + "(" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsPackingType + ")、" + pmsGoodsInfos.pmsGoodsSourceInfo.goosWeight + "吨/" + pmsGoodsInfos.pmsGoodsSourceInfo.goodsNumber + "件"
                                    }
                                }
                                findViewById<TextView>(R.id.tv_marks).text =
                                        pmsGoodsInfos.pmsGoodsSourceInfo.remarks
                                findViewById<TextView>(R.id.tv_loading_count).text =
                                        pmsGoodsInfos.pmsGoodsSourceInfo.loadingUnloadingCount
                                // A planTime containing "-", such as "8-10", is read as an hour
                                // range and gets "时" appended, giving "（8-10时）". Any other value
                                // is shown unchanged.
                                if (pmsGoodsInfos.pmsGoodsSourceInfo.planTime.contains("-")) {
                                    findViewById<TextView>(R.id.tv_loading_date).text =
                                            pmsGoodsInfos.pmsGoodsSourceInfo.planStartDate + "（" + pmsGoodsInfos.pmsGoodsSourceInfo.planTime + "时）可装车"
                                } else {
                                    findViewById<TextView>(R.id.tv_loading_date).text =
                                            pmsGoodsInfos.pmsGoodsSourceInfo.planStartDate + "（" + pmsGoodsInfos.pmsGoodsSourceInfo.planTime + "）可装车"
                                }
                                // The customer name is passed through HideNumberUtil.hideCardNo
                                // with 1 and 0 before it is displayed.
                                findViewById<TextView>(R.id.tv_customer).text =
                                        HideNumberUtil.hideCardNo(1, 0, pmsGoodsInfos.pmsGoodsSourceInfo.customerName)
                                // Once this line runs, the call button stops showing the
                                // wrong-number toast and dials instead.
                                phone = pmsGoodsInfos.pmsGoodsSourceInfo.customerPhone
                                findViewById<TextView>(R.id.tv_customer_des).text =
                                        "累计发货" + pmsGoodsInfos.counts.appraiseWaybillCount + "单，累计评论" + pmsGoodsInfos.counts.appraiseCount + "条"
                                // Each loading or unloading point inflates one row into
                                // ll_loading_item. attachToRoot is false because addView attaches
                                // the row below; letting inflate attach it as well would add it
                                // twice.
                                if (pmsGoodsInfos.pmsGoodsLuInfos.isNotEmpty()) {
                                    for (data in pmsGoodsInfos.pmsGoodsLuInfos) {
                                        val inflate = layoutInflater.inflate(R.layout.goods_detail_item, findViewById(R.id.ll_loading_item), false)
                                        val iv_status = inflate.findViewById<ImageView>(R.id.iv_status)
                                        // Only type "loading" gets the pickup icon; every other
                                        // type, including unexpected ones, gets the drop-off icon.
                                        if (data.type == "loading") {
                                            iv_status.setImageResource(R.drawable.pickup_bg)
                                        } else {
                                            iv_status.setImageResource(R.drawable.pick_out_bg)
                                        }
                                        val place = inflate.findViewById<TextView>(R.id.tv_place)
                                        place.text = data.area + " " + data.address
                                        findViewById<LinearLayout>(R.id.ll_loading_item).addView(inflate)
                                    }
                                }
                            } else {
                                ToastUtil.ToastCenter(getContext(), JSONObject(result).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(getContext(), "请求失败")
                        }
                    }

                    // A network or server failure leaves every field at its default, so submit
                    // later reports that no waybill number was found.
                    override fun onError(response: Response<String>?) {
                        getMTipDialog().dismiss()
                        ToastUtil.ToastCenter(getContext(), "服务器错误")
                    }
                })
    }

    /**
     * These flags live in the companion object, so all instances share them for the life of the
     * process. Each one starts false and changes only after a successful getList or getInfo reply.
     */
    companion object {
        var cardData = false
        var passwordSet = false
    }
}
