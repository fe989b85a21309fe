/*
 * Shows the detail screen for one waybill. init reads the waybill number, a numeric status and a
 * role string from the Intent, shows or hides views for that status and wires the click handlers,
 * then calls getDetail. getDetail posts an encoded request and passes the response to
 * DetailCallback. The phone, weight and waybill fields start blank and are read only when a button
 * is tapped, so any value assigned after init still reaches the call, contract and route actions.
 * ItemAdapter draws each loading or unloading stop with its confirmation state, time and proof
 * photo or SMS code.
 */
package com.fenlelor.ntocc.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenlelor.ntocc.App
import com.fenlelor.ntocc.R
import com.fenlelor.ntocc.base.BaseActivity
import com.fenlelor.ntocc.bean.GoodsDetailBean
import com.fenlelor.ntocc.map.GoodsDetailRoadActivity
import com.fenlelor.ntocc.utils.CenterColorDialog
import com.fenlelor.ntocc.utils.Des3Util
import com.fenlelor.ntocc.utils.PhoneUtils
import com.fenlelor.ntocc.utils.ToastUtil
import com.google.gson.Gson
import com.lidroid.xutils.util.LogUtils
import com.lzy.okgo.OkGo

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_goods_detail.*
import kotlinx.android.synthetic.main.goods_item_list.view.*

class GoodsDetailActivity : BaseActivity() {
    private var phone: String? = null

    override fun initLayout(): Int {
        return R.layout.activity_goods_detail
    }

    // pmsLocusInfo lives in the companion object, so it outlives this instance. Clearing it here
    // stops the next detail screen from seeing two or more old points and opening the route screen
    // with them.
    override fun onDestroy() {
        super.onDestroy()
        try {
            pmsLocusInfo.clear()
        } catch (e: Exception) {

        }
    }

    private var startProvince = ""
    private var endProvince = ""
    // Assigned from the Intent in init before getDetail runs. The contract handler reads it at tap
    // time and forwards it to WebActivity.
    var waybillNum = ""
    // These start empty and are read only inside click handlers. bt_call dials shipperPhone and
    // tv_phones dials driverPhone, so whatever value they hold at tap time is what
    // PhoneUtils.CallPhone receives.
    var customerPhone = ""
    var shipperPhone = ""
    var driverPhone = ""
    var signInDate = ""//签收时间
    // Forwarded unchanged as the "loadWeight" extra when the route screen is opened.
    var loadWeight: String = ""//起始重量

