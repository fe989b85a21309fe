/*
 * Keeps the car adapter's carOnList in step with one row's checkbox. On each click it reads
 * whether the checkbox is checked, then adds or removes that row's carNum and recolours the
 * checkbox text to show whether the row is selected.
 */
package com.jalvadex.driver.fragment.main

import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.fenlelor.ntocc.R

class CarItemClickListener(
        private val adapter: OrderFragment.CarAdapter,
        private val holder: OrderFragment.CarAdapter.MyHolder,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (holder.itemView.findViewById<CheckBox>(R.id.cb_item).isChecked) {
            // position was captured when this listener was created, so data[position] names this
            // row only while the adapter's data has not shifted since then.
            adapter.carOnList.add(adapter.data[position].carNum)
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(adapter.context, com.just.agentweb.R.color.white))
        } else {
            adapter.carOnList.remove(adapter.data[position].carNum)
            holder.itemView.findViewById<CheckBox>(R.id.cb_item).setTextColor(ContextCompat.getColor(adapter.context, R.color.add_card_item_color))
        }
    }
}
