/*
 * Shows the driver's waybills that are waiting to be loaded in a pull-to-refresh list, and keeps
 * the count on the parent's second tab up to date. getList posts the driver number, encoded with
 * Des3Util, then decodes the reply; when the code is "0000" it passes WaitPickBean.response to
 * TaskAdapter, and each row of that adapter holds an ItemAdapter listing loading and unloading
 * points. Row buttons write the waybill and car number into companion fields, then send message 0
 * to handler; a fresh location client is built, and MyLocationListener posts the fix along with
 * those fields. A loading confirmation sets loadData, and the next onResume consumes it to reload
 * the list.
 */
package com.jalvadex.driver.fragment.driver

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.WaitPickBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.ToastUtil

import kotlin.text.Regex

import org.json.JSONObject

class WaitPickGoodsFragment : BaseFragment() {
    /**
     * Resolved again on every access, so it throws unless this fragment sits inside a TaskFragment
     * at that moment.
     */
    val taskFragment get() = requireParentFragment() as TaskFragment
    /**
     * Looks the tab bar up in the parent's view on each read, so it only works while TaskFragment
     * has a view; index 1 is the tab this file relabels.
     */
    val tabs: QMUITabSegment get() = taskFragment.requireView().findViewById(R.id.tabs)

    /**
     * Nothing in the code shown reads or writes this flag.
     */
    var isViewCreated: Boolean = false
    private var mList: ArrayList<Fragment>? = null
    private var taskAdapter: TaskAdapter? = null
    /**
     * Always reset to 1 by requestList; getList uses it only to decide whether to show the loading
     * dialog.
     */
    private var pageNum: Int = 1
    /**
     * True only between a swipe gesture and the next reply, success or error; while it is true,
     * getList does not show the blocking dialog.
     */
    private var isRefresh: Boolean = false

