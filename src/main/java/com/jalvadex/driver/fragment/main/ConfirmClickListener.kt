/*
 * Row click handler the all-orders tab attaches to orders whose pgstStatus is consignor_sign; it
 * opens OpenOrderDetailActivity with the order's goodsSourceNum and a fixed title of 待签约 instead
 * of the adapter's searchType.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import com.jalvadex.driver.activity.OpenOrderDetailActivity
import com.jalvadex.driver.bean.OpenOrderBean

class ConfirmClickListener(
    private val adapter: OpenOrderDetailFragment.OrderAdapter,
    private val data: OpenOrderBean.ResponseBean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.context.startActivity(
            Intent(
                adapter.context,
                OpenOrderDetailActivity::class.java
            ).putExtra("goodsSourceNum", data.goodsSourceNum)
                .putExtra("title", "待签约")
        )
    }
}
