/*
 * Handles a tap on a row of the finish list in the fee detail screen by opening
 * FeeDetailInfoActivity with that row's order data. onClick does no work itself. It builds an
 * AspectJ join point from tjp0 and wraps the listener, view and join point in a closure that it
 * hands to AspectDoubleClick. The real work is in the static onClickAroundBody0, which the closure
 * calls. Adapter, position and holder are fixed when the row is bound.
 */
package com.jalvadex.driver.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.fenlelor.ntocc.R
import com.cydavik.doubleclicklibrary.aspect.AspectDoubleClick
import com.jalvadex.driver.bean.FeeBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class FinishAdapterOnBindViewHolder1(private val adapter: FeeDetailActivity.FinishAdapter,
                                              private val position: Int, private val holder: FeeDetailActivity.FinishAdapter.MyHolder)
    : View.OnClickListener {

    // Routes the click through the double-click aspect, which then runs onClickAroundBody0
    override fun onClick(it: View?) {
        // The join point records this listener as both this and target, with the clicked view as
        // its only argument.
        val point = Factory.makeJP(tjp0, this, this, it)
        AspectDoubleClick.aspectOf().onClickListener(
                FinishAdapterOnBindViewHolder1AjcClosure1(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val tjp0: JoinPoint.StaticPart

        /**
         * This runs once, when the companion first loads, so every click reuses the same static
         * part describing onClick(View) returning void.
         */
        init {
            val factory = Factory("FeeDetailActivity.kt", FinishAdapterOnBindViewHolder1::class.java)
            tjp0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick",
                            "com.jalvadex.driver.activity.FinishAdapterOnBindViewHolder1", "android.view.View", "it",
                            "", "void"), 868)
        }

        @JvmStatic
        fun onClickAroundBody0(listener: FinishAdapterOnBindViewHolder1, it: View?, point: JoinPoint?) {
            val adapter = listener.adapter
            val position = listener.position
            val holder = listener.holder
            // The money extra is the text tv_money currently shows, not a list field. The other
            // extras come from adapter.list[position], which throws if the list has shrunk below
            // the position captured at bind time.
            adapter.context.startActivity(Intent(adapter.context, FeeDetailInfoActivity::class.java)
                    .putExtra("orderNum", adapter.list[position].orderNum)
                    .putExtra("type", "sys_fee")
                    .putExtra("sysBusinessName", "")
                    .putExtra("money", holder.itemView.findViewById<TextView>(R.id.tv_money).text.toString())
                    .putExtra("status", adapter.list[position].status)
                    .putExtra("date", adapter.list[position].date)
                    .putExtra("carrierNum", adapter.list[position].carrierNum)
                    .putExtra("waybillNum", adapter.list[position].waybillNum))
        }
    }
}
