/*
 * Shows the driver's in-transit waybill. A request carrying the stored driverNum is posted, the
 * reply's responseData field is decoded, and when its code is "0000" the third tab label in the
 * parent TaskFragment is updated. getTitle stops after that label update, while getList also
 * builds or refreshes TaskAdapter from the first response entry and switches the confirm and
 * content panels. The companion fields are shared by all instances: onResume reloads when loadData
 * is true, and the adapter raises count for unconfirmed unloading rows it binds, which later
 * getList callbacks read to choose a panel. requestList, onResume and onDestroy reset count.
 */
package com.jalvadex.driver.fragment.driver

import android.content.Context
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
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
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.OnWayBean
import com.jalvadex.driver.utils.Des3Util

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_on_way.*
import kotlinx.android.synthetic.main.on_way_item.view.*

import org.json.JSONObject

class GoodsOnWayFragment : BaseFragment() {
    /**
     * Looked up again on every access. The cast throws if the parent is not a TaskFragment, and
     * requireView throws if that parent has no view yet, so this is only usable while the parent
     * is laid out.
     */
    val tabs: QMUITabSegment get() = (requireParentFragment() as TaskFragment).requireView().findViewById(R.id.tabs)
    /**
     * Stays false until the first getList response or error arrives. While it is false and pageNum
     * is 1, the tip dialog is shown before the request and dismissed in the callback, so the
     * dialog appears only for the first load.
     */
    private var isRefresh = false
    var isViewCreated = false
    private var mBaidumap: BaiduMap? = null
    private var mList: ArrayList<Fragment>? = null
    private var taskAdapter: TaskAdapter? = null
    /**
     * Only requestList (sets 1) and GetListCallback.onError (subtracts 1) change this, so it works
     * as a flag for the dialog checks rather than as a page counter.
     */
    private var pageNum = 1

