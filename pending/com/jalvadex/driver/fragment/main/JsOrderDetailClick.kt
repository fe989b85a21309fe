/*
 * Opens the order detail screen for the bound response when a view is clicked, passing its goods
 * source number plus the two address extras.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.jalvadex.driver.activity.JsOrderDetailActivity
import com.jalvadex.driver.bean.OrderDetailFragmentBean
import com.jalvadex.driver.fragment.main.OrderDetailFragment.OrderAdapter
import kotlin.jvm.internal.Ref

//订单详情
class JsOrderDetailClick(private val adapter: OrderAdapter, private val data: Ref.ObjectRef<OrderDetailFragmentBean.ResponseBean>): View.OnClickListener {
    /**
     * Reads data.element at click time, so whatever response the shared holder has by then is the
     * one sent.
     */
    override fun onClick(it: View) {
        adapter.context.startActivity(
            Intent(
                adapter.context,
                JsOrderDetailActivity::class.java
            )
                .putExtra("goodsSourceNum", data.element.goodsSourceNum)
                .putExtra("loadAddress", "")
                .putExtra("unloadAddress", "")
        )
    }
}
