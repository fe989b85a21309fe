/*
 * Shows the driver's new tasks in a pull-to-refresh list and lets the driver accept one. getList
 * sends the stored driver number as JSON, encrypted with Des3Util, in the single form field
 * requestData. It then decrypts the reply's responseData and, on code "0000", passes the parsed
 * list to TaskAdapter, creating and attaching an adapter only when none exists. Both the fragment
 * and the adapter rewrite tab 0's label of the parent TaskFragment's tab segment with the current
 * task count. Each row's button posts a confirmation for that waybill; on success the row is
 * removed, the count is updated and the parent's setCurrent is called.
 */
package com.jalvadex.driver.fragment.driver

import android.content.Context
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.NewTaskBean
import com.jalvadex.driver.bean.NewTaskBean.ResponseBean
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.MarqueeTextView
import com.jalvadex.driver.utils.ScreenSizeUtil
import com.jalvadex.driver.utils.ToastUtil
import org.json.JSONObject

class NewTaskFragment : BaseFragment() {
    /**
     * Both getters look up again on every access and throw if this fragment is not hosted inside a
     * TaskFragment or the parent's view does not exist yet.
     */
    val taskFragment get() = requireParentFragment() as TaskFragment
    val tabs: QMUITabSegment get() = taskFragment.requireView().findViewById(R.id.tabs)

    private var taskAdapter: TaskAdapter? = null

