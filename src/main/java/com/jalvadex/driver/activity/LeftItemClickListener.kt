/*
 * Makes left-list rows behave as a single choice. If the tapped row's tv_name checkbox reads as
 * checked, the listener reloads the right adapter for this position, refreshes the list and stores
 * the position as parentPosition. It then gives the row the title colour and unchecks and greys
 * the other rows. A tap that leaves the box unchecked changes nothing.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R

class LeftItemClickListener(
    private val adapter: AddDriverLicenseActivity.LeftAdapter,
    private val holder: RecyclerView.ViewHolder,
    val position: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        holder.itemView.apply {
            if (findViewById<CheckBox>(R.id.tv_name).isChecked) {
                // rightAdapter is force-unwrapped, so a null adapter or a failing update lands in
                // this catch and skips the next two steps. The recolouring below still runs.
                try {
                    adapter.activity.rightAdapter!!.updateData(position)
                    adapter.notifyDataSetChanged()
                    adapter.activity.parentPosition = position
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                findViewById<CheckBox>(R.id.tv_name).setTextColor(ContextCompat.getColor(adapter.context, R.color.title))
                // Uncheck every other visible item
                for (i in 0..adapter.data.size) {
                    if (i != position) {
                        try {
                            // findViewByPosition gives null for rows that have no view, so the
                            // cast throws and that index is only printed. notifyItemChanged still
                            // runs for every other index.
                            val layout = adapter.leftList.layoutManager!!.findViewByPosition(i) as LinearLayout
                            val name = layout.getChildAt(0) as CheckBox
                            name.isChecked = false
                            name.setTextColor(ContextCompat.getColor(adapter.context, R.color.color_28))
                        } catch (e: Exception) {
                            println(i)
                        }
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }
}
