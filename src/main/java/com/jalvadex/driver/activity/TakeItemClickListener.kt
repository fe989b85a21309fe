/*
 * Recolors a clicked item's checkbox and, when it is checked, unchecks and greys the checkboxes at
 * the other positions 0 to 5. This gives single selection among those items in the adapter's
 * RecyclerView.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R

class TakeItemClickListener(
    private val adapter: PjOrderDetailActivity.TakeAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(it: View) {
        // 选中时重置其他item的选中状态
        if (holder.itemView.findViewById<CheckBox>(R.id.tv_count).isChecked) {
            // 但不对当前点击的item取消选中
            holder.itemView.findViewById<CheckBox>(R.id.tv_count).setTextColor(ContextCompat.getColor(adapter.context,R.color.title))
            // Only positions 0 to 5 are visited, so items past index 5 are never reset.
            for (i in 0..5)
                if (i != position)
                    try{
                        // findViewByPosition returns null for a position that is not currently
                        // laid out, which makes the cast throw. The catch prints that index and
                        // skips the item.
                        val itemRel = adapter.rvSize.layoutManager!!.findViewByPosition(i) as LinearLayout
                        val checko = itemRel.getChildAt(0) as CheckBox
                        checko.isChecked = false
                        checko.setTextColor(ContextCompat.getColor(adapter.context,R.color.color_66))
                    }catch (e:Exception){
                        println(i)
                    }
        } else
            holder.itemView.findViewById<CheckBox>(R.id.tv_count).setTextColor(ContextCompat.getColor(adapter.context,R.color.color_66))
    }
}