    /**
     * True while a swipe refresh is in progress; it suppresses the loading dialog in getList and
     * is reset in both network callbacks.
     */
    private var isRefresh = false
    private var mList: ArrayList<Fragment>? = null
    /**
     * Only ever set to 1 here; getList reads it only to decide whether to show the loading dialog.
     */
    private var pageNum = 1
    var isViewCreated = false
    /**
     * Runs once the view exists, since requireView is used: it gives the list a vertical layout
     * manager, wires swipe-to-refresh to requestList, then loads the list.
     */
    override fun init() {
        isViewCreated=true
        requireView().findViewById<RecyclerView>(R.id.task_list)
                .layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val refresh = requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fresh)
        refresh.setOnRefreshListener {
            isRefresh = true
            // Clearing the adapter makes the next successful reply build and attach a new
            // TaskAdapter instead of updating the old one.
            taskAdapter = null
            requestList()

        }
        if (isViewCreated) {
            isViewCreated=false
            getList()
        }
    }

    /**
     * Public entry for a fresh load: it resets the page to 1 and drops the adapter before
     * requesting.
     */
    fun requestList(){
       pageNum = 1
       taskAdapter = null
       getList()
    }

    fun getList() {
        // The dialog appears only for page 1 when the load was not started by a swipe, because the
        // swipe indicator already shows progress.
        if (pageNum==1&&!isRefresh)
        mTipDialog.show()

        val params: MutableMap<String, String> = HashMap()
        params["driverNum"] = App.get("driverNum", "")
        val json = Gson().toJson(params)
        LogUtils.d(json)
        val encode = Des3Util.encode(json)

        val url="https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/getNewTask.action"
        // Spaces are stripped from the encrypted text before it is posted, and the reply is
        // handled in the callback below rather than on this call.
        OkGo.post<String>(url)
                .params(
                    "requestData",
                    encode.replace(" ", "")
                )
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            // A failure to dismiss is only printed, so the refresh state below is
                            // still reset.
                            mTipDialog.dismiss()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        // The fragment's view may be gone by the time the reply arrives, so safe
                        // calls are used here instead of requireView.
                        val refresh = view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)
                        refresh?.isRefreshing = false
                        isRefresh = false
                        try {
                            var body = response.body().toString()
                            val jsonObject = JSONObject(body)
                            // The reply must be a JSON object whose responseData holds encrypted
                            // JSON with a code, a msg and, on success, a response list. A missing
                            // key or bad JSON throws into the catch below and shows a failure
                            // toast.
                            var responseData = jsonObject.getString("responseData")
                            var jsonObjectDes = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$jsonObjectDes")
                            val code = JSONObject(jsonObjectDes).getString("code")
                            if (code == "0000") {

                                val taskBean = Gson().fromJson(jsonObjectDes, NewTaskBean::class.java)
                                val list = taskBean.response
                                println("订单数量--" + list.size)
                                // With items, tab 0 shows the count: for example, 3 tasks give the
                                // label "新任务(3)".
                                if (list.size != 0) {
                                    tabs.updateTabText(0,"新任务(" + list.size + ")")

                                    if (taskAdapter == null) {
                                        // context!! throws if the fragment has been detached
                                        // before the reply arrives.
                                        taskAdapter = TaskAdapter(context!!,taskFragment,tabs)
                                        taskAdapter!!.setData(list)
                                        requireView().findViewById<RecyclerView>(R.id.task_list)
                                                .adapter = taskAdapter
                                    } else {
                                        // setData swaps in the new list reference, and the full
                                        // redraw shows it.
                                        taskAdapter!!.setData(list)
                                        taskAdapter!!.notifyDataSetChanged()
                                    }
                                } else {
                                    // For an empty result the label is reset to zero. With no
                                    // adapter, the list is cleared and a toast is shown; with an
                                    // existing adapter, the empty list is pushed to it so the old
                                    // rows disappear.
                                    tabs.updateTabText(0,"新任务(0)")
                                    tabs.getTab(0).text = "新任务(0)"
                                    if (taskAdapter == null) {
                                        view?.findViewById<RecyclerView>(R.id.task_list)?.adapter = null
                                        ToastUtil.ToastCenter(context, "没有查询到数据")
                                    } else {
                                        taskAdapter!!.setData(list)
                                        taskAdapter!!.notifyDataSetChanged()
                                    }
                                }
                            } else {
                                // For any code other than "0000", the server's msg text is shown.
                                ToastUtil.ToastCenter(context, JSONObject(jsonObjectDes).getString("msg"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }
                    }

                    // On any failure, the same cleanup as on success runs, then the timeout toast
                    // is shown whatever the cause.
                    override fun onError(r: Response<String>) {
                        val refresh = view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)
                        refresh?.isRefreshing = false
                        isRefresh = false
                        try {
                            mTipDialog.dismiss()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        ToastUtil.ToastCenter(context, "连接超时")
                    }
                })

    }

    /**
     * Supplies the fragment's root view, inflated with a null parent.
     */
    override fun initLayout(): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_task_new, null)
        return view
    }


    /**
     * Binds one row per task and handles its accept button. list is lateinit, so setData must run
     * before the RecyclerView asks for getItemCount, or the access throws.
     */
    class TaskAdapter(val context:Context,var taskFragment: TaskFragment,var tabs: QMUITabSegment) : RecyclerView.Adapter<TaskAdapter.MyHolder>() {
        private val status = ArrayMap<Int, Boolean>()
        lateinit var list: ArrayList<ResponseBean>
        var mTipDialog: QMUITipDialog?=null

        override fun getItemCount(): Int {
            return list.size
        }



        /**
         * Lazily builds one non-cancelable loading dialog shared by all rows. It is called from
         * onCreateViewHolder so the dialog exists before any button can be clicked.
         */
        private fun initDialog():QMUITipDialog{
            if (mTipDialog==null){
                mTipDialog=QMUITipDialog.Builder(context)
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
            val view = LayoutInflater.from(context).inflate(R.layout.task_new_item, parent, false)
            return MyHolder(view)
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            var responseBean = list[position]
            holder.itemView.findViewById<TextView>(R.id.tv_car_number).text = responseBean.carNum
            holder.itemView.findViewById<TextView>(R.id.tv_start).text = responseBean.startProvince + "-" + responseBean.startCity
            holder.itemView.findViewById<TextView>(R.id.tv_end).text = responseBean.endProvince + "-" + responseBean.endCity

            // The goods text depends on which of goodsNumber and goodsCube are null or empty. For
            // example, goodsNumber "10" with goodsCube "" passes the null checks, fails the first
            // three inner tests and ends with "吨/10件".
            if (responseBean.goodsNumber==null&&responseBean.goodsCube==null){
                holder.itemView.findViewById<MarqueeTextView>(R.id.tv_goods_info).text = "货物信息" + " " + responseBean.typeValue + "/" + responseBean.goodsName + "(" + responseBean.packingValue + ')' + "、" + responseBean.goosWeight + "吨" + " "
            }else if (responseBean.goodsNumber==null){
                holder.itemView.findViewById<MarqueeTextView>(R.id.tv_goods_info).text = "货物信息" + " " + responseBean.typeValue + "/" + responseBean.goodsName + "(" + responseBean.packingValue + ')' + "、" + responseBean.goosWeight + "吨" + "/" + responseBean.goodsCube + "方"
            }else if(responseBean.goodsCube==null){
                holder.itemView.findViewById<MarqueeTextView>(R.id.tv_goods_info).text = "货物信息" + " " + responseBean.typeValue + "/" + responseBean.goodsName + "(" + responseBean.packingValue + ')' + "、" + responseBean.goosWeight + "吨" + "/" + responseBean.goodsNumber + "件"
            }else{
                if (responseBean.goodsNumber.isEmpty() && responseBean.goodsCube.isEmpty() ){
                    holder.itemView.findViewById<MarqueeTextView>(R.id.tv_goods_info).text = "货物信息" + " " + responseBean.typeValue + "/" + responseBean.goodsName + "(" + responseBean.packingValue + ')' + "、" + responseBean.goosWeight + "吨" + " "
                }else if (responseBean.goodsNumber.isNotEmpty() && responseBean.goodsCube.isNotEmpty() ){
                    holder.itemView.findViewById<MarqueeTextView>(R.id.tv_goods_info).text = "货物信息" + " " + responseBean.typeValue + "/" + responseBean.goodsName + "(" + responseBean.packingValue + ')' + "、" + responseBean.goosWeight + "吨" + "/" + responseBean.goodsNumber + "件/" + responseBean.goodsCube + "方"
                }else if (responseBean.goodsNumber.isEmpty()){
                    holder.itemView.findViewById<MarqueeTextView>(R.id.tv_goods_info).text = "货物信息" + " " + responseBean.typeValue + "/" + responseBean.goodsName + "(" + responseBean.packingValue + ')' + "、" + responseBean.goosWeight + "吨" + "/" + responseBean.goodsCube + "方"
                }else if (responseBean.goodsCube.isEmpty()){
                  holder.itemView.findViewById<MarqueeTextView>(R.id.tv_goods_info).text = "货物信息" + " " + responseBean.typeValue + "/" + responseBean.goodsName + "(" + responseBean.packingValue + ')' + "、" + responseBean.goosWeight + "吨" + "/" + responseBean.goodsNumber + "件"
                }
            }

            // A planTime containing "-" gets a 时 suffix: "8-10" becomes "(8-10时)可提货". Any other
            // value is shown as it stands.
            if (responseBean.planTime.contains("-")){
                holder.itemView.findViewById<TextView>(R.id.tv_ti).text = responseBean.planStartDate + "(" + responseBean.planTime + "时)可提货"
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_ti).text = responseBean.planStartDate + "(" + responseBean.planTime + ")可提货"
            }

            var goodsLuInfo = responseBean.goodsLuInfo
            // Rows are recycled, so both address containers are emptied before filling; otherwise
            // views from earlier bindings would pile up.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_address).removeAllViews()
            holder.itemView.findViewById<LinearLayout>(R.id.ll_unloading_address).removeAllViews()
            if (!goodsLuInfo.isNullOrEmpty()) {
                for (i in goodsLuInfo) {
                    var textView = TextView(context)
                    var layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    layoutParams.topMargin = ScreenSizeUtil.Dp2Px(context, 4F)
                    textView.layoutParams = layoutParams
                    textView.setTextColor(ContextCompat.getColor(context, R.color.gray))
                    // setTextSize takes its value in sp, so this passes the result of converting
                    // 26 px with Px2Dp.
                    textView.setTextSize(ScreenSizeUtil.Px2Dp(context, 26F).toFloat())
                    textView.text = i.area + " " + i.address
                    // Only type "loading" goes to the loading container; every other type, null
                    // included, goes to the unloading one.
                    if (i.type == "loading") {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_address).addView(textView)
                    } else {
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_unloading_address).addView(textView)
                    }
                }
            }

            holder.itemView.findViewById<Button>(R.id.bt_heard).setOnClickListener {
                 // Relies on initDialog having run in onCreateViewHolder; otherwise the !! would
                 // throw.
                 mTipDialog!!.show()

                    val params: MutableMap<String, String> = HashMap()
                    params["driverNum"] = App.get("driverNum","")
                    // Uses the position captured when the row was bound, not the holder's position
                    // at click time.
                    params["waybillNum"] = list[position].waybillNum
                    val json = Gson().toJson(params)
                    LogUtils.d(json)
                    val encode = Des3Util.encode(json)

                val url="https://203.0.113.10:3000/tax_carrier_app/pmsdriverinfo/getDriverConfirm.action"
                    OkGo.post<String>(url)
                            .params(
                                "requestData",
                                encode.replace(" ", "")
                            )
                            .execute(object : StringCallback() {
                                override fun onSuccess(response: Response<String>) {
                                    mTipDialog!!.dismiss()
                                    try {
                                        var body = response.body().toString()
                                        val jsonObject = JSONObject(body)
                                        var responseData = jsonObject.getString("responseData")
                                        var jsonObjectDes = Des3Util.decode(responseData)
                                        LogUtils.d("解密数据-----$jsonObjectDes")
                                        val code = JSONObject(jsonObjectDes).getString("code")
                                        if (code == "0000") {
                                            try {
                                                // On success, the row at the captured position is
                                                // removed and the whole list is redrawn. The tab
                                                // update and the parent call each sit in their own
                                                // try, so a failure in one step does not skip the
                                                // others.
                                                list.removeAt(position)
                                                notifyDataSetChanged()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                            try {
                                                tabs.updateTabText(0,"新任务(" + list.size + ")")
                                            } catch (e: Exception) {
                                            }
                                            try {
                                                taskFragment.setCurrent()
                                            } catch (e: Exception) {
                                            }
                                        }
                                        // The server's msg is shown whether or not the code was
                                        // "0000".
                                        ToastUtil.ToastCenter(context, JSONObject(jsonObjectDes).getString("msg"))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ToastUtil.ToastCenter(context, "请求失败")
                                    }
                                }

                                override fun onError(r: Response<String>) {
                                    mTipDialog!!.dismiss()
                                    ToastUtil.ToastCenter(context, "连接超时")
                                }
                            })
                }
        }


        /**
         * Stores the caller's list reference without copying it, so removals in the click handler
         * also change that list.
         */
        fun setData(orderList: ArrayList<ResponseBean>) {
            list = orderList
        }

        inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