    // message 0 starts a single location request
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                // initLocation replaces mLocationClient with a new client on every message, so
                // each tap builds, configures and starts a new client.
                initLocation()
                mLocationClient!!.start()
            }
        }
    }

    /**
     * These fields live for the whole process and are shared between the adapters, the location
     * listener and onResume. Their values persist across fragment instances until something
     * overwrites them.
     */
    companion object {
        /**
         * Set to true by the loading-confirm click in ItemAdapter; onResume clears it and reloads,
         * so one confirmation triggers exactly one refresh.
         */
        var loadData: Boolean = false
        @SuppressLint("StaticFieldLeak")
        var mLocationClient: LocationClient? = null
        var goosWeight: String = ""
        var goodsCube: String = ""
        var goodsNumber: String = ""
        /**
         * Written by a row click just before message 0 is sent, and read by MyLocationListener
         * when the fix arrives, so the click must set it first.
         */
        var waybillNum: String = ""
        var carNum: String = ""
        //起点编码
        var startSubdivisionCode: String = ""
        //终点编码
        var endSubdivisionCode: String = ""

    }

    /**
     * Sets up the list and the swipe gesture, then fetches only the tab count; the full list is
     * loaded later by getList through onResume or a swipe.
     */
    override fun init() {
        requireView().findViewById<RecyclerView>(R.id.goods_list).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A swipe marks the load as a refresh so getList skips the dialog, and requestList drops
        // the old adapter so the reply builds a new one.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                isRefresh = true
                requestList()
            }

        })

        // Any exception thrown while building the request is swallowed, so init still completes
        // and the list stays usable even without a count.
        try {
            getTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * 获取待卸/装货列表
     */
    @SuppressLint("SetTextI18n")
    private fun getTitle() {

        val paramsHash = HashMap<String, String>()
        // Falls back to an empty driver number when none is stored; the request is still sent.
        paramsHash["driverNum"] = App.get("driverNum", "")
        val info = Gson().toJson(paramsHash)
        LogUtils.d(info)
        val data = Des3Util.encode(info)
        // All spaces are stripped from the encoded payload before it is sent as the requestData
        // form field.
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsdriverinfo/getUnloadingList.action").params("requestData", data.replace(Regex(" "), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // The swipe flag is cleared here as well, even though this request never
                        // sets it.
                        isRefresh = false
                        try {
                            val requestData = response!!.body().toString()
                            val obj = JSONObject(requestData)
                            val value = obj.getString("responseData")
                            val decodeString = Des3Util.decode(value)
                            val o = JSONObject(decodeString)
                            val code = o.getString("code") //响应码
                            // Only "0000" counts as success; any other code leaves the tab text as
                            // it was.
                            if (code == "0000") {
                                val bean = Gson().fromJson(decodeString, WaitPickBean::class.java)
                                val list = bean.response

                                if (list.size != 0) {
                                    // Example: three items in response give "待装货(3)", and an empty
                                    // list gives "待装货(0)".
                                    tabs.updateTabText(1, "待装货(${list.size})")
                                } else {
                                    tabs.updateTabText(1, "待装货(0)")
                                }
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                    }
                })
    }

    /**
     * Builds a one-shot client configured for high accuracy, gcj02 coordinates, address and POI
     * data, and GPS enabled, with MyLocationListener registered on it. The caller must call
     * start() afterwards.
     */
    private fun initLocation() {
        mLocationClient = LocationClient(context)
        mLocationClient!!.registerLocationListener(MyLocationListener())
        val option = LocationClientOption()
        option.setIsNeedAddress(true)  //可选，设置是否需要地址信息，默认不需要
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("gcj02")
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(0)
        option.setIsNeedLocationDescribe(true) //可选，设置是否需要地址描述
        option.setNeedDeviceDirect(false)   //可选，设置是否需要设备方向结果
        option.setLocationNotify(true)   //可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(true)//可选，默认true，定位SDK内部是一个service，并放到了独立进程。 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIsNeedLocationPoiList(true) //可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList 中得到
        option.SetIgnoreCacheException(false)//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setOpenGps(true)   //可选，默认false，设置是否开启Gps定位
        option.setIsNeedAltitude(false)   //可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        mLocationClient!!.setLocOption(option)
    }

    /**
     * Only reloads when a loading confirmation has set loadData. The flag is cleared first so that
     * a later resume does not reload again, and a failure in the parent's setCurrentWay is
     * ignored.
     */
    override fun onResume() {
        super.onResume()
        if (loadData) {
            loadData = false
            getList()
            try {
                taskFragment.setCurrentWay()
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Starts over from page one with no adapter, so the next successful reply installs a new
     * TaskAdapter instead of updating the old one.
     */
    fun requestList() {
        pageNum = 1
        taskAdapter = null
        getList()
    }

    fun getList() {
        // The blocking dialog, which comes from the base class, appears only on a first-page load
        // that was not started by a swipe.
        if (pageNum == 1 && !isRefresh)
            mTipDialog.show()
        val paramsHash = HashMap<String, String>()
        paramsHash["driverNum"] = App.get("driverNum", "")
        val info = Gson().toJson(paramsHash)
        LogUtils.d(info)
        val data = Des3Util.encode(info)
        OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsdriverinfo/getUnloadingList.action").params("requestData", data.replace(Regex(" "), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            // The dialog is dismissed even if it was never shown; any error from
                            // that call is only printed.
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // view may already be null if the fragment was torn down before the reply
                        // arrived, so the safe calls just skip the update.
                        view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)?.isRefreshing = false
                        isRefresh = false
                        try {
                            val requestData = response!!.body().toString()
                            val obj = JSONObject(requestData)
                            val value = obj.getString("responseData")
                            val decodeString = Des3Util.decode(value)
                            LogUtils.d("解密数据-----$decodeString")
                            val o = JSONObject(decodeString)
                            val code = o.getString("code") //响应码
                            if (code == "0000") {
                                val bean = Gson().fromJson(decodeString, WaitPickBean::class.java)
                                val list = bean.response
                                System.out.println("待装货数量--${list.size}")
                                if (list.size != 0) {
                                    tabs.updateTabText(1, "待装货(${list.size})")
                                    // A null adapter means this is the first load since
                                    // requestList, so a new one is built, filled and attached.
                                    // Otherwise the existing adapter gets the new list and redraws
                                    // everything.
                                    if (taskAdapter == null) {
                                        // The adapter receives the shared handler so its row
                                        // buttons can trigger a location upload; context!! throws
                                        // if the fragment is detached, which the catch below turns
                                        // into a "request failed" toast.
                                        taskAdapter = TaskAdapter(context!!, mLocationClient, handler)
                                        taskAdapter!!.setData(list)
                                        requireView().findViewById<RecyclerView>(R.id.goods_list).adapter = taskAdapter
                                    } else {
                                        taskAdapter!!.setData(list)
                                        taskAdapter!!.notifyDataSetChanged()
                                    }
                                } else {
                                    tabs.updateTabText(1, "待装货(0)")
                                    // With no items and no adapter, the list is cleared and a "no
                                    // data" toast is shown. With an existing adapter, the empty
                                    // list is pushed so the old rows disappear.
                                    if (taskAdapter == null) {
                                        requireView().findViewById<RecyclerView>(R.id.goods_list).adapter = null
                                        ToastUtil.ToastCenter(context, "没有查询到数据")
                                    } else {
                                        taskAdapter!!.setData(list)
                                        taskAdapter!!.notifyDataSetChanged()
                                    }
                                }
                            } else {
                                // Any non-"0000" code shows the server's msg field; a missing msg
                                // throws and falls through to the generic failure toast.
                                val o = JSONObject(decodeString)
                                ToastUtil.ToastCenter(context, o.getString("msg"))
                            }
                        } catch (e: Exception) {
                            // Malformed JSON, a decode failure or a missing field all end up here
                            // and show "请求失败".
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    // A transport error resets the same UI state as a success does, then shows a
                    // timeout toast whatever the actual cause was.
                    override fun onError(response: Response<String>?) {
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
     * Clears the refresh flag and the goods fields and stops the location client; the stop call is
     * wrapped because the client is null if no row was ever tapped.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadData = false
        try {
            mLocationClient!!.stop()
        } catch (e: Exception) {
        }
        // waybillNum, carNum and the subdivision codes are not cleared here and keep their last
        // values.
        goodsCube = ""
        goosWeight = ""
        goodsNumber = ""
    }

    /**
     * Inflated with no parent, so the root's layout params come from whatever container the base
     * class attaches it to.
     */
    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_wait_pick_goods, null)
    }

    inner class MyLocationListener : BDAbstractLocationListener() {
        val fragment: WaitPickGoodsFragment get() = this@WaitPickGoodsFragment // read by MyLocationUploadCallback
        override fun onReceiveLocation(location: BDLocation) {
            // A longitude whose text equals the smallest positive double is treated as a failed
            // fix: a toast is shown and nothing is uploaded.
            if("${location.longitude}" == "4.9E-324"){
                ToastUtil.ToastShort(context,"定位异常，请检查手机！")
                LogUtils.d("定位异常，请检查手机！")
                return
            }
            //维护车辆位置
            val paramsHash = HashMap<String, String>()
            // Reads the companion fields set by the row click that started this request, not
            // fields tied to this listener.
            paramsHash["waybillNum"] = waybillNum
            paramsHash["carNum"] = carNum
            paramsHash["lon"] = "${location.longitude}"
            paramsHash["lat"] = "${location.latitude}"
            val info = Gson().toJson(paramsHash)
            LogUtils.d(info)
            val data = Des3Util.encode(info)
            // The coordinates are sent as the decimal strings of the doubles, encoded and with
            // spaces stripped just like the list requests.
            OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmslocusinfo/getLocus.action").params("requestData", data.replace(Regex(" "), ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            try {
                                val value = JSONObject(response!!.body().toString()).getString("responseData")
                                val decodeString = Des3Util.decode(value)
                                val o = JSONObject(decodeString)
                                // Only failures are reported, using the server's msg text; a
                                // successful upload gives no feedback, and transport errors are
                                // ignored.
                                if (o.getString("code") != "0000") {
                                    ToastUtil.ToastShort(context, o.getString("msg"))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onError(response: Response<String>?) {
                        }
                    })
        }
    }

    /**
     * Binds one card per waybill. setData must be called before the adapter is attached, because
     * getItemCount dereferences list with no null check.
     */
    class TaskAdapter(val context: Context, var mLocationClient: LocationClient?, var handler: Handler) : RecyclerView.Adapter<TaskAdapter.MyHolder>() {
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        internal var list: ArrayList<WaitPickBean.ResponseBean>? = null // read by LocationClickListener
        internal var mTipDialog: QMUITipDialog? = null

        /**
         * Builds the loading dialog lazily, only once, and makes it non-cancellable by back or
         * outside taps; it is first created when a view holder is created.
         */
        private fun initDialog(): QMUITipDialog {
            if (mTipDialog == null) {
                mTipDialog = QMUITipDialog.Builder(context)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("请稍等...")
                        .create()
                mTipDialog!!.setCancelable(false)
                mTipDialog!!.setCanceledOnTouchOutside(false)
            }

            return mTipDialog!!
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            initDialog()
            return MyHolder(LayoutInflater.from(context).inflate(R.layout.wait_goods_item, parent, false))
        }

        override fun getItemCount(): Int {
            return list!!.size
        }

        private val status = ArrayMap<Int, Boolean>()

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            // Every bind looks the child views up again by id and re-installs all listeners, so a
            // recycled holder is fully rewritten except where a branch below throws.
            val data = list!![position]
            try {
                // The "T" suffix is removed and the rest parsed, e.g. "5T" gives 5.0 and shows the
                // pin, while "3.2T" hides it. An unparsable value leaves the visibility from the
                // previous binding.
                if (data.loadWeight.replace("T", "").toDouble() >= 4.5) {
                    holder.itemView.findViewById<ImageView>(R.id.iv_position).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.iv_position).visibility = View.GONE
                }
            } catch (e: Exception) {
            }
            // The listener is installed even when the pin is hidden. A tap stores this row's
            // waybill and car number, then asks the fragment's handler for a location fix.
            holder.itemView.findViewById<ImageView>(R.id.iv_position).setOnClickListener {
                WaitPickGoodsFragment.waybillNum = data.waybillNum
                WaitPickGoodsFragment.carNum = data.carNum
                handler.sendEmptyMessage(0)
            }

            // The upload button is shown only when the server sends exactly "show".
            if (data.showQcsbBtn == "show") {
                holder.itemView.findViewById<Button>(R.id.bt_upload).visibility = View.VISIBLE

            } else {

                holder.itemView.findViewById<Button>(R.id.bt_upload).visibility = View.GONE
            }

            holder.itemView.findViewById<Button>(R.id.bt_upload).setOnClickListener {
                WaitPickGoodsFragment.waybillNum = data.waybillNum
                WaitPickGoodsFragment.carNum = data.carNum
                handler.sendEmptyMessage(0)
                // The button is hidden right away after the tap, but the next bind reapplies
                // showQcsbBtn, so it can reappear after scrolling or a reload.
                holder.itemView.findViewById<Button>(R.id.bt_upload).visibility = View.GONE
            }

            holder.itemView.findViewById<TextView>(R.id.tv_car_num).text = data.carNum

            // A ranged time gets an hour suffix, e.g. planTime "8-10" gives "(8-10时)", while any
            // value without a dash is shown as it is.
            if (data.planTime.contains("-")) {
                holder.itemView.findViewById<TextView>(R.id.tv_ti).text = "${data.planStartDate}(${data.planTime}时)可提货"
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_ti).text = "${data.planStartDate}(${data.planTime})可提货"
            }
            try {
                // A missing consignor throws here, and the fallback shows "无".
                holder.itemView.findViewById<TextView>(R.id.tv_owner).text = "${data.consignorInfo.consignorName}(货主)"
            } catch (e: Exception) {
                holder.itemView.findViewById<TextView>(R.id.tv_owner).text = "无"
            }
            try {
                // Turns "YYYY-MM-DD hh:mm:ss" into "MM-DD hh:mm"; if the value has fewer parts,
                // the index error falls back to the raw string.
                val split = data.releaseDate.split(" ")
                val date = split[0]
                val time = split[1]
                holder.itemView.findViewById<TextView>(R.id.tv_owner_time).text = "${date.split("-")[1]}-${date.split("-")[2]} ${time.split(":")[0]}:${time.split(":")[1]}"
            } catch (e: Exception) {
                e.printStackTrace()
                holder.itemView.findViewById<TextView>(R.id.tv_owner_time).text = data.releaseDate

            }
            val iv_phone = holder.itemView.findViewById<ImageView>(R.id.iv_phone)
            iv_phone.setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL)
                // With no consignor or no phone, the dialer opens with an empty number.
                intent.data = Uri.parse("tel:${data.consignorInfo?.consignorPhone ?: ""}")
                context.startActivity(intent)
            }
            // Picks the goods summary from which of piece count and volume are null or empty. Null
            // checks come first, then both empty; the last branch handles the remaining cases.
            if (data.goodsNumber == null && data.goodsCube == null)
                holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = "${data.goodsType}/${data.goodsName}(${data.goodsPack}) 、${data.goosWeight}吨 "
            else if (data.goodsNumber == null)
                holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = "${data.goodsType}/${data.goodsName}(${data.goodsPack}) 、${data.goosWeight}吨/${data.goodsCube}方"
            else if (data.goodsCube == null)
                holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = "${data.goodsType}/${data.goodsName}(${data.goodsPack}) 、${data.goosWeight}吨/${data.goodsNumber}件"
            else if (data.goodsNumber.isEmpty() && data.goodsCube.isEmpty())
                holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = "${data.goodsType}/${data.goodsName}(${data.goodsPack}) 、${data.goosWeight}吨 "
            else if (data.goodsCube == null)
                holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = "${data.goodsType}/${data.goodsName}(${data.goodsPack}) 、${data.goosWeight}吨/${data.goodsNumber}件"
            else {
                // These three checks are not exclusive, so a later match overwrites an earlier
                // one. For example, count "" with cube "2" fails the first check and matches the
                // second, giving "…吨/2方".
                if (data.goodsNumber.isNotEmpty() && data.goodsCube.length > 0)
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = "${data.goodsType}/${data.goodsName}(${data.goodsPack}) 、${data.goosWeight}吨/${data.goodsNumber}件/${data.goodsCube}方"
                if (data.goodsNumber.length == 0)
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = "${data.goodsType}/${data.goodsName}(${data.goodsPack}) 、${data.goosWeight}吨/${data.goodsCube}方"
                if (data.goodsCube.length == 0)
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = "${data.goodsType}/${data.goodsName}(${data.goodsPack}) 、${data.goosWeight}吨/${data.goodsNumber}件"
            }

            holder.itemView.findViewById<RecyclerView>(R.id.rl_item_list).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Both branches build the same nested adapter; they differ only in the phone passed,
            // which is empty when consignorInfo is null.
            if (data.consignorInfo == null) {
                try {
                    // A null load weight is replaced with "0" in the bean itself, so the value
                    // stays changed for later binds.
                    if (data.loadWeight == null) {
                        data.loadWeight = "0";
                    }
                    // A null goodsLuInfos or waybillNum throws here, and the catch only prints it,
                    // so the nested list keeps whatever adapter the recycled holder already had.
                    holder.itemView.findViewById<RecyclerView>(R.id.rl_item_list).adapter = ItemAdapter(context, data.goodsLuInfos!!, data.goodsType, "", data.waybillNum!!, holder.itemView.findViewById(R.id.bt_upload), data.goodsPackCode, data.goodsTypeCode, data.loadWeight, "${data.goodsType}/${data.goodsName}")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                try {
                    if (data.loadWeight == null) {
                        data.loadWeight = "0";
                    }
                    holder.itemView.findViewById<RecyclerView>(R.id.rl_item_list).adapter = ItemAdapter(context, data.goodsLuInfos!!, data.goodsType, data.consignorInfo.consignorPhone ?: "", data.waybillNum!!, holder.itemView.findViewById(R.id.bt_upload), data.goodsPackCode, data.goodsTypeCode, data.loadWeight, "${data.goodsType}/${data.goodsName}")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        fun setData(list: ArrayList<WaitPickBean.ResponseBean>) {
            this.list = list
        }
    }

    /**
     * Lists the loading and unloading points of one waybill. Confirmed points show their time and
     * a photo or code badge; an unconfirmed loading point offers a confirm button that marks the
     * fragment for reload.
     */
    class ItemAdapter(val context: Context, var goodsLuInfos: List<WaitPickBean.ResponseBean.GoodsLuInfosBean>, var goodsType: String, var consignorPhone: String, var waybillNum: String, var showQcsbBtn: Button, var goodsPackCode: String, var goodsTypeCode: String, var loadWeight: String, var goodsName: String) : RecyclerView.Adapter<ItemAdapter.ItemHolder>() {
        inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        var count: Int = 0;

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            return ItemHolder(LayoutInflater.from(context).inflate(R.layout.goods_driver_item_list, parent, false))
        }

        override fun getItemCount(): Int {
            return goodsLuInfos.size
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            // Each bind reads one point and rewrites the status, colors, time and image views for
            // it.
            val pmsGoodsLuInfosBean = goodsLuInfos.get(position)

            holder.itemView.findViewById<TextView>(R.id.tv_linkman).text = pmsGoodsLuInfosBean.linkman
            // Only "start_loading" gets the start label; any other positionType is labeled as the
            // final unloading point.
            if (goodsLuInfos.get(position).positionType.equals("start_loading")) {
                val ss = SpannableString("${pmsGoodsLuInfosBean.address}（起始装货点）")
                val span = ForegroundColorSpan(Color.parseColor("#e95347"))
                // The suffix has 7 characters, so length-6 up to length-1 colors the five label
                // characters and leaves both brackets plain. Example: address "A" gives length 8,
                // and the span covers indices 2 to 6.
                ss.setSpan(span, ss.length - 6, ss.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.itemView.findViewById<TextView>(R.id.tv_address).text = ss
            } else {
                val ss = SpannableString("${pmsGoodsLuInfosBean.address}（终结卸货点）")
                val span = ForegroundColorSpan(Color.parseColor("#e95347"))
                ss.setSpan(span, ss.length - 6, ss.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.itemView.findViewById<TextView>(R.id.tv_address).text = ss
            }


            holder.itemView.findViewById<TextView>(R.id.tv_linkphone).text = pmsGoodsLuInfosBean.linkphone
            // Types other than "loading" and "unloading" change none of the status views, so a
            // recycled holder keeps its previous content.
            when (pmsGoodsLuInfosBean.type) {
                "loading" -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).text = "装"
                    // A null waybillLuAffirm means the point is not yet confirmed; this is the
                    // only case that shows the confirm action.
                    if (pmsGoodsLuInfosBean.getWaybillLuAffirm() == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_status).text = "未装货"
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_confirm).visibility = View.VISIBLE
                        // Built once per bind and captured by the click lambda below.
                        val confirm = ConfirmClickListener(this, pmsGoodsLuInfosBean)
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_confirm).setOnClickListener {
                            // These fields are written before ConfirmClickListener runs, so
                            // whatever it opens can read them, and onResume sees loadData set when
                            // the user comes back.
                            WaitPickGoodsFragment.waybillNum = waybillNum
                            WaitPickGoodsFragment.goosWeight = loadWeight
                            WaitPickGoodsFragment.loadData = true
                            confirm.onClick(it) // GoodsConfirmActivity
                        }
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_status).setTextColor(ContextCompat.getColor(context, R.color.main_yellow))
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
                        holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.INVISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility = View.INVISIBLE
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.GONE

                        // A non-empty photo URL is loaded with the disk cache off and a
                        // placeholder image for errors; tapping the thumbnail opens it full size
                        // in a dialog.
                        if (pmsGoodsLuInfosBean.waybillLuAffirm.image != null && pmsGoodsLuInfosBean.waybillLuAffirm.image.length != 0) {
                            holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility = View.VISIBLE
                            Glide.with(context)
                                    .load(pmsGoodsLuInfosBean.waybillLuAffirm.image)
                                    .apply(RequestOptions().placeholder(R.drawable.temp_img))
                                    .apply(RequestOptions().error(R.drawable.temp_img))
                                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                    .apply(RequestOptions().skipMemoryCache(false))
                                    .apply(RequestOptions().centerCrop())
                                    .into(holder.itemView.findViewById(R.id.iv_image))
                            holder.itemView.findViewById<ImageView>(R.id.iv_image).setOnClickListener {
                                val imageView = ImageView(context)
                                Glide.with(context).load(pmsGoodsLuInfosBean.waybillLuAffirm.image).into(imageView)
                                AlertDialog.Builder(context).setView(imageView).show()
                            }
                        } else {
                            // With no photo, the image is cleared and a badge background is shown
                            // instead; tapping it shows the waybill number in a dialog.
                            holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility = View.VISIBLE
                            holder.itemView.findViewById<ImageView>(R.id.iv_image).setImageResource(0);
                            holder.itemView.findViewById<ImageView>(R.id.iv_image).setBackgroundResource(R.drawable.code_look);
                            holder.itemView.findViewById<ImageView>(R.id.iv_image).setOnClickListener {
                                AlertDialog.Builder(context).setMessage(waybillNum).show()
                            }
                        }
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_status).text = "已装货"
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_status).setTextColor(ContextCompat.getColor(context, R.color.title))
                        count++
                        holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE

                        try {
                            // Same "MM-DD hh:mm" reduction as the release date; if the timestamp
                            // cannot be split, it is shown raw.
                            val split = pmsGoodsLuInfosBean.waybillLuAffirm.creationDate.toString().split(" ")
                            val date = split[0]
                            val time = split[1]
                            holder.itemView.findViewById<TextView>(R.id.tv_time).text = "${date.split("-")[1]}-${date.split("-")[2]} ${time.split(":")[0]}:${time.split(":")[1]}"
                        } catch (e: Exception) {
                            holder.itemView.findViewById<TextView>(R.id.tv_time).text = pmsGoodsLuInfosBean.waybillLuAffirm.creationDate
                        }
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).setBackgroundResource(R.drawable.goods_pick_circle_bg)
                    }
                }
                "unloading" -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).text = "卸"

                    holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.INVISIBLE

                    // The grey badge is set before the branch, and the confirmed branch then
                    // switches it to the filled one.
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
                    // Unconfirmed unloading points only show their status; unlike loading points,
                    // there is no confirm action.
                    if (pmsGoodsLuInfosBean.getWaybillLuAffirm() == null) {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility = View.INVISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_status).text = "未卸货"
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_status).setTextColor(ContextCompat.getColor(context, R.color.main_yellow))
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).setBackgroundResource(R.drawable.goods_pick_circle_bg)
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_status).text = "已卸货"
                        holder.itemView.findViewById<TextView>(R.id.tv_goods_status).setTextColor(ContextCompat.getColor(context, R.color.title))
                        holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE

                        try {
                            val split = pmsGoodsLuInfosBean.waybillLuAffirm.creationDate.toString().split(" ")
                            val date = split[0]
                            val time = split[1]
                            holder.itemView.findViewById<TextView>(R.id.tv_time).text = "${date.split("-")[1]}-${date.split("-")[2]} ${time.split(":")[0]}:${time.split(":")[1]}"
                        } catch (e: Exception) {
                            holder.itemView.findViewById<TextView>(R.id.tv_time).text = pmsGoodsLuInfosBean.waybillLuAffirm.creationDate
                        }
                        // Same photo handling as for loading points, except the memory cache is
                        // skipped as well and no separate error image is set.
                        if (pmsGoodsLuInfosBean.waybillLuAffirm.image != null && pmsGoodsLuInfosBean.waybillLuAffirm.image.length != 0) {
                            holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility = View.VISIBLE
                            Glide.with(context)
                                    .load(pmsGoodsLuInfosBean.waybillLuAffirm.image)
                                    .apply(RequestOptions().placeholder(R.drawable.temp_img))
                                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                    .apply(RequestOptions().skipMemoryCache(true))
                                    .apply(RequestOptions().centerCrop())
                                    .into(holder.itemView.findViewById(R.id.iv_image))
                            holder.itemView.findViewById<ImageView>(R.id.iv_image).setOnClickListener {
                                val imageView = ImageView(context)
                                Glide.with(context).load(pmsGoodsLuInfosBean.waybillLuAffirm.image).into(imageView)
                                AlertDialog.Builder(context).setView(imageView).show()
                            }
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility = View.VISIBLE
                            holder.itemView.findViewById<ImageView>(R.id.iv_image).setImageResource(0);
                            holder.itemView.findViewById<ImageView>(R.id.iv_image).setBackgroundResource(R.drawable.code_look);
                            holder.itemView.findViewById<ImageView>(R.id.iv_image).setOnClickListener {
                                AlertDialog.Builder(context).setMessage(waybillNum).show()
                            }
                        }
                    }
                }
            }
        }
    }
}
