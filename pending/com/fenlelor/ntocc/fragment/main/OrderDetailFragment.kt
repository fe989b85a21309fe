/*
 * Shows one tab's list of waybills, chosen by `type`, paging through the getOrders endpoint ten
 * rows at a time. Filters set by showData are kept in fields and sent with every page. requestList
 * resets to page 1 and drops the adapter, so the next reply builds a fresh one; onLoadMore
 * increments pageNum and appends to the existing adapter. The companion flags LoadZb and LoadPj
 * let other screens ask tabs 2 and 4 to reload on their next onResume. OrderAdapter picks a row
 * layout and binding per type, routes taps to detail screens, and ends the list with one footer
 * row.
 */
package com.fenlelor.ntocc.fragment.main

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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.activity.GoodsDetail1Activity
import com.fenlelor.ntocc.activity.GoodsDetailActivity
import com.fenlelor.ntocc.activity.RateActivity
import com.fenlelor.ntocc.activity.TakeDetailActivity
import com.fenlelor.ntocc.bean.OrderDetailFragmentBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.EndlessRecyclerOnScrollListener
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import kotlinx.android.synthetic.main.fragment_order_detail.*
import org.json.JSONObject

/**
 * The constructor arguments are written into the arguments Bundle in init. type and searchType are
 * then read back from that Bundle on each access rather than held in fields.
 */
class OrderDetailFragment(type: Int = 0, searchType: String = "") : BaseFragment() {
    init { arguments = Bundle().apply { putInt("type", type); putString("searchType", searchType) } }
    /**
     * requireArguments throws if arguments are null, and the `!!` on searchType throws if that key
     * is missing.
     */
    val type get() = requireArguments().getInt("type")
    val searchType get() = requireArguments().getString("searchType")!!
    /**
     * Null means the next successful reply builds a new adapter from its list instead of appending
     * to the current one.
     */
    private var orderAdapter: OrderAdapter? = null
    /**
     * Page index starting at 1. requestList resets it and onLoadMore increments it.
     */
    private var pageNum = 1
    /**
     * These filter fields, from waybillNum to orderType, are sent with every page request. They
     * start empty and are changed only by showData.
     */
    var waybillNum: String = ""
    var startProvinceCity: String = ""
    var endProvinceCity: String = ""
    var carNum: String = ""
    var driverNum: String = ""
    var verifyFinance: String = ""
    var signInDateStart: String = ""
    var signInDateEnd: String = ""
    var orderType: String = ""
    /**
     * Set true and immediately consumed in init. As a result only type 1 loads on creation; other
     * tabs load through onResume flags, refreshData, showData or pull-to-refresh.
     */
    var isViewCreated = false

    /**
     * Shared across all instances. Other screens set them to request a reload, the matching tab
     * clears its flag after reloading, and onDestroy of any instance clears both.
     */
    companion object {
        var LoadPj = false
        var LoadZb = false
    }

    /**
     * Public entry that reloads from page 1, discarding the rows already shown.
     */
    fun refreshData() {
        requestList()
    }

    /**
     * Resets paging and drops the adapter before fetching. The reply for page 1 then builds a new
     * adapter instead of appending to the old rows.
     */
    private fun requestList() {
        pageNum = 1
        orderAdapter = null
        getList()
    }

    private var mList: ArrayList<Fragment>? = null

