/*
 * Handles a tap on a row in the left list of FeeDetailActivity. It asks the right adapter to
 * update for that position and stores the position as the activity's parentPosition. It also
 * restyles the row checkboxes so only the tapped one stays checked in the title colour. onClick
 * only builds a join point and closure for AspectDoubleClick; the work lives in the static
 * onClickAroundBody0.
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

internal class LeftAdapterOnBindViewHolder1(private val adapter: FeeDetailActivity.LeftAdapter, private val position: Int, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {

    // Routes the click through the double-click aspect, which then runs onClickAroundBody0
    override fun onClick(it: View?) {
        val point = Factory.makeJP(tjp0, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
                LeftAdapterOnBindViewHolder1AjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val tjp0: JoinPoint.StaticPart

        init {
            val factory = Factory("FeeDetailActivity.kt", LeftAdapterOnBindViewHolder1::class.java)
            tjp0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick",
                            "com.jalvadex.driver.activity.LeftAdapterOnBindViewHolder1", "android.view.View", "it",
                            "", "void"), 450)
        }

        @JvmStatic
        fun onClickAroundBody0(listener: LeftAdapterOnBindViewHolder1, it: View?, point: JoinPoint?) {
            val adapter = listener.adapter
            val position = listener.position
            val holder = listener.holder
            //刷新右侧recyclerview
            try {
                // updateData runs before parentPosition changes. If rightAdapter is null, the !!
                // throws and the catch also skips the next two steps, so parentPosition keeps its
                // old value.
                adapter.activity.rightAdapter!!.updateData(position)
                adapter.notifyDataSetChanged()
                adapter.activity.parentPosition = position
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //改变字体颜色
            val isChecked = holder.itemView.findViewById<CheckBox>(R.id.tv_name).isChecked
            // Restyling happens only when the tapped checkbox is checked. An unchecked row leaves
            // every colour as it was.
            if (isChecked) {
                holder.itemView.findViewById<CheckBox>(R.id.tv_name).setTextColor(ContextCompat.getColor(adapter.context, R.color.title))
                var i = 0
                val len = adapter.data.size
                while (i <= len) {
                    if (i != position) {
                        try {
                            // A row scrolled off screen has no view, so findViewByPosition returns
                            // null and the cast throws. The catch prints the index and the loop
                            // moves on, leaving that row untouched.
                            val view = adapter.leftList.getLayoutManager()!!
                                    .findViewByPosition(i)
                                    as LinearLayout
                            // This assumes each row's root is a LinearLayout whose first child is
                            // the CheckBox.
                            val checkbox = view
                                    .getChildAt(0)
                                    as CheckBox

                            checkbox.isChecked = false
                            checkbox.setTextColor(ContextCompat.getColor(adapter.context, R.color.color_28))
                        } catch (ex: Exception) {

                            System.out.println(i)
                        }
                    }
                    i++
                }
            }
        }
    }
}
