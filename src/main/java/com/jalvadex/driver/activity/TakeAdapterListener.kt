/*
 * Handles a tap on one count option of the take adapter, with the tap passing through the
 * double-click aspect first. onClick_aroundBody0 reads whether the row's tv_count CheckBox is now
 * checked. If it is, the row's text takes R.color.title while every other option is unchecked and
 * grayed. If it is not, only this row's text turns color_66. Nothing is written to shared state,
 * so the choice exists only in the checkbox views.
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

internal class TakeAdapterListener(private val adapter:YsOrderDetailActivity.TakeAdapter,private val holder:RecyclerView.ViewHolder,private val position:Int) :
    View.OnClickListener {

    // Routed through the double-click aspect, which then runs onClick_aroundBody0.
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            TakeAdapterListenerAjcClosure1(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * A static join-point description, created once for the class and reused by every click.
         */
        private val onClickStaticPart: JoinPoint.StaticPart =
            Factory("YsOrderDetailActivity.kt", TakeAdapterListener::class.java).let { factory ->
                factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.TakeAdapterListener",
                        "android.view.View", "it", "", "void"), 1142)
            }

        @JvmStatic
        fun onClick_aroundBody0(listener: TakeAdapterListener, it: View, point: JoinPoint) {
            val adapter = listener.adapter
            val holder = listener.holder
            val position = listener.position
            val bYesOrNoCheck = holder.itemView.findViewById<CheckBox>(R.id.tv_count)

            if (bYesOrNoCheck.isChecked) {
                holder.itemView.findViewById<CheckBox>(R.id.tv_count).setTextColor(ContextCompat.getColor(adapter.context,R.color.title))

                // Only positions 0 through 5 are visited, whatever the adapter's size. For
                // example, with 3 rows, positions 3 to 5 have no view, so the cast of null fails
                // and the catch prints the index. Rows beyond 5 are never unchecked.
                for (i in 0..5) {
                    if (i != position) {
                        try {
                            val convertView =
                                adapter.rvSize.layoutManager!!.findViewByPosition(i) as LinearLayout
                            val cb = convertView.getChildAt(0) as CheckBox
                            cb.isChecked = false
                            // Unchecked rows get color_66, the same gray used in the else branch,
                            // so checked and unchecked rows stay visually distinct.
                            cb.setTextColor(ContextCompat.getColor(adapter.context,R.color.color_66))
                        } catch (e: Exception) {
                            println(i)
                        }
                    }
                }
            } else {
                // An unchecked tap grays only this row and leaves the other rows' states as they
                // were.
                holder.itemView.findViewById<CheckBox>(R.id.tv_count).setTextColor(ContextCompat.getColor(adapter.context,R.color.color_66))

            }
        }
    }
}
