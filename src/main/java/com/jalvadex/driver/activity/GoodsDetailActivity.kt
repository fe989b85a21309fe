/*
 * Shows the details of one waybill and its loading and unloading stops. init reads the waybill
 * number, a numeric waybill type and a "carrier" flag from the launching Intent, maps the type to
 * a status label and adjusts which header views are visible, then calls getDetail. getDetail
 * builds a JSON map, encodes it with Des3Util and posts it through OkGo as the single form field
 * requestData; the result is handled asynchronously. A response handler fills the header views,
 * refills the shared companion list pmsLocusInfo and sets an ItemAdapter on the RecyclerView,
 * which renders each stop according to its position type, stop type and confirmation record.
 */
package com.jalvadex.driver.activity

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlelor.ntocc.R
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.jalvadex.driver.App
import com.jalvadex.driver.base.BaseActivity
import com.jalvadex.driver.bean.GoodsDetailBean
import com.jalvadex.driver.utils.Des3Util

import java.util.ArrayList
import java.util.HashMap

/**
 * Screen layout comes from initLayout, and BaseActivity calls init; mTipDialog, which is shown and
 * dismissed here, is also inherited from BaseActivity.
 */
class GoodsDetailActivity :BaseActivity(){
    private var phone:String?=null

    /**
     * Assigned from the Intent in init and passed to getDetail as the request's waybillNum.
     */
    var waybillNum=""
    private var startProvince=""
    private var endProvince=""

    var customerPhone=""
    var shipperPhone=""
    var driverPhone=""

    var signInDate=""
    /**
     * Overwritten with the response's loadWeight when a response with code "200" is handled.
     */
    var loadWeight=""

    companion object {
        /**
         * Lives in the companion object, so one list is shared by every instance of this activity
         * for the life of the process. A successful response replaces its contents with that
         * response's pmsLocusInfo, and onDestroy empties it.
         */
        var pmsLocusInfo= ArrayList<GoodsDetailBean.ResponseBean.PmsLocusInfoBean>()

    }
    override fun initLayout(): Int {
        return R.layout.activity_goods_detail
    }

    /**
     * Empties the shared list when the screen goes away, so a later screen does not see stale
     * track data; any exception from the clear is swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            pmsLocusInfo.clear()
        }catch (e:Exception){

        }
    }

    /**
     * Reads the "carrier" extra once here; it may be null, and the checks below then fall through
     * to their non-driver branches.
     */
    override fun init() {
        var flag=intent.getStringExtra("carrier")
        System.out.println()
         findViewById<TextView>(R.id.top_title).text="运单详情"
        findViewById<LinearLayout>(R.id.top_back).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.iv_way).setOnClickListener(`GoodsDetailActivity$init$2`(this))
        findViewById<LinearLayout>(R.id.ll_simple).setOnClickListener(`GoodsDetailActivity$init$3`(this))

        findViewById<Button>(R.id.bt_call).setOnClickListener {
        }

        findViewById<LinearLayout>(R.id.ll_hetong).setOnClickListener(GoodsDetailActivityInit5(this))

        // The caller must supply a waybillNum extra, because getStringExtra returns null when it
        // is missing and this property is a non-null String.
        waybillNum=intent.getStringExtra("waybillNum")
        // When the Intent has no waybillType extra, 1 is used.
        var waybillType=intent.getIntExtra("waybillType",1)
        System.out.println(waybillType)
        var waybillStatus=""

