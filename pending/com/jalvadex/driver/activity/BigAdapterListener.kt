/*
 * Handles a tap on one address row of the big adapter. onClick passes the tap to the double-click
 * aspect, which runs onClick_aroundBody0. That method stores the row's address in static fields on
 * YsOrderDetailActivity and marks this row as the only checked one. Unloading rows fill
 * unloadAddress, loading rows fill loadAddress, and both kinds set addressNum. DownGoodListener1
 * and DownGoodListener2 read unloadAddress later, so the row has to be chosen here first.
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

internal class BigAdapterListener(private val adapter:YsOrderDetailActivity.BigAdapter, private val position:Int, private val holder:RecyclerView.ViewHolder) :
    View.OnClickListener {

    // Routed through the double-click aspect, which then runs onClick_aroundBody0.
    override fun onClick(it: View) {
        val point = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
            BigAdapterListenerAjcClosure1(arrayOf(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * One join-point description shared by every instance, built when the companion loads and
         * passed to makeJP on each click.
         */
        private val onClickStaticPart: JoinPoint.StaticPart =
            Factory("YsOrderDetailActivity.kt", BigAdapterListener::class.java).let { factory ->
                factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.jalvadex.driver.activity.BigAdapterListener",
                        "android.view.View", "it", "", "void"), 1729)
            }

        @JvmStatic
        fun onClick_aroundBody0(listener: BigAdapterListener, it: View, point: JoinPoint) {
            val adapter = listener.adapter
            val position = listener.position
            val holder = listener.holder
            // For example, a row whose positionType is "transit_unloading" takes the else branch
            // and "start_loading" takes the inner branch. Any other type leaves both addresses
            // unchanged but still gets checked below.
            if(adapter.data[position].positionType!="end_unloading"&&adapter.data[position].positionType!="transit_unloading") {
                if (adapter.data[position].positionType=="start_loading"||adapter.data[position].positionType=="transit_loading") {
                    YsOrderDetailActivity.loadAddress = adapter.data[position].address
                    YsOrderDetailActivity.addressNum = adapter.data[position].addressNum
                    println("装货地址=========" + YsOrderDetailActivity.loadAddress)
                }
            }else{
                YsOrderDetailActivity.unloadAddress = adapter.data[position].address
                YsOrderDetailActivity.addressNum = adapter.data[position].addressNum
                println("卸货地址=========" + YsOrderDetailActivity.unloadAddress)

            }
            // The tapped row is checked through its holder's view, not through the layout manager,
            // so it works even though the loop below skips this position.
            val bYesOrNoCheck = holder.itemView.findViewById<CheckBox>(R.id.cb_company)
            bYesOrNoCheck.isChecked = true

            // This unchecks the first child of every other row. A row with no laid-out view makes
            // findViewByPosition return null, the cast then fails, and the catch prints the trace
            // and moves on to the next row.
            for (i in 0 until adapter.data.size) {
                try {
                    if (i != position) {
                        val convertView =
                            adapter.rvSize.layoutManager!!.findViewByPosition(i) as RelativeLayout
                        val cb = convertView.getChildAt(0) as CheckBox
                        cb.isChecked = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
