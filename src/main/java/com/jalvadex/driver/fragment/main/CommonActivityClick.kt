/*
 * Opens the review screen for the bound order, sending the waybill number, review total, consignor
 * number, route ends and consignor path as extras.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.jalvadex.driver.activity.CommonActivity
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.fragment.main.OrderDetailFragment.OrderAdapter
import kotlin.jvm.internal.Ref

//查看回评
class CommonActivityClick(private val adapter: OrderAdapter, private val data: Ref.ObjectRef<OrderDetailFragmentBean.ResponseBean>): View.OnClickListener {
    override fun onClick(it: View) {
        // Every extra is read from data.element at click time, so the intent reflects the holder's
        // current response.
        adapter.context.startActivity(
            Intent(
                adapter.context,
                CommonActivity::class.java
            )
                .putExtra("waybillNum", data.element.waybillNum)
                .putExtra("appraisesum", data.element.appraisesum)
                .putExtra("consignorNum", data.element.consignorNum)
                .putExtra("start", data.element.startProvinceCity)
                .putExtra("end", data.element.endProvinceCity)
                .putExtra("end", data.element.endProvinceCity)
                .putExtra("path", data.element.consignorPath)
                .putExtra(
                    "info",
                    data.element.consignorName.toString() + " " + data.element.goodsType + " " + data.element.goodsName
                )
        )
    }
}
