/*
 * Shows a driver's waybills that are waiting to be loaded, and lets the driver report departure,
 * open a position map, call the shipper and confirm each loading stop. The fragment posts the
 * stored driver number, encoded with Des3Util, to the list endpoint and decodes the nested
 * responseData reply. It hands the WaitPickBean rows to TaskAdapter, which builds one card per
 * waybill and nests an ItemAdapter listing that waybill's stops. The departure button sends
 * message 0 to the fragment's handler, which starts a one-shot location fix; MyLocationListener
 * posts that fix and reloads the list from page one. Companion fields carry waybill and goods
 * values between these steps.
 */
package com.fenlelor.ntocc.fragment.driver

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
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
import androidx.annotation.RequiresApi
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
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.activity.GoodsConfirmActivity
import com.fenlelor.ntocc.activity.PhotoActivity
import com.fenlelor.ntocc.bean.WaitPickBean
import com.fenlelor.ntocc.map.PositionActivity
import com.fenlelor.ntocc.utils.CenterColorDialog
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.GCJ02_BD09
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import org.json.JSONObject

//待取货司机简介
class WaitPickGoodsFragment : BaseFragment() {
    /**
     * The fragment must be hosted as a child of TaskFragment; otherwise requireParentFragment or
     * the cast throws. tabs is looked up in the parent's view on every read, so the parent's view
     * must still exist when a reply arrives.
     */
    val taskFragment get() = requireParentFragment() as TaskFragment
    val tabs: QMUITabSegment get() = taskFragment.requireView().findViewById(R.id.tabs)
    /**
     * These fields are shared by every instance and by the nested adapters. TaskAdapter's upload
     * button writes waybillNum and carNum before MyLocationListener reads them. ItemAdapter writes
     * the three goods values just before opening GoodsConfirmActivity. onDestroy clears those
     * goods values and loadData.
     */
    companion object {
        // When this is true at onResume, the list is reloaded once and the flag is reset to false.
        var loadData = false
        // Kept here so TaskAdapter can receive it and onDestroy can stop it. Each run of
        // initLocation from the handler replaces it with a new client.
        var mLocationClient: LocationClient? = null
        var goosWeight = ""
        var goodsCube = ""
        var goodsNumber = ""
        var waybillNum = ""
        var carNum = ""
        var startSubdivisionCode = ""
        var endSubdivisionCode = ""
    }

