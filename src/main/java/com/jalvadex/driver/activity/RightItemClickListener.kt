/*
 * Makes right-list rows behave as a single choice. If the tapped row's checkbox is checked, its
 * position becomes the activity's childPosition and it takes the title colour. Every other row
 * that has a view is then unchecked, greyed and rebound. Afterwards the adapter's bottomView is
 * always dismissed, so the picker closes even when a tap leaves the box unchecked.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R

class RightItemClickListener(
    private val adapter: AddDriverLicenseActivity.RightAdapter,
    private val holder: RecyclerView.ViewHolder,
    val position: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        holder.itemView.apply {
            if (findViewById<CheckBox>(R.id.tv_name).isChecked) {
                adapter.activity.childPosition = position

                findViewById<CheckBox>(R.id.tv_name).setTextColor(ContextCompat.getColor(adapter.context, R.color.title))

                // Uncheck every other visible item
                for (i in 0 until adapter.data.size + 1) {
                    if (i != position) {
                        try {
                            val layout = adapter.leftList.layoutManager!!.findViewByPosition(i) as RelativeLayout
                            val name = layout.getChildAt(0) as CheckBox
                            name.isChecked = false
                            name.setTextColor(ContextCompat.getColor(adapter.context, R.color.color_28))

                        } catch (e: Exception) {
                        }

                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }

        try {
            // A failure while dismissing is caught and printed, so the click itself never throws
            // from this step.
            adapter.bottomView.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
