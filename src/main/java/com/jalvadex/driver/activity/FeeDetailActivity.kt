/*
 * Shows a carrier's waybill fees as two lists, pending and settled, loaded by one server call in
 * getInfo whose JSON request is passed through Des3Util.encode into a requestData field, with the
 * reply read back from responseData through Des3Util.decode. init sets up the title bar, both
 * RecyclerViews and the filter drawer, then calls getInfo with the default filter fields.
 * Provinces for the area filter come from getProvince with ProvinceCallback, which stores them in
 * provinceData, and cities come from RightAdapter.updateData with CityCallback, which refills that
 * RightAdapter. The filter values are plain mutable fields, so the lists reflect a change only
 * after getInfo runs again.
 */
package com.jalvadex.driver.activity

import android.app.Activity
import android.content.Context
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.FeeBean
import com.jalvadex.driver.bean.OrderCityBean
import com.jalvadex.driver.bean.OrderProvinceBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import java.text.DecimalFormat

import org.json.JSONObject

class FeeDetailActivity : BaseActivity() {
    /**
     * Filled only by ProvinceCallback on a 0000 reply; being lateinit, any read before that, such
     * as RightAdapter.updateData indexing it, throws.
     */
    lateinit var provinceData: MutableList<OrderProvinceBean.ResponseBean>
    var rightAdapter: RightAdapter? = null


    override fun initLayout(): Int {
        return R.layout.activity_fee_detail
    }

    var parentPosition = 0
    var childPosition = 0
    /**
     * The order matters: layout managers are set on both lists before getInfo attaches adapters,
     * and getInfo runs last, so the first load sends type as the pending label and every other
     * filter empty.
     */
    override fun init() {


        findViewById<TextView>(R.id.top_title).text = "运费明细"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener { finish() }


        // The right-hand title action is shown here and handed to DrawerClickListener with this
        // activity.
        findViewById<TextView>(R.id.tv_top_right).setText("筛选")
        findViewById<TextView>(R.id.tv_top_right).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.tv_top_right).setOnClickListener(DrawerClickListener(this))
        // finish_list later receives the settled FinishAdapter and rl_list the pending PayAdapter.
        // Both scroll vertically and are not reversed.
        findViewById<RecyclerView>(R.id.finish_list).setLayoutManager(
                LinearLayoutManager(
                        context
                        ,
                        RecyclerView.VERTICAL
                        ,
                        false
                )
        )
        findViewById<RecyclerView>(R.id.rl_list).setLayoutManager(
                LinearLayoutManager(
                        context
                        ,
                        RecyclerView.VERTICAL
                        ,
                        false
                )
        )

        // Each drawer and tab listener is built with this activity as its only argument.
        findViewById<TextView>(R.id.tv_start_time).setOnClickListener(StartTimeClickListener(this))
        findViewById<TextView>(R.id.tv_end_time).setOnClickListener(EndTimeClickListener(this))
        findViewById<Button>(R.id.tv_confirm).setOnClickListener(DrawerCloseClickListener(this))
        findViewById<Button>(R.id.tv_reset).setOnClickListener(ResetClickListener(this))

        findViewById<TextView>(R.id.tv_mbc).setOnClickListener(FinishTabClickListener(this))
        findViewById<TextView>(R.id.tv_dhc).setOnClickListener(WaitTabClickListener(this))

        findViewById<RelativeLayout>(R.id.rl_zt).setOnClickListener(
                FeeDetailClickListener(
                        this
                )
        )
        // These are the same two views whose text hide() overwrites with startName and endName.
        findViewById<TextView>(R.id.tv_type).setOnClickListener(FirstProvinceClickListener(this))
        findViewById<TextView>(R.id.tv_status).setOnClickListener(SecondProvinceClickListener(this))

