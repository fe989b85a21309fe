/*
 * Shows the order-grabbing list as a paged RecyclerView and lets the user narrow it by plan date,
 * by province and city, or by one of the carrier's routes. Every server call turns a string map
 * into JSON with Gson, encodes it with Des3Util and posts it as requestData; the reply's
 * responseData is decoded, and code "0000" means success while any other code shows msg. The
 * filter fields are shared state that getList reads on each request, so every picker sets them
 * first and then calls requestList, which restarts at page 1 with a new adapter.
 */
package com.fenlelor.ntocc.fragment.main

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.activity.TakeDetailActivity
import com.fenlelor.ntocc.adapter.CityAdapter
import com.fenlelor.ntocc.adapter.ProVinceAdapter
import com.fenlelor.ntocc.bean.MainListBean
import com.fenlelor.ntocc.bean.OrderCityBean
import com.fenlelor.ntocc.bean.OrderProvinceBean
import com.fenlelor.ntocc.bean.PlaceBean
import com.fenlelor.ntocc.bean.WayBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.EndlessRecyclerOnScrollListener
import com.fenlelor.ntocc.utils.LargeUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

class MainFragment : BaseFragment() {

    /**
     * True only while a pull-to-refresh request is running. It keeps getList from showing the
     * blocking tip dialog, because the swipe spinner is already visible, and both callbacks of
     * getList set it back to false.
     */
    private var isRefresh = false

    /**
     * Null means the next successful page is treated as a fresh first page: a new adapter is
     * created, and an empty result hides the list. Non-null means pages are appended to it.
     * requestList sets it to null.
     */
    private var takeAdapter:TakeAdapter?=null

    /**
     * 1-based page index sent as pageNum with a fixed pageSize of 10. The endless scroll listener
     * raises it before each load, and requestList resets it.
     */
    private var pageNum = 1

    /**
     * Date filter sent as planTime. The empty string means no date filter; otherwise it holds the
     * label text picked in the date sheet, unchanged.
     */
    var planTime = ""

    /**
     * Place filter sent as cityCode: empty for all places, or "provinceCode-cityCode" as built in
     * getCity. Picking a route in getWay clears it.
     */
    var cityCode = ""

    /**
     * Route filter from getWay; both are empty when "全部" is picked. Picking a city does not clear
     * them, so a city filter and a route filter can be sent together.
     */
    var startCityCode = ""
    var endCityCode = ""

    /**
     * Rebuilt from the start province and city of each non-empty page that getList receives; this
     * class only writes it.
     */
    private var placeList=ArrayList<PlaceBean.ResponseBean>()

    companion object{
        // Reload request shared across instances. This class only reads it and sets it back to
        // false; when something sets it true, the next onResume reloads from page 1 once.
        var LoadData = false
    }

