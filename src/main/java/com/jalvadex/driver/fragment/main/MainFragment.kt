/*
 * Shows a paged list of goods sources fetched from the server, narrowed by four filters: a
 * pickup-time label, a province or city picked from chained dialogs, and one of the carrier's
 * saved routes. Each filter handler writes its value into the fragment's fields and calls
 * requestList, which returns to page 1 and drops the adapter; getList then builds the parameter
 * map from those fields. Every request follows the same path: the parameters become JSON, are
 * encoded by Des3Util, and are posted as requestData. The reply's responseData is decoded and
 * checked for code "0000" before it is used. getList creates a new TakeAdapter when none exists
 * and otherwise appends, so scrolling for more pages adds to the list while any filter change
 * starts it over.
 */
package com.jalvadex.driver.fragment.main

import am.widget.shapeimageview.ShapeImageView
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.jalvadex.driver.App
import com.jalvadex.driver.activity.TakeDetailActivity
import com.jalvadex.driver.adapter.CityAdapter
import com.jalvadex.driver.adapter.ProvinceAdapter
import com.jalvadex.driver.bean.MainListBean
import com.jalvadex.driver.bean.OrderCityBean
import com.jalvadex.driver.bean.OrderProvinceBean
import com.jalvadex.driver.bean.PlaceBean
import com.jalvadex.driver.bean.WayBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.EndlessRecyclerOnScrollListener
import com.jalvadex.driver.utils.LargeUtils
import com.jalvadex.driver.utils.PhoneUtils
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class MainFragment : BaseFragment() {
    companion object {
        /**
         * Lives in the companion, so all instances share one flag; onDestroy sets it back to
         * false.
         */
        var loadData = false
    }

    /**
     * Reads every view through requireView(), so it must run only after the fragment's view
     * exists. It only wires listeners and makes no request itself; the first load comes from
     * onResume.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n", "NotifyDataSetChanged")
    override fun init() {
        requireView().findViewById<LinearLayout>(R.id.top_back).visibility=View.INVISIBLE
        requireView().findViewById<TextView>(R.id.top_title).text = "抢单大厅"
        val linearLayoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.rv_take_list).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_take_list).isNestedScrollingEnabled = false
        // The time filter is a bottom sheet of fixed labels. The tag compared below carries the
        // item's text, so the chosen label itself becomes planTime, apart from the first one.
        requireView().findViewById<LinearLayout>(R.id.ll_date).setOnClickListener {
            QMUIBottomSheet.BottomListSheetBuilder(context)
                    .addItem("全部")
                    .addItem("今天")
                    .addItem("明天")
                    .addItem("后天")
                    .addItem("本周")
                    .addItem("下周")
                    .addItem("本月")
                    .addItem("下月")
                    .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                        dialog.dismiss()
                        // The "全部" item clears planTime, so getList sends an empty planTime and no
                        // time filter applies.
                        if (tag=="全部"){
                            planTime=""
                        }else{
                            planTime=tag
                        }
                        // Resets to page 1 so the new filter is not combined with rows already
                        // loaded under the old one.
                        requestList()
                    }
                    .build().show()
        }
        // Pull-to-refresh clears every filter (city, time and route) before reloading, so it
        // always returns to the unfiltered list.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fresh).setOnRefreshListener {
            //刷新数据
            cityCode=""
            planTime=""
            startCityCode=""
            endCityCode=""
            // Makes getList skip mTipDialog on page 1, since the refresh spinner already shows
            // progress. Both callbacks in getList set it back to false.
            isRefresh=true
            requestList()
        }
        // Paging: each onLoadMore advances pageNum before getList, and getList appends the result
        // to the existing adapter instead of replacing it.
        requireView().findViewById<RecyclerView>(R.id.rv_take_list).addOnScrollListener(object: EndlessRecyclerOnScrollListener(){
            override fun onLoadMore() {
                pageNum++
                getList()
            }

        })
        // The route filter and the place filter each first fetch their choices from the server,
        // then open a picker.
        requireView().findViewById<LinearLayout>(R.id.ll_way).setOnClickListener {
            getWay()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_place).setOnClickListener {
            getPlace()
        }
    }

    /**
     * Updated by setUserVisibleHint. onResume reads it so that only the fragment the user can see
     * reloads on resume.
     */
    var isVisibleView=false
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isVisibleView=isVisibleToUser
    }

    /**
     * Reloads from page 1 on every resume while visible, so returning from TakeDetailActivity
     * shows fresh data under the current filters.
     */
    override fun onResume() {
        super.onResume()
        if (isVisibleView){
            requestList()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        loadData=false
    }

    /**
     * Starts the list over. It resets pageNum, then clears and releases the old adapter, so the
     * success branch in getList builds a new adapter from the first page instead of appending to
     * stale rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun requestList(){
        pageNum=1
        // Clearing before nulling makes the old adapter notify the RecyclerView, so old rows
        // disappear at once instead of staying until the new page arrives.
        takeAdapter?.removeData()
        takeAdapter=null
        getList()
    }


    @SuppressLint("UseRequireInsteadOfGet")
    private fun getPlace(){
        getProvince()
    }

    /**
     * Step one of the place filter. It posts an empty parameter map, shows the returned provinces
     * in a dialog, and either clears the city filter or moves on to getCity.
     */
    private fun getProvince(){
        mTipDialog.show()
        val params = HashMap<String, String>()
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)
        // Strips spaces from the encoded string before posting. getList does the same with a plain
        // string replace, which for a single space gives the same result.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsprovincecityarea/getProvince.action").params("requestData", encode.replace(" ".toRegex(), "")).execute(
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            // Dismissing is wrapped on its own, so a failure there cannot stop the
                            // response from being handled below.
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // A null response or body, a missing responseData field or a decode
                            // failure all throw here. Each one lands in the catch below and shows
                            // the generic failure toast.
                            val allData = response!!.body().toString()
                            val responseData = JSONObject(allData).getString("responseData")
                            val resultData = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$resultData")
                            val i = JSONObject(resultData).getString("code")
                            // Only code "0000" counts as success. Any other code shows the
                            // server's msg field instead.
                            if (i == "0000") {
                                val bean = Gson().fromJson(resultData, OrderProvinceBean::class.java)
                                val response=bean.response
                                // Adds a synthetic first entry with an empty provinceCodeF, so the
                                // list starts with an "all" choice and real provinces move to
                                // index 1 and up.
                                val responseBean=OrderProvinceBean.ResponseBean()
                                responseBean.province="全部"
                                responseBean.provinceCodeF=""
                                response.add(0,responseBean)
                                if (response == null) {
                                    ToastUtil.ToastCenter(context,"没有查询到数据"
                                    )
                                    return
                                }
                                //省份列表
                                val builder = AlertDialog.Builder(context)
                                // Get the layout inflater
                                val inflater = layoutInflater
                                // Both place dialogs inflate the same select_dialog layout and
                                // fill its listView with a different adapter.
                                val view = inflater.inflate(R.layout.select_dialog, null)
                                builder.setTitle("选择")
                                builder.setView(view)
                                val dialog = builder.create()
                                dialog.setCanceledOnTouchOutside(true)
                                builder.setCancelable(true)
                                dialog.show()
                                val listView = view.findViewById<ListView>(R.id.listView)
                                val adapter = ProvinceAdapter(context, response)
                                listView.adapter = adapter
                                // Position 0 is the synthetic entry added above, so it clears
                                // cityCode and reloads. Any other position passes that province's
                                // code on to getCity, for example position 3 sends the third
                                // server province.
                                listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                                    if (position == 0) {
                                        cityCode=""
                                        requestList()
                                    } else {
                                        getCity( response!![position]!!.provinceCodeF
                                        )
                                    }
                                    // The dialog closes after either choice. getCity opens a
                                    // dialog of its own once its reply arrives.
                                    dialog.dismiss()
                                }
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(resultData).getString("msg")
                                )
                            }
                        } catch (e: java.lang.Exception) {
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

    /**
     * Step two of the place filter. It fetches the cities of zProvinceCode and, when one is
     * picked, combines the two codes into cityCode.
     */
    private fun getCity(zProvinceCode:String){
        mTipDialog.show()
        val params = HashMap<String, String>()
        params["provinceCode"] = zProvinceCode
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsprovincecityarea/getCity.action").params("requestData", encode.replace(" ".toRegex(), "")).execute(
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            val allData = response!!.body().toString()
                            val responseData = JSONObject(allData).getString("responseData")
                            val resultData = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$resultData")
                            LargeUtils.i("解密数据",resultData)
                            val i = JSONObject(resultData).getString("code")
                            if (i == "0000") {
                                val bean = Gson().fromJson(resultData, OrderCityBean::class.java)
                                val cityResponseDTOList =bean.response
                                // Unlike getProvince, no "all" entry is added here, so list
                                // positions match the server's city list one to one.
                                if (cityResponseDTOList == null) {
                                    ToastUtil.ToastCenter(context, "没有查询到数据")
                                    return
                                }
                                //城市列表
                                val builder = AlertDialog.Builder(context)
                                // Get the layout inflater
                                val inflater = layoutInflater
                                val view = inflater.inflate(R.layout.select_dialog, null)
                                builder.setTitle("选择")
                                builder.setView(view)
                                val dialog = builder.create()
                                dialog.setCanceledOnTouchOutside(true)
                                builder.setCancelable(true)
                                dialog.show()
                                val listView = view.findViewById<ListView>(R.id.listView)
                                val adapter = CityAdapter(context, cityResponseDTOList)
                                listView.adapter = adapter
                                listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                                    cityCode = zProvinceCode + "-" + cityResponseDTOList!![position]!!.cityCodeF
                                    requestList()
                                    dialog.dismiss()
                                }
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(resultData).getString("msg")
                                )
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }
                    // A transport failure only dismisses the progress dialog and toasts, so the
                    // filters stay as they were.
                    override fun onError(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context
                                , "连接超时")
                    }
                })
    }
    /**
     * Hides the soft keyboard using the activity's decor-view window token, which works whichever
     * view holds focus.
     */
    private fun hideSoftKey() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)
    }

    /**
     * Route filter endpoints. getWay sets them, and refresh or the "全部" route clears them. getList
     * sends both on every request.
     */
    private var startCityCode=""
    private var endCityCode=""
    /**
     * Loads the carrier's saved routes and lists them as "start-->end" in a bottom sheet. Picking
     * one sets startCityCode and endCityCode and resets the list.
     */
    fun getWay(){
        mTipDialog.show()
        val params = HashMap<String, String>()
        // The carrierNum from App.get identifies whose routes are returned. getList sends the same
        // value.
        params["carrierNum"] = App.get("carrierNum","")
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)
        OkGo.post<String?>("https://203.0.113.10:3000/tax_carrier_app/pmscarrierrouteinfo/getPmsCarrierRouteInfo.action").params("requestData", encode.replace(" ".toRegex(), ""))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        mTipDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val allData = response!!.body().toString()
                        val responseData = JSONObject(allData).getString("responseData")
                        val resultData = Des3Util.decode(responseData)
                        LogUtils.d("解密数据-----$resultData")
                        val i = JSONObject(resultData).getString("code")
                        if (i == "0000") {
                            val dialog = QMUIBottomSheet.BottomListSheetBuilder(context)
                            val wayList=Gson().fromJson(resultData,WayBean::class.java).response
                            // An empty route list shows a toast and opens no sheet. The sheet
                            // builder created above is then dropped.
                            if (wayList.isEmpty()){
                                ToastUtil.ToastCenter(context, "未查询到数据")
                                return
                            }
                            // The header view is not counted as an item. "全部" is item 0, so route
                            // i in wayList appears at sheet position i+1.
                            dialog.addHeaderView(LayoutInflater.from(context).inflate(R.layout.way_header,null,false))
                            dialog.addItem("全部")
                            for (data in wayList){
                                dialog.addItem(data.startProvinceCity+"-->"+data.endProvinceCity)
                            }
                            dialog.setOnSheetItemClickListener { d, itemView, position, tag ->
                                d.dismiss()
                                if (tag=="全部"){
                                    startCityCode=""
                                    endCityCode=""
                                }else{
                                    // Subtracts 1 to undo the "全部" offset. For example, sheet
                                    // position 2 maps to wayList[1], the second route.
                                    startCityCode=wayList[position-1].startProvinceCityCode
                                    endCityCode=wayList[position-1].endProvinceCityCode
                                }
                                // Picking a route clears any province/city filter, so the two
                                // kinds of location filter are never sent together.
                                cityCode=""
                                requestList()
                            }.build().show()
                        } else {
                            ToastUtil.ToastCenter(context, JSONObject(resultData).getString("msg")
                            )
                        }
                    } catch (e: java.lang.Exception) {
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
    /**
     * Shows the goods-source rows plus one trailing footer row. getItemCount reports mList.size+1,
     * and getItemViewType gives the last position type 1.
     */
    class TakeAdapter(val context: Context, var mList: MutableList<MainListBean.ResponseBean.PmsGoodsSourceInfoListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var status= ArrayMap<Int,Boolean>()

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Type 0 rows get MyHolder and fill from mList[position]. The footer row falls through
            // to the else branch below.
            if (holder is MyHolder) {
                val pmsGoodsSourceInfoListBean = mList[position]
                holder.itemView.findViewById<TextView>(R.id.tv_start).text = pmsGoodsSourceInfoListBean.startProvinceCity
                holder.itemView.findViewById<TextView>(R.id.tv_end).text = pmsGoodsSourceInfoListBean.endProvinceCity
                holder.itemView.findViewById<TextView>(R.id.tv_name).text = pmsGoodsSourceInfoListBean.consignorName
                holder.itemView.findViewById<ImageView>(R.id.iv_call).setOnClickListener {
                    PhoneUtils.CallPhone(context, pmsGoodsSourceInfoListBean.consignorPhone)
                }
                // A deposit counts only when it is non-empty and not "0" or "0.00". For example,
                // "50" shows "需支付定金￥ 50", while "0.00" falls through to the grab-count check.
                if (pmsGoodsSourceInfoListBean.goodsDeposit.isNotEmpty() && pmsGoodsSourceInfoListBean.goodsDeposit!="0" && pmsGoodsSourceInfoListBean.goodsDeposit!="0.00") {
                    holder.itemView.findViewById<TextView>(R.id.tv_no_money).visibility=View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).visibility=View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_yes_money).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_yes_money).text="需支付定金￥ "+ pmsGoodsSourceInfoListBean.goodsDeposit
                } else {
                    // With no deposit, the bottom bar shows how many have grabbed the order. For
                    // example, wayBillCount "3" gives "3人已抢单", while "0" or empty hides the whole
                    // bar.
                    if (pmsGoodsSourceInfoListBean.wayBillCount.isNotEmpty() &&pmsGoodsSourceInfoListBean.wayBillCount!="0") {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).visibility=View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_no_money).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_yes_money).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tv_no_money).text=pmsGoodsSourceInfoListBean.wayBillCount+"人已抢单"
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_bottom).visibility=View.GONE
                    }
                }

                // jyl and hpl are shown as they are, after fixed labels, with "%" added to hpl. No
                // formatting or rounding is done here.
                holder.itemView.findViewById<TextView>(R.id.tv_trans).text = "交易"+pmsGoodsSourceInfoListBean.jyl+" 好评率"+ pmsGoodsSourceInfoListBean.hpl+"%  "

                // Glide loads the consignor image into the ShapeImageView, so every row starts a
                // load for its own URL.
                Glide.with(context).load(pmsGoodsSourceInfoListBean.consignorTx).into(holder.itemView.findViewById<ShapeImageView>(R.id.iv_head))
                holder.itemView.findViewById<TextView>(R.id.tv_miles).text = "" + pmsGoodsSourceInfoListBean.distance +"km"
                holder.itemView.findViewById<TextView>(R.id.tv_money).text = "￥" + pmsGoodsSourceInfoListBean.sysWaybillFee.toString()
                holder.itemView.findViewById<TextView>(R.id.tv_goods_des).text = pmsGoodsSourceInfoListBean.applyCarType+" "+pmsGoodsSourceInfoListBean.carLength+"米 "+pmsGoodsSourceInfoListBean.carAppearance
                // The goods line always starts with name, packing type and weight in tonnes. It
                // then adds "/n件" for goodsNumber and "/n方" for goodsCube, each only when that
                // field is non-null.
                if (pmsGoodsSourceInfoListBean.goodsNumber == null && pmsGoodsSourceInfoListBean.goodsCube == null) {
                    holder.itemView.findViewById<TextView>(R.id.tv_goods).text = pmsGoodsSourceInfoListBean.goodsName + "(" + pmsGoodsSourceInfoListBean.goodsPackingType + ") " + pmsGoodsSourceInfoListBean.goodsWeight + "吨 " + pmsGoodsSourceInfoListBean.loadingUnloadingCount + " " + pmsGoodsSourceInfoListBean.planStartDate + "提货"
                } else if (pmsGoodsSourceInfoListBean.goodsNumber == null) {

                    holder.itemView.findViewById<TextView>(R.id.tv_goods).text = pmsGoodsSourceInfoListBean.goodsName + "(" + pmsGoodsSourceInfoListBean.goodsPackingType + ") " + pmsGoodsSourceInfoListBean.goodsWeight + "吨/" + pmsGoodsSourceInfoListBean.goodsCube + "方 " + pmsGoodsSourceInfoListBean.loadingUnloadingCount + " " + pmsGoodsSourceInfoListBean.planStartDate + "提货"
                } else if (pmsGoodsSourceInfoListBean.goodsCube == null) {

                    holder.itemView.findViewById<TextView>(R.id.tv_goods).text = pmsGoodsSourceInfoListBean.goodsName + "(" + pmsGoodsSourceInfoListBean.goodsPackingType + ") " + pmsGoodsSourceInfoListBean.goodsWeight + "吨/" + pmsGoodsSourceInfoListBean.goodsNumber + "件 " + pmsGoodsSourceInfoListBean.loadingUnloadingCount + " " + pmsGoodsSourceInfoListBean.planStartDate + "提货"
                } else {
                    // When both fields are non-null, an empty string counts as absent. For
                    // example, goodsNumber "5" with goodsCube "" yields "…吨/5件 …", and both empty
                    // yields weight alone.
                    if (pmsGoodsSourceInfoListBean.goodsNumber.isNotEmpty() || pmsGoodsSourceInfoListBean.goodsCube.isNotEmpty()) {
                        if (pmsGoodsSourceInfoListBean.goodsNumber.isNotEmpty() && pmsGoodsSourceInfoListBean.goodsCube.isNotEmpty()) {
                            holder.itemView.findViewById<TextView>(R.id.tv_goods).text = pmsGoodsSourceInfoListBean.goodsName + "(" + pmsGoodsSourceInfoListBean.goodsPackingType + ") " + pmsGoodsSourceInfoListBean.goodsWeight + "吨/" + pmsGoodsSourceInfoListBean.goodsNumber + "件/" + pmsGoodsSourceInfoListBean.goodsCube + "方 " + pmsGoodsSourceInfoListBean.loadingUnloadingCount + " " + pmsGoodsSourceInfoListBean.planStartDate + "提货"
                        } else if (pmsGoodsSourceInfoListBean.goodsNumber.isEmpty()) {

                            holder.itemView.findViewById<TextView>(R.id.tv_goods).text = pmsGoodsSourceInfoListBean.goodsName + "(" + pmsGoodsSourceInfoListBean.goodsPackingType + ") " + pmsGoodsSourceInfoListBean.goodsWeight + "吨/" + pmsGoodsSourceInfoListBean.goodsCube + "方 " + pmsGoodsSourceInfoListBean.loadingUnloadingCount + " " + pmsGoodsSourceInfoListBean.planStartDate + "提货"
                        } else if (pmsGoodsSourceInfoListBean.goodsCube.isEmpty()) {

                            holder.itemView.findViewById<TextView>(R.id.tv_goods).text = pmsGoodsSourceInfoListBean.goodsName + "(" + pmsGoodsSourceInfoListBean.goodsPackingType + ") " + pmsGoodsSourceInfoListBean.goodsWeight + "吨/" + pmsGoodsSourceInfoListBean.goodsNumber + "件 " + pmsGoodsSourceInfoListBean.loadingUnloadingCount + " " + pmsGoodsSourceInfoListBean.planStartDate + "提货"
                        }
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tv_goods).text = pmsGoodsSourceInfoListBean.goodsName + "(" + pmsGoodsSourceInfoListBean.goodsPackingType + ") " + pmsGoodsSourceInfoListBean.goodsWeight + "吨 " + pmsGoodsSourceInfoListBean.loadingUnloadingCount + " " + pmsGoodsSourceInfoListBean.planStartDate + "提货"
                    }
                }
                // A tap greys the start and end labels on this row, then opens TakeDetailActivity.
                // The four extras carry goodsSourceNum, consignorNum and the two ori* province
                // fields under the keys written here.
                holder.itemView.setOnClickListener {
                    val intent=Intent(context, TakeDetailActivity::class.java)
                    holder.itemView.findViewById<TextView>(R.id.tv_start).setTextColor(ContextCompat.getColor(context, R.color.gray))
                    holder.itemView.findViewById<TextView>(R.id.tv_end).setTextColor(ContextCompat.getColor(context, R.color.gray))
                    context.startActivity(intent.putExtra("goodsSourceNum",pmsGoodsSourceInfoListBean.goodsSourceNum)
                        .putExtra("consignorNum",pmsGoodsSourceInfoListBean.consignorNum)
                        .putExtra("oriStartProvinceCode",pmsGoodsSourceInfoListBean.oriStartProvinceCity)
                        .putExtra("oriEndProvinceCity",pmsGoodsSourceInfoListBean.oriEndProvinceCity)
                    )
                }
            }
            else{
                // pageSize is 10, so a total that is not a multiple of 10 means the last page came
                // back short. The footer then swaps ll_more for tv_gone. For example, 23 rows
                // gives 23%10=3, which hides ll_more.
                if (mList.size%10!=0){
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_more).visibility=View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tv_gone).visibility=View.VISIBLE
                }
            }
        }


        /**
         * Empties the backing list in place and redraws, leaving only the footer row. requestList
         * calls this before discarding the adapter.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun removeData(){
            mList.clear()
            notifyDataSetChanged()
        }

        /**
         * The +1 is the footer, so an adapter with 10 rows reports 11 items.
         */
        override fun getItemCount(): Int = mList.size+1


        /**
         * Only the position just past the data is the footer. For example, with 10 rows, position
         * 10 returns 1 and positions 0-9 return 0.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position==mList.size){
                1
            }else{
                0
            }
        }

        /**
         * Appends a page to the end of the current rows. Earlier pages are never replaced here, so
         * only requestList starts the list over.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun updateData(list: List<MainListBean.ResponseBean.PmsGoodsSourceInfoListBean>){
            mList.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * viewType 0 inflates take_list_item and any other value inflates take_list_footer_item,
         * in step with getItemViewType.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType==0){
            val view = LayoutInflater.from(context).inflate(R.layout.take_list_item, parent, false)
             MyHolder(view)
            }else{
                val view = LayoutInflater.from(context).inflate(R.layout.take_list_footer_item, parent, false)
                FooterHolder(view)
            }
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Null means no page has been shown since the last reset. getList uses this to decide between
     * creating the adapter and appending to it.
     */
    private var takeAdapter:TakeAdapter?=null
    private var isRefresh=false
    /**
     * Sent as planTime in getList. It holds the chosen time label, or an empty string for no time
     * filter.
     */
    private var planTime=""

    /**
     * Sent as cityCode. It is empty for no place filter, or "provinceCode-cityCode" after a city
     * is picked.
     */
    private var cityCode=""

    /**
     * Starts at 1. requestList resets it, and each onLoadMore raises it by one before calling
     * getList.
     */
    private var pageNum=1

    /**
     * Sends every filter field on every page, so changing a filter without calling requestList
     * would mix results from different queries.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun getList(){
        // The progress dialog appears only on the first page of a non-refresh load. Later pages
        // and pull-to-refresh rely on other indicators.
        if (pageNum==1&&!isRefresh){
            mTipDialog.show()
        }
        val params=HashMap<String, String>()
        params["planTime"]=planTime
        params["pageNum"]=pageNum.toString()
        // Fixed at 10 rows per page. The footer's modulo-10 check in TakeAdapter relies on this
        // size.
        params["pageSize"]="10"
        params["cityCode"]=cityCode
        params["startCityCode"]=startCityCode
        params["endCityCode"]=endCityCode
        params["carrierNum"]=App.get("carrierNum","")
        val json=Gson().toJson(params)
        val encode = Des3Util.encode(json)
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgrabsheet/getGoodsSources.action")
                .params("requestData", encode.replace(" ", ""))
                .execute(object :StringCallback(){
                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            mTipDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Uses the nullable view because the callback may arrive after the view is
                        // gone. Ending the refresh spinner and clearing isRefresh happen before
                        // the body is parsed, so they run even if parsing fails.
                        view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)?.isRefreshing = false
                        isRefresh=false
                        try {
                            val allData = response!!.body().toString()
                            val responseData = JSONObject(allData).getString("responseData")
                            val res = Des3Util.decode(responseData)
                            Logger.json(res)
                            val code = JSONObject(res).getString("code")
                            if (code == "0000") {
                                val bean = Gson().fromJson(res, MainListBean::class.java)
                                val response = bean.response
                                val list = response!!.pmsGoodsSourceInfoList
                                // An empty page keeps any rows already shown, as at the end of
                                // paging. The no-data view appears only when no adapter exists,
                                // meaning page 1 came back empty.
                                if (list.size != 0) {
                                    requireView().findViewById<LinearLayout>(R.id.ll_nodata).visibility=View.GONE
                                    requireView().findViewById<RecyclerView>(R.id.rv_take_list).visibility=View.VISIBLE
                                    // The first page builds the adapter straight from the response
                                    // list, so later appends and removeData change that same list.
                                    if (takeAdapter == null) {
                                        takeAdapter = TakeAdapter(context!!, list)
                                        requireView().findViewById<RecyclerView>(R.id.rv_take_list).adapter=takeAdapter
                                    } else {
                                        // updateData already notifies the adapter, so the call on
                                        // the next line redraws the list a second time.
                                        takeAdapter!!.updateData(list)
                                        takeAdapter!!.notifyDataSetChanged()
                                    }
                                } else {
                                    if (takeAdapter == null) {
                                        requireView().findViewById<RecyclerView>(R.id.rv_take_list).visibility=View.GONE
                                        requireView().findViewById<LinearLayout>(R.id.ll_nodata).visibility=View.VISIBLE
                                    }
                                }
                            } else {
                                ToastUtil.ToastCenter(context, JSONObject(res).getString("msg")
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    // The spinner and isRefresh are reset before mTipDialog is dismissed. pageNum
                    // keeps its advanced value even though this page failed.
                    override fun onError(response: Response<String>?) {
                        view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)?.isRefreshing = false
                        isRefresh=false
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
     * Formats a Date with the "yyyy-MM-dd" pattern, using a new SimpleDateFormat on each call.
     */
    private fun getTime(date: Date):String{
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    private var placeList=ArrayList<PlaceBean.ResponseBean>()
    /**
     * Inflates fragment_main with no parent, so no parent layout params are applied to the root
     * view.
     */
    override fun initLayout(): View = LayoutInflater.from(context).inflate(R.layout.fragment_main,null)

}
