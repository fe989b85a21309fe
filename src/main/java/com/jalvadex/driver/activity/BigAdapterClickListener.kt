/*
 * Handles a tap on an address row of OrderPhotoActivity's BigAdapter. onClick wraps the listener,
 * view and a join point in BigAdapterClickListenerAjcClosure1 and passes it to AspectDoubleClick.
 * The closure later calls onClick(view, joinPoint), which records the row's goods source and
 * address numbers in OrderPhotoActivity's static load or unload fields, chosen by positionType. It
 * then checks this row and unchecks the other visible rows. The static part for the join point is
 * built once in the companion init, before any instance exists.
 */
package com.jalvadex.driver.activity

import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class BigAdapterClickListener(
    private val adapter: OrderPhotoActivity.BigAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    // the click body is run through the double-click aspect
    override fun onClick(view: View) {
        // clickStaticPart is declared nullable but is set in the companion init, which runs before
        // any instance can be created.
        val point = Factory.makeJP(clickStaticPart, this, this, view)
        AspectDoubleClick.aspectOf().onClickListener(
            BigAdapterClickListenerAjcClosure1(arrayOf<Any?>(this, view, point))
                .linkClosureAndJoinPoint(69648)
        )
    }

    /**
     * Unloading position types fill the unload pair, loading types fill the load pair, and any
     * other positionType sets neither but still updates the checkboxes.
     */
    fun onClick(view: View, joinPoint: JoinPoint) {
        if (adapter.data[position].positionType ==
            "end_unloading"
            || adapter.data[position].positionType ==
            "transit_unloading"
        ) {
            // For example, a row with positionType "transit_unloading" copies its goodsSourceNum
            // and addressNum into the unload fields and leaves the load fields as they were.
            OrderPhotoActivity.unloadSourceNum = adapter.data[position].goodsSourceNum
            OrderPhotoActivity.unloadAddressNum = adapter.data[position].addressNum
            println("unloadSourceNum${OrderPhotoActivity.unloadSourceNum}")
        } else if (adapter.data[position].positionType ==
            "start_loading"
            || adapter.data[position].positionType ==
            "transit_loading"
        ) {
            OrderPhotoActivity.loadSourceNum = adapter.data[position].goodsSourceNum
            OrderPhotoActivity.loadAddressNum = adapter.data[position].addressNum
            println("loadSourceNum${OrderPhotoActivity.loadSourceNum}")
        }
        val checkBox = holder.itemView.findViewById<CheckBox>(R.id.cb_company)
        // Set to true whatever its previous state, so the tapped row always ends up checked.
        checkBox.isChecked = true
        // uncheck every other visible row
        for (i in 0 until adapter.data.size) {
            if (i != position) {
                try {
                    // For a row that is not laid out, findViewByPosition gives null and the cast
                    // to RelativeLayout throws; the exception is printed and the loop continues.
                    val view1 = adapter.rvSize.layoutManager!!
                        .findViewByPosition(i) as RelativeLayout
                    val checkBox1 = view1.getChildAt(0) as CheckBox
                    checkBox1.isChecked = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {

        /**
         * Shared by all instances and assigned exactly once, in init.
         */
        private var clickStaticPart: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("OrderPhotoActivity.kt", BigAdapterClickListener::class.java)
            clickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.jalvadex.driver.activity.OrderPhotoActivity\$BigAdapter\$onBindViewHolder\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                442
            )
        }
    }
}