    //刷新
    private var isRefresh = false
    //是否已经执行过oncreate方法
    var isViewCreated = false
    private var mList :ArrayList<Fragment>? = null
    /**
     * Null means the next successful list reply builds and attaches a fresh TaskAdapter; otherwise
     * the existing adapter is given the new rows.
     */
    private var taskAdapter : TaskAdapter? =null
    /**
     * Only compared with 1 in getList to decide whether to show the loading dialog; requestList
     * resets it.
     */
    private var pageNum = 1
    /**
     * Inflated without a parent view group, so the root's layout_ attributes have no parent to
     * apply to.
     */
    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_wait_pick_goods,null)

    }
    /**
     * Runs once the view exists. It gives the list a vertical layout, makes pull-to-refresh reload
     * from page one with the blocking dialog suppressed, and fills the tab count. Any exception
     * from getTitle, such as a failing tabs lookup, is swallowed.
     */
    @SuppressLint("WrongConstant")
    override fun init() {
        requireView().findViewById<RecyclerView>(R.id.goods_list).layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fresh).setOnRefreshListener {
            // Set before requestList so that getList skips the blocking dialog and the swipe
            // spinner is shown instead.
            isRefresh = true
            requestList()
        }
        try {
            getTitle()
        } catch (e: Exception) {

        }

    }

    //更新待装货标签上的数量
    private fun getTitle() {
        // Posts the same request as getList but only rewrites the count on the tab at index 1; it
        // never touches the list itself.
        val parm = HashMap<String, String>()
        parm["driverNum"] = App.get("driverNum", "")
        val jsonText = Gson().toJson(parm)
        LogUtils.d(jsonText)
        val encode = Des3Util.encode(jsonText)
        // The encoded text has its spaces stripped before it is sent as the requestData form
        // field.
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmsdriverinfo/getUnloadingList.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // Clearing isRefresh here means the next first-page getList shows the
                        // dialog again.
                        isRefresh = false
                        try {
                            val responseData = response!!.body().toString()
                            // The reply has two layers: an outer JSON whose responseData string is
                            // decoded with Des3Util, and an inner JSON carrying code, msg and the
                            // response array. Only code 0000 counts as success.
                            val j = JSONObject(responseData)
                            val responseData1 = j.getString("responseData")
                            val s = Des3Util.decode(responseData1)
                            val jsonObject = JSONObject(s)
                            if (jsonObject.getString("code") == "0000") {
                                val fromJson = Gson().fromJson(s, WaitPickBean::class.java)
                                val orderList = fromJson.response
                                // For example, three rows give the text 待装货(3), and an empty array
                                // gives 待装货(0).
                                if(orderList.size !=0){
                                    tabs.updateTabText(1, "待装货(${orderList.size})");
                                }else{
                                 tabs.updateTabText(1, "待装货(0)");
                                }

                            }

                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                    }

                    // Failures are ignored, so the tab keeps its previous text.
                    override fun onError(response: Response<String>?) {

                    }

                })
    }

    /**
     * Builds a new LocationClient on this fragment's context and registers a MyLocationListener on
     * it. The handler calls this right before start(), so the options set here apply to that fix.
     */
    private fun initLocation() {
        mLocationClient = LocationClient(context)
        mLocationClient!!.registerLocationListener(MyLocationListener())
        val option = LocationClientOption()
        //可选，是否需要地址信息
        option.setIsNeedAddress(true);
        //可选，设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置返回经纬度坐标类型  gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标
        option.setCoorType("gcj02");
        //可选，设置发起定位请求的间隔，单位ms 如果设置为0，则代表单次定位，即仅定位一次
        option.setScanSpan(0);
        //可选，是否需要位置描述信息
        option.setIsNeedLocationDescribe(true);
        //可选，是否需要设备方向
        option.setNeedDeviceDirect(false);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        // 设置是否在stop的时候杀死这个进程，setIgnoreKillProcess(true)表示不杀死
        option.setIgnoreKillProcess(true);
        //可选，是否需要周边POI信息
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        option.setOpenGps(true)//可选，设置是否开启Gps定位
        option.setIsNeedAltitude(false); //设置定位结果中是否包含海拔信息
        // The options only take effect once they are passed to the client; start() in the handler
        // follows this call.
        mLocationClient!!.setLocOption(option);

    }

    /**
     * loadData is cleared first, so this reload runs once each time the flag is raised. Then the
     * parent's setCurrentWay is attempted, and any failure is ignored.
     */
    override fun onResume() {
        super.onResume()
        if (loadData) {
            loadData = false
            getList()
            try {
                taskFragment.setCurrentWay()
            } catch (e: Exception) {
            }
        }
    }

    //从第一页重新加载列表
    fun requestList() {
        // Resetting taskAdapter makes getList build and reattach a new adapter instead of updating
        // the old one.
        pageNum = 1
        taskAdapter = null
        getList()
    }

    /**
     * Fetches the driver's waybills awaiting loading and binds them. The dialog appears only for
     * page 1 and only when pull-to-refresh did not start the call. Both callbacks stop the swipe
     * spinner and dismiss the dialog before they handle the reply.
     */
    fun getList(){
        if (pageNum == 1 && !isRefresh){
            mTipDialog.show()
        }
        val parm = HashMap<String,String>()
        parm["driverNum"] = App.get("driverNum", "")
        val jsonText  = Gson().toJson(parm)
        LogUtils.d(jsonText)
        val demo = Des3Util.encode(jsonText)
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmsdriverinfo/getUnloadingList.action")
                .params("requestData",demo.replace(" ",""))
                .execute(object : StringCallback(){
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()
                        // view is null if the fragment's view is gone when the reply arrives; the
                        // safe calls then skip the spinner reset.
                        view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)?.isRefreshing = false
                        isRefresh = false
                        //成功后刷新列表
                        try {
                            val bodyString = response!!.body().toString()
                            val jS = JSONObject(bodyString)
                            val responseData = jS.getString("responseData")
                            val finallyResult = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$finallyResult")
                            val jsDemo = JSONObject(finallyResult)
                            //解析数据
                            if (jsDemo.getString("code") == "0000"){
                                val fromJson = Gson().fromJson(finallyResult, WaitPickBean::class.java)
                                val orderList = fromJson.response
                                println("待装货数量--"+orderList.size.toString())
                                if (orderList.size != 0){
                                    tabs.updateTabText(1, "待装货(${orderList.size})");
                                    //更新列表数据
                                    if (taskAdapter == null){
                                        taskAdapter = TaskAdapter(context!!,
                                                mLocationClient,
                                                handler)
                                        taskAdapter!!.setData(orderList)
                                        requireView().findViewById<RecyclerView>(R.id.goods_list).adapter = taskAdapter
                                    }else{
                                        taskAdapter!!.setData(orderList)
                                        taskAdapter!!.notifyDataSetChanged()
                                    }
                                }else{
                                    tabs.updateTabText(1, "待装货(0)");
                                    // With no adapter yet, an empty reply clears the list view and
                                    // shows a no-data toast. With an adapter, it is given the
                                    // empty list so the old cards disappear.
                                    if (taskAdapter == null){
                                        requireView().findViewById<RecyclerView>(R.id.goods_list).adapter = null
                                        ToastUtil.ToastCenter(context, "没有查询到数据")
                                    }else{
                                        taskAdapter!!.setData(orderList!!)
                                        taskAdapter!!.notifyDataSetChanged()
                                    }
                                }
                            }else{
                                ToastUtil.ToastCenter(context,jsDemo.getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context,"请求失败")
                        }
                    }

                    // A network or server failure resets the same UI state as success and shows a
                    // 服务器错误 toast.
                    override fun onError(response: Response<String>?) {
                        view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)?.isRefreshing = false
                        isRefresh = false
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context,"服务器错误")
                    }
                })

    }

    /**
     * Stops the location client if one was created; before any departure report it is null, and
     * the exception from !! is swallowed. The goods values live in the companion, so they are
     * cleared here to keep them from carrying into a later instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadData = false
        try {
            mLocationClient!!.stop()
        } catch (e: Exception) {
        }
        goodsCube = ""
        goosWeight = ""
        goodsNumber = ""
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the fragment. Message 0, sent by TaskAdapter's upload button, builds a fresh
     * client and starts a single fix; other message codes are ignored.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    initLocation()//定位参数封装
                    mLocationClient!!.start()
                }
            }
        }
    }
    /**
     * Receives the fix requested by the upload button. It posts waybillNum and carNum from the
     * companion, together with longitude and latitude, to the track endpoint. On code 0000 it
     * reloads the list from page one, so each card's upload button visibility is read again from
     * showQcsbBtn.
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        @SuppressLint("SetTextI18n")
        override fun onReceiveLocation(location: BDLocation) {
            //经度为4.9E-324表示定位失败
            if (("" + location.longitude.toString()) == "4.9E-324") {
                ToastUtil.ToastShort(context,"定位异常，请检查手机！")
                LogUtils.d("定位异常，请检查手机！")
                return
            }

            // The coordinates are in the gcj02 type set in initLocation and are sent as decimal
            // strings.
            val parm = HashMap<String,String>()
            parm["waybillNum"] = waybillNum
            parm["carNum"] = carNum
            parm["lon"] = location.longitude.toString()
            parm["lat"] = location.latitude.toString()
            val jsonText  = Gson().toJson(parm)
            LogUtils.d(jsonText)
            val demo = Des3Util.encode(jsonText)
            OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmslocusinfo/getLocus.action")
                    .params("requestData",demo.replace(" ",""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            try {
                                // The reply has the same two layers as the list calls. A non-0000
                                // code shows the server's msg, and parse failures are only logged.
                                val responseData = JSONObject(response!!.body().toString()).getString("responseData")
                                val decode = Des3Util.decode(responseData)
                                val jsonObject = JSONObject(decode)
                                if (jsonObject.getString("code") == "0000") {
                                    requestList()
                                } else {
                                    ToastUtil.ToastCenter(context, jsonObject.getString("msg"))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // A failed request only shows a toast; the list is not reloaded.
                        override fun onError(response: Response<String>?) {
                            ToastUtil.ToastCenter(context, "服务器错误")
                        }
                    })

        }
    }

    /**
     * Builds one card per waybill. It holds the list passed to setData by reference, and the
     * fragment must call setData before attaching it. The handler is the fragment's, so a card's
     * upload button starts location in the fragment.
     */
    class TaskAdapter(val  context: Context, var mLocationClient: LocationClient?,var handler: Handler) : RecyclerView.Adapter<TaskAdapter.MyHolder>() {

        @RequiresApi(19)
        private var status = ArrayMap<Int, Boolean>()
        /**
         * Must be set through setData before the adapter is attached, because getItemCount and
         * onBindViewHolder dereference it with !!.
         */
        private var list: ArrayList<WaitPickBean.ResponseBean>? = null
        private var mTipDialog: QMUITipDialog? = null
        /**
         * Builds the loading dialog once and makes it non-cancellable; later calls return the same
         * instance.
         */
        private fun initDialog() : QMUITipDialog {
            if (mTipDialog == null) {
                mTipDialog = QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("请稍等...").create()
                mTipDialog!!.setCancelable(false)
                mTipDialog!!.setCanceledOnTouchOutside(false)
            }
            return mTipDialog!!
        }
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        /**
         * Fills one card: the position icon by weight, the upload button by showQcsbBtn, pickup
         * time, shipper, release time, goods summary and a nested stop list. Several blocks catch
         * their own exceptions, so one bad field does not stop the rest of the card from binding.
         */
        @SuppressLint("WrongConstant")
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            val data = list!![position]
            try {
            // A loadWeight of 5T becomes 5.0, which is above 4.5, so the map icon shows; 4T hides
            // it. A null or non-numeric value throws, and the icon's visibility is left unchanged.
            val toFloat = data.loadWeight.replace("T", "").toDouble()
            if (toFloat > 4.5f) {
                holder.itemView.findViewById<ImageView>(R.id.iv_position)
                    .visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_position)
                    .visibility = View.GONE
            }
        }catch (e: java.lang.Exception){
        }

        // 司机定位
            holder.itemView.findViewById<ImageView>(R.id.iv_position).setOnClickListener {
                // Opens the position map for this waybill's car.
                context!!.startActivity(Intent(context, PositionActivity::class.java)
                .putExtra("carNum", data.carNum)
                .putExtra("waybillNum", data.waybillNum))
            }
        // 上报事件

            if (data.showQcsbBtn == "show") {
                // The button is visible only while the server marks the waybill with show.
                // ItemAdapter checks this visibility to block load confirmation until departure is
                // reported.
                holder.itemView.findViewById<Button>(R.id.bt_upload).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<Button>(R.id.bt_upload).visibility = View.GONE
            }
            /**
             * Records this card's waybill and car in the companion, then asks the fragment's
             * handler to start a one-shot location fix. The listener reads these two values when
             * the fix arrives, so the last card pressed before the fix decides what is reported.
             */
            holder.itemView.findViewById<Button>(R.id.bt_upload).setOnClickListener {
                waybillNum = data.waybillNum ?: ""
                carNum = data.carNum ?: ""
                //启动定位初始化
                handler.sendEmptyMessage(0x00)
            }

            holder.itemView.findViewById<TextView>(R.id.tv_car_num).text = data.carNum
            /**
             * A planTime containing a dash, such as 8-10, is shown as (8-10时); any other value is
             * wrapped in parentheses unchanged.
             */
            if (data.planTime.contains("-")) {
            holder.itemView.findViewById<TextView>(R.id.tv_ti).text = data.planStartDate + "(" + data.planTime + "时)可提货"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_ti).text = data.planStartDate + "(" + data.planTime + ")可提货"
        }
            try {
                // A null consignorInfo throws here, and the shipper is shown as 无.
                holder.itemView.findViewById<TextView>(R.id.tv_owner).text = data.consignorInfo.consignorName + "(货主)"
            } catch (e: java.lang.Exception) {
                holder.itemView.findViewById<TextView>(R.id.tv_owner).text = "无"
            }

            // 将发布时间格式化为 MM-dd HH:mm
            try {
            // Expects the date and time to be separated by one space. A value with no space makes
            // substrings[1] throw, and the raw releaseDate is shown instead. Only the first two
            // time parts are kept, so the seconds are dropped.
            val beforeDash = data.releaseDate
            val delimiter = " "
            val substrings = beforeDash.split(delimiter)
            val date = substrings[0]
            val time = substrings[1]
            holder.itemView.findViewById<TextView>(R.id.tv_owner_time).text = (date.split("-")[1]
            +"-"+date.split("-")[2] +" "+time.split(":")[0]+":"+time.split(":")[1])
        }catch (e: java.lang.Exception){
            e.printStackTrace()
            holder.itemView.findViewById<TextView>(R.id.tv_owner_time).text = data.releaseDate
        }
            holder.itemView.findViewById<ImageView>(R.id.iv_phone).setOnClickListener {
            // Uses a safe call, so a missing shipper gives the 手机号不正确 toast instead of a crash.
            val phone = data.consignorInfo?.consignorPhone
            if (phone == null) {
                ToastUtil.ToastCenter(context, "手机号不正确")
            } else {
                PhoneUtils.CallPhone(context!!, phone)
            }
        }

        when {
            // Branches are tried in order and the first match wins, so the null checks come before
            // the empty-string checks. For example, goodsNumber "" with goodsCube "2" passes the
            // three null branches and the both-empty branch, fails the both-present branch, and
            // lands on the goodsNumber-empty branch, which gives the weight followed by 2方.
            data.goodsNumber == null && data.goodsCube == null -> {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = (data.goodsType + "/" + data.goodsName
                        + "(" + data.goodsPack + ") 、" + data.goosWeight + "吨 ")
            }
            data.goodsNumber == null -> {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = (data.goodsType + "/" + data.goodsName
                        + "(" + data.goodsPack + ") 、" + data.goosWeight + "吨/" + data.goodsCube + "方")
            }
            data.goodsCube == null -> {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = (data.goodsType + "/" + data.goodsName
                        + "(" + data.goodsPack + ") 、" + data.goosWeight + "吨/" + data.goodsNumber + "件")
            }
            data.goodsNumber.isNullOrEmpty() && data.goodsCube.isNullOrEmpty() -> {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = (data.goodsType + "/" + data.goodsName
                        + "(" + data.goodsPack + ") 、" + data.goosWeight + "吨 ")
            }
            data.goodsCube == null -> {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = (data.goodsType + "/" + data.goodsName
                        + "(" + data.goodsPack + ") 、" + data.goosWeight + "吨/" + data.goodsNumber + "件")
            }
            !data.goodsNumber.isNullOrEmpty() &&
                    !data.goodsCube.isNullOrEmpty() -> {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = (data.goodsType + "/" + data.goodsName
                        + "(" + data.goodsPack + ") 、" + data.goosWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方")
            }
            data.goodsNumber.isNullOrEmpty() -> {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = (data.goodsType + "/" + data.goodsName
                        + "(" + data.goodsPack + ") 、" + data.goosWeight + "吨/" + data.goodsCube + "方")
            }
            data.goodsCube.isNullOrEmpty() -> {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = (data.goodsType + "/" + data.goodsName
                        + "(" + data.goodsPack + ") 、" + data.goosWeight + "吨/" + data.goodsNumber + "件")
            }
        }

        /**
         * Each card gets its own vertical layout manager for its nested stop list.
         */
        holder.itemView.findViewById<RecyclerView>(R.id.rl_item_list).layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        /**
         * The two branches differ only in consignorPhone, which is empty when there is no shipper
         * info. A null loadWeight is replaced with 0 on the row itself before it is passed on. A
         * null goodsLuInfos, waybillNum, goodsPackCode or goodsTypeCode throws at !!, the
         * exception is logged, and no new nested adapter is set for that card.
         */
        if (data.consignorInfo == null){
            try {
                if (data.loadWeight == null) data.loadWeight = "0"
                // The card's upload button is passed in so the nested rows can read its
                // visibility.
                holder.itemView.findViewById<RecyclerView>(R.id.rl_item_list).adapter = ItemAdapter (context, data.goodsLuInfos!!, data.goodsType, "", data.waybillNum!!,
                        holder.itemView.findViewById<Button>(R.id.bt_upload), data.goodsPackCode!!, data.goodsTypeCode!!,data.loadWeight,data.goodsType+"/"+data.goodsName)
            } catch (e: Exception) {
               e.printStackTrace()
            }
        }else{
            try {
                if (data.loadWeight == null) data.loadWeight = "0"
                val demo =  holder.itemView.findViewById<RecyclerView>(R.id.rl_item_list)
                demo.adapter = ItemAdapter (context, data.goodsLuInfos!!, data.goodsType, data.consignorInfo.consignorPhone ?: "", data.waybillNum!!,
                        holder.itemView.findViewById<Button>(R.id.bt_upload),
                        data.goodsPackCode!!,
                        data.goodsTypeCode!!,
                        data.loadWeight,
                        data.goodsType+"/"+data.goodsName)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        }

        override fun getItemCount(): Int {
            // Throws if setData has not been called yet.
            return list!!.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            // Makes sure the dialog exists; it is built when the first holder is created and
            // reused afterwards.
            initDialog()
            val inflate = LayoutInflater.from(context).inflate(R.layout.wait_goods_item, parent, false)
            return MyHolder(inflate)
        }

        fun setData(orderList: ArrayList<WaitPickBean.ResponseBean>) {
            // Keeps the caller's list by reference. For an already attached adapter, the caller
            // must also call notifyDataSetChanged, as getList does.
            list = orderList
        }

    }

    /**
     * Lists the stops of one waybill, each of type loading or unloading, together with its
     * confirmation state. showQcsbBtn is the parent card's upload button, and its visibility gates
     * load confirmation.
     */
    class ItemAdapter(val context: Context, var goodsLuInfos: List<WaitPickBean.ResponseBean.GoodsLuInfosBean>, var goodsType: String,
                      var consignorPhone: String, var waybillNum: String,
                      var showQcsbBtn: Button, var goodsPackCode: String,
                      var goodsTypeCode: String,var loadWeight: String,var goodsName: String) : RecyclerView.Adapter<ItemAdapter.ItemHolder>() {
        /**
         * Incremented each time a confirmed loading stop is bound. Its value at the moment a
         * confirm button is tapped is sent to GoodsConfirmActivity as count.
         */
        var count: Int = 0
        inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val inflate = LayoutInflater.from(context).inflate(R.layout.goods_driver_item_list, parent, false)
            return ItemHolder(inflate)
        }

        override fun getItemCount(): Int {
            return goodsLuInfos.size
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val data = goodsLuInfos[position]

            holder.itemView.findViewById<TextView>(R.id.tv_linkman).text = data.linkman
            // A positionType of start_loading labels the address as the starting loading point;
            // every other value gets the final unloading label.
            if (goodsLuInfos[position].positionType == "start_loading") {
                var plainText = data.address + "（起始装货点）"
                val spannableString = SpannableString(plainText)
                val redSpan = ForegroundColorSpan(Color.parseColor("#e95347"))
                // The span covers the five characters inside the full-width brackets. For address
                // A the text has length 8, so start 2 and exclusive end 7 colour indices 2 to 6
                // and leave both brackets uncoloured.
                spannableString.setSpan(redSpan, spannableString.length - 6, spannableString.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.itemView.findViewById<TextView>(R.id.tv_address).text = spannableString
            } else {
                var plainText = data.address + "（终结卸货点）"
                val spannableString = SpannableString(plainText)
                val redSpan = ForegroundColorSpan(Color.parseColor("#e95347"))
                spannableString.setSpan(redSpan, spannableString.length - 6, spannableString.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.itemView.findViewById<TextView>(R.id.tv_address).text = spannableString
            }
            holder.itemView.findViewById<TextView>(R.id.tv_linkphone).text = data.linkphone

            // Rows whose type is neither loading nor unloading get only linkman, address and phone
            // set.
            if (data.type == "loading") {
                holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).text = "装"
                // A null waybillLuAffirm means the stop has not been confirmed yet.
                if (data.waybillLuAffirm == null) {
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status).text = "未装货"
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_confirm).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_confirm).setOnClickListener {
                        // While the departure button is still visible, confirmation is refused.
                        // Otherwise the goods values go into the companion, and the confirm screen
                        // opens with this stop's addressNum and the waybill's codes.
                        if (showQcsbBtn.visibility == View.VISIBLE) {
                            ToastUtil.ToastCenter(context, "请先启程上报")
                        } else {
                            goodsCube = data.goodsCube ?: ""
                            goosWeight = data.goosWeight ?: ""
                            goodsNumber = data.goodsNumber ?: ""
                            context.startActivity(Intent(context,
                                GoodsConfirmActivity::class.java)
                            .putExtra("goodsType", goodsType)
                            .putExtra("goodsNumber", data.goodsNumber)
                            .putExtra("consignorPhone", consignorPhone)
                            .putExtra("linkphone", data.linkphone)
                            .putExtra("waybillNum", waybillNum)
                            .putExtra("type", "loading")
                            .putExtra("addressNum", data.addressNum)
                            .putExtra("goodsPackCode", goodsPackCode)
                            .putExtra("goodsTypeCode", goodsTypeCode)
                            .putExtra("count",count)
                            .putExtra("goodsName",goodsName))
                        }
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status).setTextColor(ContextCompat.getColor(context, R.color.main_yellow))
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
                    // INVISIBLE keeps the space of the time and image views in the layout.
                    holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.INVISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility = View.INVISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.GONE

                    // Without a photo, the dialog shows the SMS confirmation phone and code stored
                    // on the confirmation. setImageResource(0) clears any previously loaded photo
                    // so the code_look background shows.
                    if (data.waybillLuAffirm.image == null || data.waybillLuAffirm.image.isEmpty()) {
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility = View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setImageResource(0)
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setBackgroundResource(R.drawable.code_look)
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setOnClickListener {
                            val mDialog = CenterColorDialog(context)
                            mDialog.setTitle("确认信息")
                            mDialog.setContentText("确认方式：短信验证 \n手机号：${data.waybillLuAffirm.identifyingPhone} \n验证码：${data.waybillLuAffirm.identifyingCode}")
                            .setAnimationEnable(true)
                            .setColor(ContextCompat.getColor(context, R.color.white))
                            .setCancelable(true)
                            mDialog.setNegativeListener("确定") {
                            }.show()
                        }
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility = View.VISIBLE
                        // Glide shows temp_img while loading and on error, skips the disk cache
                        // and keeps the memory cache.
                        Glide.with(context)
                            .load(data.waybillLuAffirm.image)
                            .apply(RequestOptions().placeholder(R.drawable.temp_img))
                            .apply(RequestOptions().error(R.drawable.temp_img))
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .apply(RequestOptions().skipMemoryCache(false))
                            .apply(RequestOptions().centerCrop())
                            .into(holder.itemView.findViewById<ImageView>(R.id.iv_image))
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setOnClickListener {
                            context.startActivity(Intent(context, PhotoActivity::class.java)
                                .putExtra("url", data.waybillLuAffirm.image))
                        }
                    }
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status).text = "已装货"
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status).setTextColor(ContextCompat.getColor(context, R.color.title))
                    count++
                    holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
                    try {
                        // 将确认时间格式化为 MM-dd HH:mm
                        val beforeDash = data.waybillLuAffirm.creationDate.toString()
                        val delimiter = " "
                        // The same rule applies as for the release date: without a space in the
                        // value, the raw creationDate is shown.
                        val substrings = beforeDash.split(delimiter)
                        val date = substrings[0]
                        val time = substrings[1]
                        holder.itemView.findViewById<TextView>(R.id.tv_time)
                        .text = (date.split("-")[1]+"-"+date.split("-")[2]
                        +" "+time.split(":")[0]+":"+time.split(":")[1])
                    }catch (e: java.lang.Exception){
                        holder.itemView.findViewById<TextView>(R.id.tv_time).text = data.waybillLuAffirm.creationDate
                    }

                    holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).setBackgroundResource(R.drawable.goods_pick_circle_bg)
                }
            } else if (data.type == "unloading") {
                // Unloading stops have no confirm action here; they only show status, time and
                // proof.
                holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).text = "卸"
                holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.INVISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
                if (data.waybillLuAffirm == null) {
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
                        // 将确认时间格式化为 MM-dd HH:mm
                        val beforeDash = data.waybillLuAffirm.creationDate.toString()
                        val delimiter = " "
                        val substrings = beforeDash.split(delimiter)
                        val date = substrings[0]
                        val time = substrings[1]
                        holder.itemView.findViewById<TextView>(R.id.tv_time).text =
                        (date.split("-")[1]+"-"+date.split("-")[2]
                        +" "+time.split(":")[0]+":"+time.split(":")[1])
                    }catch (e: java.lang.Exception){
                        holder.itemView.findViewById<TextView>(R.id.tv_time)
                        .text = data.waybillLuAffirm.creationDate
                    }

                    if (data.waybillLuAffirm.image == null || data.waybillLuAffirm.image.isEmpty()) {
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility = View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setImageResource(0)
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setBackgroundResource(R.drawable.code_look)
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setOnClickListener {
                            val mDialog = CenterColorDialog(context)
                            mDialog.setTitle("确认信息")
                            mDialog.setContentText("确认方式：短信验证 \n手机号：${data.waybillLuAffirm.identifyingPhone} \n验证码：${data.waybillLuAffirm.identifyingCode}")
                                    .setAnimationEnable(true)
                                    .setColor(ContextCompat.getColor(context, R.color.white))
                                    .setCancelable(true)
                            mDialog.setNegativeListener("确定") {
                                    }.show()
                        }
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility = View.VISIBLE
                        // Unlike the loading branch, this request also skips the memory cache and
                        // sets no error image.
                        Glide.with(context).load(data.waybillLuAffirm.image).apply(RequestOptions().placeholder(R.drawable.temp_img))
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .apply(RequestOptions().skipMemoryCache(true))
                                .apply(RequestOptions().centerCrop())
                                .into(holder.itemView.findViewById<ImageView>(R.id.iv_image))
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setOnClickListener {
                            context.startActivity(Intent(context, PhotoActivity::class.java).putExtra("url", data.waybillLuAffirm.image))
                        }
                    }
                }
            }
        }
    }
}
