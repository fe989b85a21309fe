/*
 * Keeps the length list to one choice per click. A checked row writes its value into the shared
 * static AddCarActivity.carlength, empties the typed length field, and unchecks and dims the other
 * on-screen rows, while an unchecked row only clears carlength and dims itself. Each listener is
 * tied to one adapter position and the holder showing it, and reads that holder's tv_length
 * CheckBox state when the click arrives.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.jalvadex.driver.bean.CarInfoBean

internal class LengthClickListener(
    private val adapter: AddCarActivity.LengthAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(it: View) {
        val cb = holder.itemView.findViewById<CheckBox>(R.id.tv_length)
        if (cb.isChecked) {
            AddCarActivity.carlength = adapter.data.get(position).value
            // Clearing the typed field leaves the list choice as the only length entered.
            adapter.etCarLength.setText("")
            println("carlength==" + AddCarActivity.carlength)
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
                        // Other rows are found through the layout manager, not their holders, so
                        // only rows currently laid out change, and each row's first child must be
                        // its CheckBox. For example, with 3 items and position 1, indexes 0, 2 and
                        // 3 are tried, and any index without a LinearLayout view throws into the
                        // catch.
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
            // Unchecking dims the text and clears the chosen length.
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
