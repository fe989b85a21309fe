/*
 * Handles a tap on a row of the BigAdapter list. onClick builds a join point and hands an
 * around-closure to the double-click aspect, which may then call onClickAroundBody0. That body
 * copies the row's address and addressNum into OrderDetailFragment's shared static fields, picking
 * the load or unload field by positionType. It then checks this row's checkbox and unchecks every
 * other row that is laid out, so only one row stays selected.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * position is the index captured when the listener was created and is used directly to index
 * adapter.data.
 */
internal class OrderDetailBigAdapterClickListener(private val adapter: OrderDetailFragment.BigAdapter, private val position: Int, private val holder : RecyclerView.ViewHolder) :
        View.OnClickListener {

    companion object {
        /**
         * Set once by the companion's init block, which runs before any onClick can build a join
         * point from it.
         */
        private var onClickStaticPart: JoinPoint.StaticPart? = null

        // Describes the onClick execution join point handed to the double-click aspect
        private fun initStaticParts() {
            val factory = Factory("OrderDetailFragment.kt", OrderDetailBigAdapterClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.fragment.main.OrderDetailFragment\$BigAdapter\$onBindViewHolder\$1", "android.view.View", "it", "", "void"), 650)
        }

        internal fun onClickAroundBody0(listener: OrderDetailBigAdapterClickListener, view: View?, joinPoint: JoinPoint?) {
            val adapter = listener.adapter
            val position = listener.position

            // Unloading types set unloadAddress and loading types set loadAddress; both set
            // addressNum, so it keeps the value of the last tapped row of either kind. Any other
            // positionType leaves the shared fields unchanged but still updates the checkboxes.
            if (adapter.data[position].positionType == "end_unloading" || adapter.data[position].positionType == "transit_unloading"){
                OrderDetailFragment.unloadAddress = adapter.data[position].address
                OrderDetailFragment.addressNum = adapter.data[position].addressNum
                println("卸货地址=========" + OrderDetailFragment.unloadAddress)
            }else if (adapter.data[position].positionType == "start_loading" || adapter.data[position].positionType == "transit_loading"){
                OrderDetailFragment.loadAddress = adapter.data[position].address
                OrderDetailFragment.addressNum = adapter.data[position].addressNum
                println("装货地址=========" + OrderDetailFragment.loadAddress)
            }

            // The tapped row's checkbox is found by id, while the other rows below are reached as
            // child 0 of a RelativeLayout, so the row layout must keep that shape.
            val cb_company: CheckBox = listener.holder.itemView.findViewById(R.id.cb_company)
            cb_company.isChecked = true
            // Uncheck the other items; views that are not laid out fail the cast and are skipped
            for (i in 0 until adapter.data.size) {
                if (i != position) {
                    try {
                        val layoutManager: RecyclerView.LayoutManager = adapter.rvSize.layoutManager!!
                        // findViewByPosition returns null for a row that is not laid out; the cast
                        // then throws, and the catch skips that row without touching its checkbox.
                        val childAt = layoutManager.findViewByPosition(i)
                        val rl = childAt as RelativeLayout
                        val cb = rl.getChildAt(0) as CheckBox
                        cb.isChecked = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        init {
            initStaticParts()
        }

    }

    // Routes the click through the double-click aspect, which decides whether the body runs
    override fun onClick(view: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, view)
        AspectDoubleClick.aspectOf().onClickListener(OnClickAroundClosure(arrayOf<Any?>(this, view, point)).linkClosureAndJoinPoint(69648))
    }

}