    @SuppressLint("WrongConstant")
    override fun init() {
        // Only the exact value "driver" matters. With it, bt_call dials the shipper and tv_phones
        // is hidden. With any other value, including null, bt_call does nothing and tv_phones
        // stays visible, dialing driverPhone.
        val complainType = intent.getStringExtra("carrier")
        println()
        top_title.text = "运单详情"
        // ll_simple and ll_detail are toggled as a pair. Back first collapses an expanded detail
        // view and only finishes the activity when the summary is already showing.
        top_back.setOnClickListener {
            if (ll_detail.visibility == View.VISIBLE) {
                ll_simple.visibility = View.VISIBLE
                ll_detail.visibility = View.GONE
            } else {
                finish()
            }

        }
        // A route needs at least two points. An empty list or a single point (size 1) skips
        // startActivity and falls through to the "no route" toast.
        iv_way.setOnClickListener {
            if (pmsLocusInfo.isNotEmpty()) {
                if (pmsLocusInfo.size >= 2) {
                    startActivity(Intent(context, GoodsDetailRoadActivity::class.java)
                            .putExtra("loadWeight", loadWeight))
                    return@setOnClickListener
                }

            }
            ToastUtil.ToastShort(context, "未获取到路线信息")
        }
        ll_simple.setOnClickListener {
            ll_simple.visibility = View.GONE
            ll_detail.visibility = View.VISIBLE
        }
        bt_call.setOnClickListener {
            if (complainType == "driver") {
                PhoneUtils.CallPhone(context, shipperPhone)
            }
        }
        //承运合同
        ll_hetong.setOnClickListener {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("title", "承运合同")
            intent.putExtra("type", "2")
            intent.putExtra("waybillNum", waybillNum)
            startActivity(intent)
        }
        waybillNum = intent.getStringExtra("waybillNum")
        var type = ""
        // Defaults to 1 when the extra is absent. Each number maps to a status label that
        // getDetail sends as waybillType. Values 3 to 6 hide the address and position marker and
        // show the circle badge, and 4 to 6 also show tv_time. Any number outside 1 to 6 gets
        // "未中标" and keeps the default layout.
        var waybillType = intent.getIntExtra("waybillType", 1)
        println(waybillType)

        if (waybillType == 1) {
            type = "已抢单"
            tv_top_hint.text = "车货信息"
        } else if (waybillType == 2) {
            type = "已中标"
        } else if (waybillType == 3) {
            type = "进行中"
            tv_address.visibility = View.GONE
            tv_goods_bg.visibility = View.VISIBLE
            iv_position.visibility = View.GONE
            // Status 3 uses the grey badge, while statuses 4 to 6 use goods_pick_circle_bg.
            tv_goods.setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
        } else if (waybillType == 4) {
            type = "待评价"
            tv_address.visibility = View.GONE
            tv_goods_bg.visibility = View.VISIBLE
            iv_position.visibility = View.GONE
            tv_goods.setBackgroundResource(R.drawable.goods_pick_circle_bg)
            tv_time.visibility = View.VISIBLE
        } else if (waybillType == 5) {
            type = "已完成"
            tv_goods.setBackgroundResource(R.drawable.goods_pick_circle_bg)
            tv_time.visibility = View.VISIBLE
            tv_address.visibility = View.GONE
            tv_goods_bg.visibility = View.VISIBLE
            iv_position.visibility = View.GONE
        } else if (waybillType == 6) {
            // Statuses 5 and 6 send the same label; 6 differs only in also hiding the contract row
            // and call button.
            type = "已完成"
            tv_goods.setBackgroundResource(R.drawable.goods_pick_circle_bg)
            tv_time.visibility = View.VISIBLE
            tv_address.visibility = View.GONE
            tv_goods_bg.visibility = View.VISIBLE
            iv_position.visibility = View.GONE
            //隐藏合同以及拨打电话
            ll_hetong.visibility = View.GONE
            bt_call.visibility = View.GONE
        } else {
            type = "未中标"
        }

        // Must run after the if-chain, because the chosen label is part of the request body.
        getDetail(waybillNum, type)
        rl_item_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        iv_owner_phone.setOnClickListener {
            ToastUtil.ToastCenter(context, "手机号不正确")
        }
        //电话
        try {
            // Mirrors the bt_call rule: tv_phones, which calls driverPhone, is offered to every
            // role except "driver".
            if (complainType == "driver") {
                tv_phones.visibility = View.GONE
            } else {
                tv_phones.visibility = View.VISIBLE
            }
        } catch (e: Exception) {

        }

        tv_phones.setOnClickListener {
            PhoneUtils.CallPhone(context, driverPhone)
        }
    }

    /**
     * 请求运单详情
     */
    private fun getDetail(waybillNum: String, type: String) {
        // The tip dialog is shown here and is not dismissed in this method. The body is a JSON map
        // of three keys; carrierNum comes from App storage and is an empty string when nothing is
        // stored.
        mTipDialog.show()
        val map = HashMap<String, String>()
        map["waybillNum"] = waybillNum
        map["waybillType"] = type
        map["carrierNum"] = App.get("carrierNum", "")
        val toJson = Gson().toJson(map)
        LogUtils.d(toJson)

        // The JSON is encoded with Des3Util, then every space is removed from the result before it
        // is sent as the single form parameter requestData. DetailCallback receives this activity
        // so it can act on the response.
        val bodyPostStr = Des3Util.encode(toJson)
        OkGo.post<String>("https://203.0.113.1:9125/freight_app/pmsorder/getOrderDetail.action")
                .params("requestData", bodyPostStr.replace(" ", ""))
                .execute(DetailCallback(this))

    }

