/*
 * Shows the detail screen for one waybill, reached from the order list. init reads waybillNum and
 * a numeric waybillType from the launching Intent. It turns the type into the status label held in
 * `type`, sets which views and click targets appear for that status, then calls getDetail.
 * getDetail posts an encoded request, decodes the reply, fills the views, and stores route, car,
 * driver and phone values in fields. The map, phone, car and driver handlers read those fields
 * only when tapped, so before the reply arrives they see empty strings or an uninitialized phone.
 * onRestart closes the screen when a flag on OrderDetailFragment is set.
 */
package com.fenlelor.ntocc.activity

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
import com.fenlelor.ntocc.bean.GoodsDetail1Bean
import com.fenlelor.ntocc.fragment.main.OrderDetailFragment
import com.fenlelor.ntocc.map.DrivingRouteSearchActivity
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.HideNumberUtil
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.json.JSONObject

/**
 * 订单详情
 */
class GoodsDetail1Activity : BaseActivity() {
    /**
     * Route start and end, filled only by a successful getDetail reply. Until then they are empty,
     * so the map button builds a URI with blank origin and destination.
     */
    private var startProvince = ""
    private var endProvince = ""
    private var waybillNum = ""
    /**
     * Car number, driver name and driver number copied from the reply. The type-2 click handlers
     * pass them to ChangeCarInfoActivity and ChangeDriverActivity.
     */
    private var carNum = ""
    private var driverName = ""
    private var driverNum = ""
    /**
     * Status label sent as waybillType in the request and compared in getDetail. It keeps this
     * default when the Intent's waybillType is 1 or any value other than 2, 3 or 6.
     */
    private var type = "已抢单"
    /**
     * Assigned only inside a successful reply. The phone click handler checks isInitialized first,
     * so a tap before the reply shows a toast instead of throwing
     * UninitializedPropertyAccessException.
     */
    private lateinit var phone: String

    /**
     * BaseActivity inflates this layout; init then looks up views from it.
     */
    override fun initLayout(): Int {
        return R.layout.activity_goods_detail1
    }

    /**
     * Click handlers are attached before any data exists. Each one reads the fields at tap time,
     * not at attach time, so they pick up values that getDetail stores later.
     */
    override fun init() {
        findViewById<TextView>(R.id.top_title).text = "订单详情"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.tv_phone).setOnClickListener {
            // An unset `phone` means no reply has been handled yet, or the reply failed before
            // reaching the assignment.
            if (!::phone.isInitialized) {
                ToastUtil.ToastCenter(
                    context,
                    "手机号有误"
                )
                return@setOnClickListener
            }
            PhoneUtils.CallPhone(context, phone)
        }
        findViewById<TextView>(R.id.tv_map).setOnClickListener {
            // Tries the external custom-scheme map URI first. startActivity throws when no
            // installed app handles that scheme, and the catch then opens the in-app
            // DrivingRouteSearchActivity with the same start and end strings.
            try {
                val intent = Intent()
                intent.data =
                    Uri.parse("baidumap://map/direction?origin_region=$startProvince&origin=$startProvince&destination=$endProvince&mode=driving")
                startActivity(intent)

            } catch (e: Exception) {
                val intent = Intent(context, DrivingRouteSearchActivity::class.java)
                intent.putExtra(
                    "start", startProvince
                )
                intent.putExtra(
                    "end", endProvince
                )
                startActivity(intent)
            }
        }
        // Local value read from the Intent. OrderAdapter supplies it when a list row of type 2 is
        // tapped. It is the value passed to getDetail and to SignActivity.
        val waybillNum = intent.getStringExtra("waybillNum")

