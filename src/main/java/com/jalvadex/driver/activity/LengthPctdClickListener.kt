/*
 * Applies the same one-choice logic as LengthClickListener, but to the rows of LengthPctdAdapter.
 * Checking a row stores its value in the shared AddCarActivity.carlength and clears the typed
 * length, while unchecking clears carlength. Both listeners write the same static field, so
 * whichever list was clicked last decides the stored length.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.bean.CarInfoPctdBean

internal class LengthPctdClickListener(
    private val adapter: AddCarActivity.LengthPctdAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(it: View) {
        val cb = holder.itemView.findViewById<CheckBox>(R.id.tv_length)
        if (cb.isChecked) {
            AddCarActivity.carlength = adapter.data.get(position).value
            // Emptying etCarLength means the list value stays the only length entered.
            adapter.etCarLength.setText("")
            println("carlength===" + AddCarActivity.carlength)
            adapter.data.get(position).value
            holder.itemView.findViewById<CheckBox>(R.id.tv_length).setTextColor(
                ContextCompat.getColor(
                    adapter.context,
                    R.color.white
                )
            )
            //其他的item变色
            for (index in 0..adapter.data.size) {
                if (index != position) {
                    try {
                        // The row's first child must be its CheckBox. A row the layout manager has
                        // no view for returns null, the cast throws, and the catch leaves that row
                        // as it is. For example, with 4 items and position 0, indexes 1 to 4 are
                        // tried.
                        val linearLayout = adapter.rvSize.getLayoutManager()!!
                            .findViewByPosition(index) as LinearLayout
                        (linearLayout.getChildAt(0) as CheckBox).apply {
                            this.isChecked = false
                            this.setTextColor(ContextCompat.getColor(adapter.context, R.color.color_66))
                        }
                    } catch (ex: Exception) {
                        //RecycleView超出屏幕item为空
                    }

                }
            }
        } else {
            // Unchecking restores color_66 and clears the chosen length.
            AddCarActivity.carlength = ""
            holder.itemView.findViewById<CheckBox>(R.id.tv_length).setTextColor(
                ContextCompat.getColor(
                    adapter.context,
                    R.color.color_66
                )
            )

        }

    }
}
