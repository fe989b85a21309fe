/*
 * Handles a tap on a row in the right list. A checked row becomes the activity's childPosition and
 * takes the title colour. Then the row is joined with the entry at parentPosition and saved as the
 * start or end code and name, and the bottom sheet closes. The tap passes through
 * AspectDoubleClick first, and onClickAroundBody0 holds the work.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class RightAdapterOnBindViewHolder1(private val adapter: FeeDetailActivity.RightAdapter, private val holder: RecyclerView.ViewHolder,
                                             private val position: Int) : View.OnClickListener {

    // Routes the click through the double-click aspect, which then runs onClickAroundBody0
    override fun onClick(it: View?) {
        val point = Factory.makeJP(tjp0, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
                RightAdapterOnBindViewHolder1AjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val tjp0: JoinPoint.StaticPart

        init {
            val factory = Factory("FeeDetailActivity.kt", RightAdapterOnBindViewHolder1::class.java)
            tjp0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick",
                            "com.jalvadex.driver.activity.RightAdapterOnBindViewHolder1", "android.view.View", "it",
                            "", "void"), 357)
        }

        @JvmStatic
        fun onClickAroundBody0(listener: RightAdapterOnBindViewHolder1, it: View?, point: JoinPoint?) {
            val adapter = listener.adapter
            val holder = listener.holder
            val position = listener.position

            //改变字体颜色
            val isChecked = holder.itemView.findViewById<CheckBox>(R.id.tv_name).isChecked
            if (isChecked) {
                adapter.activity.childPosition = position
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(ContextCompat.getColor(adapter.context, R.color.title))
            }

            //给区域赋值
            if (adapter.type == 1) {
                // This runs even for an unchecked row. parentPosition must still index
                // provinceData, as set by the left list's tap handler.
                adapter.activity.startCity = adapter.activity.provinceData[adapter.activity.parentPosition].provinceCodeF + "-" + adapter.data[position].cityCodeF
                adapter.activity.startName = adapter.activity.provinceData[adapter.activity.parentPosition].province + "-" + adapter.data[position].city
            } else {
                adapter.activity.endCity = adapter.activity.provinceData[adapter.activity.parentPosition].provinceCodeF + "-" + adapter.data[position].cityCodeF
                adapter.activity.endName = adapter.activity.provinceData[adapter.activity.parentPosition].province + "-" + adapter.data[position].city
            }

            // The selection fields are already written before the dismiss, so a printed failure
            // here does not undo them.
            try {
                adapter.bottomView.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
