package com.jalvadex.driver.fragment.main

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import org.json.JSONObject

@SuppressLint("ValidFragment")
class OrderDetailFragment(var type: Int, var searchType: String) : BaseFragment() {
    var acResultFlag = 0
    companion object {
        private var loadAddress : String = ""
        private var unloadAddress : String = ""
        private var waybillNum: String = ""
        private var addressNum: String = ""
        private var goodsSourceNum: String = ""
        private var status: String = ""
        private var callOnclick: Boolean = false
        private var clickPosition: String = "0"
        private var allOnclick: Boolean = false
        private var allClickPosition: String = "0"//全部类型下点击的列表下标
        private var loadingList: ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean> = ArrayList()
        private var unloadingList: ArrayList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean> = ArrayList()


    }
    private var isRefresh: Boolean = false //是否正在刷新
    var isViewCreated = false
    var isVisibleView = false
    private var mList: ArrayList<Fragment>? = null
    lateinit var myReceiver: MyReceiver
    private var orderAdapter: OrderAdapter? = null
    private var popData: OrderDetailFragmentBean.ResponseBean? = null
    private var pageNum = 1
    var startProvinceCity: String = ""
    var endProvinceCity: String = ""
    var carNum: String = ""
    var driverNum: String = ""
    var verifyFinance: String = ""
    var signInDateStart: String = ""
    var signInDateEnd: String = ""
    var orderType = ""
    var fragment = this
    var imgString: String = ""

    /**
     * 当前页可见时刷新对应的列表
     */
    fun getEventAndFresh() {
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
            if (type == 2 && !callOnclick) {
                try {
                    val parent = parentFragment as OrderFragment
                    val fragment = parent.mList[1] as OrderDetailFragment
                    fragment.refreshData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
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

    fun refreshData() {
        requestList()
    }

    override fun onDestroy() {
        super.onDestroy()
        activity!!.unregisterReceiver(myReceiver)
        loadAddress = ""
        callOnclick = false
    }

    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "ALL_DATA") {
                getEventAndFresh()
            } else if (intent.action == "sign") {
                getPopData()?.let { popUpPic(it) }
            }
        }
    }

    override fun init() {
        isViewCreated = true
        myReceiver = MyReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("ALL_DATA")
        intentFilter.addAction("sign")
        activity!!.registerReceiver(myReceiver, intentFilter)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val orderList = view!!.findViewById<RecyclerView>(R.id.order_list)
        orderList.layoutManager = linearLayoutManager
        if (type == 1) {
            try {
                val parent = parentFragment as OrderFragment
                val fragment = parent.mList[0] as OrderDetailFragment
                fragment.refreshData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        orderList.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                LogUtils.d("我是上拉加载")
                pageNum++
                getList()
            }
        })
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
        println("status----$status")
        val params = HashMap<String, String>()
        if (status == "unloading_finish") {
            params["addressNum"] = ""
        } else {
            params["addressNum"] = addressNum
        }
        params["waybillNum"] = waybillNum
        params["goodsSourceNum"] = goodsSourceNum
        val carrierNum: String = App.get("carrierNum", "")
        params["carrierNum"] = carrierNum
        params["status"] = status
        LogUtils.d(params.toString())
        params["imgStr"] = base64
        val data = Gson().toJson(params)
        LogUtils.d(data)
        mTipDialog.show()
        val encode: String = Des3Util.encode(data)
        OkGo.post<String>("http://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/addUnandLoadimgage.action")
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
                        val responseData = JSONObject(body).getString("responseData")
                        val decode = Des3Util.decode(responseData)
                        Logger.json(decode)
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
                        ToastUtil.ToastCenter(context, JSONObject(decode).getString("msg"))
                    } catch (e: Exception) {
                        e.printStackTrace()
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

    fun requestList() {
        pageNum = 1
        orderAdapter?.removeData()
        getList()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isVisibleView = isVisibleToUser
    }

    override fun onResume() {
        super.onResume()
        if (acResultFlag == 0&&(callOnclick || allOnclick)) {
            if (callOnclick) {
                if (type == 2) {
                    callOnclick = false
                    println("执行上传======")
                    uploadGoods(clickPosition.toInt())
                    clickPosition = "0"
                }
            }else{
                if (type == 5) {
                    allOnclick = false
                    println("全部订单执行上传======")
                    uploadGoods(allClickPosition.toInt())
                    allClickPosition = "0"
                }
            }
        }
    }
}
