/*
 * Shows a driver's waybill orders as a paged list in a RecyclerView, with pull-to-refresh and
 * scroll-to-load-more. Filters set by showData, plus searchType from the arguments, are serialized
 * to JSON by Gson, encrypted with Des3Util and posted. The encrypted responseData is decrypted and
 * parsed into DriverOrderBean. A first-page load through requestList drops the adapter so a fresh
 * OrderAdapter is built, while later pages append to the existing one. The companion flags LoadPj
 * and LoadZb are shared by all instances: LoadPj makes the next onResume reload, and onDestroy
 * clears both.
 */
package com.jalvadex.driver.fragment.driver

import android.content.Context
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.DriverOrderBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.EndlessRecyclerOnScrollListener
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

/**
 * The constructor values are only copied into the arguments Bundle by the init block. The type and
 * searchType properties read them back from there on every access, and the defaults give a
 * no-argument constructor.
 */
class DriverDetailFragment(
    Type: Int = 0,
    searchType: String = ""
) : BaseFragment() {

    /** 列表类型 */
    val type get() = requireArguments().getInt("type")
    /**
     * 查询类型
     */
    val searchType get() = requireArguments().getString("searchType")!!
    /** 页码   */
    private var pageNum = 1

    /**
     * While this is null, the next successful response builds a new adapter instead of appending,
     * and requestList sets it to null for that reason.
     */
    private var orderAdapter: OrderAdapter? = null  //列表adapter
    /** 运单号搜索  */
    var waybillNum = ""
    /** 装货地搜索  */
    var startProvinceCity = ""
    /** 卸货地搜索  */
    var endProvinceCity = ""
    /** 车牌号  */
    var carNum = arrayListOf<String>()
    /** 司机编号  */
    var driverNum = ""
    /** 财务审核  */
    var verifyFinance = ""
    /** 交付开始时间  */
    var signInDateStart = ""
    /** 交付结束时间  */
    var signInDateEnd = ""
    /** 运单类型  */
    var orderType = ""
    private var mList: ArrayList<Fragment>? = null

    //延迟加载
    var isViewCreated = false
    /**
     * True during a pull-to-refresh or a search, which hides mTipDialog on page 1 in favour of the
     * swipe spinner. Both callbacks clear it.
     */
    private var isRefresh = false

    init {
        arguments = Bundle().apply { putInt("type", Type); putString("searchType", searchType) }
    }

    override fun init() {
        isViewCreated = true
        // Uses requireView, so this must run only once the fragment's view exists.
        requireView().findViewById<RecyclerView>(R.id.order_list).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        //上滑加载
        requireView().findViewById<RecyclerView>(R.id.order_list).addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            // pageNum is raised before fetching. After page 1, reaching the end requests pageNum
            // 2, and its rows are appended to the current adapter.
            override fun onLoadMore() {
                pageNum += 1
                getList()
            }
        })
        //下拉刷新
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                isRefresh = true
                requestList()
            }
        })
        // isViewCreated was just set true, so only type decides here. Type 1 loads at once, and
        // other types wait for refreshData, showData or onResume.
        if (type == 1 && isViewCreated) {
            isViewCreated = false
            getList()
        }
    }

    /**
     *  请求数据
     */
    fun refreshData() {
        // Public entry that reloads from the first page with the current filters.
        requestList()
    }

    /**
     * 重置数据  更新
     */
    private fun requestList() {
        // Page 1 with no adapter makes onSuccess replace the rows rather than add to them.
        pageNum = 1
        orderAdapter=null
        getList()
    }

    /**
     * Clears the shared flags for every instance, not just this one.
     */
    override fun onDestroy() {
        super.onDestroy()
        LoadPj = false
        LoadZb = false
    }

    /**
     * 分页请求订单列表并显示
     */
    fun getList() {
        // The blocking dialog appears only for a first page that is not a swipe or search refresh.
        if (pageNum == 1 && !isRefresh) {
            mTipDialog.show()
        }
        var params = HashMap<String, Any>()
        //公共参数
        params.put("searchType", searchType)//查询类型
        params.put("pageNum", pageNum.toString())
        params.put("pageSize", "10")
        // An empty filter falls back to the value App stores under "driverNum".
        params["driverNum"] = if (driverNum.isEmpty()) App.get("driverNum", "") else driverNum   //筛选的司机, 未选为本人
        //公共可选项
        params["waybillNum"] = waybillNum   //运单号
        params["startProvinceCityCode"] = startProvinceCity       //装货地
        params["endProvinceCityCode"] = endProvinceCity          //卸货地
        // No plates are sent as an empty string, and selected plates as a JSON array, so ["A","B"]
        // serializes as an array.
        if (carNum.isEmpty()) {
            params.put("carNum", "")
        } else {
            params.put("carNum", carNum)
        }
        params["signDateStart"] = signInDateStart         //交付开始时间
        params["signDateEnd"] = signInDateEnd            //交付结束时间
        params["verifyFinance"] = verifyFinance          //财务审核
        params["orderType"] = orderType                  //运单类型
        // The plain JSON is logged before it is encrypted.
        var requestData = Gson().toJson(params)
        LogUtils.d(requestData)
        requestData = Des3Util.encode(requestData)
        // requestData is the only form field, and spaces are stripped from the encoded text before
        // sending.
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmswaybillinfo/getOrdersByDriver.action")
          .params("requestData", requestData.toString().replace(" ", ""))
          .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    try {
                        // Dismissing is wrapped so a failure here cannot stop the list handling
                        // below.
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // view may be gone by the time the callback runs, hence the safe calls.
                    view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)?.isRefreshing = false
                    isRefresh = false
                    try {
                        val json = response!!.body().toString()
                        // The reply is an envelope whose responseData field holds the encrypted
                        // payload.
                        var requestData = JSONObject(json).getString("responseData")
                        requestData = Des3Util.decode(requestData)
                        LogUtils.d("解密数据-----$requestData")
                        // Only code "0000" is parsed as orders; any other code shows the server's
                        // msg as a toast.
                        if (JSONObject(requestData).getString("code") == "0000") {
                            val orderBean = Gson().fromJson(requestData, DriverOrderBean::class.java)
                            val orderList = orderBean.getResponse().getOrderList()
                            println("订单数量--" + orderList.size)
                            // With 10 rows on page 1 and no adapter, a new adapter is made (11
                            // items counting the footer). A page 2 of 10 rows is appended, giving
                            // 21.
                            if (orderList.size != 0) {
                                requireView().findViewById<RecyclerView>(R.id.order_list).visibility = View.VISIBLE
                                if (orderAdapter == null) {
                                    orderAdapter = OrderAdapter(context!!, type, orderList)
                                    requireView().findViewById<RecyclerView>(R.id.order_list).adapter = orderAdapter
                                } else {
                                    orderAdapter!!.updateData(orderList)
                                    orderAdapter!!.notifyDataSetChanged()
                                }
                            } else {
                                // Empty with no adapter means the first page was empty, so the
                                // list is hidden. Empty with an adapter is a later page, and
                                // updateData then sets noData.
                                if (orderAdapter == null) {
                                    requireView().findViewById<RecyclerView>(R.id.order_list).visibility = View.GONE
                                    ToastUtil.ToastCenter(context, "没有查询到数据")
                                } else {
                                    orderAdapter!!.updateData(orderList)
                                    orderAdapter!!.notifyDataSetChanged()
                                }
                            }
                        } else {
                            ToastUtil.ToastCenter(context, JSONObject(requestData).getString("msg"))
                        }
                    } catch (e: Exception) {
                        // Any decrypt, JSON or Gson failure ends here with a generic toast.
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                // Network failure resets the spinner, refresh flag and dialog like onSuccess does.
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
     * adapter
     */
    class OrderAdapter(val context: Context, val type: Int, var orderList: (MutableList<DriverOrderBean.ResponseBean.OrderListBean>)) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
        /**
         * Holder for rows of any type other than 1; nothing is bound to it in onBindViewHolder.
         */
        inner class AllHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {}

        //无数据,展开状态
        private var noData = false
        private var status = ArrayMap<Int, Boolean>()

        /**
         * Holder for rows when the adapter's type is 1.
         */
        inner class DpjHolder(itemView: View) :
          androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)

        /**
         * 底部加载视图
         */
        inner class FooterHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)

        //刷新列表
        fun updateData(list: ArrayList<DriverOrderBean.ResponseBean.OrderListBean>) {
            // noData only records whether the latest page was empty. Rows are always appended,
            // never replaced.
            if (list.isEmpty()) {
                noData = true
            } else {
                noData = false
            }
            orderList.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * The footer sits one past the last order: with 10 orders, position 10 is the footer.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == orderList.size) {
                1 // FOOTER TYPE
            } else {
                0   //正常
            }
        }

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            // A row of the "not yet rated" list: route, fee, and tv_rate opening DriverRateActivity with the extras it reads.
            if (holder is DpjHolder) {
                val data = orderList[position]
                holder.itemView.findViewById<android.widget.TextView>(R.id.tv_start).text = data.startProvinceCity
                holder.itemView.findViewById<android.widget.TextView>(R.id.tv_end).text = data.endProvinceCity
                holder.itemView.findViewById<android.widget.TextView>(R.id.tv_money).text = data.sysWaybillFee
                holder.itemView.findViewById<android.widget.TextView>(R.id.tv_rate).setOnClickListener {
                    context.startActivity(android.content.Intent(context, com.jalvadex.driver.activity.DriverRateActivity::class.java).putExtra("waybillNum", data.waybillNum)
                        .putExtra("start", data.startProvinceCity).putExtra("end", data.endProvinceCity).putExtra("money", data.sysWaybillFee))
                }
            }
        }

        /**
         * Normal rows get a layout chosen by the adapter's type, and type 1 uses the DpjHolder
         * layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            if (viewType == 0) {
                if (type == 1) {
                    val view = LayoutInflater.from(context).inflate(R.layout.order_dpj_list_item, parent, false)
                    return DpjHolder(view)
                } else {
                    val view = LayoutInflater.from(context).inflate(R.layout.order_all_list_item, parent, false)
                    return AllHolder(view)
                }
            } else {
                val view = LayoutInflater.from(context).inflate(R.layout.take_list_footer_item, parent, false)
                return FooterHolder(view)
            }
        }

        /**
         * One extra item for the footer, so the count is 1 even with no orders.
         */
        override fun getItemCount(): Int {
            return (orderList.size) + 1
        }
    }


    override fun initLayout(): View {
        // Inflated with no parent.
        var view = LayoutInflater.from(context).inflate(R.layout.fragment_order_detail, null)
        return view
    }

    /**
     * 点击搜索框搜索
     * @param Type 运单类型
     */
    fun showData(Type: String, driverOnList: ArrayList<String>, carOnList: ArrayList<String>, number: String, start: String, end: String, suanType: String, startPc: String, endPc: String) {
        // Stores every filter, then marks a refresh so page 1 shows the swipe spinner instead of
        // the dialog.
        waybillNum = number
        this.orderType = Type
        signInDateStart = start
        signInDateEnd = end
        verifyFinance = suanType
        isRefresh = true
        startProvinceCity = startPc
        endProvinceCity = endPc
        //司机编号拼接
        driverNum = ""
        // Joins driver numbers with commas and drops the trailing one, so ["D1","D2"] becomes
        // "D1,D2". An empty list leaves driverNum empty, and the request falls back to the stored
        // driver number.
        if (!driverOnList.isEmpty()) {
            for (driver in driverOnList) {
                driverNum = driverNum + driver + ","
            }
            driverNum = StringBuffer(driverNum).deleteCharAt(driverNum.length - 1).toString()
        }
        //车牌号
        carNum = carOnList
        // Shows the spinner by hand, because a programmatic refresh does not trigger onRefresh.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fresh).isRefreshing = true
        requestList()
    }


    /**
     * A true LoadPj causes one reload from page 1, then the flag is cleared.
     */
    override fun onResume() {
        super.onResume()
        if (LoadPj) {
            requestList()
            LoadPj = false
        }
    }

    /**
     * Static flags shared by every instance of the fragment.
     */
    companion object {
        var LoadPj = false
        var LoadZb = false
    }
}
