/*
 * Handles a click on a row of the right adapter, whose rows are shown in bottomView. After the
 * double-click aspect lets the click through, a checked tv_name box makes the row the activity's
 * childPosition. The body then restyles this row, unchecks the other rows it can find and asks the
 * adapter to redraw them. Whatever the checkbox state, it finally tries to dismiss bottomView.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class RightAdapterClick internal constructor(private val adapter: AddDriverActivity.RightAdapter, private val holder: RecyclerView.ViewHolder, private val position: Int) : View.OnClickListener {

    override fun onClick(it: View) {
        // The double-click aspect decides whether the click body runs
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(RightAdapterClickAjcClosure1(arrayOf<Any>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart = Factory("AddDriverActivity.kt", RightAdapterClick::class.java).let { factory ->
            factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", RightAdapterClick::class.java.name, "android.view.View", "it", "", "void"), 1256)
        }

        @JvmStatic
        fun onClick_aroundBody0(click: RightAdapterClick, it: View, point: JoinPoint) {
            with(click) {
                val holderRoot = holder.itemView.findViewById<CheckBox>(R.id.tv_name)
                // childPosition changes only for a checked row. An unchecked click skips straight
                // to the dismiss at the end.
                if (holderRoot.isChecked) {
                    adapter.activity.childPosition = position
                    holder.itemView
                            .findViewById<CheckBox>(R.id.tv_name)
                            .setTextColor(ContextCompat.getColor(adapter.context,R.color.title))
                    //重置其他项
                    for (i in 0..adapter.data.size) {
                        if (i == position) {
                            continue
                        }
                        try {
                            // Looks rows up through adapter.leftList and expects each to be a
                            // RelativeLayout whose first child is the checkbox. A missing view or
                            // another layout type throws, and the empty catch skips that row
                            // silently.
                            val servicePro = adapter.leftList.getLayoutManager()!!.findViewByPosition(i) as RelativeLayout
                            val box = servicePro.getChildAt(0) as CheckBox
                            box.isChecked = false
                            box.setTextColor(ContextCompat.getColor(adapter.context,R.color.color_28))
                        } catch (e: Exception) {

                        }

                        //刷新列表
                        adapter.notifyItemChanged(i)
                    }
                }

                //关闭
                try {
                    // Runs for checked and unchecked clicks alike. A failed dismiss is only
                    // printed and does not undo the childPosition already stored.
                    adapter.bottomView.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
