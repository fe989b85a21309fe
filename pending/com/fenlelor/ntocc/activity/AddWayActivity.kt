/*
 * Lets the user pick a start and an end province-city pair from server lists, then submits them as
 * a new carrier route. Each pick has two stages. getProvince fills a bottom sheet with provinces
 * and stores the chosen province name and code in the slot for its type (1 start, 2 end). A
 * delayed handler message then calls showCity, which loads that province's cities and sets the
 * city code and the visible label. Requests and replies are JSON wrapped by Des3Util, and a code
 * of "0000" means success.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.OrderCityBean
import com.fenlelor.ntocc.bean.OrderProvinceBean
import com.fenlelor.ntocc.bean.ProvinceBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import org.json.JSONObject

class AddWayActivity : BaseActivity() {

    // Loads the cities of the picked province once the province sheet has closed
    private val mHandler: Handler by lazy {
        // Bound to the main looper so showCity runs on the UI thread. The message's what field
        // carries the slot type: 1 goes to the start slot, and any other value goes to the end
        // slot.
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when {
                    msg.what == 1 -> showCity(1)
                    else -> showCity(2)
                }
            }
        }
    }
    private var mProvinceBean: ProvinceBean? = null

    override fun initLayout(): Int {
        return R.layout.activity_add_way
    }

    @SuppressLint("WrongConstant")
    override fun init() {
        val top_title = findViewById<TextView>(R.id.top_title)
        top_title.text = "新增常跑路线"
        val top_back = findViewById<LinearLayout>(R.id.top_back)
        top_back.setOnClickListener { finish() }

        // Tapping the start label runs the province-then-city flow for slot 1. The end label below
        // does the same for slot 2.
        val tv_start = findViewById<TextView>(R.id.tv_start)
        tv_start.setOnClickListener { getProvince(1) }

        val tv_end = findViewById<TextView>(R.id.tv_end)
        tv_end.setOnClickListener { getProvince(2) }

        val bt_login = findViewById<Button>(R.id.bt_login)
        bt_login.setOnClickListener {
            // Only the label text is checked. In this class, showCity sets that text only after a
            // city is chosen, so an empty label means that side is not finished.
            if (tv_start.text.isEmpty()) {
                ToastUtil.ToastCenter(context, "请选择起始省市")
                return@setOnClickListener
            }

            if (tv_end.text.isEmpty()) {
                ToastUtil.ToastCenter(context, "请选择结束省市")
                return@setOnClickListener
            }

            mTipDialog.show()
            val map = HashMap<String, String>()
            map["carrierNum"] = App.get("carrierNum", "") as String
            // Joins the codes with a dash. For example, province code "A" and city code "B" send
            // "A-B".
            map["startProvinceCity"] = mProvinceCode1 + "-" + mCityCode1
            map["endProvinceCity"] = mProvinceCode2 + "-" + mCityCode2

            val data = Gson().toJson(map)
            LogUtils.d(data)
            // The JSON map is encoded with Des3Util, and every space is stripped from the result
            // before it is sent as requestData.
            val encode = Des3Util.encode(data)
            OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmscarrierrouteinfo/addCarrierRouteInfo.action")
                    .params("requestData", encode.replace(" ".toRegex(), ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            mTipDialog.dismiss()
                            try {
                                // The reply must be a JSON object whose responseData field holds
                                // encoded text. That text decodes to JSON with code and msg
                                // fields. A null response or any missing field throws into the
                                // catch below, which shows the generic failure toast.
                                val loginData = JSONObject(response!!.body().toString()).getString("responseData")
                                val decode = Des3Util.decode(loginData)
                                LogUtils.d("解密数据" + "-----" + decode)
                                val json = JSONObject(decode).getString("code")
                                // On success the activity closes. Any other code shows the
                                // server's msg text instead.
                                if (json == "0000") {
                                    finish()
                                } else {
                                    ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(context, "请求失败")
                            }
                        }

                        // Transport-level errors only dismiss the loading dialog and show a toast,
                        // so the screen stays open and the user can tap again.
                        override fun onError(response: Response<String>?) {
                            mTipDialog.dismiss()
                            ToastUtil.ToastCenter(context, "服务器错误")
                        }
                    })
        }
    }

    /**
     * The start slot (1) and end slot (2) each hold a province code, city code and province name.
     * All are empty until picked. getProvince writes the province fields and showCity writes the
     * city code.
     */
    var mCityCode1 = "";
    var mProvinceCode1 = "";

    var mCityCode2 = "";
    var mProvinceCode2 = "";

    var mProvinceName1 = "";
    var mProvinceName2 = "";

    /**
     * Fetches the province list with no request parameters. type only decides which slot the later
     * pick fills: 1 fills the start slot, anything else the end slot.
     */
    fun getProvince(type: Int) {
        mTipDialog.show()
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmsprovincecityarea/getProvince.action")
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        // The reply is decoded the same way as in the submit handler. When the
                        // code is not "0000", no sheet opens, and the dialog has already been
                        // dismissed.
                        val loginData = JSONObject(response!!.body().toString()).getString("responseData")
                        val decode = Des3Util.decode(loginData)
                        LogUtils.d("解密数据" + "-----" + decode)
                        val json = JSONObject(decode).getString("code")
                        if (json == "0000") {
                            val fromJson = Gson().fromJson(decode, OrderProvinceBean::class.java)!!
                            val response = fromJson.response
                            val mBuilder: QMUIBottomSheet.BottomListSheetBuilder = QMUIBottomSheet.BottomListSheetBuilder(context)
                            for (responseBean in response!!) {
                                // Items are added in list order, so the clicked position indexes
                                // straight back into response.
                                mBuilder.addItem(responseBean.province)
                            }
                            mBuilder
                                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                                        dialog.dismiss()
                                        if (type == 1) {
                                            mProvinceName1 = response[position].province
                                            mProvinceCode1 = response[position].provinceCodeF
                                        } else {
                                            mProvinceName2 = response[position].province
                                            mProvinceCode2 = response[position].provinceCodeF
                                        }
                                        // The message's what field equals type, so the handler
                                        // opens the city sheet for the same slot. It does this 200
                                        // ms after this sheet is dismissed.
                                        mHandler.sendEmptyMessageDelayed(type, 200)
                                    }
                                    .build()
                                    .show()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        // Hands the loading dialog to showErrorInfo from BaseActivity.
                        showErrorInfo(mTipDialog)
                    }
                })
    }

    /**
     * Reads the province code that getProvince stored for this slot. It must therefore run after a
     * province pick, or it sends an empty provinceCode.
     */
    internal fun showCity(type: Int) {
        mTipDialog.show()
        val map = HashMap<String, String>()
        if (type == 1) {
            map["provinceCode"] = mProvinceCode1
        } else {
            map["provinceCode"] = mProvinceCode2
        }
        val data = Gson().toJson(map)
        LogUtils.d(data)
        val encode = Des3Util.encode(data)
        // Unlike the submit call, this request is sent as a multipart form through
        // isMultipart(true).
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmsprovincecityarea/getCity.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .isMultipart(true)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        LogUtils.d(data)
                        val loginData = JSONObject(response!!.body().toString()).getString("responseData")
                        val decode = Des3Util.decode(loginData)
                        LogUtils.d("解密数据" + "-----" + decode)
                        val json = JSONObject(decode).getString("code")
                        if (json == "0000") {
                            val fromJson = Gson().fromJson(decode, OrderCityBean::class.java)!!
                            val cityResponseDTOList = fromJson.response
                            // A null list shows a toast and stops. An empty list still opens an
                            // empty sheet.
                            if (cityResponseDTOList == null) {
                                ToastUtil.ToastCenter(context, "没有查询到数据")
                                return
                            }

                            val mBuilder: QMUIBottomSheet.BottomListSheetBuilder = QMUIBottomSheet.BottomListSheetBuilder(context)
                            for (responseBean in cityResponseDTOList) {
                                mBuilder.addItem(responseBean.city)
                            }
                            // The city sheet's click listener captures type and
                            // cityResponseDTOList, so each click updates the slot that started the
                            // flow.
                            mBuilder
                                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                                        dialog.dismiss()
                                        if (type == 1) {
                                            // The label becomes the stored province name, a dash,
                                            // and the clicked item's tag. For example, "X" and "Y"
                                            // give "X-Y". The city code is taken by position from
                                            // the same list the items came from.
                                            findViewById<TextView>(R.id.tv_start).text = mProvinceName1 + "-" + tag
                                            mCityCode1 = cityResponseDTOList[position].cityCodeF
                                        } else {
                                            findViewById<TextView>(R.id.tv_end).text = mProvinceName2 + "-" + tag
                                            mCityCode2 = cityResponseDTOList[position].cityCodeF
                                        }
                                    }
                                    .build()
                                    .show()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        showErrorInfo(mTipDialog)
                    }
                })
    }

    private var mPosition: Int = 0
}
