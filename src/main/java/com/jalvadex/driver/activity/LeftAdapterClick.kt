/*
 * Handles a click on a row of the adapter's left list, where a checkbox with id tv_name holds the
 * row's selected state. The click passes through the double-click aspect first. When the body runs
 * and this row's box is checked, it refreshes the right adapter for this position and stores the
 * position as the activity's parentPosition. It then restyles this row and unchecks every other
 * row it can find. An unchecked box makes the whole click do nothing.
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

class LeftAdapterClick internal constructor(private val adapter: AddDriverActivity.LeftAdapter, private val holder: RecyclerView.ViewHolder, private val position: Int) : View.OnClickListener {

    override fun onClick(it: View) {
        // The double-click aspect decides whether the click body runs
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(LeftAdapterClickAjcClosure1(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart = Factory("AddDriverActivity.kt", LeftAdapterClick::class.java).let { factory ->
            factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", LeftAdapterClick::class.java.name, "android.view.View", "it", "", "void"), 1341)
        }

        @JvmStatic
        fun onClick_aroundBody0(click: LeftAdapterClick, it: View, point: JoinPoint) {
            with(click) {
                val holderRoot = holder.itemView.findViewById<CheckBox>(R.id.tv_name)
                if (holderRoot.isChecked) {
                    try {
                        // If rightAdapter is null, the !! throws. The catch then also skips
                        // notifyDataSetChanged and parentPosition, but the restyling below still
                        // runs.
                        adapter.activity.rightAdapter!!.updateData(position)
                        adapter.notifyDataSetChanged()
                        adapter.activity.parentPosition = position
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    holder.itemView
                            .findViewById<CheckBox>(R.id.tv_name)
                            .setTextColor(ContextCompat.getColor(adapter.context,R.color.title))

                    //重置其他项
                    for (i in 0..adapter.data.size) {
                        if (i == position) {
                            continue
                        }
                        try {
                            // findViewByPosition returns null for rows with no laid-out view, and
                            // the cast then throws. The catch only prints the index, so that row
                            // is skipped, yet notifyItemChanged below still runs for it.
                            val servicePro = adapter.leftList.getLayoutManager()!!.findViewByPosition(i) as LinearLayout
                            // Expects the row's first child to be its checkbox.
                            val box = servicePro.getChildAt(0) as CheckBox
                            box.isChecked = false
                            box.setTextColor(ContextCompat.getColor(adapter.context,R.color.color_28))
                        } catch (e: Exception) {
                            println(i)
                        }

                        adapter.notifyItemChanged(i) //刷新列表
                    }
                }
            }
        }
    }
}
