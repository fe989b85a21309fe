/*
 * Shows a driver's orders in a paged, pull-to-refresh list and opens detail or rating screens from
 * the rows. The constructor values go into the arguments Bundle and are read back through type and
 * searchType, while showData fills the filter fields that getList sends. getList builds a request
 * map, turns it into JSON, encodes it with Des3Util and posts it with OkGo. It then decodes the
 * reply and either creates an OrderAdapter or appends the page to the existing one. requestList
 * goes back to page one and drops the adapter, scrolling to the end moves to the next page, and
 * the shared companion flags let onResume trigger a reload.
 */
package com.fenlelor.ntocc.fragment.driver

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.activity.DriverRateActivity
import com.fenlelor.ntocc.activity.GoodsDetailActivity
import com.fenlelor.ntocc.bean.DriverOrderBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.EndlessRecyclerOnScrollListener
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.fragment_order_detail.*
import org.json.JSONObject

/**
 * The constructor arguments are not kept as properties. init writes them into a fresh arguments
 * Bundle, and the type and searchType getters read them back from there.
 */
class DriverDetailFragment (
        // 1-待评价 ；2-全部
        type: Int = 0,
        searchType: String = "") : BaseFragment() {
    init { arguments = Bundle().apply { putInt("type", type); putString("searchType", searchType) } }
    val type get() = requireArguments().getInt("type")
    /**
     * The not-null assertion holds because init always puts searchType, even when it is the empty
     * default.
     */
    val searchType get() = requireArguments().getString("searchType")!!
    /**
     * Page index sent to the server. It starts at 1, requestList sets it back to 1, and each
     * load-more call raises it by one before requesting.
     */
    private var pageNum = 1
    private var mList: ArrayList<Fragment>? = null
    /**
     * A null adapter means the next successful reply builds a new OrderAdapter. Otherwise the
     * reply is appended to the rows already shown.
     */
    private var orderAdapter: OrderAdapter? = null
    /**
     * While true, page one loads without showing mTipDialog, because the swipe spinner is already
     * visible. Every reply, success or error, sets it back to false.
     */
    private var isRefresh = false
    var isViewCreated = false
    var waybillNum = ""
    var startProvinceCity = ""
    var endProvinceCity = ""
    /**
     * Sent as a JSON array when it has entries and as an empty string when it has none.
     */
    var carNum = ArrayList<String>()
    /**
     * Left empty, getList falls back to the driverNum stored through App.get.
     */
    var driverNum = ""
    var verifyFinance = ""
    var signInDateStart = ""
    var signInDateEnd = ""
    var orderType = ""


    /**
     * Sets up the list and its listeners. Only the type 1 list loads here by itself; other types
     * wait for refreshData, showData or onResume.
     */
    @SuppressLint("WrongConstant")
    override fun init() {
        isViewCreated = true
        order_list!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Reaching the end of the list asks for the next page, for example pageNum 1 becomes 2.
        // The reply is then appended through updateData.
        order_list!!.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                pageNum++
                getList()
            }
        })

        srl_fresh!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Flags a pull refresh so getList does not also show the dialog. requestList then
                // restarts from page one with a new adapter.
                isRefresh = true

                requestList()
            }
        })
        // isViewCreated was set true just above, so this check comes down to type == 1. The flag
        // is cleared after the first load.
        if (type == 1 && isViewCreated) {
            isViewCreated = false
            getList()
        }

    }

    /**
     * Public way for the host to reload from page one with the current filters.
     */
    fun refreshData() {
        requestList()
    }

    private fun requestList() {
        pageNum = 1
        // Dropping the adapter makes the next reply build fresh rows instead of appending to old
        // pages.
        orderAdapter = null
        getList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flags shared by all instances when this fragment is destroyed.
        LoadPj = false
        LoadZb = false


    }

    fun getList() {
        // The dialog appears only for a first page that is not a pull refresh; later pages load
        // silently.
        if (pageNum == 1 && !isRefresh) {
            mTipDialog!!.show()
        }
        val map = HashMap<String, Any>()
        map["searchType"] = searchType
        map["pageNum"] = pageNum.toString() + ""
        map["pageSize"] = "10"
        // An empty filter sends the stored driver number, and a comma-joined list from showData
        // replaces it.
        map["driverNum"] = if (driverNum.isEmpty()) App.get("driverNum", "")!! else driverNum
        map["waybillNum"] = waybillNum
        map["startProvinceCityCode"] = startProvinceCity
        map["endProvinceCityCode"] = endProvinceCity

        if (carNum.isEmpty()) {
            map["carNum"] = ""
        } else {
            map["carNum"] = carNum
        }

        map["signDateStart"] = signInDateStart
        map["signDateEnd"] = signInDateEnd
        map["verifyFinance"] = verifyFinance
        map["orderType"] = orderType

        val toJson = Gson().toJson(map)
        LogUtils.d(toJson)

        // The encoded JSON is sent as the requestData form field with every space removed.
        val encode = Des3Util.encode(toJson)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmswaybillinfo/getOrdersByDriver.action")
                .params("requestData", encode.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {

                        // The dialog, the spinner and isRefresh are reset before parsing, so a
                        // failed parse still leaves the screen idle.
                        mTipDialog!!.dismiss()
                        srl_fresh?.isRefreshing = false
                        isRefresh = false
                        try {
                            // The reply is JSON whose responseData field holds encoded text. Once
                            // decoded, that text is a second JSON object carrying code, msg and
                            // the order data.
                            val data = response!!.body().toString()

                            val json = JSONObject(data)
                            val string = json.getString("responseData")
                            val s = Des3Util.decode(string)
                            LogUtils.d("解密数据-----$s")
                            val decodeData = JSONObject(s)
                            val code = decodeData.getString("code")
                            // Only code "0000" takes the list path. Any other code shows the
                            // server's msg as a toast.
                            if (code == "0000") {

                                // The same decoded string is parsed a second time, now into
                                // DriverOrderBean, to get the order list.
                                val driverOrderBean = Gson().fromJson(s, DriverOrderBean::class.java)

                                val response1 = driverOrderBean.response
                                val orderList = response1.orderList

                                println("订单数量--" + orderList.size.toString())
                                if (orderList.size != 0) {
                                    order_list!!.visibility = View.VISIBLE

                                    // On the first page after a reset this builds the adapter. On
                                    // later pages updateData appends the rows.
                                    if (orderAdapter == null) {
                                        orderAdapter = OrderAdapter(context!!, type, orderList)
                                        order_list!!.adapter = orderAdapter
                                    } else {
                                        orderAdapter!!.updateData(orderList)
                                        orderAdapter!!.notifyDataSetChanged()
                                    }
                                } else {
                                    // An empty first page hides the list and shows a no-data
                                    // toast. An empty later page goes to updateData, which sets
                                    // noData so the footer shows its end text.
                                    if (orderAdapter == null) {
                                        order_list!!.visibility = View.GONE
                                        ToastUtil.ToastCenter(context, "没有查询到数据")
                                    } else {
                                        orderAdapter!!.updateData(orderList)
                                        orderAdapter!!.notifyDataSetChanged()
                                    }

                                }
                            } else {
                                val string1 = decodeData.getString("msg")
                                ToastUtil.ToastCenter(context, string1)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }

                    }

                    // A network or HTTP failure resets the same loading state as onSuccess and
                    // shows a server-error toast.
                    override fun onError(response: Response<String>?) {
                        srl_fresh?.isRefreshing = false
                        isRefresh = false
                        mTipDialog!!.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_order_detail, null)
    }

    /**
     * Stores the filters and reloads from page one. Type goes to orderType and suanType to
     * verifyFinance. Drivers are joined with commas, then the trailing comma is cut, so ["A","B"]
     * gives "A,B,", then "A,B". An empty driver list leaves driverNum empty, so getList falls back
     * to the stored one. carOnList is kept as the same list object.
     */
    fun showData(Type: String, driverOnList: ArrayList<String>, carOnList: ArrayList<String>, number: String, start: String, end: String, suanType: String, startPc: String, endPc: String) {
        waybillNum = number
        orderType = Type
        signInDateStart = start
        signInDateEnd = end
        verifyFinance = suanType
        isRefresh = true
        startProvinceCity = startPc
        endProvinceCity = endPc
        driverNum = ""
        if (!driverOnList.isEmpty()) {
            for (driver in driverOnList) {
                driverNum += driver + ","
            }
            driverNum = StringBuffer(driverNum).deleteCharAt(driverNum.length - 1).toString()
        }

        carNum = carOnList
        srl_fresh!!.isRefreshing = true
        requestList()

    }


    /**
     * Shows every order row plus one footer row at the end. The row layout depends on type, and
     * the footer tells whether more pages can follow.
     */
    class OrderAdapter(val context: Context, val type: Int, var orderList: MutableList<DriverOrderBean.ResponseBean.OrderListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * True when the last page appended was empty, which tells the footer there is nothing more
         * to load.
         */
        private var noData = false

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()

        /**
         * With 10 orders, positions 0 to 9 are orders and position 10 is the footer.
         */
        override fun getItemViewType(position: Int): Int {
            // 0-列表项 ；1-底部加载项
            return if (position == orderList.size) {
                1
            } else {
                0
            }

        }

        // 1-待评价 ；2-全部
        inner class DpjHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        inner class AllHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


        /**
         * type 1 rows use the layout with a rate button, and any other type uses the general
         * layout. View type 1 is always the footer.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder: RecyclerView.ViewHolder
            if (viewType == 0) {

                if (type == 1) {
                    viewHolder = DpjHolder(LayoutInflater.from(context).inflate(R.layout.order_dpj_list_item, parent, false))
                } else {
                    viewHolder = AllHolder(LayoutInflater.from(context).inflate(R.layout.order_all_list_item, parent, false))

                }

            } else {
                viewHolder = FooterHolder(LayoutInflater.from(context)
                        .inflate(R.layout.take_list_footer_item, parent, false))

            }

            return viewHolder
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is DpjHolder || holder is AllHolder) {
                val data = orderList[position]
                val classStatusCode = data.classStatusCode




                // In type 1, a row tap always opens GoodsDetailActivity with waybillType 4. In
                // other types the extra is picked from classStatusCode, and a code other than the
                // three checked here opens nothing.
                holder.itemView.setOnClickListener {

                    if (type == 1) {
                        val intent = Intent(context, GoodsDetailActivity::class.java)
                        intent.putExtra("waybillNum", data.waybillNum)
                        intent.putExtra("waybillType", 4)
                        intent.putExtra("carrier", "driver")

                        context.startActivity(intent)
                    } else {
                        if (classStatusCode == "sysClose") {     //关闭
                            val intent = Intent(context, GoodsDetailActivity::class.java)
                            intent.putExtra("waybillNum", data.waybillNum)
                            intent.putExtra("waybillType", 6)
                            intent.putExtra("carrier", "driver")

                            context.startActivity(intent)

                        }
                        if (classStatusCode == "finish") {     //完成

                            val intent = Intent(context, GoodsDetailActivity::class.java)
                            intent.putExtra("waybillNum", data.waybillNum)
                            intent.putExtra("waybillType", 5)
                            intent.putExtra("carrier", "driver")

                            context.startActivity(intent)
                        }
                        if (classStatusCode == "continue") {     //continue
                            val intent = Intent(context, GoodsDetailActivity::class.java)
                            intent.putExtra("waybillNum", data.waybillNum)
                            intent.putExtra("waybillType", 3)
                            intent.putExtra("carrier", "driver")

                            context.startActivity(intent)
                        }

                    }


                }



                // The rate button opens DriverRateActivity with the waybill number, the route ends
                // and the fee.
                if (type == 1) {
                    (holder as DpjHolder).itemView.findViewById<TextView>(R.id.tv_rate).setOnClickListener {
                        val intent = Intent(context, DriverRateActivity::class.java).putExtra("waybillNum", data.waybillNum)
                        intent.putExtra("start", data.startProvinceCity)
                        intent.putExtra("end", data.endProvinceCity)
                        intent.putExtra("money", data.sysWaybillFee)

                        context.startActivity(intent)
                    }
                    // Shows the part after the first "-", so "A-B" shows "B". A value without "-"
                    // makes index 1 throw, and the catch shows the whole string.
                    try {
                        (holder as DpjHolder).itemView.findViewById<TextView>(R.id.tv_start).text = data.startProvinceCity.split("-")[1]
                    } catch (e: Exception) {
                        (holder as DpjHolder).itemView.findViewById<TextView>(R.id.tv_start).text = data.startProvinceCity
                    }
                    try {
                        (holder as DpjHolder).itemView.findViewById<TextView>(R.id.tv_end).text = data.endProvinceCity.split("-")[1]
                    } catch (e: Exception) {
                        (holder as DpjHolder).itemView.findViewById<TextView>(R.id.tv_end).text = data.endProvinceCity
                    }
                    (holder as DpjHolder).itemView.findViewById<TextView>(R.id.tv_miles).text = data.distance + "km"
                    (holder as DpjHolder).itemView.findViewById<TextView>(R.id.tv_money).text = "￥" + data.sysWaybillFee
                    (holder as DpjHolder).itemView.findViewById<TextView>(R.id.tv_qs).text = "签收时间：" + data.signDate
                    (holder as DpjHolder).itemView.findViewById<TextView>(R.id.tv_on).text = "承运车辆：" + data.carNum

                } else if (type == 2) {
                    // Rows whose type is neither 1 nor 2 use AllHolder but get no texts bound
                    // here.
                    try {
                        (holder as AllHolder).itemView.findViewById<TextView>(R.id.tv_start).text = data.startProvinceCity.split("-")[1]
                    } catch (e: Exception) {
                        (holder as AllHolder).itemView.findViewById<TextView>(R.id.tv_start).text = data.startProvinceCity
                    }
                    try {
                        (holder as AllHolder).itemView.findViewById<TextView>(R.id.tv_end).text = data.endProvinceCity.split("-")[1]
                    } catch (e: Exception) {
                        (holder as AllHolder).itemView.findViewById<TextView>(R.id.tv_end).text = data.endProvinceCity
                    }
                    (holder as AllHolder).itemView.findViewById<TextView>(R.id.tv_miles).text = data.distance + "km"
                    (holder as AllHolder).itemView.findViewById<TextView>(R.id.tv_money).text = "￥" + data.sysWaybillFee



                    // The status image and the two lower texts depend on classStatusCode; any
                    // other code leaves them as the layout had them.
                    if (classStatusCode == "finish") {
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setImageResource(R.drawable.wc_bg)
                        (holder as AllHolder).itemView.findViewById<TextView>(R.id.tv_qs).text = "签收时间：" + data.signDate
                        (holder as AllHolder).itemView.findViewById<TextView>(R.id.tv_car).text = "承运车辆：" + data.carNum

                    }

                    if (classStatusCode == "continue") {
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setImageResource(R.drawable.jxz_bg)
                        // A null or empty continueStatusMsg falls back to classStatus for the
                        // status line.
                        if (data.continueStatusMsg == null || data.continueStatusMsg == "") {
                            (holder as AllHolder).itemView.findViewById<TextView>(R.id.tv_qs).text = "订单状态：" + data.classStatus
                        } else {
                            (holder as AllHolder).itemView.findViewById<TextView>(R.id.tv_qs).text = "订单状态：" + data.continueStatusMsg

                        }
                        (holder as AllHolder).itemView.findViewById<TextView>(R.id.tv_car).text = "签单时间：" + data.carrierFinishDate

                    }
                    if (classStatusCode == "sysClose") {
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setImageResource(R.drawable.gb_bg)
                        (holder as AllHolder).itemView.findViewById<TextView>(R.id.tv_qs).text = "签收时间：" + data.sysCloseDate
                        (holder as AllHolder).itemView.findViewById<TextView>(R.id.tv_car).text = "承运车辆：" + data.carNum


                    }

                }

            } else {

                // The end text replaces the load-more view when the last page was empty or the row
                // count is not a multiple of the page size of 10. For example, 23 rows give 23 %
                // 10 = 3, so the end text shows; with 20 rows the views are left as they are.
                if (noData) {
                    holder.itemView.findViewById<View>(R.id.ll_more).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_gone).visibility = View.VISIBLE
                } else if (orderList.size % 10 != 0) {
                    holder.itemView.findViewById<View>(R.id.ll_more).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_gone).visibility = View.VISIBLE
                }
            }
        }


        /**
         * Appends to the list the adapter was built with, so rows build up across pages. noData
         * reflects only the page just added.
         */
        fun updateData(list: ArrayList<DriverOrderBean.ResponseBean.OrderListBean>) {
            noData = list.isEmpty()
            orderList.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // The extra one is the footer, so an empty list still shows one row.
            return orderList.size + 1
        }
    }

    /**
     * Shared by every instance. onResume reloads when LoadPj is set, and onDestroy clears both
     * flags.
     */
    companion object {
        var LoadZb = false
        var LoadPj = false
    }

    /**
     * A set LoadPj causes one reload from page one, and the flag is cleared so it does not repeat.
     */
    override fun onResume() {
        super.onResume()
        if (LoadPj) {
            requestList()
            LoadPj = false
        }
    }
}
