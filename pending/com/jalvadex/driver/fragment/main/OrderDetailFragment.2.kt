/*
 * Shows one tab of the carrier's order list, chosen by type 1 to 5, and reloads it from an
 * encrypted endpoint. Filters are kept in fields: showData sets them and refreshData clears them,
 * and both then call requestList. getList turns the same fields into a JSON body, encodes it with
 * Des3Util and fills or updates the OrderAdapter from the decoded reply. freshList and
 * goOnUpLoadOrder reach sibling tabs through the parent OrderFragment's mList, so they only work
 * while this fragment sits inside one. The companion fields are shared by every instance.
 */
package com.jalvadex.driver.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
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
import com.jalvadex.driver.utils.ToastUtil
import kotlinx.android.synthetic.main.fragment_order_detail.*
import org.json.JSONObject

class OrderDetailFragment : BaseFragment() {

    /**
     * Set true by showData and set back to false when a list reply arrives, whether it succeeds or
     * fails.
     */
    private var isRefresh = false
    /**
     * freshList does nothing while this is false.
     */
    private var isVisibleView = false
    private var orderAdapter: OrderAdapter? = null
    /**
     * Tab selector, 1 to 5. It picks the list endpoint in getList and the sibling index in
     * freshList, and it is passed on to OrderAdapter.
     */
    private var type = 0
    private var searchType: String? = null
    /**
     * Sent as pageNum alongside a fixed pageSize of 10; refreshData puts it back to 0.
     */
    private var pageNum = 0
    private var startProvinceCity: String? = null
    private var endProvinceCity: String? = null
    private var carNum: String? = null
    private var driverNum: String? = null
    private var verifyFinance: String? = null
    private var signInDateStart: String? = null
    private var signInDateEnd: String? = null
    private var orderType: String? = null
    private lateinit var fragment: OrderDetailFragment
    companion object {
        /**
         * Companion fields exist once per class, so a value set by one tab is seen by all tabs.
         */
        private var waybillNum: String = ""
        private var addressNum: String = ""
        private var goodsSourceNum: String = ""
        private var status: String = ""

        /**
         * Stores the tab type in the arguments Bundle under "type". The instance's own type field
         * is not set here.
         */
        fun getInstance(type: Integer): OrderDetailFragment {
            val fragment = OrderDetailFragment()

            var args = Bundle()
            args.putInt("type", type.toInt())
            fragment.arguments = args
            return fragment
        }
    }

