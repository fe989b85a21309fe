/*
 * Shows one paged list of orders, chosen by type 1 to 5, and drives a photo upload started from a
 * row. getList posts the page number, the page size and the current filters to the endpoint for
 * the type, encoded with Des3Util.encode, and hands the decoded orders to OrderAdapter, which
 * draws a different card layout for each type plus a footer row. Pull-to-refresh, showData and the
 * refresh helpers reload from page 1 through requestList, and scrolling to the end appends the
 * next page. For the upload, isSignOrNot asks the server for the order's signing state, popUpPic
 * opens a sheet in which BigAdapter picks a loading stop, and uploadOrder sends the image together
 * with the values those steps left in the companion object. The companion fields are shared by
 * every instance, and the "ALL_DATA" and "sign" broadcasts reach every instance whose init has
 * run.
 */
package com.jalvadex.driver.fragment.main

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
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
import com.orhanobut.logger.Logger
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.EndlessRecyclerOnScrollListener
import com.jalvadex.driver.utils.ToastUtil
import android.app.Activity
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import am.widget.shapeimageview.ShapeImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.jalvadex.driver.activity.CancelOrderDetailActivity
import com.jalvadex.driver.activity.PjOrderDetailActivity
import com.jalvadex.driver.activity.OrderDetailActivity
import com.jalvadex.driver.activity.YsOrderDetailActivity
import com.jalvadex.driver.bean.IsSignBean
import com.jalvadex.driver.bean.OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.MarqueTextView
import kotlinx.android.synthetic.main.fragment_order_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.text.DecimalFormat
import org.json.JSONObject

/**
 * Lint's check for fragments with constructor parameters is turned off here. The init block copies
 * both parameters into the arguments bundle, and the type and searchType getters read them back
 * from that bundle on every access rather than keeping them in fields.
 */
@SuppressLint("ValidFragment")
class OrderDetailFragment(type: Int = 0, searchType: String = "") : BaseFragment() {
    /**
     * This runs on every construction, including the no-argument form, which stores type 0 and an
     * empty searchType. If setArguments later replaces the bundle, the getters read the new values
     * from then on.
     */
    init { arguments = Bundle().apply { putInt("type", type); putString("searchType", searchType) } }
    /**
     * type picks the endpoint in getList, the card layout in OrderAdapter and the sibling index in
     * the refresh helpers. Values 1 to 5 are handled, and getInt returns 0 if the key is absent.
     */
    val type get() = requireArguments().getInt("type")
    /**
     * The !! throws NullPointerException if the bundle holds no searchType string. The init block
     * always stores one, so this holds unless the arguments are replaced without it. getList sends
     * this value unchanged as searchType.
     */
    val searchType get() = requireArguments().getString("searchType")!!
    /**
     * onResume replays the pending upload tap only while this is 0. Any other value holds the
     * replay back, and the shared flags stay set until a resume that finds it at 0.
     */
    var acResultFlag = 0
    /**
     * These fields exist once per process, not once per fragment, so all list types read and write
     * the same values. The upload flow depends on this: popUpPic and BigAdapter fill them, and
     * uploadOrder reads them later when the photo is sent.
     */
    companion object {
        /**
         * Holds the address text of the chosen loading stop. popUpPic and BigAdapter write it, and
         * onDestroy resets it to an empty string.
         */
        var loadAddress : String = ""
        /**
         * Holds the address text of an unloading stop. BigAdapter writes it when its only entry is
         * an unloading kind.
         */
        var unloadAddress : String = ""
        /**
         * popUpPic writes it from the order and showData writes it from the filter number.
         * uploadOrder sends it as waybillNum.
         */
        var waybillNum: String = ""
        /**
         * Holds the stop code that uploadOrder sends. popUpPic sets it from the last start_loading
         * entry, and a BigAdapter bind or tap overwrites it. When status is unloading_finish,
         * uploadOrder sends an empty code instead.
         */
        var addressNum: String = ""
        /**
         * Holds the order key. popUpPic writes it and uploadOrder sends it.
         */
        var goodsSourceNum: String = ""
        /**
         * The adapter's action buttons store "loading" or "unloading" here before they open the
         * detail screen. uploadOrder sends this value as status and tests it for
         * "unloading_finish".
         */
        var status: String = ""
        /**
         * While this is true, getEventAndFresh does not reload the type 2 list. The type 2
         * instance's onResume replays the upload tap at clickPosition and then clears the flag.
         * onDestroy clears it too.
         */
        var callOnclick: Boolean = false
        /**
         * Holds a row index as text. onResume parses it with toInt outside any try, so it must
         * hold a decimal integer, and after use resets it to "0".
         */
        var clickPosition: String = "0"
        /**
         * This is the type 5 counterpart of callOnclick. It holds back the type 5 reload and makes
         * that instance's onResume replay the upload tap at allClickPosition. onResume checks it
         * only when callOnclick is false.
         */
        var allOnclick: Boolean = false
        var allClickPosition: String = "0"//全部类型下点击的列表下标
        /**
         * popUpPic replaces this with the loading stops that still have no image. It does so only
         * when the order does not have exactly two stops and more than one such stop remains.
         */
        var loadingList: ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean> = ArrayList()
        var unloadingList: ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean> = ArrayList()


    }
    /**
     * It is set to true when a pull-to-refresh or a filter reload starts. Both getList callbacks
     * set it back to false.
     */
    private var isRefresh: Boolean = false //是否正在刷新
    /**
     * init sets this to true after it has configured the list view.
     */
    var isViewCreated = false
    /**
     * This mirrors setUserVisibleHint. Both refresh helpers act only while it is true, so of the
     * instances that receive a broadcast, only the visible one reloads.
     */
    var isVisibleView = false
    private var mList: ArrayList<Fragment>? = null
    /**
     * init registers it on the activity and onDestroy unregisters it. init must have run before
     * onDestroy, or reading this lateinit field throws UninitializedPropertyAccessException.
     */
    lateinit var myReceiver: MyReceiver
    /**
     * getList creates it on the first non-empty page and keeps it for the life of the fragment.
     * Later pages are appended through updateData, and requestList empties it through removeData.
     */
    private var orderAdapter: OrderAdapter? = null
    /**
     * Holds the order last passed to isSignOrNot. A "sign" broadcast reopens the photo sheet for
     * this order. Until isSignOrNot has run it is null, and the receiver then does nothing.
     */
    private var popData: OrderDetailFragmentBean.ResponseBean? = null
    /**
     * Holds the page number that getList sends. requestList resets it to 1, and each load-more
     * event adds 1 before fetching. Example: one refresh followed by two load-mores requests pages
     * 1, 2 and 3, in that order.
     */
    private var pageNum = 1
    /**
     * getList sends these filter fields with every page request, including load-more pages, so a
     * filter stays in force while paging. showData sets them, and each one starts as an empty
     * string.
     */
    var startProvinceCity: String = ""
    var endProvinceCity: String = ""
    var carNum: String = ""
    var driverNum: String = ""
    var verifyFinance: String = ""
    var signInDateStart: String = ""
    var signInDateEnd: String = ""
    var orderType = ""
    /**
     * This reference to the fragment is passed into OrderAdapter so that rows can reach the
     * fragment that owns the list.
     */
    var fragment = this
    var imgString: String = ""