    override fun init() {
        // The layout manager is set up front because the adapter is attached later, from a network
        // callback.
        task_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        mBaidumap = map_view.map

        // Exceptions from building or encoding the request are caught here, so init still goes on
        // to register the click listener below.
        try {
            getTitle()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Tapping the content area reruns getTitle, which refreshes only the tab label, not the
        // list.
        ll_content.setOnClickListener(
            InitClickListener(
                this
            )
        )
    }

    override fun onResume() {
        super.onResume()

        // The flag is consumed once, and count is cleared so the reply picks its panel from
        // surplusGoodsNumber rather than from earlier bindings.
        if (loadData == true) {
            loadData = false
            count = 0
            getList()
        }
    }

    companion object {
        /**
         * Companion values belong to the class, not to one fragment, so they outlive a destroyed
         * instance until onDestroy clears them.
         */
        var count = 0
        var loadData = false
        var goodsNumber = ""
        var goodsCube = ""
        var goosWeight = ""
    }

    @Throws(Exception::class)
    fun getTitle() {
        // The request body is the JSON object {"driverNum": value}, and the value falls back to ""
        // when nothing is stored.
        var map = HashMap<String, String>()
        map.put("driverNum", App.get("driverNum", ""))

        val data: String = Gson().toJson(map)
        LogUtils.d(data)
        val requestData: String = Des3Util.encode(data)

        // Every space is removed from the encoded string before it is sent as the requestData form
        // field.
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/getMoveList.action")
            .params("requestData", requestData.replace(" ".toRegex(), ""))
            .execute(object : com.lzy.okgo.callback.StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        // A null response or body makes !! throw; the catch below swallows it and
                        // the tab keeps its old label.
                        val json: String? = response?.body()!!.toString()
                        val jsonObject = JSONObject(json)
                        // The payload sits, encoded, in the responseData string field, so it is
                        // decoded and parsed a second time before code is read.
                        val jsonString = jsonObject.getString("responseData")
                        val responseData = Des3Util.decode(jsonString)
                        val jsonData = JSONObject(responseData)
                        if (jsonData.getString("code") == "0000") {
                            val moveBean: OnWayBean =
                                Gson().fromJson(responseData, OnWayBean::class.java)
                            // Tab index 2 is the third tab. The label only ever shows 0 or 1; for
                            // example, three entries still show "(1)".
                            if (moveBean.response.isEmpty()) {
                                tabs.updateTabText(2, "在途中(0)")
                            } else {
                                tabs.updateTabText(2, "在途中(1)")
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Failures are ignored, so the tab keeps whatever label it had.
                override fun onError(response: Response<String>?) {

                }

            })
    }

    /**
     * Holds the fragment passed in and calls its getTitle on each click; unlike init, nothing here
     * catches what getTitle throws.
     */
    internal inner class InitClickListener : View.OnClickListener {
        var context: GoodsOnWayFragment? = null

        constructor(context: GoodsOnWayFragment?) {
            this.context = context
        }

        override fun onClick(v: View?) {
            context?.getTitle()
        }
    }

    /*
     * 获取列表
     * */
    fun getList() {
        // Matches the dismiss check in GetListCallback, so the dialog is shown once per first
        // load.
        if (pageNum == 1 && isRefresh == false) {
            mTipDialog.show()
        }
        var map = HashMap<String, String>()
        map.put("driverNum", App.get("driverNum", ""))

        val data: String = Gson().toJson(map)
        LogUtils.d(data)
        val requestData: String = Des3Util.encode(data)

        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/getMoveList.action")
            .params("requestData", requestData.replace(" ".toRegex(), ""))
            .execute(GetListCallback(this))
    }

    /**
     * Handles the getList reply. context is the fragment that started the request and is used only
     * to reach its activity when the adapter is built.
     */
    internal inner class GetListCallback : StringCallback {
        var context: GoodsOnWayFragment? = null

        constructor(context: GoodsOnWayFragment?) {
            this.context = context
        }

        override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
            try {
                // This is checked before isRefresh becomes true, so it gives the same result as
                // the check that showed the dialog.
                if (pageNum == 1 && isRefresh == false) {
                    mTipDialog.dismiss()
                }
                isRefresh = true
                review?.setEnableLoadMore(true)

                val json: String? = response?.body()!!.toString()
                val jsonObject = JSONObject(json)
                val jsonString = jsonObject.getString("responseData")
                val responseData = Des3Util.decode(jsonString)
                val jsonData = JSONObject(responseData)
                if (jsonData.getString("code") == "0000") {
                    val moveBean: OnWayBean =
                        Gson().fromJson(responseData, OnWayBean::class.java)

                    if (moveBean.response.isEmpty()) {
                        tabs.updateTabText(2, "在途中(0)")
                        // Dropping the adapter and detaching it clears the old stops. Returning
                        // early skips the panel logic, so ll_content and ll_confirm keep their
                        // previous visibility.
                        taskAdapter = null
                        task_list.adapter = null
                        return
                    } else {
                        tabs.updateTabText(2, "在途中(1)")
                    }

                    // A page of fewer than 10 entries ends paging; for example, one entry turns
                    // load more off.
                    if (moveBean.response.size < 10) {
                        review!!.setEnableLoadMore(false)
                    }
                    //设置适配器
                    if (taskAdapter == null) {
                        // The adapter is built only when none exists, from the first entry's
                        // fields. If the fragment has no activity, taskAdapter stays null and
                        // every later ?. call does nothing.
                        taskAdapter = context?.let {
                            context?.activity?.let { it1 ->
                                TaskAdapter(
                                    it1, moveBean?.response?.get(0)?.pmsGoodsLuInfos!!,
                                    moveBean?.response?.get(0)?.goodsType!!,
                                    moveBean?.response?.get(0)?.goodsNumber!!,
                                    moveBean?.response?.get(0)?.shipperPhone!!,
                                    moveBean?.response?.get(0)?.waybillNum!!,
                                    moveBean?.response?.get(0)?.goodsPackCode!!,
                                    moveBean?.response?.get(0)?.goodsUnitCode!!,
                                    moveBean?.response?.get(0)?.goodsTypeCode!!,
                                    moveBean?.response?.get(0)?.surplusGoodsNumber!!,
                                    moveBean?.response?.get(0)?.goodsName!!
                                )
                            }
                        }

                        task_list.adapter = taskAdapter
                    }
                    // Fields are reassigned on every reply so a reused adapter shows the newest
                    // first entry. Any null field makes !! throw into the catch below, which skips
                    // the remaining steps.
                    taskAdapter?.goodsNumber = moveBean?.response?.get(0)?.goodsNumber!!
                    taskAdapter?.goodsType = moveBean?.response?.get(0)?.goodsType!!
                    taskAdapter?.consignorPhone = moveBean?.response?.get(0)?.shipperPhone!!
                    taskAdapter?.waybillNum = moveBean?.response?.get(0)?.waybillNum!!
                    taskAdapter?.goodsPackCode = moveBean?.response?.get(0)?.goodsPackCode!!
                    taskAdapter?.goodsunitCode = moveBean?.response?.get(0)?.goodsUnitCode!!
                    taskAdapter?.goodsTypeCode = moveBean?.response?.get(0)?.goodsTypeCode!!
                    taskAdapter?.goodsName = moveBean?.response?.get(0)?.goodsName!!
                    taskAdapter?.pmsGoodsLuInfos = moveBean?.response?.get(0)?.pmsGoodsLuInfos!!
                    taskAdapter?.surplusGoodsNumber =
                        moveBean?.response?.get(0)?.surplusGoodsNumber!!

                    taskAdapter?.notifyDataSetChanged()

                    // Binding happens in a later layout pass, so at this point count holds only
                    // rows bound by earlier passes. After a reset it is 0 and the first branch
                    // runs.
                    if (count == 0) {
                        ll_confirm.visibility = View.GONE
                        // A non-numeric value throws NumberFormatException into the catch. "3"
                        // shows the content panel and the complete-unload button, while "0" hides
                        // the content panel.
                        if (moveBean?.response?.get(0)?.surplusGoodsNumber!!.toInt() > 0) {
                            ll_content.visibility = View.VISIBLE
                            tv_complete_unload.visibility = View.VISIBLE
                        } else {
                            ll_content.visibility = View.GONE
                        }

                        type.text = moveBean?.response?.get(0)?.goodsType.toString()
                        goodsname.text = moveBean?.response?.get(0)?.goodsNumber.toString() + "件"
                        star.text =
                            moveBean?.response?.get(0)?.shipperPhone.toString() + "(发货人电话)"

                    } else {
                        // Once unconfirmed unloading rows have been bound, the confirm panel is
                        // shown and the complete-unload button is hidden.
                        ll_confirm.visibility = View.VISIBLE
                        ll_content.visibility = View.VISIBLE
                        tv_complete_unload.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onError(response: com.lzy.okgo.model.Response<String>?) {
            // Mirrors the dialog, isRefresh and load-more steps of onSuccess so an error leaves
            // the same state.
            if (pageNum == 1 && isRefresh == false) {
                mTipDialog.dismiss()
            }
            isRefresh = true
            review?.setEnableLoadMore(true)
            // Starting from 1, one failed request leaves pageNum at 0, so later getList calls skip
            // the dialog until requestList sets it back to 1.
            pageNum -= 1
        }

    }

    /**
     * Makes one row per pmsGoodsLuInfos entry. The other constructor values are kept as mutable
     * fields that GetListCallback overwrites, and click listeners can reach them through the
     * adapter reference.
     */
    class TaskAdapter(
        context: Context,
        pmsGoodsLuInfos: List<OnWayBean.ResponseBean.PmsGoodsLuInfosBean>,
        goodsType: String,
        goodsNumber: String,
        consignorPhone: String,
        waybillNum: String,
        goodsPackCode: String,
        goodsunitCode: String,
        goodsTypeCode: String,
        surplusGoodsNumber: String,
        goodsName: String
    ) : RecyclerView.Adapter<TaskAdapter.MyHolder>() {
        var context = context
        var pmsGoodsLuInfos = pmsGoodsLuInfos
        var goodsType = goodsType
        var goodsNumber = goodsNumber
        var consignorPhone = consignorPhone
        var waybillNum = waybillNum
        var goodsPackCode = goodsPackCode
        var goodsunitCode = goodsunitCode
        var goodsTypeCode = goodsTypeCode
        var surplusGoodsNumber = surplusGoodsNumber
        var goodsName = goodsName

        /**
         * Keeps no view references; binding goes through the synthetic accessors on itemView.
         */
        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        private class ConfirmClickListener(
            val adapter: TaskAdapter,
            val bean: OnWayBean.ResponseBean.PmsGoodsLuInfosBean
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        }

        private class LookClickListener(
            val adapter: TaskAdapter,
            val bean: OnWayBean.ResponseBean.PmsGoodsLuInfosBean
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        }

        private class ImageClickListener(
            val adapter: TaskAdapter,
            val bean: OnWayBean.ResponseBean.PmsGoodsLuInfosBean
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        }

        /**
         * Only rows whose type is "unloading" set the badge, status, time and image. Rows of any
         * other type fill just the three text fields and keep the rest of the recycled holder's
         * state.
         */
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            val pmsGoodsLuInfosBean = pmsGoodsLuInfos[position]

            //设置显示列表内容
            holder.itemView.tv_linkman.text = pmsGoodsLuInfosBean.linkman
            holder.itemView.tv_address.text = pmsGoodsLuInfosBean.address
            holder.itemView.tv_linkphone.text = pmsGoodsLuInfosBean.linkphone

            if (pmsGoodsLuInfosBean.type == "unloading") {
                holder.itemView.tv_goods_bg.text = "卸"
                holder.itemView.tv_time.visibility = View.INVISIBLE
                holder.itemView.tv_goods_bg.setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
                // A null waybillLuAffirm marks a stop that is not yet unloaded.
                if (pmsGoodsLuInfosBean.waybillLuAffirm == null) {
                    holder.itemView.tv_goods_bg.setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
                    holder.itemView.iv_image.visibility = View.INVISIBLE
                    holder.itemView.tv_goods_status.text = "未卸货"
                    holder.itemView.tv_goods_status.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.main_yellow
                        )
                    )

                    // Every bind of such a row adds one to the shared count, so binding the same
                    // row again, for example after scrolling, counts it again.
                    count++

                    holder.itemView.tv_goods_confirm.visibility = View.VISIBLE
                    holder.itemView.tv_goods_confirm.setOnClickListener(UnloadClickListener(this, pmsGoodsLuInfosBean))
                } else {
                    holder.itemView.tv_goods_bg.setBackgroundResource(R.drawable.goods_pick_circle_bg)
                    holder.itemView.tv_goods_confirm.visibility = View.GONE
                    holder.itemView.tv_goods_status.text = "已卸货"
                    holder.itemView.tv_goods_status.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.title
                        )
                    )
                    holder.itemView.tv_time.visibility = View.VISIBLE
                    try{
                        // A creationDate in "yyyy-MM-dd HH:mm:ss" form is cut down to "MM-dd
                        // HH:mm" by splitting on the space, then on "-" and ":".
                        val time = pmsGoodsLuInfosBean.waybillLuAffirm.creationDate.toString().split(" ")
                        val day = time[0]
                        val time2 = time[1]
                        holder.itemView.tv_time.text =
                            day.split("-")[1] + "-" + day.split("-")[2] + " " + time2.split(
                                ":"
                            )[0] + ":" + time2.split(
                                ":"
                            )[1]
                    }catch (e: Exception){
                        // Any value without that shape makes an index lookup throw, and the raw
                        // creationDate is shown instead.
                        holder.itemView.tv_time.text = pmsGoodsLuInfosBean.waybillLuAffirm.creationDate
                    }


                    // When a photo URL is present, it is loaded with both disk and memory caching
                    // turned off, so each bind fetches it again, and a placeholder shows until it
                    // arrives.
                    if (pmsGoodsLuInfosBean.waybillLuAffirm.image != null && pmsGoodsLuInfosBean.waybillLuAffirm.image.isNotEmpty()) {
                        holder.itemView.iv_image.visibility = View.VISIBLE
                        Glide.with(context!!)
                            .load(pmsGoodsLuInfosBean.waybillLuAffirm.image)
                            .apply(RequestOptions().placeholder(R.drawable.temp_img))
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .apply(RequestOptions().skipMemoryCache(true))
                            .apply(RequestOptions().centerCrop())
                            .into(holder.itemView.iv_image)

                        holder.itemView.iv_image.setOnClickListener(ImageClickListener(this,pmsGoodsLuInfosBean))
                    } else {
                        // Without a photo, the image view still stays visible but shows the
                        // code_look drawable with a different click handler.
                        holder.itemView.iv_image.visibility = View.VISIBLE
                        holder.itemView.iv_image.setImageResource(R.drawable.code_look)
                        holder.itemView.iv_image.setOnClickListener(LookClickListener(this,pmsGoodsLuInfosBean))
                    }
                }
            }
        }

        /**
         * One row per stop; the other adapter fields do not affect the count.
         */
        override fun getItemCount(): Int {
            return pmsGoodsLuInfos.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val inflater = LayoutInflater.from(context).inflate(
                R.layout.on_way_item, parent,
                false
            )

            return MyHolder(inflater)
        }

        private val status = ArrayMap<Int, Boolean>()


    }

    /**
     * LatLng takes latitude first, so the arguments are swapped here before the GPS coordinate is
     * converted to Baidu map coordinates.
     */
    fun wgs84ToBd09(longitude: Double, latitude: Double): LatLng {
        //创建地理坐标点对象
        val sourceLatLng = LatLng(latitude, longitude);
        val converter = CoordinateConverter()
        converter.from(CoordinateConverter.CoordType.GPS)
        converter.coord(sourceLatLng);
        val lng = converter.convert();

        return lng;
    }

    fun requestList(){
        // Resetting pageNum and count and dropping the adapter makes the next successful reply
        // build a fresh adapter and choose the panel from surplusGoodsNumber.
        pageNum = 1
        taskAdapter = null
        count = 0
        getList()
    }

    override fun initLayout(): View {
        // Because the view is inflated without a parent, the root element's layout params from the
        // XML are not applied.
        return LayoutInflater.from(context).inflate(R.layout.fragment_on_way, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared companion values so the next instance does not start from this one's
        // count or goods strings.
        count = 0
        goodsNumber = ""
        goosWeight = ""
        goodsCube = ""
    }
}
