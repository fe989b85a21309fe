/*
 * Opens a bottom sheet for uploading loading photos when the bound view is tapped. onClick hands
 * the click to AspectDoubleClick through an OrderPhotoInit2Closure, and onClickAroundBody0 runs
 * only when the aspect proceeds. The body filters the order's goods stops down to loading stops.
 * It writes isOneLoad, loadAddress and zhuangList back onto the activity and shows an address
 * picker when a choice is needed. The sheet sits in a Ref.ObjectRef shared with the camera,
 * gallery and cancel listeners, so all three act on the same dialog.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailBean
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class OrderPhotoInit2(internal val activity : OrderPhotoActivity,private val data :OrderDetailBean.ResponseBean.GoodInfoBean) : View.OnClickListener {
    override fun onClick(it: View) {
        // the click passes through the double-click guard before the body runs
        val point = Factory.makeJP(tjp0, this, this, it)
        val click = AspectDoubleClick.aspectOf()
        val os = arrayOf<Any?>(this, it, point)
        // The array order of this, view and join point must match the indices that
        // OrderPhotoInit2Closure reads back.
        click.onClickListener(OrderPhotoInit2Closure(os).linkClosureAndJoinPoint(69648))
    }

    fun onClickAroundBody0(view: View?, point: JoinPoint?): Unit {
        // This is a shared holder rather than a plain local, so the three child listeners created
        // below reference this same dialog.
        val bottomView = Ref.ObjectRef<BaseBottomView?>()
        bottomView.element = BaseBottomView(activity.context, R.layout.load_layout)
        // Cancelability is off while the sheet is configured and is turned back on just before
        // show.
        bottomView.element!!.setCancelable(false)
        // Exactly two stops takes the isOneLoad path, which starts with the picker hidden. For
        // example, one start_loading stop and one unloading stop filter to a single entry.
        // loadAddress then becomes that entry's address, and the picker is shown again listing
        // that one stop.
        if(data.pmsGoodsResLuInfoList.size==2){
            activity.isOneLoad = true
            bottomView.element!!.findViewById<LinearLayout>(R.id.z_ll).visibility = View.GONE   //一装一卸去掉选择框
        val pmsGoodsLuInfoList = ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>()
        for (pmsGoodsLuInfoListBean in data.pmsGoodsResLuInfoList) {
            // Only start_loading and transit_loading stops are kept, and every other position type
            // is dropped.
            if("start_loading"== pmsGoodsLuInfoListBean.positionType || "transit_loading".equals(pmsGoodsLuInfoListBean.positionType)){
                pmsGoodsLuInfoList.add(pmsGoodsLuInfoListBean)
            }
        }
        if(pmsGoodsLuInfoList.size == 1){
            activity.loadAddress = pmsGoodsLuInfoList[0].address
            bottomView.element!!.findViewById<LinearLayout>(R.id.z_ll).visibility = View.VISIBLE
            bottomView.element!!.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"
            val recyclerView = bottomView.element!!.findViewById<RecyclerView>(R.id.z_rl)
            val layoutManager = LinearLayoutManager(activity.context, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = OrderPhotoActivity.BigAdapter(activity.context,pmsGoodsLuInfoList,recyclerView)
        }else if (pmsGoodsLuInfoList.size > 1) {
            // With several candidates, loadAddress is cleared to an empty string and the picker
            // lists all of them.
            activity.loadAddress = ""
            println(pmsGoodsLuInfoList.toString())
            bottomView.element!!.findViewById<LinearLayout>(R.id.z_ll).visibility = View.VISIBLE
            bottomView.element!!.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"
            val recyclerView = bottomView.element!!.findViewById<RecyclerView>(R.id.z_rl)
            val layoutManager = LinearLayoutManager(activity.context, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = OrderPhotoActivity.BigAdapter(activity.context,pmsGoodsLuInfoList,recyclerView)
        }
        // This is stored even when empty, so the activity holds this tap's filtered list rather
        // than an earlier one.
        activity.zhuangList = pmsGoodsLuInfoList
        }else{
            // Any other stop count, including zero, sets isOneLoad to false. Here a single loading
            // stop becomes loadAddress without showing the picker, and zero loading stops leave
            // loadAddress unchanged.
            activity.isOneLoad = false
            val pmsGoodsLuInfoList = ArrayList<OrderDetailBean.ResponseBean.GoodInfoBean.PmsGoodsResLuInfoListBean>()
            for (pmsGoodsLuInfoListBean in data.pmsGoodsResLuInfoList) {
                if("start_loading"== pmsGoodsLuInfoListBean.positionType || "transit_loading"== pmsGoodsLuInfoListBean.positionType){
                    pmsGoodsLuInfoList.add(pmsGoodsLuInfoListBean)
                }
            }
            if(pmsGoodsLuInfoList.size == 1){
                activity.loadAddress = pmsGoodsLuInfoList[0].address
            }else if (pmsGoodsLuInfoList.size > 1) {
                activity.loadAddress = ""
                println(pmsGoodsLuInfoList.toString())
                bottomView.element!!.findViewById<LinearLayout>(R.id.z_ll).visibility = View.VISIBLE
                bottomView.element!!.findViewById<TextView>(R.id.tv_choice).text = "选择装货地址"
                val recyclerView = bottomView.element!!.findViewById<RecyclerView>(R.id.z_rl)
                val layoutManager = LinearLayoutManager(activity.context, RecyclerView.VERTICAL, false)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = OrderPhotoActivity.BigAdapter(activity.context,pmsGoodsLuInfoList,recyclerView)
            }
            activity.zhuangList = pmsGoodsLuInfoList
        }
        bottomView.element!!.findViewById<TextView>(R.id.tv_content).text = "请上传装货照片，照片需清晰，车牌无遮挡，含货物及现场照片。"
        // Each child listener receives the same holder, so each one works on this dialog.
        bottomView.element!!.findViewById<View>(R.id.tv_camera).setOnClickListener(TakePhotoClickListener(this,bottomView))
        bottomView.element!!.findViewById<View>(R.id.tv_photo).setOnClickListener(ChoicePhotoClickListener(this,bottomView))
        bottomView.element!!.findViewById<View>(R.id.tv_cancel).setOnClickListener(DismissClickListener(bottomView))
        bottomView.element!!.setCancelable(true)
        bottomView.element!!.show()
    }

    companion object {
        private var tjp0: JoinPoint.StaticPart? = null

        init {
            // The static join-point part is built once when the class loads and is reused for
            // every click's join point.
            val factory = Factory("OrderPhotoActivity.kt", OrderPhotoInit2::class.java)
            tjp0 = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11", "onClick", "com.jalvadex.driver.activity.OrderPhotoActivity\$init\$2",
                    "android.view.View", "it", "", "void"
                ), 177
            )
        }
    }

}