    /**
     * 当前页可见时刷新对应的列表
     */
    fun getEventAndFresh() {
        // For type n this reloads the fragment at index n − 1 of the parent OrderFragment's mList.
        // Example: the type 3 instance reloads mList[2]. If the parent is not an OrderFragment, or
        // the list is too short, the code throws inside the try and the error is only printed.
        if (isVisibleView) {
            if (type == 1) {
                try {
                    val parent = parentFragment as OrderFragment
                    val fragment = parent.mList[0] as OrderDetailFragment
                    fragment.refreshData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The type 2 list is not reloaded while callOnclick is set. A reload would call
            // removeData, which empties the rows that uploadGoods looks up by position when
            // onResume replays the tap.
            if (type == 2 && !callOnclick) {
                try {
                    val parent = parentFragment as OrderFragment
                    val fragment = parent.mList[1] as OrderDetailFragment
                    fragment.refreshData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Types 3 and 4 reload whenever the instance is visible. They have no pending-tap flag
            // to wait for.
            if (type == 3) {
                try {
                    val parent = parentFragment as OrderFragment
                    val fragment = parent.mList[2] as OrderDetailFragment
                    fragment.refreshData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (type == 4) {
                try {
                    val parent = parentFragment as OrderFragment
                    val fragment = parent.mList[3] as OrderDetailFragment
                    fragment.refreshData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The type 5 instance follows the same rule as type 2, but it checks allOnclick.
            if (type == 5 && !allOnclick) {
                try {
                    val parent = parentFragment as OrderFragment
                    val fragment = parent.mList[4] as OrderDetailFragment
                    fragment.refreshData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reloads from page 1. The refresh helpers call it, init calls it for type 1, and it runs
     * again after a successful upload.
     */
    fun refreshData() {
        requestList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes the registration made in init. The two resets after it write the shared
        // companion fields, so they clear loadAddress and callOnclick for every instance, not only
        // this one.
        activity!!.unregisterReceiver(myReceiver)
        loadAddress = ""
        callOnclick = false
    }

    /**
     * Each fragment instance has its own receiver, so one broadcast on the activity reaches every
     * instance whose init has run.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // ALL_DATA reloads this list through getEventAndFresh, and only if this instance is
            // the visible one.
            if (intent.action == "ALL_DATA") {
                getEventAndFresh()
            } else if (intent.action == "sign") {
                getPopData()?.let { popUpPic(it) }
            }
        }
    }

    /**
     * init needs the fragment's view to exist, because view!! throws otherwise. The receiver is
     * registered before any request is made, so a broadcast that arrives during the first load is
     * still handled.
     */
    override fun init() {
        isViewCreated = true
        myReceiver = MyReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("ALL_DATA")
        intentFilter.addAction("sign")
        // The activity holds this registration, not the fragment, so onDestroy must unregister the
        // same receiver object from the activity.
        activity!!.registerReceiver(myReceiver, intentFilter)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val orderList = view!!.findViewById<RecyclerView>(R.id.order_list)
        orderList.layoutManager = linearLayoutManager
        // Only type 1 loads as soon as it is set up. The other types wait for a refresh helper, a
        // broadcast, a pull or a filter.
        if (type == 1) {
            try {
                refreshData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Load-more appends to the list. pageNum is raised first, and getList then adds that page
        // to the adapter's rows without clearing them.
        orderList.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                LogUtils.d("我是上拉加载")
                pageNum++
                getList()
            }
        })
        // Pull-to-refresh restarts from page 1 and drops the current rows. getList's callbacks
        // stop the spinner when the reply or the error arrives.
        view!!.findViewById<SwipeRefreshLayout>(R.id.srl_fresh).setOnRefreshListener {
            LogUtils.d("我是下拉刷新")
            isRefresh = true
            requestList()
        }
    }

    /**
     * 上传装卸货图片
     */
    fun uploadOrder(base64: String) {
        // The request is built only from the shared companion fields, the stored carrierNum and
        // the base64 image passed in. popUpPic must have filled those fields before this runs,
        // followed by a BigAdapter tap when there are several loading stops.
        println("status----$status")
        val params = HashMap<String, String>()
        // For unloading_finish the stop code is sent as an empty string. Every other status sends
        // the shared addressNum.
        if (status == "unloading_finish") {
            params["addressNum"] = ""
        } else {
            params["addressNum"] = addressNum
        }
        params["waybillNum"] = waybillNum
        params["goodsSourceNum"] = goodsSourceNum
        // App.get reads a stored value and falls back to "", so a missing carrierNum is sent as an
        // empty string.
        val carrierNum: String = App.get("carrierNum", "")
        params["carrierNum"] = carrierNum
        params["status"] = status
        // This log runs before imgStr is added, so it leaves the image out. The JSON logged next
        // does include the image.
        LogUtils.d(params.toString())
        params["imgStr"] = base64
        val data = Gson().toJson(params)
        LogUtils.d(data)
        // mTipDialog is inherited from BaseFragment. Both callbacks dismiss it, each inside its
        // own try.
        mTipDialog.show()
        // The JSON is encoded with Des3Util.encode. Every space is then removed from the result,
        // and it is posted as the single requestData field.
        val encode: String = Des3Util.encode(data)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/addUnandLoadimgage.action")
            .params("requestData", Regex(" ").replace(encode, ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val body = response!!.body().toString()
                        // The reply is a JSON object. Its responseData string must go through
                        // Des3Util.decode to give the JSON that holds code and msg.
                        val responseData = JSONObject(body).getString("responseData")
                        val decode = Des3Util.decode(responseData)
                        Logger.json(decode)
                        // Code "0000" reloads the instances at index 1 and index 4 of the parent's
                        // mList. Each reload has its own try, so if one fails the other still
                        // runs.
                        if (JSONObject(decode).getString("code") == "0000") {
                            try {
                                val parent = parentFragment as OrderFragment
                                val fragment = parent.mList[1] as OrderDetailFragment
                                fragment.refreshData()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                val parent = parentFragment as OrderFragment
                                val fragment = parent.mList[4] as OrderDetailFragment
                                fragment.refreshData()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The server's msg is shown after "0000" and after any other code alike.
                        // Only an exception while parsing shows the fixed failure text instead.
                        ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                // A network error closes the dialog and shows the timeout text. No list is
                // reloaded.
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

    fun requestList() {
        // The order matters. The page number and the rows are reset before fetching, because
        // updateData appends. Without removeData, page 1 would be added after the old rows.
        pageNum = 1
        orderAdapter?.removeData()
        getList()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // A pager calls this when this list becomes or stops being the visible page. The stored
        // flag then gates both refresh helpers.
        super.setUserVisibleHint(isVisibleToUser)
        isVisibleView = isVisibleToUser
    }

    override fun onResume() {
        super.onResume()
        // The pending tap is replayed only when acResultFlag is 0 and one of the two shared flags
        // is set. callOnclick wins: while it is set, the allOnclick branch is not checked on this
        // resume, even in the type 5 instance.
        if (acResultFlag == 0&&(callOnclick || allOnclick)) {
            if (callOnclick) {
                // Only the type 2 instance handles callOnclick, so other instances that resume
                // leave the flag set.
                if (type == 2) {
                    callOnclick = false
                    println("执行上传======")
                    // The flag is cleared before uploadGoods taps the row at this index, so each
                    // pending tap is replayed once.
                    uploadGoods(clickPosition.toInt())
                    clickPosition = "0"
                }
            }else{
                // The type 5 instance handles allOnclick in the same way, using allClickPosition
                // as the row index.
                if (type == 5) {
                    allOnclick = false
                    println("全部订单执行上传======")
                    uploadGoods(allClickPosition.toInt())
                    allClickPosition = "0"
                }
            }
        }
    }

    // ---- layout, list request, filter, upload trigger ----
    override fun initLayout(): View? {
        // The layout is inflated with no parent, so the root view's own layout_ attributes are not
        // applied.
        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_order_detail, null)
        return view
    }

     fun freshList() {
        // This uses the same mapping as getEventAndFresh, where type n reloads mList[n − 1], but
        // it has no callOnclick or allOnclick guard. One try covers all branches.
        if (isVisibleView) {
            try {
                if (type == 1) {
                    ((parentFragment as OrderFragment).mList.get(0) as OrderDetailFragment).refreshData()
                } else if (type == 2) {
                    ((parentFragment as OrderFragment).mList.get(1) as OrderDetailFragment).refreshData()
                } else if (type == 3) {
                    ((parentFragment as OrderFragment).mList.get(2) as OrderDetailFragment).refreshData()
                } else if (type == 4) {
                    ((parentFragment as OrderFragment).mList.get(3) as OrderDetailFragment).refreshData()
                } else if (type == 5) {
                    ((parentFragment as OrderFragment).mList.get(4) as OrderDetailFragment).refreshData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

     /**
      * Replays a tap on the upload button of the row at clickposition. findViewByPosition returns
      * null when that row is not laid out. The !! then throws NullPointerException, the catch
      * prints it, and nothing is tapped.
      */
     fun uploadGoods(clickposition: kotlin.Int){
        var item = clickposition
        println("item====" + item)
        try {
            order_list.getViewTreeObserver().addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener { })
            var view: View? = order_list.getLayoutManager()!!.findViewByPosition(clickposition)
            // Trigger the upload button of the clicked row
            view!!.findViewById<TextView>(R.id.tv_upload_goods).callOnClick()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取列表
     */
    public fun getList() {
        // Posts one page request for this instance's type with the current filters, then shows the
        // rows. The loading dialog opens here and is closed on every outcome: success, failure
        // code, parse exception and network error.
        mTipDialog.show()
        val params = HashMap<String,String?>()
        params.put("searchType",searchType)
        params.put("pageNum", pageNum.toString())
        // The page size is fixed at 10. The adapter's footer uses the same 10 to judge whether
        // more pages may follow.
        params.put("pageSize", "10")
        params["carrierNum"] = App.get("carrierNum","")
        params.put("startProvinceCity", startProvinceCity)
        params.put("endProvinceCity", endProvinceCity)
        params.put("carNum", carNum)
        params.put("driverNum", driverNum)
        params.put("verifyFinance", verifyFinance)
        params.put("signInDateStart", signInDateStart)
        params.put("signInDateEnd", signInDateEnd)
        params.put("orderType", orderType)
        val param = Gson().toJson(params)
        var url = ""
        // Types 1 to 5 each have their own endpoint. Any other type leaves url empty, and the post
        // is made to that empty string.
        when(type){
            1->
                url = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getNotSignList.action"
            2->
                url = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getInTransitList.action"
            3->
                url = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getSignInList.action"
            4->
                url = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getNoAppraiseList.action"
            5->
                url = "https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getAllList.action"
        }
        // This is the same encoding as in uploadOrder: the Des3Util output with every space
        // removed, sent as requestData.
        val encode = Des3Util.encode(param.toString())
        OkGo.post<String>(url)//传入接口
            .params(
                "requestData", encode.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // The ?. skips the spinner update when the synthetic lookup of srl_fresh gives
                    // null, for example after the view has been destroyed.
                    srl_fresh?.setRefreshing(false)
                    isRefresh = false
                    try {
                        val responseData = JSONObject(response!!.body().toString()).getString("responseData")

                        Logger.json(Des3Util.decode(responseData))

                        // responseData is decoded again for every read. The first decode only
                        // feeds the logger.
                        val code = JSONObject(Des3Util.decode(responseData)).getString("code")

                        if (code.equals("0000")) {
                            val fromJson = Gson().fromJson<OrderDetailFragmentBean>(Des3Util.decode(responseData),
                                OrderDetailFragmentBean::class.java)
                            // fromJson.response holds this page's orders. An empty page still
                            // arrives here as code "0000".
                            val orderList = fromJson.response
                            println("订单数量--" + orderList.size.toString())
                            // A non-empty page shows the list. The first such page builds the
                            // adapter, and later pages append to it.
                            if (orderList.size!=0){
                                ll_nodata.visibility = View.GONE
                                order_list.visibility = View.VISIBLE

                                if (orderAdapter == null) {
                                    // The adapter keeps this same list object as its orderList, so
                                    // later updateData calls add to it. If the fragment is
                                    // detached, context!! throws, and the outer catch turns that
                                    // into the failure toast.
                                    orderAdapter = OrderAdapter(context!!,type, orderList as ArrayList<OrderDetailFragmentBean.ResponseBean>,fragment)
                                    order_list.adapter = orderAdapter
                                } else {
                                    // updateData appends the page and sets noData to false for a
                                    // non-empty page. The notify call after it repeats the refresh
                                    // that updateData already performs.
                                    orderAdapter?.updateData(orderList)
                                    orderAdapter?.notifyDataSetChanged()
                                }

                            }else{
                                // An empty page with no adapter yet means the list has no orders
                                // at all, so the empty view replaces the list.
                                if (orderAdapter == null){
                                    order_list.visibility = View.GONE
                                    ll_nodata.visibility = View.VISIBLE
                                }else{
                                    // If an adapter already exists, the empty page still goes
                                    // through updateData. That sets noData, so the footer shows
                                    // the end-of-list text. Example: a pull-to-refresh whose page
                                    // 1 returns 0 orders leaves only the footer row on screen.
                                    ll_nodata.visibility = View.GONE
                                    orderAdapter?.updateData(orderList)
                                    orderAdapter?.notifyDataSetChanged()
                                }
                            }
                        } else {
                            // Any code other than "0000" shows the server's msg and leaves the
                            // current rows untouched.
                            val msg = JSONObject(Des3Util.decode(responseData)).getString("msg")
                            ToastUtil.ToastCenter(context,msg)
                        }
                        // The dismiss has its own try, so an error here cannot reach the outer
                        // catch and show the failure toast.
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        // An exception anywhere in parsing or binding closes the dialog and shows
                        // the fixed failure text. Rows added before the exception stay.
                        e.printStackTrace()
                        try {
                            mTipDialog.dismiss()
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context,"请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    // A network error stops the spinner and keeps the current rows and page number
                    // as they are.
                    srl_fresh?.setRefreshing(false)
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
     * 筛选条件
     */
     public fun showData(
        Type: String,
        driverOnList: ArrayList<String>,
        carOnList: ArrayList<String>,
        number: String,
        start: String,
        end: String,
        suanType: String,
        startPc: String,
        endPc: String,
    ) {
        // Applies a new filter and reloads from page 1. The filter number goes into the shared
        // waybillNum, and the other values go into this instance's filter fields, which getList
        // sends.
        waybillNum = number
        orderType = Type
        signInDateStart = start
        signInDateEnd = end
        verifyFinance = suanType
        isRefresh = true
        startProvinceCity = startPc
        endProvinceCity = endPc
        // The drivers are joined into one comma-separated string. Example: ["d1", "d2"] first
        // builds "d1,d2,", then the last character is deleted, giving "d1,d2". An empty list
        // leaves driverNum as "".
        driverNum = ""
        if (!driverOnList.isEmpty()) {
            for (s in driverOnList) {
                driverNum = "$driverNum$s,"
            }
            val stringBuffer = StringBuffer(driverNum)
            driverNum = stringBuffer.deleteCharAt(driverNum!!.length - 1)
                .toString()
        }
        // The cars are joined by the same rule. Example: ["c1"] builds "c1,", and the trimming
        // step turns it into "c1".
        carNum = ""
        if (!carOnList.isEmpty()) {
            for (s1 in carOnList) {
                carNum = "$carNum$s1,"
            }
            val stringBuffer2 = StringBuffer(carNum)
            carNum = stringBuffer2.deleteCharAt(carNum!!.length - 1)
                .toString()
        }
        // The spinner is started here because this reload did not come from a pull. getList's
        // callbacks stop it. srl_fresh is used without ?., so the view must exist.
        srl_fresh.isRefreshing = true
        requestList()
    }

    // ---- sign check, photo sheet, address picker ----
    fun getPopData(): OrderDetailFragmentBean.ResponseBean? = popData

    /**
     * Stores the order in popData first, so a later "sign" broadcast can reopen the sheet for it.
     * It then asks the server for the signing state of this carrier and order, and the reply
     * decides whether the photo sheet or a message dialog opens.
     */
    @Throws(Exception::class)
    fun isSignOrNot(data: OrderDetailFragmentBean.ResponseBean): String {
        var isSign = ""
        this.popData = data
        val paramMap = HashMap<String, String>()
        paramMap["carrierNum"] = App.get("carrierNum", "")
        paramMap["goodsSourceNum"] = data.goodsSourceNum
        val api = Gson().toJson(paramMap)
        LogUtils.d(api)
        val requestData = Des3Util.encode(api)
        mTipDialog.show()
        // The request is encoded like the other posts, but the spaces are removed with a plain
        // string replace instead of a regex.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/isSignFdd.action").params("requestData", requestData.replace(" ", ""))
                .execute(object: StringCallback(){
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()

                        val temp = response!!.body()
                        // The decoded responseData is read into IsSignBean. Its status field picks
                        // one of the three branches below.
                        val finalResult = Des3Util.decode(JSONObject(temp).getString("responseData"))
                        val signBean = Gson().fromJson(finalResult, IsSignBean::class.java)
                        println("签订状态返回========="+finalResult)
                        // status 0 with sign 1 only records "1" and opens nothing. status 0 with
                        // any other sign opens the photo sheet in both sub-branches, and an order
                        // with exactly two stops also records "2".
                        if (signBean.status == 0){
                            if (signBean.response.sign == 1){
                                isSign = "1"
                            }else{
                                //去签到
                                if(data.pmsGoodsLuInfoList.size == 2){
                                    isSign  = "2"
                                    popUpPic(data)
                                    LogUtils.d("小包卸货-------弹出视图生成")
                                }else{
                                    LogUtils.d("小包卸货-------弹单个装货地址视图生成")
                                    popUpPic(data)
                                }
                            }

                        }else if (signBean.status == 1){
                            // For status 1, and for any other status below, a dialog titled with
                            // the server's msg is shown on the main thread. The launch returns
                            // early if the fragment no longer has a context.
                            GlobalScope.launch(Dispatchers.Main){
                                val ctx = context ?: return@launch
                                val builder = QMUIDialog.MessageDialogBuilder(ctx)
                                builder.setTitle(signBean.msg)
                                builder.setMessage("\n\n")
                                // This action's handler is empty. The action in the branch below
                                // dismisses its dialog.
                                builder.addAction(1){_,_ ->

                                }
                                builder.create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show()
                            }

                        }else{
                            GlobalScope.launch(Dispatchers.Main) {
                                val ctx = context ?: return@launch
                                val builder = QMUIDialog.MessageDialogBuilder(ctx)
                                builder.setTitle(signBean.msg)
                                builder.setMessage("\n\n")
                                builder.addAction(1) { dialog, index ->
                                    dialog.dismiss()
                                }
                                builder.create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show()
                            }
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                    }
                })

        return  isSign
    }

    /**
     * Opens the bottom sheet for a loading photo. It first copies the order's waybillNum,
     * goodsSourceNum and start_loading stop code into the shared fields that uploadOrder will
     * send. It then lists the loading stops that have no image yet, so the user can choose one.
     */
    @SuppressLint("InflateParams")
    fun popUpPic(data: OrderDetailFragmentBean.ResponseBean) {
        waybillNum = data.waybillNum
        // If there are several start_loading entries, the code of the last one is kept.
        for (i in data.pmsGoodsLuInfoList.indices) {
            if (data.pmsGoodsLuInfoList[i].positionType == "start_loading") {   //装货地址
                addressNum = data.pmsGoodsLuInfoList[i].addressNum
            }
        }
        goodsSourceNum = data.goodsSourceNum

        // The sheet is built as not cancelable and is made cancelable just before it is shown.
        val inflate = BaseBottomView(context, R.layout.load_layout)
        inflate.setCancelable(false)
        // For exactly two stops, the candidates are the start_loading and transit_loading entries
        // with an empty image, and loadAddress ends as the last candidate's address. ll2 is hidden
        // and then shown again, so it ends visible even when there is no candidate.
        if (data.pmsGoodsLuInfoList.size == 2) {
            val pmsGoodsLuInfoListBeanList = arrayListOf<PmsGoodsLuInfoListBean>()
            inflate.findViewById<LinearLayout>(R.id.ll2).visibility = View.GONE
            for (i in data.pmsGoodsLuInfoList.indices){
                if (data.pmsGoodsLuInfoList[i].positionType == "start_loading" ||
                        data.pmsGoodsLuInfoList[i].positionType == "transit_loading"){  //装货地址+转运地址装货
                    // only addresses without an uploaded image can be chosen
                    if (data.pmsGoodsLuInfoList[i].image.isEmpty()){
                        loadAddress = data.pmsGoodsLuInfoList[i].address
                        pmsGoodsLuInfoListBeanList.add(data.pmsGoodsLuInfoList[i])
                    }
                }
            }
            inflate.findViewById<LinearLayout>(R.id.ll2).visibility = View.VISIBLE
            //布局加载数据------>回调点击事件
            inflate.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"

            val rvAlbum = inflate.findViewById<RecyclerView>(R.id.z_rl)
            rvAlbum.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            // BigAdapter writes loadAddress and addressNum again when a row is bound or tapped, so
            // the stop code that is finally sent comes from that list.
            rvAlbum.adapter = BigAdapter(context, pmsGoodsLuInfoListBeanList, rvAlbum)
        } else {
            // Any other stop count uses the same filter and then branches on how many candidates
            // remain.
            val pmsGoodsLuInfoListBeanList = arrayListOf<PmsGoodsLuInfoListBean>()
            for (i in data.pmsGoodsLuInfoList.indices){
                if (data.pmsGoodsLuInfoList[i].positionType == "start_loading" ||
                        data.pmsGoodsLuInfoList[i].positionType == "transit_loading"){
                    // only addresses without an uploaded image can be chosen
                    if (data.pmsGoodsLuInfoList[i].image.isEmpty()){
                        pmsGoodsLuInfoListBeanList.add(data.pmsGoodsLuInfoList[i])
                    }
                }
            }
            // With one candidate, loadAddress is set to it here, and BigAdapter also checks its
            // box and writes its code when the row is bound.
            if (pmsGoodsLuInfoListBeanList.size == 1){
                loadAddress = pmsGoodsLuInfoListBeanList[0].address
                inflate.findViewById<LinearLayout>(R.id.ll2).visibility = View.VISIBLE
                //布局加载数据------>回调点击事件
                inflate.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"

                val rvAlbum = inflate.findViewById<RecyclerView>(R.id.z_rl)
                rvAlbum.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                rvAlbum.adapter = BigAdapter(context, pmsGoodsLuInfoListBeanList, rvAlbum)
            }else if (pmsGoodsLuInfoListBeanList.size > 1){
                // With several candidates, loadAddress stays empty until the user taps one, and
                // the candidate list is kept in the shared loadingList. With no candidate neither
                // branch runs, and no address list is attached to the sheet.
                loadAddress = ""
                loadingList = pmsGoodsLuInfoListBeanList

                inflate.findViewById<LinearLayout>(R.id.ll2).visibility = View.VISIBLE
                //布局加载数据------>回调点击事件
                inflate.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"

                val rvAlbum = inflate.findViewById<RecyclerView>(R.id.z_rl)
                rvAlbum.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                rvAlbum.adapter = BigAdapter(context, pmsGoodsLuInfoListBeanList, rvAlbum)
            }
        }

        // The same instruction text is shown for every stop count.
        inflate.findViewById<TextView>(R.id.ttTitle).text = "请上传装货照片，照片需清晰，车牌无遮挡，含货物及现场照片。"

        //拍照上传
        // this version's handlers of the two buttons (extracted as OrderDetailFragment$popUpPic$1/$2)
        val bottomView = Ref.ObjectRef<Any>()
        // Both photo listeners receive this fragment, the sheet wrapped in a Ref.ObjectRef and the
        // order.
        bottomView.element = inflate
        inflate.findViewById<View>(R.id.tv_camera).setOnClickListener(PopUpPicCameraListener(this, bottomView, data))
        inflate.findViewById<View>(R.id.tv_photo).setOnClickListener(PopUpPicPhotoListener(this, bottomView, data))
        // The close button only dismisses the sheet. The shared fields set above keep their
        // values.
        inflate.findViewById<View>(R.id.ivDelete).setOnClickListener {
            inflate.dismiss()
        }
        inflate.setCancelable(true)
        inflate.show()
    }

    /**
     * Lists the candidate stops in the photo sheet and writes the chosen stop into the shared
     * companion fields that uploadOrder sends. rvSize is the RecyclerView this adapter is attached
     * to, and the tap handling reaches into its children directly.
     */
    class BigAdapter(val context: Context?, val data: List<PmsGoodsLuInfoListBean>, val rvSize: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Maps a row index to its selected flag. Inside BigAdapter this name means this map, not
         * the companion's status string.
         */
        private var status = ArrayMap<Int, Boolean>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.load_goods_item, parent, false)
            return MyHolder(view)
        }
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * With exactly one entry, binding alone selects it: the box is checked and the shared
         * fields are written according to its positionType. Loading kinds set loadAddress,
         * unloading kinds set unloadAddress, and both set addressNum. Any other kind writes
         * nothing.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (data.size == 1){
                holder.itemView.findViewById<CheckBox>(R.id.cb_company).isChecked = true
                if (data[position].positionType == "end_unloading" || data[position].positionType == "transit_unloading"){
                    unloadAddress = data[position].address
                    addressNum = data[position].addressNum
                    println("卸货地址========="+ unloadAddress)
                }else if (data[position].positionType == "start_loading" || data[position].positionType == "transit_loading"){
                    loadAddress = data[position].address
                    addressNum = data[position].addressNum
                    println("装货地址========="+ loadAddress)
                }
            }
            holder.itemView.findViewById<TextView>(R.id.tv_reason).text = data[position].address
            // Every bind sets a new listener, which captures this row's position.
            holder.itemView.findViewById<TextView>(R.id.tv_reason).setOnClickListener {
                // With one entry a tap does nothing, because binding has already selected that
                // entry.
                if (data.size == 1){    //单个地址默认自动选择

                }else{      //多个地址选
                    // With several entries, a tap writes the tapped stop into loadAddress and
                    // addressNum, whatever its positionType is.
                    for (index in data.indices){
                        status[index] = false
                    }
                    status[position] = true
                    loadAddress = data[position].address
                    addressNum = data[position].addressNum
                    // This reads the checkbox state before the toggle below. If the box was
                    // checked, the map keeps the new selection. Otherwise every entry is removed
                    // from the map. Both paths then redraw every row.
                    if (holder.itemView.findViewById<CheckBox>(R.id.cb_company).isChecked){
                        notifyDataSetChanged()
                    }else{//点击x消失
                        for (i in 0 until data.size) {
                            status.remove(i)
                        }
                        notifyDataSetChanged()
                    }
                    // getChildAt counts the children currently attached to rvSize, so it matches
                    // position only while the list starts at row 0 with every row attached. The
                    // child must be a ViewGroup whose first child is the CheckBox, or the casts
                    // throw ClassCastException.
                    val linearLayoutCompat = rvSize.getChildAt(position) as ViewGroup
                    (linearLayoutCompat.getChildAt(0) as CheckBox).isChecked = !(linearLayoutCompat.getChildAt(0) as CheckBox).isChecked
                }
            }
        }
    }

    // ---- OrderAdapter: constructor and fields from .3, holders/state/view types/checks from .6,
    // ---- onBindViewHolder from .4, showWaitOrder from .5 ----
    class OrderAdapter(
            val context: Context,
            val type: Int,
            var orderList: ArrayList<OrderDetailFragmentBean.ResponseBean>,
            var fragment: OrderDetailFragment) :   RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var carNum = ""
        /**
         * initDialog rebuilds this on every onCreateViewHolder, so it exists once the first row
         * has been created. getVerifyInfo and payVerifyInfo call show on it and need that.
         */
        lateinit var mTipDialog: QMUITipDialog
        /**
         * updateData sets this from the latest page. True means that page came back empty, and the
         * footer then shows the end-of-list text.
         */
        var noData = false
        var loadWeight = ""

        /**
         * The five row holder classes carry no fields. onBindViewHolder uses their class to tell
         * data rows from the footer and to choose its casts.
         */
        inner class QRHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        inner class YSHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }

        inner class JSHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }

        inner class PjHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }

        inner class ALLHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        }

        inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }

        /**
         * Builds a loading dialog that neither back nor a touch outside can close, so only the
         * code's dismiss calls close it.
         */
        private fun initDialog(): QMUITipDialog {
            mTipDialog = QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create()
            mTipDialog.setCancelable(false)
            mTipDialog.setCanceledOnTouchOutside(false)
            return mTipDialog
        }

        /**
         * This appends rather than replaces, so a fresh load depends on requestList calling
         * removeData first. noData reflects only the latest page: a non-empty page sets it back to
         * false.
         */
        fun updateData(list: ArrayList<OrderDetailFragmentBean.ResponseBean>) {
            noData = list.isEmpty()
            //添加新的数据
            orderList.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Empties the rows and redraws, which leaves only the footer position.
         */
        fun removeData() {
            orderList.clear()
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // The extra position is the footer, so an empty list still has one row.
            return orderList.size + 1
        }

        /**
         * 最后一项为底部视图(1)，其余为订单项(0)
         */
        override fun getItemViewType(position: Int): Int {
            // Example: with 3 orders, positions 0 to 2 are order rows (0) and position 3 is the
            // footer (1).
            return if (position == orderList.size) {
                1
            } else {
                0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each call replaces mTipDialog, so a request uses the dialog from the most recent
            // holder creation.
            initDialog()
            return if (viewType == 0) {
                // Data rows use the layout for this adapter's type, so one adapter never mixes
                // card kinds. An unknown type falls back to the type 5 layout.
                when (type) {
                    1 -> {
                        val root = LayoutInflater.from(context).inflate(R.layout.order_qr_list_item, parent, false)
                        QRHolder(root)
                    }
                    2 -> {
                        val root = LayoutInflater.from(context).inflate(R.layout.order_ys_list_item, parent, false)
                        YSHolder(root)
                    }
                    3 -> {
                        val root = LayoutInflater.from(context).inflate(R.layout.order_js_list_item, parent, false)
                        JSHolder(root)
                    }
                    4 -> {
                        val root = LayoutInflater.from(context).inflate(R.layout.order_pj_list_item, parent, false)
                        PjHolder(root)
                    }
                    5 -> {
                        val root = LayoutInflater.from(context).inflate(R.layout.order_all_list_item, parent, false)
                        ALLHolder(root)
                    }
                    else -> {
                        val root = LayoutInflater.from(context).inflate(R.layout.order_all_list_item, parent, false)
                        ALLHolder(root)
                    }
                }
            } else {
                FooterHolder(LayoutInflater.from(context).inflate(R.layout.take_list_footer_item, parent, false))
            }
        }




        //获取车辆校验信息
        @Throws(Exception::class)
        fun getVerifyInfo(data: OrderDetailFragmentBean.ResponseBean, decode: String) {

            // Shows the loading dialog and posts only carrierNum, encoded like the fragment's
            // requests. VerifyInfoCallback receives this adapter, the row's bean and the decode
            // string passed in, and handles the reply.
            mTipDialog.show()
            val map1: MutableMap<String, String> = HashMap()
            map1["carrierNum"] = App.get("carrierNum", "")
            val requestData = Gson().toJson(map1)
            LogUtils.d(requestData)
            val encode = Des3Util.encode(requestData)
            LogUtils.d(encode)
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgrabsheet/getDriverCarByCarrier.action").params("requestData",
                encode.replace(" ".toRegex(),"")).execute(VerifyInfoCallback(this, data, decode))



        }

        //获取车辆校验信息
        @Throws(Exception::class)
        fun payVerifyInfo(data: OrderDetailFragmentBean.ResponseBean) {

            // Sends the same request as getVerifyInfo. Only the callback differs:
            // PayVerifyInfoCallback receives this adapter and the row's bean.
            mTipDialog.show()
            val map1: MutableMap<String, String> = HashMap()
            map1["carrierNum"] = App.get("carrierNum", "")
            val requestData = Gson().toJson(map1)
            LogUtils.d(requestData)
            val encode = Des3Util.encode(requestData)
            LogUtils.d(encode)
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsgrabsheet/getDriverCarByCarrier.action").params("requestData",
                encode.replace(" ".toRegex(),"")).execute(PayVerifyInfoCallback(this, data))



        }

        /**
         * Each branch rewrites the visibility, text and listeners of its row, because holders are
         * recycled between orders of different states.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder's class decides whether this is a data row or the footer. Any of the five
            // holder classes is a data row and indexes orderList. Any other holder falls to the
            // else branch and never reads orderList, so the footer may sit at position
            // orderList.size.
            if (holder is QRHolder || holder is YSHolder|| holder is JSHolder|| holder is PjHolder||holder is ALLHolder ) {
                // Data holders must only be bound at positions 0 until orderList.size. A larger
                // position throws IndexOutOfBoundsException here, before any view is touched.
                val data = orderList[position]
                //待抢单
                if (type == 1) {
                    // Type 1 rows must be bound with a QRHolder. Any other holder class throws
                    // ClassCastException at this cast.
                    showWaitOrder(holder as QRHolder, data)
                }
//待运输
                else if (type == 2) {
                    // These locals shadow the companion fields of the same names. The click
                    // listener below captures them, so each row's listener keeps its own pair of
                    // values.
                    var addressNum: String = ""
                    // These names shadow the companion fields, so the shared addressNum and
                    // unloadAddress are not changed when this row is bound.
                    var unloadAddress: String = ""
                    // The two stop codes are passed only when the order has exactly two stops.
                    // With one stop, or with three or more, the detail screen gets "no" and two
                    // empty strings. If one of the two entries is not start_loading or
                    // end_unloading, its value stays "". Example: [start_loading addressNum "A1",
                    // end_unloading addressNum "B2"] passes "yes", "A1", "B2".
                    if (data.pmsGoodsLuInfoList.size == 2) {
                        for (pmsGoodsLuInfoListBean in data.pmsGoodsLuInfoList) {
                            if (pmsGoodsLuInfoListBean.positionType == "start_loading") {
                                addressNum = pmsGoodsLuInfoListBean.addressNum
                            }
                            if (pmsGoodsLuInfoListBean.positionType == "end_unloading") {
                                unloadAddress = pmsGoodsLuInfoListBean.addressNum
                            }
                        }
                        (holder as YSHolder).itemView.setOnClickListener {
                            // The "yes" flag tells the detail screen that the two address codes
                            // are filled in. position.toString() passes the row index as it was
                            // when this row was bound.
                            openActivity(
                                YsOrderDetailActivity::class.java,
                                "yes",
                                data.goodsSourceNum,
                                true,
                                1,
                                addressNum,
                                unloadAddress,
                                position.toString()
                            )
                        }

                    } else {
                        (holder as YSHolder).itemView.setOnClickListener {
                            openActivity(
                                YsOrderDetailActivity::class.java,
                                "no",
                                data.goodsSourceNum,
                                true,
                                1
                                ,
                                "",
                                "",
                                position.toString()
                            )
                        }
                    }

                    // The goods name is shown as received. The start-time line joins the plan date
                    // and plan time with one space, and a null value shows as the text "null",
                    // because string concatenation turns null into that word.
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_name).text =
                        data.goodsName
                    holder.itemView.findViewById<TextView>(R.id.tv_start_time).text =
                        "装货时间：" + data.planStartDate + " " + data.planTime
                    // The call icon gets a listener built from this adapter and the row's bean.
                    holder.itemView.findViewById<ImageView>(R.id.ys_call).setOnClickListener(CallConsignorClickListener(this, data))
                    // The upload button's listener receives this adapter and the row's bean
                    // wrapped by rowRef. For the type 2 list, the fragment's uploadGoods replays a
                    // tap on this same view.
                    holder.itemView.findViewById<TextView>(R.id.tv_upload_goods).setOnClickListener(`OrderDetailFragment$OrderAdapter$onBindViewHolder$20`(this, rowRef(data)))
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_type).text =
                        data.goodsPackingType
                    // The two null tests must stay ahead of the isEmpty tests, because isEmpty on
                    // a null value throws NullPointerException. Examples with weight "10": number
                    // null and cube "5" gives "10吨/5方 ". Number "3" and cube "" gives "10吨/3件".
                    // Both "" gives "10吨  ". Number "3" and cube "5" gives "10吨/3件/5方 ". The null
                    // branches and the empty branches differ only in trailing spaces.
                    if (data.goodsNumber == null && data.goodsCube == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨  "
                    } else if (data.goodsNumber == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsCube + "方 "
                    } else if (data.goodsCube == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件  "
                    } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨  "
                    } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 "
                    } else if (data.goodsNumber.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsCube + "方"
                    } else if (data.goodsCube.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件"
                    }
                    // The fee is shown exactly as the server sends it, behind a ￥ sign. Unlike the
                    // deposit, it is not formatted to two decimals.
                    holder.itemView.findViewById<TextView>(R.id.tv_fee).text =
                        "￥" + data.sysWaybillFee
                    // The consignor name goes straight into tv_name. A null name shows as an empty
                    // view.
                    holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.consignorName
                    // billsum and goodRatio are appended as received, with a "%" added. Example:
                    // billsum "12" and goodRatio "98" give "交易12  好评率98%". goodRatio is therefore
                    // expected to already be a percentage number.
                    holder.itemView.findViewById<TextView>(R.id.tv_trans).text =
                        "交易" + data.billsum + "  好评率" + data.goodRatio + "%"


                    //加载装车地点
                    val pmsGoodsLuInfos = data.pmsGoodsLuInfoList
                    // This builds the display order of the stops in four passes. All start_loading
                    // entries come first, then transit_loading, then transit_unloading, then
                    // end_unloading. Within each kind the server's order is kept. Entries with any
                    // other positionType are dropped. Example: [end_unloading E, transit_loading
                    // T, start_loading S, transit_unloading U] becomes [S, T, U, E].
                    val newList =
                        ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean>()
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "start_loading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "transit_loading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "transit_unloading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "end_unloading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }

                    // With an empty stop list the container is hidden, so no old stops remain
                    // visible.
                    if (newList.isNotEmpty()) {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).visibility =
                            View.VISIBLE
                        // The holder is recycled between rows, so the stop views of the previous
                        // row must be removed first. Without this call the stops of several orders
                        // would pile up in one card.
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item)
                            .removeAllViews()
                        for (pmsGoodsLuInfo in newList) {
                            // The adapter must be built with an Activity as its context, or this
                            // cast throws ClassCastException. The view is inflated against the
                            // container with attachToRoot false, so it gets the container's layout
                            // params and is added explicitly in the branches below.
                            val view = (context as Activity).layoutInflater.inflate(
                                R.layout.order_detail_item,
                                holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item),
                                false
                            )

                            val iv_status = view.findViewById<ImageView>(R.id.iv_status)
                            val place = view.findViewById<TextView>(R.id.tv_place)

                            val tv_date = view.findViewById<TextView>(R.id.tv_date)
                            // Every kind that reaches this point was kept by the filter above, so
                            // each inflated view is added in exactly one branch. Loading stops
                            // show a date line and unloading stops hide it.
                            when (pmsGoodsLuInfo.positionType) {
                                "start_loading" -> {
                                    iv_status.setImageResource(R.drawable.pickup_bg)
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item)
                                        .addView(view)
                                    tv_date.visibility = View.VISIBLE
                                    // Every loading stop, including transit_loading, shows the
                                    // order's single planStartDate and planTime. This is not a
                                    // time for each stop.
                                    tv_date.text =
                                        "装货时间：" + data.planStartDate + " " + data.planTime
                                }
                                "transit_loading" -> {
                                    iv_status.setImageResource(R.drawable.pickup_bg)
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item)
                                        .addView(view)
                                    tv_date.visibility = View.VISIBLE
                                    tv_date.text =
                                        "装货时间：" + data.planStartDate + " " + data.planTime
                                }
                                "transit_unloading" -> {
                                    iv_status.setImageResource(R.drawable.pick_out_bg)
                                    tv_date.visibility = View.GONE
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item)
                                        .addView(view)
                                }
                                "end_unloading" -> {
                                    iv_status.setImageResource(R.drawable.pick_out_bg)
                                    tv_date.visibility = View.GONE
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item)
                                        .addView(view)
                                }
                            }
                        }
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).visibility =
                            View.GONE
                    }
                    if (holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).childCount == 0) {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).visibility =
                            View.GONE
                    }
                    // Glide ties the avatar request to the lifecycle of the context that was
                    // passed in.
                    Glide.with(context).load(data.consignorPath)
                        .into(holder.itemView.findViewById<ShapeImageView>(R.id.iv_head))
                    if (data.goodsDeposit.isNotEmpty() && data.goodsDeposit != "0" && data.goodsDeposit != "0.00") {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_ys_order).visibility =
                            View.VISIBLE
                        // DecimalFormat("0.00") always prints two decimals, using the default
                        // locale's symbols and HALF_EVEN rounding. Examples: "12.5" becomes
                        // "12.50", and "12.125" becomes "12.12".
                        holder.itemView.findViewById<TextView>(R.id.tv_ys_order_money).text =
                            "定金 ￥" + DecimalFormat("0.00").format(data.goodsDeposit.toDouble())
                        // In this branch every goodsDepositType other than "not_return" shows
                        // tv_yes, including an empty or missing value. The type 5 in-transit
                        // branch instead hides both labels for unknown values.
                        if (data.goodsDepositType == "not_return") {
                            holder.itemView.findViewById<TextView>(R.id.tv_no).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_yes).visibility =
                                View.GONE
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.tv_yes).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_no).visibility =
                                View.GONE
                        }
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_ys_order).visibility =
                            View.GONE
                    }

                    // Only the listed statuses write tv_status and bt_status. Any other status
                    // leaves both views as this bind found them.
                    when (data.status) {
                        "unloading_finish" -> {
                            // An empty listener replaces any listener left from an earlier bind,
                            // so for this status the button does nothing.
                            holder.itemView.findViewById<TextView>(R.id.tv_status).text = "卸货完成"
                            holder.itemView.findViewById<TextView>(R.id.bt_status).text = "上传回单"
                            holder.itemView.findViewById<TextView>(R.id.tv_status)
                                .setTextColor(ContextCompat.getColor(context, R.color.title))
                            holder.itemView.findViewById<TextView>(R.id.bt_status).setOnClickListener {

                            }

                        }
                        "loading_goods_continue", "not_loading_goods" -> {
                            if (data.status == "loading_goods_continue") {
                                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "装货中"
                                holder.itemView.findViewById<TextView>(R.id.tv_status)
                                    .setTextColor(ContextCompat.getColor(context, R.color.title))
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "未装货"
                                holder.itemView.findViewById<TextView>(R.id.tv_status)
                                    .setTextColor(ContextCompat.getColor(context, R.color.title))
                            }
                            holder.itemView.findViewById<TextView>(R.id.bt_status).text = "已装货"

                            holder.itemView.findViewById<TextView>(R.id.bt_status).setOnClickListener{
                                // This writes the shared companion status before the detail screen
                                // opens. "loading" records that the 已装货 action was chosen, and the
                                // 已卸货 branch writes "unloading". This call passes only waybillId
                                // and true, without the "yes"/"no" flag that the row click passes.
                                status = "loading"
                                openActivity(YsOrderDetailActivity::class.java, data.goodsSourceNum, true)
                            }

                        }
                        "unloading_goods_continue", "car_move", "loading_goods" -> {
                            // "car_move" and "loading_goods" both display "运输中" and offer the
                            // unload action. Only "unloading_goods_continue" displays "卸货中".
                            if (data.status == "unloading_goods_continue") {
                                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "卸货中"
                                holder.itemView.findViewById<TextView>(R.id.tv_status)
                                    .setTextColor(ContextCompat.getColor(context, R.color.title))
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "运输中"
                                holder.itemView.findViewById<TextView>(R.id.tv_status)
                                    .setTextColor(ContextCompat.getColor(context, R.color.title))
                            }

                            holder.itemView.findViewById<TextView>(R.id.bt_status).text = "已卸货"
                            holder.itemView.findViewById<TextView>(R.id.bt_status).setOnClickListener {
                                status = "unloading"
                                openActivity(YsOrderDetailActivity::class.java, data.goodsSourceNum, true)
                            }
                        }
                        "sign_in" -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_status).text = "已签收"
                            holder.itemView.findViewById<TextView>(R.id.tv_status)
                                .setTextColor(ContextCompat.getColor(context, R.color.title))
                            holder.itemView.findViewById<TextView>(R.id.bt_status).text = "待评价"
                            // Removing the listener stops a recycled button from opening the
                            // screen that was wired for another status.
                            holder.itemView.findViewById<TextView>(R.id.bt_status).setOnClickListener(null)
                        }
                    }


                    // An appraisesum that is non-empty and not "0" means the order has been
                    // evaluated, so the evaluate entry is hidden. "" and "0" show it and wire it
                    // to AppraisalOrderActivity. Example: "2" hides it, and "0" shows it.
                    if (data.appraisesum.isNotEmpty() && data.appraisesum != "0") {
                        holder.itemView.findViewById<TextView>(R.id.tv_common).visibility =
                            View.GONE
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tv_common).visibility =
                            View.VISIBLE
                        // The evaluate listener receives the row's bean inside a Ref built by
                        // rowRef.
                        holder.itemView.findViewById<TextView>(R.id.tv_common).setOnClickListener(CommonClickListener(this, rowRef(data)))
                    }
                }
//待结算
                else if (type == 3) {
                    (holder as JSHolder).itemView.setOnClickListener {
                        // Type 3 rows must be bound with a JSHolder. The "done" flag opens the
                        // detail screen without the address codes or the row position.
                        openActivity(PjOrderDetailActivity::class.java, "done",data.goodsSourceNum, true,1)
                    }


                    //加载装车地点
                    val pmsGoodsLuInfos = data.pmsGoodsLuInfoList
                    // Stops are ordered by the same four passes as in the type 2 card, and the
                    // result is drawn into js_loading_item.
                    val newList =
                        ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean>()
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "start_loading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "transit_loading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "transit_unloading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }
                    for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                        if (pmsGoodsLuInfo.positionType == "end_unloading") {
                            newList.add(pmsGoodsLuInfo)
                        }
                    }

                    // The rebuild matches the type 2 card: the container is shown, the old stop
                    // views are removed, and one view is added per stop.
                    if (newList.isNotEmpty()) {
                        holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item)
                            .removeAllViews()
                        for (pmsGoodsLuInfo in newList) {
                            val view = (context as Activity).layoutInflater.inflate(
                                R.layout.order_detail_item,
                                holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item),
                                false
                            )
                            val iv_status = view.findViewById<ImageView>(R.id.iv_status)
                            val place = view.findViewById<TextView>(R.id.tv_place)

                            val tv_date = view.findViewById<TextView>(R.id.tv_date)
                            when (pmsGoodsLuInfo.positionType) {
                                "start_loading" -> {
                                    iv_status.setImageResource(R.drawable.pickup_bg)
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item)
                                        .addView(view)
                                    tv_date.visibility = View.VISIBLE
                                    tv_date.text =
                                        "装货时间：" + data.planStartDate + " " + data.planTime
                                }
                                "transit_loading" -> {
                                    iv_status.setImageResource(R.drawable.pickup_bg)
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item)
                                        .addView(view)
                                    tv_date.visibility = View.VISIBLE
                                    tv_date.text =
                                        "装货时间：" + data.planStartDate + " " + data.planTime
                                }
                                "transit_unloading" -> {
                                    iv_status.setImageResource(R.drawable.pick_out_bg)
                                    tv_date.visibility = View.GONE
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item)
                                        .addView(view)
                                }
                                "end_unloading" -> {
                                    iv_status.setImageResource(R.drawable.pick_out_bg)
                                    tv_date.visibility = View.GONE
                                    place.text = pmsGoodsLuInfo.address
                                    holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item)
                                        .addView(view)
                                }
                            }
                        }
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item).visibility =
                            View.GONE
                    }
                    // The container is also hidden whenever it ended with no children.
                    if (holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item).childCount == 0) {
                        holder.itemView.findViewById<LinearLayout>(R.id.js_loading_item).visibility =
                            View.GONE
                    }

                    Glide.with(context).load(data.consignorPath)
                        .into(holder.itemView.findViewById<ShapeImageView>(R.id.iv_head))


                    // This uses the same deposit test as the type 2 card. The amount is printed
                    // with two decimals, so "8" becomes "定金 ￥8.00".
                    if (data.goodsDeposit.isNotEmpty() && data.goodsDeposit != "0" && data.goodsDeposit != "0.00") {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_order_money).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_order_money).text =
                            "定金 ￥" + DecimalFormat("0.00").format(
                                data.goodsDeposit.toString().toDouble()
                            )

                        // The type 3 list reads depositStatus, while the type 5 sections read
                        // paystatus. Any value not listed, including null, falls to "(支付异常)".
                        when (data.depositStatus) {
                            "initialise" -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(待支付)"
                            }
                            "continue" -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(支付中)"
                            }
                            "pay_finish" -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(已支付)"
                            }
                            "return_finish" -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(退还成功)"
                            }
                            "consignor_agree", "consignor_apply_return", "carrier_apply_return" -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(退还中)"
                            }
                            "recharge_finish" -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(转入货主账户)"
                            }
                            "cancel" -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(取消支付)"
                            }
                            else -> {
                                holder.itemView.findViewById<TextView>(R.id.tv_money_status).text =
                                    "(支付异常)"
                            }

                        }

                        // This is a three-way split: "not_return" shows the no label, "return"
                        // shows the yes label, and any other value hides both.
                        if (data.goodsDepositType == "not_return") {
                            holder.itemView.findViewById<TextView>(R.id.tv_js_money_pay_no).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_js_money_pay_yes).visibility =
                                View.GONE
                        } else if (data.goodsDepositType == "return") {
                            holder.itemView.findViewById<TextView>(R.id.tv_js_money_pay_yes).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_js_money_pay_no).visibility =
                                View.GONE
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.tv_js_money_pay_yes).visibility =
                                View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tv_js_money_pay_no).visibility =
                                View.GONE
                        }
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_order_money).visibility =
                            View.GONE
                    }


                    // The goods, fee and weight lines follow the type 2 rules and read goosWeight.
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_name).text =
                        data.goodsName

                    holder.itemView.findViewById<TextView>(R.id.tv_goods_type).text =
                        data.goodsPackingType
                    holder.itemView.findViewById<TextView>(R.id.tv_fee).text =
                        "￥" + data.sysWaybillFee
                    if (data.goodsNumber == null && data.goodsCube == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨  "
                    } else if (data.goodsNumber == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsCube + "方 "
                    } else if (data.goodsCube == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件  "
                    } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨  "
                    } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 "
                    } else if (data.goodsNumber.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsCube + "方"
                    } else if (data.goodsCube.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件"
                    }


                    holder.itemView.findViewById<TextView>(R.id.tv_start_time).text =
                        "装货时间：" + data.planStartDate + " " + data.planTime
                    // The js_call icon gets the same kind of call listener as the other cards.
                    holder.itemView.findViewById<ImageView>(R.id.js_call).setOnClickListener(CallConsignorClickListener(this, data))
                    // The type 3 card shows the shipper's sign-off time from data.time. The type 5
                    // signIn section puts a fixed text into a view with the same id.
                    holder.itemView.findViewById<TextView>(R.id.tv_end_finish).text =
                        "货主签收时间：" + data.time
                    // The name and the trade line use the same texts as the type 2 card.
                    holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.consignorName
                    holder.itemView.findViewById<TextView>(R.id.tv_trans).text =
                        "交易" + data.billsum + "  好评率" + data.goodRatio + "%"



                }
                //待评价
                else if (type == 4) {
                    (holder as PjHolder).itemView.setOnClickListener {
                        // Type 4 rows must be bound with a PjHolder, or the cast above throws
                        // ClassCastException.
                        openActivity(PjOrderDetailActivity::class.java, "done",data.goodsSourceNum, true,1)
                    }

                    // The type 4 layout holds the avatar as a QMUIRadiusImageView under pj_head,
                    // unlike the ShapeImageView used by the other cards.
                    Glide.with(context).load(data.consignorPath)
                        .into(holder.itemView.findViewById<QMUIRadiusImageView>(R.id.pj_head))
                    // In the type 4 layout, tv_trans holds the consignor name rather than the
                    // trade count and rating line used elsewhere.
                    holder.itemView.findViewById<TextView>(R.id.tv_trans).text =
                        data.consignorName.toString()
                    // This card prefixes the goods name with goodsType and a space. Example: "钢材"
                    // and "螺纹钢" give "钢材 螺纹钢".
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_name).text =
                        data.goodsType + " " + data.goodsName
                    // The packing type and the fee are shown as received. The fee gets a ￥ prefix
                    // and no formatting.
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_type).text =
                        data.goodsPackingType
                    holder.itemView.findViewById<TextView>(R.id.tv_fee).text =
                        "￥" + data.sysWaybillFee
                    // These are the same weight rules as above, reading goosWeight.
                    if (data.goodsNumber == null && data.goodsCube == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨  "
                    } else if (data.goodsNumber == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsCube + "方 "
                    } else if (data.goodsCube == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件  "
                    } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨  "
                    } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 "
                    } else if (data.goodsNumber.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsCube + "方"
                    } else if (data.goodsCube.isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                            data.goosWeight + "吨/" + data.goodsNumber + "件"
                    }
                    // Start and end show the province-city texts that the server sends, not the
                    // stop list.
                    holder.itemView.findViewById<TextView>(R.id.tv_start).text =
                        data.startProvinceCity
                    holder.itemView.findViewById<TextView>(R.id.tv_end).text =
                        data.endProvinceCity

                    // The creation time is shown as received, followed by a trailing space.
                    holder.itemView.findViewById<TextView>(R.id.tv_order_time).text =
                        "生成订单时间：" + data.creationDate + " "
                    // On this card tv_common is always wired, with no appraisesum check.
                    holder.itemView.findViewById<TextView>(R.id.tv_common).setOnClickListener(CommonClickListener(this, rowRef(data)))
                    // The card's tv_rate: the platform rating of the waybill (RateActivity reads these four extras).
                    holder.itemView.findViewById<TextView>(R.id.tv_rate).setOnClickListener {
                        // The rate screen is started with four extras: waybillNum, start, end and
                        // money, where money is sysWaybillFee as received.
                        context.startActivity(Intent(context, com.jalvadex.driver.activity.RateActivity::class.java).putExtra("waybillNum", data.waybillNum)
                            .putExtra("start", data.startProvinceCity).putExtra("end", data.endProvinceCity).putExtra("money", data.sysWaybillFee))
                    }


                } else if (type == 5) {
                    // In type 5, liststatus chooses one section of the shared card. "notSign"
                    // shows ll_dqr, "inTransit" shows ll_ys, "signIn" shows ll_js, and "cancel" or
                    // "finish" shows ll_cancel. Each branch hides the other three so that a
                    // recycled card never shows two sections. A liststatus outside these values
                    // leaves the section visibility untouched.
                    if (data.liststatus == "notSign") {

                        // The evaluate entry is always hidden for orders that are not yet signed.
                        holder.itemView.findViewById<TextView>(R.id.tv_common).visibility =
                            View.GONE

                        holder.itemView.findViewById<LinearLayout>(R.id.ll_dqr).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_ys).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_js).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_cancel).visibility =
                            View.GONE


                        // The whole not-signed card opens the detail screen with the "done" flag
                        // and no address codes.
                        holder.itemView.setOnClickListener {
                            // OrderDetailActivity gets goodsSourceNum, and its liststatus and type
                            // extras come from the row that openActivity finds.
                            openActivity(
                                OrderDetailActivity::class.java, "done",
                                data.goodsSourceNum,
                                true,
                                1
                            )
                        }
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_name).text =
                            data.goodsName
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_type).text =
                            data.goodsPackingType
                        // The type 5 sections read goodsWeight, while types 2 to 4 read
                        // goosWeight. The two are separate properties of the bean. The rules for
                        // number and cube are the same as above.
                        if (data.goodsNumber == null && data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber == null) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方 "
                        } else if (data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件  "
                        } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 "
                        } else if (data.goodsNumber.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方"
                        } else if (data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件"
                        }

                        holder.itemView.findViewById<TextView>(R.id.tv_fee).text =
                            "￥" + data.sysWaybillFee
                        // The name, the trade line and the avatar reuse the plain ids of the type
                        // 2 card, inside the ll_dqr section.
                        holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.consignorName
                        holder.itemView.findViewById<TextView>(R.id.tv_trans).text =
                            "交易" + data.billsum + "  好评率" + data.goodRatio + "%"
                        Glide.with(context).load(data.consignorPath)
                            .into(holder.itemView.findViewById<ShapeImageView>(R.id.iv_head))
                        val pmsGoodsLuInfos = data.pmsGoodsLuInfoList
                        // The not-signed section has one fixed start slot and one fixed end slot
                        // instead of a stop list. Transit stops are not shown here. If several
                        // entries share a kind, the last one in the list fills the slot.
                        if (pmsGoodsLuInfos.isNotEmpty()) {
                            //加载装车地点
                            for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                                when (pmsGoodsLuInfo.positionType) {
                                    "start_loading" -> {
                                        holder.itemView.findViewById<LinearLayout>(R.id.ll_load_start).visibility =
                                            View.VISIBLE
                                        holder.itemView.findViewById<TextView>(R.id.tv_load_start).text =
                                            pmsGoodsLuInfo.address
                                        holder.itemView.findViewById<TextView>(R.id.tv_load_start_time).text =
                                            "装货时间：" + data.planStartDate + " " + data.planTime
                                    }
                                    "end_unloading" -> {
                                        holder.itemView.findViewById<LinearLayout>(R.id.ll_load_end).visibility =
                                            View.VISIBLE
                                        holder.itemView.findViewById<TextView>(R.id.tv_load_end).text =
                                            pmsGoodsLuInfo.address
                                    }
                                }

                            }
                        } else {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_load_end).visibility =
                                View.GONE
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_load_start).visibility =
                                View.GONE
                        }
                        // A slot is hidden whenever its address text is empty after the loop. This
                        // covers lists with no entry of that kind and entries whose address is
                        // empty.
                        if (holder.itemView.findViewById<TextView>(R.id.tv_load_start).text.isEmpty()) {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_load_start).visibility =
                                View.GONE
                        }
                        if (holder.itemView.findViewById<TextView>(R.id.tv_load_end).text.isEmpty()) {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_load_end).visibility =
                                View.GONE
                        }


                        // For "appoint" orders, a deposit that is present shows the amount and the
                        // pay-and-sign button. Without a deposit, only the sign button is shown.
                        // Other publish types show the sign button when fruit is "yes". Otherwise
                        // the button is hidden and the hint reads "待货主选标".
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_order).visibility =
                            View.GONE
                        if (data.publishType == "appoint") {
                            // This uses the same deposit test as the other cards. The amount is
                            // printed with two decimals.
                            if (data.goodsDeposit.isNotEmpty() && data.goodsDeposit != "0" && data.goodsDeposit != "0.00") {
                                holder.itemView.findViewById<LinearLayout>(R.id.ll_order).visibility =
                                    View.VISIBLE
                               holder.itemView.findViewById<TextView>(R.id.tv_order_money).text =
                                    "定金 ￥" + DecimalFormat("0.00").format(
                                        data.goodsDeposit.toDouble()
                                    )
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility =
                                    View.VISIBLE
                                // isSignBtn is compared as text, so only the exact lowercase
                                // string "true" selects the "已支付定金、待签约" state. Any other value,
                                // including "True" or empty, is treated as deposit not yet paid.
                                if (data.isSignBtn == "true") {
                                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text =
                                        "签约协议"
                                    holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "已支付定金、待签约"
                                } else {
                                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text =
                                        "支付定金并签约"
                                    holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "待支付定金、待签约"
                                }
                                // The web screen receives consignorId, waybillId and publishType
                                // in that order. All three sign-button branches pass the same
                                // arguments.
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setOnClickListener(PayVerifyClickListener(this, data))
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                    .setBackgroundResource(R.drawable.bg_pay)
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                    .setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))


                                // This is a three-way split like the type 3 card: "return" shows
                                // yes, "not_return" shows no, and any other value hides both.
                                if (data.goodsDepositType == "return") {
                                    holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_yes).visibility =
                                        View.VISIBLE
                                    holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_no).visibility =
                                        View.GONE
                                } else if (data.goodsDepositType == "not_return") {
                                    holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_yes).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_no).visibility =
                                        View.VISIBLE
                                } else {
                                    holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_yes).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_no).visibility =
                                        View.GONE
                                }
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility =
                                    View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text =
                                    "签约协议"
                                // Without a deposit the button still gets PayVerifyClickListener.
                                // showWaitOrder wires SignClickListener in the same case.
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setOnClickListener(PayVerifyClickListener(this, data))
                                holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "待签约"
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                    .setBackgroundResource(R.drawable.bg_pay)
                                holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                    .setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))

                            }
                        } else if (data.fruit == "yes") {
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text =
                                "签约协议"
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "待签约"
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                .setOnClickListener(PayVerifyClickListener(this, data))
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                .setBackgroundResource(R.drawable.bg_pay)
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                .setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))
                        } else {
                            // This text is set on a view that is hidden just after, so only
                            // tv_hint is seen in this state.
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text =
                                "已抢单，待货主选标"
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility =
                                View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                .setBackgroundResource(R.drawable.bg_pay_done)
                            holder.itemView.findViewById<TextView>(R.id.tv_go_pay)
                                .setTextColor(ContextCompat.getColor(context, R.color.color_bb))
                            holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "待货主选标"

                        }


                    }

                    // These four liststatus tests are separate ifs, but no value passes more than
                    // one of them, so each bind writes at most one section.
                    if (data.liststatus == "inTransit") {


                        // This is the same rule as the type 2 card: an appraisesum that is
                        // non-empty and not "0" hides the evaluate entry.
                        if (data.appraisesum != "0" && data.appraisesum.isNotEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_common).visibility =
                                View.GONE
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.tv_common).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_common).setOnClickListener(CommonClickListener(this, rowRef(data)))
                        }
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_dqr).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_cancel).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_ys).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_js).visibility =
                            View.GONE

                        // These locals shadow the companion fields. The two-stop rule and the
                        // arguments are the same as in the type 2 card, including the row
                        // position.
                        var addressNum: String = ""
                        // These names shadow the companion fields, so the shared values stay
                        // untouched while this row is bound.
                        var unloadAddress: String = ""
                        if (data.pmsGoodsLuInfoList.size == 2) {
                            for (pmsGoodsLuInfoListBean in data.pmsGoodsLuInfoList) {
                                if (pmsGoodsLuInfoListBean.positionType == "start_loading") {
                                    addressNum = pmsGoodsLuInfoListBean.addressNum
                                }
                                if (pmsGoodsLuInfoListBean.positionType == "end_unloading") {
                                    unloadAddress = pmsGoodsLuInfoListBean.addressNum
                                }
                            }
                            holder.itemView.setOnClickListener {
                                openActivity(
                                    YsOrderDetailActivity::class.java,
                                    "yes",
                                    data.goodsSourceNum,
                                    true,
                                    1,
                                    addressNum,
                                    unloadAddress,
                                    position.toString()
                                )
                            }

                        } else {
                            holder.itemView.setOnClickListener {
                                openActivity(
                                    YsOrderDetailActivity::class.java,
                                    "no",
                                    data.goodsSourceNum,
                                    true,
                                    1
                                    ,
                                    "",
                                    "",
                                    position.toString()
                                )
                            }
                        }

                        // The in-transit section uses its own ys_ prefixed views, so its text
                        // never lands in the views of the not-signed section.
                        holder.itemView.findViewById<TextView>(R.id.ys_goods_name).text =
                            data.goodsName
                        holder.itemView.findViewById<TextView>(R.id.tv_start_time).text =
                            "装货时间：" + data.planStartDate + " " + data.planTime
                        holder.itemView.findViewById<ImageView>(R.id.ys_call).setOnClickListener(CallConsignorClickListener(this, data))
                        holder.itemView.findViewById<TextView>(R.id.ys_goods_type).text =
                            data.goodsPackingType
                        // These are the same weight rules as above, reading goodsWeight.
                        if (data.goodsNumber == null && data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.ys_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber == null) {
                            holder.itemView.findViewById<TextView>(R.id.ys_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方 "
                        } else if (data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.ys_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件  "
                        } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.ys_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.ys_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 "
                        } else if (data.goodsNumber.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.ys_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方"
                        } else if (data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.ys_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件"
                        }

                        // The fee, name and trade line use the ys_ views, with the same texts as
                        // the type 2 card.
                        holder.itemView.findViewById<TextView>(R.id.ys_fee).text =
                            "￥" + data.sysWaybillFee
                        holder.itemView.findViewById<TextView>(R.id.ys_name).text =
                            data.consignorName
                        holder.itemView.findViewById<TextView>(R.id.ys_trans).text =
                            "交易" + data.billsum + "  好评率" + data.goodRatio + "%"


                        //加载装车地点
                        val pmsGoodsLuInfos = data.pmsGoodsLuInfoList
                        val newList =
                            ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean>()
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "start_loading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "transit_loading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "transit_unloading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "end_unloading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }

                        // Stops are drawn with goods_detail_item, which holds a location label and
                        // a scrolling place text instead of a date.
                        if (newList.isNotEmpty()) {
                            holder.itemView.findViewById<LinearLayout>(R.id.all_loading_item).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<LinearLayout>(R.id.all_loading_item)
                                .removeAllViews()
                            for (pmsGoodsLuInfo in newList) {
                                val view = (context as Activity).layoutInflater.inflate(
                                    R.layout.goods_detail_item,
                                    holder.itemView.findViewById<LinearLayout>(R.id.all_loading_item),
                                    false
                                )

                                val goods_status = view.findViewById<ImageView>(R.id.iv_status)
                                val tv_location = view.findViewById<TextView>(R.id.tv_location)

                                // The goods_detail_item layout shows an action label instead of a
                                // date. Loading kinds read "去装货" in the title colour, and
                                // unloading kinds read "去卸货" in color_ff.
                                when (pmsGoodsLuInfo.positionType) {
                                    "start_loading", "transit_loading" -> {
                                        goods_status.setImageResource(R.drawable.pickup_bg)
                                        tv_location.text = "去装货"
                                        tv_location.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.title
                                            )
                                        )
                                    }
                                    "transit_unloading", "end_unloading" -> {
                                        goods_status.setImageResource(R.drawable.pick_out_bg)
                                        tv_location.text = "去卸货"
                                        tv_location.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.color_ff
                                            )
                                        )
                                    }
                                }


                                // In this layout tv_place is a MarqueTextView, and the typed
                                // lookup must match the view's class.
                                val place = view.findViewById<MarqueTextView>(R.id.tv_place)

                                place.text = pmsGoodsLuInfo.address

                                holder.itemView.findViewById<LinearLayout>(R.id.all_loading_item)
                                    .addView(view)

                            }
                        }
                        // The avatar goes into ys_head, the in-transit section's own image view.
                        Glide.with(context).load(data.consignorPath)
                            .into(holder.itemView.findViewById<ShapeImageView>(R.id.ys_head))


                        // This uses the same deposit test as the other cards. The amount goes to
                        // tv_ys_order_money with two decimals.
                        if (data.goodsDeposit.isNotEmpty() && data.goodsDeposit != "0" && data.goodsDeposit != "0.00") {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_ys_order).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_ys_order_money).text =
                                "定金 ￥" + DecimalFormat("0.00").format(
                                    data.goodsDeposit.toDouble()
                                )


                            // This is a three-way split: "not_return" shows the no label, "return"
                            // shows the yes label, and any other value hides both.
                            if (data.goodsDepositType == "not_return") {
                                holder.itemView.findViewById<TextView>(R.id.tv_no).visibility =
                                    View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.tv_yes).visibility =
                                    View.GONE
                            } else if (data.goodsDepositType == "return") {
                                holder.itemView.findViewById<TextView>(R.id.tv_yes).visibility =
                                    View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.tv_no).visibility =
                                    View.GONE
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.tv_yes).visibility =
                                    View.GONE
                                holder.itemView.findViewById<TextView>(R.id.tv_no).visibility =
                                    View.GONE
                            }
                            // A failure while writing the pay status is printed and swallowed, so
                            // the rest of the card still binds.
                            try {
                                // Both "return_" and "return_finish" show 退还成功. The signed and
                                // cancelled sections list only "return_finish".
                                when (data.paystatus) {
                                    "initialise" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (待支付)"
                                    }
                                    "continue" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (支付中)"
                                    }
                                    "pay_finish" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (已支付)"
                                    }
                                    "return_", "return_finish" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (退还成功)"
                                    }
                                    "consignor_agree", "consignor_apply_return", "carrier_apply_return" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (退还中)"
                                    }
                                    "recharge_finish" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (转入货主账户)"
                                    }
                                    "cancel" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (取消支付)"
                                    }
                                    else -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_pay_status).text =
                                            " (支付异常)"
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                        } else {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_ys_order).visibility =
                                View.GONE
                        }


                        // Each status branch casts to ALLHolder. A type 5 row bound with another
                        // holder class throws ClassCastException once it reaches one of these
                        // statuses. All listed statuses use the same ys_wait icon.
                        when (data.status) {
                            "unloading_finish" -> {
                                (holder as ALLHolder).itemView.findViewById<ImageView>(R.id.all_status)
                                    .setImageResource(R.drawable.ys_wait)
                                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "卸货完成"
                                holder.itemView.findViewById<TextView>(R.id.bt_status).text = "上传回单"

                                holder.itemView.findViewById<TextView>(R.id.bt_status)
                                    .setOnClickListener {

                                    }


                            }
                            "loading_goods_continue", "not_loading_goods" -> {
                                (holder as ALLHolder).itemView.findViewById<ImageView>(R.id.all_status)
                                    .setImageResource(R.drawable.ys_wait)
                                if (data.status == "loading_goods_continue") {
                                    holder.itemView.findViewById<TextView>(R.id.tv_status).text = "装货中"
                                    holder.itemView.findViewById<TextView>(R.id.tv_status)
                                        .setTextColor(ContextCompat.getColor(context, R.color.title))
                                } else {
                                    holder.itemView.findViewById<TextView>(R.id.tv_status).text =
                                        "未装货"
                                    holder.itemView.findViewById<TextView>(R.id.tv_status)
                                        .setTextColor(ContextCompat.getColor(context, R.color.title))
                                }
                                holder.itemView.findViewById<TextView>(R.id.bt_status).text = "已装货"

                                holder.itemView.findViewById<TextView>(R.id.bt_status)
                                    .setOnClickListener {
                                        // This writes the same shared companion flag as the type 2
                                        // card: "loading" here and "unloading" for the 已卸货 button.
                                        status = "loading"
                                        openActivity(
                                            YsOrderDetailActivity::class.java,
                                            data.goodsSourceNum,
                                            true
                                        )
                                    }


                            }
                            "unloading_goods_continue", "car_move", "loading_goods" -> {
                                (holder as ALLHolder).itemView.findViewById<ImageView>(R.id.all_status)
                                    .setImageResource(R.drawable.ys_wait)
                                if (data.status == "unloading_goods_continue") {
                                    holder.itemView.findViewById<TextView>(R.id.tv_status).text = "卸货中"
                                } else {
                                    holder.itemView.findViewById<TextView>(R.id.tv_status).text =
                                        "运输中"
                                }

                                holder.itemView.findViewById<TextView>(R.id.bt_status).text = "已卸货"
                                holder.itemView.findViewById<TextView>(R.id.bt_status)
                                    .setOnClickListener {
                                        // "unloading" records that the unload action was chosen
                                        // before the detail screen opens with waybillId only.
                                        status = "unloading"
                                        openActivity(
                                            YsOrderDetailActivity::class.java,
                                            data.goodsSourceNum,
                                            true
                                        )
                                    }
                            }
                            "sign_in" -> {
                                (holder as ALLHolder).itemView.findViewById<ImageView>(R.id.all_status)
                                    .setImageResource(R.drawable.ys_wait)
                                holder.itemView.findViewById<TextView>(R.id.tv_status).text = "已签收"
                                holder.itemView.findViewById<TextView>(R.id.bt_status).text = "待评价"
                                holder.itemView.findViewById<TextView>(R.id.bt_status).setOnClickListener(null)
                            }
                        }

                    }
                    // The signed section reuses the type 3 layout ideas under js_ ids. The
                    // deposit, stop list and goods line follow the same rules as above.
                    if (data.liststatus == "signIn") {

                        // rl_common wraps the evaluate entry in this section. It is hidden when
                        // appraisesum is non-empty and not "0". Example: "3" hides it and "" shows
                        // it.
                        if (data.appraisesum != "0" && data.appraisesum.isNotEmpty()) {
                            holder.itemView.findViewById<RelativeLayout>(R.id.rl_common).visibility =
                                View.GONE
                        } else {
                            holder.itemView.findViewById<RelativeLayout>(R.id.rl_common).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<RelativeLayout>(R.id.rl_common)
                                .setOnClickListener(CommonClickListener(this, rowRef(data)))
                        }

                        holder.itemView.findViewById<LinearLayout>(R.id.ll_dqr).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_ys).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_cancel).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_js).visibility =
                            View.VISIBLE
                        // The whole signed card opens the detail screen with the "done" flag.
                        holder.itemView.setOnClickListener {
                            openActivity(
                                PjOrderDetailActivity::class.java,
                                "done",
                                data.goodsSourceNum,
                                true,
                                1
                            )
                        }

                        // This uses the same deposit test. The amount goes to js_order_money with
                        // two decimals.
                        if (data.goodsDeposit.isNotEmpty() && data.goodsDeposit != "0" && data.goodsDeposit != "0.00") {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_order_money).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.js_order_money).text =
                                "定金 ￥" + DecimalFormat("0.00").format(
                                    data.goodsDeposit.toDouble()
                                )
                            // This is a two-way split like the type 2 card: any value other than
                            // "not_return" shows the yes label.
                            if (data.goodsDepositType == "not_return") {
                                holder.itemView.findViewById<TextView>(R.id.js_order_money_pay_no).visibility =
                                    View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.js_order_money_pay_yes).visibility =
                                    View.GONE
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.js_order_money_pay_yes).visibility =
                                    View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.js_order_money_pay_no).visibility =
                                    View.GONE
                            }
                            // A failure while writing the pay status is printed, and the bind
                            // continues with the goods lines.
                            try {
                                when (data.paystatus) {
                                    "initialise" -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (待支付)"
                                    }
                                    "continue" -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (支付中)"
                                    }
                                    "pay_finish" -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (已支付)"
                                    }
                                    "return_finish" -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (退还成功)"
                                    }
                                    "consignor_agree", "consignor_apply_return", "carrier_apply_return" -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (退还中)"
                                    }
                                    "recharge_finish" -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (转入货主账户)"
                                    }
                                    "cancel" -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (取消支付)"
                                    }
                                    else -> {
                                        holder.itemView.findViewById<TextView>(R.id.js_money_status).text =
                                            " (支付异常)"
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                        } else {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_order_money).visibility =
                                View.GONE
                        }

                        // The goods lines use the js_ views and read goodsWeight.
                        holder.itemView.findViewById<TextView>(R.id.js_goods_name).text =
                            data.goodsName
                        holder.itemView.findViewById<TextView>(R.id.js_goods_type).text =
                            data.goodsPackingType
                        holder.itemView.findViewById<TextView>(R.id.js_fee).text =
                            "￥" + data.sysWaybillFee
                        if (data.goodsNumber == null && data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.js_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber == null) {
                            holder.itemView.findViewById<TextView>(R.id.js_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方 "
                        } else if (data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.js_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件  "
                        } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.js_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.js_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 "
                        } else if (data.goodsNumber.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.js_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方"
                        } else if (data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.js_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件"
                        }


                        // The start-time line has the same form as on the other cards.
                        holder.itemView.findViewById<TextView>(R.id.js_start_time).text =
                            "装货时间：" + data.planStartDate + " " + data.planTime
                        // The js_call icon gets the same call listener as the other cards.
                        holder.itemView.findViewById<ImageView>(R.id.js_call).setOnClickListener(CallConsignorClickListener(this, data))
                        // The signed section shows the fixed text "待收运费" here, not a time.
                        holder.itemView.findViewById<TextView>(R.id.tv_end_finish).text =
                            "待收运费"
                        holder.itemView.findViewById<TextView>(R.id.js_name).text = data.consignorName
                        holder.itemView.findViewById<TextView>(R.id.js_trans).text =
                            "交易" + data.billsum + "  好评率" + data.goodRatio + "%"


                        //加载装车地点
                        val pmsGoodsLuInfos = data.pmsGoodsLuInfoList
                        val newList =
                            ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean>()
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "start_loading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "transit_loading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "transit_unloading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "end_unloading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }

                        // Stops are drawn into alljs_loading_item with goods_detail_item, using
                        // the same labels and colours as the in-transit section.
                        if (newList.isNotEmpty()) {
                            holder.itemView.findViewById<LinearLayout>(R.id.alljs_loading_item).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<LinearLayout>(R.id.alljs_loading_item)
                                .removeAllViews()
                            for (pmsGoodsLuInfo in newList) {
                                val view = (context as Activity).layoutInflater.inflate(
                                    R.layout.goods_detail_item,
                                    holder.itemView.findViewById<LinearLayout>(R.id.alljs_loading_item),
                                    false
                                )

                                val goods_status = view.findViewById<ImageView>(R.id.iv_status)
                                val tv_location = view.findViewById<TextView>(R.id.tv_location)

                                when (pmsGoodsLuInfo.positionType) {
                                    "start_loading", "transit_loading" -> {
                                        goods_status.setImageResource(R.drawable.pickup_bg)
                                        tv_location.text = "去装货"
                                        tv_location.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.title
                                            )
                                        )
                                    }
                                    "transit_unloading", "end_unloading" -> {
                                        goods_status.setImageResource(R.drawable.pick_out_bg)
                                        tv_location.text = "去卸货"
                                        tv_location.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.color_ff
                                            )
                                        )
                                    }
                                }


                                val place = view.findViewById<MarqueTextView>(R.id.tv_place)

                                place.text = pmsGoodsLuInfo.address

                                holder.itemView.findViewById<LinearLayout>(R.id.alljs_loading_item)
                                    .addView(view)

                            }
                        }

                        // The avatar goes into js_head, the signed section's own image view.
                        Glide.with(context).load(data.consignorPath)
                            .into(holder.itemView.findViewById<ShapeImageView>(R.id.js_head))

                    }

                    // Cancelled and finished orders share the ll_cancel section. The evaluate
                    // entry is settled in two steps: here, and again at the end of this branch.
                    if (data.liststatus == "cancel" || data.liststatus == "finish") {
                        // Only a finished order with appraisesum exactly "1" hides the entry at
                        // this step. The checks further down can still turn it INVISIBLE, which
                        // keeps its space in the layout. Examples: finish with "0" stays VISIBLE.
                        // Finish with "2" or "" ends INVISIBLE. Every cancelled order ends
                        // INVISIBLE.
                        if (data.appraisesum == "1" && data.liststatus == "finish") {
                            holder.itemView.findViewById<TextView>(R.id.tv_cancel_common).visibility =
                                View.GONE
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.tv_cancel_common).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_cancel_common)
                                .setOnClickListener(CommonClickListener(this, rowRef(data)))
                        }

                        // ll_cancel is shown and the other three sections are hidden.
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_dqr).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_cancel).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_js).visibility =
                            View.GONE
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_ys).visibility =
                            View.GONE

                        // The deposit block is handled only for "appoint" and "snatching" orders.
                        // For other publish types, ll_cancel_order keeps whatever visibility it
                        // already had.
                        if (data.publishType == "appoint" || data.publishType == "snatching") {
                            if (data.goodsDeposit.isNotEmpty() && data.goodsDeposit != "0" && data.goodsDeposit != "0.00") {
                                (holder as ALLHolder).itemView.findViewById<LinearLayout>(R.id.ll_cancel_order).visibility =
                                    View.VISIBLE
                                // The amount is shown with two decimals, as in the other sections.
                                holder.itemView.findViewById<TextView>(R.id.tv_cancel_order_money).text =
                                    "定金 ￥" + DecimalFormat("0.00").format(
                                        data.goodsDeposit.toDouble()
                                    )
                                // This uses the same pay-status table as the signed section,
                                // without the surrounding try. An unknown or null paystatus shows
                                // "(支付异常)".
                                when (data.paystatus) {
                                    "initialise" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(待支付)"
                                    }
                                    "continue" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(支付中)"
                                    }
                                    "pay_finish" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(已支付)"
                                    }
                                    "return_finish" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(退还成功)"
                                    }
                                    "consignor_agree", "consignor_apply_return", "carrier_apply_return" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(退还中)"
                                    }
                                    "recharge_finish" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(转入货主账户)"
                                    }
                                    "cancel" -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(取消支付)"
                                    }
                                    else -> {
                                        holder.itemView.findViewById<TextView>(R.id.tv_cancel_pay_status).text =
                                            "(支付异常)"
                                    }
                                }
                                // Only "return" and "not_return" set the labels. Any other value
                                // leaves both labels as this bind found them.
                                if (data.goodsDepositType == "return") {
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_yes).visibility =
                                        View.VISIBLE
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_no).visibility =
                                        View.GONE
                                } else if (data.goodsDepositType == "not_return") {
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_yes).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_no).visibility =
                                        View.VISIBLE
                                }

                            } else {
                                (holder as ALLHolder).itemView.findViewById<LinearLayout>(R.id.ll_cancel_order).visibility =
                                    View.GONE
                            }
                        }

                        // ll_cancel sits inside the row and has its own listener, so taps inside
                        // it open DetailAddActivity with the whole order bean instead of the row's
                        // detail screen.
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_cancel)
                            .setOnClickListener(CancelOrderDetailClickListener(this, rowRef(data)))

                        // These names shadow the companion fields, and the click listener below
                        // captures them.
                        var addressNum: String = ""
                        var unloadAddress: String = ""
                        // This is the same two-stop rule as the other cards: only exactly two
                        // stops pass the start and end codes.
                        if (data.pmsGoodsLuInfoList.size == 2) {
                            for (pmsGoodsLuInfoListBean in data.pmsGoodsLuInfoList) {
                                if (pmsGoodsLuInfoListBean.positionType == "start_loading") {
                                    addressNum = pmsGoodsLuInfoListBean.addressNum
                                }
                                if (pmsGoodsLuInfoListBean.positionType == "end_unloading") {
                                    unloadAddress = pmsGoodsLuInfoListBean.addressNum
                                }
                            }
                            holder.itemView.setOnClickListener {
                                // Unlike the in-transit section, this call passes no row position.
                                openActivity(CancelOrderDetailActivity::class.java,"yes",data.goodsSourceNum, true,1,addressNum, unloadAddress)
                            }

                        } else {
                            holder.itemView.setOnClickListener {
                                openActivity(CancelOrderDetailActivity::class.java,"no",data.goodsSourceNum, true,1
                                ,"","")
                            }
                        }

                        holder.itemView.findViewById<TextView>(R.id.cancel_goods_name).text =
                            data.goodsName
                        holder.itemView.findViewById<TextView>(R.id.cancel_goods_name).text =
                            "装货时间：" + data.planStartDate + " " + data.planTime
                        holder.itemView.findViewById<ImageView>(R.id.cancel_call).setOnClickListener(CallConsignorClickListener(this, data))
                        holder.itemView.findViewById<TextView>(R.id.cancel_goods_name).text =
                            data.goodsName
                        // The goods lines use the cancel_ views and read goodsWeight.
                        holder.itemView.findViewById<TextView>(R.id.cancel_goods_type).text =
                            data.goodsPackingType
                        if (data.goodsNumber == null && data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.cancel_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber == null) {
                            holder.itemView.findViewById<TextView>(R.id.cancel_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方 "
                        } else if (data.goodsCube == null) {
                            holder.itemView.findViewById<TextView>(R.id.cancel_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件  "
                        } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.cancel_goods_weight).text =
                                data.goodsWeight + "吨  "
                        } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.cancel_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 "
                        } else if (data.goodsNumber.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.cancel_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsCube + "方"
                        } else if (data.goodsCube.isEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.cancel_goods_weight).text =
                                data.goodsWeight + "吨/" + data.goodsNumber + "件"
                        }

                        // The fee, name and trade line use the cancel_ views, with the same texts
                        // as the other cards.
                        holder.itemView.findViewById<TextView>(R.id.cancel_fee).text =
                            "￥" + data.sysWaybillFee
                        holder.itemView.findViewById<TextView>(R.id.cancel_name).text =
                            data.consignorName
                        holder.itemView.findViewById<TextView>(R.id.cancel_trans).text =
                            "交易" + data.billsum + "  好评率" + data.goodRatio + "%"


                        //加载装车地点
                        val pmsGoodsLuInfos = data.pmsGoodsLuInfoList
                        val newList =
                            ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean>()
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "start_loading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "transit_loading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "transit_unloading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }
                        for (pmsGoodsLuInfo in pmsGoodsLuInfos) {
                            if (pmsGoodsLuInfo.positionType == "end_unloading") {
                                newList.add(pmsGoodsLuInfo)
                            }
                        }

                        // Stops are drawn into all_cancel_loading_item with goods_detail_item.
                        // Loading kinds are labelled 去装货 and unloading kinds 去卸货.
                        if (newList.isNotEmpty()) {
                            holder.itemView.findViewById<LinearLayout>(R.id.all_cancel_loading_item).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<LinearLayout>(R.id.all_cancel_loading_item)
                                .removeAllViews()
                            for (pmsGoodsLuInfo in newList) {
                                val view = (context as Activity).layoutInflater.inflate(
                                    R.layout.goods_detail_item,
                                    holder.itemView.findViewById<LinearLayout>(R.id.all_cancel_loading_item),
                                    false
                                )
                                val iv_status = view.findViewById<ImageView>(R.id.iv_status)
                                val tv_location = view.findViewById<TextView>(R.id.tv_location)

                                when (pmsGoodsLuInfo.positionType) {
                                    "start_loading", "transit_loading" -> {
                                        iv_status.setImageResource(R.drawable.pickup_bg)
                                        tv_location.text = "去装货"
                                        tv_location.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.title
                                            )
                                        )
                                    }
                                    "transit_unloading", "end_unloading" -> {
                                        iv_status.setImageResource(R.drawable.pick_out_bg)
                                        tv_location.text = "去卸货"
                                        tv_location.setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.color_ff
                                            )
                                        )
                                    }
                                }


                                val place = view.findViewById<MarqueTextView>(R.id.tv_place)
                                place.text = pmsGoodsLuInfo.address
                                holder.itemView.findViewById<LinearLayout>(R.id.all_cancel_loading_item)
                                    .addView(view)

                            }
                        }


                        // The avatar goes into cancel_head.
                        Glide.with(context).load(data.consignorPath)
                            .into(holder.itemView.findViewById<ShapeImageView>(R.id.cancel_head))

                        // For cancelled orders, every status, including values not listed, shows
                        // the same delete icon, grey text and "已取消", with the action button
                        // hidden.
                        if (data.liststatus == "cancel") {
                            when (data.status) {
                                "consignor_cancel" -> {
                                    holder.itemView.findViewById<ImageView>(R.id.all_cancel_status)
                                        .setImageResource(
                                            R.drawable.delete
                                        )
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status)
                                        .setTextColor(ContextCompat.getColor(context, R.color.color_99))
                                    holder.itemView.findViewById<TextView>(R.id.bt_cancel_status).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status).text =
                                        "已取消"
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status)
                                        .setTextColor(ContextCompat.getColor(context, R.color.color_99))
                                }
                                "carrier_cancel" -> {
                                    holder.itemView.findViewById<ImageView>(R.id.all_cancel_status)
                                        .setImageResource(
                                            R.drawable.delete
                                        )
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status)
                                        .setTextColor(ContextCompat.getColor(context, R.color.color_99))
                                    holder.itemView.findViewById<TextView>(R.id.bt_cancel_status).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status).text =
                                        "已取消"
                                }
                                "sys_cancel" -> {
                                    holder.itemView.findViewById<ImageView>(R.id.all_cancel_status)
                                        .setImageResource(
                                            R.drawable.delete
                                        )
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status)
                                        .setTextColor(ContextCompat.getColor(context, R.color.color_99))
                                    holder.itemView.findViewById<TextView>(R.id.bt_cancel_status).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status).text =
                                        "已取消"
                                }
                                else -> {
                                    holder.itemView.findViewById<ImageView>(R.id.all_cancel_status)
                                        .setImageResource(
                                            R.drawable.delete
                                        )
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status)
                                        .setTextColor(ContextCompat.getColor(context, R.color.color_99))
                                    holder.itemView.findViewById<TextView>(R.id.bt_cancel_status).visibility =
                                        View.GONE
                                    holder.itemView.findViewById<TextView>(R.id.tv_cancel_status).text =
                                        "已取消"

                                }

                            }


                        } else {
                            // Finished orders show the finish icon and "已完成", with the action
                            // button hidden.
                            holder.itemView.findViewById<ImageView>(R.id.all_cancel_status)
                                .setImageResource(R.drawable.finish)
                            holder.itemView.findViewById<TextView>(R.id.tv_cancel_status)
                                .setTextColor(ContextCompat.getColor(context, R.color.color_99))
                            holder.itemView.findViewById<TextView>(R.id.bt_cancel_status).visibility =
                                View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tv_cancel_status).text =
                                "已完成"
                        }
                        // Cancelled orders never offer an evaluation, because the entry ends
                        // INVISIBLE whatever appraisesum holds.
                        if (data.liststatus == "cancel") {
                            holder.itemView.findViewById<TextView>(R.id.tv_cancel_common).visibility =
                                View.INVISIBLE
                        }
                        // This compares only against "0", so an empty appraisesum also hides the
                        // entry for finished orders. tv_common is hidden as well.
                        if (data.liststatus == "finish" && data.appraisesum != "0") {
                            holder.itemView.findViewById<TextView>(R.id.tv_cancel_common).visibility =
                                View.INVISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_common).visibility =
                                View.INVISIBLE
                        }
                    }

                }

            }
            else {
                        // This branch runs for the footer row. When noData is set, the load-more
                        // area is hidden and the end-of-list text is shown. Otherwise the same
                        // happens whenever the list length is not a multiple of 10. Example: 23
                        // rows gives 23 % 10 = 3, so the footer shows tv_gone. 20 rows gives 0,
                        // and the footer views are left as they are. A page of fewer than 10 rows
                        // is therefore read as the last page.
                        if (noData) {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_more).visibility =
                                View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tv_gone).visibility =
                                View.VISIBLE
                        }else if(orderList.size%10 !=0 ){
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_more).visibility =
                                View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tv_gone).visibility =
                                View.VISIBLE
                        }

            }

        }

        /**
         * Fills the views of one waiting-order row and wires its click listeners.
         */
        fun showWaitOrder(holder: RecyclerView.ViewHolder, data: OrderDetailFragmentBean.ResponseBean) {
            // The row opens the order detail (this version's showWaitOrder$1).
            holder.itemView.setOnClickListener(OrderDetailClickListener(this, data))
            // Type 1 rows: the row tap gets OrderDetailClickListener with this adapter and the
            // row's bean, and the goods name and packing type are shown as received.
            holder.itemView.findViewById<TextView>(R.id.tv_goods_name).text = data.goodsName
            holder.itemView.findViewById<TextView>(R.id.tv_goods_type).text = data.goodsPackingType
            // The qr_call icon gets a call listener with this adapter and the row's bean, like the
            // other cards.
            holder.itemView.findViewById<ImageView>(R.id.qr_call).setOnClickListener(CallConsignorClickListener(this, data))
            // The null checks come before the isEmpty checks so that isEmpty is only reached when
            // both values are non-null. Example: weight "10", number "5", cube "" gives "10吨/5件".
            if (data.goodsNumber == null && data.goodsCube == null) {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text = data.goosWeight + "吨  "
            } else if (data.goodsNumber == null) {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text = data.goosWeight + "吨/" + data.goodsCube + "方 "
            } else if (data.goodsCube == null) {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text = data.goosWeight + "吨/" + data.goodsNumber + "件  "
            } else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text = data.goosWeight + "吨  "
            } else if (data.goodsNumber.isNotEmpty() && data.goodsCube.isNotEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text = "${data.goosWeight}吨/${data.goodsNumber}件/${data.goodsCube}方 "
            } else if (data.goodsNumber.isEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text = "${data.goosWeight}吨/${data.goodsCube}方"
            } else if (data.goodsCube.isEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_weight).text = "${data.goosWeight}吨/${data.goodsNumber}件"
            }
            // The fee string is shown as received after the yuan sign, with no formatting, unlike
            // the deposit.
            holder.itemView.findViewById<TextView>(R.id.tv_fee).text = "￥"+data.sysWaybillFee
            // The consignor name is shown as received.
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.consignorName
            // Example: billsum 12 and goodRatio 98 give "交易12  好评率98%".
            holder.itemView.findViewById<TextView>(R.id.tv_trans).text = "交易" + data.billsum + "  好评率" + data.goodRatio + "%"
            // The stop list is used as it arrives. An empty list leads to the else branch below.
            val pmsGoodsLuInfoListBean: List<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean> = data.pmsGoodsLuInfoList
            val newList: ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean> = arrayListOf()
            // Stops are regrouped by type in route order: start loading, transit loading, transit
            // unloading, end unloading. Within each type the incoming order is kept. An entry with
            // any other positionType is dropped and never shown.
            pmsGoodsLuInfoListBean.filter { it.positionType=="start_loading" }.map { newList.add(it) }
            pmsGoodsLuInfoListBean.filter { it.positionType=="transit_loading" }.map { newList.add(it) }
            pmsGoodsLuInfoListBean.filter { it.positionType=="transit_unloading" }.map { newList.add(it) }
            pmsGoodsLuInfoListBean.filter { it.positionType=="end_unloading" }.map { newList.add(it) }

            // isNullOrEmpty acts here only as an emptiness test, because newList is created just
            // above and is never null.
            if (!newList.isNullOrEmpty()) {
                holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).visibility = View.VISIBLE
                // Row holders are reused, so the stops from an earlier binding are cleared first;
                // without this they would pile up on every rebind.
                holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).removeAllViews()
                for (loadBean in newList) {
                    // The context is cast to Activity to get its inflater, so this adapter throws
                    // ClassCastException if built with a non-Activity context.
                    val inflate = (context as Activity).layoutInflater.inflate(R.layout.order_detail_item, holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item), false)
                    val iv_status: ImageView = inflate.findViewById(R.id.iv_status)
                    val tv_place = inflate.findViewById<TextView>(R.id.tv_place)
                    val tv_date = inflate.findViewById<TextView>(R.id.tv_date)
                    if (loadBean.positionType == "start_loading") {
                        iv_status.setImageResource(R.drawable.pickup_bg)
                        tv_place.text = loadBean.address
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).addView(inflate)
                        tv_date.visibility = View.VISIBLE
                        // Loading stops show the order's planned start date and time, not a
                        // per-stop time. Unloading stops hide the date.
                        tv_date.text = "装货时间：${data.planStartDate}" + " " + data.planTime

                    }else if (loadBean.positionType == "transit_loading") {
                        iv_status.setImageResource(R.drawable.pickup_bg)
                        tv_place.text = loadBean.address
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).addView(inflate)
                        tv_date.visibility = View.VISIBLE
                        tv_date.text = "装货时间：${data.planStartDate}" + " " + data.planTime
                    }else if (loadBean.positionType == "transit_unloading") {
                        iv_status.setImageResource(R.drawable.pick_out_bg)
                        tv_date.visibility = View.GONE
                        tv_place.text = loadBean.address
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).addView(inflate)
                    } else if (loadBean.positionType == "end_unloading"){
                        iv_status.setImageResource(R.drawable.pick_out_bg)
                        tv_date.visibility = View.GONE
                        tv_place.text = loadBean.address
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).addView(inflate)

                    }
                    
                }

            }else{
                // An order with no recognised stops hides the stop list and both start and end
                // sections.
                holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.ll_load_end).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.ll_load_start).visibility = View.GONE
            }
            // The container is also hidden whenever it ended with no children.
            if (holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).childCount==0){
                holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_item).visibility=View.GONE
            }


            // Only publishType "appoint" takes the deposit and sign path. Every other value is
            // treated as a grab order.
            if (data.publishType == "appoint") {
                // Appointed orders always show the hint line with the appointment text.
                holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "恭喜您货主已指定您承运此单货物，抓紧签约吧！"
                holder.itemView.findViewById<LinearLayout>(R.id.ll_hint).visibility = View.VISIBLE
                // A deposit row is shown only for a non-empty amount that is neither "0" nor
                // "0.00"; otherwise the row falls through to sign-only.
                if (data.goodsDeposit.isNotEmpty() && data.goodsDeposit!="0" && data.goodsDeposit!="0.00") {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_order).visibility = View.VISIBLE
                    // parseDouble throws NumberFormatException on a non-numeric deposit. Valid
                    // values are shown with two decimals, e.g. "12.5" becomes "定金 ￥12.50".
                    holder.itemView.findViewById<TextView>(R.id.tv_order_money).text = "定金 ￥" + DecimalFormat("0.00").format(java.lang.Double.parseDouble(data.goodsDeposit))

                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility = View.VISIBLE
                    // isSignBtn is compared as the string "true", so any other value, including
                    // null, picks the pay-and-sign label.
                    if (data.isSignBtn == "true") {
                        holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text = "签约协议"
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text = "支付定金并签约"
                    }
                    // With a deposit, the button gets the pay check (PayVerifyClickListener), whatever label isSignBtn
                    // picked above.
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setOnClickListener(PayVerifyClickListener(this, data))
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setBackgroundResource(R.drawable.bg_pay)
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))
                    // The refund type decides which deposit note is shown. Unknown values hide
                    // both notes.
                    when (data.goodsDepositType) {
                        "return" -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_yes).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_no).visibility = View.GONE
                        }
                        "not_return" -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_yes).visibility = View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_no).visibility = View.VISIBLE
                        }
                        else -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_yes).visibility = View.GONE
                            holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_no).visibility = View.GONE
                        }
                    }

                } else {
                    // Without a deposit, the amount row is hidden and the button reads 签约协议.
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_order).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text = "签约协议"
                    // With no deposit, the button gets SignClickListener instead of the pay
                    // listener.
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setOnClickListener(SignClickListener(this, rowRef(data)))
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setBackgroundResource(R.drawable.bg_pay)
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))
                }
            } else {
                // Hides the refund labels that an appointed row bound earlier to this holder may
                // have left visible.
                holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_yes).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_order_money_pay_no).visibility = View.GONE
                if (data.fruit == "yes") {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_hint).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "恭喜您货主已指定您承运此单货物，抓紧签约吧！"
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text = "签约协议"
                    // Non-appointed orders with fruit "yes" get the bill check (BillInfoClickListener), even though
                    // they show the same "签约协议" label as the sign flow.
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setOnClickListener(BillInfoClickListener(this, data))
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setBackgroundResource(R.drawable.bg_pay)
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setTextColor(ContextCompat.getColor(context, com.just.agentweb.R.color.white))
                } else {
                    // Grab orders that are still waiting get the button in its done style, with
                    // grey text.
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).text = "已抢单，待货主选标"
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setBackgroundResource(R.drawable.bg_pay_done)
                    holder.itemView.findViewById<TextView>(R.id.tv_go_pay).setTextColor(ContextCompat.getColor(context, R.color.color_bb))
                    // The hint line is shown with the grab count. For example, nofruitsum 4 reads
                    // "4人已抢单".
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_hint).visibility = View.VISIBLE
                    // Shows how many drivers have grabbed the order while the consignor has not
                    // yet chosen.
                    holder.itemView.findViewById<TextView>(R.id.tv_hint).text = "${data.nofruitsum}人已抢单"
                }
            }

            // The avatar request is made last, after all texts and listeners are set.
            Glide.with(context).load(data.consignorPath).into(holder.itemView.findViewById<ShapeImageView>(R.id.iv_head))
        }

        /** The row's bean in the holder object the extracted click classes take. */
        private fun rowRef(data: OrderDetailFragmentBean.ResponseBean): Ref.ObjectRef<Any> {
            // Each call makes a new Ref, so rows never share one. The bean is stored in element.
            val ref = Ref.ObjectRef<Any>()
            ref.element = data
            return ref
        }

        /**
         * Opens a detail screen for a row. After an optional list flag ("yes", "no", "done") the
         * bind code passes the order's goodsSourceNum and, after `true, 1`, the loading and
         * unloading address numbers and the row position; they go as the extras the detail
         * screens read (goodsSourceNum, loadAddress, unloadAddress, click), with the row's
         * liststatus as type.
         */
        fun openActivity(cls: Class<*>, vararg args: Any?) {
            // Only String arguments are kept, and the flags "yes", "no" and "done" are dropped
            // from them. Example: (cls, "yes", "G1", true, 1, "A1", "B2", "3") gives texts ["G1",
            // "A1", "B2", "3"], so goodsSourceNum is "G1", loadAddress "A1", unloadAddress "B2"
            // and click "3". The call (cls, "G1", true) gives ["G1"], and both addresses become
            // "".
            val texts = args.filterIsInstance<String>().filter { it != "yes" && it != "no" && it != "done" }
            val goodsSourceNum = texts.getOrElse(0) { "" }
            // The row is looked up by goodsSourceNum, and the first match wins. With no match, the
            // liststatus and type extras are both null.
            val row = orderList.firstOrNull { it.goodsSourceNum == goodsSourceNum }
            val intent = Intent(context, cls)
                .putExtra("goodsSourceNum", goodsSourceNum)
                .putExtra("loadAddress", texts.getOrElse(1) { "" })
                .putExtra("unloadAddress", texts.getOrElse(2) { "" })
                .putExtra("liststatus", row?.liststatus)
                .putExtra("type", row?.liststatus)
            // click is added only when a fourth text exists. The in-transit calls pass the row
            // position there, and the cancel and done calls pass none.
            if (texts.size > 3) intent.putExtra("click", texts[3])
            context.startActivity(intent)
        }
    }
}
