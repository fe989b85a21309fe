/*
 * Shows the logged-in driver's new tasks in a pull-to-refresh list and lets the driver confirm
 * one. On first view setup the fragment posts the stored driver number, DES3-encrypted, to the
 * server. The reply's responseData is decrypted, parsed into NewTaskBean and handed to
 * TaskAdapter, and the first tab of the parent TaskFragment's tab bar is relabelled with the task
 * count. Pull-to-refresh resets the page and the adapter, then repeats the same request. Each
 * row's button posts the driver and waybill numbers to a confirm endpoint; on success the row is
 * removed, the tab count is updated and the parent's setCurrent is called.
 */
package com.fenlelor.ntocc.fragment.driver

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.bean.NewTaskBean
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.MarqueeTextView
import com.fenlelor.ntocc.utils.ScreenSizeUtil
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import org.json.JSONObject

@SuppressLint("ValidFragment")
class NewTaskFragment : BaseFragment() {
    /**
     * Resolved on every access: requireParentFragment throws if this fragment has no parent, and
     * the cast fails if the parent is not a TaskFragment.
     */
    val taskFragment get() = requireParentFragment() as TaskFragment
    /**
     * Looked up in the parent's view on each access, so the parent's view must exist. The adapter
     * receives this same tab bar so it can update the count after a confirmation.
     */
    val tabs: QMUITabSegment get() = taskFragment.requireView().findViewById(R.id.tabs)
    /**
     * Only ever set to 1 in this class; getList reads it to decide whether the loading dialog is
     * shown.
     */
    private var pageNum = 1
    /**
     * True while a pull-to-refresh is in flight. It suppresses the loading dialog, since the swipe
     * spinner already shows progress, and both request callbacks clear it.
     */
    private var isRefresh: Boolean = false
    private var mList: ArrayList<Fragment>? = null
    var isViewCreated = false
    /**
     * Null means the next successful response builds a fresh adapter and attaches it to the list;
     * otherwise the existing adapter gets the new data and is notified.
     */
    private var taskAdapter: TaskAdapter? = null

