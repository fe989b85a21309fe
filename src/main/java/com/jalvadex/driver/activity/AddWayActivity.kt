/*
 * Lets a user build a route from a start and an end province and city, then submit it to a server.
 * Tapping either text field calls getProvince with slot 1 (start) or slot 2 (end). Picking a
 * province stores its name and code for that slot and posts a delayed message, whose handler calls
 * showCity for the same slot. Picking a city writes the slot's label into tv_start or tv_end and
 * stores the city code. The submit button sends the route only when both labels are filled, and
 * every request and reply body passes through Des3Util, with code "0000" in the decoded reply
 * treated as success.
 */
package com.jalvadex.driver.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.OrderCityBean
import com.jalvadex.driver.bean.OrderProvinceBean
import com.jalvadex.driver.bean.ProvinceBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_add_way.*
import org.json.JSONObject

class AddWayActivity : BaseActivity() {
    override fun initLayout(): Int {
        return R.layout.activity_add_way
    }

    @SuppressLint("CheckResult")
    override fun init() {
        top_title.text = "新增常跑路线"
        top_back.setOnClickListener { finish() }
        // The number passed here is the slot that the whole province-then-city chain writes to: 1
        // fills the start fields and tv_start, and any other value fills the end fields and
        // tv_end.
        tv_start.setOnClickListener { getProvince(1) }
        tv_end.setOnClickListener { getProvince(2) }
        bt_login.setOnClickListener {
            // The labels are set only in the city sheet's click handler, so a non-empty label
            // means a province and a city were both picked for that slot.
            if (tv_start.text.isNullOrEmpty()) {
                ToastUtil.ToastCenter(getContext(), "请选择起始省市")
            } else if (tv_end.text.isNullOrEmpty()) {
                ToastUtil.ToastCenter(getContext(), "请选择结束省市")
            } else {
                mTipDialog.show()
                val map: MutableMap<String, String> = HashMap()
                map["carrierNum"] = App.get("carrierNum", "")
                // Each slot is sent as province code, a hyphen, then city code; for province code
                // "A" and city code "B" the value is "A-B".
                map["startProvinceCity"] = mProvinceCode1 + "-" + mCityCode1
                map["endProvinceCity"] = mProvinceCode2 + "-" + mCityCode2
                val json: String = Gson().toJson(map)
                LogUtils.d(json)
                // The map is serialized to JSON and passed through Des3Util.encode. All spaces are
                // then stripped from the result before it becomes the requestData parameter.
                val data: String = Des3Util.encode(json)
                OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierrouteinfo/addCarrierRouteInfo.action")
                    .params("requestData", data.replace(" ".toRegex(), ""))
                    .execute(object : StringCallback() {
                        // The tip dialog is closed first, in its own try, so a failure there
                        // cannot skip handling the reply.
                        override fun onSuccess(response: Response<String>?) {
                            try {
                                mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                // The reply body is JSON whose responseData field holds a
                                // Des3Util-encoded string, which is decoded and parsed again to
                                // read code and msg. Any parse failure lands in the catch and
                                // shows the generic failure toast.
                                val res: String = response!!.body().toString()
                                val res_data = JSONObject(res).getString("responseData")
                                val json_data: String = Des3Util.decode(res_data)
                                Logger.json(json_data)
                                // On success the activity closes; otherwise the server's msg text
                                // is shown and the user stays on the form.
                                if (JSONObject(json_data).getString("code") == "0000") {
                                    finish()
                                } else {
                                    ToastUtil.ToastCenter(getContext(), JSONObject(json_data).getString("msg"))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(getContext(), "请求失败")
                            }
                        }

                        // A network error only closes the dialog and shows a toast; the picked
                        // codes are kept, so pressing the button again resends the same route.
                        override fun onError(response: Response<String>?) {
                            try {
                                mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            ToastUtil.ToastCenter(getContext(), "连接超时")
                        }
                    })
            }
        }
    }

    /**
     * Fetches the province list with no request body and shows it in a bottom sheet. The click
     * listener captures type to decide which slot receives the pick.
     */
    fun getProvince(type: Int) {
        mTipDialog.show()
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsprovincecityarea/getProvince.action")
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val res: String = response!!.body().toString()
                    val data = JSONObject(res).getString("responseData")
                    val decode: String = Des3Util.decode(data)
                    LogUtils.d("解密数据-----" + decode)
                    val json_data = JSONObject(decode).getString("code")
                    if (json_data == "0000") {
                        val bean: OrderProvinceBean = Gson().fromJson(decode, OrderProvinceBean::class.java)
                        // Sheet positions match indexes in this list because items are added in
                        // list order, so position maps straight back to the chosen entry.
                        val response: List<OrderProvinceBean.ResponseBean> = bean.response
                        val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
                        for (i in response.indices) {
                            builder.addItem(response.get(i).province)
                        }
                        builder
                            .setOnSheetItemClickListener(object : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
                                override fun onClick(
                                    dialog: QMUIBottomSheet?, itemView: View?,
                                    position: Int, tag: String?
                                ) {
                                    dialog!!.dismiss()
                                    if (type == 1) {
                                        mProvinceName1 = response.get(position).province
                                        mProvinceCode1 = response.get(position).provinceCodeF
                                    } else {
                                        mProvinceName2 = response.get(position).province
                                        mProvinceCode2 = response.get(position).provinceCodeF
                                    }
                                    // The 200 ms delay lets the province sheet finish closing
                                    // before the city request starts and opens another sheet;
                                    // msg.what carries the slot number.
                                    mHandler.sendEmptyMessageDelayed(type, 200)
                                }

                            })
                            .build()
                            .show()
                    }
                }

                // Error display is handed to showErrorInfo together with the tip dialog.
                override fun onError(response: Response<String>?) {
                    showErrorInfo(mTipDialog)
                }
            })

    }

    // Loads the city list for the chosen province once the province sheet has closed
    @delegate:SuppressLint("HandlerLeak")
    private val mHandler by lazy {
        // Bound to the main looper, so showCity, which touches the dialog and views, runs on the
        // UI thread.
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // Only 1 and 2 are ever posted, but any what other than 1 is handled as slot 2.
                if (msg.what == 1) {
                    showCity(1)
                } else {
                    showCity(2)
                }
            }
        }
    }

    /**
     * Codes are kept per slot, with suffix 1 for the start and 2 for the end. They stay empty
     * until picked and are overwritten by each new pick.
     */
    var mCityCode1 = ""
    var mProvinceCode1 = ""
    var mCityCode2 = ""
    var mProvinceCode2 = ""

    private var mPosition: Int = 0
    private var mProvinceBean: ProvinceBean? = null

    /**
     * Province names are kept only to build the label shown once a city is chosen.
     */
    var mProvinceName1 = ""
    var mProvinceName2 = ""

    /**
     * Requests cities for the province code stored in the given slot, so getProvince must set that
     * code first; calling this only from mHandler keeps that order.
     */
    internal fun showCity(type: Int) {
        mTipDialog.show()
        val map: MutableMap<String, String> = HashMap()
        if (type == 1) {
            map["provinceCode"] = mProvinceCode1
        } else {
            map["provinceCode"] = mProvinceCode2
        }
        val json: String = Gson().toJson(map)
        LogUtils.d(json)
        val data: String = Des3Util.encode(json)
        // Unlike the submit request, this one is sent as multipart form data.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsprovincecityarea/getCity.action")
            .params("requestData", data.replace(" ".toRegex(), ""))
            .isMultipart(true)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    LogUtils.d(json)
                    val res: String = response!!.body().toString()
                    val data = JSONObject(res).getString("responseData")
                    val decode: String = Des3Util.decode(data)
                    LogUtils.d("解密数据-----" + decode)
                    val json_data = JSONObject(decode).getString("code")
                    // If the code is not "0000", no sheet is shown, and the tip dialog has already
                    // been closed.
                    if (json_data == "0000") {
                        val bean: OrderCityBean = Gson().fromJson(decode, OrderCityBean::class.java)
                        val cityResponseDTOList = bean.response
                        // A null list leaves nothing to pick, so a toast is shown and no sheet
                        // opens; an empty list still opens an empty sheet.
                        if(cityResponseDTOList == null){
                            ToastUtil.ToastCenter(getContext(),"没有查询到数据")
                            return
                        }
                        val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
                        for (i in cityResponseDTOList.indices) {
                            builder.addItem(cityResponseDTOList.get(i).city)
                        }
                        builder.setOnSheetItemClickListener(object :
                            QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
                            override fun onClick(
                                dialog: QMUIBottomSheet?,
                                itemView: View?,
                                position: Int,
                                tag: String
                            ) {
                                // The label joins the stored province name and the tapped item's
                                // tag with a hyphen. The city code comes from the same position in
                                // the list.
                                dialog!!.dismiss()
                                if (type == 1) {
                                    tv_start.text = mProvinceName1 + "-" + tag
                                    mCityCode1 = cityResponseDTOList.get(position).cityCodeF
                                } else {
                                    tv_end.text = mProvinceName2 + "-" + tag
                                    mCityCode2 = cityResponseDTOList.get(position).cityCodeF
                                }
                            }
                        })
                            .build()
                            .show()
                    }
                }

                override fun onError(response: Response<String>?) {
                    showErrorInfo(mTipDialog)
                }
            })
    }
}
