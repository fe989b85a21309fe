/*
 * Runs the loading-photo step for an order. isSignOrNot asks the server whether the goods source
 * is signed. Depending on the reply, its callback either continues to isSignGPS with the stored
 * GPS image path, opens popUpPic, or shows the server's message in a dialog. popUpPic fills a
 * bottom sheet with loading addresses that still have no image and lists them through BigAdapter.
 * After a camera shot or album pick it stores the file path and calls isSignOrNot or isSignGPS.
 * The chosen address, numbers and image paths live in companion fields, which BigAdapter also
 * writes. They are therefore shared by every instance and carried between these asynchronous
 * steps.
 */
package com.jalvadex.driver.fragment.main

import android.annotation.SuppressLint
import android.content.Context
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.hpay.base.BaseFragment
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.jalvadex.driver.App
import com.jalvadex.driver.bean.IsSignBean
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.bean.OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean
import com.jalvadex.driver.utils.BaseBottomView
import com.jalvadex.driver.utils.CallingCamera
import com.jalvadex.driver.utils.Des3Util
import com.jalvadex.driver.utils.GdLog
import com.jalvadex.driver.utils.SingleToast
import com.jalvadex.driver.utils.UploadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OrderDetailFragment : BaseFragment() {
    private var type = 0


    companion object{
        /**
         * Shared state that popUpPic, BigAdapter and the isSignOrNot callback read and write.
         * Every instance sees the same values.
         */
        var loadAddress = ""
        var unloadAddress = ""
        var waybillNum =  ""
        var addressNum = ""
        var goodsSourceNum = ""
        var status = ""
        /**
         * Image file paths from the camera or album. gpsImgPath is used on the route that goes
         * through the sign check; deliveryImgPath is sent straight to isSignGPS.
         */
        var gpsImgPath = ""
        var deliveryImgPath = ""
        /**
         * Set to "s" when the order has exactly two address entries and the sign check passes.
         */
        var markType = ""

        /**
         * Filled by popUpPic only when more than one loading address can still be chosen.
         */
        var loadingList = arrayListOf<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean>()     //多个装货地址
    }
    /**
     * The order most recently passed to isSignOrNot.
     */
    var popData : OrderDetailFragmentBean.ResponseBean?= null
    private var carNum : String?= null

    private var fragment: OrderDetailFragment?= null
    /**
     * Posts the carrier and goods source numbers to the sign check endpoint. The follow-up work
     * runs inside the callback once the reply arrives: isSignGPS, popUpPic or a message dialog.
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
        OkGo.post<String>("https://203.0.113.10:3000/tax_carrier_app/pmsgoodssourceinfo/isSignFdd.action").params("requestData", requestData.replace(" ", ""))
                .execute(object: StringCallback(){
                    override fun onSuccess(response: Response<String>?) {
                        mTipDialog.dismiss()

                        // Unlike the list calls, the whole body is decoded here, with no
                        // responseData wrapper.
                        val temp = response!!.body()
                        val finalResult = Des3Util.decode(temp)
                        val signBean = Gson().fromJson(finalResult, IsSignBean::class.java)
                        println("签订状态返回========="+finalResult)
                        // Status 0 with sign 1 means signed, and the flow continues to isSignGPS.
                        // Any other sign value opens the address sheet; with two entries it also
                        // sets isSign to "2".
                        if (signBean.status == 0){
                            if (signBean.response.sign == 1){
                                isSign = "1"
                                if (data.pmsGoodsLuInfoList.size == 2){
                                    markType = "s"
                                }
                                isSignGPS(data, gpsImgPath)
                            }else{
                                //去签到
                                if(data.pmsGoodsLuInfoList.size == 2){
                                    isSign  = "2"
                                    popUpPic(data)
                                    GdLog.i("shcy","小包卸货-------弹出视图生成")
                                }else{
                                    GdLog.i("shcy","小包卸货-------弹单个装货地址视图生成")
                                    popUpPic(data)
                                }
                            }

                        }else if (signBean.status == 1){
                            // Status 1 shows the server's msg in a dialog whose button does
                            // nothing. The dialog is built on the main thread and skipped if the
                            // fragment no longer has a context.
                            GlobalScope.launch(Dispatchers.Main){
                                val ctx = context ?: return@launch
                                val builder = QMUIDialog.MessageDialogBuilder(ctx)
                                builder.setTitle(signBean.msg)
                                builder.setMessage("\n\n")
                                builder.addAction(1){_,_ ->

                                }
                                builder.create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show()
                            }

                        }else{
                            // Any other status shows the msg in a dialog whose button closes it.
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

                    // On a network error only the tip dialog is closed; no message is shown.
                    override fun onError(response: Response<String>?) {
                        mTipDialog.dismiss()
                    }
                })

        return  isSign
    }

    /**
     * Shows the bottom sheet for choosing a loading address and for taking or picking the loading
     * photo for data.
     */
    @SuppressLint("InflateParams")
    fun popUpPic(data: OrderDetailFragmentBean.ResponseBean) {
        waybillNum = data.waybillNum
        // addressNum ends up holding the number of the last start_loading entry, because each
        // match overwrites it.
        for (i in data.pmsGoodsLuInfoList.indices) {
            if (data.pmsGoodsLuInfoList[i].positionType == "start_loading") {   //装货地址
                addressNum = data.pmsGoodsLuInfoList[i].addressNum
            }
        }
        goodsSourceNum = data.goodsSourceNum

        // Made non-cancelable while the sheet is filled; the setCancelable(true) call just before
        // show replaces this.
        val inflate = BaseBottomView(context, R.layout.load_layout)
        inflate.setCancelable(false)
        // With exactly two entries, every start_loading or transit_loading entry that has no image
        // is offered, and loadAddress keeps the last such address.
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

            rvAlbum.adapter = BigAdapter(context, pmsGoodsLuInfoListBeanList, rvAlbum)
        } else {
            // In any other case the same filter runs and the number of candidates decides the
            // sheet. One candidate is preselected as loadAddress. Several candidates clear
            // loadAddress and are stored in loadingList. With none, the list area gets no adapter.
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
            if (pmsGoodsLuInfoListBeanList.size == 1){
                loadAddress = pmsGoodsLuInfoListBeanList[0].address
                inflate.findViewById<LinearLayout>(R.id.ll2).visibility = View.VISIBLE
                //布局加载数据------>回调点击事件
                inflate.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"

                val rvAlbum = inflate.findViewById<RecyclerView>(R.id.z_rl)
                rvAlbum.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                rvAlbum.adapter = BigAdapter(context, pmsGoodsLuInfoListBeanList, rvAlbum)
            }else if (pmsGoodsLuInfoListBeanList.size > 1){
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

        inflate.findViewById<TextView>(R.id.ttTitle).text = "请上传装货照片，照片需清晰，车牌无遮挡，含货物及现场照片。"

        //拍照上传
        inflate.findViewById<View>(R.id.tv_camera).setOnClickListener {
            // When a file comes back, its path is kept in takenImage, the sheet closes and a
            // progress dialog appears before the upload route is chosen.
            CallingCamera.callCamera(this, 0X001){ it, file ->
                if (file != null) {
                    takenImage = file
                    inflate.dismiss()
                    //拍照后回来马上调取接口上传
                    getMTipDialog("拍照中...").show()
                    // Two-entry orders, and GPS mode, store the file as gpsImgPath and go through
                    // the sign check. Otherwise the file becomes deliveryImgPath and is sent
                    // straight to isSignGPS.
                    if (data.pmsGoodsLuInfoList.size == 2){
                        gpsImgPath = file
                        val isSign = isSignOrNot(data)
                        if (isSign == "1"){
                            if (data.pmsGoodsLuInfoList.size ==2){
                                markType = "s"
                            }
                            isSignGPS(data, gpsImgPath)
                        }else if (isSign == "2"){
                            //GPS去签到
                        }
                    }else{
                        if (UploadUtils.isGPS){
                            gpsImgPath = file
                            val isSign = isSignOrNot(data)
                            if (isSign == "1"){
                                if (data.pmsGoodsLuInfoList.size ==2){
                                    markType = "s"
                                }
                                isSignGPS(data, gpsImgPath)
                            }else if (isSign == "2"){
                                //GPS去签到
                            }
                        }else{
                            deliveryImgPath = file
                            isSignGPS(data, deliveryImgPath)
                        }
                    }
                } else {
                    // A null file means the capture failed, and the user is asked to retry.
                    SingleToast.show("拍照失败，请重试~~~")
                }
            }
        }
        inflate.findViewById<View>(R.id.tv_photo).setOnClickListener {
            // An album pick follows the same steps as the camera button.
            CallingCamera.selectAlbum(this, 0X002){ it, file ->
                if (file != null) {
                    takenImage = file
                    inflate.dismiss()
                    //拍照后回来马上调取接口上传
                    getMTipDialog("拍照中...").show()
                    if (data.pmsGoodsLuInfoList.size == 2){
                        gpsImgPath = file
                        val isSign = isSignOrNot(data)
                        if (isSign == "1"){
                            if (data.pmsGoodsLuInfoList.size ==2){
                                markType = "s"
                            }
                            isSignGPS(data, gpsImgPath)
                        }else if (isSign == "2"){
                            //GPS去签到
                        }
                    }else{
                        if (UploadUtils.isGPS){
                            gpsImgPath = file
                            val isSign = isSignOrNot(data)
                            if (isSign == "1"){
                                if (data.pmsGoodsLuInfoList.size ==2){
                                    markType = "s"
                                }
                                isSignGPS(data, gpsImgPath)
                            }else if (isSign == "2"){
                                //GPS去签到
                            }
                        }else{
                            deliveryImgPath = file
                            isSignGPS(data, deliveryImgPath)
                        }
                    }
                } else {
                    SingleToast.show("拍照失败，请重试~~~")
                }
            }
        }
        inflate.findViewById<View>(R.id.ivDelete).setOnClickListener {
            inflate.dismiss()
        }
        inflate.setCancelable(true)
        inflate.show()
    }

    /**
     * Lists the candidate addresses and writes the chosen address and its number into the
     * companion fields. rvSize is the RecyclerView this adapter fills.
     */
    class BigAdapter(val context: Context?, val data: List<PmsGoodsLuInfoListBean>, val rvSize: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Map from position to selected state. Every click sets all entries to false and then
         * marks the clicked one true.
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

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A single address is checked on bind and taken at once. Unloading types set
            // unloadAddress, loading types set loadAddress, and both set addressNum.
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
            holder.itemView.findViewById<TextView>(R.id.tv_reason).setOnClickListener {
                // With one address, a tap does nothing, because that address was already chosen on
                // bind.
                if (data.size == 1){    //单个地址默认自动选择

                }else{      //多个地址选
                    for (index in data.indices){
                        status[index] = false
                    }
                    status[position] = true
                    loadAddress = data[position].address
                    addressNum = data[position].addressNum
                    // If the row's box is checked, the list is just redrawn. Otherwise the status
                    // entries are removed first.
                    if (holder.itemView.findViewById<CheckBox>(R.id.cb_company).isChecked){
                        notifyDataSetChanged()
                    }else{//点击x消失
                        for (i in 0 until data.size) {
                            status.remove(i)
                        }
                        notifyDataSetChanged()
                    }
                    // Flips the checkbox on the RecyclerView child whose index equals position.
                    // The row root must be a RelativeLayout whose first child is the CheckBox, or
                    // the cast throws.
                    val linearLayoutCompat = rvSize.getChildAt(position) as RelativeLayout
                    (linearLayoutCompat.getChildAt(0) as CheckBox).isChecked = !(linearLayoutCompat.getChildAt(0) as CheckBox).isChecked
                }
            }
        }
    }

    /**
     * Holds the tab type, a replaceable order list and the owning fragment for the order rows.
     */
    class OrderAdapter(
            val context: Context,
            val type: Int,
            var orderList: ArrayList<OrderDetailFragmentBean.ResponseBean>,
            var fragment: OrderDetailFragment) :   RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var carNum = ""
        /**
         * lateinit, so reading it before it is assigned throws.
         */
        lateinit var mTipDialog: QMUITipDialog
        var noData = false
        var loadWeight = ""
    }
}