    // Shows one row per stop. planTime and planStartDate apply to the whole list and are used only
    // by unconfirmed loading rows. The class is nested rather than inner, so it takes its Context
    // explicitly.
    class ItemAdapter(val context: Context, var pmsGoodsLuInfos: MutableList<GoodsDetailBean.ResponseBean.PmsGoodsLuInfosBean>,
                      var planTime: String, var planStartDate: String) : RecyclerView.Adapter<ItemAdapter.ItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.goods_item_list, parent, false)
            return ItemHolder(view)
        }

        override fun getItemCount(): Int {
            return pmsGoodsLuInfos.size
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val pmsGoodsLuInfosBean = pmsGoodsLuInfos[position]
            // Only positionType "start_loading" gets the start-point suffix. Any other value,
            // including null, is labelled as the final unloading point.
            if (pmsGoodsLuInfosBean.positionType == "start_loading") {
                val text = SpannableString(pmsGoodsLuInfosBean.provinceCity + " " + pmsGoodsLuInfosBean.address + "（起始装货点）")
                //设置局部文本颜色
                val redSpan = ForegroundColorSpan(Color.parseColor("#e95347"))
                // Both suffixes are seven characters, brackets included. The span from length-6 to
                // length-1 colours the five characters between the brackets; for a 20-character
                // text it covers indices 14 up to 19.
                text.setSpan(redSpan, text.length - 6, text.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.itemView.tv_address.text = text
            } else {
                val text = SpannableString(pmsGoodsLuInfosBean.provinceCity + " " + pmsGoodsLuInfosBean.address + "（终结卸货点）")
                //设置局部文本颜色
                val redSpan = ForegroundColorSpan(Color.parseColor("#e95347"))
                text.setSpan(redSpan, text.length - 6, text.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                holder.itemView.tv_address.text = text
            }
            holder.itemView.tv_item_name.text = pmsGoodsLuInfosBean.linkman
            holder.itemView.tv_item_phone.text = pmsGoodsLuInfosBean.linkphone
            // Rows whose type is neither "loading" nor "unloading" set only address, name and
            // phone. The remaining views keep whatever a recycled holder last showed.
            if (pmsGoodsLuInfosBean.type == "loading") {//装车
                holder.itemView.tv_goods_bg.text = "装"
                // A null waybillLuAffirm means the stop is not yet confirmed. In that case the row
                // shows a pickup hint instead of a time or photo.
                if (pmsGoodsLuInfosBean.waybillLuAffirm == null) {
                    holder.itemView.tv_goods_status.text = "未装货"
                    holder.itemView.tv_goods_status.setTextColor(ContextCompat.getColor(context, R.color.main_yellow))
                    holder.itemView.tv_goods_bg.setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
                    holder.itemView.tv_time.visibility = View.INVISIBLE
                    holder.itemView.iv_image.visibility = View.INVISIBLE
                    holder.itemView.tv_ti_date.visibility = View.VISIBLE
                    // A planTime containing "-" is treated as an hour range and gets 时 appended.
                    // For example, "8-10" yields planStartDate + "(8-10时)可提货"; any other planTime
                    // is wrapped in parentheses unchanged.
                    if (planTime.contains("-")) {
                        holder.itemView.tv_ti_date.text = planStartDate + "(" + planTime + "时)可提货"
                    } else {
                        holder.itemView.tv_ti_date.text = planStartDate + "(" + planTime + ")可提货"
                    }
                } else {
                    holder.itemView.tv_ti_date.visibility = View.GONE
                    // A non-empty image URL is loaded and opens PhotoActivity on tap. A null or
                    // empty URL shows the code_look icon instead, and tapping it opens a dialog
                    // with the SMS phone and verification code.
                    if (pmsGoodsLuInfosBean.waybillLuAffirm.image != null && pmsGoodsLuInfosBean.waybillLuAffirm.image.isNotEmpty()) {
                        holder.itemView.iv_image.visibility = View.VISIBLE
                        Glide.with(context)
                                .load(pmsGoodsLuInfosBean.waybillLuAffirm.image)
                                .apply(RequestOptions().placeholder(R.drawable.temp_img))
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))//不做磁盘硬盘缓存
                                .apply(RequestOptions().skipMemoryCache(false))
                                .apply(RequestOptions().centerCrop())
                                .into(holder.itemView.iv_image)

                        holder.itemView.iv_image.setOnClickListener {
                            context.startActivity(Intent(context, PhotoActivity::class.java).putExtra("url", pmsGoodsLuInfosBean.waybillLuAffirm.image))
                        }
                    } else {
                        holder.itemView.iv_image.visibility = View.VISIBLE
                        // Clears any photo a recycled holder still shows, so the code_look
                        // background is visible.
                        holder.itemView.iv_image.setImageResource(0)
                        holder.itemView.iv_image.setBackgroundResource(R.drawable.code_look)
                        holder.itemView.iv_image.setOnClickListener {
                            val mDialog = CenterColorDialog(context)
                            mDialog.setTitle("确认信息")
                            mDialog.setContentText("确认方式：短信验证 " + "\n手机号：" + pmsGoodsLuInfosBean.waybillLuAffirm.identifyingPhone + " " +
                                    "\n验证码：" + pmsGoodsLuInfosBean.waybillLuAffirm.identifyingCode)
                                    .setAnimationEnable(true)
                                    .setColor(ContextCompat.getColor(context,R.color.white))
                                    .setCancelable(true)
                            // The single button labelled 确定 only dismisses the dialog.
                            mDialog.setNegativeListener("确定", CenterColorDialog.OnNegativeListener { it.dismiss() })
                                    .show()
                        }
                    }
                    holder.itemView.tv_goods_status.text = "已装货"
                    holder.itemView.tv_goods_status.setTextColor(ContextCompat.getColor(context, R.color.title))
                    holder.itemView.tv_time.visibility = View.VISIBLE
                    try {
                        // A creationDate in the form "YYYY-MM-DD hh:mm:ss" is shown as "MM-DD
                        // hh:mm", dropping the year and seconds. If the space, a dash or a colon
                        // is missing, an index throws and the catch shows the raw creationDate. A
                        // null date becomes "null" and fails the same way.
                        val split = pmsGoodsLuInfosBean.waybillLuAffirm.creationDate.toString().split(" ")
                        val dates = split[0]
                        val times = split[1]
                        holder.itemView.tv_time.text = dates.split("-")[1] + "-" + dates.split("-")[2] + " " + times.split(":")[0] + ":" + times.split(":")[1]
                    } catch (e: Exception) {
                        holder.itemView.tv_time.text = pmsGoodsLuInfosBean.waybillLuAffirm.creationDate
                    }

                    holder.itemView.tv_goods_bg.setBackgroundResource(R.drawable.goods_pick_circle_bg)
                }
            } else if (pmsGoodsLuInfosBean.type == "unloading") {//卸车
                holder.itemView.tv_goods_bg.text = "卸"
                // Unloading rows start with the time hidden and a grey badge. The confirmed branch
                // below replaces both.
                holder.itemView.tv_time.visibility = View.INVISIBLE
                holder.itemView.tv_goods_bg.setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
                if (pmsGoodsLuInfosBean.waybillLuAffirm == null) {
                    holder.itemView.tv_goods_bg.setBackgroundResource(R.drawable.goods_pick_circle_grey_bg)
                    holder.itemView.iv_image.visibility = View.INVISIBLE
                    holder.itemView.tv_goods_status.text = "未卸货"
                    holder.itemView.tv_goods_status.setTextColor(ContextCompat.getColor(context, R.color.main_yellow))
                } else {
                    holder.itemView.tv_goods_bg.setBackgroundResource(R.drawable.goods_pick_circle_bg)
                    holder.itemView.tv_goods_status.text = "已卸货"
                    holder.itemView.tv_goods_status.setTextColor(ContextCompat.getColor(context, R.color.title))
                    holder.itemView.tv_time.visibility = View.VISIBLE
                    try {
                        // Same "MM-DD hh:mm" trimming and raw-value fallback as for loading rows.
                        val split = pmsGoodsLuInfosBean.waybillLuAffirm.creationDate.toString().split(" ")
                        val dates = split[0]
                        val times = split[1]
                        holder.itemView.tv_time.text = dates.split("-")[1] + "-" + dates.split("-")[2] + " " + times.split(":")[0] + ":" + times.split(":")[1]
                    } catch (e: Exception) {
                        holder.itemView.tv_time.text = pmsGoodsLuInfosBean.waybillLuAffirm.creationDate
                    }
                    if (pmsGoodsLuInfosBean.waybillLuAffirm.image != null && pmsGoodsLuInfosBean.waybillLuAffirm.image.isNotEmpty()) {
                        holder.itemView.iv_image.visibility = View.VISIBLE
                        Glide.with(context)
                                .load(pmsGoodsLuInfosBean.waybillLuAffirm.image)
                                .apply(RequestOptions().placeholder(R.drawable.temp_img))
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))//不做磁盘硬盘缓存
                                .apply(RequestOptions().skipMemoryCache(true))
                                .apply(RequestOptions().centerCrop())
                                .into(holder.itemView.iv_image)
                        holder.itemView.iv_image.setOnClickListener {
                            context.startActivity(Intent(context, PhotoActivity::class.java).putExtra("url", pmsGoodsLuInfosBean.waybillLuAffirm.image))
                        }
                    } else {
                        holder.itemView.iv_image.visibility = View.VISIBLE
                        holder.itemView.iv_image.setBackgroundResource(R.drawable.code_look)
                        holder.itemView.iv_image.setOnClickListener {
                            val mDialog = CenterColorDialog(context)
                            mDialog.setTitle("确认信息")
                            mDialog.setContentText("确认方式：短信验证 " + "\n手机号：" + pmsGoodsLuInfosBean.waybillLuAffirm.identifyingPhone + " " +
                                    "\n验证码：" + pmsGoodsLuInfosBean.waybillLuAffirm.identifyingCode)
                                    .setAnimationEnable(true)
                                    .setColor(ContextCompat.getColor(context,R.color.white))
                                    .setCancelable(true)
                            mDialog.setNegativeListener("确定", CenterColorDialog.OnNegativeListener { it.dismiss() })
                                    .show()
                        }
                    }
                }

            }

        }

        /**
         * Holds no fields; rows reach their views through the synthetic properties on itemView.
         */
        inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        }
    }


    companion object {
        /**
         * One list shared by every instance in the process. The route button checks only its size,
         * and onDestroy empties it.
         */
        var pmsLocusInfo: ArrayList<GoodsDetailBean.ResponseBean.PmsLocusInfoBean> = ArrayList()

    }


}
