/*
 * Click listener for one row of CancelOrderDetailActivity.TakeAdapter that acts like a
 * single-choice group. Checking this row's tv_count checkbox unchecks the other rows at positions
 * 0 to 5. The click passes through the double-click aspect by way of TakeAdapterClickClosure
 * before onClickAroundBody0 runs.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class TakeAdapterClickListener(
    private val adapter: CancelOrderDetailActivity.TakeAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int
) : View.OnClickListener {
    // Routes the click through the double-click aspect, which runs the body via the closure.
    override fun onClick(it: View) {
        val point = Factory.makeJP(clickPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            TakeAdapterClickClosure(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private val clickPart: JoinPoint.StaticPart

        init {
            val factory = Factory("CancelOrderDetailActivity.kt", TakeAdapterClickListener::class.java)
            clickPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.jalvadex.driver.activity.CancelOrderDetailActivity\$TakeAdapter\$onBindViewHolder\$1",
                    "android.view.View", "it", "", "void"
                ),
                1036
            )
        }

        fun onClickAroundBody0(listener: TakeAdapterClickListener, it: View, point: JoinPoint) {
            with(listener) {
                // Only this row's checked state at the moment the body runs is read. The branch
                // then picks the colors: title for checked and color_66 for unchecked.
                if (holder.itemView.findViewById<CheckBox>(R.id.tv_count).isChecked) {
                    holder.itemView.findViewById<CheckBox>(R.id.tv_count)
                        .setTextColor(ContextCompat.getColor(adapter.context, R.color.title))
                    // The loop is fixed to positions 0..5, so rows past index 5 are never
                    // unchecked. Example: with position 2 checked, rows 0, 1, 3, 4 and 5 are
                    // cleared.
                    for (i in 0..5) {
                        try {
                            if (i != position) {
                                // findViewByPosition returns null for a row that is not currently
                                // laid out, and the cast on the next line then throws. It also
                                // throws if the first child is not a CheckBox. The catch then
                                // skips that index.
                                val rowView: View? = adapter.rvSize.getLayoutManager()?.findViewByPosition(i)
                                val checkBox = (rowView as LinearLayout).getChildAt(0) as CheckBox
                                checkBox.setChecked(false)
                                checkBox.setTextColor(
                                    ContextCompat.getColor(
                                        adapter.context,
                                        R.color.color_66
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // A failing index is printed, and the loop goes on with the next row.
                            println(i)
                        }
                    }
                } else {
                    // Unchecking leaves the other rows as they are.
                    holder.itemView.findViewById<CheckBox>(R.id.tv_count)
                        .setTextColor(ContextCompat.getColor(adapter.context, R.color.color_66))
                }
            }
        }
    }
}
