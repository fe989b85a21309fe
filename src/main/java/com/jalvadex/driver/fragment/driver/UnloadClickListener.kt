/*
 * Prepares and launches UnloadingConfirmActivity in unloading mode for an in-transit item. It
 * first copies the item's weight, cube and number into GoodsOnWayFragment's shared companion
 * fields, then sends item and adapter data as extras.
 */
package com.jalvadex.driver.fragment.driver

import android.content.Intent
import android.view.View

import com.jalvadex.driver.activity.UnloadingConfirmActivity
import com.jalvadex.driver.bean.OnWayBean

internal class UnloadClickListener(
    private val adapter: GoodsOnWayFragment.TaskAdapter,
    private val pmsGoodsLuInfosBean: OnWayBean.ResponseBean.PmsGoodsLuInfosBean
) : View.OnClickListener {

    override fun onClick(it: View?) {
        // Values are copied as they are, nulls included; these writes happen before the context
        // check below, so a null context still leaves them updated.
        GoodsOnWayFragment.goosWeight = pmsGoodsLuInfosBean.goosWeight
        GoodsOnWayFragment.goodsCube = pmsGoodsLuInfosBean.goodsCube
        GoodsOnWayFragment.goodsNumber = pmsGoodsLuInfosBean.goodsNumber
        // The intent always carries count -1 and passes surplusGoodsNumber as numberCompare; the
        // bound startActivity reference evaluates context!! only after the extras are set.
        Intent(adapter.context, UnloadingConfirmActivity::class.java)
            .putExtra("goodsType", adapter.goodsType)
            .putExtra("goodsNumber", pmsGoodsLuInfosBean.goodsNumber)
            .putExtra("consignorPhone", adapter.consignorPhone)
            .putExtra("linkphone", pmsGoodsLuInfosBean.linkphone)
            .putExtra("waybillNum", adapter.waybillNum)
            .putExtra("type", "unloading")
            .putExtra("addressNum", pmsGoodsLuInfosBean.addressNum)
            .putExtra("goodsPackCode", adapter.goodsPackCode)
            .putExtra("goodsTypeCode", adapter.goodsTypeCode)
            .putExtra("goodsunitCode", adapter.goodsunitCode)
            .putExtra("numberCompare", adapter.surplusGoodsNumber)
            .putExtra("count", -1)
            .putExtra("goodsName", adapter.goodsName)
            .also(adapter.context!!::startActivity)
    }
}
