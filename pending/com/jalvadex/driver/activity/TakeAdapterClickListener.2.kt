/*
 * Makes the size check boxes in the take adapter's list act as a single choice. Clicking a box
 * that ends up checked highlights it, then unchecks and greys the other rows at positions 0 to 5.
 * A box that ends up unchecked is only greyed.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R

class TakeAdapterClickListener(private val adapter: JsOrderDetailActivity.TakeAdapter, private val holder: RecyclerView.ViewHolder, private val position: Int) : View.OnClickListener {

    override fun onClick(it: View) {
        if (holder.itemView.findViewById<CheckBox>(R.id.tv_count).isChecked) {
            holder.itemView.findViewById<CheckBox>(R.id.tv_count).setTextColor(ContextCompat.getColor(adapter.context, R.color.title))
            // Only rows 0 to 5 are visited. A row that is not laid out gives null from
            // findViewByPosition, so the cast throws, its index is printed and the row is skipped.
            for (i in 0..5) {
                if (i != position) {
                    try {
                        val cb = (adapter.rvSize.getLayoutManager()!!.findViewByPosition(i) as LinearLayout).getChildAt(0) as CheckBox
                        cb.isChecked = false
                        cb.setTextColor(ContextCompat.getColor(adapter.context, R.color.color_66))
                    } catch (e: Exception) {
                        println(i)
                    }

                }
            }
        } else {
            holder.itemView.findViewById<CheckBox>(R.id.tv_count).setTextColor(ContextCompat.getColor(adapter.context, R.color.color_66))
        }
    }
}