    override fun initLayout(): View? {
        // Inflated with a null parent, so the root layout params of fragment_order_detail are not
        // resolved against a container.
        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_order_detail, null)
        return view
    }

     /**
      * Clears every filter and the shared waybillNum, goes back to the first page, shows the swipe
      * spinner and reloads. searchType is left as it is.
      */
     fun refreshData() {
        waybillNum =""
        signInDateStart = ""
        signInDateEnd = ""
        orderType =""
        verifyFinance = ""
        startProvinceCity = ""
        endProvinceCity =""
        driverNum = ""
        carNum = ""
        pageNum = 0

        srl_fresh.isRefreshing = true
        requestList()

    }


     /**
      * Asks the sibling at index type - 1 in the parent's mList to refresh; for example, type 3
      * refreshes mList[2]. Any other type does nothing.
      */
     fun freshList() {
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
                // A parent that is not an OrderFragment, an mList that is too short or an element
                // of the wrong type ends up here instead of crashing.
                e.printStackTrace()
            }
        }
    }

     /**
      * Simulates a tap on the upload button of the row at clickposition.
      */
     fun uploadGoods(clickposition: kotlin.Int){
        var item = clickposition
        println("item====" + item)
        try {
            order_list.getViewTreeObserver().addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener { })
            // findViewByPosition returns null for a row that is not laid out. The !! below then
            // throws and the catch swallows it, so only rows on screen can be triggered.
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
        // Shown before the request; the callbacks below dismiss it.
        mTipDialog.show()
        // Values may be null, because filters not yet set by showData or refreshData go in as
        // null.
        val params = HashMap<String,String?>()
        params.put("searchType",searchType)
        params.put("pageNum", pageNum.toString())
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
        // Each type from 1 to 5 has its own list endpoint. Any other type leaves url empty.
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
        // Spaces are stripped from the encoded text before it is sent as requestData.
        val encode = Des3Util.encode(param.toString())
        OkGo.post<String>(url)//传入接口
            .params(
                "requestData", encode.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                // The reply's outer JSON carries the encrypted payload under responseData. It is
                // decoded again for each use: logging, reading the code, building the bean and
                // reading msg.
                override fun onSuccess(response: Response<String>?) {
                    srl_fresh.setRefreshing(false)
                    isRefresh = false
                    try {
                        val responseData = JSONObject(response!!.body().toString()).getString("responseData")

                        Logger.json(Des3Util.decode(responseData))

                        val code = JSONObject(Des3Util.decode(responseData)).getString("code")

                        // "0000" is the success code. Any other code shows the server's msg as a
                        // toast.
                        if (code.equals("0000")) {
                            val fromJson = Gson().fromJson<OrderDetailFragmentBean>(Des3Util.decode(responseData),
                                OrderDetailFragmentBean::class.java)
                            val orderList = fromJson.response
                            println("订单数量--" + orderList.size.toString())
                            // When rows are returned, the empty view is hidden. The adapter is
                            // created on the first load and has its data swapped in place after
                            // that.
                            if (orderList.size!=0){
                                ll_nodata.visibility = View.GONE
                                order_list.visibility = View.VISIBLE

                                if (orderAdapter == null) {
                                    // The adapter receives this fragment through getFragment so
                                    // its rows can call back into it.
                                    orderAdapter = OrderAdapter(context!!,type, orderList as ArrayList<OrderDetailFragmentBean.ResponseBean>,getFragment())
                                    order_list.adapter = orderAdapter
                                } else {
                                    orderAdapter?.updateData(orderList)
                                    orderAdapter?.notifyDataSetChanged()
                                }

                            }else{
                                // An empty page before any adapter exists shows the no-data view.
                                // Once an adapter exists, its rows are replaced with the empty
                                // list instead.
                                if (orderAdapter == null){
                                    order_list.visibility = View.GONE
                                    ll_nodata.visibility = View.VISIBLE
                                }else{
                                    ll_nodata.visibility = View.GONE
                                    orderAdapter?.updateData(orderList)
                                    orderAdapter?.notifyDataSetChanged()
                                }
                            }
                        } else {
                            val msg = JSONObject(Des3Util.decode(responseData)).getString("msg")
                            ToastUtil.ToastCenter(context,msg)
                        }
                        // Wrapped so that an exception from dismiss is only logged.
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        // Catches a null response, malformed JSON, a failed decode or a missing
                        // key, and shows a request-failed toast.
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context,"请求失败")
                    }
                }

                // On a network failure: stop the spinner, clear isRefresh, dismiss the dialog and
                // show a connection-timeout toast.
                override fun onError(response: Response<String>?) {
                    srl_fresh.setRefreshing(false)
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
        // Stores the filter panel's choices and reloads. Type becomes orderType and number becomes
        // the shared waybillNum.
        waybillNum = number
        orderType = Type
        signInDateStart = start
        signInDateEnd = end
        verifyFinance = suanType
        isRefresh = true
        startProvinceCity = startPc
        endProvinceCity = endPc
        // Driver numbers are joined with commas and the trailing comma is dropped: ["a","b"] gives
        // "a,b," and then "a,b". An empty list leaves "".
        driverNum = ""
        if (!driverOnList.isEmpty()) {
            for (s in driverOnList) {
                driverNum = "$driverNum$s,"
            }
            val stringBuffer = StringBuffer(driverNum)
            driverNum = stringBuffer.deleteCharAt(driverNum!!.length - 1)
                .toString()
        }
        // Car numbers are joined the same way as driver numbers.
        carNum = ""
        if (!carOnList.isEmpty()) {
            for (s1 in carOnList) {
                carNum = "$carNum$s1,"
            }
            val stringBuffer2 = StringBuffer(carNum)
            carNum = stringBuffer2.deleteCharAt(carNum!!.length - 1)
                .toString()
        }
        // Shows the spinner before requestList runs.
        srl_fresh.isRefreshing = true
        requestList()
    }

     /**
      * Uploads an encoded image for the shared waybill, goods source and status. On success it
      * refreshes two sibling tabs.
      */
     fun goOnUpLoadOrder(base64: String) {
        println("status----"+status)
        val params = HashMap<String,String?>()
        // For status "unloading_finish" the address number is sent empty; for any other status the
        // shared addressNum is sent.
        if (status.equals("unloading_finish")){
            params["addressNum"] = ""
        }else{
            params["addressNum"] = addressNum
        }
        params["waybillNum"] = waybillNum
        params["goodsSourceNum"] = goodsSourceNum
        params["carrierNum"] = App.get("carrierNum", "")
        params["status"] = status
        // Logged before imgStr is added, so this first log line leaves out the base64 image text.
        LogUtils.d(params.toString())
        params["imgStr"] = base64

        val param = Gson().toJson(params)
        LogUtils.d(param)
        mTipDialog.show()
        val encode = Des3Util.encode(param.toString())
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/addUnandLoadimgage.action") // 请求方式和请求url
            .params("requestData",
                encode.replace(" ".toRegex(), "")
            )
            .execute(object : StringCallback() {
                // The dialog is dismissed before parsing, so it closes even when the reply cannot
                // be read.
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val responseData = JSONObject(response!!.body().toString()).getString("responseData")

                        Logger.json(Des3Util.decode(responseData))

                        val code = JSONObject(Des3Util.decode(responseData)).getString("code")
                        // On success, imgString is cleared and the tabs at mList indices 1 and 4
                        // reload. Each reload has its own try, so a failure on one still lets the
                        // other run. Under freshList's type-to-index mapping, these are the type 2
                        // and type 5 tabs.
                        if (code == "0000"){
                            imgString = ""
                            try {
                                ((parentFragment as OrderFragment).mList.get(1) as OrderDetailFragment).refreshData()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                ((parentFragment as OrderFragment).mList.get(4) as OrderDetailFragment).refreshData()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The server's msg is shown for success and failure codes alike.
                        val msg = JSONObject(Des3Util.decode(responseData)).getString("msg")
                        ToastUtil.ToastCenter(context,msg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context, "请求失败")
                    }
                }

                // imgString is also cleared on a network error.
                override fun onError(response: Response<String>?) {
                    imgString = ""
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtil.ToastCenter(context, "连接超时")
                }
            })
    }



}