        /*waybillType 运单类型 1.已抢单 2.已中标 3.已完成 6.未中标*/
        val waybillType = intent.getIntExtra("waybillType", 1)
        System.out.println(waybillType)
        // Type 1 shows the plain car row and hides the tappable copy and ll_back. The goods and
        // car text then use the non-type-2 formats in getDetail.
        if (waybillType == 1) {
            type = "已抢单"
            findViewById<LinearLayout>(R.id.ll_car_copy).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_car).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_back).visibility = View.GONE
        } else if (waybillType == 2) {
            /*已中标：备注改为“司机”，显示提交按钮，车辆和司机信息可点击修改*/
            findViewById<TextView>(R.id.tv_hint).text = "货主"
            // Type 2 relabels the header and hint texts and makes the submit button visible. The
            // button's listener is attached later for every type.
            findViewById<TextView>(R.id.tv_top_hint).text = "综合信息"
            findViewById<Button>(R.id.tv_submit).visibility = View.VISIBLE
            // getDetail reads this label back from tv_beizhu to choose whether tv_marks shows
            // driver details or remarks. It must therefore be set here, before the reply arrives.
            findViewById<TextView>(R.id.tv_beizhu).text = "司机"
            type = "已中标"
            findViewById<LinearLayout>(R.id.ll_car_copy).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_car).visibility = View.GONE

            // setCompoundDrawables draws with the drawable's current bounds, unlike the
            // WithIntrinsicBounds variant. Without setBounds the arrow would have zero size. The
            // same drawable instance is shared by both TextViews.
            val drawable = applicationContext.resources.getDrawable(R.drawable.arrow_right)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            findViewById<TextView>(R.id.tv_marks).setCompoundDrawables(null, null, drawable, null)
            findViewById<TextView>(R.id.tv_car_des_copy).setCompoundDrawables(null, null, drawable, null)

            // Both handlers read carNum, driverName and driverNum when tapped, so they pass empty
            // strings if tapped before getDetail stores the reply.
            findViewById<LinearLayout>(R.id.ll_car_copy).setOnClickListener {
                //跳转车辆管理
                val intent = Intent(context, ChangeCarInfoActivity::class.java)
                intent.putExtra("carNum", carNum)
                intent.putExtra("type", "")
                context.startActivity(intent)
            }
            findViewById<TextView>(R.id.tv_marks).setOnClickListener {
                //跳转司机管理
                val intent = Intent(context, ChangeDriverActivity::class.java)
                intent.putExtra("driverName", driverName)
                intent.putExtra("driverNum", driverNum)
                intent.putExtra("type", "")
                context.startActivity(intent)
            }
        } else if (waybillType == 3) {
            // Types 3 and 6 only change the label sent to the server. The view visibility stays as
            // the layout inflates it.
            type = "已完成"
        } else if (waybillType == 6) {
            type = "未中标"
        }
        // Attached for every type, but the button is made visible only in the type-2 branch above.
        // It forwards the Intent's waybillNum to SignActivity.
        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            startActivity(Intent(context, SignActivity::class.java)
                    .putExtra("waybillNum", waybillNum))
        }

        // Runs after the branch above so that both the label and the tv_beizhu text are already
        // set when the reply is bound.
        getDetail(waybillNum, type)
    }

    /**
     * Runs when the user comes back to this activity from another one, for example after
     * SignActivity. If OrderDetailFragment's flag is set, this screen finishes instead of showing
     * stale data.
     */
    override fun onRestart() {
        super.onRestart()
        if (OrderDetailFragment.loadZb) {
            finish()
        }
    }

    /**
     * Serializes waybillNum, the status label and the stored carrierNum to JSON with Gson. The
     * JSON goes through Des3Util.encode, spaces are removed, and the result is posted as the
     * single requestData form field. The tip dialog shown here is dismissed first in both
     * callbacks.
     */
    private fun getDetail(waybillNum: String, type: String) {
        this.mTipDialog.show()
        val map = HashMap<String, String>()
        map["waybillNum"] = waybillNum
        map["waybillType"] = type
        // App.get is given an empty-string default, and `!!` throws if it still returns null.
        map["carrierNum"] = App.get("carrierNum", "")!!

        val data = Gson().toJson(map)
        LogUtils.d(data)
        // Spaces are stripped from the encoded text before it is sent. The reply's responseData is
        // decoded as it arrives.
        val base64 = Des3Util.encode(data)!!.replace(" ", "")
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsorder/getOrderDetail.action")
                .params("requestData", base64)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        this@GoodsDetail1Activity.mTipDialog.dismiss()
                        try {
                            // The raw body is a JSON object whose responseData string decodes to
                            // another JSON object. Its code "0000" means success; any other code
                            // shows that object's msg in a toast.
                            val body = response!!.body().toString()
                            val base64 = JSONObject(body).getString("responseData")
                            val decode = Des3Util.decode(base64)
                            LogUtils.d("解密数据-----" + decode)
                            if (JSONObject(decode).getString("code") == "0000") {
                                val bean = Gson().fromJson<GoodsDetail1Bean>(
                                        decode, GoodsDetail1Bean::class.java
                                )
                                // info holds the goods source fields. detailBean is the enclosing
                                // response, which also carries counts and the list of load and
                                // unload points.
                                val info = bean.response.pmsGoodsSourceInfo
                                val detailBean = bean.response

                                findViewById<TextView>(R.id.tv_start).text =
                                        info.startProvinceCity
                                findViewById<TextView>(R.id.tv_end).text = info.endProvinceCity
                                // Stored for the map, car and driver click handlers set up in
                                // init.
                                startProvince = info.startProvinceCity
                                endProvince = info.endProvinceCity
                                carNum = info.carNum
                                driverName = info.driverName
                                driverNum = info.driverNum
                                findViewById<TextView>(R.id.tv_distance).text =
                                        "最短距离" + info.distance + "公里"
                                findViewById<TextView>(R.id.tv_money).text =
                                        "￥ " + info.sysWaybillFee
                                // Goods text for type 2: type, name, packing and weight always
                                // appear. Pieces and cube are appended only when non-null and
                                // non-empty, checked in that branch order. Example: goodsNumber
                                // "5" with goodsCube null reaches the third branch and ends with
                                // the weight, then "/5" and the piece unit.
                                if (type == "已中标") {
                                    if (info.goodsNumber == null && info.goodsCube == null) {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")、" + info.goosWeight + "吨 "
                                    } else if (info.goodsNumber == null) {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")、" + info.goosWeight + "吨/" + info.goodsCube + "方"
                                    } else if (info.goodsCube == null) {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")、" + info.goosWeight + "吨/" + info.goodsNumber + "件"
                                    } else if (info.goodsNumber.isEmpty() && info.goodsCube.isEmpty()) {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")、" + info.goosWeight + "吨 "
                                    } else if (info.goodsNumber.isNotEmpty() && info.goodsCube.isNotEmpty()) {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")、" + info.goosWeight + "吨/" + info.goodsNumber + "件/" + info.goodsCube + "方"
                                    } else if (info.goodsNumber.isEmpty()) {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")、" + info.goosWeight + "吨/" + info.goodsCube + "方"
                                    } else if (info.goodsCube.isEmpty()) {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")、" + info.goosWeight + "吨/" + info.goodsNumber + "件"
                                    }
                                    // Both car TextViews get the same text because only one of
                                    // ll_car and ll_car_copy is visible, depending on the branch
                                    // taken in init.
                                    findViewById<TextView>(R.id.tv_car_des).text =
                                            info.carNum + "、" + info.carAppearance + "、" + info.carLength + "米"
                                    findViewById<TextView>(R.id.tv_car_des_copy).text =
                                            info.carNum + "、" + info.carAppearance + "、" + info.carLength + "米"
                                } else {
                                    // Every other status describes the requested car type rather
                                    // than a car number. The goods branches below test only for
                                    // empty strings and write no separator before the weight.
                                    findViewById<TextView>(R.id.tv_car_des).text =
                                            info.applyCarType + "、" + info.carLength + "米、" + info.carAppearance
                                    if (info.goodsNumber == "" && info.goodsCube == "") {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")" + info.goosWeight + "吨 "
                                    } else if (info.goodsNumber != "" && info.goodsCube != "") {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")" + info.goosWeight + "吨/" + info.goodsNumber + "件/" + info.goodsCube + "方"
                                    } else if (info.goodsNumber == "") {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")" + info.goosWeight + "吨/" + info.goodsCube + "方"
                                    } else if (info.goodsCube == "") {
                                        findViewById<TextView>(R.id.tv_goods_des).text =
                                                info.goodsType + "/" + info.goodsName + "(" + info.goodsPackingType + ")" + info.goosWeight + "吨/" + info.goodsNumber + "件"
                                    }
                                }

                                // True only when init took the type-2 branch, which relabeled
                                // tv_beizhu.
                                if (findViewById<TextView>(R.id.tv_beizhu).text == "司机") {
                                    findViewById<TextView>(R.id.tv_marks).text =
                                            info.driverName + "、" + info.driverLicenceType
                                } else {
                                    findViewById<TextView>(R.id.tv_marks).text = info.remarks
                                }

                                findViewById<TextView>(R.id.tv_loading_count).text =
                                        info.loadingUnloadingCount
                                // A planTime containing a dash gets an hour suffix inside the
                                // brackets. Example: planTime "8-10" gives planStartDate, then
                                // "（8-10时）". Any other planTime is shown bare inside the brackets.
                                if (info.planTime.contains("-")) {
                                    findViewById<TextView>(R.id.tv_loading_date).text =
                                            info.planStartDate + "（" + info.planTime + "时）可装车"
                                } else {
                                    findViewById<TextView>(R.id.tv_loading_date).text =
                                            info.planStartDate + "（" + info.planTime + "）可装车"
                                }

                                // The customer name is masked by HideNumberUtil.hideCardNo with
                                // arguments 1 and 0 before display.
                                findViewById<TextView>(R.id.tv_customer).text =
                                        HideNumberUtil.hideCardNo(
                                                1, 0,
                                                info.customerName
                                        )
                                // Stored here, which is the point where the phone button starts
                                // working.
                                phone = info.customerPhone

                                // For the grabbed status the description shows the order and
                                // review counts, but only when counts is present. Otherwise the
                                // layout's text stays. Other statuses show the masked shipper name
                                // instead.
                                if (type == "已抢单") {
                                    if (detailBean.counts!=null){
                                        findViewById<TextView>(R.id.tv_customer_des).text =
                                                "累计发货" + detailBean.counts.appraiseWaybillCount + "单，累计评论" + detailBean.counts.appraiseCount + "条"
                                    }
                                } else {
                                    findViewById<TextView>(R.id.tv_customer_des).text =
                                            HideNumberUtil.hideCardNo(
                                                    1, 0,
                                                    detailBean.pmsGoodsSourceInfo.shipperName
                                            )
                                }

                                // Adds one inflated row per load or unload point. The row is
                                // inflated with attachToRoot false and then added explicitly. A
                                // type of "loading" gets the pickup icon; any other value gets the
                                // drop-off icon.
                                if (detailBean.pmsGoodsLuInfos.isNotEmpty()) {
                                    for (loadInfo in detailBean.pmsGoodsLuInfos) {
                                        val view = layoutInflater.inflate(
                                                R.layout.goods_detail_item,
                                                findViewById<LinearLayout>(R.id.ll_loading_item),
                                                false
                                        )
                                        val iv_status =
                                                view.findViewById<ImageView>(R.id.iv_status_item)
                                        if (loadInfo.type == "loading") {
                                            iv_status.setImageResource(R.drawable.pickup_bg)
                                        } else {
                                            iv_status.setImageResource(R.drawable.pick_out_bg)
                                        }
                                        val place = view.findViewById<TextView>(R.id.tv_place)
                                        place.text = loadInfo.area + " " + loadInfo.address
                                        findViewById<LinearLayout>(R.id.ll_loading_item).addView(view)
                                    }
                                }
                            } else {
                                ToastUtil.ToastCenter(
                                        context,
                                        JSONObject(decode).getString("msg")
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // A network or HTTP failure dismisses the dialog and shows a generic
                    // server-error toast. The fields keep their defaults.
                    override fun onError(response: Response<String>?) {
                        this@GoodsDetail1Activity.mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

}