        // The request is sent with the status label chosen here as its waybillType, not the
        // number. Types 3 through 6 hide the address and position icon and show the goods badge; 3
        // gives the badge the grey background, while 4, 5 and 6 use the normal one and also show
        // the time. Types 5 and 6 share a label, but 6 also hides the contract row and the call
        // button. Every other value, including 0, gets the label in the else branch.
        when(waybillType){
            1->{
                waybillStatus="已抢单"
                findViewById<TextView>(R.id.tv_top_hint).text="车货信息"
            }

            2->{
                waybillStatus="已中标"
            }
            3->{
                waybillStatus="进行中"
                findViewById<TextView>(R.id.tv_address).visibility=View.GONE
                findViewById<TextView>(R.id.tv_goods_bg).visibility=View.VISIBLE
                findViewById<ImageView>(R.id.iv_position).visibility=View.GONE
                findViewById<TextView>(R.id.tv_goods).setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
            }
            4->{
                waybillStatus="待评价"


                findViewById<TextView>(R.id.tv_address).visibility=View.GONE
                findViewById<TextView>(R.id.tv_goods_bg).visibility=View.VISIBLE
                findViewById<ImageView>(R.id.iv_position).visibility=View.GONE
                findViewById<TextView>(R.id.tv_goods).setBackgroundResource(R.drawable.goods_pick_circle_bg)
                findViewById<TextView>(R.id.tv_time).visibility=View.VISIBLE

            }

            5 ->{
                waybillStatus="已完成"
                findViewById<TextView>(R.id.tv_goods).setBackgroundResource(R.drawable.goods_pick_circle_bg)
                findViewById<TextView>(R.id.tv_time).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_address).visibility=View.GONE
                findViewById<TextView>(R.id.tv_goods_bg).visibility=View.VISIBLE
                findViewById<ImageView>(R.id.iv_position).visibility=View.GONE
            }
            6 ->{
                waybillStatus="已完成"
                findViewById<TextView>(R.id.tv_goods).setBackgroundResource(R.drawable.goods_pick_circle_bg)
                findViewById<TextView>(R.id.tv_time).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_address).visibility=View.GONE
                findViewById<TextView>(R.id.tv_goods_bg).visibility=View.VISIBLE
                findViewById<ImageView>(R.id.iv_position).visibility=View.GONE
                findViewById<LinearLayout>(R.id.ll_hetong).visibility=View.GONE
                findViewById<Button>(R.id.bt_call).visibility=View.GONE
            }
            else->{
                waybillStatus="未中标"
            }
        }
        // The request starts before the layout manager is assigned; this is harmless because the
        // adapter is set only later, in the response handler.
        getDetail(waybillNum,waybillStatus)
        findViewById<RecyclerView>(R.id.rl_item_list).layoutManager= LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL,
                false

        )
        findViewById<ImageView>(R.id.iv_owner_phone).setOnClickListener {
        }




    // Only the exact value "driver" hides the phone icon; null and every other flag make it
    // visible.
    try{
    if (flag=="driver"){
        findViewById<ImageView>(R.id.tv_phones).visibility=View.GONE
    }else{
        findViewById<ImageView>(R.id.tv_phones).visibility=View.VISIBLE
    }
    }catch (e:Exception){

    }
        findViewById<ImageView>(R.id.tv_phones).setOnClickListener(GoodsDetailActivityInit7(this))

    }


    /**
     * Key order in the JSON follows HashMap iteration, so the server must not rely on field order.
     * carrierNum is read from App with "" as its default, so a missing carrier number is sent as
     * an empty string rather than being left out.
     */
    private fun getDetail(waybillNum:String,waybillType:String){

        // Shown before the request; the success and error handlers are what dismiss it.
        mTipDialog.show()
        val params= HashMap<String,String>()
        params.put("waybillNum",waybillNum)
        params.put("waybillType",waybillType)
        params["carrierNum"] = App.get("carrierNum", "")
        val str= Gson().toJson(params)
        LogUtils.d(str)

        val encrypt= Des3Util.encode(str)
        val getDetail= OkGo.post<String>("https://203.0.113.1:3000/tax_carrier_app/pmsorder/getOrderDetail.action")
        // Removes every space from the encoded text before it is sent as requestData.
        getDetail.params("requestData",encrypt.replace(" ",""))
                .execute(GoodsDetailActivityGetDetail1(this))
        // callback for a bare GoodsDetailBean body (another version's answer): kept, unused
        val bareBodyCallback = object :StringCallback(){
                    // Parses the body into GoodsDetailBean and copies the fields of its response
                    // part into bean2, which the rest of the handler reads.
                    override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {

                        val responses=response.body().toString()
                            val bean=Gson().fromJson(responses,GoodsDetailBean::class.java)
                            val bean2=GoodsDetailBean.ResponseBean()

                            // Dismissed before the code check, so the dialog closes on both the
                            // success and the failure branch.
                            mTipDialog.dismiss()
                            if (bean.code=="200"){

                                bean2.pmsCarinfoData=bean.response.pmsCarinfoData
                                bean2.pmsGoodsData=bean.response.pmsGoodsData
                                bean2.pmsPersonInfo=bean.response.pmsPersonInfo
                                bean2.pmsGoodsLuInfos=bean.response.pmsGoodsLuInfos
                                bean2.signInDate=bean.response.signInDate
                                bean2.endDate=bean.response.endDate
                                bean2.payRecord=bean.response.payRecord
                                bean2.cargoInsurance=bean.response.cargoInsurance
                                bean2.pmsDriverinfoData=bean.response.pmsDriverinfoData
                                bean2.pmsLocusInfo=bean.response.pmsLocusInfo
                                bean2.waybillLuAffirms=bean.response.waybillLuAffirms
                                bean2.waybillType=bean.response.waybillType

                                bean2.loadWeight=bean.response.loadWeight


                                loadWeight=bean.response.loadWeight

                                System.out.println()
                                // Clears the list before adding, so it mirrors only the latest
                                // response instead of accumulating across reloads.
                                pmsLocusInfo.clear()
                                pmsLocusInfo.addAll(bean2.pmsLocusInfo)




                                // With the flag "carrier" and a driver name present, the name line
                                // reads as the driver name followed by the person's nickname in
                                // full-width brackets; otherwise only the nickname is shown.
                                var flag=intent.getStringExtra("carrier")
                                if (flag=="carrier") {

                                    if (bean2.pmsDriverinfoData.drivername == null) {

                                        findViewById<TextView>(R.id.tv_line_owner_name).text =
                                                bean2.pmsPersonInfo.nickName
                                    } else {
                                        findViewById<TextView>(R.id.tv_line_owner_name).text =
                                                bean2.pmsDriverinfoData.drivername +


                                                "（" + bean2.pmsPersonInfo.nickName + "）"
                                    }
                                }else{
                                    findViewById<TextView>(R.id.tv_line_owner_name).text =
                                            bean2.pmsPersonInfo.nickName
                                }


                                // The person info object is stored as the view's tag so other code
                                // can retrieve it from the view.
                                findViewById<TextView>(R.id.tv_line_owner_name).tag=bean2.pmsPersonInfo
                                try {
                                    // Only "driver" selects the first role label; null or any
                                    // other flag selects the second.
                                    if (flag == "driver") {
                                        findViewById<TextView>(R.id.tv_line_type).text = "司机"
                                    } else {
                                        findViewById<TextView>(R.id.tv_line_type).text = "货主"
                                    }
                                }catch (e:Exception){

                                }

                                findViewById<TextView>(R.id.tv_line_ton).text=bean2.pmsGoodsData.loadWeight


                                findViewById<TextView>(R.id.tv_top_hint).text="车货信息"

                                var timePick=""
                                // An empty stop list gives the placeholder text. Otherwise the
                                // first stop's planStartDate keeps only the part before "T", and
                                // planStartTime keeps hours and minutes: "08:30:00" becomes
                                // "08:30".
                                if (bean2.pmsGoodsLuInfos.size==0){
                                    timePick="暂无"
                                }else{
                                    val timePickDate=bean2.pmsGoodsLuInfos[0].planStartDate.split("T")[0]
                                    timePick=timePickDate+" "+bean2.pmsGoodsLuInfos[0].planStartTime.split(":")[0]+":"+bean2.pmsGoodsLuInfos[0].planStartTime.split(":")[1]

                                }

                                findViewById<TextView>(R.id.tv_address).text="提货日："+timePick

                                // Both the start and the end come from the stop list, first and
                                // last entry; with a single stop the same address appears in both.
                                findViewById<TextView>(R.id.tv_start).text = if (bean2.pmsGoodsLuInfos.size==0){

                                    "暂无"

                                }else{

                                    bean2.pmsGoodsLuInfos[0].address
                                }



                                findViewById<TextView>(R.id.tv_end).text = if (bean2.pmsGoodsLuInfos.size==0){

                                    "暂无"

                                }else{

                                    bean2.pmsGoodsLuInfos[bean2.pmsGoodsLuInfos.size-1].address

                                }


                                // The first stop's date part "yyyy-MM-dd" is cut down to "MM-dd".
                                // If planStartTime has no colon, index 1 throws and the raw
                                // planStartTime is used instead.
                                var planTime=""
                                var planStartDate=""
                                if (bean2.pmsGoodsLuInfos[0].planStartDate==null){
                                    planTime="暂无"
                                    planStartDate=planTime
                                }else{

                                    val date=bean2.pmsGoodsLuInfos[0].planStartDate.split("T")[0].split("-")[1]+"-"+bean2.pmsGoodsLuInfos[0].planStartDate.split("T")[0].split("-")[2]
                                    planStartDate=date
                                    try {
                                        planTime=bean2.pmsGoodsLuInfos[0].planStartTime.split(":")[0]+":"+bean2.pmsGoodsLuInfos[0].planStartTime.split(":")[1]
                                    }catch (e:Exception){
                                        planTime=bean2.pmsGoodsLuInfos[0].planStartTime

                                    }

                                }
                                // All rows receive the same planTime and planStartDate, taken from
                                // the first stop, together with the full stop list.
                                findViewById<RecyclerView>(R.id.rl_item_list).adapter=ItemAdapter(this@GoodsDetailActivity,bean2.pmsGoodsLuInfos,planTime,planStartDate)

                            }else{
                                // A code other than "200" shows the server's msg as a toast.
                                Toast.makeText(this@GoodsDetailActivity,bean.msg,Toast.LENGTH_SHORT).show()
                                mTipDialog.dismiss()
                            }

                    }

                    // response may be null, and its body is shown as the toast text; the dialog is
                    // closed either way.
                    override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                        Toast.makeText(this@GoodsDetailActivity,response?.body(),Toast.LENGTH_SHORT).show()
                        mTipDialog.dismiss()

                    }
                }
    }
    /**
     * Renders each stop in pmsGoodsLuInfos. The row appearance depends on positionType (address
     * suffix), type ("loading" or "unloading") and whether waybillLuAffirm is present (done or
     * pending). planTime and planStartDate only affect pending loading rows.
     */
    class ItemAdapter( val context: Context, var pmsGoodsLuInfos:List<GoodsDetailBean.ResponseBean.PmsGoodsLuInfosBean>,var planTime:String,var planStartDate:String): RecyclerView.Adapter<ItemAdapter.ItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
           return ItemHolder(
                   LayoutInflater.from(context).inflate(
                           R.layout.goods_item_list,

                           parent,
                           false

                   )
           )
        }

        override fun getItemCount(): Int {
            return pmsGoodsLuInfos.size
        }

        /**
         * Every branch sets the views it relies on, because recycled holders still carry the state
         * from the row they showed before.
         */
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val bean=pmsGoodsLuInfos[position]


            // The colored span runs from length-6 to length-1 and uses a 7-character bracketed
            // suffix. It starts after the opening bracket and ends before the closing bracket, so
            // exactly the five characters inside are colored.
            if (bean.positionType=="start_loading"){

                val spanableinfo = SpannableString(bean.provinceCity+" "+bean.address+"（起始装货点）")
                val sp = ForegroundColorSpan(Color.parseColor("#e95347"))
                spanableinfo.setSpan(sp, spanableinfo.length-6,spanableinfo.length-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                holder.itemView.findViewById<TextView>(R.id.tv_address).text=spanableinfo
            }else{

                val spanableinfo = SpannableString(bean.provinceCity+" "+bean.address+"（终结卸货点）")
                val sp = ForegroundColorSpan(Color.parseColor("#e95347"))
                spanableinfo.setSpan(sp, spanableinfo.length-6,spanableinfo.length-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                holder.itemView.findViewById<TextView>(R.id.tv_address).text=spanableinfo

            }

            holder.itemView.findViewById<TextView>(R.id.tv_item_name).text=bean.linkman
            holder.itemView.findViewById<TextView>(R.id.tv_item_phone).text=bean.linkphone


            // A loading stop without waybillLuAffirm is pending: status text in main_yellow, grey
            // badge, time and image hidden, and the pickup line shown.
            if (bean.type=="loading"){
                holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).text="装"
                if (bean.waybillLuAffirm==null){
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status).text="未装货"
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status).setTextColor(ContextCompat.getColor(context,R.color.main_yellow))
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
                    holder.itemView.findViewById<TextView>(R.id.tv_time).visibility=View.INVISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility=View.INVISIBLE

                    holder.itemView.findViewById<TextView>(R.id.tv_ti_date).visibility=View.VISIBLE


                    // When planTime contains a hyphen, an extra suffix character is added inside
                    // the parentheses; otherwise planTime is shown as it is.
                    if (planTime.contains("-")){

                        holder.itemView.findViewById<TextView>(R.id.tv_ti_date).text=planStartDate+"("+planTime+"时)可提货"
                    }else{

                        holder.itemView.findViewById<TextView>(R.id.tv_ti_date).text=planStartDate+"("+planTime+")可提货"
                    }
                }else{
                    // With a confirmation record, the pickup line is removed entirely (GONE) and
                    // the image slot is filled from the record.
                    holder.itemView.findViewById<TextView>(R.id.tv_ti_date).visibility=View.GONE
                    // A non-empty image is loaded with Glide using a placeholder, no disk cache
                    // and a center crop. Memory caching is left on here, while the unloading
                    // branch skips it.
                    if (bean.waybillLuAffirm.image!=null&&bean.waybillLuAffirm.image.isNotEmpty()) {
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility = View.VISIBLE
                        Glide.with(context)
                                .load(bean.waybillLuAffirm.image)
                                .apply(RequestOptions().placeholder(R.drawable.temp_img))
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .apply(RequestOptions().skipMemoryCache(false))
                                .apply(RequestOptions().centerCrop())
                                .into(holder.itemView.findViewById<ImageView>(R.id.iv_image))
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setOnClickListener(PhotoClickListener2(this, bean))
                    }else{
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility = View.VISIBLE
                        // Clears any bitmap left from a recycled row before the fixed code_look
                        // background is applied.
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setImageResource(0)
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setBackgroundResource(R.drawable.code_look)
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setOnClickListener(ConfirmClickListener(this, bean))

                    }

                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status).text="已装货"
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status).setTextColor(ContextCompat.getColor(context,R.color.title))
                    holder.itemView.findViewById<TextView>(R.id.tv_time).visibility=View.VISIBLE

                    try {
                        // creationDate is split at the space into a date and a time and shown as
                        // month-day plus hours:minutes, so "yyyy-MM-dd HH:mm:ss" becomes "MM-dd
                        // HH:mm". Any value that does not match throws, and the catch shows the
                        // raw value instead.
                        val date=bean.waybillLuAffirm.creationDate.toString().split(" ")
                        val year=date[0]
                        val time=date[1]

                        holder.itemView.findViewById<TextView>(R.id.tv_time).text=year.split("-")[1]+"-"+year.split("-")[2]+" "+time.split(":")[0]+":"+time.split(":")[1]

                    }catch (e:Exception){
                        holder.itemView.findViewById<TextView>(R.id.tv_time).text=bean.waybillLuAffirm.creationDate
                    }

                    holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).setBackgroundResource(R.drawable.goods_pick_circle_bg)

                }
            }else if (bean.type=="unloading"){
                // The badge text, hidden time and grey badge are set first as defaults for this
                // row type; the completed branch below overrides them.
                holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).text="卸"
                holder.itemView.findViewById<TextView>(R.id.tv_time).visibility=View.INVISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)

                // A pending unloading stop hides the image and shows the not-unloaded status in
                // main_yellow.
                if (bean.waybillLuAffirm==null){

                    holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
                    holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility=View.INVISIBLE

                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status).text="未卸货"
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status).setTextColor(ContextCompat.getColor(context,R.color.main_yellow))
                }else{
                    // A confirmed unloading stop gets the normal badge, the done status in the
                    // title color, and the time shown.
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_bg).setBackgroundResource(R.drawable.goods_pick_circle_bg)
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status).text="已卸货"
                    holder.itemView.findViewById<TextView>(R.id.tv_goods_status).setTextColor(ContextCompat.getColor(context,R.color.title))

                    holder.itemView.findViewById<TextView>(R.id.tv_time).visibility=View.VISIBLE

                    // Same creation-date formatting as for loading stops, with the same fallback
                    // to the raw value.
                    try {
                        val date=bean.waybillLuAffirm.creationDate.toString().split(" ")
                        val year=date[0]
                        val time=date[1]
                        holder.itemView.findViewById<TextView>(R.id.tv_time).text=year.split("-")[1]+"-"+year.split("-")[2]+" "+time.split(":")[0]+":"+time.split(":")[1]

                    }catch (e:Exception){

                        holder.itemView.findViewById<TextView>(R.id.tv_time).text=bean.waybillLuAffirm.creationDate
                    }


                    // Unloading photos skip both the disk and the memory cache, so each bind loads
                    // the image again.
                    if (bean.waybillLuAffirm.image!=null&&bean.waybillLuAffirm.image.isNotEmpty()){

                        holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility=View.VISIBLE


                        Glide.with(context)
                                .load(bean.waybillLuAffirm.image)
                                .apply(RequestOptions().placeholder(R.drawable.temp_img))
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .apply(RequestOptions().skipMemoryCache(true))
                                .apply(RequestOptions().centerCrop())
                                .into(holder.itemView.findViewById<ImageView>(R.id.iv_image))



                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setOnClickListener(PhotoClickListener2(this, bean))
                    }else{

                        // Without an image, the slot shows the code_look background and
                        // ConfirmClickListener2 handles clicks, unlike the loading branch, which
                        // uses ConfirmClickListener.
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).visibility=View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setBackgroundResource(R.drawable.code_look)
                        holder.itemView.findViewById<ImageView>(R.id.iv_image).setOnClickListener(ConfirmClickListener2(this, bean))
                    }


                }
            }


        }


        /**
         * Has no cached view references; onBindViewHolder looks up each child view on itemView at
         * every bind.
         */
        inner class ItemHolder(itemView: View): RecyclerView.ViewHolder(itemView) {



        }

    }
}
