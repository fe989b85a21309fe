/*
 * Shows one tab of a paged, pull-to-refresh order list whose rows come from a server endpoint.
 * getList builds a filter map from the fragment's fields and the shared companion fields,
 * serializes it with Gson, encodes it with Des3Util, and posts it. It then decodes the
 * responseData field and either hands the orders to OrderAdapter or shows the no-data view.
 * requestList goes back to page 1 and clears the adapter before fetching, while scrolling to the
 * end raises pageNum and appends. OrderAdapter binds every order into one shared item layout,
 * choosing labels, visibility and click listeners from the tab type, and adds one footer row after
 * the data.
 */
package com.jalvadex.driver.fragment.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.OpenOrderBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.EndlessRecyclerOnScrollListener
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class OpenOrderDetailFragment(type: Int = 0, searchType: String = "") : BaseFragment() {
    /**
     * Keeps the constructor values in the arguments Bundle, so the type and searchType getters
     * below read them from there rather than from constructor fields.
     */
    init { arguments = Bundle().apply { putInt("type", type); putString("searchType", searchType) } }
    /**
     * Read on every access; requireArguments throws if the fragment has no arguments.
     */
    val type get() = requireArguments().getInt("type")
    /**
     * Inside getList a local variable of the same name shadows this property, so the request and
     * the adapter get the label derived from type, not this value.
     */
    val searchType get() = requireArguments().getString("searchType")!!
    /**
     * True while a swipe or showData refresh is in flight; it keeps the loading dialog hidden for
     * page 1 and is cleared when either response callback runs.
     */
    private var isRefresh: Boolean = false
    var isViewCreated: Boolean = false
    private var mList: ArrayList<Fragment>? = null
    /**
     * One-based page index, sent together with a fixed page size of 10.
     */
    private var pageNum = 1
    /**
     * Created on the first non-empty response and reused afterwards, so later pages are appended
     * to the same list.
     */
    private var orderAdapter: OrderAdapter? = null

    /**
     * Filter values sent with every request; showData fills them and they stay empty strings until
     * then.
     */
    var startProvinceCity = ""
    var endProvinceCity = ""
    var carNum = ""
    var driverNum = ""

    var verifyFinance = ""
    var signInDateStart = ""
    var signInDateEnd = ""
    var orderType = ""

    /**
     * These values are shared by every instance of the fragment, so waybillNum set through
     * showData in one tab is also sent by the requests of the others.
     */
    companion object {
        var callOnclick = false
        var isBack = false
        var loadAddress = ""
        var unloadAddress = ""
        var waybillNum = ""
        var addressNum = ""
        var goodsSourceNum = ""
        var status = ""
        var clickPosition = "0"
    }

    /**
     * Only loadAddress and callOnclick are reset here; the other shared values keep their last
     * value after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadAddress = ""
        callOnclick = false
    }

    /**
     * Only connects the list and the swipe gesture to the request methods; the first load is
     * started by onResume, not here.
     */
    override fun init() {
        isViewCreated = true
        /*未签约为1，待审核为2，待结算为3，全部为4*/
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.order_list).layoutManager = linearLayoutManager

        // Loading more skips removeData, so the next page's rows are appended after the rows
        // already shown.
        view!!.findViewById<RecyclerView>(R.id.order_list).addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                pageNum += 1
                getList()
            }
        })

        // Setting isRefresh first means the swipe spinner is the only progress shown, not the tip
        // dialog.
        view!!.findViewById<SwipeRefreshLayout>(R.id.srl_fresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                isRefresh = true
                requestList()
            }
        })

    }

    fun refreshData() {
        requestList()
    }

    /**
     * The order matters: the page is reset and the rows cleared before the fetch, because
     * updateData appends, and without the clear a reload would add page 1 after the old rows.
     */
    fun requestList() {
        pageNum = 1
        orderAdapter?.removeData()
        getList()
    }

    /**
     * Every resume reloads from page 1, so pages loaded by scrolling are dropped when the user
     * comes back to this tab.
     */
    override fun onResume() {
        super.onResume()
        requestList()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Passed into OrderAdapter from inside the response callback, where this would refer to the
     * callback object.
     */
    var fragment: OpenOrderDetailFragment = this
    /**
     * Builds the filter map, sends it encoded as the requestData form parameter, and on success
     * either creates the adapter, appends to it, or shows the no-data view.
     */
    fun getList() {
        // The dialog appears only for a first page that was not started by a swipe or by showData;
        // any exception from show is swallowed.
        if (pageNum == 1 && !isRefresh) {
            try {
                mTipDialog.show()
            } catch (e: Exception) {
            }
        }
        val map = HashMap<String, String>()
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = "10"
        // Read through App.get with an empty-string default when no carrierNum is stored.
        map["carrierNum"] = App.get("carrierNum", "")

        // Maps tab type 1–4 to its search label; any other type, including the default 0, sends an
        // empty string.
        var searchType = ""
        when (type) {
            1 -> searchType = "待签约"
            2 -> searchType = "待审核"
            3 -> searchType = "待结算"
            4 -> searchType = "全部"
        }
        map["searchType"] = searchType
        map["waybillNum"] = waybillNum
        map["startProvinceCity"] = startProvinceCity
        map["endProvinceCity"] = endProvinceCity
        map["carNum"] = carNum
        map["driverNum"] = driverNum
        map["verifyFinance"] = verifyFinance
        map["signInDateStart"] = signInDateStart
        map["signInDateEnd"] = signInDateEnd
        map["orderType"] = orderType

        // Gson turns the map into a flat JSON object of strings, for example
        // {"pageNum":"2","pageSize":"10",…}; the encoded form has its spaces removed before it is
        // posted.
        val json = Gson().toJson(map)
        LogUtils.d(json)
        //加密
        val encrypt = Des3Util.encode(json)
        val post: PostRequest<String> = OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsorder/getOrders.action")
            .params("requestData", encrypt.replace(" ".toRegex(), ""))
        post.execute(object : StringCallback() {
            // The dialog, spinner and isRefresh are reset before parsing, so they are cleared even
            // when the body cannot be parsed.
            override fun onSuccess(response: Response<String>) {
                try {
                    mTipDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)?.isRefreshing = false
                isRefresh = false
                try {
                    // The body is expected to be a JSON object whose responseData string decodes
                    // to JSON with code and msg. Any exception in this block, such as a missing
                    // key or a null view, ends in the request-failed toast.
                    val body = response.body().toString()
                    val decrypt = JSONObject(body).getString("responseData")
                    val decode = Des3Util.decode(decrypt)
                    Logger.json(decode)
                    // The whole decoded response text is written into the et_info field.
                    view!!.findViewById<EditText>(R.id.et_info).setText(decode)
                    val code = JSONObject(decode).getString("code")
                    // Any code other than "0000" shows the server's msg, and the list is left
                    // unchanged.
                    if (code != "0000") {
                        ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                    } else {
                        val listBean = Gson().fromJson(decode, OpenOrderBean::class.java)
                        val orderList = listBean.response
                        println("订单数量--" + orderList.size.toString())
                        // A non-empty page reveals the list; for example, a first page of 10
                        // creates the adapter, and a second page of 10 appends to make 20 rows.
                        if (orderList.size != 0) {
                            view!!.findViewById<LinearLayout>(R.id.ll_nodata).visibility =
                                View.GONE
                            view!!.findViewById<RecyclerView>(R.id.order_list).visibility =
                                View.VISIBLE
                            if (orderAdapter == null) {
                                orderAdapter =
                                    OrderAdapter(context!!, type, orderList, fragment, searchType)
                                view!!.findViewById<RecyclerView>(R.id.order_list).adapter =
                                    orderAdapter
                            } else {
                                orderAdapter!!.updateData(orderList)
                                orderAdapter!!.notifyDataSetChanged()
                            }
                        } else {
                            // An empty page shows the no-data view only before any adapter exists.
                            // Once an adapter exists, the empty list is still passed to updateData
                            // so that noData becomes true and the footer shows its end text.
                            if (orderAdapter == null) {
                                view!!.findViewById<RecyclerView>(R.id.order_list).visibility =
                                    View.GONE
                                view!!.findViewById<LinearLayout>(R.id.ll_nodata).visibility =
                                    View.VISIBLE
                            } else {
                                view!!.findViewById<LinearLayout>(R.id.ll_nodata).visibility =
                                    View.GONE
                                orderAdapter!!.updateData(orderList)
                                orderAdapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.ToastCenter(context, "请求失败")
                }
            }

            // Runs the same cleanup as onSuccess, but does not touch the rows already shown.
            override fun onError(response: Response<String>) {
                view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)?.isRefreshing = false
                isRefresh = false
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
     * Binds order rows plus one trailing footer. orderList is the list from the first response;
     * later pages are added to it and removeData empties it in place.
     */
    class OrderAdapter(
            val context: Context,
            val type: Int,
            var orderList: ArrayList<OpenOrderBean.ResponseBean>,
            var fragment: OpenOrderDetailFragment,
            var searchType: String
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * TYPE_HEADER is used for every order row and TYPE_FOOTER only for the single extra last
         * row.
         */
        private val TYPE_HEADER = 0
        private val TYPE_FOOTER = 1

        /**
         * Set by updateData when the appended page was empty; it tells the footer to show its end
         * text.
         */
        private var noData = false
        /**
         * All four order holder classes use the same layout, so this branch handles every order
         * row and the else branch handles only the footer.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is QRHolder
                || holder is YSHolder
                || holder is JSHolder
                || holder is ALLHolder
            ) {
                val data = orderList[position]
                // Tabs 1–3 all open the same detail listener; tab 4 chooses its listener further
                // down from the order's status fields.
                if(type==1||type==2||type==3){
                holder.itemView.setOnClickListener(OpenDetailClickListener(this, data))
                }
                holder.itemView.findViewById<TextView>(R.id.tv_start).text =
                    data.startProvinceCity
                holder.itemView.findViewById<TextView>(R.id.tv_end).text = data.endProvinceCity
                holder.itemView.findViewById<LinearLayout>(R.id.ll_call)
                    .setOnClickListener(CallClickListener(this, data))

                holder.itemView.findViewById<TextView>(R.id.tv_fee).text =
                    "￥" + data.sysWaybillFee
                holder.itemView.findViewById<TextView>(R.id.tv_goods).text =
                    data.goodsName + " " + data.goodsPackingType

                // The null checks must come before the isEmpty checks, because isEmpty on a null
                // value would throw. Once both values are non-null, the four empty/non-empty
                // branches cover every combination. For example, goodsNumber "" and goodsCube "3"
                // fail the first five branches and reach the goodsNumber.isEmpty branch, which
                // shows the weight followed by "/3方".
                when {
                    data.goodsNumber == null && data.goodsCube == null -> {
                        //显示重量
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.getGoosWeight() + "吨  "
                    }
                    data.goodsNumber == null -> {
                        //显示重量 / 吨  体积 方
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.getGoosWeight() + "吨/" + data.getGoodsCube() + "方 "
                    }
                    data.goodsCube == null -> {
                        //显示重量 / 吨  数量 件
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.getGoosWeight() + "吨/" + data.getGoodsNumber() + "件  "
                    }
                    (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) -> {
                        //显示重量
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.getGoosWeight() + "吨  "
                    }
                    (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) -> {
                        //显示重量 / 吨  数量 件  体积 方
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.getGoosWeight() +
                                    "吨/" + data.getGoodsNumber() +
                                    "件/" + data.getGoodsCube() + "方 "
                    }
                    data.goodsNumber.isEmpty() -> {
                        //显示重量 / 吨  体积 方
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.getGoosWeight() + "吨/" + data.getGoodsCube() + "方"
                    }
                    data.goodsCube.isEmpty() -> {
                        //显示重量 / 吨  数量 件
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.getGoosWeight() + "吨/" + data.getGoodsNumber() + "件"
                    }
                }
                // Each branch sets visibility explicitly because recycled rows keep the settings
                // of the order they showed before.
                when (type) {
                    1 -> {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_call).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_name).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_date).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_status).visibility =
                            View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tv_name).text =
                            "托运人： " + data.consignorName
                        holder.itemView.findViewById<TextView>(R.id.tv_date).text =
                            "运输周期： " + data.planStartDate + " 至 " + data.planEndDate
                    }
                    2 -> {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_call).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_name).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_date).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_status).visibility =
                            View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tv_date).text =
                            "签约时间： " + data.qianyueshijian
                        holder.itemView.findViewById<TextView>(R.id.tv_name).text =
                            "托运人： " + data.consignorName
                    }
                    3 -> {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_call).visibility =
                            View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tv_name).visibility =
                            View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tv_date).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_status).visibility =
                            View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tv_date).text =
                            "审核时间： " + data.shenheshijian
                    }
                    4 -> {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_call).visibility =
                            View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tv_name).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_status).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_name).text =
                            "托运人： " + data.consignorName

                        // When status is non-null, the label depends only on carrierWaybillStatus:
                        // "finish" gets one label and every other value gets the other. Otherwise
                        // pgstStatus picks the label, and an unknown value shows "error".
                        if (data.status != null) {
                            when (data.carrierWaybillStatus) {
                                "finish" -> {
                                    //完成
                                    holder.itemView.findViewById<TextView>(R.id.tv_date).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_status).text =
                                        "已完成"
                                }
                                else -> {
                                    //待结算
                                    holder.itemView.findViewById<TextView>(R.id.tv_date).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_status).text =
                                        "待结算"
                                }
                            }
                        } else {
                            when (data.pgstStatus) {
                                "carrier_sign" -> {
                                    //待审核
                                    holder.itemView.findViewById<TextView>(R.id.tv_date).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_status).text =
                                        "待审核"
                                }
                                "consignor_sign" -> {
                                    //未签约
                                    holder.itemView.findViewById<TextView>(R.id.tv_date).visibility =
                                        View.VISIBLE
                                    holder.itemView.findViewById<TextView>(R.id.tv_status).text =
                                        "待签约"
                                    holder.itemView.findViewById<TextView>(R.id.tv_date).text =
                                        "运输周期： " + data.planStartDate + " 至 " + data.planEndDate
                                }
                                "consignor_cancel","sys_cancel","carrier_cancel" -> {
                                    holder.itemView.findViewById<TextView>(R.id.tv_status).text =
                                        "已取消"
                                    holder.itemView.findViewById<TextView>(R.id.tv_date).visibility =
                                        View.GONE
                                }
                                else -> {
                                    holder.itemView.findViewById<TextView>(R.id.tv_date).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_status).text =
                                        "error"
                                }
                            }
                        }
                    }

                }
                // Follows the same status branching as the label. pgstStatus values outside the
                // listed ones set no listener in this bind.
                if(type==4) {
                    if (data.status != null) {
                        holder.itemView.setOnClickListener(StatusClickListener(this, data, holder))
                    } else {
                        when (data.pgstStatus) {
                            "carrier_sign" -> {
                                //待审核
                                holder.itemView.setOnClickListener(OpenDetailTitleClickListener(this, data))
                            }
                            "consignor_sign" -> {
                                //未签约
                                holder.itemView.setOnClickListener(ConfirmClickListener(this, data))
                            }
                            "consignor_cancel","sys_cancel","carrier_cancel" -> {
                                holder.itemView.setOnClickListener(OpenDetailTitleClickListener(this, data))
                            }
                        }
                    }
                }
                // The divider mirrors ll_status, which only the tab 4 branch makes visible.
                holder.itemView.findViewById<View>(R.id.v_line)
                    .visibility = holder.itemView.findViewById<LinearLayout>(R.id.ll_status)
                    .visibility
            } else {
                // The footer shows its end text when the last page was empty or the row count is
                // not a multiple of the page size. For example, 23 rows give 23 % 10 = 3, so the
                // end text is shown; with 20 rows the footer keeps its inflated state.
                if (noData) {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_more).visibility =
                        View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_gone).visibility = View.VISIBLE
                } else {
                    if (orderList.size % 10 != 0) {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_more).visibility =
                            View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tv_gone).visibility =
                            View.VISIBLE
                    }
                }
            }
        }

        /**
         * Appends rather than replaces; clearing for a reload is done separately by removeData
         * through requestList.
         */
        fun updateData(list: ArrayList<OpenOrderBean.ResponseBean>) {
            noData = list.isEmpty()
            orderList.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * The extra position is the footer, so an empty list still has one row.
         */
        override fun getItemCount() = orderList.size + 1


        /**
         * The position just past the last order, which equals the list size, is the footer; every
         * other position is an order row.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == orderList.size) return TYPE_FOOTER
            return TYPE_HEADER
        }

        /**
         * These holder classes have identical bodies and differ only by class, which
         * onBindViewHolder checks to tell order rows from the footer.
         */
        inner class QRHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        inner class YSHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        inner class JSHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        inner class ALLHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        /**
         * All order holders inflate open_qy_list_item; any type other than 1–3, including the
         * default 0, gets ALLHolder.
         */
        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): RecyclerView.ViewHolder {
            if (viewType == TYPE_HEADER) {

                if (type == 1) {
                    return QRHolder(
                        LayoutInflater.from(context).inflate(
                            R.layout.open_qy_list_item,
                            parent,
                            false
                        )
                    )
                } else if (type == 2) {
                    return YSHolder(
                        LayoutInflater.from(context).inflate(
                            R.layout.open_qy_list_item,
                            parent,
                            false
                        )
                    )
                } else if (type == 3) {
                    return JSHolder(
                        LayoutInflater.from(context).inflate(
                            R.layout.open_qy_list_item,
                            parent,
                            false
                        )
                    )
                } else {
                    return ALLHolder(
                        LayoutInflater.from(context).inflate(
                            R.layout.open_qy_list_item,
                            parent,
                            false
                        )
                    )
                }
            } else {
                return FooterHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.take_list_footer_item,
                        parent,
                        false
                    )
                )
            }
        }

        /**
         * Clears the shared list in place and redraws, leaving only the footer row.
         */
        fun removeData() {
            orderList.clear()
            notifyDataSetChanged()
        }


    }

    /**
     * Inflated without a parent, so the root layout parameters from the XML are not applied.
     */
    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.order_fragment_order_detail, null)
    }

    /**
     * Applies a filter. It stores the values in the fragment fields and in the shared waybillNum,
     * shows the swipe spinner instead of the dialog, and reloads from page 1.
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

        orderType=Type
        signInDateStart=start
        signInDateEnd=end
        verifyFinance=suanType
        isRefresh = true

        startProvinceCity =startPc
        endProvinceCity=endPc

        // Joins the driver values with commas by appending a comma to each and then deleting the
        // last one; for example, ["A","B"] becomes "A,B," and then "A,B". An empty list leaves an
        // empty string.
        driverNum=""
        if(driverOnList.isNotEmpty()) {
            for (driverOn in driverOnList) {
                driverNum += "$driverOn,"
            }
            var mString = driverNum
            val stringBuffer = StringBuffer(mString)
            mString = stringBuffer.deleteCharAt(mString.length - 1).toString()
            driverNum = mString
        }

        // Same comma join as driverNum, applied to the car values.
        carNum=""
        if(carOnList.isNotEmpty()){
            for (currentTrailerNumber in carOnList) {
                carNum += "$currentTrailerNumber,"
            }
            var cString = carNum
            val stringBuffer2 = StringBuffer(cString)
            cString = stringBuffer2.deleteCharAt(cString.length - 1).toString()
            carNum = cString
        }
        // view!! requires the fragment's view to exist; calling this before the view is created or
        // after it is destroyed throws.
        view!!.findViewById<SwipeRefreshLayout>(R.id.srl_fresh).isRefreshing = true
        requestList()
    }
}
