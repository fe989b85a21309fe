/*
 * Opens a bottom sheet for uploading unloading photos when an order's button is clicked, with the
 * click routed through the double-click aspect. onClick wraps this listener, the view and a join
 * point into a closure and hands it to the aspect; the real work is in onClickAroundBody0. That
 * body copies waybill, goods-source and address numbers into static fields of OrderDetailFragment.
 * It then lists the stops whose image is empty through BigAdapter and wires the camera, photo and
 * close buttons. The dialog reference is shared with those button listeners through a
 * Ref.ObjectRef.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.utils.BaseBottomView

import kotlin.jvm.internal.Ref

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 选择要上传的照片类型的dialog
 */
class BottomViewClickListener(
    private val adapter: OrderDetailFragment.OrderAdapter,
    private val data: Ref.ObjectRef<OrderDetailFragmentBean.ResponseBean>
                             ) : View.OnClickListener {

    /**
     * The join point takes this listener as both this and target and the clicked view as its one
     * argument; the closure state keeps the order listener, view, join point, which is the
     * parameter order of onClickAroundBody0.
     */
    override fun onClick(it: View) {
        // the click body only runs through the double-click aspect
        val point = Factory.makeJP(joinPointStaticPart, this, this, it)
        AspectDoubleClick.aspectOf()
            .onClickListener(BottomViewClickClosure(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once when the companion initialises and reused for every click, so onClick only
         * has to make the per-click join point.
         */
        private val joinPointStaticPart: JoinPoint.StaticPart

        init {
            // The factory is keyed to a source file name and this class; the static part describes
            // the call as execution of onClick(View) returning void, declared on the type named
            // below.
            val factory = Factory("OrderDetailFragment.kt", BottomViewClickListener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.fragment.main.OrderDetailFragment\$OrderAdapter\$onBindViewHolder\$5",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                                     ),
                1137
                                                 )
        }

        /**
         * Does the click's actual work, reading adapter and data from the listener through with.
         */
        @JvmStatic
        fun onClickAroundBody0(listener: BottomViewClickListener, it: View, point: JoinPoint) {
            with(listener) {
                // These are static fields on OrderDetailFragment shared by every listener, so each
                // click overwrites what the previous order left there.
                OrderDetailFragment.waybillNum = data.element.waybillNum
                // When several stops are end_unloading or transit_unloading, the last one in list
                // order wins: stops [loading, transit_unloading A, end_unloading B] leave
                // addressNum = B. With no match, addressNum keeps its previous value.
                for (pmsGoodsLuInfoListBean in data.element.pmsGoodsLuInfoList) {
                    if (pmsGoodsLuInfoListBean.positionType == "end_unloading" || pmsGoodsLuInfoListBean.positionType == "transit_unloading") {
                        OrderDetailFragment.addressNum = pmsGoodsLuInfoListBean.addressNum
                    }
                }
                OrderDetailFragment.goodsSourceNum = data.element.goodsSourceNum
                // Wrapped in Ref.ObjectRef so that the button listeners built below hold the same
                // dialog and can act on it.
                val bottomView = Ref.ObjectRef<BaseBottomView>()
                bottomView.element = BaseBottomView(
                    adapter.context,
                    R.layout.load_layout
                                                   )
                bottomView.element.setCancelable(false)
                // Only a list of exactly two stops takes this branch; every other size, zero and
                // one included, goes to the else branch.
                if (data.element.pmsGoodsLuInfoList.size == 2) {
                    val pmsGoodsLuInfoList: MutableList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean> = ArrayList()
                    bottomView.element.findViewById<LinearLayout>(R.id.choice_address)
                        .visibility = View.GONE
                    //只有一个最后卸货地址
                    for (pmsGoodsLuInfoListBean in data.element.pmsGoodsLuInfoList) {
                        if (pmsGoodsLuInfoListBean.positionType == "end_unloading" || pmsGoodsLuInfoListBean.positionType == "transit_loading") {
                            //需要展示的卸货地址
                            if (pmsGoodsLuInfoListBean.image.isEmpty()) {
                                // When several stops qualify, loadAddress ends up with the last
                                // one's address; when none qualifies it stays unchanged and the
                                // list is empty.
                                OrderDetailFragment.loadAddress = pmsGoodsLuInfoListBean.address
                                pmsGoodsLuInfoList.add(pmsGoodsLuInfoListBean)
                            }
                        }
                    }
                    bottomView.element.findViewById<LinearLayout>(R.id.choice_address)
                        .visibility = View.VISIBLE
                    bottomView.element.findViewById<TextView>(R.id.tv_choice)
                        .text = "选择卸货地址"
                    // A vertical, non-reversed list; BigAdapter gets the RecyclerView itself as
                    // well as the filtered stops.
                    val recyclerView = bottomView.element.findViewById<RecyclerView>(R.id.z_rl)
                    recyclerView.layoutManager = LinearLayoutManager(
                        adapter.context,
                        LinearLayoutManager.VERTICAL,
                        false
                                                                    )
                    recyclerView.adapter = OrderDetailFragment.BigAdapter(
                        adapter.context,
                        pmsGoodsLuInfoList,
                        recyclerView
                                                                         )
                } else {
                    // The candidates are unloading stops whose image is empty, and their count
                    // picks one of the two branches below.
                    val pmsGoodsLuInfoList: MutableList<OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean> = ArrayList()
                    for (pmsGoodsLuInfoListBean in data.element.pmsGoodsLuInfoList) {
                        if (pmsGoodsLuInfoListBean.positionType == "end_unloading" || pmsGoodsLuInfoListBean.positionType == "transit_unloading") {
                            //需要展示的卸货地址
                            if (pmsGoodsLuInfoListBean.image.isEmpty()) {
                                pmsGoodsLuInfoList.add(pmsGoodsLuInfoListBean)
                            }
                        }
                    }
                    // With one candidate, its address is stored in unloadAddress at once and the
                    // stop is still shown in the list.
                    if (pmsGoodsLuInfoList.size == 1) {
                        val pmsGoodsLuInfoListBean = pmsGoodsLuInfoList[0]
                        OrderDetailFragment.unloadAddress = pmsGoodsLuInfoListBean.address
                        bottomView.element.findViewById<LinearLayout>(R.id.choice_address)
                            .visibility = View.VISIBLE
                        bottomView.element.findViewById<TextView>(R.id.tv_choice)
                            .text = "选择卸货地址"
                        val recyclerView = bottomView.element.findViewById<RecyclerView>(R.id.z_rl)
                        recyclerView.layoutManager = LinearLayoutManager(
                            adapter.context,
                            LinearLayoutManager.VERTICAL,
                            false
                                                                        )
                        recyclerView.adapter = OrderDetailFragment.BigAdapter(
                            adapter.context,
                            pmsGoodsLuInfoList,
                            recyclerView
                                                                             )
                    } else if (pmsGoodsLuInfoList.size > 1) {
                        // With several candidates, unloadAddress is set to "" instead of any one
                        // address. With zero candidates neither branch runs, so unloadAddress and
                        // the choice section keep their earlier state.
                        OrderDetailFragment.unloadAddress = ""
                        bottomView.element.findViewById<LinearLayout>(R.id.choice_address)
                            .visibility = View.VISIBLE
                        bottomView.element.findViewById<TextView>(R.id.tv_choice)
                            .text = "选择卸货地址"
                        val recyclerView = bottomView.element.findViewById<RecyclerView>(R.id.z_rl)
                        recyclerView.layoutManager = LinearLayoutManager(
                            adapter.context,
                            LinearLayoutManager.VERTICAL,
                            false
                                                                        )
                        recyclerView.adapter = OrderDetailFragment.BigAdapter(
                            adapter.context,
                            pmsGoodsLuInfoList,
                            recyclerView
                                                                             )
                    }
                }
                bottomView.element.findViewById<TextView>(R.id.tv_remark)
                    .text = "请上传卸货照片，照片需清晰，车牌无遮挡，含货物及现场照片。"
                // Each button listener gets the shared dialog ref so it acts on this same sheet.
                bottomView.element.findViewById<View>(R.id.tv_camera)
                    .setOnClickListener(OrderDetailFragment.CameraClickListener(this, bottomView))
                bottomView.element.findViewById<View>(R.id.tv_photo)
                    .setOnClickListener(
                        OrderDetailFragment.PhotoClickListener(
                            this,
                            bottomView
                                                              )
                                       )
                bottomView.element.findViewById<View>(R.id.iv_close)
                    .setOnClickListener(OrderDetailFragment.CloseClickListener(bottomView))
                // The sheet becomes cancelable only after all views and listeners are set, just
                // before show().
                bottomView.element.setCancelable(true)
                bottomView.element.show()
            }
        }
    }
}
