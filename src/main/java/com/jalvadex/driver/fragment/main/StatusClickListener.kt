/*
 * Row click handler the all-orders tab uses when an order's status is non-null; besides
 * goodsSourceNum and the adapter's searchType as title, it sends the row's current tv_status text
 * as the msg extra.
 */
package com.jalvadex.driver.fragment.main

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.activity.OpenOrderDetailActivity
import com.jalvadex.driver.bean.OpenOrderBean

class StatusClickListener(
    private val adapter: OpenOrderDetailFragment.OrderAdapter,
    private val data: OpenOrderBean.ResponseBean,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // tv_status is read at click time, so msg carries whatever onBindViewHolder last wrote
        // there, such as 已完成 or 待结算.
        adapter.context.startActivity(
            Intent(
                adapter.context,
                OpenOrderDetailActivity::class.java
            ).putExtra("goodsSourceNum", data.goodsSourceNum)
                .putExtra("title", adapter.searchType)
                .putExtra("msg", holder.itemView.findViewById<TextView>(R.id.tv_status).text.toString())
        )
    }
}