        getInfo()
    }


    /**
     * The request body is an empty map, so Gson sends "{}". It is encoded and spaces are stripped
     * before posting. The dialog shown here is dismissed by ProvinceCallback. v is passed through
     * unchanged to choose which side the reply fills.
     */
    fun getProvince(v: Int) {
        mTipDialog.show()
        var map = hashMapOf<String, String>()

        var str = Gson().toJson(map)
        LogUtils.d(str)
        var encode = Des3Util.encode(str)

        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsprovincecityarea/getProvince.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(com.jalvadex.driver.activity.ProvinceCallback(this, v))
    }


    /**
     * On a 0000 reply it stores the whole province list in the activity. v == 0 writes the first
     * province into the start field, v == 1 into the end field, and the matching city field is
     * emptied. Any other v only stores the list. A different code shows the request-failed toast.
     */
    class ProvinceCallback : StringCallback {
        constructor(activity: FeeDetailActivity, v: Int) {
            this.v = v
            this.activity = activity

        }

        var activity: FeeDetailActivity
        var v: Int

        override fun onSuccess(response: Response<String>?) {
            try {
                // The dismiss is wrapped in try so that an exception from it does not stop the
                // reply from being handled.
                activity.mTipDialog.dismiss()
            } catch (e: Exception) {

            }
            var res = response?.body().toString()
            var json = JSONObject(res)
            var data = json.getString("responseData")
            var ss = Des3Util.decode(data)
            Logger.json(ss)
            var obj = JSONObject(ss)
            // Success is judged only by the code field. The same decoded text is then mapped a
            // second time, onto OrderProvinceBean.
            if (obj.getString("code") == "0000") {
                var provinceBean = Gson().fromJson(ss, OrderProvinceBean::class.java)
                activity.provinceData = provinceBean.getResponse()
                if (v == 0) {

                    var provinceName = provinceBean.getResponse().get(0).getProvince()

                    activity.findViewById<TextView>(R.id.tv_startCome).text = provinceName
                    // Emptying the city whenever the province is reset keeps the pair from showing
                    // a city picked under an earlier province.
                    activity.findViewById<TextView>(R.id.tv_start_city).text = ""

                } else if (v == 1) {
                    activity.findViewById<TextView>(R.id.tv_endCome).text =
                            provinceBean.getResponse().get(0).getProvince()
                    activity.findViewById<TextView>(R.id.tv_end_city).text = ""

                }

            } else {
                ToastUtil.ToastCenter(activity, "请求失败")

            }
        }

        /**
         * Every HTTP or network failure ends here and shows the same connection-timeout toast,
         * whatever the cause.
         */
        override fun onError(response: Response<String>?) {
            try {
                activity.mTipDialog.dismiss()
            } catch (e: Exception) {
            }
            ToastUtil.ToastCenter(activity, "连接超时")
        }
    }

    /**
     * Maps the decoded reply onto OrderCityBean without checking its code and swaps the result
     * into the adapter it was built with.
     */
    class CityCallback(rightAdapter: RightAdapter) : StringCallback() {
        var rA: RightAdapter = rightAdapter

        override fun onSuccess(response: Response<String>?) {

            var res = response?.body().toString()
            var json = JSONObject(res)
            var data = json.getString("responseData")
            var ss = Des3Util.decode(data)
            Logger.json(ss)
            var cityBean = Gson().fromJson(ss, OrderCityBean::class.java)
            // Assigning data replaces the rows outright. notifyDataSetChanged is what makes the
            // RecyclerView rebind them.
            rA.data = cityBean.getResponse()
            rA.notifyDataSetChanged()

        }

        override fun onError(response: Response<String>?) {
        }

    }

    // The area sheet's dismiss listener (ProvinceCallback): shows the chosen areas, as GetProvince1OnSuccess1 does.
    fun hide(o: Any) {
        // startName and endName are activity fields, so this shows whatever was last stored in
        // them, or empty text if nothing has been chosen.
        findViewById<TextView>(R.id.tv_type).text = startName
        (findViewById<TextView>(R.id.tv_type).parent as View).findViewById<TextView>(R.id.tv_status).text = endName // the drawer's, not a fee row's
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever view currently holds
     * focus. A flag value of 0 means no extra options.
     */
    fun hideSoftKey() {
        val im =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(
                getWindow().getDecorView().getWindowToken(), 0
        )
    }


    var payAdapter: PayAdapter? = null
    /**
     * Set by getInfo as two-decimal text. Only waitSum is written to a view, tv_count.
     */
    var finishSum = ""
    /**
     * Sent as the type field of every getInfo request. It starts as the pending label.
     */
    var type = "待结算"
    /**
     * Range and area filters go into every request. Unset ones are sent as empty strings, not left
     * out.
     */
    var startTime = ""
    var endTime = ""
    var startCity = ""
    var endCity = ""

    var startName = ""
    var endName = ""
    /**
     * Added to the request only while rl_zt is visible.
     */
    var status = ""
    var waitSum = ""
    /**
     * Builds the request from carrierNum, read through App.get with an empty default, plus the
     * filter fields, then JSON-encodes, encodes and posts it. On 0000 it formats both sums,
     * rebuilds both adapters and switches the empty-state views. On another code it toasts the
     * server's msg. Any exception while handling the reply toasts request failed.
     */
    fun getInfo() {

        mTipDialog.show()
        var map = hashMapOf<String, String>()
        map.put(
                "carrierNum",
                App.get("carrierNum", "")
        )
        map.put("type", type)
        map.put("startTime", startTime)
        map.put("endTime", endTime)
        map.put("startCity", startCity)
        map.put("endCity", endCity)
        // the status filter is only sent while its row is shown
        if (findViewById<RelativeLayout>(R.id.rl_zt).visibility == View.VISIBLE) {
            map.put("status", status)
        }
        var s = Gson().toJson(map)
        LogUtils.d(

                s
        )
        var encode = Des3Util.encode(s!!)

        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/userInfo/getWaybillFeeInfo.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // The dialog is closed before parsing, so it is already gone if parsing
                        // throws. The catch below tries to close it again.
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {


                            // A null response throws here, and the catch turns that into the
                            // request-failed toast.
                            var res = response!!.body().toString()
                            var json = JSONObject(res)
                            var data = json.getString("responseData")
                            var ss = Des3Util.decode(data)
                            Logger.json(ss)
                            var obj = Gson().fromJson(ss, FeeBean::class.java)
                            if (obj.getCode() == "0000") {
                                finishSum = DecimalFormat("0.00").format(
                                        obj.getResponse().getFinishSum().toDouble()
                                )
                                waitSum = DecimalFormat("0.00").format(
                                        obj.getResponse().getWaitSum().toDouble()
                                )
                                var wait = obj.getResponse().getWait()
                                findViewById<TextView>(R.id.tv_count).text = waitSum

                                // In this activity ll_wait is only ever made visible. An empty
                                // pending list only shows ll_nodata.
                                if (wait.isNotEmpty()) {
                                    findViewById<LinearLayout>(R.id.ll_wait).visibility =
                                            View.VISIBLE
                                    findViewById<LinearLayout>(R.id.ll_nodata).visibility =
                                            View.GONE
                                } else {
                                    findViewById<LinearLayout>(R.id.ll_nodata).visibility =
                                            View.VISIBLE

                                }
                                // A fresh adapter is built on every load, so payAdapter always
                                // refers to the latest pending list. The pending label makes each
                                // row use the wait_yellow icon.
                                payAdapter = PayAdapter(
                                        context,
                                        "待结算"
                                )
                                payAdapter!!.setData(wait)
                                findViewById<RecyclerView>(R.id.rl_list).adapter =
                                        payAdapter

                                var finish = obj.getResponse().getFinish()
                                if (finish.isNotEmpty()) {
                                    findViewById<LinearLayout>(R.id.finish_nodata).visibility =
                                            View.GONE
                                } else {

                                    findViewById<LinearLayout>(R.id.finish_nodata).visibility =
                                            View.VISIBLE
                                }
                                // The settled label sends each row down the money-icon branch in
                                // FinishAdapter.
                                var adapter = FinishAdapter(
                                        context,

                                        "已结算"
                                )
                                adapter.setData(finish)
                                findViewById<RecyclerView>(R.id.finish_list).adapter =
                                        adapter
                                // When v_mbc is visible, tv_mbc's listener runs again after both
                                // lists have been replaced.
                                if (findViewById<View>(R.id.v_mbc).visibility == View.VISIBLE) {
                                    println("tv_mbc.callOnClick()")
                                    findViewById<TextView>(R.id.tv_mbc).callOnClick()
                                }
                            } else {
                                // A non-0000 reply shows the msg field from the decoded JSON. If
                                // msg is missing, the throw lands in the catch below.
                                ToastUtil.ToastCenter(
                                        context, JSONObject(ss).getString("msg").toString()
                                )

                            }
                        } catch (e: Exception) {
                            // Reached on a null response, a missing responseData, or a decode,
                            // JSON, Gson or number-parsing failure.
                            e.printStackTrace()
                            try {
                                mTipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    override fun onError(response: Response<String>?) {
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
     * Province column of the area picker, with one checkbox per province. Each click goes to
     * LeftAdapterOnBindViewHolder1 together with this adapter, the position and the holder.
     */
    inner class LeftAdapter(
            var context: Context,
            var data: MutableList<OrderProvinceBean.ResponseBean>,
            var leftList: RecyclerView
    ) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val activity: FeeDetailActivity get() = this@FeeDetailActivity


        private var isFirst = true
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MyHolder(LayoutInflater.from(context).inflate(R.layout.car_type_left_item, null))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            holder.itemView.findViewById<CheckBox>(R.id.tv_name).text =
                    data.get(position).getProvince()
            // isFirst limits the preset check and title color to the very first bind of position
            // 0. A holder rebound to position 0 later is not checked again here.
            if (position == 0 && isFirst) {
                isFirst = false
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).setChecked(true)
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(
                        ContextCompat.getColor(context, R.color.title)
                )
            }
            holder.itemView.findViewById<CheckBox>(R.id.tv_name).setOnClickListener(
                    LeftAdapterOnBindViewHolder1(this, position, holder)
            )
        }

        override fun getItemCount(): Int {
            return data.size
        }

        inner class MyHolder(itemView: View) :
                RecyclerView.ViewHolder(itemView)
    }


    /**
     * City column, showing data's city names. It reloads its own rows through updateData and
     * CityCallback.
     */
    inner class RightAdapter(
            var context: Context,
            var data: MutableList<OrderCityBean.ResponseBean>,
            var leftList: RecyclerView,
            var bottomView: BaseBottomView,
            var type: Int
    ) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val activity: FeeDetailActivity get() = this@FeeDetailActivity

        /**
         * Sends provinceData[position]'s provinceCodeF as provinceCode. position must be a valid
         * index into provinceData, and CityCallback later replaces this adapter's data.
         */
        fun updateData(position: Int) {

            var map = hashMapOf<String, String>()
            map.put("provinceCode", provinceData.get(position).getProvinceCodeF())
            var str = Gson().toJson(map)
            LogUtils.d(str)
            var encode = Des3Util.encode(str)
            OkGo.post<String>(
                    "https://203.0.113.10:3000/tax_carrier_app/pmsprovincecityarea/getCity.action"
            )
                    .params("requestData", encode.replace(" ", ""))
                    .execute(CityCallback(this))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var myHolder = MyHolder(LayoutInflater.from(context).inflate(R.layout.car_type_right_item, null))
            return myHolder
        }

        private var isFirst = true
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<CheckBox>(R.id.tv_name).text =
                    data.get(position).getCity()
            // Unlike LeftAdapter, position 0 is checked and tinted every time it is bound, not
            // only the first time.
            if (position == 0) {
                isFirst = false
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).setChecked(true)
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(
                        ContextCompat.getColor(context, R.color.title)
                )

            }
            holder.itemView.findViewById<CheckBox>(R.id.tv_name).setOnClickListener(
                    RightAdapterOnBindViewHolder1(this, holder, position)
            )
        }

        override fun getItemCount(): Int {
            return data.size
        }

        inner class MyHolder(itemView: View) :
                RecyclerView.ViewHolder(itemView)
    }

    /**
     * Pending-fee rows showing the upload date, the start and end city, and the fee prefixed with
     * a plus sign, so a fee of 120.00 shows as +120.00. The pending type picks the wait_yellow
     * icon and any other type picks money.
     */
    class PayAdapter(val context: Activity, val type: String) :
            RecyclerView.Adapter<PayAdapter.MyHolder>() {
        private lateinit var list: MutableList<FeeBean.ResponseBean.WaitBean>
        private var status = ArrayMap<Int, Boolean>()
        /**
         * list is lateinit, so setData must have been called before the RecyclerView binds rows or
         * asks for a count.
         */
        override fun onBindViewHolder(holder: MyHolder, position: Int) {


            holder.itemView.findViewById<TextView>(R.id.tv_time).text =
                    "上传回单时间 ${list.get(position).getDate()}"

            holder.itemView.findViewById<TextView>(R.id.start).text =
                    list.get(position).getStartCity()
            holder.itemView.findViewById<TextView>(R.id.end).text = list.get(position).getEndCity()

            holder.itemView.findViewById<TextView>(R.id.tv_money).text =
                    "+" + list.get(position).getFee()
            if (type == "待结算") {
                holder.itemView.findViewById<ImageView>(R.id.iv_bg).setImageResource(R.drawable.wait_yellow)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_bg).setImageResource(R.drawable.money)
            }


        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {

            return MyHolder(
                    LayoutInflater.from(context).inflate(R.layout.fee_list_item, null, false)
            )
        }

        /**
         * Keeps a reference to the given list and does not notify. getInfo calls it before
         * attaching the adapter, so the first layout already sees the rows.
         */
        fun setData(balanceList: MutableList<FeeBean.ResponseBean.WaitBean>) {
            list = balanceList
        }

        inner class MyHolder(itemView: View) :
                RecyclerView.ViewHolder(itemView)
    }

    /**
     * Settled-fee rows with the same layout as PayAdapter, a payment-time label and a status line
     * chosen from each row's status code.
     */
    class FinishAdapter(val context: Activity, val type: String) :
            RecyclerView.Adapter<FinishAdapter.MyHolder>() {
        internal lateinit var list: MutableList<FeeBean.ResponseBean.FinishBean>
        private var status = ArrayMap<Int, Boolean>()
        override fun onBindViewHolder(holder: MyHolder, position: Int) {


            // The listener is rebuilt on every bind, so a recycled holder carries the position it
            // currently shows.
            holder.itemView.setOnClickListener(FinishAdapterOnBindViewHolder1(this, position, holder))
            holder.itemView.findViewById<TextView>(R.id.tv_time).text =
                    "付款时间 ${list.get(position).getDate()}"

            holder.itemView.findViewById<TextView>(R.id.start).text =
                    list.get(position).getStartCity()
            holder.itemView.findViewById<TextView>(R.id.end).text = list.get(position).getEndCity()

            holder.itemView.findViewById<TextView>(R.id.tv_money).text =
                    "+" + list.get(position).getFee()
            if (type == "待结算") {
                holder.itemView.findViewById<ImageView>(R.id.iv_bg).setImageResource(R.drawable.wait_yellow)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_bg).setImageResource(R.drawable.money)
            }
            // 00 shows payment success in the title color, G9 shows payment in progress in
            // color_ff, and every other value, null included, shows failure in redfail.
            when (list.get(position).getStatus()) {
                "00" -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_status).text = "支付成功"
                    holder.itemView.findViewById<TextView>(R.id.tv_status)
                            .setTextColor(ContextCompat.getColor(context, R.color.title))
                }

                "G9" -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_status).text = "支付中"
                    holder.itemView.findViewById<TextView>(R.id.tv_status)
                            .setTextColor(ContextCompat.getColor(context, R.color.color_ff))
                }


                else -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_status).text = "支付失败"
                    holder.itemView.findViewById<TextView>(R.id.tv_status)
                            .setTextColor(ContextCompat.getColor(context, R.color.redfail))
                }
            }

        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {

            return MyHolder(
                    LayoutInflater.from(context).inflate(R.layout.fee_list_item, null, false)
            )
        }

        /**
         * Stores the list reference without notifying. Like PayAdapter, it must run before the
         * first bind.
         */
        fun setData(balanceList: MutableList<FeeBean.ResponseBean.FinishBean>) {
            list = balanceList
        }

        inner class MyHolder(itemView: View) :
                RecyclerView.ViewHolder(itemView)
    }
    private var carTypeCode = ""
    var FIRSTSET = true
}
