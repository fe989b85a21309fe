/*
 * Opens the unloading-photo bottom sheet for one order row. Once the double-click aspect lets
 * onClickBody run, it copies the waybill, goods source and end-unloading address numbers into
 * OrderDetailFragment's static fields and builds a BaseBottomView from load_layout. Loading or
 * unloading items with an empty image become address candidates. With one candidate, its address
 * is preselected; with several, unloadAddress is cleared and all are listed through BigAdapter.
 * The camera and album buttons get listeners holding this instance and the sheet, and the close
 * button gets one holding the sheet.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.OrderDetailFragmentBean.ResponseBean
import com.jalvadex.driver.fragment.main.OrderDetailFragment.BigAdapter
import com.jalvadex.driver.fragment.main.OrderDetailFragment.OrderAdapter
import com.jalvadex.driver.utils.BaseBottomView
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 卸货拍照
 */
internal class UnloadPhotoClickListener(
    private val adapter: OrderAdapter,
    private val data: ResponseBean
) :
    View.OnClickListener {
    // 点击先交给防重复点击切面，再由切面执行 onClickBody
    override fun onClick(it: View?) {
        val point = Factory.makeJP(staticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            UnloadPhotoClickClosure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    /**
     * These static fields are written before any sheet view exists, so they stay set even if the
     * sheet is closed without a photo.
     */
    fun onClickBody(it: View?) {
        OrderDetailFragment.waybillNum = data.waybillNum
        // If several items are end_unloading, the last one's addressNum wins. With none,
        // addressNum keeps whatever it held before.
        data.pmsGoodsLuInfoList.forEach {
            if (it.positionType == "end_unloading") {
                OrderDetailFragment.addressNum = it.addressNum
            }
        }
        OrderDetailFragment.goodsSourceNum = data.goodsSourceNum
        // A new sheet is built on each click, so every view and listener below is wired fresh each
        // time.
        val bottomView = BaseBottomView(adapter.context, R.layout.load_layout)
        // The sheet is made cancelable again only after all of its contents are set, just before
        // show().
        bottomView.setCancelable(false)
        // With exactly two items, candidates are end_unloading or transit_loading entries. Any
        // other count, zero included, goes to the else branch, which looks at transit_unloading
        // and end_unloading instead.
        if (data.pmsGoodsLuInfoList.size == 2) {
            val list =
                arrayListOf<ResponseBean.PmsGoodsLuInfoListBean>()
            // In this branch the address section stays hidden unless at least one candidate is
            // found.
            bottomView.findViewById<LinearLayout>(R.id.ll).visibility = View.GONE
            data.pmsGoodsLuInfoList.forEach {
                if (it.positionType == "end_unloading" || it.positionType == "transit_loading") {
                    if (it.image.length == 0) {
                        OrderDetailFragment.unloadAddress = it.address
                        list.add(it)
                    }
                }
            }
            // Example: an end_unloading item with no image plus a transit_loading item that has an
            // image gives one candidate, and its address is preselected.
            if (list.size == 1) {
                OrderDetailFragment.unloadAddress = list[0].address
                bottomView.findViewById<LinearLayout>(R.id.ll).visibility =
                    View.VISIBLE
                bottomView.findViewById<TextView>(R.id.tv_choice).text =
                    "选择卸货地址"
                val recyclerView = bottomView.findViewById<RecyclerView>(R.id.z_rl)
                recyclerView.layoutManager =
                    LinearLayoutManager(
                        adapter.context,
                        RecyclerView.VERTICAL,
                        false
                    )
                recyclerView.adapter =
                    BigAdapter(
                        adapter.context,
                        list,
                        recyclerView
                    )
            } else if (list.size > 1) {
                // With several candidates, no address is preselected and all of them are listed.
                OrderDetailFragment.unloadAddress = ""
                bottomView.findViewById<LinearLayout>(R.id.ll).visibility =
                    View.VISIBLE
                bottomView.findViewById<TextView>(R.id.tv_choice).text =
                    "选择卸货地址"
                val recyclerView = bottomView.findViewById<RecyclerView>(R.id.z_rl)
                recyclerView.layoutManager =
                    LinearLayoutManager(
                        adapter.context,
                        RecyclerView.VERTICAL,
                        false
                    )
                recyclerView.adapter =
                    BigAdapter(
                        adapter.context,
                        list,
                        recyclerView
                    )
            }
        } else {
            // With no candidate here, neither unloadAddress nor the address section's visibility
            // is changed, so both keep their earlier state.
            val list = arrayListOf<ResponseBean.PmsGoodsLuInfoListBean>()
            data.pmsGoodsLuInfoList.forEach {
                if ((it.positionType == "transit_unloading") || (it.positionType == "end_unloading")) {
                    if (it.image.length == 0) {
                        list.add(it)
                    }
                }
            }
            if (list.size == 1) {
                // Example: with three items where only the end_unloading one lacks an image, the
                // list holds one item and its address is preselected.
                OrderDetailFragment.unloadAddress = list[0].address
                bottomView.findViewById<LinearLayout>(R.id.ll).visibility =
                    View.VISIBLE
                bottomView.findViewById<TextView>(R.id.tv_choice).text =
                    "选择卸货地址"
                val recyclerView = bottomView.findViewById<RecyclerView>(R.id.z_rl)
                recyclerView.layoutManager =
                    LinearLayoutManager(
                        adapter.context,
                        RecyclerView.VERTICAL,
                        false
                    )
                recyclerView.adapter =
                    BigAdapter(
                        adapter.context,
                        list,
                        recyclerView
                    )
            } else if (list.size > 1) {
                // With several candidates, unloadAddress is cleared and each candidate appears in
                // the list.
                OrderDetailFragment.unloadAddress = ""
                bottomView.findViewById<LinearLayout>(R.id.ll).visibility =
                    View.VISIBLE
                bottomView.findViewById<TextView>(R.id.tv_choice).text =
                    "选择卸货地址"
                val recyclerView = bottomView.findViewById<RecyclerView>(R.id.z_rl)
                recyclerView.layoutManager =
                    LinearLayoutManager(
                        adapter.context,
                        RecyclerView.VERTICAL,
                        false
                    )
                recyclerView.adapter =
                    BigAdapter(
                        adapter.context,
                        list,
                        recyclerView
                    )
            }
        }

        bottomView.findViewById<TextView>(R.id.text)
            .setText("请上传卸货照片，照片需清晰，车牌无遮挡，含货物及现场照片。")
        // The camera and album listeners receive this listener and the sheet, while the close
        // button's listener gets only the sheet.
        bottomView.findViewById<View>(R.id.tv_camera).setOnClickListener(
            UnloadPhotoCameraClickListener(this, bottomView)
        )
        bottomView.findViewById<View>(R.id.tv_photo).setOnClickListener(
            UnloadPhotoAlbumClickListener(this, bottomView)
        )
        bottomView.findViewById<View>(R.id.cv).setOnClickListener(
            UnloadCloseClickListener(bottomView)
        )
        bottomView.setCancelable(true)
        bottomView.show()
    }

    /**
     * Built once for the class, so each click only creates the per-call join point in onClick.
     */
    companion object {
        // 防重复点击切面使用的 onClick 连接点描述
        private val staticPart: JoinPoint.StaticPart =
            Factory("OrderDetailFragment.kt", UnloadPhotoClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "onClick", UnloadPhotoClickListener::class.java.name,
                        "android.view.View", "it", "", "void"
                    ),
                    2464
                )
            }
    }
}