    @SuppressLint("WrongConstant")
    override fun init() {
        isViewCreated = true
        order_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // EndlessRecyclerOnScrollListener decides when onLoadMore fires. Each call advances
        // pageNum and fetches that page, which getList appends.
        order_list.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                pageNum++
                getList()
            }
        }
        )
        srl_fresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Set before requestList so that getList skips the blocking dialog while the swipe
                // spinner is showing.
                isRefresh = true
                requestList()
            }

        })
        // Only tab 1 loads data automatically when its view is set up.
        if (type == 1) {
            if (isViewCreated) {
                isViewCreated = false
                getList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tab 2 reloads once per LoadZb request, and tab 4 once per LoadPj request. Each flag is
        // cleared after its reload so the next resume does not fetch again.
        if (type == 2) {
            if (LoadZb) {
                requestList()
                LoadZb = false
            }
        }
        if (type == 4) {
            if (LoadPj) {
                requestList()
                LoadPj = false
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Clears both shared flags whenever any instance is destroyed, including flags meant for
     * another tab.
     */
    override fun onDestroy() {
        super.onDestroy()
        LoadPj = false
        LoadZb = false
    }

    /**
     * True while a swipe or showData refresh is in flight. Both callbacks reset it.
     */
    private var isRefresh = false
    /**
     * Sends pageNum, a fixed pageSize of 10, carrierNum and every filter field as JSON. The JSON
     * is encoded with Des3Util and posted as requestData. The reply is decoded and either starts a
     * new adapter or is appended to the current one.
     */
    fun getList() {
        // The blocking dialog appears only for a non-refresh load of page 1. Later pages still
        // call dismiss in the callbacks.
        if (pageNum == 1) {
            if (!isRefresh) {
                mTipDialog.show()
            }
        }
        val params = HashMap<String, String>()
        params["searchType"] = searchType
        params["pageNum"] = pageNum.toString()
        // The footer binding treats a row count that is not a multiple of this page size as the
        // end of the data.
        params["pageSize"] = "10"
        params["carrierNum"] = App.get("carrierNum", "")
        params["waybillNum"] = waybillNum
        params["startProvinceCity"] = startProvinceCity
        params["endProvinceCity"] = endProvinceCity
        params["carNum"] = carNum
        params["driverNum"] = driverNum
        params["verifyFinance"] = verifyFinance
        params["signInDateStart"] = signInDateStart
        params["signInDateEnd"] = signInDateEnd
        params["orderType"] = orderType
        val gson = Gson()
        val json = gson.toJson(params)
        LogUtils.d(json)
        val requestData = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsorder/getOrders.action")
                .params("requestData", requestData.replace(" ".toRegex(), "")).execute(object : StringCallback() {

                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(response: Response<String>?) {//请求成功
                        mTipDialog.dismiss()
                        // Safe calls skip the spinner update when the synthetic view reference is
                        // null.
                        srl_fresh?.isRefreshing = false
                        isRefresh = false
                        try {
                            val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                            val decode = Des3Util.decode(responseData)
                            //解密成功后
                            LogUtils.d("解密数据-----$decode")
                            // Code "0000" means success. Otherwise the decoded msg is shown.
                            if (JSONObject(decode).getString("code") == "0000") {
                                val bean = Gson().fromJson(decode, OrderDetailFragmentBean::class.java)
                                val data = bean.response
                                val dataList = data.orderList
                                println("订单数量--" + dataList.size.toString())
                                // For a non-empty page, the first reply after requestList creates
                                // the adapter around this very list. Later pages are appended into
                                // it through updateData.
                                if (dataList.size != 0) {
                                    order_list.visibility = View.VISIBLE
                                    if (orderAdapter == null) {
                                        orderAdapter = OrderAdapter(context!!, type, dataList)
                                        order_list.adapter = orderAdapter
                                    } else {
                                        orderAdapter!!.updateData(dataList)
                                        orderAdapter!!.notifyDataSetChanged()
                                    }
                                } else {
                                    // For an empty page with no adapter, the list is hidden and a
                                    // no-data toast is shown; this happens for page 1, including
                                    // after a filter. With an adapter, the empty append sets
                                    // noData so the footer switches to its end-of-list text.
                                    if (orderAdapter == null) {
                                        order_list.visibility = View.GONE
                                        //没有查询到数据
                                        ToastUtil.ToastCenter(context, "没有查询到数据")
                                    } else {
                                        orderAdapter!!.updateData(dataList)
                                        orderAdapter!!.notifyDataSetChanged()
                                    }
                                }
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    // Network failure resets the spinner, the refresh flag and the dialog the same
                    // way onSuccess does, then shows a generic error toast.
                    override fun onError(response: Response<String>?) {//请求失败
                        srl_fresh?.isRefreshing = false
                        isRefresh = false
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })

    }

    /**
     * Inflated with no parent, so the root's layout params come from the container that
     * BaseFragment attaches it to.
     */
    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_order_detail, null)
    }

    /**
     * Copies the filter values into the fields that getList sends, then shows the swipe spinner
     * and reloads from page 1. Type becomes orderType, number becomes waybillNum, and suanType
     * becomes verifyFinance.
     */
    fun showData(
            Type: String,
            driverOnList: ArrayList<String>,
            carOnList: ArrayList<String>,
            number: String,
            start: String,
            end: String,
            suanType: String,
            startPc: String,
            endPc: String
    ) {
        waybillNum = number
        orderType = Type
        signInDateStart = start
        signInDateEnd = end
        verifyFinance = suanType
        isRefresh = true
        startProvinceCity = startPc
        endProvinceCity = endPc
        // driver and car numbers are sent as comma-separated lists
        driverNum = ""
        if (driverOnList.isNotEmpty()) {
            for (s in driverOnList) {
                driverNum = driverNum + s + ","
            }
            val stringBuffer1 = StringBuffer(driverNum)
            driverNum = stringBuffer1.deleteCharAt(driverNum.length - 1).toString()
        }
        carNum = ""
        if (carOnList.isNotEmpty()) {
            for (s in carOnList) {
                carNum = carNum + s + ","
            }
            val stringBuffer = StringBuffer(carNum)
            carNum = stringBuffer.deleteCharAt(carNum.length - 1).toString()
        }
        // isRefresh was set above, so this spinner replaces the blocking dialog for the first
        // page.
        srl_fresh.isRefreshing = true
        requestList()
    }

    /**
     * Binds one tab's rows using the type passed in. It reads from and appends to the list it was
     * constructed with, and it reports one extra position for the footer.
     */
    class OrderAdapter(
            val context: Context,
            val type: Int,
            var orderList: ArrayList<OrderDetailFragmentBean.ResponseBean.OrderListBean>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Set by each append. True when the appended page was empty, which makes the footer show
         * its end text.
         */
        private var noData = false
        fun updateData(list: ArrayList<OrderDetailFragmentBean.ResponseBean.OrderListBean>) {
            noData = list.isEmpty()
            // Appends into the same ArrayList the adapter was constructed with, so earlier rows
            // stay and positions keep growing.
            orderList.addAll(list)
            notifyDataSetChanged()
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()

        /**
         * The extra position is the footer, so an adapter with no rows still shows one footer row.
         */
        override fun getItemCount(): Int {
            return orderList.size + 1
        }

        /**
         * The last position is the footer, view type 1. All data rows use view type 0.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == orderList.size) {
                1
            } else {
                0
            }
        }

        /**
         * Data rows use a layout per tab type: 1 to 4 have their own layouts, and 5 or any other
         * value uses the ls layout. The footer layout is the same for every type.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 0) {
                return when (type) {
                    1 -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.order_qd_list_item, parent, false)
                        QdHolder(view)
                    }
                    2 -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.order_zb_list_item, parent, false)
                        ZbHolder(view)
                    }
                    3 -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.order_jx_list_item, parent, false)
                        JxHolder(view)
                    }
                    4 -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.order_pj_list_item, parent, false)
                        PjHolder(view)
                    }
                    else -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.order_ls_list_item, parent, false)
                        LsHolder(view)
                    }
                }
            } else {
                val view = LayoutInflater.from(context).inflate(R.layout.take_list_footer_item, parent, false)
                return FooterHolder(view)
            }
        }

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Every row holder type counts as a data row. Any other holder is the footer and is
            // handled by the else branch at the end.
            if (holder is QdHolder || holder is ZbHolder || holder is JxHolder || holder is PjHolder || holder is LsHolder) {
                val data = orderList[position]
                println(data.orderType + "----------------------------------")
                // Tap routing by tab: 1 opens TakeDetailActivity with goodsSourceNum. 2 opens
                // GoodsDetail1Activity with waybillType 2, which selects that screen's editable
                // branch. 3 and 4 open GoodsDetailActivity with the carrier extra. For 5, finished
                // and closed orders open GoodsDetailActivity with type 5; every other orderType
                // opens TakeDetailActivity.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        when (type) {
                            1, 2 -> if (type == 1) {
                                //抢单
                                val intent = Intent(context, TakeDetailActivity::class.java)
                                intent.putExtra("goodsSourceNum", data.goodsSourceNum)
                                intent.putExtra("type", 1)
                                context.startActivity(intent)
                            } else {
                                val intent = Intent(context, GoodsDetail1Activity::class.java)
                                intent.putExtra("waybillNum", data.waybillNum)
                                intent.putExtra("waybillType", type)
                                context.startActivity(intent)
                            }
                            3, 4 -> {
                                val intent = Intent(context, GoodsDetailActivity::class.java)
                                intent.putExtra("waybillNum", data.waybillNum)
                                intent.putExtra("waybillType", type)
                                intent.putExtra("carrier", "carrier")
                                context.startActivity(intent)
                            }
                            5 -> {
                                if (data.orderType == "已完成") {
                                    val intent = Intent(context, GoodsDetailActivity::class.java)
                                    intent.putExtra("waybillNum", data.waybillNum)
                                    intent.putExtra("waybillType", 5)
                                    intent.putExtra("carrier", "carrier")
                                    context.startActivity(intent)
                                } else if (data.orderType == "关闭单") {
                                    val intent = Intent(context, GoodsDetailActivity::class.java)
                                    intent.putExtra("waybillNum", data.waybillNum)
                                    intent.putExtra("waybillType", 5)
                                    intent.putExtra("carrier", "carrier")
                                    context.startActivity(intent)
                                } else {
                                    val intent = Intent(context, TakeDetailActivity::class.java)
                                    intent.putExtra("goodsSourceNum", data.goodsSourceNum)
                                    intent.putExtra("type", 1)
                                    context.startActivity(intent)
                                }
                            }
                        }
                    }
                })
                App.get(data.waybillNum, "false")
                // Binding per tab. Type 5 binds into the ls layout chosen in onCreateViewHolder.
                when (type) {
                    1 -> {
                        //起点终点
                        holder.itemView.findViewById<TextView>(R.id.tv_start).text = data.startProvinceCity
                        holder.itemView.findViewById<TextView>(R.id.tv_end).text = data.endProvinceCity
                        holder.itemView.findViewById<TextView>(R.id.tv_miles).text = data.distance + "km"
                        // Uses the same goods rule as the detail screen: pieces and cube are
                        // appended only when non-null and non-empty. The planned pickup date and
                        // the pickup word are added at the end.
                        if (data.goodsNumber == null && data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = data.goodsType + "/" + data.goodsName +
                                    "、" + data.goosWeight + "吨" + "  " +
                                    data.planStartDate + "提货"
                        } else if (data.goodsNumber == null) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = data.goodsType + "/" + data.goodsName +
                                    "、" + data.goosWeight + "吨" + "/" + data.goodsCube + "方" + " " +
                                    data.planStartDate + "提货"
                        } else if (data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = data.goodsType + "/" + data.goodsName +
                                    "、" + data.goosWeight + "吨" + "/" + data.goodsNumber + "件" + "  " + data.planStartDate + "提货"
                        } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = data.goodsType + "/" + data.goodsName +
                                    "、" + data.goosWeight + "吨" + "  " +
                                    data.planStartDate + "提货"
                        } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = data.goodsType + "/" + data.goodsName +
                                    "、" + data.goosWeight + "吨" + "/" + data.goodsNumber + "件" + "/" + data.goodsCube + "方" + " " + data.planStartDate + "提货"
                        } else if (data.goodsNumber.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = data.goodsType + "/" + data.goodsName +
                                    "、" + data.goosWeight + "吨" + "/" + data.goodsCube + "方" + " " +
                                    data.planStartDate + "提货"
                        } else if (data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = data.goodsType + "/" + data.goodsName +
                                    "、" + data.goosWeight + "吨" + "/" + data.goodsNumber + "件" + "  " + data.planStartDate + "提货"
                        }
                        holder.itemView.findViewById<TextView>(R.id.tv_money).text = "￥" + data.sysWaybillFee
                        //发布时间和抢单时间
                        holder.itemView.findViewById<TextView>(R.id.tv_xd).text = "发布时间：" + data.applyDate
                        // A null grab date shows a placeholder instead of the text "null".
                        holder.itemView.findViewById<TextView>(R.id.tv_qd).text = "抢单时间：" + if (data.grabsheetDate == null) "无" else data.grabsheetDate
                    }
                    // Tab 2 shows the award date and the same goods description rule as tab 1, but
                    // no publish or grab times.
                    2 -> {
                        //起点终点
                        holder.itemView.findViewById<TextView>(R.id.tv_start).text = data.startProvinceCity
                        holder.itemView.findViewById<TextView>(R.id.tv_end).text = data.endProvinceCity
                        holder.itemView.findViewById<TextView>(R.id.tv_miles).text = data.distance + "km"
                        holder.itemView.findViewById<TextView>(R.id.tv_zb).text = "中标时间：" + data.zbDate
                        if (data.goodsNumber == null && data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = data.goodsType + "/" + data.goodsName +
                                    "、" + data.goosWeight + "吨" + "  " +
                                    data.planStartDate + "提货"
                        } else if (data.goodsNumber == null) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = data.goodsType + "/" + data.goodsName +
                                    "、" + data.goosWeight + "吨" + "/" + data.goodsCube + "方" + " " + data.planStartDate + "提货"
                        } else if (data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = data.goodsType + "/" + data.goodsName + "、" + data.goosWeight + "吨" + "/" + data.goodsNumber + "件" + "  " + data.planStartDate + "提货"
                        } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = data.goodsType + "/" + data.goodsName + "、" + data.goosWeight + "吨" + "  " + data.planStartDate + "提货"
                        } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = data.goodsType + "/" + data.goodsName + "、" + data.goosWeight + "吨" + "/" + data.goodsNumber + "件" + "/" + data.goodsCube + "方" + " " + data.planStartDate + "提货"
                        } else if (data.goodsNumber.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = data.goodsType + "/" + data.goodsName + "、" + data.goosWeight + "吨" + "/" + data.goodsCube + "方" + " " + data.planStartDate + "提货"
                        } else if (data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = data.goodsType + "/" + data.goodsName + "、" + data.goosWeight + "吨" + "/" + data.goodsNumber + "件" + "  " + data.planStartDate + "提货"
                        }
                        holder.itemView.findViewById<TextView>(R.id.tv_money).text = "￥" + data.sysWaybillFee

                    }
                    3 -> {
                        //起点终点
                        holder.itemView.findViewById<TextView>(R.id.tv_start).text = data.startProvinceCity
                        holder.itemView.findViewById<TextView>(R.id.tv_end).text = data.endProvinceCity
                        holder.itemView.findViewById<TextView>(R.id.tv_miles).text = data.distance + "km"
                        holder.itemView.findViewById<TextView>(R.id.tv_carNum).text = data.carNum + "    " + data.driverName
                        // A null remaining distance shows as "0".
                        val m = data.residualDistince ?: "0"
                        holder.itemView.findViewById<TextView>(R.id.tv_des).text = m
                        holder.itemView.findViewById<TextView>(R.id.tv_arrived).text = data.planEndDate
                        holder.itemView.findViewById<TextView>(R.id.tv_call).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // The driver phone is checked only for null before dialing. A null
                                // number shows an invalid-number toast.
                                if (data.driverPhone != null) {
                                    PhoneUtils.CallPhone(context, data.driverPhone)
                                } else {
                                    ToastUtil.ToastCenter(context, "手机号不正确")
                                }
                            }
                        }
                        )
                        val txt: String
                        // Maps the server status to a label and a text color. carrier_finish and
                        // not_loading_goods share the same label and color. Unknown statuses also
                        // get that label, but their color is not set here.
                        when (data.status) {
                            "unloading_finish" -> {
                                txt = " 已卸货"
                                holder.itemView.findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(context, R.color.card_violet))
                            }
                            "carrier_finish" -> {
                                txt = "待装货"
                                holder.itemView.findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(context, R.color.main_yellow))
                            }
                            "car_move" -> {
                                txt = "运输中"
                                holder.itemView.findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(context, R.color.title))
                            }
                            "loading_goods_continue" -> {
                                txt = " 装货中"
                                holder.itemView.findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(context, R.color.goods_loading))
                            }
                            "unloading_goods_continue" -> {
                                txt = " 卸货中"
                                holder.itemView.findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(context, R.color.gray))
                            }
                            "not_loading_goods" -> {
                                txt = "待装货"
                                holder.itemView.findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(context, R.color.main_yellow))
                            }
                            "loading_goods" -> {
                                txt = "已装货"
                                holder.itemView.findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(context, R.color.goods_loaded))
                            }
                            else -> {
                                txt = "待装货"
                            }
                        }
                        holder.itemView.findViewById<TextView>(R.id.tv_status).text = txt

                    }
                    5 -> {
                        //起点终点
                        holder.itemView.findViewById<TextView>(R.id.tv_start).text = data.startProvinceCity
                        holder.itemView.findViewById<TextView>(R.id.tv_end).text = data.endProvinceCity
                        holder.itemView.findViewById<TextView>(R.id.tv_miles).text = data.distance + "km"
                        // Both visibilities are set on every path, so a recycled row from another
                        // order type does not keep the wrong one. Finished and closed orders show
                        // the car line with their date and icon; any other orderType shows goods
                        // text with the publish date.
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_des).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tv_carNums).visibility = View.VISIBLE
                        if (data.orderType == "已完成") {
                            holder.itemView.findViewById<TextView>(R.id.tv_date).text = "签收时间 " + data.signInDate
                            holder.itemView.findViewById<ImageView>(R.id.iv_Status).setImageResource(R.drawable.wc_bg)
                        } else if (data.orderType == "关闭单") {
                            holder.itemView.findViewById<TextView>(R.id.tv_date).text = "关闭时间 " + data.closeDate
                            holder.itemView.findViewById<ImageView>(R.id.iv_Status).setImageResource(R.drawable.gb_bg)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.iv_Status).setImageResource(R.drawable.wzb_bg)
                            holder.itemView.findViewById<TextView>(R.id.tv_date).text = "发布时间 " + data.fbDate
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_carNums).visibility = View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text =
                                    data.goodsType + " " + data.goodsNumber + data.goodsNumberUnit + " " + data.planStartDate + "提货"
                        }
                        // Set on every path, even when the else branch above hides tv_carNums.
                        holder.itemView.findViewById<TextView>(R.id.tv_carNums).text = data.carNum + "（车辆）" + data.driverName + "（司机）"
                        holder.itemView.findViewById<TextView>(R.id.tv_money).text = "￥" + data.sysWaybillFee

                    }
                    4 -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_start).text = data.startProvinceCity
                        holder.itemView.findViewById<TextView>(R.id.tv_end).text = data.endProvinceCity
                        holder.itemView.findViewById<TextView>(R.id.tv_miles).text = data.distance + "km"
                        // A null sign-in date shows a placeholder. The call button dials
                        // takePersonPhone, or shows a toast when it is null.
                        holder.itemView.findViewById<TextView>(R.id.tv_sign_date).text = "签收时间：" + if (data.signInDate == null) "无" else data.signInDate
                        holder.itemView.findViewById<TextView>(R.id.tv_person).text = "签收人：" + data.takePerson
                        holder.itemView.findViewById<TextView>(R.id.tv_calls).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (data.takePersonPhone != null) {
                                    PhoneUtils.CallPhone(context, data.takePersonPhone)
                                } else {
                                    ToastUtil.ToastCenter(context, "手机号不正确")
                                }
                            }
                        }
                        )
                        // The rating screen receives the waybill number, the ori* start and end
                        // fields and the fee, not the displayed start and end.
                        holder.itemView.findViewById<TextView>(R.id.tv_rate).setOnClickListener(object : View.OnClickListener {

                            override fun onClick(v: View?) {

                                val intent = Intent(context, RateActivity::class.java)
                                        .putExtra("waybillNum", data.waybillNum)
                                intent.putExtra("start", data.oriStartProvinceCity)
                                intent.putExtra("end", data.oriEndProvinceCity)
                                intent.putExtra("money", data.sysWaybillFee)
                                context.startActivity(intent)
                            }
                        }
                        )
                    }
                }
            } else {
                // The footer shows its end text after an empty append, or when the row count is
                // not a multiple of 10. Example: 23 rows give 23 % 10 = 3, so the end text shows.
                // With 20 rows the "more" area stays until an empty next page sets noData.
                if (noData) {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_more).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_gone).visibility = View.VISIBLE
                } else if (orderList.size % 10 != 0) {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_more).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_gone).visibility = View.VISIBLE
                }
            }
        }

        /**
         * These holders carry no fields. Their classes only mark data rows for the type check in
         * onBindViewHolder.
         */
        inner class QdHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        inner class ZbHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        }

        inner class JxHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        inner class PjHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        inner class LsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        /**
         * Wraps the footer layout, whose ll_more and tv_gone visibility is switched in
         * onBindViewHolder.
         */
        inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