    /**
     * Inflated without a parent, so the XML root's layout params are not resolved against a
     * container.
     */
    override fun initLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_task_new, null)
    }

    /**
     * Sets the layout manager and the refresh listener before the first load, so data that arrives
     * in getList finds the RecyclerView ready.
     */
    override fun init() {
        isViewCreated = true
        requireView().findViewById<RecyclerView>(R.id.task_list)!!.layoutManager = LinearLayoutManager(context)

        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_fresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Set before requestList so that getList skips the blocking dialog for this load.
                isRefresh = true
                taskAdapter = null
                requestList()
            }
        })
        // isViewCreated is set to true just above, so this branch runs on every init call and
        // resets the flag.
        if (isViewCreated) {
            isViewCreated = false
            getList()
        }
    }

    /**
     * Reloads from scratch: page 1 and a dropped adapter make the next response build a new
     * adapter instead of updating the old one.
     */
    fun requestList(){
        pageNum=1
        taskAdapter = null
        getList()
    }

    /**
     * Fetches the driver's new tasks. The request JSON is a single driverNum entry whose value
     * comes from App.get with an empty default. All UI changes happen in the callbacks, after the
     * response arrives.
     */
    fun getList() {
        if (pageNum == 1 && !isRefresh) {
            // Shown only for a first-page load that is not a refresh: opening the screen shows it,
            // while a swipe refresh (isRefresh true) does not.
            mTipDialog.show()
        }
        val map = HashMap<String, String>()
        val content = App.get("driverNum","")
        map.put("driverNum", content)
        val data = Gson().toJson(map)
        LogUtils.d(data)
        // The request body is the DES3-encrypted JSON with all spaces stripped
        val result = Des3Util.encode(data)
        // The body is sent as a form parameter named requestData.
        val postRequest = OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsgoodssourceinfo/getNewTask.action")
        postRequest.params("requestData", result.replace(" ".toRegex(), ""))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String?>?) {
                        mTipDialog.dismiss()
                        // view can be null if the fragment's view was destroyed before the reply
                        // arrived, hence the safe calls.
                        view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)?.isRefreshing = false
                        isRefresh = false

                        try {
                            // The outer reply is plain JSON whose responseData string holds the
                            // encrypted payload. Any parse or decrypt failure falls to the catch
                            // below and shows a failure toast.
                            val json = response!!.body().toString()
                            val jsonObject = JSONObject(json)
                            val responseData = jsonObject.getString("responseData")
                            val json1 = Des3Util.decode(responseData)
                            LogUtils.d("解密数据-----$json1")
                            val jsonObject1 = JSONObject(json1)

                            // A code of 0000 marks success; any other code shows the server's msg
                            // text.
                            if (jsonObject1.getString("code") == "0000") {
                                val listBean = Gson().fromJson(json1, NewTaskBean::class.java)
                                val orderList = listBean.response
                                println("订单数量--" + orderList.size.toString())

                                if (orderList.size != 0) {
                                    // The first tab's label carries the task count; for example, 3
                                    // orders give a label ending in (3).
                                    tabs.updateTabText(0,"新任务("+orderList.size+")")
                                    if (taskAdapter == null) {
                                        taskAdapter = TaskAdapter(context!!,taskFragment,tabs)
                                        taskAdapter!!.setData(orderList)
                                        requireView().findViewById<RecyclerView>(R.id.task_list).adapter = taskAdapter
                                    } else {
                                        taskAdapter!!.setData(orderList)
                                        taskAdapter!!.notifyDataSetChanged()
                                    }
                                } else {
                                    // With no orders the count in the label is set to 0 through
                                    // both updateTabText and the tab object.
                                    tabs.updateTabText(0,"新任务(0)")
                                    tabs.getTab(0).setText("新任务(0)")
                                    // On a fresh load the list is cleared and a no-data toast is
                                    // shown. With an existing adapter, the adapter is given the
                                    // empty list so the old rows disappear.
                                    if (taskAdapter == null) {
                                        requireView().findViewById<RecyclerView>(R.id.task_list).adapter = null
                                        ToastUtil.ToastCenter(context, "没有查询到数据")
                                    } else {
                                        taskAdapter!!.setData(orderList)
                                        taskAdapter!!.notifyDataSetChanged()
                                    }
                                }

                            } else {
                                ToastUtil.ToastCenter(context, jsonObject1.getString("msg"))
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.ToastCenter(context, "请求失败")
                        }

                    }

                    // On a network or server failure the spinner is stopped, the refresh flag
                    // cleared and the dialog closed, so the screen is usable again.
                    override fun onError(response: Response<String?>?) {
                        view?.findViewById<SwipeRefreshLayout>(R.id.srl_fresh)?.isRefreshing = false
                        isRefresh = false
                        mTipDialog.dismiss()
                        ToastUtil.ToastCenter(context, "服务器错误")
                    }
                })
    }

    /**
     * Binds NewTaskBean.ResponseBean rows and handles confirmation. It keeps the parent
     * TaskFragment and the tab bar so that a confirmation can update the count and call the
     * parent.
     */
    class TaskAdapter(private val context: Context,var taskFragment: TaskFragment,var tabs:QMUITabSegment) : RecyclerView.Adapter<TaskAdapter.MyHolder>() {
        /**
         * Must be set with setData before the adapter is attached, since getItemCount reads it and
         * an unset lateinit throws. It holds the caller's list itself, so removals in the confirm
         * callback change that same list.
         */
        private lateinit var list: ArrayList<NewTaskBean.ResponseBean>
        private var mTipDialog: QMUITipDialog? = null
        /**
         * Builds the loading dialog once and reuses it. The dialog cannot be cancelled, so the
         * user cannot dismiss it while a confirm request runs.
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
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        private var status = ArrayMap<Int, Boolean>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            // Creates the dialog before any row's button can be clicked, because the click handler
            // uses mTipDialog with !!.
            initDialog()
            val view = LayoutInflater.from(context).inflate(R.layout.task_new_item, parent, false)
            return MyHolder(view)
        }

        fun setData(orderList: ArrayList<NewTaskBean.ResponseBean>) {
            list = orderList
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Fills one row with the car number, start and end as province-city, a goods summary, the
         * pickup time and the loading and unloading addresses, then wires the confirm button.
         */
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            val data = list[position]
            holder.itemView.findViewById<TextView>(R.id.tv_car_number).text = data.carNum
            holder.itemView.findViewById<TextView>(R.id.tv_start).text = data.startProvince+"-"+data.startCity
            holder.itemView.findViewById<TextView>(R.id.tv_end).text = data.endProvince+"-"+data.endCity

            // Goods info shows piece count and volume only when they are present
            if (data.goodsNumber==null&&data.goodsCube==null){
                holder.itemView.findViewById<MarqueeTextView>(R.id.tv_goods_info).text =
                    "货物信息 " + data.typeValue + "/" + data.goodsName + "(" + data.packingValue + ")"+"、" + data.goosWeight + "吨 "
            }else{
                if (data.goodsNumber==null){
                    holder.itemView.findViewById<MarqueeTextView>(R.id.tv_goods_info).text =
                        "货物信息 " + data.typeValue + "/" + data.goodsName + "(" + data.packingValue + ")"+"、" + data.goosWeight + "吨/" + data.goodsCube + "方"

                }else{
                    if (data.goodsCube==null){
                        holder.itemView.findViewById<MarqueeTextView>(R.id.tv_goods_info).text =
                            "货物信息 " + data.typeValue + "/" + data.goodsName + "(" + data.packingValue + ")"+"、" + data.goosWeight + "吨/" + data.goodsNumber + "件"

                    }else{
                        // Both fields are non-null here. The four checks are independent, so when
                        // several match, the last assignment stands; for example, number "3" with
                        // cube "" passes only the fourth check and shows weight and pieces.
                        if (data.goodsNumber.isEmpty()&&data.goodsCube.isEmpty()){
                            holder.itemView.findViewById<MarqueeTextView>(R.id.tv_goods_info).text =
                                "货物信息 " + data.typeValue + "/" + data.goodsName + "(" + data.packingValue + ")"+"、" + data.goosWeight + "吨 "
                        }
                        if (data.goodsNumber.isNotEmpty()&&data.goodsCube.isNotEmpty()){
                            holder.itemView.findViewById<MarqueeTextView>(R.id.tv_goods_info).text =
                                "货物信息 " + data.typeValue + "/" + data.goodsName + "(" + data.packingValue + ")"+"、" + data.goosWeight + "吨/" + data.goodsNumber + "件/" + data.goodsCube + "方"

                        }
                        if (data.goodsNumber.isEmpty()){
                            holder.itemView.findViewById<MarqueeTextView>(R.id.tv_goods_info).text =
                                "货物信息 " + data.typeValue + "/" + data.goodsName + "(" + data.packingValue + ")"+"、" + data.goosWeight + "吨/" + data.goodsCube + "方"

                        }
                        if (data.goodsCube.isEmpty()){
                            holder.itemView.findViewById<MarqueeTextView>(R.id.tv_goods_info).text =
                                "货物信息 " + data.typeValue + "/" + data.goodsName + "(" + data.packingValue + ")"+"、" + data.goosWeight + "吨/" + data.goodsNumber + "件"
                        }
                    }
                }
            }


            // A planTime containing a hyphen, such as a range like 8-10, gets an hour suffix
            // inside the parentheses; any other value is shown as is.
            if (data.planTime.contains("-")){
                holder.itemView.findViewById<TextView>(R.id.tv_ti).text =
                    data.planStartDate+"(" +data.planTime+"时)"+"可提货"
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_ti).text =
                    data.planStartDate+"(" +data.planTime+")"+"可提货"
            }

            val goodsLuInfo = data.goodsLuInfo
            // Rows are recycled, so address views added for an earlier item are removed before new
            // ones are appended.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_address).removeAllViews()
            holder.itemView.findViewById<LinearLayout>(R.id.ll_unloading_address).removeAllViews()
            if (goodsLuInfo != null && !goodsLuInfo.isEmpty()) {
                for (goodsLuInfoBean in goodsLuInfo) {
                    val textView = TextView(context)
                    val layoutParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.topMargin = ScreenSizeUtil.Dp2Px(context, 4F)
                    textView.layoutParams = layoutParams
                    textView.setTextColor(ContextCompat.getColor(context, R.color.gray));
                    // The text size is derived by converting 26 px to dp and passing that number
                    // to setTextSize.
                    textView.setTextSize(ScreenSizeUtil.Px2Dp(context, 26F).toFloat())
                    textView.text = goodsLuInfoBean.area+" "+goodsLuInfoBean.address


                    // Any type other than loading, including null, goes to the unloading list.
                    if (goodsLuInfoBean.type == "loading")
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_loading_address).addView(textView)
                    else
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_unloading_address).addView(textView)
                }
            }

            // Confirms this waybill by posting driverNum and waybillNum, encrypted the same way as
            // the list request; only a 0000 code changes the list.
            holder.itemView.findViewById<Button>(R.id.bt_heard).setOnClickListener {
                mTipDialog!!.show()
                val map = HashMap<String, String>()
                val content = App.get("driverNum","")
                map.put("driverNum", content)
                val s: String = list[position].waybillNum
                map.put("waybillNum",s )
                val data = Gson().toJson(map)
                LogUtils.d(data)
                val result = Des3Util.encode(data)
                val postRequest = OkGo.post<String>("https://203.0.113.10:9125/freight_app/pmsdriverinfo/getDriverConfirm.action")
                postRequest.params("requestData", result.replace(" ".toRegex(), ""))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String?>?) {
                            mTipDialog!!.dismiss()

                            try {
                                val json = response!!.body().toString()
                                val jsonObject = JSONObject(json)
                                val responseData = jsonObject.getString("responseData")
                                val json1 = Des3Util.decode(responseData)
                                LogUtils.d("解密数据-----$json1")
                                val jsonObject1 = JSONObject(json1)

                                if (jsonObject1.getString("code") == "0000") {
                                    try {
                                        // Each follow-up step has its own try, so a failure in
                                        // one, such as an index out of range, does not stop the
                                        // tab update or the call to the parent.
                                        list.removeAt(position)
                                        this@TaskAdapter.notifyDataSetChanged()
                                    }catch (e:Exception){
                                        e.printStackTrace()
                                    }
                                    try {
                                        // The tab count reflects the list after removal; for
                                        // example, 3 tasks become 2.
                                        tabs.updateTabText(0,"新任务(${list.size})")
                                    }catch (e:Exception){
                                    }
                                    try {
                                        taskFragment.setCurrent()
                                    }catch (e:Exception){
                                    }

                                }
                                // The server's msg is shown as a toast for success and for any
                                // other code alike.
                                ToastUtil.ToastCenter(context, jsonObject1.getString("msg"))

                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtil.ToastCenter(context, "请求失败")
                            }

                        }

                        // On failure the list is left unchanged; only the dialog is closed and an
                        // error toast shown.
                        override fun onError(response: Response<String?>?) {
                            mTipDialog!!.dismiss()
                            ToastUtil.ToastCenter(context, "服务器错误")
                        }
                    })

            }

        }

        /**
         * Holds only the item view; onBindViewHolder looks up the child views by id on each bind.
         */
        class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

}