    /**
     * Sets up the header, the list, the date, route and place pickers, pull-to-refresh and paging,
     * then loads the first page with every filter empty.
     */
    @SuppressLint("WrongConstant")
    override fun init() {
        requireView().findViewById<LinearLayout>(R.id.top_back).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.top_title).text = "抢单大厅"

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_take_list).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_take_list).isNestedScrollingEnabled = false


        requireView().findViewById<LinearLayout>(R.id.ll_date).setOnClickListener {

            // The sheet's tag is the text of the picked item. "全部" clears the date filter; any
            // other label is sent as it stands, so picking "明天" sends planTime "明天". The place and
            // route filters are kept.
            val sheet = QMUIBottomSheet.BottomListSheetBuilder(context)
                .addItem("全部")
                .addItem("今天")
                .addItem("明天")
                .addItem("后天")
                .addItem("本周")
                .addItem("下周")
                .addItem("本月")
                .addItem("下月")
                .setOnSheetItemClickListener { dialog: QMUIBottomSheet, _: View?, _: Int, tag: String ->
                    dialog.dismiss()
                    planTime = if (tag == "全部") {
                        ""
                    }else{
                        tag
                    }

                    requestList()
                }
                .build()
            sheet.show()
        }

        // Pull-to-refresh drops all four filters. isRefresh is set before requestList so that
        // getList skips the tip dialog.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fresh).setOnRefreshListener {

            cityCode = ""
            planTime = ""
            startCityCode = ""
            endCityCode = ""
            isRefresh = true
            requestList()
        }
        // Each time the scroll listener asks for more, the page number goes up by one before the
        // load. Because takeAdapter is not null at that point, getList appends the rows instead of
        // replacing them.
        requireView().findViewById<RecyclerView>(R.id.rv_take_list).addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                pageNum++
                getList()
            }
        })

        // First load: page 1 with no adapter yet, so getList shows the tip dialog and creates the
        // adapter.
        getList()

        requireView().findViewById<LinearLayout>(R.id.ll_way).setOnClickListener { getWay() }

        requireView().findViewById<LinearLayout>(R.id.ll_place).setOnClickListener { getPlace() }
    }

    /**
     * Consumes the reload flag: when it is set, the list restarts from page 1 with the current
     * filters, and the flag is cleared so that later resumes do not reload again.
     */
    override fun onResume() {
        super.onResume()
        if (LoadData){
            requestList()
            LoadData=false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadData=false
    }

 /**
  * Starts the list over with the current filters. Dropping the adapter is needed because
  * TakeAdapter.updateData only appends; without this, the new results would be added after the old
  * ones.
  */
 fun requestList(){
     pageNum=1
     takeAdapter=null
     getList()
 }

    /**
     * Picking a place takes two steps. The province dialog comes first, and cityCode is set only
     * after a city is picked in the dialog that getCity opens.
     */
    private fun getPlace(){

        getProvince()
    }

    /**
     * Fetches the province list and shows it in a dialog. Its "全部" row clears the place filter,
     * and any other row goes on to the city request for that province.
     */
    private fun getProvince(){

        mTipDialog.show()

        val map: MutableMap<String, String> = HashMap()

        //json转化
        val jsonObject = Gson().toJson(map)
        LogUtils.d(jsonObject)
        //加密
        val encode = Des3Util.encode(jsonObject)

        // The map is empty, yet it is still encoded and sent in the same wrapped form as every
        // other request.
        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsprovincecityarea/getProvince.action")
            .params("requestData",encode.replace(" ".toRegex(), ""))

            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // 拿到response返回的json，
                    mTipDialog.dismiss()
                    try {

                        // Any failure from here on, such as a missing body, a missing key or a bad
                        // payload, lands in the catch below and shows the "请求失败" toast.
                        val body = response!!.body().toString()
                        val responseData = JSONObject(body).getString("responseData")
                        //解密
                        val decode = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----$decode")

                        val code = JSONObject(decode).getString("code")
                        if (code == "0000"){

                            val provinceBean = Gson().fromJson(decode, OrderProvinceBean::class.java)

                            val data =provinceBean. response
                            // Inserts a "全部" row with an empty code at index 0, so dialog position
                            // 0 always means "no place filter" and positions from 1 on are server
                            // provinces.
                            val bean= OrderProvinceBean.ResponseBean()
                            bean.province="全部"
                            bean.provinceCodeF=""
                            data.add(0,bean)
                            if (data==null){
                                ToastUtil.ToastCenter(context,"没有查询到数据")
                                return
                            }

                            val builder =
                                AlertDialog.Builder(context)
                            // The list dialog uses the shared select_dialog layout. The same
                            // layout is used again in getCity.
                            val v = layoutInflater.inflate(R.layout.select_dialog, null)//自定义布局
                            //对话框标题
                            builder.setTitle("选择")
                            builder.setView(v)
                            val dialog = builder.create()
                            //设置点击空白处是否取消对话框的显示，默认为true，即取消显示
                            dialog.setCanceledOnTouchOutside(true)
                            //设置是否可以按返回键取消，默认为true，即点击返回键可以取消显示
                            builder.setCancelable(true)
                            dialog.show()
                            val listView = v.findViewById<ListView>(R.id.listView)
                            listView.adapter = ProVinceAdapter(context, data)
                            // Position 0 clears cityCode and reloads, leaving the route filter as
                            // it is. Any other row only opens that province's cities, and the
                            // filter stays unchanged until a city is chosen.
                            listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, arg3 ->
                                if (position==0){
                                    cityCode=""
                                    requestList()
                                }else{
                                    getCity(data[position].provinceCodeF)
                                }

                                dialog.dismiss()
                            }
                        }else{
                            ToastUtil.ToastCenter(context,JSONObject(decode).getString("msg"))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context,"请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context,"服务器错误")
                }
            })

    }

    /**
     * Fetches the cities of one province and shows them in a dialog. Picking a city sets cityCode
     * to the province and city codes joined by a dash, then reloads from page 1.
     */
    fun getCity(zProvinceCode:String){

        mTipDialog.show()

        val map: MutableMap<String, String> = HashMap()

        val provinceCode = zProvinceCode
        map["provinceCode"] = provinceCode

        //json转化
        val jsonObject = Gson().toJson(map)
        LogUtils.d(jsonObject)
        //加密
        val encode = Des3Util.encode(jsonObject)

        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsprovincecityarea/getCity.action")
            .params("requestData",encode.replace(" ".toRegex(), ""))

            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // 拿到response返回的json，
                    mTipDialog.dismiss()
                    try {

                        val body = response!!.body().toString()
                        val responseData = JSONObject(body).getString("responseData")
                        //解密
                        val decode = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----$decode")
                        LargeUtils.i("解密数据",decode)

                        val code = JSONObject(decode).getString("code")
                        if (code == "0000" ){

                            val cityBean = Gson().fromJson(decode, OrderCityBean::class.java)
                            val data = cityBean.response
                            // A null city list shows a toast and no dialog.
                            if (data==null){
                                ToastUtil.ToastCenter(context,"没有查询到数据")
                                return
                            }
                            val builder =
                                AlertDialog.Builder(context)
                            val v = layoutInflater.inflate(R.layout.select_dialog, null)//自定义布局
                            //对话框标题
                            builder.setTitle("选择")
                            builder.setView(v)
                            val dialog = builder.create()
                            //设置点击空白处是否取消对话框的显示，默认为true，即取消显示
                            dialog.setCanceledOnTouchOutside(true)
                            //设置是否可以按返回键取消，默认为true，即点击返回键可以取消显示
                            builder.setCancelable(true)
                            dialog.show()
                            val listView = v.findViewById<ListView>(R.id.listView)
                            listView.adapter = CityAdapter(context, data)
                            // Builds the combined code from the captured province code. For
                            // example, province "32" and city "3201" give cityCode "32-3201".
                            listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, arg3 ->
                                cityCode="$zProvinceCode-${data[position].cityCodeF}"
                                requestList()
                                dialog.dismiss()
                            }
                        }else{
                            ToastUtil.ToastCenter(context,JSONObject(decode).getString("msg"))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context,"请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context,"服务器错误")
                }
            })

    }

    /**
     * Hides the soft keyboard by passing the window token of the activity's decor view.
     */
    private fun hideSoftKey(){

        val im = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(activity!!.window.decorView.windowToken, 0)
    }

    /**
     * Fetches the carrier's routes and offers them in a bottom sheet. A picked route sets
     * startCityCode and endCityCode, clears cityCode and reloads from page 1.
     */
    fun getWay(){
        mTipDialog.show()

        val map: MutableMap<String, String> = HashMap()

        // The carrier number is read from App storage with "" as the default. It is sent as is,
        // even when it is empty.
        val carrierNum: String = App.get("carrierNum", "")
        map["carrierNum"] = carrierNum

        //json转化
        val jsonObject = Gson().toJson(map)
        LogUtils.d(jsonObject)
        //加密
        val encode = Des3Util.encode(jsonObject)

        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmscarrierrouteinfo/getPmsCarrierRouteInfo.action")
            .params("requestData",encode.replace(" ".toRegex(), ""))

            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // 拿到response返回的json，
                    mTipDialog.dismiss()
                    try {

                        val body = response!!.body().toString()
                        val responseData = JSONObject(body).getString("responseData")
                        //解密
                        val decode = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----$decode")

                        val code = JSONObject(decode).getString("code")
                        if (code == "0000" ){

                            val build = QMUIBottomSheet.BottomListSheetBuilder(context)

                            val wayBean = Gson().fromJson(decode, WayBean::class.java)

                            val data = wayBean.response

                            // An empty route list shows a toast and no sheet. A null list would
                            // throw, and the catch below then shows "请求失败".
                            if (data.isEmpty()){
                                ToastUtil.ToastCenter(context,"未查询到数据")
                                return
                            }
                            // Sheet order: the header view, then "全部", then one "start-->end" item
                            // per route, in the same order as data.
                            build.addHeaderView(LayoutInflater.from(context).inflate(R.layout.way_header, null, false))
                            build.addItem("全部")

                            for (bean in data) {
                                build.addItem(bean.startProvinceCity + "-->" + bean.endProvinceCity)
                            }
                            val sheet = build
                                .setOnSheetItemClickListener { dialog: QMUIBottomSheet, _: View?, position: Int, tag: String ->
                                    dialog.dismiss()
                                    // The item positions count "全部" as 0, so each route sits one
                                    // place after its index in data. For example, position 2 maps
                                    // to data[1].
                                    if (tag=="全部") {
                                        startCityCode = ""
                                        endCityCode = ""
                                    }else{
                                        startCityCode = data[position-1].startProvinceCityCode
                                        endCityCode = data[position-1].endProvinceCityCode
                                    }
                                    cityCode=""
                                    requestList()
                                }
                                .build()
                            sheet.show()

                        }else{
                            ToastUtil.ToastCenter(context,JSONObject(decode).getString("msg"))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context,"请求失败")
                    }

                }

                override fun onError(response: Response<String>?) {
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context,"服务器错误")
                }
            })
    }

    /**
     * Loads one page with the current filters and page number. On success, a first page replaces
     * the list and a later page is appended to it.
     */
    fun getList(){

        // Only a first page that is not a pull-to-refresh shows the blocking tip dialog. Later
        // pages and refreshes load without it.
        if (pageNum==1&&!isRefresh){
            mTipDialog.show()
        }

        val map: MutableMap<String, String> = HashMap()
        map["planTime"] = planTime
        map["pageNum"] = pageNum.toString()
        // The page size here must match the modulo-10 check in the adapter's footer. That check
        // decides when the footer shows that no more rows are left.
        map["pageSize"] = "10"
        map["cityCode"] = cityCode

        map["startCityCode"] = startCityCode
        map["endCityCode"] = endCityCode

        val carrierNum: String = App.get("carrierNum", "")
        map["carrierNum"] = carrierNum

        //json转化
        val jsonObject = Gson().toJson(map)
        LogUtils.d(jsonObject)
        //加密
        val encode = Des3Util.encode(jsonObject)

        OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsgrabsheet/getGoodsSources.action")
            .params("requestData",encode.replace(" ".toRegex(), ""))

            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // 拿到response返回的json，
                    mTipDialog.dismiss()
                    // The view is reached with safe calls because the callback can arrive after
                    // the fragment's view is gone. The spinner and isRefresh are reset before
                    // parsing, so a parse failure does not leave them stuck.
                    view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)?.isRefreshing=false
                    isRefresh=false

                    try {

                        val body = response!!.body().toString()
                        val responseData = JSONObject(body).getString("responseData")
                        //解密
                        val decode = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----$decode")

                        val code = JSONObject(decode).getString("code")
                        if (code == "0000" ){

                            val listBean = Gson().fromJson(decode, MainListBean::class.java)

                            val responseBean = listBean.response

                            val pmsGoodsSourceInfoList = responseBean.pmsGoodsSourceInfoList

                            println("抢单数量--"+pmsGoodsSourceInfoList.size.toString())

                            // An empty page hides the list and shows a toast only when there is no
                            // adapter yet, that is, on a first page. An empty later page leaves
                            // the rows already shown in place.
                            if (pmsGoodsSourceInfoList.size==0){

                                if (takeAdapter==null){
                                    requireView().findViewById<RecyclerView>(R.id.rv_take_list).visibility = View.GONE
                                    ToastUtil.ToastCenter(context, "没有查询到数据")
                                }
                            }else{

                                requireView().findViewById<RecyclerView>(R.id.rv_take_list).visibility = View.VISIBLE

                                // placeList is cleared and then filled again from this page only,
                                // one entry per row with the row's start province city and code.
                                placeList.clear()

                                for (infoListBean in pmsGoodsSourceInfoList) {
                                    val bean=PlaceBean.ResponseBean()
                                    bean.city=infoListBean.oriStartProvinceCity
                                    bean.cityCode=infoListBean.oriStartProvinceCode
                                    placeList.add(bean)
                                }
                                // A first page creates the adapter around the received list
                                // object. Later pages go through updateData, which appends them.
                                if (takeAdapter==null){
                                    takeAdapter = TakeAdapter(context!!, pmsGoodsSourceInfoList)
                                    requireView().findViewById<RecyclerView>(R.id.rv_take_list).adapter = takeAdapter
                                }else{
                                    takeAdapter!!.updateData(pmsGoodsSourceInfoList)
                                    takeAdapter!!.notifyDataSetChanged()
                                }
                            }

                        }else{
                            ToastUtil.ToastCenter(context,JSONObject(decode).getString("msg"))
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.ToastCenter(context,"请求失败")
                    }
                }

                override fun onError(response: Response<String>?) {
                    view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)?.isRefreshing=false
                    isRefresh=false
                    mTipDialog.dismiss()
                    ToastUtil.ToastCenter(context,"服务器错误")
                }
            })
    }


    /**
     * Formats a date as yyyy-MM-dd in the default locale.
     */
    private fun getTime(date: Date):String{
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }

    /**
     * Inflates the fragment layout with no parent, so the root view is returned with no layout
     * params from a container.
     */
    override fun initLayout(): View {

        /**
         * 绑定布局
         */
        return LayoutInflater.from(context).inflate(R.layout.fragment_main,null)
    }

    /**
     * Shows the goods rows followed by one footer row. mList grows with each page through
     * updateData, and positions 0 to mList.size - 1 are rows while mList.size is the footer.
     */
    class TakeAdapter(val context: Context, var mList: ArrayList<MainListBean.ResponseBean.PmsGoodsSourceInfoListBean>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        /**
         * One more than the number of rows, for the footer, so the count is 1 even when the list
         * is empty.
         */
        override fun getItemCount(): Int {
            return mList.size + 1
        }

        /**
         * Type 1 marks the footer at the last position; type 0 marks a goods row.
         * onCreateViewHolder depends on these two values.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == mList.size) {
                1
            } else {
                0
            }
        }

        /**
         * Appends instead of replacing, so a fresh list needs a new adapter, which is what
         * requestList gets by setting takeAdapter to null.
         */
        fun updateData(list: ArrayList<MainListBean.ResponseBean.PmsGoodsSourceInfoListBean>){
            mList.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Binds either a goods row or the footer. The footer shows whether more pages may still
         * come.
         */
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is MyHolder) {

                val data = mList[position]

                // The "already opened" mark is kept in App storage under the row's waybillNum and
                // defaults to "false". Only the value "true" turns the start, end and distance
                // texts gray.
                val gray = App.get(mList[position].waybillNum, "false")
                if (gray.isNotEmpty() && gray == "true") {

                    holder.itemView.findViewById<TextView>(R.id.tv_start).setTextColor(ContextCompat.getColor(context, R.color.gray))

                    holder.itemView.findViewById<TextView>(R.id.tv_end).setTextColor(ContextCompat.getColor(context, R.color.gray))

                    holder.itemView.findViewById<TextView>(R.id.tv_miles).setTextColor(ContextCompat.getColor(context, R.color.gray))
                }

                // The fee is prefixed with "￥". Any exception while setting it is only printed, so
                // the rest of the row still binds.
                try {
                    val text = "￥" + data.sysWaybillFee

                    holder.itemView.findViewById<TextView>(R.id.tv_money).text = text
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                holder.itemView.findViewById<TextView>(R.id.tv_start).text = data.startProvinceCity

                holder.itemView.findViewById<TextView>(R.id.tv_end).text = data.endProvinceCity

                holder.itemView.findViewById<TextView>(R.id.tv_car_des).text = data.applyCarType + " " + data.carAppearance + " " + data.carLength + "米"

                // Picks the weight, pieces and volume parts by which values are null or empty;
                // weight in 吨 is always shown. For example, goodsNumber "20" with goodsCube ""
                // gives "type/name(packing)、5吨/20件 count date提货", while both empty give just "5吨".
                val strTemp = when {
                    data.goodsNumber == null && data.goodsCube == null -> {
                        data.goodsType + "/" + data.goodsName+"("+data.goodsPackingType + ")、" + data.goosWeight + "吨 " + data.loadingUnloadingCount+" "+data.planStartDate+"提货"
                    }
                    data.goodsNumber == null -> {
                        data.goodsType + "/" + data.goodsName+"("+data.goodsPackingType + ")、" + data.goosWeight + "吨/" + data.goodsCube + "方 " + data.loadingUnloadingCount+" "+data.planStartDate+"提货"
                    }
                    data.goodsCube == null -> {
                        data.goodsType + "/" + data.goodsName+"("+data.goodsPackingType + ")、" + data.goosWeight + "吨/" + data.goodsNumber + "件 " + data.loadingUnloadingCount+" "+data.planStartDate+"提货"
                    }
                    data.goodsNumber.isEmpty() && data.goodsCube.isEmpty() -> {
                        data.goodsType + "/" + data.goodsName+"("+data.goodsPackingType + ")、" + data.goosWeight + "吨 " + data.loadingUnloadingCount+" "+data.planStartDate+"提货"
                    }
                    data.goodsNumber.isEmpty() -> {
                        data.goodsType + "/" + data.goodsName+"("+data.goodsPackingType + ")、" + data.goosWeight + "吨/" + data.goodsCube + "方 " + data.loadingUnloadingCount+" "+data.planStartDate+"提货"
                    }
                    data.goodsCube.isEmpty() -> {
                        data.goodsType + "/" + data.goodsName+"("+data.goodsPackingType + ")、" + data.goosWeight + "吨/" + data.goodsNumber + "件 " + data.loadingUnloadingCount+" "+data.planStartDate+"提货"
                    }
                    else -> {
                        data.goodsType + "/" + data.goodsName+"("+data.goodsPackingType + ")、" + data.goosWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方 " + data.loadingUnloadingCount+" "+data.planStartDate+"提货"
                    }
                }

                holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = strTemp

                // The distance is shown as received, followed by "km"; the next lines show the
                // apply date and how many carriers have already grabbed the order.
                holder.itemView.findViewById<TextView>(R.id.tv_miles).text = data.distance + "km"

                holder.itemView.findViewById<TextView>(R.id.tv_date).text = data.applyDate
                holder.itemView.findViewById<TextView>(R.id.tv_take_number).text = data.wayBillCount + "人已抢单"

                // Opens the detail screen for the row's goodsSourceNum. The row is marked opened
                // in App storage so that later binds show it gray, and it is grayed at once here
                // too.
                holder.itemView.setOnClickListener {

                    val intent = Intent(context, TakeDetailActivity::class.java)
                    intent.putExtra("goodsSourceNum", mList[position].goodsSourceNum)
                    App.set(mList[position].waybillNum, "true")

                    holder.itemView.findViewById<TextView>(R.id.tv_start).setTextColor(ContextCompat.getColor(context, R.color.gray))
                    holder.itemView.findViewById<TextView>(R.id.tv_end).setTextColor(ContextCompat.getColor(context, R.color.gray))

                    holder.itemView.findViewById<TextView>(R.id.tv_miles).setTextColor(ContextCompat.getColor(context, R.color.gray))

                    context.startActivity(intent)
                }

            } else {
                // With pages of 10, a total that is not a multiple of 10 means the last page came
                // back short. For example, 25 rows hide the "load more" view and show the end
                // text, while 30 rows leave it as is.
                if (mList.size % 10 != 0) {
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_more).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_gone).visibility = View.VISIBLE
                }
            }
        }

        /**
         * viewType 0 inflates a goods row; any other value inflates the footer layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            return if (viewType== 0) {
                val itemView = LayoutInflater.from(context).inflate(R.layout.take_list_item, parent, false)
                MyHolder(itemView)
            }else{
                val itemView = LayoutInflater.from(context).inflate(R.layout.take_list_footer_item, parent, false)
                FooterHolder(itemView)
            }
        }
    }

}
